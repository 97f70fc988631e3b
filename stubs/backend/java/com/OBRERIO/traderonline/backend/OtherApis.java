/*
 * Stand-in for the app's backends (test scope): PAA Express tokens, the Places look-ups of the
 * dealers' place data, the YouTube and uShip token endpoints, YouTube's video upload, and uShip's
 * shipping estimate (priced from the distance between two zips of the data).
 */
package com.OBRERIO.traderonline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static com.OBRERIO.traderonline.backend.BackendServer.json;
import static com.OBRERIO.traderonline.backend.BackendServer.ok;
import static com.OBRERIO.traderonline.backend.Json.o;
import static com.OBRERIO.traderonline.backend.Json.s;
import static com.OBRERIO.traderonline.backend.Json.text;

final class OtherApis {

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

    private final Data data;

    OtherApis(Data data) {
        this.data = data;
    }

    // region PAA Express

    /** {clientId, clientSecret, payload: {listingId, version, customer}} -> {accessToken}. */
    MockResponse paaExpressToken(BackendServer.Req r) {
        JsonObject b = r.json();
        for (JsonObject client : Json.objects(data.config, "paaExpressClients")) {
            if (text(client, "clientId").equals(s(b, "clientId")) && text(client, "clientSecret").equals(s(b, "clientSecret"))) {
                String token = Data.randomToken();
                JsonObject payload = Json.obj(b, "payload");
                data.paaExpressTokens.put(token, payload == null ? new JsonObject() : payload);
                return ok(o("accessToken", token));
            }
        }
        return json(401, Json.error("invalid_client", "Unknown client or wrong secret"));
    }

    // endregion

    // region Places (snake_case JSON, errors in status)

    /** Dealers whose name the text holds (those in the text's zip first), or whose phone it is. */
    MockResponse findPlace(BackendServer.Req r) {
        MockResponse refused = placesRefusal(r, r.query("input"));
        if (refused != null) {
            return refused;
        }
        String input = r.query("input").toLowerCase(Locale.US);
        boolean byPhone = "phonenumber".equals(r.query("inputtype"));
        List<JsonObject> found = new ArrayList<>();
        // Candidates come only from the data set's dealers that have a place, matched by a name
        // contained in either direction or by trailing phone digits, unlike Places, which searches
        // its own index of places.
        for (JsonObject dealer : data.dealers.values()) {
            String name = text(dealer, "name").toLowerCase(Locale.US);
            boolean match = byPhone ? digits(input).endsWith(digits(text(dealer, "phone"))) && !digits(input).isEmpty()
                    : input.contains(name) || name.contains(input);
            if (match && Json.obj(dealer, "place") != null) {
                found.add(dealer);
            }
        }
        found.sort(Comparator.comparing(d -> !input.contains(text(d, "zip"))));
        List<JsonElement> candidates = new ArrayList<>();
        // With no fields parameter each candidate here carries every field, unlike Places Find
        // Place, which then returns only place_id.
        found.forEach(d -> candidates.add(place(d, r.query("fields"))));
        return ok(o("status", candidates.isEmpty() ? "ZERO_RESULTS" : "OK", "candidates", candidates));
    }

    MockResponse placeDetails(BackendServer.Req r) {
        MockResponse refused = placesRefusal(r, r.query("place_id"));
        if (refused != null) {
            return refused;
        }
        for (JsonObject dealer : data.dealers.values()) {
            JsonObject place = Json.obj(dealer, "place");
            if (place != null && text(place, "placeId").equals(r.query("place_id"))) {
                return ok(o("status", "OK", "result", place(dealer, r.query("fields"))));
            }
        }
        return ok(o("status", "NOT_FOUND"));
    }

    private MockResponse placesRefusal(BackendServer.Req r, String required) {
        if (!Json.strings(data.config, "placesKeys").contains(r.query("key"))) {
            return ok(o("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid."));
        }
        return required == null ? ok(o("status", "INVALID_REQUEST")) : null;
    }

