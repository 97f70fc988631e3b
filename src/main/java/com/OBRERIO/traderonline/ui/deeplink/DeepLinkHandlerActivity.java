package com.OBRERIO.traderonline.ui.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.search.SharedVehicleSearch;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
import com.OBRERIO.traderonline.util.BrowserUtils;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Opens the links of the site in the app, then finishes (it has no screen of its own, and
 * TraderApp never records it as the top Activity). The link (the intent's data) is read by its path,
 * whatever the host (the manifest's intent filter chooses the hosts); for a link of the app's own
 * scheme ({@code scheme://listing/123}) the host counts as the path's first segment:
 * <ul>
 *   <li>{@code /listing/<id>} or {@code /listing/<slug>-<id>}: the listing's details;</li>
 *   <li>{@code /search?...}: the shared search (SharedVehicleSearch reads its parameters);</li>
 *   <li>{@code /place-ad}: placing an ad; {@code /place-ad/confirmation...}: the bought package's
 *   confirmation;</li>
 *   <li>{@code /inbox}: the message inbox;</li>
 *   <li>any other http(s) link: a browser;</li>
 *   <li>no link, another scheme, or a listing link without an id: an error message.</li>
 * </ul>
 * With the bottom-navigation host on (FEATURE_NEW_NAVIGATION), MainNavigationActivity opens the
 * target (extras "deeplink_open" with the {@link DeeplinkTypes} ordinal, and per type the listing
 * id, the link, or the link as data). Without it, listings and searches open their screens
 * directly, a browser opens other pages, and the rest opens the app's start screen.
 */
@AndroidEntryPoint
public class DeepLinkHandlerActivity extends Hilt_DeepLinkHandlerActivity {

    /** The bottom-navigation host; named, so this trampoline does not load it. */
    static final String MAIN_NAVIGATION_ACTIVITY = "com.OBRERIO.traderonline.ui.MainNavigationActivity";
    /** MainNavigationActivity.OPEN_DEEPLINK: the {@link DeeplinkTypes} ordinal. */
    static final String EXTRA_OPEN_DEEPLINK = "deeplink_open";
    /** MainNavigationActivity.EXTERNAL_BROWSER_DEEPLINK: the page to open in a browser. */
    static final String EXTRA_EXTERNAL_BROWSER = "open_external_browser";
    /** The shared-search link, as MainNavigationActivity and VehicleSearchActivity read it. */
    static final String EXTRA_URI = "ExtraUri";

    private static final String LISTING = "listing";
    private static final String SEARCH = "search";
    private static final String PLACE_AD = "place-ad";
    private static final String CONFIRMATION = "confirmation";
    private static final String INBOX = "inbox";

    @Inject
    VehicleSearchNavigation vehicleSearchNavigation;

    @Inject
    ManagerFeatureToggle managerFeatureToggle;

    @Override
    protected String currentScreenName() {
        return getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        DeeplinkTypes type = typeOf(link);
        Intent target = managerFeatureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)
                ? navigationIntent(type, link)
                : legacyIntent(type, link);
        if (target != null) {
            startActivity(target);
        }
        finish();
    }

    /** MainNavigationActivity with the link's type and what that type needs. */
    private Intent navigationIntent(DeeplinkTypes type, Uri link) {
        Intent intent = new Intent().setClassName(this, MAIN_NAVIGATION_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_OPEN_DEEPLINK, type.ordinal());
        switch (type) {
            case VEHICLE_DETAIL:
                intent.putExtra(VehicleDetailsActivity.EXTRA_VEHICLE_ID, vehicleIdOf(link));
                break;
            case VEHICLE_SEARCH:
                intent.putExtra(EXTRA_URI, link);
                break;
            case EXTERNAL_BROWSER:
                intent.putExtra(EXTRA_EXTERNAL_BROWSER, link);
                break;
            case PAA_PACKAGE_CONFIRMATION:
                intent.setData(link);
                break;
            default:
                break;
        }
        return intent;
    }

    /** The screen for the link without the bottom-navigation host; null when there is none. */
    private Intent legacyIntent(DeeplinkTypes type, Uri link) {
        switch (type) {
            case VEHICLE_DETAIL:
                return VehicleDetailsActivity.getIntent(this, vehicleIdOf(link));
            case VEHICLE_SEARCH:
                return vehicleSearchNavigation.getLaunchIntent(this, sharedSearchQuery(link));
            case EXTERNAL_BROWSER:
                // The browser app rather than this filter.
                Intent browser = BrowserUtils.getDefaultBrowserIntent(this, link);
                return browser != null ? browser : startScreenIntent();
            case ERROR:
                Toast.makeText(getApplicationContext(), R.string.deeplink_message_error, Toast.LENGTH_LONG).show();
                return startScreenIntent();
            default:
                return startScreenIntent();
        }
    }

    private Intent startScreenIntent() {
        return getPackageManager().getLaunchIntentForPackage(getPackageName());
    }

    /**
     * The search of a shared link, newest first; when the link cannot be read, the newest-first
     * search alone (the error is logged).
     */
    private static VehicleSearchQuery sharedSearchQuery(Uri link) {
        VehicleSearchQuery query = new VehicleSearchQuery.Builder()
                .orderByDescending(VehicleSearchQuery.SortParam.CREATE_DATE).build();
        try {
            return SharedVehicleSearch.buildQueryFromShareUrl(query, link);
        } catch (Exception e) {
            OSUtilities.logFirebaseNonfatalError("Invalid shared search url: " + link, e);
            return query;
        }
    }

    /** What {@code link} leads to (see the class comment). */
    static DeeplinkTypes typeOf(Uri link) {
        if (link == null || link.getScheme() == null) {
            return DeeplinkTypes.ERROR;
        }
        boolean web = isWeb(link);
        List<String> segments = segmentsOf(link);
        String first = segments.isEmpty() ? "" : segments.get(0);
        switch (first) {
            case LISTING:
                return vehicleIdOf(link) > 0 ? DeeplinkTypes.VEHICLE_DETAIL : DeeplinkTypes.ERROR;
            case SEARCH:
                return DeeplinkTypes.VEHICLE_SEARCH;
            case PLACE_AD:
                return segments.size() > 1 && CONFIRMATION.equals(segments.get(1))
                        ? DeeplinkTypes.PAA_PACKAGE_CONFIRMATION : DeeplinkTypes.PLACE_AD_SCREEN;
            case INBOX:
                return DeeplinkTypes.INBOX;
            default:
                return web && link.getHost() != null ? DeeplinkTypes.EXTERNAL_BROWSER : DeeplinkTypes.ERROR;
        }
    }

    /**
     * The listing id of a listing link: the digits that end the segment after "listing"
     * ("/listing/2019-sea-ray-240-123456" gives 123456); 0 when there are none.
     */
    static long vehicleIdOf(Uri link) {
        List<String> segments = link == null ? new ArrayList<>() : segmentsOf(link);
        if (segments.size() < 2 || !LISTING.equals(segments.get(0))) {
            return 0;
        }
        String segment = segments.get(1);
        int start = segment.length();
        while (start > 0 && Character.isDigit(segment.charAt(start - 1))) {
            start--;
        }
        // Up to 18 digits always fit in a long.
        if (start == segment.length() || segment.length() - start > 18) {
            return 0;
        }
        return Long.parseLong(segment.substring(start));
    }

    private static boolean isWeb(Uri link) {
        String scheme = link.getScheme().toLowerCase(Locale.ROOT);
        return scheme.equals("http") || scheme.equals("https");
    }

    /** The path's segments in lower case; for the app's own scheme the host comes first. */
    private static List<String> segmentsOf(Uri link) {
        List<String> segments = new ArrayList<>();
        if (link.getScheme() != null && !isWeb(link) && link.getHost() != null) {
            segments.add(link.getHost().toLowerCase(Locale.ROOT));
        }
        for (String segment : link.getPathSegments()) {
            segments.add(segment.toLowerCase(Locale.ROOT));
        }
        return segments;
    }
}
