/*
 * Shows the total number of results found, in one TextView looked up once in the constructor. bind
 * formats the model's count with US digit grouping and puts it into the search_results_total_count
 * string.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchTotalCountViewModel;

import java.text.NumberFormat;
import java.util.Locale;

/** The "1,234 Results" row above the listings. */
public class VehicleSearchTotalCountViewHolder extends AbstractViewHolder<VehicleSearchTotalCountViewModel> {
    public static final int LAYOUT = R.layout.search_results_total_count;

    private final TextView totalResultsText;

    public VehicleSearchTotalCountViewHolder(View view) {
        super(view);
        totalResultsText = view.findViewById(R.id.totalResultsText);
    }

    @Override
    public void bind(VehicleSearchTotalCountViewModel element) {
        // The US locale fixes the grouping whatever the device language is. For example, 1234
        // becomes "1,234" and 1234567 becomes "1,234,567".
        String count = NumberFormat.getIntegerInstance(Locale.US).format(element.getTotalResults());
        totalResultsText.setText(itemView.getContext().getString(R.string.search_results_total_count, count));
    }
}
