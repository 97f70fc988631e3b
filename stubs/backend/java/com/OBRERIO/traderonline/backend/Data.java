/*
 * Stand-in for the app's backends (test scope): the data the stand-in serves, loaded from
 * backend/*.json on the class path, and the state the endpoints change. One instance per server.
 */
package com.OBRERIO.traderonline.backend;

import com.OBRERIO.traderonline.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import static com.OBRERIO.traderonline.backend.Json.o;
import static com.OBRERIO.traderonline.backend.Json.s;
import static com.OBRERIO.traderonline.backend.Json.text;

final class Data {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The spec labels the detail page lists (VdpSpecsGridAdapter) and the listing fields they show. */
    private static final String[][] SPECS = {{"Length", "length"}, {"Fuel Type", "fuelType"},
            {"Sleeping Capacity", "sleepingCapacity"}, {"Pull Type", "pullType"}, {"Axles", "axles"},
            {"Width", "width"}, {"Gross Vehicle Weight", "grossVehicleWeight"}};

    final JsonObject config = load("config.json").getAsJsonObject();
    /** Every listing of the build's realm's site, drafts included, in file order. */
    final List<JsonObject> listings = new ArrayList<>();
    final Map<String, JsonObject> dealers = new LinkedHashMap<>();
    final Map<String, JsonObject> zips = new LinkedHashMap<>();
    /** By lower-case email. Each user also keeps its savedListings and savedSearches. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Leads, oldest first; each keeps its replies. */
    final List<JsonObject> leads = new ArrayList<>();
    final Map<String, JsonObject> installations = new HashMap<>();
    /** Orders by id; each listing also keeps its own, oldest first, in its "orders". */
    final Map<String, JsonObject> orders = new HashMap<>();
    final List<JsonObject> vhrLeads = new ArrayList<>();
    /** Random report ids of bought vehicle history reports to their purchase (a vhrLeads entry). */
    final Map<String, JsonObject> vhrReports = new HashMap<>();
    /** Analytics sessions ("test/<id>" or "production/<id>") to the device data that opened them. */
    final Map<String, JsonObject> analyticsSessions = new LinkedHashMap<>();
    /** Analytics screen payloads, oldest first. */
    final List<JsonObject> analyticsEvents = new ArrayList<>();

    /** Client access tokens (account and Trader services) to their expiry, epoch ms. */
    final Map<String, Long> accessTokens = new HashMap<>();
    /** User tokens to the user's lower-case email. */
    final Map<String, String> userTokens = new HashMap<>();
    final Map<String, JsonObject> paaExpressTokens = new HashMap<>();
    final Map<String, Long> youtubeTokens = new HashMap<>();
    /** Videos uploaded to YouTube, by id. */
    final Map<String, JsonObject> youtubeVideos = new LinkedHashMap<>();
    final Map<String, Long> ushipTokens = new HashMap<>();
    final List<String> ushipRefreshTokens = new ArrayList<>();

    long tokenLifetimeSeconds = 3600;
    private final AtomicLong ids = new AtomicLong(900000);

