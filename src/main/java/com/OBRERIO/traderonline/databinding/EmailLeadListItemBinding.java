/*
 * Gives typed access to the views of one email lead row. inflate builds the row and passes its
 * root to bind. bind finds the date, message, name and reply button by id, in that order, and
 * throws as soon as one is missing, naming it. The finished binding keeps final references, so a
 * caller fills the texts and wires the button of one row through its fields.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one email_lead_list_item: a lead's sender, date and message, with a reply button.
 */
public final class EmailLeadListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leadDate;

  @NonNull
  public final TextView leadMessage;

  @NonNull
  public final TextView leadName;

  @NonNull
  public final Button leadReplyButton;

  private EmailLeadListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView leadDate,
      @NonNull TextView leadMessage, @NonNull TextView leadName, @NonNull Button leadReplyButton) {
    this.rootView = rootView;
    this.leadDate = leadDate;
    this.leadMessage = leadMessage;
    this.leadName = leadName;
    this.leadReplyButton = leadReplyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLeadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLeadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater builds layout params suited to it without attaching the row.
    // addView then attaches only when asked, and bind always gets the row root rather than the
    // parent.
    View root = inflater.inflate(R.layout.email_lead_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLeadListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.leadDate;
      TextView leadDate = ViewBindings.findChildViewById(rootView, id);
      if (leadDate == null) {
        break missingId;
      }

      id = R.id.leadMessage;
      TextView leadMessage = ViewBindings.findChildViewById(rootView, id);
      if (leadMessage == null) {
        break missingId;
      }

      id = R.id.leadName;
      TextView leadName = ViewBindings.findChildViewById(rootView, id);
      if (leadName == null) {
        break missingId;
      }

      // If only leadReplyButton is absent, the first three lookups succeed, and the break here
      // makes the message name leadReplyButton.
      id = R.id.leadReplyButton;
      Button leadReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (leadReplyButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new EmailLeadListItemBinding((LinearLayout) rootView, leadDate, leadMessage, leadName,
          leadReplyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
