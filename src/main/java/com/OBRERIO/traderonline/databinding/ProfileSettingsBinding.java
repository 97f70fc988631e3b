/*
 * Gives typed access to the About panel's views: the app name and version texts, a close icon, the
 * text views manageData, privacyPolicy, termsOfUse and visitMobileSite, and the panel itself.
 * Either inflate overload builds the tree from R.layout.profile_settings and calls bind. bind
 * checks each required child by id in a fixed sequence and throws on the first absent one.
 * profileSettings is filled from the root rather than from a lookup, so it can never be the view
 * reported missing.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds profile_settings, the About panel. rootView and profileSettings are the same object; an
 * include may give the root another id, so it is not looked up by id.
 */
public final class ProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutAppname;

  @NonNull
  public final TextView aboutVersion;

  /**
   * An ImageView, not a Button. No click listener is set on it here.
   */
  @NonNull
  public final ImageView closeSettings;

  @NonNull
  public final TextView manageData;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Typed RelativeLayout because it comes from the root cast. Changing the layout's root class
   * breaks this field and rootView together.
   */
  @NonNull
  public final RelativeLayout profileSettings;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView visitMobileSite;

  private ProfileSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutAppname, @NonNull TextView aboutVersion, @NonNull ImageView closeSettings, @NonNull TextView manageData, @NonNull TextView privacyPolicy, @NonNull RelativeLayout profileSettings, @NonNull TextView termsOfUse, @NonNull TextView visitMobileSite) {
    this.rootView = rootView;
    this.aboutAppname = aboutAppname;
    this.aboutVersion = aboutVersion;
    this.closeSettings = closeSettings;
    this.manageData = manageData;
    this.privacyPolicy = privacyPolicy;
    this.profileSettings = profileSettings;
    this.termsOfUse = termsOfUse;
    this.visitMobileSite = visitMobileSite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout params are generated for it. The root is added to
    // the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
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

      id = R.id.closeSettings;
      ImageView closeSettings = ViewBindings.findChildViewById(rootView, id);
      if (closeSettings == null) {
        break missingId;
      }

      id = R.id.manageData;
      TextView manageData = ViewBindings.findChildViewById(rootView, id);
      if (manageData == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // The cast happens mid-sequence. A root that is not a RelativeLayout throws a
      // ClassCastException here, after privacyPolicy is found but before termsOfUse is checked.
      RelativeLayout profileSettings = (RelativeLayout) rootView;

      id = R.id.termsOfUse;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.visitMobileSite;
      TextView visitMobileSite = ViewBindings.findChildViewById(rootView, id);
      if (visitMobileSite == null) {
        break missingId;
      }

      return new ProfileSettingsBinding((RelativeLayout) rootView, aboutAppname, aboutVersion, closeSettings, manageData, privacyPolicy, profileSettings, termsOfUse, visitMobileSite);
    }
    // id is still the one whose view was null. getResourceName turns it into a name of the form
    // package:id/closeSettings for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
