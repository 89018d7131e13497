package com.application.hunting.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-in backend keeps what the app sends: sessions by token, and per team what is posted.
 * Plain HTTP on 127.0.0.1; the app-side tests go through the app's own client.
 */
public class EasyhuntStubServerTest {

    private EasyhuntStubServer server;

    @Before
    public void start() throws IOException {
        server = EasyhuntStubServer.start(0, Paths.get(EasyhuntStubServer.DEFAULT_SEED));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Status, body and token header of one call. */
    private static final class Answer {
        int status;
        String token;
        JsonElement body;
    }

    private Answer call(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api" + path)
                .openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("X-Auth-Token", token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        Answer answer = new Answer();
        answer.status = connection.getResponseCode();
        answer.token = connection.getHeaderField("X-Auth-Token");
        try (InputStream in = answer.status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            answer.body = JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8));
        }
        return answer;
    }

    private String login(String username, String password) throws IOException {
        Answer answer = call("POST", "/mlogin", null,
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
        assertEquals(200, answer.status);
        assertNotNull(answer.token);
        return answer.token;
    }

    @Test
    public void refusesWrongPasswordsAndCallsWithoutAValidToken() throws IOException {
        Answer wrong = call("POST", "/mlogin", null, "{\"username\":\"anna@example.com\",\"password\":\"x\"}");
        assertEquals(401, wrong.status);
        assertEquals("401", wrong.body.getAsJsonObject().getAsJsonObject("error").get("statusCode").getAsString());

        assertEquals(401, call("GET", "/fetchUsers", null, null).status);
        assertEquals(401, call("GET", "/fetchUsers", "made-up", null).status);

        String token = login("anna@example.com", "secret1");
        assertEquals(200, call("GET", "/fetchUsers", token, null).status);
        call("POST", "/logout", token, "{}");
        assertEquals(401, call("GET", "/fetchUsers", token, null).status);
    }

    @Test
    public void whatOneMemberPostsTheTeamGetsBackWithAnId() throws IOException {
        String anna = login("anna@example.com", "secret1");
        String erik = login("erik@example.com", "secret2");

        call("POST", "/sendChatMessage", anna, "{\"message\":\"Moose at the lake\",\"updated\":1700000000}");
        JsonObject sync = call("GET", "/fetchPositionsAndChatMessagesNew", erik, null).body.getAsJsonObject();
        JsonArray messages = sync.getAsJsonArray("chatmessages");
        assertEquals(1, messages.size());
        JsonObject message = messages.get(0).getAsJsonObject();
        assertEquals("Moose at the lake", message.get("message").getAsString());
        assertEquals("anna@example.com", message.get("username").getAsString());
        assertTrue(message.get("id").getAsLong() > 0);

        // Switching to the second team shows that team's data only.
        assertEquals(200, call("GET", "/mswitch-team/2", anna, null).status);
        assertEquals(0, call("GET", "/fetchPositionsAndChatMessagesNew", anna, null).body.getAsJsonObject()
                .getAsJsonArray("chatmessages").size());
        JsonArray dogs = call("GET", "/fetchDogs", anna, null).body.getAsJsonArray();
        assertEquals(1, dogs.size());
        assertEquals("Loke", dogs.get(0).getAsJsonObject().get("name").getAsString());
        // A member of the first team only can't switch to the second.
        assertEquals(403, call("GET", "/mswitch-team/2", erik, null).status);
    }
}
