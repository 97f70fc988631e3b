/* Stand-in for the Qualtrics SDK's R class (not served here): the callers reach two Material
   Components ids through it, so they are the Material ids themselves. */
package com.qualtrics;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
        public static final int snackbar_text = com.google.android.material.R.id.snackbar_text;
    }
}
