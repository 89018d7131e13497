package app.logout;

import com.application.hunting.network.error.EHAPIErrorType;

/*
Holds the API error type that caused a logout
 */
public final class ErrorTypeHolder {
    public EHAPIErrorType errorType;

    /**
     * The field is not final, so the stored reason can be replaced after construction.
     */
    public ErrorTypeHolder(EHAPIErrorType logoutReasonErrorType) {
        this.errorType = logoutReasonErrorType;
    }
}
