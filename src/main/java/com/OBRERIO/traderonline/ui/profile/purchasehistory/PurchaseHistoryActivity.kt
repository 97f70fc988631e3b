/*
 * Hosts the purchase history screen. It draws edge to edge, gets the view model and passes the
 * screen a callback that opens URLs in a browser.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.OBRERIO.traderonline.ui.profile.purchasehistory.composable.PurchaseHistoryScreen
import com.OBRERIO.traderonline.util.IntentHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PurchaseHistoryActivity : Hilt_PurchaseHistoryActivity() {

  private lateinit var viewModel: PurchaseHistoryViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With false, content draws behind the system bars, so the screen must handle insets itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // The view model must be assigned before setContent reads it. ViewModelProvider returns the
    // same instance across configuration changes.
    viewModel = ViewModelProvider(this).get(PurchaseHistoryViewModel::class.java)

    setContent { PurchaseHistoryScreen(this, viewModel, ::openWebBrowser) }
  }

  fun openWebBrowser(url: String) {
    IntentHelper.openBrowserWithUrl(this, findViewById(android.R.id.content), url)
  }

  companion object {
    @JvmStatic
    fun getLaunchIntent(context: Context): Intent {
      return Intent(context, PurchaseHistoryActivity::class.java)
    }
  }
}