    Data() {
        // Each realm's site lists its own listings (whose "realm" is the build's); a realm with none of its own, the untagged ones.
        List<JsonObject> all = new ArrayList<>();
        load("listings.json").getAsJsonArray().forEach(e -> all.add(e.getAsJsonObject()));
        String realm = all.stream().anyMatch(l -> BuildConfig.FLAVOR.equals(s(l, "realm"))) ? BuildConfig.FLAVOR : null;
        all.stream().filter(l -> Objects.equals(realm, s(l, "realm"))).forEach(l -> listings.add(withPhotoObjects(l)));
        load("dealers.json").getAsJsonArray().forEach(e -> dealers.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject()));
        load("zips.json").getAsJsonArray().forEach(e -> zips.put(s(e.getAsJsonObject(), "zip"), e.getAsJsonObject()));
        load("users.json").getAsJsonArray().forEach(e -> users.put(key(s(e.getAsJsonObject(), "email")), e.getAsJsonObject()));
        load("leads.json").getAsJsonArray().forEach(e -> leads.add(e.getAsJsonObject()));
        // Reports the users bought on the website: purchases as vhr/leads keeps them.
        users.values().forEach(user -> Json.strings(user, "vhrPurchases").forEach(adId -> {
            JsonObject purchase = o("id", nextId(), "adId", adId, "name", text(user, "firstName"),
                    "email", s(user, "email"), "buyerEmail", s(user, "email"), "reportId", randomToken(),
                    "created", Instant.parse("2024-06-01T12:00:00Z").toEpochMilli());
            vhrLeads.add(purchase);
            vhrReports.put(s(purchase, "reportId"), purchase);
        }));
        ushipRefreshTokens.add(text(config.getAsJsonObject("uship"), "refreshToken"));
        for (JsonObject listing : listings) {
            for (JsonObject order : Json.objects(listing, "orders")) {
                order.addProperty("adId", s(listing, "id"));
                order.addProperty("email", s(listing, "sellerEmail"));
                order.add("package", adPackage(Json.strings(order, "packages").get(0)));
                orders.put(s(order, "id"), order);
            }
        }
    }

    private static JsonElement load(String name) {
        try (InputStream in = Data.class.getClassLoader().getResourceAsStream("backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("backend/" + name + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data file lists photo URLs; the services answer Photo objects. */
    private JsonObject withPhotoObjects(JsonObject listing) {
        JsonArray photos = new JsonArray();
        int order = 0;
        for (JsonElement url : Json.arr(listing, "photos")) {
            order++;
            photos.add(o("url", url.getAsString(), "displayOrder", order,
                    "mediaApiId", "m" + s(listing, "id") + "-" + order));
        }
        listing.add("photos", photos);
        return listing;
    }

    // region ids and tokens

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** A new random token, valid for the current token lifetime. */
    String issue(Map<String, Long> store) {
        String token = randomToken();
        store.put(token, System.currentTimeMillis() + tokenLifetimeSeconds * 1000L);
        return token;
    }

    static boolean valid(Map<String, Long> store, String token) {
        Long expiry = token == null ? null : store.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    String signIn(JsonObject user) {
        String token = randomToken();
        userTokens.put(token, key(s(user, "email")));
        return token;
    }

    // endregion

    // region look-ups

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.US);
    }

    JsonObject user(String email) {
        return users.get(key(email));
    }

    JsonObject listing(String id) {
        for (JsonObject listing : listings) {
            if (text(listing, "id").equals(id)) {
                return listing;
            }
        }
        return null;
    }

    /** The ad package with the id (config "packages"), or null. */
    JsonObject adPackage(String id) {
        for (JsonObject pkg : Json.objects(config, "packages")) {
            if (text(pkg, "id").equals(id)) {
                return pkg;
            }
        }
        return null;
    }

    /** The listing if it is the user's own. */
    JsonObject ownListing(JsonObject user, String id) {
        JsonObject listing = listing(id);
        return listing != null && key(s(listing, "sellerEmail")).equals(key(s(user, "email"))) ? listing : null;
    }

    JsonObject lead(String id) {
        for (JsonObject lead : leads) {
            if (text(lead, "id").equals(id)) {
                return lead;
            }
        }
        return null;
    }

    /** The seller's email of a lead's listing or dealer; null when unknown. */
    String sellerEmail(JsonObject lead) {
        JsonObject listing = listing(text(lead, "adId"));
        if (listing != null && s(listing, "sellerEmail") != null) {
            return s(listing, "sellerEmail");
        }
        String dealerId = listing != null ? s(listing, "dealerId") : s(lead, "dealerId");
        JsonObject dealer = dealerId == null ? null : dealers.get(dealerId);
        return dealer == null ? null : s(dealer, "email");
    }

    /** Whether the user sent the lead or sells what it is about. */
    boolean isParty(JsonObject user, JsonObject lead) {
        String email = key(s(user, "email"));
        return email.equals(key(s(lead, "email"))) || email.equals(key(sellerEmail(lead)));
    }

    /** {latitude, longitude} of a zip in the data, or null. */
    double[] position(String zip) {
        JsonObject place = zip == null ? null : zips.get(zip.trim());
        return place == null ? null : new double[]{Json.d(place, "latitude"), Json.d(place, "longitude")};
    }

    /** Great-circle distance in miles. */
    static double miles(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static boolean isActive(JsonObject listing) {
        return "A".equals(s(listing, "status"));
    }

    /** Whether the listing is for rent: it has a daily, weekly or monthly rental price. */
    static boolean isRental(JsonObject listing) {
        return Json.d(listing, "rentalPricePerDay") > 0 || Json.d(listing, "rentalPricePerWeek") > 0
                || Json.d(listing, "rentalPricePerMonth") > 0;
    }

    static String title(JsonObject listing) {
        return (text(listing, "year") + " " + text(listing, "make") + " " + text(listing, "model")).trim();
    }

    /**
     * Records a view of the listing's detail page: its pageViews (which the seller's listing view
     * and the popularity endpoint answer) goes up by one.
     */
    static void countView(JsonObject listing) {
        listing.addProperty("pageViews", Json.l(listing, "pageViews") + 1);
    }

    // endregion

    // region views (camelCase JSON; the account service's handlers convert to snake_case)

    /** A listing as the search service returns it (VehicleModel's fields). */
    JsonObject vehicle(JsonObject l) {
        JsonObject zip = zips.get(text(l, "zip"));
        JsonObject dealer = dealers.get(text(l, "dealerId"));
        JsonObject seller = user(s(l, "sellerEmail"));
        JsonArray photos = Json.arr(l, "photos");
        String city = zip == null ? null : s(zip, "city");
        String state = zip == null ? null : s(zip, "state");
        JsonObject dealerZip = dealer == null ? null : zips.get(text(dealer, "zip"));
        return o("id", Json.l(l, "id"), "year", Json.l(l, "year"), "make", s(l, "make"), "model", s(l, "model"),
                "trim", s(l, "trim"), "yearMakeModel", title(l), "condition", s(l, "condition"),
                "className", s(l, "className"), "categoryName", s(l, "categoryName"),
                "categories", List.of(text(l, "categoryName")), "mileage", Json.l(l, "mileage"),
                "options", Json.get(l, "options"), "description", s(l, "description"),
                "extraFields", extraFields(l), "serialNumber", s(l, "vin"), "adType", s(l, "adType"),
                "adUrl", text(config, "siteUrl") + "listing/" + s(l, "id"),
                "createDate", s(l, "createDate"), "price", Json.d(l, "price"), "lastPrice", Json.d(l, "lastPrice"),
                "leasePrice", Json.d(l, "leasePrice"), "leaseDownPayment", Json.d(l, "leaseDownPayment"),
                "leaseLength", Json.l(l, "leaseLength"), "rentalFlag", isRental(l) ? "Y" : null,
                "rentalPricePerDay", Json.d(l, "rentalPricePerDay"), "rentalPricePerWeek", Json.d(l, "rentalPricePerWeek"),
                "rentalPricePerMonth", Json.d(l, "rentalPricePerMonth"),
                "sellerType", dealer != null ? 0 : 1,
                "photoUrl", photos.isEmpty() ? null : s(photos.get(0).getAsJsonObject(), "url"),
                "photos", photos, "adVideos", Json.arr(l, "adVideos"),
                "location", city == null ? null : city + ", " + state, "city", city, "state", state,
                "zip", s(l, "zip"), "latitude", zip == null ? null : Json.d(zip, "latitude"),
                "longitude", zip == null ? null : Json.d(zip, "longitude"),
                "dealerId", dealer == null ? 0 : Json.l(dealer, "id"), "dealerName", dealer == null ? null : s(dealer, "name"),
                "dealerLogo", dealer == null ? null : s(dealer, "logoUrl"),
                "dealerCity", dealerZip == null ? null : s(dealerZip, "city"),
                "dealerState", dealerZip == null ? null : s(dealerZip, "state"),
                "dealerZipcode", dealer == null ? null : s(dealer, "zip"),
                "dealerWebsite", dealer == null ? null : s(dealer, "website"),
                "address", dealer == null ? null : s(dealer, "address1"),
                "phoneNumber", dealer != null ? s(dealer, "phone") : seller == null ? null : s(seller, "phone"),
                "vhrStatus", s(l, "vin") == null ? null : s(l, "vhrStatus") != null ? s(l, "vhrStatus") : "buy",
                "vinReport", s(l, "vin") != null,
                "dealDesignation", Json.arr(l, "dealDesignation"), "dealDesignationEnabled", !Json.arr(l, "dealDesignation").isEmpty(),
                "dealerRepeatTag", dealer == null ? null : s(dealer, "description"),
                "textNumber", dealer == null ? null : s(dealer, "textNumber"),
                "videoChatRequest", dealer != null && Json.b(dealer, "videoChat"),
                "makeAnOffer", dealer != null && Json.b(dealer, "makeAnOffer"),
                "callConnect", dealer != null && Json.get(dealer, "callConnectCode") != null,
                "callConnectCode", dealer == null ? null : Json.get(dealer, "callConnectCode"),
                "defaultBadge", s(l, "defaultBadge"), "badgeStatus", Json.arr(l, "badgeStatus"),
                "premium", Json.b(l, "premium"));
    }

    /**
     * The specs the detail page lists by label (SPECS: length in feet, width in inches, weight in
     * pounds), then the listing's further specs, in their order.
     */
    private static Map<String, String> extraFields(JsonObject l) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String[] spec : SPECS) {
            if (s(l, spec[1]) != null) {
                fields.put(spec[0], s(l, spec[1]));
            }
        }
        JsonObject specs = Json.obj(l, "specs");
        if (specs != null) {
            specs.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
        }
        return fields;
    }

    /** A listing as its seller sees it (MyListing's fields). */
    JsonObject myListing(JsonObject l) {
        JsonArray photos = Json.arr(l, "photos");
        List<JsonObject> history = Json.objects(l, "orders");
        JsonObject order = history.isEmpty() ? null : history.get(history.size() - 1);
        JsonObject pkg = order == null ? null : Json.obj(order, "package");
        List<JsonElement> orderViews = new ArrayList<>();
        history.forEach(o -> orderViews.add(orderView(o)));
        long created = Instant.parse(text(l, "createDate")).getEpochSecond();
        long leadCount = leads.stream().filter(lead -> text(lead, "adId").equals(text(l, "id"))).count();
        long price = Json.l(l, "price");
        return o("id", s(l, "id"), "realmId", s(l, "realmId"), "status", s(l, "status"), "year", s(l, "year"),
                "makeName", s(l, "make"), "modelName", s(l, "model"), "trimName", s(l, "trim"),
                "className", s(l, "className"),
                "category", o("id", s(l, "categoryId"), "name", s(l, "categoryName"), "count", 0,
                        "parentId", s(l, "classId"), "parentName", s(l, "className")),
                "yearMakeModel", title(l), "price", price > 0 ? String.valueOf(price) : null,
                "description", s(l, "description"), "vin", s(l, "vin"), "mileage", Json.l(l, "mileage"),
                "weight", Json.l(l, "weight"), "engineType", s(l, "engineType"),
                "primaryColor", s(l, "primaryColor") != null ? s(l, "primaryColor") : s(l, "baseColor"),
                "secondaryColor", s(l, "secondaryColor"),
                "photoUrl", photos.isEmpty() ? null : s(photos.get(0).getAsJsonObject(), "url"),
                "adDetailUrl", text(config, "siteUrl") + "listing/" + s(l, "id"), "createDate", created,
                "offlineDate", created + Json.l(config, "listingLifetimeDays") * 86400L,
                "pageViews", Json.l(l, "pageViews"), "emailLeads", leadCount, "photoCount", photos.size(),
                "maxPhotoCount", pkg != null ? Json.l(pkg, "photoCount") : Json.l(config, "defaultMaxPhotoCount"),
                "videoCount", Json.arr(l, "adVideos").size(), "photos", photos, "adVideos", Json.arr(l, "adVideos"),
                "orders", orderViews, "activeOrder", order == null ? null : activeOrder(order));
    }

    /** The listing's current order, the last it was given (MyListing.ActiveOrder's fields). */
    static JsonObject activeOrder(JsonObject order) {
        return o("id", s(order, "id"), "orderId", s(order, "orderId"), "package", order.get("package"),
                "promoCode", s(order, "promoCode"), "priceTotal", s(order, "priceTotal"));
    }

    /** An order of the listing's history (MyListing.Order's fields: its package as program and price). */
    private static JsonObject orderView(JsonObject order) {
        JsonObject pkg = Json.obj(order, "package");
        return o("id", s(order, "id"), "programId", s(pkg, "packageId"), "programName", s(pkg, "name"),
                "priceId", s(pkg, "id"), "price", s(order, "priceTotal"),
                "photoCount", Json.l(pkg, "photoCount"), "videoCount", Json.l(pkg, "videoCount"));
    }

    /** A lead as the seller's lead list shows it (EmailLead's fields; createDate in seconds). */
    JsonObject emailLead(JsonObject lead) {
        JsonObject l = listing(text(lead, "adId"));
        JsonObject zip = l == null ? null : zips.get(text(l, "zip"));
        return o("id", s(lead, "id"), "name", s(lead, "name"), "email", s(lead, "email"), "phone", s(lead, "phone"),
                "message", s(lead, "message"), "createDate", Json.l(lead, "created") / 1000L,
                "ad", l == null ? null : o("id", s(l, "id"), "makeModel", title(l),
                        "cityStateZip", zip == null ? s(l, "zip") : s(zip, "city") + ", " + s(zip, "state") + " " + s(zip, "zip"),
                        "price", Json.l(l, "price")));
    }

    /** A reply as LeadReplyInfo (createDate in seconds). */
    static JsonObject replyInfo(JsonObject reply) {
        return o("id", s(reply, "id"), "subject", s(reply, "subject"), "from", s(reply, "from"), "to", s(reply, "to"),
                "message", s(reply, "message"), "createDate", Json.l(reply, "created") / 1000L);
    }

    // endregion
}
