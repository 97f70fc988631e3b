/*
 * Stand-in for the Google Mobile Ads SDK (not served here): the paid-event listener type. The
 * callers only clear it (setOnPaidEventListener(null)), and the stand-in never serves an ad, so
 * the listener has no callback here.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
}
