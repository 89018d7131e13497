/*
 * Attaches the second throwable to the first through Throwable.addSuppressed.
 */
package analytics.internal;

public final class SuppressedExceptionStrategy extends SuppressionStrategy
{
    @Override
    public final void n(Throwable thrown, Throwable suppressed)
    {
        thrown.addSuppressed(suppressed);
    }
}
