package com.OBRERIO.traderonline.data.search.queries;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.util.ResUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches for a family of the realm's classes, taken from R.array.realmClasses ("Class Title|ClassId"
 * entries): POWER covers the classes whose title starts with "power", TRAILER those whose title
 * holds "trailer".
 */
public enum ClassesSearchQuery {
    POWER {
        @Override
        boolean covers(String title) {
            return title.startsWith("power");
        }
    },
    TRAILER {
        @Override
        boolean covers(String title) {
            return title.contains("trailer");
        }
    };

    abstract boolean covers(String lowerCaseTitle);

    /**
     * A new query limited to the family's classes, with their titles as class names. A realm with no
     * such class gives a query without a class filter.
     */
    public VehicleSearchQuery getQuery() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String entry : ResUtil.getInstance().getStringArray(R.array.realmClasses)) {
            String[] parts = entry.split("\\|");
            if (parts.length >= 2 && covers(parts[0].trim().toLowerCase(Locale.ROOT)) && !parts[1].trim().isEmpty()) {
                ids.add(parts[1].trim());
                names.add(parts[0].trim());
            }
        }
        VehicleSearchQuery query = new VehicleSearchQuery.Builder().classes(ids).build();
        if (!names.isEmpty()) {
            query.setClassNames(String.join(",", names));
        }
        return query;
    }
}
