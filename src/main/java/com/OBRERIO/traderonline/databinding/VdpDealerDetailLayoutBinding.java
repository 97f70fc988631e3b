package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds vdp_dealer_detail_layout.
 */
public final class VdpDealerDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactDealerButton;

  @NonNull
  public final TextView dealerDescription;

  @NonNull
  public final ImageView dealerLogo;

  @NonNull
  public final TextView dealerMapAddress;

  @NonNull
  public final TextView dealerWebsite;

  @NonNull
  public final LinearLayout dealerWebsiteContainer;

  @NonNull
  public final TextView dealershipName;

  @NonNull
  public final ImageView loyaltyIcon;

  @NonNull
  public final FrameLayout mapPreviewFrame;

  @NonNull
  public final TextView showMoreDealerDescription;

  private VdpDealerDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactDealerButton, @NonNull TextView dealerDescription,
      @NonNull ImageView dealerLogo, @NonNull TextView dealerMapAddress,
      @NonNull TextView dealerWebsite, @NonNull LinearLayout dealerWebsiteContainer,
      @NonNull TextView dealershipName, @NonNull ImageView loyaltyIcon,
      @NonNull FrameLayout mapPreviewFrame, @NonNull TextView showMoreDealerDescription) {
    this.rootView = rootView;
    this.contactDealerButton = contactDealerButton;
    this.dealerDescription = dealerDescription;
    this.dealerLogo = dealerLogo;
    this.dealerMapAddress = dealerMapAddress;
    this.dealerWebsite = dealerWebsite;
    this.dealerWebsiteContainer = dealerWebsiteContainer;
    this.dealershipName = dealershipName;
    this.loyaltyIcon = loyaltyIcon;
    this.mapPreviewFrame = mapPreviewFrame;
    this.showMoreDealerDescription = showMoreDealerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdpDealerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdpDealerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vdp_dealer_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdpDealerDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactDealerButton;
      Button contactDealerButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDealerButton == null) {
        break missingId;
      }

      id = R.id.dealerDescription;
      TextView dealerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealerDescription == null) {
        break missingId;
      }

      id = R.id.dealerLogo;
      ImageView dealerLogo = ViewBindings.findChildViewById(rootView, id);
      if (dealerLogo == null) {
        break missingId;
      }

      id = R.id.dealerMapAddress;
      TextView dealerMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (dealerMapAddress == null) {
        break missingId;
      }

      id = R.id.dealerWebsite;
      TextView dealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (dealerWebsite == null) {
        break missingId;
      }

      id = R.id.dealerWebsiteContainer;
      LinearLayout dealerWebsiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerWebsiteContainer == null) {
        break missingId;
      }

      id = R.id.dealershipName;
      TextView dealershipName = ViewBindings.findChildViewById(rootView, id);
      if (dealershipName == null) {
        break missingId;
      }

      id = R.id.loyaltyIcon;
      ImageView loyaltyIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyIcon == null) {
        break missingId;
      }

      id = R.id.mapPreviewFrame;
      FrameLayout mapPreviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewFrame == null) {
        break missingId;
      }

      id = R.id.showMoreDealerDescription;
      TextView showMoreDealerDescription = ViewBindings.findChildViewById(rootView, id);
      if (showMoreDealerDescription == null) {
        break missingId;
      }

      return new VdpDealerDetailLayoutBinding((LinearLayout) rootView, contactDealerButton,
          dealerDescription, dealerLogo, dealerMapAddress, dealerWebsite, dealerWebsiteContainer,
          dealershipName, loyaltyIcon, mapPreviewFrame, showMoreDealerDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
