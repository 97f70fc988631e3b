package com.OBRERIO.traderonline.ui.favorites;

/**
 * The kinds of saved item: listings, searches and dealers, each with its own tab and delete flow.
 */
public enum FavoriteType {
    LISTING,
    SEARCH,
    DEALER
}
