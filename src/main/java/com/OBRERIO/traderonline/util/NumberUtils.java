package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.location.Location;
import android.text.SpannableStringBuilder;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Prices, distances, phone numbers and numeric input as the app shows and reads them (US format).
 */
public final class NumberUtils {

    private static final double METERS_PER_MILE = 1609.344;
    private static final Pattern NUMERIC = Pattern.compile("\\d+(\\.\\d+)?");
    private static final String CALL_FOR_PRICE = "Call for Price";

    private NumberUtils() {
    }

    /** Whole dollars, e.g. 18500.75 as "$18,501". */
    public static String formatPrice(double price) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setMaximumFractionDigits(0);
        return format.format(price);
    }

    /** The vehicle's price ({@link #formatPrice(double)}), or "Call for Price" without one. */
    public static SpannableStringBuilder formatVehiclePrice(VehicleModel vehicle) {
        if (vehicle != null && vehicle.getPrice() > 0) {
            return new SpannableStringBuilder(formatPrice(vehicle.getPrice()));
        }
        Context context = OSUtilities.appContext();
        return new SpannableStringBuilder(context != null ? context.getString(R.string.call_for_price) : CALL_FOR_PRICE);
    }

    /** The price before the last drop, e.g. "$20,000", or null when the price did not drop. */
    public static String formatLastPrice(VehicleModel vehicle) {
        if (vehicle == null || !vehicle.hasPriceDrop()) {
            return null;
        }
        return formatPrice(vehicle.getLastPrice());
    }

    /**
     * The whole miles from the user's stored location to the coordinates, e.g. "1,204"; null
     * without coordinates or a stored location.
     */
    public static String getFormattedMilesAway(Double latitude, Double longitude) {
        Location user = OSUtilities.getUserLocation();
        if (latitude == null || longitude == null || user == null) {
            return null;
        }
        float[] meters = new float[1];
        Location.distanceBetween(user.getLatitude(), user.getLongitude(), latitude, longitude, meters);
        return String.format(Locale.US, "%,d", Math.round(meters[0] / METERS_PER_MILE));
    }

    /** Whether the text is a plain non-negative number, e.g. "50" or "2.5" (not "any", not ""). */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text.trim()).matches();
    }

    /**
     * The digits of the text as a number, e.g. "12,500 mi" as 12500; 0 without digits, and
     * Integer.MAX_VALUE when it is larger than that.
     */
    public static int cleanStringToInt(String text) {
        if (text == null) {
            return 0;
        }
        String digits = text.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        digits = digits.replaceFirst("^0+(?=\\d)", "");
        if (digits.length() > 10) {
            return Integer.MAX_VALUE;
        }
        long value = Long.parseLong(digits);
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }

    /**
     * A US number as "(305) 555-0123" (a leading country code 1 is dropped); other text is
     * returned as it is ("" for null).
     */
    public static String formatUSPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        String digits = phoneNumber.replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        if (digits.length() != 10) {
            return phoneNumber;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }
}
