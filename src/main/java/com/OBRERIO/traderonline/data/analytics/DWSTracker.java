package com.OBRERIO.traderonline.data.analytics;

import android.content.Context;
import android.os.Bundle;

import com.OBRERIO.traderonline.BuildConfig;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.analytics.providers.FirebaseAnalyticProvider;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.util.DWSLog;
import com.adobe.marketing.mobile.MobileCore;
import com.fullstory.FS;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens' page and action tracking. Page views ({@link #trackPageView}) are Adobe states,
 * clicks and events Adobe actions, both with context data: the channel and page name, the site
 * and realm, the app version, and what the call adds (a listing's data, a search's filters).
 * Adobe's product string and events go in the "&&products" and "&&events" keys
 * ("&&products" = ";&lt;listing id&gt;;;;event56=1"). Single named events go to Firebase
 * ({@link #trackFirebaseEvent}), session events to FullStory ({@link #trackFullStoryEvent}).
 * <p>
 * Every method may be called from any thread. Tracking never throws into the screen that asked
 * for it: a failure is logged and the call returns.
 */
public final class DWSTracker {

    private static final String TAG = "DWSTracker";

    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_PAGE_NAME = "pagename";
    public static final String KEY_SITE_NAME = "sitename";
    public static final String KEY_REALM = "realm";
    public static final String KEY_APP_VERSION = "appversion";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_DATA_TRACK = "datatrack";
    public static final String KEY_EVENT_NAME = "eventname";
    public static final String KEY_EVENTS = "&&events";
    public static final String KEY_PRODUCTS = "&&products";
    public static final String KEY_NUMBER_ON_PAGE = "numberonpage";
    public static final String KEY_LEAD_CATEGORY = "leadcategory";

    /** The action of {@link #trackGenericDataTrack}: its label goes in {@value #KEY_DATA_TRACK}. */
    public static final String ACTION_DATA_TRACK = "DataTrack";
    /** The action of {@link #searchEvent}. */
    public static final String ACTION_SEARCH_EVENT = "Search Event";
    /** The action of {@link #vehicleDetailEvent} for anything but a lead. */
    public static final String ACTION_VEHICLE_DETAIL_EVENT = "Vehicle Detail Event";
    /** The action of {@link #vehicleDetailEvent} for a sent lead. */
    public static final String ACTION_LEAD_SUBMITTED = "Lead Submitted";
    /** Adobe's product view event, which {@link #vehicleSearchActionData} counts for the listings seen. */
    public static final String EVENT_PRODUCT_VIEW = "prodView";

    private DWSTracker() {
    }

    // region Adobe states and actions

    /**
     * An Adobe state named {@code pageName}, with the common context data and {@code values}
     * (null for none; each value as its String.valueOf, null values left out).
     */
    public static void trackPageView(Context context, String channel, String pageName, Map<String, ?> values) {
        try {
            Map<String, String> data = commonData(context, channel, pageName);
            putAll(data, values);
            MobileCore.trackState(pageName, data);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "trackPageView " + pageName + " failed: " + e);
        }
    }

    /** A click or other labelled interaction: the {@value #ACTION_DATA_TRACK} action with the label. */
    public static void trackGenericDataTrack(Context context, String channel, String pageName, String dataTrack) {
        try {
            Map<String, String> data = commonData(context, channel, pageName);
            put(data, KEY_DATA_TRACK, dataTrack);
            MobileCore.trackAction(ACTION_DATA_TRACK, data);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "trackGenericDataTrack " + dataTrack + " failed: " + e);
        }
    }

    /** An Adobe action of its own name ("Login Initiated"), with the common context data. */
    public static void trackGenericEvent(Context context, String channel, String pageName, String eventName) {
        try {
            Map<String, String> data = commonData(context, channel, pageName);
            put(data, KEY_EVENT_NAME, eventName);
            MobileCore.trackAction(eventName, data);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "trackGenericEvent " + eventName + " failed: " + e);
        }
    }

    /**
     * An event on a listing of the search results (e.g. "event56=1" when it is saved): the
     * {@value #ACTION_SEARCH_EVENT} action with the listing's data and the event in both
     * "&&events" and the product string. Nothing is sent without a listing.
     */
    public static void searchEvent(Context context, VehicleModel vehicle, String event) {
        if (vehicle == null) {
            return;
        }
        try {
            Map<String, String> data = commonData(context, null, null);
            data.putAll(vehicleDetailData(context, vehicle));
            put(data, KEY_EVENTS, event);
            data.put(KEY_PRODUCTS, product(vehicle, event));
            MobileCore.trackAction(ACTION_SEARCH_EVENT, data);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "searchEvent " + event + " failed: " + e);
        }
    }

    /**
     * An event on the listing's detail page ("event54=1"), or, with {@code isLead}, a lead sent
     * for it ("event3=1"), which is the {@value #ACTION_LEAD_SUBMITTED} action and carries the
     * lead category. {@code extraData} (may be null) is added, each value as its String.valueOf.
     */
    public static void vehicleDetailEvent(Context context, VehicleModel vehicle, String event, boolean isLead,
                                          String leadCategory, Map<String, ?> extraData) {
        if (vehicle == null) {
            return;
        }
        try {
            Map<String, String> data = commonData(context, null, null);
            data.putAll(vehicleDetailData(context, vehicle));
            put(data, KEY_EVENTS, event);
            data.put(KEY_PRODUCTS, product(vehicle, event));
            if (isLead) {
                put(data, KEY_LEAD_CATEGORY, leadCategory);
            }
            putAll(data, extraData);
            MobileCore.trackAction(isLead ? ACTION_LEAD_SUBMITTED : ACTION_VEHICLE_DETAIL_EVENT, data);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "vehicleDetailEvent " + event + " failed: " + e);
        }
    }

    /**
     * A listing's context data, for its detail page view: id, year, make, model, trim, price,
     * condition, class, category, place, dealer and seller type (each when the listing has it),
     * and the product string ";&lt;id&gt;". A new, changeable map; empty for a null listing.
     */
    public static Map<String, String> vehicleDetailData(Context context, VehicleModel vehicle) {
        Map<String, String> data = new LinkedHashMap<>();
        if (vehicle == null) {
            return data;
        }
        data.put("listingid", String.valueOf(vehicle.getId()));
        if (vehicle.getYear() > 0) {
            data.put("year", String.valueOf(vehicle.getYear()));
        }
        put(data, "make", vehicle.getMake());
        put(data, "model", vehicle.getModel());
        put(data, "trim", vehicle.getTrim());
        if (vehicle.getPrice() > 0) {
            data.put("price", String.valueOf(vehicle.getPrice()));
        }
        put(data, "condition", vehicle.getCondition());
        put(data, "class", vehicle.getClassName());
        put(data, "category", vehicle.getCategoryName());
        put(data, "city", vehicle.getCity());
        put(data, "state", vehicle.getState());
        put(data, "zip", vehicle.getZip());
        if (vehicle.getDealerId() != 0L) {
            data.put("dealerid", String.valueOf(vehicle.getDealerId()));
        }
        put(data, "dealername", vehicle.getDealerName());
        data.put("sellertype", String.valueOf(vehicle.getSellerType()));
        data.put("premium", String.valueOf(vehicle.isPremium()));
        put(data, KEY_SITE_NAME, siteName(context));
        data.put(KEY_PRODUCTS, product(vehicle, null));
        return data;
    }

    /**
     * The context data of a search results page whose listings were seen: the common data, the
     * search's filters and totals, {@value #KEY_NUMBER_ON_PAGE} (the listings seen since the
     * query's tracking counter was last reset), and the product string of those listings (the
     * last ones of {@code listings}) with {@value #EVENT_PRODUCT_VIEW} in "&&events". A new,
     * changeable map: the caller sends it as an action, then drops the per-page keys and sends
     * the rest as the page's state.
     */
    public static Map<String, String> vehicleSearchActionData(Context context, String pageName, String channel,
                                                              VehicleSearchQuery query,
                                                              List<? extends VehicleModel> listings) {
        Map<String, String> data = commonData(context, channel, pageName);
        int seen = 0;
        if (query != null) {
            put(data, "searchkeywords", query.getKeywords());
            put(data, "searchtype", query.getClassNames());
            put(data, "searchcategory", query.getCategoryNames());
            put(data, "searchmake", query.getMakeNames());
            put(data, "searchmodel", query.getModelNames());
            put(data, "searchcondition", query.getCondition());
            put(data, "searchsellertype", query.getSellerType());
            put(data, "searchminprice", query.getMinPrice());
            put(data, "searchmaxprice", query.getMaxPrice());
            put(data, "searchminyear", query.getMinYear());
            put(data, "searchmaxyear", query.getMaxYear());
            put(data, "searchzip", query.getZipcode());
            put(data, "searchradius", query.getRadius());
            put(data, "searchsort", query.getSort());
            data.put("searchpage", String.valueOf(query.getPageNumber()));
            if (query.getTotalResults() != null) {
                data.put("searchresults", String.valueOf(query.getTotalResults()));
            }
            seen = query.getListingsCountForTracking();
        }
        List<VehicleModel> page = new ArrayList<>();
        if (listings != null) {
            int from = seen > 0 ? Math.max(0, listings.size() - seen) : 0;
            for (VehicleModel listing : listings.subList(from, listings.size())) {
                if (listing != null) {
                    page.add(listing);
                }
            }
        }
        data.put(KEY_NUMBER_ON_PAGE, String.valueOf(page.size()));
        if (!page.isEmpty()) {
            List<String> products = new ArrayList<>();
            for (VehicleModel listing : page) {
                products.add(product(listing, null));
            }
            data.put(KEY_PRODUCTS, String.join(",", products));
            data.put(KEY_EVENTS, EVENT_PRODUCT_VIEW);
        }
        return data;
    }

    // endregion

    // region Firebase and FullStory

    /** A Firebase event of this name ("sr_filter_click") without parameters. */
    public static void trackFirebaseEvent(Context context, String eventName) {
        if (context == null || eventName == null) {
            return;
        }
        try {
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalyticProvider.toFirebaseName(eventName), null);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "trackFirebaseEvent " + eventName + " failed: " + e);
        }
    }

    /** Firebase's view_item event for a listing's detail page, the listing id as item_id. */
    public static void trackVdpView(Context context, String listingId) {
        if (context == null || listingId == null) {
            return;
        }
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, listingId);
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "trackVdpView " + listingId + " failed: " + e);
        }
    }

    /** A FullStory event of this name with a copy of the properties (null for none). */
    public static void trackFullStoryEvent(String eventName, Map<String, ?> properties) {
        if (eventName == null) {
            return;
        }
        try {
            Map<String, String> copy = new LinkedHashMap<>();
            putAll(copy, properties);
            FS.event(eventName, copy);
        } catch (RuntimeException e) {
            DWSLog.e(TAG, "trackFullStoryEvent " + eventName + " failed: " + e);
        }
    }

    // endregion

    /**
     * The device's first non-loopback address on an interface that is up, IPv4 or (with
     * {@code useIPv4} false) IPv6 without its zone; "" when it has none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = new ArrayList<>();
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all != null) {
                interfaces.addAll(Collections.list(all));
            }
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 && isIPv4) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && !isIPv4) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            DWSLog.e(TAG, "getIPAddress failed: " + e);
        }
        return "";
    }

    // region helpers

    private static Map<String, String> commonData(Context context, String channel, String pageName) {
        Map<String, String> data = new LinkedHashMap<>();
        put(data, KEY_CHANNEL, channel);
        put(data, KEY_PAGE_NAME, pageName);
        put(data, KEY_SITE_NAME, siteName(context));
        data.put(KEY_REALM, BuildConfig.FLAVOR);
        data.put(KEY_APP_VERSION, BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
        data.put(KEY_PLATFORM, "android");
        return data;
    }

    private static String siteName(Context context) {
        return context == null ? null : context.getString(R.string.websiteName);
    }

    /** ";id;;;event" (Adobe's product string for one listing), or ";id" without an event. */
    private static String product(VehicleModel vehicle, String event) {
        String product = ";" + vehicle.getId();
        return event == null || event.trim().isEmpty() ? product : product + ";;;" + event.trim();
    }

    private static void put(Map<String, String> data, String key, String value) {
        if (value != null && !value.trim().isEmpty()) {
            data.put(key, value.trim());
        }
    }

    private static void putAll(Map<String, String> data, Map<String, ?> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                data.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    // endregion
}
