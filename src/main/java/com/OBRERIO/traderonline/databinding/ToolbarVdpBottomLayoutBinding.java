/*
 * Binds toolbar_vdp_bottom_layout, a LinearLayout root holding price texts, an info image and a
 * contact button. inflate ends in bind. bind looks up the seven children by id in a fixed order
 * and throws a NullPointerException naming the first one absent. Only then does bind cast the root
 * and build the instance, so every field is non-null in any instance that exists.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds toolbar_vdp_bottom_layout.
 */
public final class ToolbarVdpBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a Button, so callers set a listener on it directly without a cast.
   */
  @NonNull
  public final ImageView buttonInfo;

  @NonNull
  public final TextView droppedPrice;

  @NonNull
  public final TextView estimatePaymentValue;

  @NonNull
  public final TextView msrpLabel;

  @NonNull
  public final TextView priceAsterisk;

  @NonNull
  public final Button vdpContactButton;

  /**
   * Looked up last in bind, so it is named in the message only when all six earlier views were
   * found.
   */
  @NonNull
  public final TextView vdpPrice;

  /**
   * Stores references only; bind checks each one before calling it.
   */
  private ToolbarVdpBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonInfo, @NonNull TextView droppedPrice,
      @NonNull TextView estimatePaymentValue, @NonNull TextView msrpLabel,
      @NonNull TextView priceAsterisk, @NonNull Button vdpContactButton,
      @NonNull TextView vdpPrice) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.droppedPrice = droppedPrice;
    this.estimatePaymentValue = estimatePaymentValue;
    this.msrpLabel = msrpLabel;
    this.priceAsterisk = priceAsterisk;
    this.vdpContactButton = vdpContactButton;
    this.vdpPrice = vdpPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarVdpBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarVdpBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView attaches only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_vdp_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarVdpBottomLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Example: if droppedPrice and msrpLabel are both absent, the check for droppedPrice comes
      // first, so the exception names droppedPrice.
      id = R.id.buttonInfo;
      ImageView buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.droppedPrice;
      TextView droppedPrice = ViewBindings.findChildViewById(rootView, id);
      if (droppedPrice == null) {
        break missingId;
      }

      id = R.id.estimatePaymentValue;
      TextView estimatePaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (estimatePaymentValue == null) {
        break missingId;
      }

      id = R.id.msrpLabel;
      TextView msrpLabel = ViewBindings.findChildViewById(rootView, id);
      if (msrpLabel == null) {
        break missingId;
      }

      id = R.id.priceAsterisk;
      TextView priceAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (priceAsterisk == null) {
        break missingId;
      }

      id = R.id.vdpContactButton;
      Button vdpContactButton = ViewBindings.findChildViewById(rootView, id);
      if (vdpContactButton == null) {
        break missingId;
      }

      id = R.id.vdpPrice;
      TextView vdpPrice = ViewBindings.findChildViewById(rootView, id);
      if (vdpPrice == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root throws ClassCastException after all
      // lookups pass.
      return new ToolbarVdpBottomLayoutBinding((LinearLayout) rootView, buttonInfo, droppedPrice,
          estimatePaymentValue, msrpLabel, priceAsterisk, vdpContactButton, vdpPrice);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
