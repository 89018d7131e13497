package persistence;

/**
 * Limits of the event store.
 */
public abstract class EventStoreConfig {

    /**
     * 10 MB of storage, batches of 200 events, 10 s to enter a critical section, events kept for
     * 7 days, 80 kB of payload per row.
     */
    public static final EventStoreConfigImpl DEFAULT = new EventStoreConfigImpl(
            10 * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
