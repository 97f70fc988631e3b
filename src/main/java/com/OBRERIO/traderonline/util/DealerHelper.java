package com.OBRERIO.traderonline.util;

import com.OBRERIO.traderonline.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Counts a dealer's active ads from its per-class counts ("classId" to count).
 */
public final class DealerHelper {

    private DealerHelper() {
    }

    /**
     * The ads in the realm's classes (R.array.realmClasses, "Class Title|ClassId"); every class
     * counts when the realm lists none. 0 for a null or empty map.
     */
    public static int calculateActiveAdCount(Map<String, Integer> adClassCount) {
        return calculateActiveAdCount(adClassCount, null);
    }

    /**
     * With a classId, only that class's ads (ids compare ignoring case); without one, the same
     * count as {@link #calculateActiveAdCount(Map)}.
     */
    public static int calculateActiveAdCount(Map<String, Integer> adClassCount, String classId) {
        if (adClassCount == null || adClassCount.isEmpty()) {
            return 0;
        }
        int count = 0;
        if (classId != null && !classId.trim().isEmpty()) {
            for (Map.Entry<String, Integer> entry : adClassCount.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null
                        && entry.getKey().trim().equalsIgnoreCase(classId.trim())) {
                    count += entry.getValue();
                }
            }
            return count;
        }
        Set<String> realmClassIds = realmClassIds();
        for (Map.Entry<String, Integer> entry : adClassCount.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (realmClassIds.isEmpty() || realmClassIds.contains(entry.getKey().trim().toUpperCase())) {
                count += entry.getValue();
            }
        }
        return count;
    }

    /** The realm's class ids in upper case; empty when the resources are not at hand. */
    private static Set<String> realmClassIds() {
        Set<String> ids = new HashSet<>();
        String[] classes;
        try {
            classes = ResUtil.getInstance().getStringArray(R.array.realmClasses);
        } catch (RuntimeException e) {
            return ids;
        }
        for (String entry : classes) {
            String[] parts = entry.split("\\|");
            if (parts.length == 2) {
                ids.add(parts[1].trim().toUpperCase());
            }
        }
        return ids;
    }
}
