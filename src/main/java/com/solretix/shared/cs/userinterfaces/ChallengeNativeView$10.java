/*
 * Reacts to a checkbox toggle: only when the box becomes checked does it pass the outer view, that
 * view's own access$47600 value and the new state to access$39600; unchecking leaves the view
 * untouched.
 */
package com.solretix.shared.cs.userinterfaces;

import android.widget.CompoundButton;

final class ChallengeNativeView$10 implements CompoundButton.OnCheckedChangeListener {
    // Obfuscation state counters
    private static int stateA = 1;
    private static int stateB = 0;
    private ChallengeNativeView challengeView;

    ChallengeNativeView$10(ChallengeNativeView challengeNativeView) {
        this.challengeView = challengeNativeView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = 2 % 2;
        int i2 = stateA;
        // These steps add 69 to stateA through carry arithmetic: with stateA at 1, i4 is 68 and i5
        // is 2, so i6 is 70 and stateB becomes 70.
        int i3 = i2 & 69;
        int i4 = (i2 | 69) & (~i3);
        int i5 = i3 << 1;
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        stateB = i6 % 128;
        if (i6 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        } else if (z) {
            ChallengeNativeView challengeNativeView = this.challengeView;
            ChallengeNativeView.access$39600(challengeNativeView, ChallengeNativeView.access$47600(challengeNativeView), z);
            int i7 = stateB;
            int i8 = (i7 & 99) + (i7 | 99);
            stateA = i8 % 128;
            int i9 = i8 % 2;
        }
        int i10 = stateA;
        int i11 = (i10 & 65) + (i10 | 65);
        stateB = i11 % 128;
        int i12 = i11 % 2;
    }
}
