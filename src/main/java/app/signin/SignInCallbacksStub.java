/*
 * Receives calls over Binder for the sign-in callbacks interface named in the constructor, which
 * registers this object as the local implementation of that descriptor. onTransact leaves system
 * transactions to Binder, checks the interface token on all others, and then switches on the
 * transaction code. Code 8 reads a response and posts a CallbackTask to the owning SignInSession's
 * handler, so that work runs on the handler's thread instead of the binder thread.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zab;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zam;

import signin.SignInSession;
import app.api.core.CallbackTask;

import callbacks.SignInCallbacksBase;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }


    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // 16777215 is IBinder.LAST_CALL_TRANSACTION; codes above it are system transactions that
        // the Binder base class answers.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's interface token differs
            // from the descriptor attached in the constructor.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }

        // Every instance that handles calls must be a SignInCallbacksBase; otherwise any
        // transaction reaching this cast fails with ClassCastException.
        SignInCallbacksBase signInCallbacks = (SignInCallbacksBase) this;
        switch (code) {
            case 3:
                ConnectionResult connectionResult = ParcelUtil.readTyped(data, ConnectionResult.CREATOR);
                zab authResult = ParcelUtil.readTyped(data, zab.CREATOR);
                break;
            case 4:
            case 6:
                Status status = ParcelUtil.readTyped(data, Status.CREATOR);
                break;
            case 7:
                Status status2 = ParcelUtil.readTyped(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelUtil.readTyped(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                zam response = ParcelUtil.readTyped(data, zam.CREATOR);
                // Code 8 further requires the instance to be a SignInSession, whose handler
                // receives the task.
                SignInSession signInSession = (SignInSession) signInCallbacks;
                signInSession.handler.post(new CallbackTask(signInSession, response, 0));
                break;
            case 9:
                zag result = ParcelUtil.readTyped(data, zag.CREATOR);
                break;
            default:
                // Unknown codes return false without writing anything to the reply.
                return false;
        }
        // Writing no exception tells the calling side that the call completed normally.
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
