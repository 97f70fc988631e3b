/*
 * Wraps the component_save_search_panel layout, a LinearLayout root holding an EditText and a
 * CheckBox, in one object of typed view references. Inflating goes through bind, which looks up
 * the two children in order. It then either builds the binding or throws NullPointerException for
 * the first child that is absent.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class ComponentSaveSearchPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearchTitle;

  @NonNull
  public final CheckBox notify;

  @NonNull
  public final LinearLayout saveSearchPanel;

  /**
   * saveSearchPanel gets the same object as rootView, since bind passes the root for both.
   */
  private ComponentSaveSearchPanelBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearchTitle, @NonNull CheckBox notify, @NonNull LinearLayout saveSearchPanel) {
    this.rootView = rootView;
    this.editSearchTitle = editSearchTitle;
    this.notify = notify;
    this.saveSearchPanel = saveSearchPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSaveSearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSaveSearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root rather than the parent. Attaching
    // happens below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_save_search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSaveSearchPanelBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.editSearchTitle;
      EditText editSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchTitle == null) {
        break missingId;
      }

      // Reached only when editSearchTitle was found. If editSearchTitle was absent, notify is
      // never looked up and the message names editSearchTitle.
      id = R.id.notify;
      CheckBox notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      // The panel is the root itself, so it needs no lookup and can never be the view reported as
      // missing.
      LinearLayout saveSearchPanel = (LinearLayout) rootView;

      return new ComponentSaveSearchPanelBinding((LinearLayout) rootView, editSearchTitle, notify, saveSearchPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
