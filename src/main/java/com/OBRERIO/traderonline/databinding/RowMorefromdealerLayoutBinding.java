/*
 * Wraps one inflated more-from-dealer row, giving typed access to its ProgressBar, two TextViews
 * and ImageView. inflate produces the view, and bind resolves the four children by ID in
 * declaration order, throwing on the first missing one. The constructor then stores them in final
 * fields, so an instance never holds a null view.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Instances exist only through bind, reached through either inflate overload or called directly on
 * a view inflated elsewhere from the same layout.
 */
public final class RowMorefromdealerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final TextView priceMileage;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView yearMakeModel;

  private RowMorefromdealerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingIcon, @NonNull TextView priceMileage, @NonNull ImageView thumbnail, @NonNull TextView yearMakeModel) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.priceMileage = priceMileage;
    this.thumbnail = thumbnail;
    this.yearMakeModel = yearMakeModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorefromdealerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while attaching later lets the root take layout params suited to
   * parent without being added twice. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static RowMorefromdealerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_morefromdealer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorefromdealerLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.priceMileage;
      TextView priceMileage = ViewBindings.findChildViewById(rootView, id);
      if (priceMileage == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.yearMakeModel;
      TextView yearMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (yearMakeModel == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the LinearLayout cast holds only if
      // the layout's root element is one.
      return new RowMorefromdealerLayoutBinding((LinearLayout) rootView, loadingIcon, priceMileage, thumbnail, yearMakeModel);
    }
    // getResourceName turns the saved int ID back into its full resource name for the message. For
    // example, if only loadingIcon was found, the name has the form package:id/priceMileage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
