/*
 * The two-argument constructor builds the nested detail in one call, so new ErrorResponse("401",
 * "Bad password") gives error.code "401" and error.message "Bad password".
 */
package com.OBRERIO.traderonline.data.model;

/**
 * The error body of a failed account call: {"error": {"code": ..., "message": "..."}}.
 */
public class ErrorResponse {
    /**
     * Null after the no-argument constructor until set or read.
     */
    private ErrorDetail error;

    public ErrorResponse() {
    }

    public ErrorResponse(String code, String message) {
        this.error = new ErrorDetail(code, message);
    }

    public ErrorDetail getError() {
        return error;
    }

    public void setError(ErrorDetail error) {
        this.error = error;
    }

    /**
     * Static and usable on its own; the Google sign-in answer holds an instance of it directly as
     * its error field.
     */
    public static class ErrorDetail {
        private String code;
        private String message;

        public ErrorDetail() {
        }

        public ErrorDetail(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