    /** The dealer's place, with only the asked fields (all when none are named). */
    private JsonObject place(JsonObject dealer, String fields) {
        JsonObject p = Json.obj(dealer, "place");
        JsonObject zip = data.zips.get(text(dealer, "zip"));
        List<JsonElement> reviews = new ArrayList<>();
        for (JsonObject review : Json.objects(p, "reviews")) {
            reviews.add(o("author_name", s(review, "author"), "profile_photo_url", s(review, "photoUrl"),
                    "rating", Json.l(review, "rating"),
                    "relative_time_description", ago(Instant.parse(text(review, "time"))), "text", s(review, "text")));
        }
        JsonObject all = o("place_id", s(p, "placeId"), "name", s(dealer, "name"),
                "formatted_address", text(dealer, "address1") + (zip == null ? "" : ", " + s(zip, "city") + ", "
                        + s(zip, "state") + " " + s(zip, "zip")) + ", USA",
                "rating", Json.d(p, "rating"), "user_ratings_total", Json.l(p, "userRatingsTotal"),
                "business_status", s(p, "businessStatus"), "opening_hours", openingHours(p), "reviews", reviews);
        if (fields == null) {
            return all;
        }
        Set<String> wanted = new HashSet<>();
        for (String field : fields.split(",")) {
            wanted.add(field.trim().equals("review") ? "reviews" : field.trim());
        }
        JsonObject some = new JsonObject();
        all.entrySet().stream().filter(e -> wanted.contains(e.getKey())).forEach(e -> some.add(e.getKey(), e.getValue()));
        return some;
    }

