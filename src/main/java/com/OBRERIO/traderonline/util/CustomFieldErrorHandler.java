package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows and clears the error of one form field: the message row under the field (errorMessage,
 * with its text in errorText) appears, and the label and the field's text turn red until the error
 * is hidden again or the field gets the focus again. context is the screen the field is on.
 */
public class CustomFieldErrorHandler {

  /** The red of field errors. */
  public static final int ERROR_COLOR = Color.parseColor("#D0021B");

  private final View fieldWrapper;
  private final TextView label;
  private final EditText field;
  private final View errorMessage;
  private final TextView errorText;
  private final ColorStateList labelColors;
  private final ColorStateList fieldColors;

  public CustomFieldErrorHandler(Context context, View fieldWrapper, TextView label, EditText field,
      View errorMessage, TextView errorText) {
    this.fieldWrapper = fieldWrapper;
    this.label = label;
    this.field = field;
    this.errorMessage = errorMessage;
    this.errorText = errorText;
    this.labelColors = label.getTextColors();
    this.fieldColors = field.getTextColors();
  }

  /** Shows message under the field and marks the field as wrong. */
  public void showError(String message) {
    errorText.setText(message);
    errorMessage.setVisibility(View.VISIBLE);
    label.setTextColor(ERROR_COLOR);
    field.setTextColor(ERROR_COLOR);
    fieldWrapper.setActivated(true);
    field.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        hideError();
      }
    });
    fieldWrapper.announceForAccessibility(message);
  }

  /** Clears the error: the message row goes and the colours come back. */
  public void hideError() {
    errorMessage.setVisibility(View.GONE);
    errorText.setText("");
    label.setTextColor(labelColors);
    field.setTextColor(fieldColors);
    fieldWrapper.setActivated(false);
    field.setOnFocusChangeListener(null);
  }
}
