/*
 * Binds an inflated layout with two buttons under a LinearLayout root. inflate creates the view
 * tree and hands its root to bind, and bind builds the holder only after it has found both buttons
 * by id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds fragment_lead_sent_not_logged_in: the note that the lead was sent, with the sign-in offer.
 */
public final class FragmentLeadSentNotLoggedInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * leadSentNotNowButton and leadSentSignInButton share the Button type and differ only by id, so
   * swapping them in bind would still compile but would invert the two actions.
   */
  @NonNull
  public final Button leadSentNotNowButton;

  @NonNull
  public final Button leadSentSignInButton;

  private FragmentLeadSentNotLoggedInBinding(@NonNull LinearLayout rootView,
      @NonNull Button leadSentNotNowButton, @NonNull Button leadSentSignInButton) {
    this.rootView = rootView;
    this.leadSentNotNowButton = leadSentNotNowButton;
    this.leadSentSignInButton = leadSentSignInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadSentNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadSentNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the inflated root. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_lead_sent_not_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadSentNotLoggedInBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.leadSentNotNowButton;
      Button leadSentNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (leadSentNotNowButton == null) {
        break missingId;
      }

      id = R.id.leadSentSignInButton;
      Button leadSentSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (leadSentSignInButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentLeadSentNotLoggedInBinding((LinearLayout) rootView, leadSentNotNowButton,
          leadSentSignInButton);
    }
    // If leadSentNotNowButton is missing, id still holds its value, so the message names it even
    // when the sign-in button is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