    /** weekday_text from the dealer's hours ("09:00-18:00" or "Closed", Monday first) and open_now. */
    private static JsonObject openingHours(JsonObject place) {
        List<String> hours = Json.strings(place, "hours");
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(text(place, "timeZone").isEmpty() ? "UTC" : text(place, "timeZone")));
        List<String> lines = new ArrayList<>();
        boolean open = false;
        for (int day = 0; day < hours.size() && day < 7; day++) {
            String dayName = DayOfWeek.of(day + 1).getDisplayName(TextStyle.FULL, Locale.US);
            String[] span = hours.get(day).split("-");
            if (span.length != 2) {
                lines.add(dayName + ": Closed");
                continue;
            }
            LocalTime from = LocalTime.parse(span[0].trim());
            LocalTime to = LocalTime.parse(span[1].trim());
            lines.add(dayName + ": " + CLOCK.format(from) + " \u2013 " + CLOCK.format(to));
            if (now.getDayOfWeek().getValue() == day + 1) {
                open = !now.toLocalTime().isBefore(from) && now.toLocalTime().isBefore(to);
            }
        }
        // This holds only open_now and weekday_text, without the periods list that Places also
        // returns; open_now here is true only between the opening and closing time of today's own
        // entry, so a span past midnight never counts as open, unlike Places.
        return o("open_now", open, "weekday_text", lines);
    }

    /** "3 weeks ago", as Places words a review's age. */
    private static String ago(Instant when) {
        long days = Math.max(0, Duration.between(when, Instant.now()).toDays());
        long[] sizes = {365, 30, 7, 1};
        String[] units = {"year", "month", "week", "day"};
        for (int i = 0; i < sizes.length; i++) {
            long n = days / sizes[i];
            if (n >= 1) {
                return n == 1 ? "a " + units[i] + " ago" : n + " " + units[i] + "s ago";
            }
        }
        return "today";
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    // endregion

    // region YouTube and uShip

    /** Form refresh_token, client_id, client_secret, grant_type=refresh_token -> an access token. */
    MockResponse youtubeToken(BackendServer.Req r) {
        Map<String, String> form = r.form();
        JsonObject client = data.config.getAsJsonObject("youtube");
        MockResponse refused = refreshRefusal(form, client, List.of(text(client, "refreshToken")));
        return refused != null ? refused : ok(o("access_token", data.issue(data.youtubeTokens),
                "token_type", "Bearer", "expires_in", data.tokenLifetimeSeconds));
    }

    /**
     * POST upload/youtube/v3/videos?part=snippet with a YouTube access token: a multipart body of
     * the "snippet" JSON ({"snippet": {"title", "description"}}) and the video file. The video is
     * kept under a new id; the answer is the video resource (kind, id, snippet).
     */
    MockResponse youtubeUpload(BackendServer.Req r) throws java.io.IOException {
        if (!Data.valid(data.youtubeTokens, r.bearer())) {
            return json(401, o("error", o("code", 401, "message", "Invalid Credentials")));
        }
        okhttp3.MediaType type = okhttp3.MediaType.parse(String.valueOf(r.header("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        JsonObject snippet = null;
        long videoBytes = -1;
        if (boundary != null) {
            try (okhttp3.MultipartReader parts = new okhttp3.MultipartReader(new okio.Buffer().writeUtf8(r.body), boundary)) {
                for (okhttp3.MultipartReader.Part part = parts.nextPart(); part != null; part = parts.nextPart()) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    if (disposition.contains("name=\"snippet\"")) {
                        snippet = Json.obj(Json.parseObject(part.body().readUtf8()), "snippet");
                    } else if (disposition.contains("name=\"videoFile\"")) {
                        videoBytes = part.body().readByteString().size();
                    }
                }
            }
        }
        if (snippet == null || text(snippet, "title").isBlank() || videoBytes <= 0) {
            return json(400, o("error", o("code", 400, "message", "A snippet with a title and a video file are required.")));
        }
        String id = Data.randomToken().substring(0, 11);
        // The answer holds only kind, id and the snippet as sent, unlike YouTube, whose video
        // resource also carries fields such as etag and the snippet's publishedAt and channelId.
        JsonObject video = o("kind", "youtube#video", "id", id, "snippet", snippet);
        data.youtubeVideos.put(id, video);
        return ok(video);
    }

    /** As YouTube's, but the refresh token is rotated: the answer carries a new one. */
    MockResponse ushipToken(BackendServer.Req r) {
        Map<String, String> form = r.form();
        MockResponse refused = refreshRefusal(form, data.config.getAsJsonObject("uship"), data.ushipRefreshTokens);
        if (refused != null) {
            return refused;
        }
        data.ushipRefreshTokens.remove(form.get("refresh_token"));
        String refresh = Data.randomToken();
        data.ushipRefreshTokens.add(refresh);
        return ok(o("access_token", data.issue(data.ushipTokens), "refresh_token", refresh,
                "token_type", "Bearer", "expires_in", data.tokenLifetimeSeconds));
    }

    private static MockResponse refreshRefusal(Map<String, String> form, JsonObject client, List<String> refreshTokens) {
        if (!"refresh_token".equals(form.get("grant_type"))) {
            return json(400, o("error", "unsupported_grant_type"));
        }
        if (!text(client, "clientId").equals(form.getOrDefault("client_id", ""))
                || !text(client, "clientSecret").equals(form.getOrDefault("client_secret", ""))) {
            return json(401, o("error", "invalid_client"));
        }
        return refreshTokens.contains(form.getOrDefault("refresh_token", "")) ? null
                : json(400, o("error", "invalid_grant", "error_description", "Unknown refresh token"));
    }

    /**
     * {"route": {"items": [{"address": {"postalCode"}}, ...]}, "items": [{"commodity", ...}]}: base
     * fee plus the commodity's rate per mile times the distance between the first and last stop.
     */
    MockResponse ushipEstimate(BackendServer.Req r) {
        if (!Data.valid(data.ushipTokens, r.bearer())) {
            return json(401, Json.error("unauthorized", "The access token is missing, unknown or expired"));
        }
        List<JsonObject> stops = Json.objects(Json.obj(r.json(), "route"), "items");
        List<JsonObject> items = Json.objects(r.json(), "items");
        if (stops.size() < 2 || items.isEmpty()) {
            return json(400, Json.error("invalid_request", "A route of two stops and an item are required."));
        }
        String fromZip = text(Json.obj(stops.get(0), "address"), "postalCode");
        String toZip = text(Json.obj(stops.get(stops.size() - 1), "address"), "postalCode");
        double[] from = data.position(fromZip);
        double[] to = data.position(toZip);
        if (from == null || to == null) {
            return json(400, Json.error("invalid_postal_code", "Unknown postal code " + (from == null ? fromZip : toZip)));
        }
        JsonObject uship = data.config.getAsJsonObject("uship");
        JsonObject rates = uship.getAsJsonObject("ratePerMile");
        String commodity = text(items.get(0), "commodity");
        double rate = rates.has(commodity) ? rates.get(commodity).getAsDouble() : Json.d(uship, "defaultRatePerMile");
        double value = Math.round((Json.d(uship, "baseFee") + rate * Data.miles(from, to)) * 100) / 100.0;
        return ok(o("price", o("value", value, "currencyType", "USD",
                "formatted", NumberFormat.getCurrencyInstance(Locale.US).format(value))));
    }

    // endregion
}
