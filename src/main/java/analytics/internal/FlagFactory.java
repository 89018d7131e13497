/*
 * Creates typed flags that all share this factory's uri; each method wraps its default in the
 * matching Flag subclass together with the flag name.
 */
package analytics.internal;

import android.net.Uri;

public final class FlagFactory {
    public final Uri uri;

    public FlagFactory(Uri uri2) {
        this.uri = uri2;
    }

    public final Flag<Long> longFlag(String name, long defaultValue) {
        Object lock = Flag.LOCK;
        return new LongFlag(this, name, Long.valueOf(defaultValue));
    }

    public final Flag<String> stringFlag(String name, String defaultValue) {
        Object lock = Flag.LOCK;
        return new StringFlag(this, name, defaultValue);
    }

    public final Flag<Boolean> booleanFlag(String name, boolean defaultValue) {
        Object lock = Flag.LOCK;
        // The boolean default is boxed with Boolean.valueOf before it is stored.
        return new BooleanValueFlag(this, name, Boolean.valueOf(defaultValue));
    }
}
