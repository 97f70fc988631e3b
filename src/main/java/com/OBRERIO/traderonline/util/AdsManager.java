package com.OBRERIO.traderonline.util;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the ad unit ids and requests of the ad slots shown among the search results. The slot
 * index ("1", "2"...) picks the unit and the "pos" targeting; the search supplies the other keys.
 */
@Singleton
public class AdsManager {

    @Inject
    public AdsManager() {
    }

    /** The ad unit of the slot, e.g. ".../srp_incontent2" for index "2". */
    public String buildAdUnitId(String adIndex) {
        return ResUtil.getInstance().getString(R.string.srp_ad_unit_prefix) + adIndex;
    }

    /**
     * The request of the slot, targeted at what the search asks for. Empty or missing search
     * values are left out.
     */
    public AdManagerAdRequest buildRequest(VehicleSearchQuery search, String adIndex) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", "incontent" + adIndex)
                .addCustomTargeting("app", "android");
        if (search != null) {
            addList(builder, "make", search.getMakes());
            addList(builder, "model", search.getModels());
            addList(builder, "type", search.getClasses());
            addList(builder, "category", search.getCategories());
            addValue(builder, "condition", search.getCondition());
            addValue(builder, "zip", search.getZipcode());
            addValue(builder, "keyword", search.getKeywords());
        }
        return builder.build();
    }

    private static void addList(AdManagerAdRequest.Builder builder, String key, List<String> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        // Same form as the detail page's targeting: lowercase, spaces as underscores; several
        // values go as one comma-separated value.
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(StringUtils.replaceSpacesWithUnderscores(value).toLowerCase());
            }
        }
        if (joined.length() > 0) {
            builder.addCustomTargeting(key, joined.toString());
        }
    }

    private static void addValue(AdManagerAdRequest.Builder builder, String key, String value) {
        if (value != null && !value.isEmpty()) {
            builder.addCustomTargeting(key, value);
        }
    }
}
