/*
 * Stand-in for the app's backends (test scope): one local HTTP server that answers every endpoint
 * the app's Retrofit services declare -- the account service ("Nebulous", under any realm prefix),
 * the Trader service (under any trader prefix), the listings search proxy (/searchproxy/), PAA
 * Express (/paa-express/api/), Places (/place/), the YouTube and uShip token endpoints, the
 * YouTube video upload, the uShip estimate, the Jalvafen analytics collector (/collect/,
 * /sandbox/collect/), the RudderStack batch endpoint (/v1/batch) and the website's place-an-ad
 * payment page (/sell/payment) -- with real logic over the small data set in
 * backend/*.json on the class path.
 *
 * Point the app at it with -Dtraderonline.api.base=<start()'s URL> (see ApiEndpoints).
 */
package com.OBRERIO.traderonline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendServer {

    /** What a route requires before its handler runs. */
    enum Auth {
        /** Nothing (token endpoints, Places, uShip estimate check their own credentials). */
        NONE,
        /** A valid client access token: "Authorization: Bearer ...". */
        CLIENT,
        /** A client access token and a signed-in user's X-User-Token. */
        USER,
        /** The search proxy's "Authorization: Basic <key>" and x-tilabs-whitelist header. */
        SEARCH
    }

    interface Handler {
        MockResponse handle(Req request, Matcher path) throws Exception;
    }

    private record Route(String method, Pattern path, Auth auth, Handler handler) {
    }

    /** A request as the handlers see it. */
    static final class Req {
        final String method;
        final String path;
        final HttpUrl url;
        final String body;
        final RecordedRequest raw;
        /** The signed-in user, when the request carries a valid X-User-Token. */
        JsonObject user;
        String userToken;
        private JsonObject json;

        Req(RecordedRequest raw) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.url = raw.getRequestUrl();
            this.path = "/" + String.join("/", url.pathSegments());
            this.body = raw.getBody().readUtf8();
        }

        JsonObject json() {
            if (json == null) {
                json = Json.parseObject(body);
            }
            return json;
        }

        /** The url-encoded form body. */
        Map<String, String> form() {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            return form;
        }

        String query(String name) {
            String value = url.queryParameter(name);
            return value == null || value.isBlank() ? null : value.trim();
        }

        String header(String name) {
            return raw.getHeader(name);
        }

        String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    private static final String PREFIX = "/[^/]+/";

    private final MockWebServer server = new MockWebServer();
    private Data data;
    private final List<Route> routes = new ArrayList<>();
    /** "METHOD /path" of every request, oldest first. */
    private final List<String> requestLog = new ArrayList<>();
    private RudderApi rudder;

    public BackendServer() {
        reset();
    }

    /** Back to the data of the files, with nothing received. */
    public synchronized void reset() {
        data = new Data();
        routes.clear();
        requestLog.clear();
        NebulousApi nebulous = new NebulousApi(data);
        TraderApi trader = new TraderApi(data);
        SearchApi search = new SearchApi(data);
        nebulous.search = search;
        OtherApis other = new OtherApis(data);
        AnalyticsApi analytics = new AnalyticsApi(data);
        rudder = new RudderApi(data);

        // Hosts of their own (matched first, by their fixed first segments).
        on("GET", "/searchproxy/listings", Auth.SEARCH, (r, m) -> search.listings(r));
        on("GET", "/searchproxy/dealers", Auth.SEARCH, (r, m) -> search.dealers(r));
        on("GET", "/searchproxy/zips/([^/]+)", Auth.SEARCH, (r, m) -> search.zip(m.group(1)));
        on("GET", "/searchproxy/autocomplete", Auth.SEARCH, (r, m) -> search.autocomplete(r));
        on("POST", "/paa-express/api/auth/token", Auth.NONE, (r, m) -> other.paaExpressToken(r));
        on("GET", "/place/findplacefromtext/json", Auth.NONE, (r, m) -> other.findPlace(r));
        on("GET", "/place/details/json", Auth.NONE, (r, m) -> other.placeDetails(r));
        on("POST", "/o/oauth2/token", Auth.NONE, (r, m) -> other.youtubeToken(r));
        on("POST", "/upload/youtube/v3/videos", Auth.NONE, (r, m) -> other.youtubeUpload(r));
        on("POST", "/oauth/token", Auth.NONE, (r, m) -> other.ushipToken(r));
        on("POST", "/v2/estimate", Auth.NONE, (r, m) -> other.ushipEstimate(r));
        // The website's payment page for a place-an-ad order, opened in the app's web view.
        on("GET", "/sell/payment", Auth.NONE, (r, m) -> nebulous.payment(r));
        on("POST", "/sell/payment", Auth.NONE, (r, m) -> nebulous.payment(r));
        on("GET", "/sell/payment/complete", Auth.NONE, (r, m) -> nebulous.paymentComplete(r));
        // The Jalvafen analytics collector: production under /collect/, test under /sandbox/collect/.
        on("POST", "(/sandbox)?/collect/device", Auth.NONE, (r, m) -> analytics.device(r, m.group(1) != null));
        on("POST", "(/sandbox)?/collect/events", Auth.NONE, (r, m) -> analytics.events(r, m.group(1) != null));
        // RudderStack's data plane; the write key is checked by the handler.
        on("POST", "/v1/batch", Auth.NONE, (r, m) -> rudder.batch(r));

        // The account and Trader services, under any first path segment (their facade prefix).
        on("POST", PREFIX + "oauth/token", Auth.NONE, (r, m) -> nebulous.clientToken(r));
        on("POST", PREFIX + "customers/login", Auth.CLIENT, (r, m) -> nebulous.login(r));
        on("POST", PREFIX + "customers/login/email", Auth.CLIENT, (r, m) -> nebulous.loginEmail(r));
        on("POST", PREFIX + "customers", Auth.CLIENT, (r, m) -> nebulous.signUp(r));
        on("POST", PREFIX + "customers/password-reset", Auth.CLIENT, (r, m) -> nebulous.passwordReset(r));
        on("GET", PREFIX + "customers/status", Auth.CLIENT, (r, m) -> nebulous.status(r));
        on("POST", PREFIX + "customers/validate", Auth.USER, (r, m) -> nebulous.validate(r));
        on("GET", PREFIX + "customers/me/core-auth", Auth.USER, (r, m) -> nebulous.coreAuth(r));
        on("GET", PREFIX + "customers/me", Auth.USER, (r, m) -> nebulous.me(r));
        on("POST", PREFIX + "installations", Auth.CLIENT, (r, m) -> nebulous.postInstallation(r));
        on("PUT", PREFIX + "installations/([^/]+)", Auth.CLIENT, (r, m) -> nebulous.putInstallation(r, m.group(1)));
        on("GET", PREFIX + "customers/me/saved-listings", Auth.USER, (r, m) -> nebulous.savedListings(r));
        on("POST", PREFIX + "customers/me/saved-listings", Auth.USER, (r, m) -> nebulous.saveListing(r));
        on("DELETE", PREFIX + "customers/me/saved-listings/([^/]+)", Auth.USER, (r, m) -> nebulous.deleteSavedListing(r, m.group(1)));
        on("GET", PREFIX + "customers/me/saved-searches", Auth.USER, (r, m) -> nebulous.savedSearches(r));
        on("POST", PREFIX + "customers/me/saved-searches", Auth.USER, (r, m) -> nebulous.saveSearch(r, null));
        on("PUT", PREFIX + "customers/me/saved-searches/([^/]+)", Auth.USER, (r, m) -> nebulous.saveSearch(r, m.group(1)));
        on("DELETE", PREFIX + "customers/me/saved-searches/([^/]+)", Auth.USER, (r, m) -> nebulous.deleteSavedSearch(r, m.group(1)));
        on("GET", PREFIX + "listings/([^/]+)/popularity", Auth.CLIENT, (r, m) -> nebulous.popularity(m.group(1)));
        on("GET", PREFIX + "customers/me/listings", Auth.CLIENT, (r, m) -> nebulous.myListings(r));
        on("GET", PREFIX + "customers/me/listings/([^/]+)", Auth.USER, (r, m) -> nebulous.myListing(r, m.group(1)));
        on("PUT", PREFIX + "customers/me/listings/([^/]+)", Auth.USER, (r, m) -> nebulous.updateMyListing(r, m.group(1)));
        on("DELETE", PREFIX + "customers/me/listings/([^/]+)", Auth.USER, (r, m) -> nebulous.deleteMyListing(r, m.group(1)));
        on("GET", PREFIX + "customers/me/listings/([^/]+)/leads", Auth.USER, (r, m) -> nebulous.listingLeads(r, m.group(1)));
        on("POST", PREFIX + "media/photos", Auth.USER, (r, m) -> nebulous.addPhoto(r));
        on("PUT", PREFIX + "media/photos/order", Auth.USER, (r, m) -> nebulous.reorderPhotos(r));
        on("DELETE", PREFIX + "media/photos/([^/]+)", Auth.USER, (r, m) -> nebulous.deletePhoto(r, m.group(1)));
        on("POST", PREFIX + "media/videos", Auth.USER, (r, m) -> nebulous.saveVideo(r));
        on("GET", PREFIX + "paa/values", Auth.CLIENT, (r, m) -> nebulous.paaValues());
        on("GET", PREFIX + "paa/packages", Auth.CLIENT, (r, m) -> nebulous.packages());
        on("GET", PREFIX + "paa/suggested-price", Auth.CLIENT, (r, m) -> nebulous.suggestedPrice(r));
        on("GET", PREFIX + "paa/autocomplete", Auth.CLIENT, (r, m) -> nebulous.paaAutocomplete(r));
        on("POST", PREFIX + "customers/me/orders", Auth.USER, (r, m) -> nebulous.postOrder(r));
        on("PUT", PREFIX + "customers/me/orders/([^/]+)", Auth.USER, (r, m) -> nebulous.updateOrder(r, m.group(1)));
        on("POST", PREFIX + "leads", Auth.CLIENT, (r, m) -> nebulous.submitLead(r));
        on("POST", PREFIX + "leads/replies", Auth.USER, (r, m) -> nebulous.submitLeadReply(r));
        on("GET", PREFIX + "leads/([^/]+)/replies", Auth.USER, (r, m) -> nebulous.leadReplies(r, m.group(1)));
        on("GET", PREFIX + "leads/([^/]+)/reply-info", Auth.USER, (r, m) -> nebulous.leadReplyInfo(r, m.group(1)));
        on("POST", PREFIX + "moderation/bad-words", Auth.CLIENT, (r, m) -> nebulous.badWords(r));
        on("GET", PREFIX + "moderation/fraud-words", Auth.CLIENT, (r, m) -> nebulous.fraudWords());
        on("GET", PREFIX + "moderation/fraud-emails", Auth.CLIENT, (r, m) -> nebulous.fraudEmails(r));
        on("POST", PREFIX + "customers/impersonate", Auth.CLIENT, (r, m) -> trader.impersonate(r));
        on("GET", PREFIX + "vin/([^/]+)", Auth.CLIENT, (r, m) -> trader.vin(m.group(1)));
        on("GET", PREFIX + "inbox", Auth.USER, (r, m) -> trader.inbox(r));
        on("POST", PREFIX + "inbox/read", Auth.USER, (r, m) -> trader.markRead(r));
        on("POST", PREFIX + "inbox/replies", Auth.USER, (r, m) -> trader.reply(r));
        on("POST", PREFIX + "inbox/reports", Auth.USER, (r, m) -> trader.report(r));
        on("POST", PREFIX + "vhr/leads", Auth.CLIENT, (r, m) -> trader.vhrLead(r));
        on("GET", PREFIX + "vhr/purchases", Auth.USER, (r, m) -> trader.vhrPurchase(r));
        on("GET", PREFIX + "customers/me/purchases", Auth.USER, (r, m) -> trader.purchases(r));
        // Opened in a browser, which sends none of the app's headers: the report id is the key.
        on("GET", PREFIX + "vhr/reports/([^/]+)", Auth.NONE, (r, m) -> trader.vhrReport(m.group(1)));
    }

    private void on(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), auth, handler));
    }

    // region public API

    /** Starts on a free port of 127.0.0.1; returns the base URL, "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** expires_in of the access tokens issued from now on (client, YouTube and uShip tokens). */
    public synchronized void setTokenLifetimeSeconds(long seconds) {
        data.tokenLifetimeSeconds = seconds;
    }

    /** Makes every access token issued so far expired, as if its lifetime had passed. */
    public synchronized void expireAccessTokens() {
        data.accessTokens.replaceAll((token, expiry) -> 0L);
        data.youtubeTokens.replaceAll((token, expiry) -> 0L);
        data.ushipTokens.replaceAll((token, expiry) -> 0L);
    }

    /**
     * The device data the analytics collector accepted, oldest first, each with its
     * "received_environment" ("test" or "production"); copies.
     */
    public synchronized List<JsonObject> analyticsSessions() {
        List<JsonObject> copies = new ArrayList<>();
        data.analyticsSessions.values().forEach(session -> copies.add(session.deepCopy()));
        return copies;
    }

    /** The screen payloads the analytics collector kept, oldest first, as analyticsSessions(); copies. */
    public synchronized List<JsonObject> analyticsEvents() {
        List<JsonObject> copies = new ArrayList<>();
        data.analyticsEvents.forEach(event -> copies.add(event.deepCopy()));
        return copies;
    }

    /**
     * The RudderStack messages the batch endpoint kept, oldest first, each with its "receivedAt"
     * and "writeKey"; copies.
     */
    public synchronized List<JsonObject> rudderMessages() {
        return rudder.messages();
    }

    /** The stand-in user with this email as the server keeps it (e.g. "validationSent"); a copy, or null. */
    public synchronized JsonObject user(String email) {
        JsonObject user = data.user(email);
        return user == null ? null : user.deepCopy();
    }

    /** The leads the account service keeps, oldest first; copies. */
    public synchronized List<JsonObject> leads() {
        List<JsonObject> copies = new ArrayList<>();
        data.leads.forEach(lead -> copies.add(lead.deepCopy()));
        return copies;
    }

    /** The ad ids the account of {@code email} keeps saved, oldest first. */
    public synchronized List<String> savedListingIds(String email) {
        List<String> ids = new ArrayList<>();
        Json.objects(data.user(email), "savedListings").forEach(saved -> ids.add(Json.text(saved, "adId")));
        return ids;
    }

    /** How many {@code method} requests reached a path ending with {@code pathEnd}. */
    public synchronized int requestCount(String method, String pathEnd) {
        return (int) requestLog.stream().filter(r -> r.startsWith(method + " ") && r.endsWith(pathEnd)).count();
    }

    /** The listing with the id as the stand-in keeps it (its orders included), or null; a copy. */
    public synchronized JsonObject listing(String id) {
        JsonObject listing = data.listing(id);
        return listing == null ? null : listing.deepCopy();
    }

    /** The payload a PAA Express token was issued for (listing id, customer), or null; a copy. */
    public synchronized JsonObject paaExpressPayload(String token) {
        JsonObject payload = data.paaExpressTokens.get(token);
        return payload == null ? null : payload.deepCopy();
    }

    // endregion

    private synchronized MockResponse handle(RecordedRequest raw) {
        Req request = new Req(raw);
        requestLog.add(request.method + " " + request.path);
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(request.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            try {
                MockResponse denied = authorize(route.auth, request);
                return denied != null ? denied : route.handler.handle(request, matcher);
            } catch (IllegalArgumentException e) {
                return json(400, Json.error("invalid_request", String.valueOf(e.getMessage())));
            } catch (Exception e) {
                return json(500, Json.error("server_error", String.valueOf(e)));
            }
        }
        return pathKnown ? json(405, Json.error("method_not_allowed", request.method + " " + request.path))
                : json(404, Json.error("not_found", "No endpoint " + request.path));
    }

    /** Null when the request may go on, else the refusal. */
    private MockResponse authorize(Auth auth, Req request) {
        if (auth == Auth.SEARCH) {
            String header = request.header("Authorization");
            String key = null;
            if (header != null && header.startsWith("Basic ")) {
                try {
                    key = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                    // not Base64: refused below
                }
            }
            boolean known = key != null && Json.strings(data.config, "elasticKeys").contains(key);
            String whitelist = request.header("x-tilabs-whitelist");
            return known && whitelist != null && !whitelist.isBlank() ? null
                    : json(401, Json.error("unauthorized", "Missing or unknown search credentials"));
        }
        if (auth == Auth.NONE) {
            return null;
        }
        if (!Data.valid(data.accessTokens, request.bearer())) {
            return json(401, Json.error("invalid_token", "The access token is missing, unknown or expired"))
                    .setHeader("WWW-Authenticate", "Bearer error=\"invalid_token\"");
        }
        String userToken = request.header("X-User-Token");
        String email = userToken == null ? null : data.userTokens.get(userToken);
        request.user = email == null ? null : data.users.get(email);
        request.userToken = request.user == null ? null : userToken;
        // Not 401: that would make the app's authenticator fetch client tokens over and over.
        return auth == Auth.USER && request.user == null
                ? json(403, Json.error("not_signed_in", "A valid X-User-Token is required")) : null;
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(body.toString());
    }

    static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    static MockResponse html(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(body);
    }
}
