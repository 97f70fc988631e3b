/*
 * Shows brand logos in a RecyclerView, one row per entry of the supplied enum list, and passes
 * taps to a TopBrandListener. Each bind reads the entry at that position for its icon, id and
 * name. It also resets the row's layout params, so every row after the first is offset from the
 * one before it.
 */
package com.OBRERIO.traderonline.ui.components.browse_by_section

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.OBRERIO.traderonline.databinding.BrandRowItemBinding
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter
import javax.inject.Inject

/**
 * The same list goes to the base adapter and is kept here, because binding and clicks index into
 * it by position.
 */
class BrowseByTopBrandAdapter @Inject constructor(
    private val topBrandList: List<PopularItemsProperties>,
    private val listener: TopBrandListener
) : ArrayRecyclerAdapter<BrowseByTopBrandAdapter.ViewHolder, PopularItemsProperties>(topBrandList) {

    /**
     * Keeps only the two views it needs from the inflated binding.
     */
    class ViewHolder(binding: BrandRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val brandItem: RelativeLayout = binding.brandItem
        val brandImage: ImageView = binding.brandImage

    }

    companion object {
        /**
         * Raw pixels, since setMargins takes pixels, so the on-screen gap varies with screen
         * density.
         */
        private const val MARGIN_START = 35
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseByTopBrandAdapter.ViewHolder {
        val binding = BrandRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val imageBrand = topBrandList[position].iconResId
        holder.brandImage.setImageResource(imageBrand)

        holder.brandItem.setOnClickListener {
            // Reads the entry for the position captured at bind time and turns its Long id into a
            // string, such as "2339320" for Sea Ray. The callback is skipped when the name is
            // empty.
            val itemId = topBrandList[position].itemId
            val brandName = topBrandList[position].brandName

            if (brandName.isNotEmpty()) {
                listener.onClickItem(itemId.toString(), brandName)
            }
        }

        if (position > 0) {
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(MARGIN_START, 0, 0, 0)

            holder.brandItem.layoutParams = layoutParams
        } else {
            // Recycled holders keep their old params, so the first position must reset them;
            // otherwise a view last bound at position 3 would carry its margin to position 0.
            holder.brandItem.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        }
    }
}
