/*
 * Groups two deprecated listener interfaces that extend the Play services connection callbacks and
 * connection-failure listener without adding members.
 */
package n7;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class c_2 {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Deprecated
    public interface b_2 extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {}

    @Deprecated
    public interface a_2 extends com.google.android.gms.common.api.internal.ConnectionCallbacks {}
}
