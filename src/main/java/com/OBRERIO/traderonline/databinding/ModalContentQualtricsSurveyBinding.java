/*
 * Wraps modal_content_qualtrics_survey: a FrameLayout root holding a WebView and a ProgressBar.
 * inflate builds the tree and calls bind, which finds both by id, progress bar first, and throws a
 * NullPointerException naming the first one not found.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds modal_content_qualtrics_survey.
 */
public final class ModalContentQualtricsSurveyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBarQualtrics;

  /**
   * bind applies no WebView settings or content; the binding only exposes the view.
   */
  @NonNull
  public final WebView surveyWebview;

  private ModalContentQualtricsSurveyBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBarQualtrics, @NonNull WebView surveyWebview) {
    this.rootView = rootView;
    this.progressBarQualtrics = progressBarQualtrics;
    this.surveyWebview = surveyWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentQualtricsSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentQualtricsSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the layout root is returned for bind. The addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_content_qualtrics_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentQualtricsSurveyBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. If both views are missing, the exception names
    // progressBarQualtrics, because the search stops at the first failure.
    int id;
    missingId: {
      id = R.id.progressBarQualtrics;
      ProgressBar progressBarQualtrics = ViewBindings.findChildViewById(rootView, id);
      if (progressBarQualtrics == null) {
        break missingId;
      }

      id = R.id.surveyWebview;
      WebView surveyWebview = ViewBindings.findChildViewById(rootView, id);
      if (surveyWebview == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type fails here with
      // ClassCastException.
      return new ModalContentQualtricsSurveyBinding((FrameLayout) rootView, progressBarQualtrics,
          surveyWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
