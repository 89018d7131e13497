/*
 * Provider that returns the shared default event store config and fails with a
 * NullPointerException if that default is null; Holder keeps one lazily created instance.
 */
package persistence;

import java.util.Objects;

import javax.inject.Provider;

public final class ConfigProvider implements Provider {

    @Override
    public Object get() {
        EventStoreConfigImpl config = EventStoreConfig.DEFAULT;
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public static final class Holder {
        public static final ConfigProvider INSTANCE = new ConfigProvider();
    }
}
