/*
 * Wraps a failed API call as a Throwable that holds an error category, a status code and the
 * underlying cause, and turns them into text for the user. The constructor passes the category's
 * message on as the Throwable message. getErrorMessage picks a resource string, the category
 * message or text taken from the cause, depending on the category. getCauseString digs that text
 * out of a RetrofitError's parsed error body or its nested cause. toString joins status, title,
 * message and cause text into one line.
 */
package com.application.hunting.network.error;

import app.model.ErrorResponse;

import com.application.hunting.R;

import android.text.TextUtils;

import retrofit.RetrofitError;

import resources.ResourceProvider;

public class EHAPIError extends Throwable {
    /**
     * Status used when none is given; the two-argument constructor passes it on.
     */
    public static final int GENERIC_STATUS_CODE = -1;

    private int statusCode;
    private EHAPIErrorType errorType;

    public EHAPIError(EHAPIErrorType errorType, Throwable cause) {
        this(errorType, cause, GENERIC_STATUS_CODE);
    }

    public EHAPIError(EHAPIErrorType errorType, Throwable cause, int statusCode) {
        super(errorType.message(), cause);

        this.statusCode = statusCode;
        this.errorType = errorType;
    }

    /**
     * The cause is an UnsupportedOperationException holding a localized text, and the status stays
     * GENERIC_STATUS_CODE.
     */
    public static EHAPIError getNotImplementedYetError() {
        final String message = ResourceProvider.getInstance().getString(R.string.text_not_implemented_yet);
        final UnsupportedOperationException operationException = new UnsupportedOperationException(message);
        return new EHAPIError(EHAPIErrorType.NOT_IMPLEMENTED_YET_ERROR, operationException);
    }
    /**
     * Returns "" when there is no cause or nothing could be extracted. For a RetrofitError it
     * tries, in order, the message in the parsed ErrorResponse body, then the nested cause's
     * message, then that cause's toString when the message is empty.
     */
    public String getCauseString() {
        Throwable cause = this.getCause();

        String result = "";
        if (cause != null) {
            if (cause instanceof RetrofitError) {
                RetrofitError retrofitError = (RetrofitError)cause;
                try {
                    ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                    if (errorResponse != null) {
                        result = errorResponse.getError().getErrorMessage();
                    } else {
                        if (retrofitError.getCause()!= null) {
                            result = retrofitError.getCause().getMessage();
                            if (TextUtils.isEmpty(result)) {
                                result = retrofitError.getCause().toString();
                            }
                        }
                    }
                } catch (Exception ex) {
                    //do nothing...
                }
            } else {
                // Causes that are not from Retrofit are described by toString, which includes the
                // exception class name.
                result = cause.toString();
            }
        }

        return result;
    }

    /**
     * Permission errors show only the cause text, which may be "". Unexpected-response errors fall
     * back to the category message when the cause text is blank after trimming, so "   " yields
     * the category message. Internal server errors always use a fixed resource string, whatever
     * the cause.
     */
    public String getErrorMessage() {
        String result;
        if (this.errorType == EHAPIErrorType.INTERNAL_SERVER_ERROR) {
            result = ResourceProvider.getInstance().getString(R.string.error_http_request_error_title);
        }
        else if (this.errorType == EHAPIErrorType.NOT_HAVE_PERMISSION_ERROR) {
            result = this.getCauseString();
        }
        else if (this.errorType == EHAPIErrorType.UNEXPECTED_EXCEPTION_RESPONSE_ERROR) {
            String causeMessage = this.getCauseString();
            if (TextUtils.getTrimmedLength(causeMessage) == 0) {
                result = this.errorType.message();
            } else {
                result = causeMessage;
            }
        }
        else {
            result = this.errorType.message();
        }
        return result;
    }

    public String getErrorTitle() {
        return this.errorType.title();
    }

    public EHAPIErrorType getErrorType() {
        return this.errorType;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public boolean isCanceledRequestError() {
        return this.errorType == EHAPIErrorType.CANCELED_REQUEST_ERROR;
    }

    /**
     * Connectivity failures and an unavailable server are treated as one case.
     */
    public boolean isNetworkOrServerError() {
        return this.errorType == EHAPIErrorType.NETWORK_ERROR || this.errorType == EHAPIErrorType.SERVER_UNAVAILABLE_ERROR;
    }

    @Override
    public String toString() {
        return "Status Code: " + this.getStatusCode() + " | Title: " + this.getErrorTitle() + " | Message: " + this.getErrorMessage() + " | Cause: " + this.getCauseString();
    }
}
