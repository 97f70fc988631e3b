package com.OBRERIO.traderonline.ui.paa.landing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressFragment
import com.OBRERIO.traderonline.ui.paa.landing.compose.PaaLandingScreen
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingAction
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingIntent
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewModel
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The place-an-ad landing of the sell tab: the Compose landing, and the PAA Express sell form
 * embedded over it once the user starts selling or a listing id arrives (argument
 * [PaaExpressFragment.EXTERNAL_LISTING_ID], or [onNewExternalListingId]).
 */
@AndroidEntryPoint
class PaaLandingMVIFragment : Hilt_PaaLandingMVIFragment() {

    private val viewModel: PaaLandingViewModel by viewModels()

    private var composeView: ComposeView? = null
    private var composeInitialized = false

    override fun currentFragmentName(): String = "PaaLandingMVIFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_paa_landing_mvi, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView = ViewCompat.requireViewById<ComposeView>(view, R.id.paaLandingComposeView).apply {
            setContent {
                MaterialTheme {
                    PaaLandingScreen(viewModel)
                }
            }
        }
        composeInitialized = true

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect { handleAction(it) }
            }
        }

        val express = expressFragment()
        val listingId = arguments?.getString(PaaExpressFragment.EXTERNAL_LISTING_ID)
        if (express != null) {
            // Restored with the fragment: the form stays in front.
            composeView?.visibility = View.GONE
        } else if (!listingId.isNullOrEmpty()) {
            showEmbeddedExpress(listingId)
        }
    }

    override fun onResume() {
        super.onResume()
        // The draft or the sign-in may have changed while away.
        viewModel.handleIntent(PaaLandingIntent.LoadContent)
    }

    /** Whether the landing's Compose content is set up (the view exists). */
    fun isComposeInitialized(): Boolean = composeInitialized && composeView != null

    /**
     * A listing to edit arrived: the sell form opens for it over the landing. A null id closes
     * the form and shows the landing.
     */
    fun onNewExternalListingId(externalListingId: String?) {
        if (externalListingId.isNullOrEmpty()) {
            hideEmbeddedExpress()
        } else {
            showEmbeddedExpress(externalListingId)
        }
    }

    /** Removes the embedded sell form and shows the landing again. */
    fun hideEmbeddedExpress() {
        arguments?.remove(PaaExpressFragment.EXTERNAL_LISTING_ID)
        expressFragment()?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        composeView?.visibility = View.VISIBLE
        viewModel.handleIntent(PaaLandingIntent.LoadContent)
    }

    private fun showEmbeddedExpress(externalListingId: String?) {
        if (!externalListingId.isNullOrEmpty()) {
            // The embedded form also reads the id from its parent's arguments.
            val args = arguments ?: Bundle().also { arguments = it }
            args.putString(PaaExpressFragment.EXTERNAL_LISTING_ID, externalListingId)
        }
        val existing = expressFragment()
        if (existing != null) {
            existing.updateExternalListingId(externalListingId, true)
        } else if (view != null) {
            val express = PaaExpressFragment().apply {
                arguments = Bundle().apply {
                    putString(PaaExpressFragment.EXTERNAL_LISTING_ID, externalListingId)
                    putBoolean(PaaExpressFragment.SKIP_LANDING, true)
                }
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.paaExpressContainer, express, EXPRESS_TAG)
                .commitAllowingStateLoss()
        }
        composeView?.visibility = View.GONE
    }

    private fun expressFragment(): PaaExpressFragment? =
        childFragmentManager.findFragmentByTag(EXPRESS_TAG) as? PaaExpressFragment

    private fun handleAction(action: PaaLandingAction) {
        when (action) {
            PaaLandingAction.StartSellFlow -> showEmbeddedExpress(null)
            PaaLandingAction.OpenDraft -> startActivity(Intent(requireContext(), PaaFormActivity::class.java))
            PaaLandingAction.OpenMyListings -> startActivity(Intent(requireContext(), MyListingsActivity::class.java))
        }
    }

    override fun onDestroyView() {
        composeView = null
        composeInitialized = false
        super.onDestroyView()
    }

    private companion object {
        const val EXPRESS_TAG = "paa_express_embedded"
    }
}
