/* Stand-in for part of a payment SDK's 3-D Secure challenge screen (not served here): only what the
   given ChallengeNativeView$N fragments call, with the names they use. */
package com.solretix.a;

/** One selectable option of a single-select challenge. */
public final class setHorizontalGravity {
    private final String value;

    public setHorizontalGravity(String value) {
        this.value = value;
    }

    public String configure() {
        return value;
    }
}
