/*
 * Shows one pager page for each kind of saved item reported by the view model, with tabs linked to
 * the pages. FavoriteViewModel supplies the FavoriteType list once. onViewCreated passes that same
 * list to both the pager adapter and the tab mediator, so tab i and page i always describe the
 * same kind. The binding and the mediator exist only between onCreateView and onDestroyView, and
 * are dropped there so the destroyed view is not held.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.databinding.FragmentFavoriteBinding
import com.OBRERIO.traderonline.ui.favorites.FavoriteType
import com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersFragment
import com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingFragment
import com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesFragment
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The saved tab of the main navigation: one page per kind of saved item the realm offers
 * (listings, searches, dealers), under a tab row.
 */
@AndroidEntryPoint
class FavoriteFragment : Hilt_FavoriteFragment() {

    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    /**
     * Scoped to this fragment, so the tab list is read once and lasts across configuration
     * changes.
     */
    private val viewModel: FavoriteViewModel by viewModels()

    /**
     * Null outside the view's lifetime, so every access uses a null-safe call.
     */
    private var binding: FragmentFavoriteBinding? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getChannelTracking(): String = String.empty()

    override fun hideBottomNavigation(): Boolean = false

    override fun currentFragmentName(): String = javaClass.name

    override fun trackChannelPageGenericEvent(dataTrack: String) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentFavoriteBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read into one local so the adapter and the mediator index the same list. For example,
        // [LISTING, DEALER] gives position 1 the dealers title and a FavoriteDealersFragment.
        val types = viewModel.favoriteTypes
        binding?.run {
            favoritePager.adapter = FavoritePagerAdapter(this@FavoriteFragment, types)
            tabLayoutMediator = TabLayoutMediator(favoriteTabs, favoritePager) { tab, position ->
                tab.setText(tabTitle(types[position]))
            }.also { it.attach() }
        }
    }

    /**
     * The mediator is detached and the adapter cleared while binding still reaches the pager. Only
     * then is the binding dropped.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding?.favoritePager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * An exhaustive when, so a new FavoriteType will not compile until it has a title here and a
     * page in FavoritePagerAdapter.
     */
    private fun tabTitle(type: FavoriteType): Int = when (type) {
        FavoriteType.LISTING -> R.string.favorites_tab_listings
        FavoriteType.SEARCH -> R.string.favorites_tab_searches
        FavoriteType.DEALER -> R.string.favorites_tab_dealers
    }

    /** One saved-items fragment per tab, kept by the pager as child fragments. */
    private class FavoritePagerAdapter(
        fragment: Fragment,
        private val types: List<FavoriteType>,
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = types.size

        /**
         * Returns a new fragment on each call. FragmentStateAdapter keeps and restores the
         * fragments it has already created.
         */
        override fun createFragment(position: Int): Fragment = when (types[position]) {
            FavoriteType.LISTING -> FavoriteListingFragment()
            FavoriteType.SEARCH -> FavoriteSearchesFragment()
            FavoriteType.DEALER -> FavoriteDealersFragment()
        }
    }
}
