/* Stand-in for part of a payment SDK's 3-D Secure challenge screen (not served here): only what the
   given ChallengeNativeView$N fragments call, with the names they use. */
package com.solretix.a;

import com.solretix.shared.cs.userinterfaces.ChallengeNativeView;

/** A challenge answer: the challenge it answers and its data. */
public final class setWeightSum {
    final ChallengeNativeView.Source challenge;
    final setBaselineAligned data;

    public setWeightSum(ChallengeNativeView.Source challenge, setBaselineAligned data) {
        this.challenge = challenge;
        this.data = data;
    }
}
