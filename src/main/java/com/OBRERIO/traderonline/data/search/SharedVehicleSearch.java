/*
 * Extends the base share-link logic with mileage: building a share URL defers entirely to the base
 * class, while reading one also turns a mileage query parameter into a mileage range and its
 * display label.
 */
package com.OBRERIO.traderonline.data.search;

import android.net.Uri;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public class SharedVehicleSearch extends SharedVehicleSearchBase {

    public static String createShareSearchUrl(VehicleSearchQuery query) {
        return createShareSearchUrlFromParameters(createShareSearchParameters(query, null));
    }

    /**
     * The dict argument is ignored; the base version is always called with null.
     */
    protected static HashMap<String, String> createShareSearchParameters(VehicleSearchQuery query,HashMap<String, String> dict) {
        HashMap<String, String> obj = SharedVehicleSearchBase.createShareSearchParameters(query,null);
        return obj;
    }

    public static VehicleSearchQuery buildQueryFromShareUrl(VehicleSearchQuery query, Uri shareUrl) {
        VehicleSearchQuery obj = SharedVehicleSearchBase.buildQueryFromShareUrl(query, shareUrl);
        if(shareUrl.getQueryParameter("mileage") != null){
            // "min:max", where "*" on either side takes the other bound
            String[] mileage = shareUrl.getQueryParameter("mileage").split(":");
            // Example: "10000:50000" gives a range of 10000 to 50000 named "10,000 mi. - 50,000
            // mi.", and "*:50000" gives 50000 to 50000. A value without ":" throws
            // ArrayIndexOutOfBoundsException, and "*:*" or non-digits throw NumberFormatException.
            String min = !mileage[0].equals("*")?mileage[0]:mileage[1];
            String max = !mileage[1].equals("*")?mileage[1]:mileage[0];
            obj = new VehicleSearchQuery.Builder(obj).mileageRange(Integer.valueOf(min),Integer.valueOf(max)).build();
            obj.setMileageName( NumberFormat.getNumberInstance(Locale.US).format((Integer.parseInt(min))) + " mi. - "+ NumberFormat.getNumberInstance(Locale.US).format(Integer.parseInt(max))+" mi." );
        }
        return obj;
    }

}
