package com.OBRERIO.traderonline.util.featuretoggle;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The features' built-in defaults, read once from a JSON file in the app's assets:
 * <pre>
 * {
 *   "features": [
 *     { "key": "feature_new_navigation", "title": "New navigation",
 *       "enabled": true },
 *     { "key": "feature_heard_back_modal", "title": "Heard back modal",
 *       "enabled": { "debug": true, "internal": true, "release": false } }
 *   ]
 * }
 * </pre>
 * "key" is a {@link FeatureKey#getKey()}; "enabled" is one value for every {@link AppEnv} or one
 * per environment (in lower case; a missing one is off). Unknown keys are skipped. A missing or
 * unreadable file leaves every feature without a default (off).
 */
public class FeatureToggleRepository {

    private static final String TAG = "FeatureToggleRepository";

    private final Context context;
    private final String assetFileName;
    private volatile Map<FeatureKey, Feature> features;

    public FeatureToggleRepository(Context context, String assetFileName) {
        this.context = context;
        this.assetFileName = assetFileName;
    }

    /** The features the asset lists, in its order; read on first use. */
    public Map<FeatureKey, Feature> getFeatures() {
        Map<FeatureKey, Feature> loaded = features;
        if (loaded == null) {
            synchronized (this) {
                loaded = features;
                if (loaded == null) {
                    loaded = Collections.unmodifiableMap(read());
                    features = loaded;
                }
            }
        }
        return loaded;
    }

    /** The feature's default in {@code env}; false when the asset does not list it. */
    public boolean isEnabledByDefault(FeatureKey key, AppEnv env) {
        Feature feature = getFeatures().get(key);
        return feature != null && feature.isEnabledIn(env);
    }

    private Map<FeatureKey, Feature> read() {
        Map<FeatureKey, Feature> result = new LinkedHashMap<>();
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetFileName), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject() || !root.getAsJsonObject().has("features")) {
                Log.w(TAG, assetFileName + " has no \"features\" list");
                return result;
            }
            for (JsonElement element : root.getAsJsonObject().getAsJsonArray("features")) {
                Feature feature = parse(element.getAsJsonObject());
                if (feature != null) {
                    result.put(feature.getKey(), feature);
                }
            }
        } catch (IOException | JsonParseException | IllegalStateException | ClassCastException e) {
            Log.w(TAG, "Could not read the feature defaults from " + assetFileName + ": " + e);
        }
        return result;
    }

    private static Feature parse(JsonObject json) {
        FeatureKey key = json.has("key") ? FeatureKey.fromKey(json.get("key").getAsString()) : null;
        if (key == null) {
            Log.w(TAG, "Skipping unknown feature " + json.get("key"));
            return null;
        }
        String title = json.has("title") ? json.get("title").getAsString() : key.getKey();
        Map<AppEnv, Boolean> enabled = new EnumMap<>(AppEnv.class);
        JsonElement value = json.get("enabled");
        for (AppEnv env : AppEnv.values()) {
            if (value == null || value.isJsonNull()) {
                enabled.put(env, false);
            } else if (value.isJsonObject()) {
                JsonElement perEnv = value.getAsJsonObject().get(env.name().toLowerCase(Locale.US));
                enabled.put(env, perEnv != null && !perEnv.isJsonNull() && perEnv.getAsBoolean());
            } else {
                enabled.put(env, value.getAsBoolean());
            }
        }
        return new Feature(key, title, enabled);
    }

    /** One feature of the asset: its key, its title for people, and its default per environment. */
    public static final class Feature {
        private final FeatureKey key;
        private final String title;
        private final Map<AppEnv, Boolean> enabled;

        Feature(FeatureKey key, String title, Map<AppEnv, Boolean> enabled) {
            this.key = key;
            this.title = title;
            this.enabled = enabled;
        }

        public FeatureKey getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public boolean isEnabledIn(AppEnv env) {
            Boolean value = enabled.get(env);
            return value != null && value;
        }
    }
}
