package com.OBRERIO.traderonline.ui.deeplink;

/**
 * What a link opened in the app leads to. DeepLinkHandlerActivity hands the type to
 * MainNavigationActivity as its ordinal (extra "deeplink_open"), so the order of the constants is
 * part of that hand-over: both sides must come from the same build.
 */
public enum DeeplinkTypes {
    /** A listing's details; the id goes along as VehicleDetailsActivity.EXTRA_VEHICLE_ID. */
    VEHICLE_DETAIL,
    /** A shared search; the link goes along as the "ExtraUri" extra. */
    VEHICLE_SEARCH,
    /** The place-an-ad screen. */
    PLACE_AD_SCREEN,
    /** The confirmation of a bought ad package; the link goes along as the intent's data. */
    PAA_PACKAGE_CONFIRMATION,
    /** The message inbox. */
    INBOX,
    /** A page of the site the app has no screen for, opened in a browser. */
    EXTERNAL_BROWSER,
    /** A link the app cannot open (no link, or a listing link without an id). */
    ERROR
}
