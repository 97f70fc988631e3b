package com.OBRERIO.traderonline.ui.components.browse_by_section;

/**
 * The presenter of a browse-by section of the home screen. The section's tiles carry their own
 * searches, and their taps go to the adapter's item listener, so the presenter keeps no state.
 */
public class BrowseByPresenter {
}
