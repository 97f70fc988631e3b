/*
 * Holds typed references to seventeen views of activity_mytrader. They include buttons, text
 * views, frames, a SwipeRefreshLayout, a ListView with a progress bar, and two included layouts
 * wrapped in nested bindings. The fields are not in alphabetical order; the constructor and the
 * lookups in bind follow the same field order. Both inflate overloads route through bind, which
 * returns a complete binding or throws naming the first id it could not find.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.OBRERIO.traderonline.R;

/**
 * Binds one activity_mytrader.
 */
public final class ActivityMytraderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in the lookup order, so a layout missing every view reports signedInAs.
   */
  @NonNull
  public final TextView signedInAs;

  @NonNull
  public final Button accountSettingsActionButton;

  /**
   * Spelled with a lower-case b in button, unlike accountSettingsActionButton. R.id uses the same
   * spelling, so renaming the layout id without this line leaves R.id.myListingsActionbutton
   * undefined and the build fails.
   */
  @NonNull
  public final Button myListingsActionbutton;

  @NonNull
  public final FrameLayout accountSettingsFrame;

  /**
   * Binding of an included form, not a View; accountSettingsFrame is a separate FrameLayout field,
   * and this binding records no nesting between them.
   */
  @NonNull
  public final ComponentAccountSettingsBinding accountSettingsFormLayout;

  @NonNull
  public final FrameLayout myListingsFrame;

  /**
   * Uses the same contentView id as the refresh layout in the email leads binding. Each binding
   * searches only its own root, so the shared id does not clash.
   */
  @NonNull
  public final SwipeRefreshLayout contentView;

  /**
   * A ListView, not a RecyclerView, so any adapter set on it must be a ListAdapter.
   */
  @NonNull
  public final ListView listings;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ComponentCustomerServiceButtonsBinding customerServiceInfoLayout;

  @NonNull
  public final TextView aboutAppname;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView manageData;

  @NonNull
  public final Button actionSignout;

  /**
   * Argument order must match the call at the end of bind. Several neighbours share a type, such
   * as the six TextView parameters near the end, so a swap still compiles.
   */
  private ActivityMytraderBinding(@NonNull LinearLayout rootView, @NonNull TextView signedInAs, @NonNull Button accountSettingsActionButton, @NonNull Button myListingsActionbutton, @NonNull FrameLayout accountSettingsFrame, @NonNull ComponentAccountSettingsBinding accountSettingsFormLayout, @NonNull FrameLayout myListingsFrame, @NonNull SwipeRefreshLayout contentView, @NonNull ListView listings, @NonNull ProgressBar loadingView, @NonNull ComponentCustomerServiceButtonsBinding customerServiceInfoLayout, @NonNull TextView aboutAppname, @NonNull TextView aboutVersion, @NonNull TextView feedback, @NonNull TextView termsOfUse, @NonNull TextView privacyPolicy, @NonNull TextView manageData, @NonNull Button actionSignout) {
    this.rootView = rootView;
    this.signedInAs = signedInAs;
    this.accountSettingsActionButton = accountSettingsActionButton;
    this.myListingsActionbutton = myListingsActionbutton;
    this.accountSettingsFrame = accountSettingsFrame;
    this.accountSettingsFormLayout = accountSettingsFormLayout;
    this.myListingsFrame = myListingsFrame;
    this.contentView = contentView;
    this.listings = listings;
    this.loadingView = loadingView;
    this.customerServiceInfoLayout = customerServiceInfoLayout;
    this.aboutAppname = aboutAppname;
    this.aboutVersion = aboutVersion;
    this.feedback = feedback;
    this.termsOfUse = termsOfUse;
    this.privacyPolicy = privacyPolicy;
    this.manageData = manageData;
    this.actionSignout = actionSignout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytraderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytraderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; addView runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mytrader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytraderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Any break jumps past the constructor call to the error lines, so no partly filled binding is
    // ever created.
    missingId: {
      id = R.id.signedInAs;
      TextView signedInAs = ViewBindings.findChildViewById(rootView, id);
      if (signedInAs == null) {
        break missingId;
      }

      id = R.id.accountSettingsActionButton;
      Button accountSettingsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsActionButton == null) {
        break missingId;
      }

      id = R.id.myListingsActionbutton;
      Button myListingsActionbutton = ViewBindings.findChildViewById(rootView, id);
      if (myListingsActionbutton == null) {
        break missingId;
      }

      id = R.id.accountSettingsFrame;
      FrameLayout accountSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsFrame == null) {
        break missingId;
      }

      id = R.id.accountSettingsFormLayout;
      View accountSettingsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsFormLayout == null) {
        break missingId;
      }
      // Wrapped in its binding before myListingsFrame is looked up; anything the nested bind
      // throws skips the remaining lookups.
      ComponentAccountSettingsBinding binding_accountSettingsFormLayout = ComponentAccountSettingsBinding.bind(accountSettingsFormLayout);

      id = R.id.myListingsFrame;
      FrameLayout myListingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (myListingsFrame == null) {
        break missingId;
      }

      id = R.id.contentView;
      SwipeRefreshLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.listings;
      ListView listings = ViewBindings.findChildViewById(rootView, id);
      if (listings == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.customerServiceInfoLayout;
      View customerServiceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceInfoLayout == null) {
        break missingId;
      }
      ComponentCustomerServiceButtonsBinding binding_customerServiceInfoLayout = ComponentCustomerServiceButtonsBinding.bind(customerServiceInfoLayout);

      id = R.id.aboutAppname;
      TextView aboutAppname = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppname == null) {
        break missingId;
      }

      id = R.id.aboutVersion;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // These three ids are snake case, terms_of_use, privacy_policy and manage_data, while their
      // fields are camel case.
      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.manage_data;
      TextView manageData = ViewBindings.findChildViewById(rootView, id);
      if (manageData == null) {
        break missingId;
      }

      id = R.id.actionSignout;
      Button actionSignout = ViewBindings.findChildViewById(rootView, id);
      if (actionSignout == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups succeeded.
      return new ActivityMytraderBinding((LinearLayout) rootView, signedInAs, accountSettingsActionButton, myListingsActionbutton, accountSettingsFrame, binding_accountSettingsFormLayout, myListingsFrame, contentView, listings, loadingView, binding_customerServiceInfoLayout, aboutAppname, aboutVersion, feedback, termsOfUse, privacyPolicy, manageData, actionSignout);
    }
    // Example: if privacyPolicy is absent, the fourteen lookups before it have completed,
    // including both nested binds. id still holds R.id.privacy_policy, the exception message
    // carries that resource name, and manageData and actionSignout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
