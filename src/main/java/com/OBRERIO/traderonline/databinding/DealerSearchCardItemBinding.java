/*
 * Gives typed, null-checked access to the views of the dealer card layout. Callers get an instance
 * from inflate, which inflates the layout and passes its root to bind, or they call bind directly
 * on a root they already inflated. bind finds seven child views by id and either builds the
 * binding or throws. The root must be a CardView, since bind casts it. All references are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one dealer_search_card_item, the dealer card of the dealer search, the saved dealers and the
 * home screen's dealer row.
 */
public final class DealerSearchCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addressAndDistance;

  @NonNull
  public final TextView dealerListings;

  @NonNull
  public final TextView dealershipName;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView savedListingIcon;

  @NonNull
  public final LinearLayout textBody;

  @NonNull
  public final ImageView thumbnail;

  private DealerSearchCardItemBinding(@NonNull CardView rootView,
      @NonNull TextView addressAndDistance, @NonNull TextView dealerListings,
      @NonNull TextView dealershipName, @NonNull FrameLayout imageFrame,
      @NonNull ImageView savedListingIcon, @NonNull LinearLayout textBody,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.addressAndDistance = addressAndDistance;
    this.dealerListings = dealerListings;
    this.dealershipName = dealershipName;
    this.imageFrame = imageFrame;
    this.savedListingIcon = savedListingIcon;
    this.textBody = textBody;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerSearchCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in the layout are not applied and the
    // root is left unattached, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerSearchCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for that parent.
    // Attaching is done separately below, so bind always receives the layout's own root; inflating
    // with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.dealer_search_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerSearchCardItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    // Lookups run in a fixed order. If, say, dealerListings and thumbnail were both absent, the
    // break at the second lookup exits first and the exception names dealerListings.
    missingId: {
      id = R.id.addressAndDistance;
      TextView addressAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (addressAndDistance == null) {
        break missingId;
      }

      id = R.id.dealerListings;
      TextView dealerListings = ViewBindings.findChildViewById(rootView, id);
      if (dealerListings == null) {
        break missingId;
      }

      id = R.id.dealershipName;
      TextView dealershipName = ViewBindings.findChildViewById(rootView, id);
      if (dealershipName == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.savedListingIcon;
      ImageView savedListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedListingIcon == null) {
        break missingId;
      }

      id = R.id.textBody;
      LinearLayout textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when all seven
      // children were found.
      return new DealerSearchCardItemBinding((CardView) rootView, addressAndDistance,
          dealerListings, dealershipName, imageFrame, savedListingIcon, textBody, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
