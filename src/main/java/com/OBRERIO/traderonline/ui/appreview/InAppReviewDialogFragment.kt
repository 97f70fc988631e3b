/*
 * Shows an in-app review prompt as a Compose-drawn bottom sheet that can't be dragged, swiped away
 * or cancelled. show stores the review type in the arguments, and onCreate reads it back from
 * there. onCreateView routes back presses to the activity-scoped InAppReviewViewModel, resets it
 * and fills it with the app version, tracking zip and significant event. launchInAppReview hands
 * off to InAppReviewLauncher once the view is started, at most once per fragment instance.
 */
package com.OBRERIO.traderonline.ui.appreview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.BuildConfig
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.FirebaseConstants.ReviewAppType
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class InAppReviewDialogFragment : Hilt_InAppReviewDialogFragment() {
    companion object {
        private const val TAG = "AppReviewBottomSheet"
        private const val ARG_REVIEW_TYPE = "arg_review_type"

        /**
         * The type goes into the arguments by enum name as well as into the field, so a fragment
         * recreated by the system gets it back in onCreate; the field alone would be lost.
         */
        fun show(
            fragmentManager: FragmentManager,
            reviewType: ReviewAppType
        ) {
            InAppReviewDialogFragment()
                .apply {
                    this.reviewAppType = reviewType
                    arguments = bundleOf(ARG_REVIEW_TYPE to reviewType.name)
                }.show(fragmentManager, TAG)
        }
    }

    @Inject
    lateinit var mFirebaseRemoteConfig: FirebaseConfig

    // Shared ViewModel scoped to Activity
    internal val viewModel: InAppReviewViewModel by activityViewModels()

    /**
     * Supplies the event given to the view model, and is handed to the launcher, which resets its
     * count when no review can be shown.
     */
    @Inject
    lateinit var significantEventManager : SignificantEventManager

    private val location : LocationsViewModel by activityViewModels()


    /**
     * Null when the arguments hold no type; an unknown name in the arguments makes valueOf in
     * onCreate throw instead.
     */
    var reviewAppType: ReviewAppType? = null
    private var hasLaunchedReview = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass builds a BottomSheetDialog; any other dialog type throws
        // ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Neither back nor an outside tap can dismiss the sheet. Back goes to the view model
        // through the callback in onCreateView. The fragment's flag is the one DialogFragment
        // applies to the dialog.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnShowListener { parent ->
            val bottomSheet = dialog.findViewById<View>(com.qualtrics.R.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheet).apply {
                isDraggable = false
                isHideable = false
                // With skipCollapsed, the sheet opens straight to fully expanded rather than
                // stopping at a collapsed height first.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED

                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // Keeps the sheet fully expanded, since it can't be dragged or dismissed
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // this@apply is the BottomSheetBehavior, not the callback, so a drag
                            // that starts is snapped back to expanded.
                            this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
            }
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reviewAppType = arguments?.getString(ARG_REVIEW_TYPE)?.let {
            ReviewAppType.valueOf(it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Enabled from creation, so every back press while the view exists becomes a BackClicked
        // intent and none closes the dialog directly.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.dispatch(InAppReviewIntent.BackClicked)
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the dialog view is
        // destroyed. The dialog's own dispatcher: a shown dialog gets back before the activity.
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Reset any previous state in the shared VM
        viewModel.resetState()
        // Set after the reset, so each new view supplies the version label, zip code and
        // significant event again.
        viewModel.setVersionCode("${getString(R.string.profile_app_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString())}")
        viewModel.setUserZipCode(location.getSearchTrackingZip())
        viewModel.setNavigationReview(significantEventManager.significateEvent)

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it doesn't outlive
            // the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    InAppReviewContent(this@InAppReviewDialogFragment)
                }
            }
        }
    }

    /**
     * Calling this when no view exists throws, because viewLifecycleOwner is unavailable then.
     * repeatOnLifecycle reruns the block on each return to STARTED, for example when the app comes
     * back from the background. hasLaunchedReview limits the launch to the first run.
     */
    internal fun launchInAppReview(activity: Activity) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only start the review flow once per view
                if (!hasLaunchedReview) {
                    hasLaunchedReview = true
                    InAppReviewLauncher.launchIfAvailable(activity, significantEventManager)
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog_RoundedHalfExpanded
}
