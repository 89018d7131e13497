package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginDataTest {

    @Test
    public void readsTheStateOfTheActiveNetworkAndDisconnectedWithoutOne() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LoginData connected = LoginData.fromContext(context);
        assertEquals(NetworkInfo.State.CONNECTED, connected.state);

        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        LoginData none = LoginData.fromContext(context);
        assertEquals(NetworkInfo.State.DISCONNECTED, none.state);
        assertEquals(LoginData.empty(), none);
        assertNotEquals(connected, none);
    }
}
