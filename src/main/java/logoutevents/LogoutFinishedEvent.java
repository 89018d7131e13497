package logoutevents;

import com.application.hunting.network.error.EHAPIErrorType;

/**
 * Posted once logging out finished; errorType says why, or is null.
 */
public final class LogoutFinishedEvent {
    public EHAPIErrorType errorType;

    public LogoutFinishedEvent(EHAPIErrorType errorType) {
        this.errorType = errorType;
    }
}
