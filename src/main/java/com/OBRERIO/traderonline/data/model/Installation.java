/*
 * Holds the device's registration record for push messaging (app id and version, OS and its
 * version, device type, push token, timezone, subscribed channels) as one process-wide instance
 * cached in a static field. getCurrentInstallation builds that instance on first use, either by
 * parsing JSON saved in a private SharedPreferences file or by filling in defaults and writing
 * them out at once. save writes the cached instance back in the same format. Callers change the
 * record through setters and addChannel/removeChannel, then call save to persist it, and toMap
 * turns it into a map keyed by the FIELD_ constant values.
 */
package com.OBRERIO.traderonline.data.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.OBRERIO.traderonline.data.prefs.StringPreference;
import com.OBRERIO.traderonline.util.MyFirebaseMessagingService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Installation {
    public static final String FIELD_APPID = "appId";
    public static final String FIELD_APP_VERSION = "appVersion";
    public static final String FIELD_DEVICE_TOKEN = "deviceToken";
    public static final String FIELD_DEVICE_OS = "deviceOS";
    public static final String FIELD_DEVICE_TYPE = "deviceType";
    public static final String FIELD_DEVICE_TIMEZONE = "deviceTimezone";
    public static final String FIELD_CHANNELS = "channels";
    public static final String FIELD_DEVICE_OS_VERSION = "deviceOSVersion";
    public static final String TAG = "Installation";
    /**
     * Gson reads and writes the private fields by their Java names, so renaming a field changes
     * its key in the stored JSON.
     */
    private static Gson gson = new Gson();
    /**
     * Null until the first getCurrentInstallation call; save and every later call work on this
     * same object.
     */
    private static Installation currentInstallation;
    private String id;
    private String appId;
    private String appVersion;
    private String deviceToken;
    private String deviceOS;
    private String deviceOSVersion;
    private String deviceType;
    private String deviceTimezone;
    /**
     * Starts empty, and getChannels hands out this list itself, so edits made by callers change
     * the record directly.
     */
    private List<String> channels = new ArrayList<String>();
    private String userId;

    //region public static methods
    public static Installation getCurrentInstallation(Context context) {
        // Only the first call per process reads or creates the record; later calls skip storage
        // and return the cached object.
        if (currentInstallation == null) {
            SharedPreferences mContextPrefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            StringPreference stringPreference = new StringPreference(mContextPrefs, "currentInstallation");
            if (stringPreference.isSet()) {
                currentInstallation = gson.fromJson(stringPreference.get(), Installation.class);
                // getDeviceToken turns null into "", so the equals check covers both; a stored
                // record without a token gets one from the messaging service and is written back
                // right away.
                if(currentInstallation.getDeviceToken() == null || currentInstallation.getDeviceToken().equals("")){
                    currentInstallation.setDeviceToken(MyFirebaseMessagingService.getToken(context));
                    Installation.save(context);
                }
            } else {
                currentInstallation = new Installation();
                currentInstallation.appId = "com.OBRERIO.boatmart";
                currentInstallation.appVersion = "26.18.1";
                currentInstallation.deviceOS = "android";
                currentInstallation.deviceOSVersion = String.valueOf(Build.VERSION.SDK_INT);
                currentInstallation.deviceType = "phone";

                // Without a token the field stays null and the new record is saved without one;
                // the next process start then fills it through the load branch above.
                if (MyFirebaseMessagingService.getToken(context) != null) {
                    currentInstallation.setDeviceToken(MyFirebaseMessagingService.getToken(context));
                }

                // For a logged-in user the user name becomes both the first channel and userId;
                // for a logged-out user channels stay empty and userId stays null.
                if (MyTraderUser.getCurrentUser().isLoggedIn()) {
                    currentInstallation.channels.add(MyTraderUser.getCurrentUser().getUserName());
                    currentInstallation.userId = MyTraderUser.getCurrentUser().getUserName();
                }
                currentInstallation.deviceTimezone = TimeZone.getDefault().getID();

                stringPreference.set(gson.toJson(currentInstallation));
            }
        }
        return currentInstallation;
    }

    /**
     * Only writes; it serializes whatever the static field holds, so getCurrentInstallation must
     * have run first.
     */
    public static void save(Context context){
        SharedPreferences mContextPrefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        StringPreference stringPreference = new StringPreference(mContextPrefs, "currentInstallation");
        stringPreference.set(gson.toJson(currentInstallation));
    }
    //endregion

    private Installation() {
    }

    //region public instance methods
    public String getUserId(){
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceToken() {
        // Never returns null: an unset token reads as "".
        return this.deviceToken == null ? "" : this.deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceTimezone() {
        return deviceTimezone;
    }

    public void setDeviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
    }

    public List<String> getChannels() {
        return channels;
    }

    public String getId() {
        // id is set only through setId and is left out of both toMap versions; an unset id reads
        // as "".
        return id == null ? "" : id;
    }
    //endregion

    //region public methods
    public void removeChannel(String channelName) {
        // Removes only the first equal entry; a name not in the list leaves it unchanged.
        channels.remove(channelName);
    }

    /**
     * Adds the name only when no equal entry exists, so channels added this way stay unique; a
     * null channelName throws NullPointerException at equals.
     */
    public void addChannel(String channelName) {
        boolean channelExists = false;
        for (String channel : this.channels) {
            if (channelName.equals(channel)) {
                channelExists = true;
                break;
            }
        }
        if (!channelExists) {
            this.channels.add(channelName);
        }
    }
    //endregion

    //region private methods
    private Object getFieldValue(String fieldName) {
        // Names match the FIELD_ constant values; any other name, including "id" and "userId",
        // yields null.
        if (fieldName.equals("appId")) {
            return this.appId;
        }
        if (fieldName.equals("appVersion")) {
            return this.appVersion;
        }
        if (fieldName.equals("deviceOS")) {
            return this.deviceOS;
        }
        if (fieldName.equals("deviceType")) {
            return this.deviceType;
        }
        if (fieldName.equals("deviceToken")) {
            return this.deviceToken;
        }
        if (fieldName.equals("deviceTimezone")) {
            return this.deviceTimezone;
        }
        if (fieldName.equals("channels")) {
            return this.channels;
        }
        if (fieldName.equals("deviceOSVersion")) {
            return this.deviceOSVersion;
        }
        return null;
    }
    //endregion

    //region public methods
    public Map<String, Object> toMap(String... keys) {
        // Example: toMap("appId", "other") gives {appId=<app id>, other=null}; a key passed twice
        // appears once.
        Map<String, Object> map = new HashMap<String, Object>();
        for (String key : keys) {
            map.put(key, this.getFieldValue(key));
        }
        return map;
    }

    public Map<String, Object> toMap() {
        // Puts all eight FIELD_ entries, keeping null values; id and userId are not included.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(FIELD_APPID, this.appId);
        map.put(FIELD_APP_VERSION, this.appVersion);
        map.put(FIELD_DEVICE_OS, this.deviceOS);
        map.put(FIELD_DEVICE_TYPE, this.deviceType);
        map.put(FIELD_DEVICE_TOKEN, this.deviceToken);
        map.put(FIELD_DEVICE_TIMEZONE, this.deviceTimezone);
        map.put(FIELD_CHANNELS, this.channels);
        map.put(FIELD_DEVICE_OS_VERSION, this.deviceOSVersion);
        return map;
    }
    //endregion
}
