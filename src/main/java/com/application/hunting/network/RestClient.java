package com.application.hunting.network;

import android.content.Context;

import api.callback.AuthInterceptor;

import app.prefs.SecureTokenStore;

import com.application.hunting.R;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * Builds the app's EasyhuntApi: Retrofit 1 over OkHttp 2, at the base URL setting plus the mobile
 * path prefix. AuthInterceptor answers locally while no user is logged in, every request carries
 * the stored X-Auth-Token, and a failed call reaches its callback with an EHAPIError as the cause.
 */
public final class RestClient {

    public static final String AUTH_TOKEN_HEADER = "X-Auth-Token";

    private RestClient() {
    }

    public static EasyhuntApi create(Context context) {
        String endpoint = context.getString(R.string.easyhunt_base_url)
                + context.getString(R.string.easyhunt_mobile_path_prefix);
        return create(endpoint);
    }

    public static EasyhuntApi create(String endpoint) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.interceptors().add(new AuthInterceptor());
        Gson gson = new GsonBuilder().create();
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new BufferedClient(new OkClient(okHttpClient)))
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(new AuthTokenInterceptor())
                .setErrorHandler(new ApiErrorHandler())
                .build();
        return adapter.create(EasyhuntApi.class);
    }

    /**
     * Reads each answer's body into memory, so that a callback can read the raw JSON of a
     * successful call again after Retrofit has converted it (EasyhuntRepository.parseJsonArray).
     */
    public static final class BufferedClient implements retrofit.client.Client {
        private final retrofit.client.Client client;

        public BufferedClient(retrofit.client.Client client) {
            this.client = client;
        }

        @Override
        public Response execute(retrofit.client.Request request) throws java.io.IOException {
            Response response = client.execute(request);
            retrofit.mime.TypedInput body = response.getBody();
            if (body == null || body instanceof retrofit.mime.TypedByteArray) {
                return response;
            }
            byte[] bytes;
            try (java.io.InputStream in = body.in()) {
                bytes = okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
            }
            return new Response(response.getUrl(), response.getStatus(), response.getReason(), response.getHeaders(),
                    new retrofit.mime.TypedByteArray(body.mimeType(), bytes));
        }
    }

    /**
     * Sends the token stored at login; without one the request goes out without the header.
     */
    public static final class AuthTokenInterceptor implements RequestInterceptor {
        @Override
        public void intercept(RequestFacade request) {
            String token = SecureTokenStore.INSTANCE.getString2(SecureTokenStore.SYM_X_AUTH_TOKEN, null);
            if (!TextUtils.isEmpty(token)) {
                request.addHeader(AUTH_TOKEN_HEADER, token);
            }
        }
    }

    /**
     * Wraps each failure in an EHAPIError of the type the failure maps to. A 401 answer to the
     * login itself means wrong credentials.
     */
    public static final class ApiErrorHandler implements ErrorHandler {
        @Override
        public Throwable handleError(RetrofitError cause) {
            Response response = cause.getResponse();
            int status = response != null ? response.getStatus() : EHAPIError.GENERIC_STATUS_CODE;
            EHAPIErrorType type = EHAPIErrorType.fromRetrofitError(cause);
            if (type == EHAPIErrorType.UNAUTHORIZED_ERROR && cause.getUrl() != null
                    && cause.getUrl().toLowerCase().contains("/mlogin")) {
                type = EHAPIErrorType.INVALID_CREDENTIALS_ERROR;
            }
            return new EHAPIError(type, cause, status);
        }
    }
}
