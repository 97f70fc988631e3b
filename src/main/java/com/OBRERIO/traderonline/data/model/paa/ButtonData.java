package com.OBRERIO.traderonline.data.model.paa;

import com.google.gson.annotations.SerializedName;

/**
 * A click reported by the place-an-ad web flow: the element's integration id (its
 * data-integration-id, e.g. "continue-sell-options") and whether the element is a button.
 */
public class ButtonData {
    @SerializedName(value = "integrationId", alternate = {"data-integration-id"})
    private String integrationId;
    @SerializedName(value = "isButton", alternate = {"button"})
    private boolean isButton;

    public ButtonData() {
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public void setIntegrationId(String integrationId) {
        this.integrationId = integrationId;
    }

    public boolean isButton() {
        return isButton;
    }

    public void setButton(boolean button) {
        isButton = button;
    }
}
