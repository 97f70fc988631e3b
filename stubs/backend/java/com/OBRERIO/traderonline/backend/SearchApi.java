/*
 * Stand-in for the app's backends (test scope): the listings search proxy (/searchproxy/):
 * filtered, sorted and paged listing and dealer searches with filter counts, zip positions and
 * keyword suggestions, all computed over the data set. Its app-side Gson uses the models' field
 * names as they are (camelCase; the models the account service shares take it as the alternate
 * name). Ids and names are the app's (PopularItemsProperties' makes and boat types).
 */
package com.OBRERIO.traderonline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

import static com.OBRERIO.traderonline.backend.BackendServer.ok;
import static com.OBRERIO.traderonline.backend.Json.o;
import static com.OBRERIO.traderonline.backend.Json.s;
import static com.OBRERIO.traderonline.backend.Json.text;

final class SearchApi {

    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int MAX_SUGGESTIONS = 10;
    /** Id-list filters: query parameter to the listing field it matches. */
    private static final Map<String, String> ID_FILTERS = Map.ofEntries(Map.entry("Make", "makeId"),
            Map.entry("Model", "modelId"), Map.entry("Trim", "trimId"), Map.entry("Class", "classId"),
            Map.entry("Category", "categoryId"), Map.entry("DealerId", "dealerId"), Map.entry("Condition", "condition"),
            Map.entry("BaseColor", "baseColor"), Map.entry("AdId", "id"), Map.entry("FuelType", "fuelType"),
            Map.entry("PullTypes", "pullType"), Map.entry("Axles", "axles"));
    /** Range filters ("min:max", "*" open): query parameter to the listing field, which a match must have. */
    private static final Map<String, String> RANGE_FILTERS = Map.of("Price", "price", "Year", "year",
            "Mileage", "mileage", "Hours", "mileage", "Length", "length", "BoatLength", "length",
            "Width", "width", "GrossVehicleWeight", "grossVehicleWeight", "SleepingCapacity", "sleepingCapacity");

    private final Data data;

    SearchApi(Data data) {
        this.data = data;
    }

    // region listings

