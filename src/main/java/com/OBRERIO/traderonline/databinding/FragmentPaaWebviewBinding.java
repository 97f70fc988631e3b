/*
 * Gathers the views of an inflated layout into one holder: a toolbar, a WebView, three frame
 * containers, and an included layout bound through its own binding class. inflate creates the view
 * tree and hands its root to bind, which can also be called on a tree built elsewhere. bind
 * resolves six ids in order and wraps the included layout as soon as it is found. The first id it
 * cannot find ends bind with an exception naming that id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds fragment_paa_webview. The landing and the web form take turns; the progress overlay covers the form while it loads.
 */
public final class FragmentPaaWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A binding rather than a view; the included layout's children are reached through it, and its
   * getRoot is the view found under R.id.landing.
   */
  @NonNull
  public final ComponentPaaLandingDetailsBinding landing;

  @NonNull
  public final FrameLayout landingContainer;

  @NonNull
  public final FrameLayout progressBarContainer;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view under this id
   * must be of the appcompat class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private FragmentPaaWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ComponentPaaLandingDetailsBinding landing,
      @NonNull FrameLayout landingContainer, @NonNull FrameLayout progressBarContainer,
      @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.landing = landing;
    this.landingContainer = landingContainer;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaaWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaaWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_paa_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaaWebviewBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so when a break exits the labelled block, id identifies the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.landing;
      // Found as a plain View because only the included layout's own binding knows its root's
      // concrete type.
      View landing = ViewBindings.findChildViewById(rootView, id);
      if (landing == null) {
        break missingId;
      }
      // Runs right after the null check and before the later lookups, so the include is bound even
      // if, for example, webview turns out to be missing.
      ComponentPaaLandingDetailsBinding binding_landing = ComponentPaaLandingDetailsBinding.bind(landing);

      // This id is written in snake_case, while the field is landingContainer. Renaming the field
      // does not touch the id, and changing the XML id also requires changing this lookup.
      id = R.id.landing_container;
      FrameLayout landingContainer = ViewBindings.findChildViewById(rootView, id);
      if (landingContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentPaaWebviewBinding((LinearLayout) rootView, contentContainer,
          binding_landing, landingContainer, progressBarContainer, toolbar, webview);
    }
    // Example: if only webview is absent, id is left at R.id.webview and the message names that id
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
