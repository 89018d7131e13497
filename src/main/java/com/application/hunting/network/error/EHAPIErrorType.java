package com.application.hunting.network.error;

import com.application.hunting.R;

import retrofit.RetrofitError;
import retrofit.client.Response;

import resources.ResourceProvider;

/**
 * The kinds of failure the app tells apart. Each carries the title and message shown for it; an
 * EHAPIError holds one of them.
 */
public enum EHAPIErrorType {
    GENERIC_ERROR(R.string.error_generic_title, R.string.error_generic_message),
    NETWORK_ERROR(R.string.error_network_title, R.string.error_offline_user_message),
    SERVER_UNAVAILABLE_ERROR(R.string.error_http_request_error_title, R.string.error_http_request_error_message),
    INTERNAL_SERVER_ERROR(R.string.error_http_request_error_title, R.string.error_http_request_error_message),
    UNAUTHORIZED_ERROR(R.string.error_unauthorized_title, R.string.error_unauthorized_message),
    INVALID_CREDENTIALS_ERROR(R.string.error_wrong_password_title, R.string.error_wrong_password_message),
    NOT_HAVE_PERMISSION_ERROR(R.string.error_no_permission_title, R.string.error_generic_message),
    KICKED_OUT_ERROR(R.string.error_kicked_out_title, R.string.error_kicked_out_message),
    APP_KILLED_ERROR(R.string.error_app_killed_title, R.string.error_app_killed_message),
    CANCELED_REQUEST_ERROR(R.string.error_generic_title, R.string.error_canceled_request_message),
    LOCAL_DB_ERROR(R.string.error_generic_title, R.string.error_local_db_message),
    UNEXPECTED_EXCEPTION_RESPONSE_ERROR(R.string.error_generic_title, R.string.error_unhandled_retrofit_message),
    NOT_IMPLEMENTED_YET_ERROR(R.string.error_generic_title, R.string.text_not_implemented_yet);

    /**
     * The status the app's own interceptor answers with while no user is logged in.
     */
    public static final int OFFLINE_STATUS = 600;

    private final int titleResId;
    private final int messageResId;

    EHAPIErrorType(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    public String title() {
        return ResourceProvider.getInstance().getString(titleResId);
    }

    public String message() {
        return ResourceProvider.getInstance().getString(messageResId);
    }

    /**
     * An EHAPIError cause keeps its own type. Otherwise a failure without an answer is a network
     * error, and an answer is judged by its HTTP status: 401 unauthorized, 403 no permission, 500
     * internal server error, 502 to 504 server unavailable, 600 (the offline answer) network error.
     * Any other status is generic; a failure in reading the answer is an unexpected response.
     */
    public static EHAPIErrorType fromRetrofitError(RetrofitError error) {
        Throwable cause = error.getCause();
        if (cause instanceof EHAPIError) {
            return ((EHAPIError) cause).getErrorType();
        }
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            return NETWORK_ERROR;
        }
        Response response = error.getResponse();
        if (response != null) {
            switch (response.getStatus()) {
                case 401:
                    return UNAUTHORIZED_ERROR;
                case 403:
                    return NOT_HAVE_PERMISSION_ERROR;
                case 500:
                    return INTERNAL_SERVER_ERROR;
                case 502:
                case 503:
                case 504:
                    return SERVER_UNAVAILABLE_ERROR;
                case OFFLINE_STATUS:
                    return NETWORK_ERROR;
                default:
                    break;
            }
        }
        if (error.getKind() == RetrofitError.Kind.CONVERSION || error.getKind() == RetrofitError.Kind.UNEXPECTED) {
            return UNEXPECTED_EXCEPTION_RESPONSE_ERROR;
        }
        return GENERIC_ERROR;
    }
}
