/*
 * Two plain holders build the sign-in body: the outer object carries only the credentials and the
 * nested Credentials carries the token, so new CustomerImpersonateRequest(new Credentials(token))
 * gives the nested shape.
 */
package com.OBRERIO.traderonline.data.model;

/**
 * Signs a customer in with a Google ID token: {"credentials": {"idToken": "..."}}.
 */
public class CustomerImpersonateRequest {
    private Credentials credentials;

    public CustomerImpersonateRequest() {
    }

    public CustomerImpersonateRequest(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Static, so it can be created on its own, with no outer instance.
     */
    public static class Credentials {
        private String idToken;

        public Credentials() {
        }

        public Credentials(String idToken) {
            this.idToken = idToken;
        }

        public String getIdToken() {
            return idToken;
        }

        public void setIdToken(String idToken) {
            this.idToken = idToken;
        }
    }
}
