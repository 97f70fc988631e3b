package com.OBRERIO.traderonline.data.model;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

import java.util.ArrayList;

/**
 * Builds the breadcrumb of a search: the labels of what it narrows down, broadest first.
 */
public class BreadcrumbList {

    public BreadcrumbList() {
    }

    /**
     * The labels of the query's choices in the order type or category, make, model, trim, year,
     * then the keywords; comma-joined name lists give one label per name. Empty for a null query
     * or one without names.
     */
    public ArrayList<String> build(VehicleSearchQuery query) {
        ArrayList<String> crumbs = new ArrayList<>();
        if (query == null) {
            return crumbs;
        }
        addNames(crumbs, query.getFallbackTypeNames());
        addNames(crumbs, query.getMakeNames());
        addNames(crumbs, query.getModelNames());
        addNames(crumbs, query.getTrimNames());
        addNames(crumbs, query.getYearName());
        addNames(crumbs, query.getKeywords());
        return crumbs;
    }

    private static void addNames(ArrayList<String> crumbs, String names) {
        if (names == null) {
            return;
        }
        for (String name : names.split(",")) {
            String trimmed = name.trim();
            if (!trimmed.isEmpty() && !crumbs.contains(trimmed)) {
                crumbs.add(trimmed);
            }
        }
    }
}
