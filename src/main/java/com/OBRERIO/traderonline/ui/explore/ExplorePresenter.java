package com.OBRERIO.traderonline.ui.explore;

import android.view.View;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.Collections;

/**
 * Turns the taps on the former home screen's browse tiles into the screen or search they open.
 */
public class ExplorePresenter extends MvpBasePresenter<ExploreMvpView> {

    /**
     * A browse-by-type tile: its own screen when it has one, otherwise its search, or the search
     * of its category when it carries none.
     */
    public void onBrowseByTypeClicked(View view, BrowseByViewModel model) {
        ifViewAttached(exploreView -> {
            exploreView.trackHomePageGenericEvent("class carousel");
            if (model.getActivityClass() != null) {
                exploreView.openActivity(model.getActivityClass());
                return;
            }
            VehicleSearchQuery query = model.getQuery() != null
                    ? model.getQuery().copy()
                    : new VehicleSearchQuery.Builder().category(model.getId()).build();
            query.setCategoryNames(model.getName());
            exploreView.openSearch(new VehicleSearchQuery.Builder(query).orderByDefault().build());
        });
    }

    /**
     * A tile of the types-or-makes toggle: a type tile opens like a browse-by-type tile, a make
     * tile (one without a search) opens the search of that make.
     */
    public void onBrowseIconClicked(View view, BrowseByViewModel model) {
        if (model.getQuery() != null || model.getActivityClass() != null) {
            onBrowseByTypeClicked(view, model);
            return;
        }
        ifViewAttached(exploreView -> {
            VehicleSearchQuery query = new VehicleSearchQuery.Builder()
                    .orderByDefault()
                    .makes(Collections.singletonList(model.getId()))
                    .build();
            query.setMakeNames(model.getName());
            exploreView.openSearch(query);
        });
    }
}
