/*
 * Holds typed references to the views of activity_email_lead_reply, so the activity needs no
 * lookups of its own. inflate builds the layout and hands its root to bind. bind finds each child
 * by id and wraps the included header in its own binding class. It either returns a binding
 * holding every view or throws, naming the first id it could not find.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds activity_email_lead_reply: one lead, its earlier replies and the reply form.
 */
public final class ActivityEmailLeadReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView date;

  /**
   * The included header is held as its own binding, so its children are reached through this
   * object.
   */
  @NonNull
  public final ComponentPaaEditListingHeaderBinding editListingHeaderLayout;

  @NonNull
  public final TextView from;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button replyButton;

  @NonNull
  public final LinearLayout replyList;

  @NonNull
  public final LinearLayout replySection;

  @NonNull
  public final EditText replyText;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Button sendButton;

  private ActivityEmailLeadReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull TextView date,
      @NonNull ComponentPaaEditListingHeaderBinding editListingHeaderLayout, @NonNull TextView from,
      @NonNull ProgressBar loadingView, @NonNull TextView message, @NonNull Button replyButton,
      @NonNull LinearLayout replyList, @NonNull LinearLayout replySection,
      @NonNull EditText replyText, @NonNull ScrollView scrollview, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.date = date;
    this.editListingHeaderLayout = editListingHeaderLayout;
    this.from = from;
    this.loadingView = loadingView;
    this.message = message;
    this.replyButton = replyButton;
    this.replyList = replyList;
    this.replySection = replySection;
    this.replyText = replyText;
    this.scrollview = scrollview;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLeadReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not applied, and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLeadReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and added by hand afterwards. This way bind gets the
    // layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_email_lead_reply, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLeadReplyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Any failed lookup breaks to the throw below. Only when all twelve views are found does the
    // return inside the block run.
    missingId: {
      id = R.id.backArrow;
      // Only views beneath the root are searched, not the root itself. A root that is not a
      // ViewGroup finds nothing, and binding fails at this first id.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.editListingHeaderLayout;
      View editListingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (editListingHeaderLayout == null) {
        break missingId;
      }
      // Only the header view's presence is checked here; its contents are left to its own
      // binding's bind.
      ComponentPaaEditListingHeaderBinding binding_editListingHeaderLayout = ComponentPaaEditListingHeaderBinding.bind(editListingHeaderLayout);

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.replyButton;
      Button replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.replyList;
      LinearLayout replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.replySection;
      LinearLayout replySection = ViewBindings.findChildViewById(rootView, id);
      if (replySection == null) {
        break missingId;
      }

      id = R.id.replyText;
      EditText replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityEmailLeadReplyBinding((LinearLayout) rootView, backArrow, date,
          binding_editListingHeaderLayout, from, loadingView, message, replyButton, replyList,
          replySection, replyText, scrollview, sendButton);
    }
    // getResourceName turns the number back into a readable name of the form package:id/entry,
    // e.g. ending in id/sendButton, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
