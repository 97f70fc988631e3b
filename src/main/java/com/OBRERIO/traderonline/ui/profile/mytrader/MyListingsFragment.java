package com.OBRERIO.traderonline.ui.profile.mytrader;

/**
 * The intent extras of the user's-listings flow, named after the listings fragment that first
 * defined them (the list itself is now MyListingsMVIFragment). The edit, photo, email-lead and
 * place-an-ad screens read them.
 */
public final class MyListingsFragment {

  /** The id of the listing to edit or whose leads to show. */
  public static final String MY_LISTING_ID = "myListingId";

  /** The year, make and model shown over the listing's email leads. */
  public static final String LISTING_TITLE = "listingTitle";

  /** The listing's thumbnail url. */
  public static final String THUMB_URL = "thumbUrl";

  /** The listing's detail page url. */
  public static final String LISTING_AD_DETAIL_URL = "listingAdDetailUrl";

  /** "yes" when a draft is reopened to finish it. */
  public static final String RESUME_EDIT = "resumeEdit";

  /** True when the edit was opened from the bottom-navigation host (no new listings screen). */
  public static final String FROM_NEW_NAVIGATION = "fromNewNavigation";

  private MyListingsFragment() {
  }
}
