package com.OBRERIO.traderonline.util;

import android.app.Activity;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.OBRERIO.traderonline.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The phone's bottom navigation bar. A tapped tab is handed to the activity's
 * {@link NavigationListener#onItemSelected(int)}, whose answer says whether the tab shows as
 * selected.
 */
public class PhoneNavigation {

    private final Activity activity;
    private final BottomNavigationView navigationView;

    /**
     * activity must implement NavigationListener for taps to do anything.
     */
    public PhoneNavigation(Activity activity, BottomNavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
        navigationView.setOnItemSelectedListener(this::onNavigationItemSelected);
    }

    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (activity instanceof NavigationListener) {
            return ((NavigationListener) activity).onItemSelected(item.getItemId());
        }
        return false;
    }

    /**
     * Selects the tab as a tap would, so the activity's listener runs.
     */
    public void setNavSelected(int itemId) {
        navigationView.setSelectedItemId(itemId);
    }

    public int getSelectedItemId() {
        return navigationView.getSelectedItemId();
    }

    /**
     * Marks the tab named "home", "search", "sell", "saved" or "profile" as the current one
     * without running the listener. Other names change nothing.
     */
    public void highlightNavItem(String name) {
        int itemId = itemIdFor(name);
        if (itemId == 0) {
            return;
        }
        MenuItem item = navigationView.getMenu().findItem(itemId);
        if (item != null) {
            item.setChecked(true);
        }
    }

    private static int itemIdFor(String name) {
        if (name == null) {
            return 0;
        }
        switch (name) {
            case "home":
                return R.id.navigation_home;
            case "search":
                return R.id.navigation_explore;
            case "sell":
                return R.id.navigation_sell;
            case "saved":
                return R.id.navigation_saved;
            case "profile":
                return R.id.navigation_profile;
            default:
                return 0;
        }
    }
}
