package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentNewSectionBinding
import java.util.Locale

/**
 * Filter component of the search filter sheet: a link row that opens a sub-screen of filters (trailers, advanced filters), titled after the section. The sheet finds the views by id and
 * wires them; the component keeps the query and counts it was last reset with.
 */
class NewSectionFilterComponent(context: Context, searchQuery: VehicleSearchQuery?, val sectionName: String) : BaseSearchFilterComponent(context, searchQuery) {

    /** Set in initView, which runs during the base constructor, before any initializer here. */
    private lateinit var binding: SrpFilterComponentNewSectionBinding

    init {
        // "ADVANCE_FILTER" is titled "Advance filter"; the sheet may set its own title afterwards.
        binding.newSectionTitle.text = sectionName.replace('_', ' ').lowercase(Locale.ROOT)
            .replaceFirstChar { it.titlecase(Locale.ROOT) }
    }

    override fun initView() {
        binding = SrpFilterComponentNewSectionBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        this.filterCounts = filterCounts
    }
}
