/*
 * Immutable value holder for the event store's limits: storage size, load batch size, critical
 * section timeout, event clean-up age and per-row blob size. The getters return the constructor
 * values unchanged, and equals, hashCode and toString are derived from exactly these five values.
 */
package persistence;

public final class EventStoreConfigImpl extends EventStoreConfig {

    public final long maxStorageSizeInBytes;

    public final int loadBatchSize;

    public final int criticalSectionEnterTimeoutMs;

    public final long eventCleanUpAge;

    public final int maxBlobByteSizePerRow;

    public EventStoreConfigImpl(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public String toString() {
        // The string is labelled EventStoreConfig, not the implementation class, and lists the
        // fields in constructor order.
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", "
                + "loadBatchSize=" + loadBatchSize + ", "
                + "criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", "
                + "eventCleanUpAge=" + eventCleanUpAge + ", "
                + "maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any EventStoreConfig and compares through its getters, so another
        // implementation holding the same five values is equal.
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            return (this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes())
                    && (this.loadBatchSize == that.getLoadBatchSize())
                    && (this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs())
                    && (this.eventCleanUpAge == that.getEventCleanUpAge())
                    && (this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next value, so field order affects the
        // hash.
        int h$ = 1;
        h$ *= 1000003;
        // Folds the long to 32 bits by XORing its upper half into the lower one; for example,
        // 0x100000005 gives 1 XOR 5, which is 4.
        h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h$ *= 1000003;
        h$ ^= loadBatchSize;
        h$ *= 1000003;
        h$ ^= criticalSectionEnterTimeoutMs;
        h$ *= 1000003;
        h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h$ *= 1000003;
        h$ ^= maxBlobByteSizePerRow;
        return h$;
    }

}
