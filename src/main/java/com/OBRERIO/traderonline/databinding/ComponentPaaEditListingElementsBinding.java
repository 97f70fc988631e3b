/*
 * Binds component_paa_edit_listing_elements: five views found by id, plus a nested
 * PaaAdditionalDetailsBinding built on the view with id additonalDetailsLayout. bind checks each
 * id in turn and builds the nested binding as soon as its root is found. It constructs this
 * binding only after every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_paa_edit_listing_elements.
 */
public final class ComponentPaaEditListingElementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of a nested layout rather than a view; its root is the view found under
   * R.id.additonalDetailsLayout.
   */
  @NonNull
  public final PaaAdditionalDetailsBinding additonalDetailsLayout;

  @NonNull
  public final TextView counter;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView dollarSign;

  @NonNull
  public final EditText price;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private ComponentPaaEditListingElementsBinding(@NonNull LinearLayout rootView,
      @NonNull PaaAdditionalDetailsBinding additonalDetailsLayout, @NonNull TextView counter,
      @NonNull EditText description, @NonNull TextView descriptionHeader,
      @NonNull TextView dollarSign, @NonNull EditText price) {
    this.rootView = rootView;
    this.additonalDetailsLayout = additonalDetailsLayout;
    this.counter = counter;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.dollarSign = dollarSign;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaEditListingElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaEditListingElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is what comes back because attachToRoot is false; parent must exist if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.component_paa_edit_listing_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaEditListingElementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additonalDetailsLayout;
      // Typed as plain View, since its concrete class matters only to the nested binding.
      View additonalDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additonalDetailsLayout == null) {
        break missingId;
      }
      // Built before counter and the later views are checked, so anything this call throws arrives
      // ahead of a missing-id error for those views.
      PaaAdditionalDetailsBinding binding_additonalDetailsLayout = PaaAdditionalDetailsBinding.bind(additonalDetailsLayout);

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionHeader;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.dollarSign;
      TextView dollarSign = ViewBindings.findChildViewById(rootView, id);
      if (dollarSign == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Needs rootView to be a LinearLayout, or the cast throws ClassCastException.
      return new ComponentPaaEditListingElementsBinding((LinearLayout) rootView,
          binding_additonalDetailsLayout, counter, description, descriptionHeader, dollarSign,
          price);
    }
    // If counter were absent, id would still be R.id.counter and the message would end in
    // id/counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
