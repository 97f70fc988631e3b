package com.OBRERIO.traderonline.data.analytics;

import com.OBRERIO.traderonline.data.analytics.events.AnalyticsEvent;
import com.OBRERIO.traderonline.data.analytics.providers.AnalyticProvider;
import com.OBRERIO.traderonline.util.DWSLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's event analytics: {@link #trackEvent(AnalyticsEvent)} hands each event to every
 * provider given to {@link #init(AnalyticProvider...)} (Firebase and FullStory, set up by
 * TraderApp). Until init has run the events reach no provider and are only logged. A provider
 * that fails is logged and skipped; the others still get the event, and the caller never sees
 * the failure.
 */
public final class DWSAnalytics {

    private static final String TAG = "DWSAnalytics";
    private static final DWSAnalytics INSTANCE = new DWSAnalytics();

    private volatile List<AnalyticProvider> providers = Collections.emptyList();

    private DWSAnalytics() {
    }

    public static DWSAnalytics getInstance() {
        return INSTANCE;
    }

    /** Sets the providers every event goes to from now on (replacing any given before). */
    public static void init(AnalyticProvider... providers) {
        List<AnalyticProvider> list = new ArrayList<>();
        if (providers != null) {
            for (AnalyticProvider provider : providers) {
                if (provider != null) {
                    list.add(provider);
                }
            }
        }
        INSTANCE.providers = Collections.unmodifiableList(list);
    }

    public void trackEvent(AnalyticsEvent event) {
        if (event == null) {
            return;
        }
        List<AnalyticProvider> current = providers;
        if (current.isEmpty()) {
            DWSLog.d(TAG, "No analytics provider yet; not sent: " + event);
            return;
        }
        for (AnalyticProvider provider : current) {
            try {
                provider.trackEvent(event);
            } catch (RuntimeException e) {
                DWSLog.e(TAG, provider.getClass().getSimpleName() + " failed on " + event.getName() + ": " + e);
            }
        }
    }
}
