package com.OBRERIO.traderonline.data.analytics.events;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One named event with its attributes, as {@link com.OBRERIO.traderonline.data.analytics.DWSAnalytics}
 * hands it to every provider. Names are plain words ("Dealer info"); each provider turns them into
 * its own form. Attributes keep their insertion order; a null value is not kept.
 */
public abstract class AnalyticsEvent {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    protected AnalyticsEvent(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("An analytics event needs a name");
        }
        this.name = name.trim();
    }

    public String getName() {
        return name;
    }

    /** The attributes as they are now, read-only. */
    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }

    /** Sets (or, with a null value, removes) one attribute. */
    protected void putAttribute(String key, String value) {
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("An attribute needs a key");
        }
        if (value == null) {
            attributes.remove(key.trim());
        } else {
            attributes.put(key.trim(), value);
        }
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
