package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.net.Uri;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;

/**
 * The web link to share for a listing: https://&lt;site domain&gt;/listing/&lt;id&gt;, tagged as shared
 * from the Android app.
 */
public final class ShareLink {

    private ShareLink() {
    }

    public static Uri generate(Context context, VehicleModel vehicle) {
        return new Uri.Builder()
                .scheme("https")
                .authority(context.getString(R.string.websiteDomainName))
                .appendPath("listing")
                .appendPath(String.valueOf(vehicle.getId()))
                .appendQueryParameter("src", "androidshare")
                .build();
    }
}
