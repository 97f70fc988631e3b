/*
 * Turns an activity_email_leads view tree into one object with typed references to its back arrow,
 * refresh wrapper, included listing header, lead list and progress bar. Both inflate overloads end
 * in bind. bind looks each view up by id in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find. Callers then reach the views through
 * the final fields, and nothing is looked up again after bind returns.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds activity_email_leads: the listing's header, and its leads in a pull-to-refresh list.
 */
public final class ActivityEmailLeadsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final SwipeRefreshLayout contentView;

  /**
   * Not a view but the binding of the included header layout, so the header's children are reached
   * through this field's own members.
   */
  @NonNull
  public final ComponentPaaEditListingHeaderBinding editListingHeaderLayout;

  @NonNull
  public final RecyclerView emailLeadsSection;

  @NonNull
  public final ProgressBar loadingView;

  private ActivityEmailLeadsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow,
      @NonNull SwipeRefreshLayout contentView,
      @NonNull ComponentPaaEditListingHeaderBinding editListingHeaderLayout,
      @NonNull RecyclerView emailLeadsSection, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.contentView = contentView;
    this.editListingHeaderLayout = editListingHeaderLayout;
    this.emailLeadsSection = emailLeadsSection;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, if given, only supplies layout
    // params. Attaching happens by hand below, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_email_leads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLeadsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.contentView;
      SwipeRefreshLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.editListingHeaderLayout;
      View editListingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (editListingHeaderLayout == null) {
        break missingId;
      }
      // The include is wrapped in its own binding as soon as it is found, before the remaining
      // lookups run.
      ComponentPaaEditListingHeaderBinding binding_editListingHeaderLayout = ComponentPaaEditListingHeaderBinding.bind(editListingHeaderLayout);

      id = R.id.emailLeadsSection;
      RecyclerView emailLeadsSection = ViewBindings.findChildViewById(rootView, id);
      if (emailLeadsSection == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityEmailLeadsBinding((LinearLayout) rootView, backArrow, contentView,
          binding_editListingHeaderLayout, emailLeadsSection, loadingView);
    }
    // Reached only through a break; getResourceName turns the stored int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
