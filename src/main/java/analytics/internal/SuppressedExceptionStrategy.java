package analytics.internal;

import androidx.fragment.app.p_2;

public final class SuppressedExceptionStrategy extends p_2
{
    @Override
    public final void n(Throwable thrown, Throwable suppressed)
    {
        // Throwable rejects a null suppressed exception and rejects adding an exception to itself.
        thrown.addSuppressed(suppressed);
    }
}
