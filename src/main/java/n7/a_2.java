/*
 * Declares a generic holder that pairs a fixed name string with a client builder, plus the nested
 * types that bound its parameters: a client interface, option marker interfaces with account
 * accessors, and an empty key hierarchy.
 */
package n7;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class a_2<O extends a_2.c_2> {
    public final String b;
    public final a_3<?, O> a;

    /**
     * b is the same literal for every instance, and a holds the builder as passed in.
     */
    public a_2(a_3 builder, f_2 key) {
        b = "LocationServices.API";
        a = builder;
    }

    public interface e_2 {
        boolean a();

        void b(com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks p0);

        Set<Scope> c();

        void d(com.google.android.gms.common.internal.IAccountAccessor p0, Set<Scope> p1);

        void e(String p0);

        void f();

        int g();

        boolean h();

        Feature[] i();

        void j();

        String k();

        void l();

        boolean m();

        void p(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks p0);
    }

    /**
     * f_2 only narrows b_2 so that its type parameter must implement e_2; neither class adds
     * members.
     */
    public static final class f_2<C extends e_2> extends b_2<C> {}

    public static class b_2<C> {}

    /**
     * c_3 is a concrete option type with no members, while b_2 and a_3 add accessors for a
     * GoogleSignInAccount and an Account.
     */
    public interface c_2 {
        final class c_3 implements c_2 {}

        interface b_2 extends c_2 {
            GoogleSignInAccount F0();
        }

        interface a_3 extends c_2 {
            Account e();
        }
    }

    public static class a_3<T extends e_2, O> extends d_2<T, O> {
        @Deprecated
        public T a(
                Context context,
                Looper looper,
                com.google.android.gms.common.internal.ClientSettings settings,
                O optionalApiParameters,
                n7.c_2.a_2 connectedListener,
                n7.c_2.b_2 failedListener) {
            throw null;
        }
    }

    public static class d_2<T, O> {}
}
