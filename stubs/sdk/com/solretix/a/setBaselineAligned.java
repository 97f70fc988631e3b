/* Stand-in for part of a payment SDK's 3-D Secure challenge screen (not served here): only what the
   given ChallengeNativeView$N fragments call, with the names they use. */
package com.solretix.a;

/** The data a challenge answer carries: the entry value, a resend request, the white-list status. */
public final class setBaselineAligned {
    setCompoundDrawablesRelativeWithIntrinsicBounds entry;
    boolean resend;
    String whiteListStatus;

    public void configure(setCompoundDrawablesRelativeWithIntrinsicBounds entry) {
        this.entry = entry;
    }

    public void Cardinal() {
        resend = true;
    }

    public void init(String whiteListStatus) {
        this.whiteListStatus = whiteListStatus;
    }
}
