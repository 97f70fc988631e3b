package com.OBRERIO.traderonline.data.analytics.providers;

import com.OBRERIO.traderonline.data.analytics.events.AnalyticsEvent;
import com.fullstory.FS;

/** Sends events to FullStory as custom events of the current session, name and attributes as they are. */
public class FullStoryAnalyticProvider implements AnalyticProvider {

    @Override
    public void trackEvent(AnalyticsEvent event) {
        FS.event(event.getName(), event.getAttributes());
    }
}
