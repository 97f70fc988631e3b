/*
 * Focus listener for the outer view's access$23200 field. When the field gains focus while it is
 * enabled and focusable, it posts a ChallengeNativeView$4$2 task to that field. Losing focus, or a
 * disabled or non-focusable field, changes only the shared counters.
 */
package com.solretix.shared.cs.userinterfaces;

import android.view.View;

import com.solretix.a.setAutoSizeTextTypeWithDefaults;

final class ChallengeNativeView$4 implements setAutoSizeTextTypeWithDefaults.getInstance {
    // Obfuscation state counters
    private static int stateB = 0;
    private static int stateA = 1;
    /**
     * Not private, because the posted ChallengeNativeView$4$2 task reads it to reach the outer
     * view.
     */
    final ChallengeNativeView outer;

    ChallengeNativeView$4(ChallengeNativeView challengeNativeView) {
        this.outer = challengeNativeView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = 2 % 2;
        int i2 = stateB;
        int i3 = i2 | 105;
        int i4 = (i3 << 1) - ((~(i2 & 105)) & i3);
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 13 / 0;
        }
        if (z && ChallengeNativeView.access$23200(this.outer).isEnabled()) {
            int i6 = stateB;
            int i7 = ((((i6 ^ 47) | (i6 & 47)) << 1)) - (((~i6) & 47) | (i6 & (~47)));
            stateA = i7 % 128;
            boolean focusable = ChallengeNativeView.access$23200(this.outer).isFocusable();
            if (i7 % 2 == 0) {
                int i8 = 76 / 0;
            }
            if (focusable) {
                // Posting runs the keyboard request later from the field's queue, not inside this
                // focus callback.
                ChallengeNativeView.access$23200(this.outer).post(new ChallengeNativeView$4$2(this));
                int i9 = stateB;
                int i10 = i9 ^ 105;
                int i11 = (i9 & 105) << 1;
                int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                stateA = i12 % 128;
                int i13 = i12 % 2;
            }
        }
        int i14 = stateA;
        int i15 = i14 & 65;
        int i16 = (i14 | 65) & (~i15);
        int i17 = -(-(i15 << 1));
        int i18 = (i16 & i17) + (i16 | i17);
        stateB = i18 % 128;
        int i19 = i18 % 2;
    }
}
