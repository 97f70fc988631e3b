package com.OBRERIO.traderonline.ui.recentsearches;

import com.OBRERIO.traderonline.data.recents.RecentSearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent searches section of the home screen: the searches it shows, newest first.
 */
public class RecentSearchHomePresenter {

    private final List<RecentSearchModel> recentSearches;

    public RecentSearchHomePresenter(List<RecentSearchModel> recentSearches) {
        this.recentSearches = recentSearches != null ? new ArrayList<>(recentSearches) : new ArrayList<>();
    }

    public List<RecentSearchModel> getRecentSearches() {
        return recentSearches;
    }
}
