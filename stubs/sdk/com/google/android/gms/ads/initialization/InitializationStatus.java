/* Stand-in for the Google Mobile Ads SDK (not served here): the status passed on initialisation; the callers read nothing from it. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
