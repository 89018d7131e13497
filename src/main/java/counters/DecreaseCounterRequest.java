package counters;

/**
 * Body of the decrease message counter request: the counter's category name and how many
 * messages were read.
 */
public final class DecreaseCounterRequest {
    public final String category;
    public final int count;

    public DecreaseCounterRequest(String category, int count) {
        this.category = category;
        this.count = count;
    }
}
