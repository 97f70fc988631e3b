/*
 * Shows the splash layout, syncs the current user on the IO dispatcher, then opens the next
 * activity and finishes the host. On a first start it may show a seasonal logo and fireworks, and
 * it waits three seconds after the sync. A restored start skips the seasonal views and the wait. A
 * notificationType extra sends the user to the push-notification screen, and otherwise
 * MainNavigationActivity opens with the launch extras.
 */
package com.OBRERIO.traderonline.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.seasonal.SeasonalAssets
import com.OBRERIO.traderonline.util.MyFirebaseMessagingService
import com.OBRERIO.traderonline.util.OSUtilities

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("KDocUnresolvedReference", "unused")
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    companion object {
        const val TAG = "SplashFragment"
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * This is the application context injected by Hilt. syncCurrentUser reads it, and the
     * main-screen intent is built from it.
     */
    @ApplicationContext
    @Inject
    lateinit var appContext: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null state means the fragment was recreated and the earlier coroutine was
        // cancelled, so the sync and the launch of the main screen are run again without the wait.
        if (savedInstanceState != null) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    syncCurrentUser()
                }
                launchMainActivity()
            }
            return
        }
        
        // The logo check and the fireworks check are separate, so either one can apply without the
        // other.
        val isJuly4 = SeasonalAssets.shouldShowFourthOfJulySplash(requireContext())
        
        // Use the July 4 launcher icon as logo
        if (SeasonalAssets.shouldUseJuly4LauncherIcon()) {
            val logoImageView = view.findViewById<ImageView>(R.id.logoText)
            logoImageView?.setImageResource(R.mipmap.ic_launcher_july4)
        }
        
        if (isJuly4) {
            val fireworksComposeView = view.findViewById<ComposeView>(R.id.fireworksComposeView)
            fireworksComposeView.visibility = View.VISIBLE
            fireworksComposeView.setContent {
                FireworksGooey()
            }
        }
        
        lifecycleScope.launch {
            // Sync the user and clean up saved ads off the main thread
            withContext(Dispatchers.IO) {
                syncCurrentUser()
            }
            // The wait starts only after the sync ends, so the splash stays up for the sync time
            // plus 3000 ms. The coroutine belongs to lifecycleScope and stops if the view is
            // destroyed first.
            delay(3000)
            launchMainActivity()
        }
    }

    internal fun launchMainActivity() {
        activity?.let {
            // Any non-null notificationType picks the push path. The whole extras bundle is turned
            // into a map for getIntentPushNotification.
            val intent = if (it.intent.extras?.getString("notificationType") != null) {
                val extrasMap = OSUtilities.bundleToMap(it.intent.extras)
                MyFirebaseMessagingService.getIntentPushNotification(requireContext(), extrasMap)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
            } else {
                // Extras from the launching intent are copied onto the new intent, so
                // MainNavigationActivity receives them.
                Intent(appContext, MainNavigationActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtras(requireActivity().intent)
                }
            }
            requireActivity().startActivity(intent)
            // Finishing the host activity after starting the next one takes the splash off the
            // back stack.
            requireActivity().finish()
        }
    }


}
