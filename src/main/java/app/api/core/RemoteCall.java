package app.api.core;

import android.os.RemoteException;

/**
 * Interface used to capture the bodies of various API methods.
 *
 * @param T The api client.
 * @param U The session or result.
 */
public interface RemoteCall<T, U> {
	/**
	 * Call the client.
	 *
	 * @param client The service client to invoke the remote call on.
	 * @param session Session.
	 * @throws RemoteException forwarded.
	 */
    void invoke(T client, U session) throws RemoteException;
}
