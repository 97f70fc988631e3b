/*
 * Wraps the view tree inflated from R.layout.fragment_profile and exposes each required view as a
 * typed final field, so callers avoid repeated findViewById calls and casts. Both inflate
 * overloads end in bind. bind casts the root to ScrollView and looks up every other view under it
 * in a fixed order. It then either builds the instance through the private constructor or throws,
 * naming the first id it could not find. The root is stored twice, as rootView and
 * profileScrollContainer, and no field changes after construction.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.OBRERIO.traderonline.R;

/**
 * Binds one fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always the same object as profileScrollContainer, because bind passes
   * the one cast root for both arguments.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Always resolves, because it is the root rather than a descendant, so no missing-view error can
   * come from this field.
   */
  @NonNull
  public final ScrollView profileScrollContainer;

  /**
   * Required like the other fields, so any binding that exists guarantees that R.id.loginButton
   * and every other listed id were found at bind time.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final LinearLayout listingsSection;

  @NonNull
  public final TextView listingsSummary;

  @NonNull
  public final LinearLayout sellSection;

  @NonNull
  public final LinearLayout inboxSection;

  @NonNull
  public final LinearLayout inboxContentContainer;

  @NonNull
  public final TextView inboxBadge;

  /**
   * The view with R.id.inbox_shimmer_view must be a ShimmerFrameLayout from the
   * com.facebook.shimmer library. Any other class makes the assignment in bind throw
   * ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final ShimmerFrameLayout inboxShimmerView;

  @NonNull
  public final ProgressBar inboxLoadingIcon;

  @NonNull
  public final TextView accountSettings;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView purchaseHistory;

  @NonNull
  public final TextView manageMyData;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final TextView serverInfo;

  @NonNull
  public final Button switchEnvironmentButton;

  @NonNull
  public final TextView versionInfo;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check; the constructor only stores references.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull ScrollView profileScrollContainer, @NonNull Button loginButton, @NonNull ProgressBar loadingIcon, @NonNull LinearLayout listingsSection, @NonNull TextView listingsSummary, @NonNull LinearLayout sellSection, @NonNull LinearLayout inboxSection, @NonNull LinearLayout inboxContentContainer, @NonNull TextView inboxBadge, @NonNull ShimmerFrameLayout inboxShimmerView, @NonNull ProgressBar inboxLoadingIcon, @NonNull TextView accountSettings, @NonNull TextView notifications, @NonNull TextView purchaseHistory, @NonNull TextView manageMyData, @NonNull TextView help, @NonNull TextView feedback, @NonNull TextView termsOfUse, @NonNull TextView privacyPolicy, @NonNull Button signOutButton, @NonNull TextView serverInfo, @NonNull Button switchEnvironmentButton, @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.profileScrollContainer = profileScrollContainer;
    this.loginButton = loginButton;
    this.loadingIcon = loadingIcon;
    this.listingsSection = listingsSection;
    this.listingsSummary = listingsSummary;
    this.sellSection = sellSection;
    this.inboxSection = inboxSection;
    this.inboxContentContainer = inboxContentContainer;
    this.inboxBadge = inboxBadge;
    this.inboxShimmerView = inboxShimmerView;
    this.inboxLoadingIcon = inboxLoadingIcon;
    this.accountSettings = accountSettings;
    this.notifications = notifications;
    this.purchaseHistory = purchaseHistory;
    this.manageMyData = manageMyData;
    this.help = help;
    this.feedback = feedback;
    this.termsOfUse = termsOfUse;
    this.privacyPolicy = privacyPolicy;
    this.signOutButton = signOutButton;
    this.serverInfo = serverInfo;
    this.switchEnvironmentButton = switchEnvironmentButton;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflater does not apply the root's layout parameters and attaches
   * nothing; the caller must place getRoot into a container itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters suited to
    // the parent while still returning the layout's own root, which is what bind needs. With true
    // it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attachment happens before bind, so if bind then throws, the root has already been added as
    // the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ScrollView first, so a root of any other type throws ClassCastException
   * before any id is looked up.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // A labelled block used as a forward jump: each failed lookup breaks to the error code after
    // it, and only a full set of views reaches the return inside.
    missingId: {
      // profileScrollContainer is the root itself rather than a lookup.
      ScrollView profileScrollContainer = (ScrollView) rootView;

      // findChildViewById searches the root's descendants and casts its generic result to the
      // declared type, so a view with this id but another class throws ClassCastException instead
      // of breaking. Lookup order decides the message when several views are missing: with both
      // loginButton and versionInfo absent, only loginButton is reported.
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // R.id.loadingIcon is also looked up by the sign-in binding, but each binding searches only
      // under its own root; if two descendants here shared the id, the first found in child order
      // would be used.
      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.listings_section;
      LinearLayout listingsSection = ViewBindings.findChildViewById(rootView, id);
      if (listingsSection == null) {
        break missingId;
      }

      id = R.id.listings_summary;
      TextView listingsSummary = ViewBindings.findChildViewById(rootView, id);
      if (listingsSummary == null) {
        break missingId;
      }

      id = R.id.sellSection;
      LinearLayout sellSection = ViewBindings.findChildViewById(rootView, id);
      if (sellSection == null) {
        break missingId;
      }

      id = R.id.inbox_section;
      LinearLayout inboxSection = ViewBindings.findChildViewById(rootView, id);
      if (inboxSection == null) {
        break missingId;
      }

      id = R.id.inbox_content_container;
      LinearLayout inboxContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxContentContainer == null) {
        break missingId;
      }

      id = R.id.inbox_badge;
      TextView inboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (inboxBadge == null) {
        break missingId;
      }

      id = R.id.inbox_shimmer_view;
      ShimmerFrameLayout inboxShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (inboxShimmerView == null) {
        break missingId;
      }

      id = R.id.inbox_loading_icon;
      ProgressBar inboxLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (inboxLoadingIcon == null) {
        break missingId;
      }

      id = R.id.accountSettings;
      TextView accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.purchase_history;
      TextView purchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistory == null) {
        break missingId;
      }

      id = R.id.manage_my_data;
      TextView manageMyData = ViewBindings.findChildViewById(rootView, id);
      if (manageMyData == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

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

      id = R.id.signOutButton;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.server_info;
      TextView serverInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverInfo == null) {
        break missingId;
      }

      id = R.id.switchEnvironmentButton;
      Button switchEnvironmentButton = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironmentButton == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share the type TextView, so
      // a swap would still compile but wire the wrong views. This second cast of rootView cannot
      // fail because the earlier one succeeded.
      return new FragmentProfileBinding((ScrollView) rootView, profileScrollContainer, loginButton, loadingIcon, listingsSection, listingsSummary, sellSection, inboxSection, inboxContentContainer, inboxBadge, inboxShimmerView, inboxLoadingIcon, accountSettings, notifications, purchaseHistory, manageMyData, help, feedback, termsOfUse, privacyPolicy, signOutButton, serverInfo, switchEnvironmentButton, versionInfo);
    }
    // Reached only through a break, with id holding the failed lookup's constant. getResourceName
    // turns it into a name of the form package:id/entry, so a missing sell section yields a name
    // ending in id/sellSection.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to handle it; the message, the
    // fixed prefix followed by that name, is the only record of which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
