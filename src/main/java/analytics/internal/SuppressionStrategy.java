package analytics.internal;

/**
 * Attaches a suppressed exception to the exception that is thrown.
 */
public abstract class SuppressionStrategy {

    /**
     * Records suppressed as suppressed by thrown.
     */
    public abstract void n(Throwable thrown, Throwable suppressed);
}
