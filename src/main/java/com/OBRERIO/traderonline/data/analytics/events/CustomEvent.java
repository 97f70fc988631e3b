package com.OBRERIO.traderonline.data.analytics.events;

/**
 * An event named by its caller, with the attributes it adds:
 * {@code new CustomEvent("Dealer info").addAttribute("dealer_id", "42")}.
 */
public class CustomEvent extends AnalyticsEvent {

    public CustomEvent(String name) {
        super(name);
    }

    /** Sets the attribute (a null value removes it) and returns this event, for chaining. */
    public CustomEvent addAttribute(String key, String value) {
        putAttribute(key, value);
        return this;
    }
}
