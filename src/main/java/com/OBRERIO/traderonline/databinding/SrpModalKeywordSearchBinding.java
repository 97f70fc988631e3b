/*
 * Gives typed access to every required view in the srp_modal_keyword_search layout, a
 * RelativeLayout root holding a keyword input area, recent and saved search sections, a Toolbar
 * and an included layout. An inflate overload creates the tree and calls bind, which resolves
 * sixteen children by id in a fixed order and stops at the first one missing. The included layout
 * is the one child not stored as a plain view: it is found as a View and handed to
 * ModalConfirmDeleteBinding.bind, whose result becomes a nested field. The constructor runs only
 * after every lookup succeeds, so every field of a returned instance is set.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one srp_modal_keyword_search; modalConfirmDeleteLayout is the binding of the included
 * modal_confirm_delete.
 */
public final class SrpModalKeywordSearchBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout because bind casts the incoming root to that class; getRoot returns
   * it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final AutoCompleteTextView keywordInput;

  @NonNull
  public final RelativeLayout keywordSearchBox;

  @NonNull
  public final ImageView keywordSearchClear;

  @NonNull
  public final TextView keywordSearchHint;

  @NonNull
  public final ProgressBar keywordSearchProgress;

  /**
   * Holds the result of ModalConfirmDeleteBinding.bind rather than the included View itself;
   * callers reach the included views through this object.
   */
  @NonNull
  public final ModalConfirmDeleteBinding modalConfirmDeleteLayout;

  @NonNull
  public final ListView recentSearchList;

  @NonNull
  public final RelativeLayout recentSearchSection;

  @NonNull
  public final TextView recentSearchTitle;

  @NonNull
  public final RecyclerView savedSearchList;

  @NonNull
  public final RelativeLayout savedSearchSection;

  @NonNull
  public final TextView savedSearchSectionDescription;

  @NonNull
  public final TextView savedSearchTitle;

  @NonNull
  public final View slideInModalView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments follow the same order as the lookups in bind, with the nested binding placed where
   * the included view is looked up.
   */
  private SrpModalKeywordSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearAll, @NonNull AutoCompleteTextView keywordInput, @NonNull RelativeLayout keywordSearchBox, @NonNull ImageView keywordSearchClear, @NonNull TextView keywordSearchHint, @NonNull ProgressBar keywordSearchProgress, @NonNull ModalConfirmDeleteBinding modalConfirmDeleteLayout, @NonNull ListView recentSearchList, @NonNull RelativeLayout recentSearchSection, @NonNull TextView recentSearchTitle, @NonNull RecyclerView savedSearchList, @NonNull RelativeLayout savedSearchSection, @NonNull TextView savedSearchSectionDescription, @NonNull TextView savedSearchTitle, @NonNull View slideInModalView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.keywordInput = keywordInput;
    this.keywordSearchBox = keywordSearchBox;
    this.keywordSearchClear = keywordSearchClear;
    this.keywordSearchHint = keywordSearchHint;
    this.keywordSearchProgress = keywordSearchProgress;
    this.modalConfirmDeleteLayout = modalConfirmDeleteLayout;
    this.recentSearchList = recentSearchList;
    this.recentSearchSection = recentSearchSection;
    this.recentSearchTitle = recentSearchTitle;
    this.savedSearchList = savedSearchList;
    this.savedSearchSection = savedSearchSection;
    this.savedSearchSectionDescription = savedSearchSectionDescription;
    this.savedSearchTitle = savedSearchTitle;
    this.slideInModalView = slideInModalView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpModalKeywordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the modal's root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpModalKeywordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView after inflation, so it needs a non-null
    // parent; parent is still passed to inflate so the root gets layout parameters from it.
    View root = inflater.inflate(R.layout.srp_modal_keyword_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpModalKeywordSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Lookups run in the order of the fields. Example: if keywordSearchHint and toolbar are both
      // absent, the break happens at the fifth lookup and the message names keywordSearchHint.
      id = R.id.clearAll;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.keywordInput;
      AutoCompleteTextView keywordInput = ViewBindings.findChildViewById(rootView, id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.keywordSearchBox;
      RelativeLayout keywordSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchBox == null) {
        break missingId;
      }

      id = R.id.keywordSearchClear;
      ImageView keywordSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchClear == null) {
        break missingId;
      }

      id = R.id.keywordSearchHint;
      TextView keywordSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchHint == null) {
        break missingId;
      }

      id = R.id.keywordSearchProgress;
      ProgressBar keywordSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchProgress == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View because only its presence is checked
      // here; its contents are resolved by the nested bind on the next line.
      id = R.id.modalConfirmDeleteLayout;
      View modalConfirmDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (modalConfirmDeleteLayout == null) {
        break missingId;
      }
      // This call sits inside the block, so if it throws, bind ends before recentSearchList and
      // the later ids are looked up, and that exception, not the missing-view one below, reaches
      // the caller.
      ModalConfirmDeleteBinding binding_modalConfirmDeleteLayout = ModalConfirmDeleteBinding.bind(modalConfirmDeleteLayout);

      id = R.id.recentSearchList;
      ListView recentSearchList = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchList == null) {
        break missingId;
      }

      id = R.id.recentSearchSection;
      RelativeLayout recentSearchSection = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchSection == null) {
        break missingId;
      }

      id = R.id.recentSearchTitle;
      TextView recentSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchTitle == null) {
        break missingId;
      }

      id = R.id.savedSearchList;
      RecyclerView savedSearchList = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchList == null) {
        break missingId;
      }

      id = R.id.savedSearchSection;
      RelativeLayout savedSearchSection = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchSection == null) {
        break missingId;
      }

      id = R.id.savedSearchSectionDescription;
      TextView savedSearchSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchSectionDescription == null) {
        break missingId;
      }

      id = R.id.savedSearchTitle;
      TextView savedSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchTitle == null) {
        break missingId;
      }

      id = R.id.slideInModalView;
      View slideInModalView = ViewBindings.findChildViewById(rootView, id);
      if (slideInModalView == null) {
        break missingId;
      }

      // Declared as the AndroidX Toolbar; a view of another class at this id would fail the cast
      // on assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root class fails here with
      // ClassCastException after all lookups have passed.
      return new SrpModalKeywordSearchBinding((RelativeLayout) rootView, clearAll, keywordInput, keywordSearchBox, keywordSearchClear, keywordSearchHint, keywordSearchProgress, binding_modalConfirmDeleteLayout, recentSearchList, recentSearchSection, recentSearchTitle, savedSearchList, savedSearchSection, savedSearchSectionDescription, savedSearchTitle, slideInModalView, toolbar);
    }
    // Only a break reaches this point, and id then names the view whose lookup returned null;
    // getResourceName gives the qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
