/*
 * Runs one of four actions chosen by kind, casting target and payload to the types that branch
 * expects. Kind 0 finishes a sign-in response on a SignInClient. Kind 1 builds a conditional user
 * property from a Bundle and inserts it through AppMeasurement. Kind 2 passes a component name to
 * ComponentHelper. Any other kind delivers a finished task's result to a TaskNotifier listener.
 */
package app.api.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.internal.Preconditions;

import android.content.ComponentName;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zau;
import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzku;
import com.google.android.gms.measurement.internal.zzz;
import com.google.android.gms.signin.internal.zam;

import java.util.Objects;
import java.util.Set;

import app.api.core.ApiManager.SignInCallbacks;
import app.measurement.AppMeasurement;
import app.measurement.ComponentHelper;
import app.measurement.EnabledChecker;
import app.measurement.EventFactory;
import app.measurement.Features;
import app.measurement.ServiceConnectionData;

public final class CallbackTask implements Runnable {

	/**
	 * Only 0, 1 and 2 have their own branches and every other value falls to the default branch,
	 * so a target or payload of the wrong type for the kind makes run() throw ClassCastException.
	 */
	public final int kind;
	public final Object target;
	public final Object payload;

	public CallbackTask(final Object target, final Object payload,
			final int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0 -> {
				final SignInClient signInClient = (SignInClient) this.target;
				final zam signInResponse = (zam) this.payload;
				final ConnectionResult connectionResult =
						signInResponse.c;
				// When M0() is false the else branch reports that result through onFailure. Each
				// path that gets past the resolve check ends at the common disconnect below.
				if (connectionResult.M0()) {
					final zau resolveResponse =
							signInResponse.d;
					Objects.requireNonNull(resolveResponse, "null reference");
					final ConnectionResult connectionResult2 =
							resolveResponse.d;
					if (!connectionResult2.M0()) {
						final String resultText = String.valueOf(connectionResult2);
						// The capacity is the result text's length plus 48, the exact length of
						// the fixed prefix appended next, so the builder never has to grow.
						final StringBuilder sb = new StringBuilder(resultText.length() + 48);
						sb.append("Sign-in succeeded with resolve account failure: ");
						sb.append(resultText);
						Log.wtf("SignInCoordinator",
								sb.toString(), new Exception());
						((SignInCallbacks) signInClient.callbacks).onFailure(
								connectionResult2);
						// This path disconnects here because its return skips the common
						// disconnect at the end of the branch.
						signInClient.signInClient.disconnect();
						return;
					}
					final com.google.android.gms.common.internal.b_2
							accessor = resolveResponse.M0();
					final Set<Scope> set = signInClient.scopes;
					final SignInCallbacks signInCallbacks =
							(SignInCallbacks) signInClient.callbacks;
					Objects.requireNonNull(signInCallbacks);
					// If either the accessor or the client's scopes are null, nothing is stored
					// and the callbacks get a failure with ConnectionResult(4).
					if (accessor == null || set == null) {
						Log.wtf("GoogleApiManager",
								"Received null response from onSignInSuccess",
								new Exception());
						signInCallbacks.onFailure(new ConnectionResult(4));
					} else {
						// The values are stored in either case. If ready is already set the
						// connection starts at once; otherwise ResultDispatchTask sets ready later
						// and connects with these stored values when the client uses sign-in.
						signInCallbacks.accessor = accessor;
						signInCallbacks.scopes = set;
						if (signInCallbacks.ready) {
							signInCallbacks.client.connectWithAccessor(accessor, set);
						}
					}
				} else {
					((SignInCallbacks) signInClient.callbacks).onFailure(
							connectionResult);
				}
				signInClient.signInClient.disconnect();
			}
			case 1 -> {
				final AppMeasurement app = (AppMeasurement) this.target;
				final Bundle conditionalUserProperty = (Bundle) this.payload;
				// The thread check and initialization run before the Bundle is read, and a missing
				// or empty "name" makes checkNotEmpty throw.
				app.checkThread();
				app.ensureInitialized();
				Objects.requireNonNull(conditionalUserProperty, "null reference");
				Preconditions.checkNotEmpty(
						conditionalUserProperty.getString("name"));
				// When measurement is disabled the branch logs a warning and returns without
				// inserting anything.
				if (!((EnabledChecker) app.enabler).isEnabled()) {
					app.getLogger().warnings
									.warn("Conditional property not cleared since app " +
									 "measurement is disabled");
					return;
				}
				final zzku property =
						new zzku(conditionalUserProperty.getString("name"),
								0L, null, null);
				final zzaq expiredEvent;
				try {
					final EventFactory eventFactory = app.getEventFactory();
					com.google.android.gms.internal.measurement.p0_2.a();
					expiredEvent = eventFactory.createEvent(conditionalUserProperty
									.getString("app_id"),
							conditionalUserProperty.getString("expired_event_name"),
							conditionalUserProperty.getBundle("expired_event_params"),
							conditionalUserProperty.getString("origin"),
							conditionalUserProperty.getLong("creation_timestamp"),
							true,
							app.getSettings().getBooleanFlag(null, Features.EVENT_FLAG));
				} catch (final IllegalArgumentException e) {
					// If event creation rejects its arguments, the branch returns silently and no
					// conditional property is inserted.
					return;
				}
				// Bundle getters return null, 0L or false for absent keys, so missing timestamps,
				// timeouts and the active flag become zero or false here.
				final zzz conditionalProperty = new zzz(conditionalUserProperty.getString("app_id"),
						conditionalUserProperty.getString("origin"),
						property,
						conditionalUserProperty.getLong("creation_timestamp"),
						conditionalUserProperty.getBoolean("active"),
						conditionalUserProperty.getString("trigger_event_name"),
						null,
						conditionalUserProperty.getLong("trigger_timeout"),
						null,
						conditionalUserProperty.getLong("time_to_live"),
						expiredEvent);
				app.getEventService().insertConditionalProperty(conditionalProperty);
			}
			case 2 -> {
				final ServiceConnectionData connectionData = (ServiceConnectionData)
						this.target;
				final ComponentName name = (ComponentName) this.payload;
				ComponentHelper.notifyComponent(connectionData.target, name);
			}
			default -> {
				final TaskNotifier<Object> listener =
						(TaskNotifier<Object>) this.target;
				// The null check and the onSuccess call both run while listener.lock is held, and
				// getResult() is reached only when a listener is present.
				synchronized (listener.lock) {
					if (listener.listener != null) {
						listener.listener.onSuccess(
								((Task<Object>) this.payload).getResult());
					}
				}
			}
		}
	}

}
