package com.OBRERIO.traderonline.data.model.paa;

/**
 * A click reported by the place-an-ad web flow, as PaaExpressFragment's buttonClickDetectionScript
 * sends it: the element's tag name (e.g. "BUTTON"), its text, id and href ("no-id", "no-href"
 * when it has none) and its data-integration-id (e.g. "continue-sell-options").
 */
public class ButtonData {
    private String tag;
    private String text;
    private String id;
    private String href;
    private String integrationId;

    public ButtonData() {
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public String getHref() {
        return href;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    /** Whether the element pressed is a control: a button or a link. */
    public boolean isButton() {
        return "BUTTON".equalsIgnoreCase(tag) || "A".equalsIgnoreCase(tag);
    }
}
