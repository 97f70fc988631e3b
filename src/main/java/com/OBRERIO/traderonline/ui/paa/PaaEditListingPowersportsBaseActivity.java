package com.OBRERIO.traderonline.ui.paa;

/**
 * The edit form of the powersports realms: the common edit form, named by the realm's screen.
 * Subclasses load, show and save the realm's own fields through the setRealmSpecific* and
 * saveRealmSpecificFields hooks of {@link PaaEditListingBaseActivity}.
 */
public abstract class PaaEditListingPowersportsBaseActivity extends PaaEditListingBaseActivity {

    /** The screen's name for the crash-report keys. */
    protected abstract String paaEditListingPowersportsScreenName();

    @Override
    protected String paaEditListingScreenName() {
        return paaEditListingPowersportsScreenName();
    }
}
