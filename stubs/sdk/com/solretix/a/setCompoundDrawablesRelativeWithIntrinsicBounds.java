/* Stand-in for part of a payment SDK's 3-D Secure challenge screen (not served here): only what the
   given ChallengeNativeView$N fragments call, with the names they use. */
package com.solretix.a;

/** One challenge entry value. */
public final class setCompoundDrawablesRelativeWithIntrinsicBounds {
    private final String value;

    private setCompoundDrawablesRelativeWithIntrinsicBounds(String value) {
        this.value = value;
    }

    public static setCompoundDrawablesRelativeWithIntrinsicBounds cca_continue(String value) {
        return new setCompoundDrawablesRelativeWithIntrinsicBounds(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
