/*
 * Holds typed references to the views of a dealer contact sheet whose root is a LinearLayout.
 * These include three sets of frame, icon, text and description views named One, Two and Three.
 * Both inflate overloads inflate the layout and hand its root to bind. bind can also be called on
 * a sheet that was inflated as part of a larger layout, as the bottom-sheets container does. bind
 * checks each required id in a fixed order and builds an instance only from a complete set.
 * Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one contact_dealer_modal_layout: the dealer sheet of
 * ContactSellerBottomSheetsContainerView, with its close button.
 */
public final class ContactDealerModalLayoutBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callButton;

  /**
   * The id is spelled closebutton with a lower-case b, and the seller sheet looks up an id with
   * the same name. Each binding searches only under the root it was given, so the two sheets never
   * pick up each other's close view.
   */
  @NonNull
  public final ImageView closebutton;

  @NonNull
  public final Button emailButton;

  /**
   * Each frame container is required here, yet its icon, text and description are looked up from
   * the sheet root, not from inside this frame.
   */
  @NonNull
  public final RelativeLayout frameOne;

  @NonNull
  public final TextView frameOneDescription;

  @NonNull
  public final ImageView frameOneIcon;

  @NonNull
  public final TextView frameOneText;

  @NonNull
  public final RelativeLayout frameThree;

  @NonNull
  public final TextView frameThreeDescription;

  @NonNull
  public final ImageView frameThreeIcon;

  @NonNull
  public final TextView frameThreeText;

  @NonNull
  public final RelativeLayout frameTwo;

  @NonNull
  public final TextView frameTwoDescription;

  @NonNull
  public final ImageView frameTwoIcon;

  @NonNull
  public final TextView frameTwoText;

  /**
   * A LinearLayout section looked up like the others; bind fails if it is absent, just as it does
   * for the buttons.
   */
  @NonNull
  public final LinearLayout otherWaysSection;

  /**
   * Parameters follow alphabetical id order, which is why frameThree comes before frameTwo. The
   * call in bind must keep this exact order, because the three frames' views share types and a
   * swap would still compile.
   */
  private ContactDealerModalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button callButton, @NonNull ImageView closebutton, @NonNull Button emailButton,
      @NonNull RelativeLayout frameOne, @NonNull TextView frameOneDescription,
      @NonNull ImageView frameOneIcon, @NonNull TextView frameOneText,
      @NonNull RelativeLayout frameThree, @NonNull TextView frameThreeDescription,
      @NonNull ImageView frameThreeIcon, @NonNull TextView frameThreeText,
      @NonNull RelativeLayout frameTwo, @NonNull TextView frameTwoDescription,
      @NonNull ImageView frameTwoIcon, @NonNull TextView frameTwoText,
      @NonNull LinearLayout otherWaysSection) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.closebutton = closebutton;
    this.emailButton = emailButton;
    this.frameOne = frameOne;
    this.frameOneDescription = frameOneDescription;
    this.frameOneIcon = frameOneIcon;
    this.frameOneText = frameOneText;
    this.frameThree = frameThree;
    this.frameThreeDescription = frameThreeDescription;
    this.frameThreeIcon = frameThreeIcon;
    this.frameThreeText = frameThreeText;
    this.frameTwo = frameTwo;
    this.frameTwoDescription = frameTwoDescription;
    this.frameTwoIcon = frameTwoIcon;
    this.frameTwoText = frameTwoText;
    this.otherWaysSection = otherWaysSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDealerModalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; add it to a container
    // afterwards if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDealerModalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches. Attaching there would return the parent, and bind needs the
    // sheet's own root.
    View root = inflater.inflate(R.layout.contact_dealer_modal_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDealerModalLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // A single break from any lookup skips the constructor call. If the layout declares a view
    // under one of these ids with an incompatible type, the generic lookup fails at the assignment
    // with a ClassCastException instead of breaking.
    missingId: {
      id = R.id.callButton;
      // Nothing after a failed lookup is searched. A sheet missing both callButton and
      // otherWaysSection reports only callButton.
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.closebutton;
      ImageView closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      // The frames are checked in One, Three, Two order, so when several frame views are missing,
      // a view from frameOne is the one reported.
      id = R.id.frameOne;
      RelativeLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frameOneDescription;
      TextView frameOneDescription = ViewBindings.findChildViewById(rootView, id);
      if (frameOneDescription == null) {
        break missingId;
      }

      id = R.id.frameOneIcon;
      ImageView frameOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameOneIcon == null) {
        break missingId;
      }

      id = R.id.frameOneText;
      TextView frameOneText = ViewBindings.findChildViewById(rootView, id);
      if (frameOneText == null) {
        break missingId;
      }

      id = R.id.frameThree;
      RelativeLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frameThreeDescription;
      TextView frameThreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (frameThreeDescription == null) {
        break missingId;
      }

      id = R.id.frameThreeIcon;
      ImageView frameThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameThreeIcon == null) {
        break missingId;
      }

      id = R.id.frameThreeText;
      TextView frameThreeText = ViewBindings.findChildViewById(rootView, id);
      if (frameThreeText == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      RelativeLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frameTwoDescription;
      TextView frameTwoDescription = ViewBindings.findChildViewById(rootView, id);
      if (frameTwoDescription == null) {
        break missingId;
      }

      id = R.id.frameTwoIcon;
      ImageView frameTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameTwoIcon == null) {
        break missingId;
      }

      id = R.id.frameTwoText;
      TextView frameTwoText = ViewBindings.findChildViewById(rootView, id);
      if (frameTwoText == null) {
        break missingId;
      }

      id = R.id.otherWaysSection;
      LinearLayout otherWaysSection = ViewBindings.findChildViewById(rootView, id);
      if (otherWaysSection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all sixteen children are found. A root of
      // another type raises a ClassCastException rather than a missing-view error.
      return new ContactDealerModalLayoutBinding((LinearLayout) rootView, callButton, closebutton,
          emailButton, frameOne, frameOneDescription, frameOneIcon, frameOneText, frameThree,
          frameThreeDescription, frameThreeIcon, frameThreeText, frameTwo, frameTwoDescription,
          frameTwoIcon, frameTwoText, otherWaysSection);
    }
    // Example: if closebutton is the first absent id, id still holds R.id.closebutton when the
    // break lands here, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
