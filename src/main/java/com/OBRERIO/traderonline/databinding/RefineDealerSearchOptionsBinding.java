/*
 * Holds typed views for refine_dealer_search_options: an apply Button, a Spinner and the
 * LinearLayout classSpinnerFrame, all under a LinearLayout root. inflate creates the tree and
 * delegates to bind. bind's lookups either all succeed or end in a NullPointerException naming the
 * first missing id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one refine_dealer_search_options: the class choice and the apply button.
 */
public final class RefineDealerSearchOptionsBinding implements ViewBinding {
  /**
   * The root LinearLayout. classSpinnerFrame has the same class but is a separate child found by
   * id, not this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyRefineButton;

  /**
   * No adapter or selection listener is set here, so the spinner's entries and change handling are
   * supplied outside this binding.
   */
  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final LinearLayout classSpinnerFrame;

  private RefineDealerSearchOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyRefineButton, @NonNull Spinner classSpinner,
      @NonNull LinearLayout classSpinnerFrame) {
    this.rootView = rootView;
    this.applyRefineButton = applyRefineButton;
    this.classSpinner = classSpinner;
    this.classSpinnerFrame = classSpinnerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefineDealerSearchOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefineDealerSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned View as the inflated root,
    // which is the view bind needs to search from.
    View root = inflater.inflate(R.layout.refine_dealer_search_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefineDealerSearchOptionsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    missingId: {
      id = R.id.applyRefineButton;
      Button applyRefineButton = ViewBindings.findChildViewById(rootView, id);
      if (applyRefineButton == null) {
        break missingId;
      }

      id = R.id.classSpinner;
      Spinner classSpinner = ViewBindings.findChildViewById(rootView, id);
      if (classSpinner == null) {
        break missingId;
      }

      id = R.id.classSpinnerFrame;
      LinearLayout classSpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (classSpinnerFrame == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so an absent child is reported
      // before a wrong root class would be.
      return new RefineDealerSearchOptionsBinding((LinearLayout) rootView, applyRefineButton,
          classSpinner, classSpinnerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
