package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether an account signs in with a password kept by the core authentication service.
 */
public class CoreAuthCheck {
    @SerializedName(value = "core_auth_password", alternate = {"coreAuthPassword"})
    private boolean coreAuthPassword;

    public CoreAuthCheck() {
    }

    public boolean isCoreAuthPassword() {
        return coreAuthPassword;
    }

    public void setCoreAuthPassword(boolean coreAuthPassword) {
        this.coreAuthPassword = coreAuthPassword;
    }
}
