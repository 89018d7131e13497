/*
 * Holds the state of one sign-in attempt: context, handler, connection settings and their scopes,
 * the sign-in API client and a callbacks object. It relays events from signInClient: on connect it
 * passes itself to connectWithCallbacks, on suspension it disconnects, and on failure it passes
 * the result to callbacks cast to SignInCallbacks. The constructor leaves signInClient and
 * callbacks unset, so both must be assigned before these events arrive.
 */
package app.api.core;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.api.Api;
import app.api.ClientListeners;
import app.api.core.ApiManager.SignInCallbacks;

/**
 * A SignInClient in the SignIn api.
 */
public final class SignInClient extends AbstractSignInClient
implements ClientListeners.ClientConnectionCallbacks,
ClientListeners.OnConnectionFailedListener {

	public static SignInBuilder defaultSignInBuilder;

	/**
	 * The context.
	 */
	public final Context              context;

	/**
	 * The handler.
	 */
	public final Handler              handler;

	/**
	 * A builder for the sign in client.
	 */
	public final Api.ClientBuilder<? extends SignInApiClient, SignInOptions>
								signInBuilder;

	public ClientSettings   clientSettings;
	public Set<Scope>       scopes;
	public SignInApiClient  signInClient;
	public ResultCallbacks callbacks;

	static {
		// Each constructor copies this static value into its own signInBuilder field, so
		// reassigning it affects only clients created afterwards.
		SignInClient.defaultSignInBuilder = SignInApis.CLIENT_BUILDER;
	}

	/**
	 * A SignInClient in the SignIn api.
	 *
	 * @param context The context.
	 * @param handler The handler.
	 * @param clientSettings The connection settings.
	 */
	public SignInClient(final Context context,
			final Handler handler,
			final ClientSettings clientSettings) {
		super();
		final Api.ClientBuilder<? extends SignInApiClient, SignInOptions>
					signInBuilder = SignInClient.defaultSignInBuilder;
		this.context = context;
		this.handler = handler;
		this.clientSettings = clientSettings;
		// The scopes are read from clientSettings, so a null clientSettings throws
		// NullPointerException here.
		this.scopes = clientSettings.scopes;
		this.signInBuilder = signInBuilder;
	}

	@Override
	public final void onConnectionFailed(
			final ConnectionResult connectionResult) {
		((SignInCallbacks) this.callbacks).onFailure(connectionResult);
	}

	@Override
	public final void onConnectionSuspended(final int i) {
		this.signInClient.disconnect();
	}

	@Override
	public final void onConnected() {
		this.signInClient.connectWithCallbacks(this);
	}

}
