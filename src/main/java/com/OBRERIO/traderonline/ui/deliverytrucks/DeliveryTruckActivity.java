/*
 * onCreate builds the whole screen in one pass. It sets up a toolbar whose back arrow goes through
 * the back-press dispatcher, then one card per string of the resource array, laid out two to a
 * row. A tap turns the tapped card's stored search into a launch intent from the injected
 * navigation.
 */
package com.OBRERIO.traderonline.ui.deliverytrucks;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseTypesAdapter;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The delivery trucks page, opened from the home screen's "Delivery Trucks" type tile (the truck
 * realm's): the kinds of delivery truck (R.array.delivery_truck_types) as type cards, each opening
 * the search for that kind.
 */
@AndroidEntryPoint
public class DeliveryTruckActivity extends Hilt_DeliveryTruckActivity {

    /**
     * Set by injection when the activity's context becomes available, before it is used in a
     * card's click handler.
     */
    @Inject
    VehicleSearchNavigation vehicleSearchNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay first: later steps rely on what the superclass sets up, and the injected field
        // is only used inside the click handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_trucks);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.delivery_trucks_title);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_back_24);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        List<BrowseByViewModel> types = new ArrayList<>();
        for (String type : getResources().getStringArray(R.array.delivery_truck_types)) {
            // The card's search carries only keywords, the type's own text, so a tap searches by
            // that text.
            types.add(new BrowseByViewModel(new VehicleSearchQuery.Builder().keywords(type).build(), null, type, 0));
        }
        BrowseTypesAdapter adapter = new BrowseTypesAdapter(types);
        adapter.setOnItemClickListener((view, position, type) ->
                startActivity(vehicleSearchNavigation.getLaunchIntent(this, type.getQuery())));
        RecyclerView list = findViewById(R.id.recyclerView);
        // Two columns, so the cards fill the grid row by row in the array's order.
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
    }

    @Override
    protected String currentScreenName() {
        // Reports the class name relative to the app's package as the screen name.
        return getLocalClassName();
    }
}
