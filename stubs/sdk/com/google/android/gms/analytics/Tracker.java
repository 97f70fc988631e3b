/*
 * Stand-in for play-services-analytics (not served here): the Tracker type. The callers only use
 * it as a map value type and never create or call one.
 */
package com.google.android.gms.analytics;

public class Tracker {
    Tracker() {
    }
}
