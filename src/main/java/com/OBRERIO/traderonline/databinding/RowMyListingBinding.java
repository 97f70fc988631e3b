/*
 * Gives callers typed, final references to the views of one my-listing row: the root plus twenty
 * looked-up children. inflate builds the row from R.layout.row_my_listing and passes its root to
 * bind. bind casts the root, then resolves each child ID in a fixed order and stops at the first
 * absent one, turning that ID into a resource name for a NullPointerException. The private
 * constructor runs only when all twenty are found, so no field of a built binding is null.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.OBRERIO.traderonline.R;

/**
 * Binds one row_my_listing.
 */
public final class RowMyListingBinding implements ViewBinding {
  /**
   * Same object as listingFrame; both come from casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind fills this with the root, so it aliases getRoot(), and changing it
   * changes the whole row.
   */
  @NonNull
  public final LinearLayout listingFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final LinearLayout leads;

  @NonNull
  public final TextView views;

  @NonNull
  public final TextView photos;

  @NonNull
  public final TextView videos;

  @NonNull
  public final TextView emails;

  @NonNull
  public final LinearLayout editButtonWrapper;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final LinearLayout upgradeWrapper;

  @NonNull
  public final LinearLayout renewButtonWrapper;

  @NonNull
  public final TextView renewButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView vinReportButton;

  @NonNull
  public final TextView viewListingIcon;

  /**
   * Argument order must match the order in bind's final call. Swapping two views of the same type,
   * such as two TextViews, would compile but bind the wrong widget.
   */
  private RowMyListingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listingFrame, @NonNull ImageView imageView, @NonNull TextView title, @NonNull TextView price, @NonNull TextView status, @NonNull TextView packageName, @NonNull TextView dateText, @NonNull TextView daysLeft, @NonNull LinearLayout leads, @NonNull TextView views, @NonNull TextView photos, @NonNull TextView videos, @NonNull TextView emails, @NonNull LinearLayout editButtonWrapper, @NonNull TextView editButton, @NonNull LinearLayout upgradeWrapper, @NonNull LinearLayout renewButtonWrapper, @NonNull TextView renewButton, @NonNull TextView deleteButton, @NonNull TextView vinReportButton, @NonNull TextView viewListingIcon) {
    this.rootView = rootView;
    this.listingFrame = listingFrame;
    this.imageView = imageView;
    this.title = title;
    this.price = price;
    this.status = status;
    this.packageName = packageName;
    this.dateText = dateText;
    this.daysLeft = daysLeft;
    this.leads = leads;
    this.views = views;
    this.photos = photos;
    this.videos = videos;
    this.emails = emails;
    this.editButtonWrapper = editButtonWrapper;
    this.editButton = editButton;
    this.upgradeWrapper = upgradeWrapper;
    this.renewButtonWrapper = renewButtonWrapper;
    this.renewButton = renewButton;
    this.deleteButton = deleteButton;
    this.vinReportButton = vinReportButton;
    this.viewListingIcon = viewListingIcon;
  }

  /**
   * Returns the LinearLayout root, narrowed from ViewBinding's View type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated on its own and not attached.
   */
  @NonNull
  public static RowMyListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so inflate returns the row root rather than the parent, then
   * adds it by hand when asked. attachToParent true requires a non-null parent, or addView fails.
   */
  @NonNull
  public static RowMyListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_my_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyListingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // listingFrame is the root itself rather than a lookup.
      LinearLayout listingFrame = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.daysLeft;
      TextView daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (daysLeft == null) {
        break missingId;
      }

      // leads is a LinearLayout, unlike the TextView counters after it. findChildViewById is
      // generic, so a wrong declared type here would surface as ClassCastException, not as a
      // missing ID.
      id = R.id.leads;
      LinearLayout leads = ViewBindings.findChildViewById(rootView, id);
      if (leads == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.photos;
      TextView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.videos;
      TextView videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      id = R.id.emails;
      TextView emails = ViewBindings.findChildViewById(rootView, id);
      if (emails == null) {
        break missingId;
      }

      // editButtonWrapper is checked before editButton, so if both are missing the message names
      // the wrapper.
      id = R.id.editButtonWrapper;
      LinearLayout editButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (editButtonWrapper == null) {
        break missingId;
      }

      id = R.id.editButton;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.upgradeWrapper;
      LinearLayout upgradeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (upgradeWrapper == null) {
        break missingId;
      }

      id = R.id.renewButtonWrapper;
      LinearLayout renewButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (renewButtonWrapper == null) {
        break missingId;
      }

      id = R.id.renewButton;
      TextView renewButton = ViewBindings.findChildViewById(rootView, id);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.vinReportButton;
      TextView vinReportButton = ViewBindings.findChildViewById(rootView, id);
      if (vinReportButton == null) {
        break missingId;
      }

      id = R.id.viewListingIcon;
      TextView viewListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewListingIcon == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. rootView is cast again here even though
      // listingFrame already holds the cast root; both give the same reference.
      return new RowMyListingBinding((LinearLayout) rootView, listingFrame, imageView, title, price, status, packageName, dateText, daysLeft, leads, views, photos, videos, emails, editButtonWrapper, editButton, upgradeWrapper, renewButtonWrapper, renewButton, deleteButton, vinReportButton, viewListingIcon);
    }
    // Example: if imageView through emails are found but editButtonWrapper is absent, id holds
    // R.id.editButtonWrapper. The exception then reads Missing required view with ID: followed by
    // a name of the form package:id/editButtonWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
