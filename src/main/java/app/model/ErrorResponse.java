package app.model;

/**
 * The class {@link ErrorResponse} holds the details of an error.
 */
public final class ErrorResponse {

    /**
     * The class {@link ErrorDetail} provides details of an error.
     */
    public static final class ErrorDetail {

        /**
         * The error message.
         */
        private String errorMessage;

        /**
         * The exception.
         */
        private String exception;

        /**
         * The status code.
         */
        private String statusCode;

        /**
         * Null fields print as "null", e.g. "Exception: null | Error Message: Timeout | Status
         * Code: 500".
         */
        @Override
        public String toString() {
            // Separators are fixed as " | ", and the order is exception, message, then status
            // code.
            return "Exception: " + exception + " | Error Message: " + errorMessage + " | Status Code: " + statusCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getException() {
            return exception;
        }
    }

    /**
     * The error details.
     */
    private ErrorDetail error;

    public ErrorDetail getError() {
        return error;
    }

    @Override
    public String toString() {
        return "Error: " + error.toString();
    }
}
