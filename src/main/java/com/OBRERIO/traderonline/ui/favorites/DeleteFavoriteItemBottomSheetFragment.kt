/*
 * Confirmation sheet for removing a saved item, using view binding and Hilt injection. newInstance
 * stores the item type in the arguments and the listener in a plain field. onViewCreated sets the
 * title for that type and wires the confirm and cancel buttons; confirm calls the listener before
 * the sheet closes.
 */
package com.OBRERIO.traderonline.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.databinding.BottomSheetDeleteFavoriteItemBinding
import com.OBRERIO.traderonline.util.AppResUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Asks whether to remove a saved listing, search or dealer. Nothing is removed here: the listener
 * does it when the user confirms. The listener is not kept across re-creation, so a sheet
 * re-created without one closes.
 */
@AndroidEntryPoint
class DeleteFavoriteItemBottomSheetFragment : Hilt_DeleteFavoriteItemBottomSheetFragment() {

    @Inject
    lateinit var appResUtil: AppResUtil

    /**
     * Kept only in memory, unlike the type in the arguments, so it is null after the system
     * re-creates the fragment.
     */
    private var listener: DeleteFavoriteItemListener? = null
    private var binding: BottomSheetDeleteFavoriteItemBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomSheetDeleteFavoriteItemBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no listener the sheet closes at once. Allowing state loss means the dismissal does
        // not throw if state has already been saved.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }
        binding?.run {
            deleteFavoriteTitle.text = appResUtil.getString(titleFor(favoriteType()))
            // The listener is called before dismiss, while the fragment is still attached.
            deleteFavoriteConfirmButton.setOnClickListener {
                listener?.deleteItem()
                dismiss()
            }
            deleteFavoriteCancelButton.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        // Clears the binding so the views are not held after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * A missing or unknown type name falls back to LISTING. The match is case-sensitive: "SEARCH"
     * maps to SEARCH, while "search" gives LISTING.
     */
    private fun favoriteType(): FavoriteType =
        arguments?.getString(ARG_FAVORITE_TYPE)
            ?.let { name -> FavoriteType.values().firstOrNull { it.name == name } }
            ?: FavoriteType.LISTING

    /**
     * The when is exhaustive over FavoriteType, so a new enum value will not compile until it has
     * a title here.
     */
    private fun titleFor(type: FavoriteType): Int = when (type) {
        FavoriteType.LISTING -> R.string.favorites_delete_title_listing
        FavoriteType.SEARCH -> R.string.favorites_delete_title_search
        FavoriteType.DEALER -> R.string.favorites_delete_title_dealer
    }

    companion object {
        private const val ARG_FAVORITE_TYPE = "favorite_type"

        /** A sheet asking to remove an item of [type]; [listener] removes it on confirmation. */
        fun newInstance(
            type: FavoriteType,
            listener: DeleteFavoriteItemListener
        ): DeleteFavoriteItemBottomSheetFragment =
            DeleteFavoriteItemBottomSheetFragment().apply {
                // Only the enum's name goes into the bundle, and favoriteType reads it back by
                // that name.
                arguments = Bundle().apply { putString(ARG_FAVORITE_TYPE, type.name) }
                this.listener = listener
            }
    }
}
