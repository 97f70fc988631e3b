/*
 * Declares one callback, resetSort, which takes a single string parameter.
 */
package com.OBRERIO.traderonline.ui.components.sort_options;

public interface SortOptions {

    void resetSort(String param);
}
