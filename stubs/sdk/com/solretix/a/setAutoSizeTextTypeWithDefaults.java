/* Stand-in for part of a payment SDK's 3-D Secure challenge screen (not served here): only what the
   given ChallengeNativeView$N fragments call, with the names they use. */
package com.solretix.a;

import android.view.View;

public final class setAutoSizeTextTypeWithDefaults {
    private setAutoSizeTextTypeWithDefaults() {
    }

    /** A focus listener. */
    public interface getInstance extends View.OnFocusChangeListener {
    }

    /** A click listener. */
    public interface configure extends View.OnClickListener {
    }
}
