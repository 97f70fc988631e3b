package com.OBRERIO.traderonline.ui.profile.signin

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.OBRERIO.traderonline.ui.profile.AccountLogIn
import com.OBRERIO.traderonline.ui.profile.SignInListener

/**
 * Shows the log-in sheet over [activity] and returns it. A sheet already showing is returned as it
 * is; nothing is shown (null) when the activity is going away or has saved its state.
 */
fun showLoginBottomSheet(
    activity: AppCompatActivity,
    redirect: String?,
    signInListener: SignInListener?,
    eventListener: AccountLogIn.EventListener?
): LogInBottomSheetFragment? {
    if (activity.isFinishing || activity.isDestroyed) return null
    val fragmentManager = activity.supportFragmentManager
    val showing = fragmentManager.findFragmentByTag(LogInBottomSheetFragment.TAG) as? LogInBottomSheetFragment
    if (showing != null && showing.isAdded) return showing
    if (fragmentManager.isStateSaved) return null
    return LogInBottomSheetFragment.newInstance(activity, redirect, signInListener, eventListener)
        .also { it.show(fragmentManager, LogInBottomSheetFragment.TAG) }
}

/** Shows the log-in sheet over this fragment's activity ([showLoginBottomSheet]). */
fun Fragment.showLoginBottomSheet(
    redirect: String?,
    signInListener: SignInListener?,
    eventListener: AccountLogIn.EventListener?
): LogInBottomSheetFragment? {
    val host = activity as? AppCompatActivity ?: return null
    return showLoginBottomSheet(host, redirect, signInListener, eventListener)
}
