package com.OBRERIO.traderonline.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Intents to call, text, share and browse, and helpers that open a page in the browser without
 * crashing when no app can show it.
 */
public final class IntentHelper {

  private IntentHelper() {
  }

  /** Opens the dialer on the number (nothing is dialled until the user confirms). */
  public static Intent createPhoneCallIntent(String phoneNumber) {
    return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + clean(phoneNumber)));
  }

  /** Hands plain text to whichever app the user picks (messages, mail, ...). */
  public static Intent createShareTextIntent(String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    return Intent.createChooser(intent, null);
  }

  /** Shows the page in the browser. */
  public static Intent createWebsiteIntent(String url) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  /**
   * Opens the url in the browser. When no app can show it, says so in a snackbar on view (a toast
   * when view is null).
   */
  public static void openBrowserWithUrl(Context context, View view, String url) {
    Intent intent = createWebsiteIntent(url);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException | NullPointerException e) {
      String message = "No app found to open " + url;
      if (view != null) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
      } else {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
      }
    }
  }

  /** Opens the url in the browser; a toast says so when no app can show it. */
  public static void openBrowser(Context context, String url) {
    openBrowserWithUrl(context, null, url);
  }

  private static String clean(String phoneNumber) {
    return phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9+]", "");
  }
}
