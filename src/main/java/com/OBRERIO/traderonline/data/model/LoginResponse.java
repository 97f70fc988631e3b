package com.OBRERIO.traderonline.data.model;

/**
 * The answer to a sign-in: the user's account token ({@code auth}). The app puts the email and
 * password used on it afterwards, so observers of the result have the credentials; those two are
 * not part of the answer and are never sent.
 */
public class LoginResponse {
    private String auth;
    private transient String email;
    private transient String password;

    public LoginResponse() {
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
