package com.OBRERIO.traderonline.util;

import android.content.Context;

import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticZipModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns a zip code into a position with the search service's zip lookup.
 */
public final class LocationUtils {

    private static final String TAG = "LocationUtils";

    /** Receives the position of a zip code. */
    public interface OnZipLocationFound {
        void onLocationFound(double latitude, double longitude);
    }

    private LocationUtils() {
    }

    /**
     * Looks up {@code zip} off the main thread and calls {@code onSuccess} on the main thread with
     * the position of its best match. {@code onFailure} runs instead when there is no context or
     * zip, when the zip is unknown or has no position, or when the lookup fails.
     */
    public static void convertZipToLatLong(Context context, String zip, OnZipLocationFound onSuccess,
                                           Runnable onFailure) {
        if (context == null || zip == null || zip.trim().isEmpty()) {
            onFailure.run();
            return;
        }
        new ElasticLatLongForZipDataSource(TraderApp.get(context).getElasticApiService())
                .getData(zip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ElasticZipModel match = result.getResults().isEmpty() ? null : result.getResults().get(0);
                    if (match != null && match.getLatitude() != null && match.getLongitude() != null) {
                        onSuccess.onLocationFound(match.getLatitude(), match.getLongitude());
                    } else {
                        onFailure.run();
                    }
                }, throwable -> {
                    DWSLog.e(TAG, "Zip lookup failed: " + throwable.getMessage());
                    onFailure.run();
                });
    }
}
