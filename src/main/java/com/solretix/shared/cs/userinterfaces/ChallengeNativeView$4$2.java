/*
 * Runnable posted by the focus listener. When the view's queue runs it, it takes the Context from
 * the get() result of the outer view's access$47900 and fetches the input method service. It then
 * asks that service to show the soft keyboard for the access$23200 view. The get() result is cast
 * and used directly, so it must be non-null when the task runs.
 */
package com.solretix.shared.cs.userinterfaces;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ChallengeNativeView$4$2 implements Runnable {
    // Obfuscation state counters
    private static int stateB = 0;
    private static int stateA = 1;
    private ChallengeNativeView$4 listener;

    ChallengeNativeView$4$2(ChallengeNativeView$4 challengeNativeView$4) {
        this.listener = challengeNativeView$4;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = stateA;
        int i3 = (i2 & (~9)) | ((~i2) & 9);
        int i4 = -(-((i2 & 9) << 1));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateB = i5 % 128;
        InputMethodManager inputMethodManager;
        if (i5 % 2 != 0) {
            inputMethodManager = (InputMethodManager) ((Context) ChallengeNativeView.access$47900(this.listener.outer).get()).getSystemService("input_method");
            int i6 = 49 / 0;
        } else {
            inputMethodManager = (InputMethodManager) ((Context) ChallengeNativeView.access$47900(this.listener.outer).get()).getSystemService("input_method");
        }
        // getSystemService can return null, so the keyboard request is skipped rather than
        // dereferenced.
        if (inputMethodManager != null) {
            int i7 = stateB;
            int i8 = (((i7 | 42) << 1) - (i7 ^ 42)) - 1;
            stateA = i8 % 128;
            int i9 = i8 % 2;
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(ChallengeNativeView.access$23200(this.listener.outer), 1);
            int i10 = stateA;
            int i11 = i10 & 53;
            int i12 = i11 + ((i10 ^ 53) | i11);
            stateB = i12 % 128;
            int i13 = i12 % 2;
        }
        int i14 = stateA;
        int i15 = i14 | 81;
        int i16 = ((i15 << 1) - (~(-((~(i14 & 81)) & i15)))) - 1;
        stateB = i16 % 128;
        if (i16 % 2 != 0) {
            throw null;
        }
    }
}
