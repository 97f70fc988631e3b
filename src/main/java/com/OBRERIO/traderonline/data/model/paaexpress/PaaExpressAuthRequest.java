package com.OBRERIO.traderonline.data.model.paaexpress;

/**
 * Requests a token for the place-an-ad (sell my vehicle) web flow: the app's client credentials
 * and the {@link Payload} the token is for.
 */
public class PaaExpressAuthRequest {
    private String clientId;
    private String clientSecret;
    private Payload payload;

    public PaaExpressAuthRequest() {
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
