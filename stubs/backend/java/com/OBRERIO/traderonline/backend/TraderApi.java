/*
 * Stand-in for the app's backends (test scope): the Trader service -- Google sign-in, VIN
 * look-ups, the message inbox over the leads the account service keeps, and vehicle history
 * report requests. Its app-side Gson uses the models' field names as they are (camelCase).
 */
package com.OBRERIO.traderonline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static com.OBRERIO.traderonline.backend.BackendServer.json;
import static com.OBRERIO.traderonline.backend.BackendServer.ok;
import static com.OBRERIO.traderonline.backend.Json.o;
import static com.OBRERIO.traderonline.backend.Json.s;
import static com.OBRERIO.traderonline.backend.Json.text;

final class TraderApi {

    private final Data data;

    TraderApi(Data data) {
        this.data = data;
    }

    private static MockResponse fail(int code, String message) {
        return json(code, o("success", false, "error", o("code", code == 404 ? "not_found" : "invalid_request",
                "message", message)));
    }

    /**
     * {"credentials": {"idToken"}}: the ID token is a JWT whose payload names the Google account's
     * email; an account with that email gets a user token.
     */
    MockResponse impersonate(BackendServer.Req r) {
        JsonObject claims = null;
        String[] parts = text(Json.obj(r.json(), "credentials"), "idToken").split("\\.");
        if (parts.length == 3) {
            try {
                claims = Json.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // not Base64url: refused below
            }
        }
        String email = claims == null ? null : s(claims, "email");
        if (email == null) {
            return json(400, o("error", o("code", "invalid_token", "message", "The ID token is not valid.")));
        }
        if (Json.l(claims, "exp") > 0 && Json.l(claims, "exp") * 1000L < System.currentTimeMillis()) {
            return json(400, o("error", o("code", "expired_token", "message", "The ID token has expired.")));
        }
        JsonObject user = data.user(email);
        if (user == null) {
            return json(400, o("error", o("code", "no_account", "message", "No account for " + email + ".")));
        }
        if (!"A".equals(s(user, "status"))) {
            return json(403, o("error", o("code", "account_locked", "message", "This account is not active.")));
        }
        return ok(o("data", o("mytToken", data.signIn(user), "email", s(user, "email"))));
    }

    /** A VIN of a listing in the data has a history report; other well-formed VINs are unknown. */
    MockResponse vin(String vin) {
        if (!vin.matches("[A-Za-z0-9]{17}")) {
            return fail(400, "A VIN has 17 letters and digits.");
        }
        for (JsonObject l : data.listings) {
            if (vin.equalsIgnoreCase(text(l, "vin"))) {
                return ok(o("vinReportUrl", text(data.config, "vinReportUrl") + vin.toUpperCase(Locale.US)));
            }
        }
        return fail(404, "Unknown VIN " + vin);
    }

    // region inbox

    /**
     * The user's conversations (as buyer or seller), latest activity first, and their listings;
     * message times ("created") in seconds, as the app's chat reads them.
     */
    MockResponse inbox(BackendServer.Req r) {
        String me = Data.key(s(r.user, "email"));
        List<JsonObject> conversations = new ArrayList<>();
        Map<String, JsonObject> listings = new LinkedHashMap<>();
        for (JsonObject lead : data.leads) {
            if (!data.isParty(r.user, lead)) {
                continue;
            }
            JsonObject listing = data.listing(text(lead, "adId"));
            List<JsonElement> replies = new ArrayList<>();
            long last = Json.l(lead, "created");
            for (JsonObject reply : Json.objects(lead, "replies")) {
                if (!"FAILED".equals(s(reply, "status"))) {
                    replies.add(o("id", s(reply, "id"), "from", s(reply, "from"), "message", s(reply, "message"),
                            "created", Json.l(reply, "created") / 1000L, "isRead", Json.b(reply, "isRead")));
                    last = Math.max(last, Json.l(reply, "created"));
                }
            }
            JsonObject zip = data.zips.get(text(lead, "zipCode"));
            JsonObject leadView = o("id", s(lead, "id"), "name", s(lead, "name"), "email", s(lead, "email"),
                    "phone", text(lead, "phone").isBlank() ? "Not Provided" : s(lead, "phone"),
                    "message", s(lead, "message"), "created", Json.l(lead, "created") / 1000L,
                    "city", zip == null ? null : s(zip, "city"), "state", zip == null ? null : s(zip, "state"),
                    "isRead", Json.b(lead, "isRead"), "isReported", Json.b(lead, "isReported"));
            conversations.add(o("leadId", s(lead, "id"), "adId", s(lead, "adId"),
                    "isMyListing", me.equals(Data.key(data.sellerEmail(lead))),
                    "conversation", o("lead", leadView, "replies", replies), "lastActivity", last));
            if (listing != null) {
                listings.put(s(listing, "id"), inboxListing(listing));
            }
        }
        conversations.sort(Comparator.comparingLong(c -> -Json.l(c, "lastActivity")));
        conversations.forEach(c -> c.remove("lastActivity"));
        return ok(o("success", true, "data", o("conversations", conversations, "listings", listings)));
    }

