/*
 * Wraps the component_srp_badges layout, a LinearLayout root holding four CardView badge wrappers,
 * in one object of typed view references. Both inflate overloads end in bind, which checks the
 * four cards in a fixed order. It either builds the binding through the private constructor or
 * throws NullPointerException naming the first card it did not find.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_srp_badges, the badges of a listing card.
 */
public final class ComponentSrpBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other three cards, this is set once by the constructor and is never null on a built
   * binding. bind throws before constructing whenever any lookup fails.
   */
  @NonNull
  public final CardView historyReportBadgeWrapper;

  @NonNull
  public final CardView newlyListedBadgeWrapper;

  @NonNull
  public final CardView priceReducedBadgeWrapper;

  @NonNull
  public final CardView willingToNegotiateBadgeWrapper;

  private ComponentSrpBadgesBinding(@NonNull LinearLayout rootView, @NonNull CardView historyReportBadgeWrapper, @NonNull CardView newlyListedBadgeWrapper, @NonNull CardView priceReducedBadgeWrapper, @NonNull CardView willingToNegotiateBadgeWrapper) {
    this.rootView = rootView;
    this.historyReportBadgeWrapper = historyReportBadgeWrapper;
    this.newlyListedBadgeWrapper = newlyListedBadgeWrapper;
    this.priceReducedBadgeWrapper = priceReducedBadgeWrapper;
    this.willingToNegotiateBadgeWrapper = willingToNegotiateBadgeWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSrpBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSrpBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root comes back instead of the parent. Attaching is done
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.component_srp_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSrpBadgesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.historyReportBadgeWrapper;
      CardView historyReportBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (historyReportBadgeWrapper == null) {
        break missingId;
      }

      id = R.id.newlyListedBadgeWrapper;
      CardView newlyListedBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newlyListedBadgeWrapper == null) {
        break missingId;
      }

      // Example: a layout with the first two cards but not this one leaves id at
      // R.id.priceReducedBadgeWrapper. The last lookup is skipped and this card is reported.
      id = R.id.priceReducedBadgeWrapper;
      CardView priceReducedBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (priceReducedBadgeWrapper == null) {
        break missingId;
      }

      id = R.id.willingToNegotiateBadgeWrapper;
      CardView willingToNegotiateBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (willingToNegotiateBadgeWrapper == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // four lookups succeeded.
      return new ComponentSrpBadgesBinding((LinearLayout) rootView, historyReportBadgeWrapper, newlyListedBadgeWrapper, priceReducedBadgeWrapper, willingToNegotiateBadgeWrapper);
    }
    // Resolved from the root's resources only on failure, so a successful bind does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
