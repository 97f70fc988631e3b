package com.OBRERIO.traderonline.data.analytics.providers;

import com.OBRERIO.traderonline.data.analytics.events.AnalyticsEvent;

/** One analytics service that {@link com.OBRERIO.traderonline.data.analytics.DWSAnalytics} sends events to. */
public interface AnalyticProvider {

    /** Sends the event to this service. */
    void trackEvent(AnalyticsEvent event);
}
