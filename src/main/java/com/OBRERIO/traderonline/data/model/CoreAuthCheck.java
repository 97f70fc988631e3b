package com.OBRERIO.traderonline.data.model;

/**
 * Whether an account signs in with a password kept by the core authentication service.
 */
public class CoreAuthCheck {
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
