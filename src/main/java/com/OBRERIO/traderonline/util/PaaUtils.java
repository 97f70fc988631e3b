package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.OBRERIO.traderonline.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Place-an-ad helpers: which packages the realm sells (resource flags), package names for people,
 * and the messages the PAA screens show at the bottom of the screen.
 */
public final class PaaUtils {

    private PaaUtils() {
    }

    /** Whether the realm sells price-tiered ("dynamic") packages. */
    public static boolean hasDynamicPAA(Context context) {
        return context.getResources().getBoolean(R.bool.paa_dynamic_packages);
    }

    /** Whether the realm sells a fourth package above the third. */
    public static boolean hasFourthPackage(Context context) {
        return context.getResources().getBoolean(R.bool.paa_has_fourth_package);
    }

    /**
     * The package's own name from a price-tiered package name, which carries its tier after it:
     * "Plus (up to $10,000)" and "Plus - $0 to $10,000" both give "Plus".
     */
    public static String getDynamicPackagename(String name) {
        if (name == null) {
            return "";
        }
        String base = name;
        int bracket = base.indexOf(" (");
        if (bracket > 0) {
            base = base.substring(0, bracket);
        }
        int dash = base.indexOf(" - ");
        if (dash > 0) {
            base = base.substring(0, dash);
        }
        return base.trim();
    }

    /** The name of the package with this id ("Basic", "Plus", ...); the id itself when unknown. */
    public static String getPackageNameForDisplay(String packageId) {
        if (packageId == null) {
            return "";
        }
        ResUtil res = ResUtil.getInstance();
        if (packageId.equals(res.getString(R.string.package_one_id))) {
            return res.getString(R.string.package_one_name);
        }
        if (packageId.equals(res.getString(R.string.package_two_id))) {
            return res.getString(R.string.package_two_name);
        }
        if (packageId.equals(res.getString(R.string.package_three_id))) {
            return res.getString(R.string.package_three_name);
        }
        if (packageId.equals(res.getString(R.string.package_four_id))) {
            return res.getString(R.string.package_four_name);
        }
        return packageId;
    }

    /**
     * An error bar for a failed step: "connection" when the server could not be reached,
     * "update" when saving the listing failed; any other type is shown as the text itself.
     */
    public static void showErrorMessage(Context context, View view, String type) {
        String message;
        if ("connection".equals(type)) {
            message = context.getString(R.string.paa_connection_error_message);
        } else if ("update".equals(type)) {
            message = context.getString(R.string.paa_update_error_message);
        } else {
            message = type;
        }
        showMessage(context, view, message, true);
    }

    public static void showInfoMessage(Context context, View view, String message) {
        showMessage(context, view, message, false);
    }

    /** A long bar with the message; red for errors. */
    public static void showMessage(Context context, View view, String message, boolean isError) {
        if (view == null || message == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        if (isError) {
            snackbar.setBackgroundTint(Color.rgb(0xB0, 0x00, 0x20));
        }
        snackbar.show();
    }
}
