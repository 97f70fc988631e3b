package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.os.Build;

import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes user activity to Cloud Firestore, one new document per event, in the collections the
 * backend reads to pick push notifications (a viewed listing without a dealer contact, the
 * family-friendly and affordable searches, and so on). Every document names the Firebase user
 * (when signed in), this device's FCM token, the platform and the time; listing events add the
 * listing's id, year, make, model, price and dealer. Failures are only logged.
 */
public final class CustomFirebaseLogger {

    private static final String TAG = "CustomFirebaseLogger";

    static final String COLLECTION_USER_LOGIN = "userLogin";
    static final String COLLECTION_VDP_VIEWED = "vdpViewed";
    static final String COLLECTION_LISTING_VIEWED_NO_CONTACT_DEALER = "listingViewedNoContactDealer";
    static final String COLLECTION_AFFORDABLE_VIEWED = "affordableViewed";
    static final String COLLECTION_FAMILY_FRIENDLY_VIEWED = "familyFriendlyViewed";

    private CustomFirebaseLogger() {
    }

    /** A user signed in on this device. */
    public static void writeFirestoreUserLoginCollection(Context context) {
        write(COLLECTION_USER_LOGIN, userFields(context));
    }

    /** The user opened the details of a listing. */
    public static void writeFirestoreVdpViewedCollection(Context context, VehicleModel vehicle) {
        write(COLLECTION_VDP_VIEWED, listingFields(context, vehicle));
    }

    /** The user viewed a listing and has not contacted its dealer. */
    public static void writeFirestoreListingViewedNoContactDealerCollection(Context context, VehicleModel vehicle) {
        write(COLLECTION_LISTING_VIEWED_NO_CONTACT_DEALER, listingFields(context, vehicle));
    }

    /** The user opened the affordable listings search. */
    public static void writeFirestoreAffordableViewedCollection(Context context) {
        write(COLLECTION_AFFORDABLE_VIEWED, userFields(context));
    }

    /** The user opened the family-friendly listings search. */
    public static void writeFirestoreFamilyFriendlyViewedCollection(Context context) {
        write(COLLECTION_FAMILY_FRIENDLY_VIEWED, userFields(context));
    }

    private static Map<String, Object> userFields(Context context) {
        Map<String, Object> fields = new HashMap<>();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        fields.put("userId", user != null ? user.getUid() : null);
        fields.put("deviceToken", context != null ? MyFirebaseMessagingService.getToken(context) : null);
        fields.put("appId", context != null ? context.getPackageName() : null);
        fields.put("platform", "android");
        fields.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        fields.put("timestamp", System.currentTimeMillis());
        return fields;
    }

    private static Map<String, Object> listingFields(Context context, VehicleModel vehicle) {
        Map<String, Object> fields = userFields(context);
        if (vehicle != null) {
            fields.put("adId", vehicle.getId());
            fields.put("year", vehicle.getYear());
            fields.put("make", vehicle.getMake());
            fields.put("model", vehicle.getModel());
            fields.put("price", vehicle.getPrice());
            fields.put("dealerId", vehicle.getDealerId());
            fields.put("dealerName", vehicle.getDealerName());
        }
        return fields;
    }

    private static void write(String collection, Map<String, Object> fields) {
        try {
            FirebaseFirestore.getInstance().collection(collection).add(fields)
                    .addOnSuccessListener(document ->
                            DWSLog.d(TAG, "Logged " + collection + " document " + document.getId()))
                    .addOnFailureListener(e ->
                            DWSLog.e(TAG, "Logging " + collection + " failed: " + e.getMessage()));
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "Logging " + collection + " failed: " + e.getMessage());
        }
    }
}
