package com.OBRERIO.traderonline.ui.paa

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.IntentHelper

/**
 * Asks before sending the user to the website's sell form (the same dialog as
 * PaaLandingActivity.PaaRedirectDialog). "OK" opens [url] in the browser and then runs
 * [onRedirected]; "Cancel" only closes the dialog.
 */
fun showPaaRedirectDialog(
    activity: Activity,
    title: String,
    message: String,
    url: String,
    onRedirected: () -> Unit,
) {
    if (activity.isFinishing || activity.isDestroyed) return
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_paa_redirect)
    dialog.findViewById<TextView>(R.id.title_text)?.text = title
    dialog.findViewById<TextView>(R.id.message_text)?.text = message
    dialog.findViewById<TextView>(R.id.cancel)?.setOnClickListener { dialog.dismiss() }
    dialog.findViewById<TextView>(R.id.ok)?.setOnClickListener {
        dialog.dismiss()
        activity.startActivity(IntentHelper.createWebsiteIntent(url))
        onRedirected()
    }
    dialog.window?.let {
        it.setBackgroundDrawable(ColorDrawable(0))
        it.setBackgroundDrawableResource(R.drawable.rounded_dialog_background_dark)
    }
    dialog.show()
}
