package com.OBRERIO.traderonline.util;

/**
 * Implemented by activities that show the phone's bottom navigation bar ({@link PhoneNavigation}).
 */
public interface NavigationListener {

    /**
     * A tab was tapped; returns whether it shows as selected.
     */
    boolean onItemSelected(int itemId);

    /**
     * Selects the item at the given position of the activity's own item list, when it has one.
     */
    void selectItem(int position);
}