    private JsonObject inboxListing(JsonObject l) {
        JsonObject zip = data.zips.get(text(l, "zip"));
        JsonElement photos = l.get("photos");
        String photo = photos != null && photos.getAsJsonArray().size() > 0
                ? s(photos.getAsJsonArray().get(0).getAsJsonObject(), "url") : null;
        return o("id", s(l, "id"), "year", Json.l(l, "year"), "makeDisplayName", s(l, "make"),
                "modelDisplayName", s(l, "model"), "price", Json.d(l, "price"), "mainPhoto", photo,
                "city", zip == null ? null : s(zip, "city"), "state", zip == null ? null : s(zip, "state"),
                "dealerId", s(l, "dealerId"));
    }

    /** {"leadId", "userEmail", "messageIds"}: marks the lead and/or replies with those ids read. */
    MockResponse markRead(BackendServer.Req r) {
        JsonObject lead = data.lead(text(r.json(), "leadId"));
        if (lead == null || !data.isParty(r.user, lead)) {
            return fail(404, "No conversation " + s(r.json(), "leadId"));
        }
        List<String> ids = Json.strings(r.json(), "messageIds");
        int marked = 0;
        List<JsonObject> messages = new ArrayList<>(Json.objects(lead, "replies"));
        messages.add(lead);
        for (JsonObject message : messages) {
            if (ids.contains(text(message, "id"))) {
                message.addProperty("isRead", true);
                marked++;
            }
        }
        return ok(o("success", true, "data", o("marked", marked)));
    }

    /**
     * {"message", "leadId", "from", "isSeller"}: a reply holding a fraud word is held (kept as
     * FAILED, not shown in the conversation) and answered with fraudStatus "true".
     */
    MockResponse reply(BackendServer.Req r) {
        JsonObject lead = data.lead(text(r.json(), "leadId"));
        if (lead == null || !data.isParty(r.user, lead)) {
            return fail(404, "No conversation " + s(r.json(), "leadId"));
        }
        String message = text(r.json(), "message");
        if (message.isBlank()) {
            return fail(400, "message is required.");
        }
        String fraudWord = null;
        for (String word : Json.strings(data.config, "fraudWords")) {
            if (fraudWord == null && message.toLowerCase(Locale.US).contains(word.toLowerCase(Locale.US))) {
                fraudWord = word;
            }
        }
        boolean seller = Data.key(s(r.user, "email")).equals(Data.key(data.sellerEmail(lead)));
        JsonObject reply = o("id", data.nextId(), "from", s(r.user, "email"),
                "to", seller ? s(lead, "email") : data.sellerEmail(lead), "message", message,
                "status", fraudWord == null ? "SENT" : "FAILED", "created", System.currentTimeMillis(), "isRead", false);
        Json.arr(lead, "replies").add(reply);
        return ok(o("success", true, "data", o("result", o("fraudStatus", String.valueOf(fraudWord != null),
                "fraudReason", fraudWord == null ? null : "The message contains \"" + fraudWord + "\"."))));
    }

    /** {"advertisementId", "leadId", "buyerEmail", "buyerMessage", "reason": [...]}. */
    MockResponse report(BackendServer.Req r) {
        JsonObject lead = data.lead(text(r.json(), "leadId"));
        if (lead == null || !data.isParty(r.user, lead)) {
            return fail(404, "No conversation " + s(r.json(), "leadId"));
        }
        lead.addProperty("isReported", true);
        lead.add("reportReasons", Json.a(Json.strings(r.json(), "reason")));
        return ok(o("success", true));
    }

    // endregion

    /**
     * {name, email, adId, vin?, year?, make?, model?, dealerId?, zip?}: kept. Sent with a
     * signed-in user's X-User-Token, it is that user's purchase of the listing's report (see
     * vhrPurchase).
     */
    MockResponse vhrLead(BackendServer.Req r) {
        JsonObject b = r.json();
        if (text(b, "name").isBlank() || !text(b, "email").contains("@") || text(b, "adId").isBlank()) {
            return fail(400, "name, email and adId are required.");
        }
        if (data.listing(text(b, "adId")) == null) {
            return fail(404, "No listing " + s(b, "adId"));
        }
        JsonObject lead = b.deepCopy();
        lead.addProperty("id", data.nextId());
        lead.addProperty("created", System.currentTimeMillis());
        lead.remove("buyerEmail");
        lead.remove("reportId");
        if (r.user != null) {
            lead.addProperty("buyerEmail", s(r.user, "email"));
            String reportId = Data.randomToken();
            lead.addProperty("reportId", reportId);
            data.vhrReports.put(reportId, lead);
        }
        data.vhrLeads.add(lead);
        return ok(o("success", true, "data", o("id", s(lead, "id"))));
    }