    MockResponse listings(BackendServer.Req r) {
        double[] here = location(r);
        double radius = radius(r, here);
        List<String> words = words(r.query("Keyword"));
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new IdentityHashMap<>();
        Map<JsonObject, Integer> score = new IdentityHashMap<>();
        for (JsonObject l : data.listings) {
            if (!Data.isActive(l) || !matches(l, r)) {
                continue;
            }
            double[] at = data.position(s(l, "zip"));
            double miles = here == null || at == null ? Double.MAX_VALUE : Data.miles(here, at);
            int hits = hits(l, words);
            if (miles <= radius && hits >= words.size()) {
                found.add(l);
                distance.put(l, miles);
                score.put(l, hits);
            }
        }

        String sort = r.query("sort") == null ? "featured" : r.query("sort");
        Comparator<JsonObject> order = switch (sort) {
            case "price" -> Comparator.comparingDouble(l -> Json.d(l, "price"));
            case "year" -> Comparator.<JsonObject>comparingDouble(l -> Json.d(l, "year")).reversed();
            case "createDate" -> Comparator.<JsonObject, String>comparing(l -> text(l, "createDate")).reversed();
            case "distance" -> here == null ? featured() : Comparator.comparingDouble(distance::get);
            case "relevant" -> Comparator.<JsonObject>comparingInt(score::get).reversed();
            default -> featured();
        };
        order = directed(order, r.query("sortOrder"), sort.equals("price") || sort.equals("distance"));
        found.sort(order.thenComparingLong(l -> Json.l(l, "id")));

        int size = pageSize(r);
        int offset = (page(r) - 1) * size;
        List<JsonElement> page = new ArrayList<>();
        for (JsonObject l : found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size()))) {
            JsonObject vehicle = data.vehicle(l);
            vehicle.addProperty("score", sort.equals("relevant") || !words.isEmpty() ? score.get(l) : 0);
            page.add(vehicle);
        }
        // A look-up of a single listing by id is how the app loads a detail page: a view.
        String adIds = r.query("AdId");
        if (adIds != null && adIds.split(",").length == 1) {
            found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size())).forEach(Data::countView);
        }
        JsonObject result = o("result", page, "pagination", o("offset", offset, "limit", size, "total", found.size()));
        if ("true".equalsIgnoreCase(r.query("filterCounts"))) {
            result.add("filterCounts", filterCounts(found));
        }
        return ok(result);
    }

    /** The id-list, range, seller type, price presence, lease and exempt-id filters. */
    private static boolean matches(JsonObject l, BackendServer.Req r) {
        for (Map.Entry<String, String> filter : ID_FILTERS.entrySet()) {
            String wanted = r.query(filter.getKey());
            if (wanted != null && !lower(Arrays.asList(wanted.split(","))).contains(text(l, filter.getValue()).toLowerCase(Locale.US))) {
                return false;
            }
        }
        for (Map.Entry<String, String> filter : RANGE_FILTERS.entrySet()) {
            String range = r.query(filter.getKey());
            if (range != null && (s(l, filter.getValue()) == null || !inRange(Json.d(l, filter.getValue()), range))) {
                return false;
            }
        }
        String seller = r.query("SellerType");
        boolean dealer = Json.l(l, "dealerId") != 0;
        if (seller != null && (seller.equalsIgnoreCase("dealer") != dealer)) {
            return false;
        }
        if ("true".equalsIgnoreCase(r.query("HasPrice")) && Json.d(l, "price") <= 0) {
            return false;
        }
        // listings for lease (rent): those with a lease or rental price
        if (r.query("ForLease") != null && Json.d(l, "leasePrice") <= 0 && !Data.isRental(l)) {
            return false;
        }
        return r.query("ExemptAdId") == null || !r.query("ExemptAdId").equals(text(l, "id"));
    }

    /** "min:max" with "*" for an open end, or a single value. */
    private static boolean inRange(double value, String range) {
        String[] ends = range.split(":", -1);
        String min = ends[0].trim();
        String max = ends.length > 1 ? ends[1].trim() : min;
        return (min.isEmpty() || min.equals("*") || value >= Double.parseDouble(min))
                && (max.isEmpty() || max.equals("*") || value <= Double.parseDouble(max));
    }

    /** How many keyword words the listing's text holds (each counted once). */
    private static int hits(JsonObject l, List<String> words) {
        String haystack = String.join(" ", text(l, "year"), text(l, "make"), text(l, "model"), text(l, "trim"),
                text(l, "className"), text(l, "categoryName"), text(l, "baseColor"), text(l, "description"))
                .toLowerCase(Locale.US);
        return (int) words.stream().filter(haystack::contains).count();
    }

    /** Premium listings first, then the newest. */
    private static Comparator<JsonObject> featured() {
        return Comparator.<JsonObject, Boolean>comparing(l -> !Json.b(l, "premium"))
                .thenComparing(Comparator.<JsonObject, String>comparing(l -> text(l, "createDate")).reversed());
    }

    /** Applies sortOrder to a comparator whose natural direction is given. */
    private static Comparator<JsonObject> directed(Comparator<JsonObject> order, String sortOrder, boolean ascending) {
        if (sortOrder == null) {
            return order;
        }
        boolean wantAscending = sortOrder.equalsIgnoreCase("ascending") || sortOrder.equalsIgnoreCase("asc");
        return wantAscending == ascending ? order : order.reversed();
    }

    /** Per filter value, how many of the found listings have it. */
    private JsonObject filterCounts(List<JsonObject> found) {
        Set<String> topMakes = new HashSet<>();
        facet(active(), "makeId", "make", null, null).stream()
                .limit(Json.l(data.config, "topMakeCount")).forEach(m -> topMakes.add(s(m, "id")));
        List<JsonObject> makes = facet(found, "makeId", "make", null, null);
        makes.forEach(m -> m.addProperty("topMake", topMakes.contains(s(m, "id"))));
        return o("makes", makes, "models", facet(found, "modelId", "model", "makeId", "make"),
                "trims", facet(found, "trimId", "trim", "modelId", "model"),
                "categories", facet(found, "categoryId", "categoryName", "classId", "className"),
                "types", facet(found, "classId", "className", null, null),
                "baseColors", facet(found, "baseColor", "baseColor", null, null));
    }

    private static List<JsonObject> facet(List<JsonObject> listings, String idKey, String nameKey,
                                          String parentIdKey, String parentNameKey) {
        Map<String, JsonObject> values = new LinkedHashMap<>();
        for (JsonObject l : listings) {
            String id = s(l, idKey);
            if (id == null) {
                continue;
            }
            JsonObject value = values.computeIfAbsent(id, k -> o("id", k, "name", s(l, nameKey), "count", 0,
                    "parentId", parentIdKey == null ? null : s(l, parentIdKey),
                    "parentName", parentNameKey == null ? null : s(l, parentNameKey)));
            value.addProperty("count", value.get("count").getAsInt() + 1);
        }
        List<JsonObject> list = new ArrayList<>(values.values());
        list.sort(Comparator.<JsonObject>comparingInt(v -> -v.get("count").getAsInt()).thenComparing(v -> text(v, "name")));
        return list;
    }

    // endregion

    // region dealers, zips, suggestions

    MockResponse dealers(BackendServer.Req r) {
        double[] here = location(r);
        double radius = radius(r, here);
        String classId = r.query("classId");
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new IdentityHashMap<>();
        for (JsonObject dealer : data.dealers.values()) {
            JsonObject view = dealerView(dealer);
            double[] at = data.position(s(dealer, "zip"));
            double miles = here == null || at == null ? Double.MAX_VALUE : Data.miles(here, at);
            if (miles <= radius && (classId == null || view.getAsJsonObject("adClassCount").has(classId))) {
                found.add(view);
                distance.put(view, miles);
            }
        }
        boolean byDistance = "distance".equals(r.query("sort")) && here != null;
        Comparator<JsonObject> order = byDistance ? Comparator.comparingDouble(distance::get)
                : Comparator.comparing(d -> text(d, "name").toLowerCase(Locale.US));
        found.sort(directed(order, r.query("sortOrder"), true));
        int size = pageSize(r);
        int offset = (page(r) - 1) * size;
        return ok(o("result", found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size())),
                "pagination", o("offset", offset, "limit", size, "total", found.size())));
    }

    /** A dealer with its position and active listings per class id (DealerModel's fields). */
    private JsonObject dealerView(JsonObject dealer) {
        Map<String, Integer> perClass = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject l : active()) {
            if (text(l, "dealerId").equals(text(dealer, "id"))) {
                perClass.merge(text(l, "classId"), 1, Integer::sum);
                total++;
            }
        }
        JsonObject zip = data.zips.get(text(dealer, "zip"));
        return o("id", Json.l(dealer, "id"), "name", s(dealer, "name"), "logoUrl", s(dealer, "logoUrl"),
                "address1", s(dealer, "address1"), "city", zip == null ? null : s(zip, "city"),
                "state", zip == null ? null : s(zip, "state"), "zip", s(dealer, "zip"), "phone", s(dealer, "phone"),
                "website", s(dealer, "website"), "latitude", zip == null ? null : Json.d(zip, "latitude"),
                "longitude", zip == null ? null : Json.d(zip, "longitude"), "adClassCount", perClass,
                "activeAdCount", total);
    }

    MockResponse zip(String zip) {
        JsonObject place = data.zips.get(zip.trim());
        List<JsonElement> results = new ArrayList<>();
        if (place != null) {
            results.add(o("zip", s(place, "zip"), "city", s(place, "city"), "state", s(place, "state"),
                    "latLong", s(place, "latitude") + "," + s(place, "longitude")));
        }
        return ok(o("results", results));
    }

    MockResponse autocomplete(BackendServer.Req r) {
        List<String> classIds = r.query("classIds") == null ? List.of() : Arrays.asList(r.query("classIds").split(","));
        return ok(o("searchableList", suggestions(r.query("keyword"), false,
                l -> classIds.isEmpty() || classIds.contains(text(l, "classId")))));
    }

    /**
     * Suggestions for typed text, label to {make, model, trim, class, category}, each part
     * "Name|id" as KeywordAutocompleteItemModel reads it: makes and make-models (search), or
     * make-models and make-model-trims (place an ad), of the active listings; a label matches when
     * each typed word starts one of its words. Most listed first.
     */
    JsonObject suggestions(String keyword, boolean withTrims, Predicate<JsonObject> filter) {
        List<String> typed = words(keyword);
        Map<String, JsonObject> items = new LinkedHashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject l : active()) {
            if (typed.isEmpty() || !filter.test(l)) {
                continue;
            }
            String make = named(l, "make", "makeId");
            JsonObject model = o("make", make, "model", named(l, "model", "modelId"),
                    "class", named(l, "className", "classId"), "category", named(l, "categoryName", "categoryId"));
            Map<String, JsonObject> candidates = new LinkedHashMap<>();
            if (!withTrims) {
                candidates.put(s(l, "make"), o("make", make));
            }
            candidates.put(s(l, "make") + " " + s(l, "model"), model);
            if (withTrims && s(l, "trim") != null) {
                JsonObject trim = model.deepCopy();
                trim.addProperty("trim", named(l, "trim", "trimId"));
                candidates.put(s(l, "make") + " " + s(l, "model") + " " + s(l, "trim"), trim);
            }
            candidates.forEach((label, item) -> {
                List<String> labelWords = words(label);
                if (typed.stream().allMatch(t -> labelWords.stream().anyMatch(w -> w.startsWith(t)))) {
                    items.putIfAbsent(label, item);
                    counts.merge(label, 1, Integer::sum);
                }
            });
        }
        JsonObject result = new JsonObject();
        items.keySet().stream()
                .sorted(Comparator.<String>comparingInt(label -> -counts.get(label)).thenComparing(label -> label))
                .limit(MAX_SUGGESTIONS)
                .forEach(label -> result.add(label, items.get(label)));
        return result;
    }

    // endregion

    // region helpers

    private List<JsonObject> active() {
        return data.listings.stream().filter(Data::isActive).toList();
    }

    /** The searcher's position: latitude and longitude, else the zip's. */
    private double[] location(BackendServer.Req r) {
        try {
            if (r.query("latitude") != null && r.query("longitude") != null) {
                return new double[]{Double.parseDouble(r.query("latitude")), Double.parseDouble(r.query("longitude"))};
            }
        } catch (NumberFormatException ignored) {
            // not a position: fall back to the zip
        }
        return data.position(r.query("zip"));
    }

    /** The radius in miles; unlimited when absent, "any", or there is no position. */
    private static double radius(BackendServer.Req r, double[] here) {
        try {
            return here == null || r.query("radius") == null ? Double.MAX_VALUE : Double.parseDouble(r.query("radius"));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private static int page(BackendServer.Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.query("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static int pageSize(BackendServer.Req r) {
        try {
            return Math.max(1, Math.min(100, Integer.parseInt(r.query("pageSize"))));
        } catch (NumberFormatException e) {
            return DEFAULT_PAGE_SIZE;
        }
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String word : text.toLowerCase(Locale.US).split("\\s+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    /** "Name|id" of a listing's name and id fields. */
    private static String named(JsonObject l, String nameKey, String idKey) {
        return s(l, nameKey) + "|" + s(l, idKey);
    }

    private static List<String> lower(List<String> values) {
        return values.stream().map(v -> v.trim().toLowerCase(Locale.US)).toList();
    }

    // endregion
}
