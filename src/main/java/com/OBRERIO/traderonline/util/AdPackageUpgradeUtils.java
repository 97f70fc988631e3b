package com.OBRERIO.traderonline.util;

import android.app.Activity;

import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.ui.paa.PaaLandingActivity;

/**
 * Upgrades or renews the ad package of one of the user's listings. Packages are bought on the
 * website (the realm's "mytrader_listing_upgrade_url", a format taking the listing id), so this
 * asks the user to continue there, the same way the listings adapter does in the website flow.
 */
public class AdPackageUpgradeUtils {

  private static final String UPGRADE_URL_NAME = "mytrader_listing_upgrade_url";

  private final Activity activity;

  public AdPackageUpgradeUtils(Activity activity) {
    this.activity = activity;
  }

  /**
   * Offers the website page that upgrades listing's package, or renews it when renew is true.
   * Does nothing when the realm has no upgrade page.
   */
  public void upgradeAdPackage(MyListing listing, boolean renew) {
    String url = upgradeUrl(listing.getId());
    if (url == null || activity.isFinishing()) {
      return;
    }
    new PaaLandingActivity.PaaRedirectDialog(activity, url, renew
        ? PaaLandingActivity.MYT_RENEW_LISTING_DESTINATION
        : PaaLandingActivity.MYT_UPGRADE_LISTING_DESTINATION);
  }

  /** The upgrade page of the listing (on the dev site in dev builds), or null without one. */
  String upgradeUrl(String listingId) {
    ResUtil resUtil = ResUtil.getInstance();
    int urlId = resUtil.getIdentifier(UPGRADE_URL_NAME, "string", resUtil.getPackageName());
    if (urlId == 0) {
      return null;
    }
    String url = resUtil.getString(urlId, listingId);
    if (BuildConfigUtils.isDevEnvironment()) {
      url = url.replace("www", "qa.dev");
    }
    return url;
  }
}
