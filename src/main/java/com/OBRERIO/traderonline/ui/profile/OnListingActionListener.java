package com.OBRERIO.traderonline.ui.profile;

import com.OBRERIO.traderonline.data.model.MyListing;

/**
 * The actions of a row of the user's listings (MyListingsAdapter).
 */
public interface OnListingActionListener {

  /** Opens the listing for editing (drafts resume the place-an-ad flow). */
  void editListing(MyListing listing);

  /** Asks to delete the listing shown at position. */
  void deleteListing(int position, MyListing listing);

  /** Upgrades or renews the package of the listing shown at position. */
  void upgradeListing(int position);

  /** Shows the email leads the listing received. */
  void showEmails(MyListing listing);

  /** Opens the listing's detail page. */
  void loadMyListing(MyListing listing);

  /** Opens a vehicle history report page. */
  void showVinReport(String vinUrl);
}
