package com.OBRERIO.traderonline.ui.refinesearch;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.OBRERIO.traderonline.data.model.RefineListOptionModel;

/**
 * What the refine-search panels ask of the search screen that shows them.
 */
public interface RefineSearchMethods {

    /** Runs the search again for the user's current location (zip code). */
    void refreshView();

    /**
     * Opens the selector panel of one refine option: {@code item} is the option, the two texts
     * show its label and its current value, {@code key} is the filter the panel edits and
     * {@code spinner} shows while the panel's values load.
     */
    void openSelectorPanel(View view,
                           RefineListOptionModel item,
                           TextView selectorLabel,
                           TextView selectorValue,
                           String key,
                           ProgressBar spinner);
}
