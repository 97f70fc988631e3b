/*
 * Stand-in for the app's backends (test scope): the Jalvafen analytics collector, production
 * under /collect/ and test under /sandbox/collect/. Device data opens a session (merchant and
 * session id); screen payloads are kept when they name a session of that environment and its
 * merchant.
 */
package com.OBRERIO.traderonline.backend;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import static com.OBRERIO.traderonline.backend.BackendServer.json;
import static com.OBRERIO.traderonline.backend.Json.o;
import static com.OBRERIO.traderonline.backend.Json.s;

final class AnalyticsApi {

    private final Data data;

    AnalyticsApi(Data data) {
        this.data = data;
    }

    /** {merchant_id, session_id, device: {...}, app: {...}, ...} -> 201 {session_id, status}; kept. */
    MockResponse device(BackendServer.Req r, boolean test) {
        JsonObject body = r.json();
        String merchant = s(body, "merchant_id");
        String session = s(body, "session_id");
        if (isBlank(merchant) || isBlank(session)) {
            return json(400, Json.error("invalid_request", "merchant_id and session_id are required"));
        }
        if (Json.obj(body, "device") == null) {
            return json(400, Json.error("invalid_request", "The device data is required"));
        }
        JsonObject kept = body.deepCopy();
        kept.addProperty("received_environment", environment(test));
        data.analyticsSessions.put(sessionKey(test, session), kept);
        return json(201, o("session_id", session, "status", "accepted"));
    }

    /**
     * {merchant_id, session_id, form_session_id, form_session: {...}, ...} of a session whose
     * device data this environment accepted -> 202 {received, count}; kept in arrival order.
     */
    MockResponse events(BackendServer.Req r, boolean test) {
        JsonObject body = r.json();
        String merchant = s(body, "merchant_id");
        String session = s(body, "session_id");
        if (isBlank(merchant) || isBlank(session)) {
            return json(400, Json.error("invalid_request", "merchant_id and session_id are required"));
        }
        JsonObject known = data.analyticsSessions.get(sessionKey(test, session));
        if (known == null || !merchant.equals(s(known, "merchant_id"))) {
            return json(400, Json.error("unknown_session", "No session " + session + " for this merchant in "
                    + environment(test)));
        }
        if (Json.obj(body, "form_session") == null) {
            return json(400, Json.error("invalid_request", "form_session is required"));
        }
        JsonObject kept = body.deepCopy();
        kept.addProperty("received_environment", environment(test));
        data.analyticsEvents.add(kept);
        return json(202, o("received", true, "count", data.analyticsEvents.size()));
    }

    private static String sessionKey(boolean test, String session) {
        return environment(test) + "/" + session;
    }

    private static String environment(boolean test) {
        return test ? "test" : "production";
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
