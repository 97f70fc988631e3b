/* Stand-in for part of a payment SDK's 3-D Secure challenge screen (not served here): only what the
   given ChallengeNativeView$N fragments call, with the names they use. */
package com.solretix.shared.cs.utils;

public final class ThreeDSStrings {
    /** The EMV 3-D Secure white-list status values. */
    public static final String WHITE_LIST_SELECTED_VALUE = "Y";
    public static final String WHITE_LIST_NOT_SELECTED_VALUE = "N";

    private ThreeDSStrings() {
    }
}