    /**
     * GET vhr/purchases?vin=&adId=: whether the signed-in user bought the report of the listing
     * (a vhr/leads request of theirs for that adId), with the bought report's page when so: the
     * absolute URL of vhr/reports/{reportId} on this server, under the request's own prefix. success
     * is false when there is nothing to check: no VIN, or one that is not the listing's.
     */
    MockResponse vhrPurchase(BackendServer.Req r) {
        String adId = r.query("adId");
        if (adId == null) {
            return fail(400, "adId is required.");
        }
        JsonObject listing = data.listing(adId);
        if (listing == null) {
            return fail(404, "No listing " + adId);
        }
        String vin = r.query("vin");
        if (vin == null || !vin.equalsIgnoreCase(text(listing, "vin"))) {
            return ok(o("success", false, "purchased", false, "htmlReport", null));
        }
        String me = Data.key(s(r.user, "email"));
        JsonObject purchase = null;
        for (JsonObject lead : data.vhrLeads) {
            if (text(lead, "adId").equals(adId) && Data.key(s(lead, "buyerEmail")).equals(me)) {
                purchase = lead;
            }
        }
        String reportUrl = purchase == null ? null : r.url.newBuilder()
                .encodedPath("/").addEncodedPathSegment(r.url.encodedPathSegments().get(0))
                .addPathSegments("vhr/reports").addPathSegment(text(purchase, "reportId"))
                .query(null).fragment(null).build().toString();
        return ok(o("success", true, "purchased", purchase != null, "htmlReport", reportUrl));
    }

    /**
     * GET customers/me/purchases: the signed-in user's purchases, newest first. Each vhr/leads
     * request the user sent while signed in is one bought vehicle history report, with the
     * listing's vehicle and the report's page (as vhrPurchase gives it).
     */
    MockResponse purchases(BackendServer.Req r) {
        String me = Data.key(s(r.user, "email"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject lead : data.vhrLeads) {
            if (Data.key(s(lead, "buyerEmail")).equals(me)) {
                mine.add(lead);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject lead) -> Json.l(lead, "created")).reversed());
        List<JsonElement> result = new ArrayList<>();
        for (JsonObject lead : mine) {
            JsonObject listing = data.listing(text(lead, "adId"));
            JsonArray photos = new JsonArray();
            if (listing != null) {
                for (JsonElement photo : Json.arr(listing, "photos")) {
                    photos.add(o("url", photo.isJsonObject() ? s(photo.getAsJsonObject(), "url") : photo.getAsString()));
                }
            }
            String reportUrl = r.url.newBuilder()
                    .encodedPath("/").addEncodedPathSegment(r.url.encodedPathSegments().get(0))
                    .addPathSegments("vhr/reports").addPathSegment(text(lead, "reportId"))
                    .query(null).fragment(null).build().toString();
            result.add(o("id", s(lead, "id"), "orderId", "order-" + s(lead, "id"),
                    "productName", "Vehicle History Report", "productNameTransformId", "vhr",
                    "amount", 24.99, "purchaseDate", java.time.Instant.ofEpochMilli(Json.l(lead, "created")).toString(),
                    "photoUrls", photos, "imageId", null,
                    "vin", listing == null ? text(lead, "vin") : text(listing, "vin"),
                    "adDetails", listing == null ? null : o("year", Json.l(listing, "year"), "make", s(listing, "make"),
                            "model", s(listing, "model"), "trim", s(listing, "trim")),
                    "userId", Json.l(r.user, "id"), "reportUrl", reportUrl));
        }
        return ok(o("success", true, "data", Json.a(result)));
    }

    /**
     * GET vhr/reports/{reportId}: the page of a bought report, for whoever has its random id (the
     * buyer, from vhr/purchases); HTML, as a browser opens it. 404 for an unknown id or a listing
     * that is gone.
     */
    MockResponse vhrReport(String reportId) {
        JsonObject purchase = data.vhrReports.get(reportId);
        JsonObject listing = purchase == null ? null : data.listing(text(purchase, "adId"));
        return listing == null
                ? BackendServer.html(404, "<html><head><title>Not found</title></head><body><h1>No such report</h1></body></html>")
                : BackendServer.html(200, vhrReportPage(listing));
    }

    /** The bought report: a small HTML page about the listing's vehicle. */
    private static String vhrReportPage(JsonObject l) {
        String title = html(Data.title(l));
        return "<html><head><title>Vehicle History Report: " + title + "</title></head><body>"
                + "<h1>Vehicle History Report</h1><table>"
                + "<tr><th>Year</th><td>" + html(text(l, "year")) + "</td></tr>"
                + "<tr><th>Make</th><td>" + html(text(l, "make")) + "</td></tr>"
                + "<tr><th>Model</th><td>" + html(text(l, "model")) + "</td></tr>"
                + "<tr><th>VIN</th><td>" + html(text(l, "vin").toUpperCase(Locale.US)) + "</td></tr>"
                + "</table></body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
