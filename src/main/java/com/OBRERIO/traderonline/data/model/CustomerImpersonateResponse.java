/*
 * Mirrors the sign-in answer with both branches as fields that start null; nothing here checks
 * that exactly one is set, so callers test error and data for null before reading either.
 */
package com.OBRERIO.traderonline.data.model;

/**
 * The answer to a Google ID token sign-in: on success {@code data.mytToken}, the user's account
 * token; on failure {@code error.message}.
 */
public class CustomerImpersonateResponse {
    private Data data;
    /**
     * Reuses the detail type of the general error body, so code and message read the same way as
     * in other account errors.
     */
    private ErrorResponse.ErrorDetail error;

    public CustomerImpersonateResponse() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public ErrorResponse.ErrorDetail getError() {
        return error;
    }

    public void setError(ErrorResponse.ErrorDetail error) {
        this.error = error;
    }

    public static class Data {
        private String mytToken;
        private String email;

        public Data() {
        }

        public String getMytToken() {
            return mytToken;
        }

        public void setMytToken(String mytToken) {
            this.mytToken = mytToken;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
