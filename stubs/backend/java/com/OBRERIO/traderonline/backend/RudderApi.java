/*
 * Stand-in for the app's backends (test scope): the RudderStack data plane's batch endpoint
 * (POST /v1/batch), which RudderAnalyticsManager posts its messages to. The write key comes as
 * the user name of Basic credentials and must be one of config.json's "rudderWriteKeys"; the body
 * is {"batch": [message, ...], "sentAt": ...}, each message with a known type, a messageId and a
 * userId or anonymousId. A valid batch is kept whole (a messageId already kept is not kept again,
 * as a retried batch repeats its messages) and answered 200 "OK"; otherwise nothing is kept.
 */
package com.OBRERIO.traderonline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static com.OBRERIO.traderonline.backend.Json.s;

final class RudderApi {

    private static final Set<String> TYPES = Set.of("identify", "track", "screen", "page", "group", "alias");

    private final Data data;
    /** The kept messages by messageId, in arrival order. */
    private final Map<String, JsonObject> messages = new LinkedHashMap<>();

    RudderApi(Data data) {
        this.data = data;
    }

    MockResponse batch(BackendServer.Req r) {
        String writeKey = writeKey(r.header("Authorization"));
        if (writeKey == null || !Json.strings(data.config, "rudderWriteKeys").contains(writeKey)) {
            return text(401, "Invalid write key");
        }
        JsonElement batch = r.json().get("batch");
        if (batch == null || !batch.isJsonArray() || batch.getAsJsonArray().isEmpty()) {
            return text(400, "Invalid payload: a non-empty batch array is required");
        }
        List<JsonObject> valid = new ArrayList<>();
        for (JsonElement element : batch.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                return text(400, "Invalid payload: every message must be an object");
            }
            JsonObject message = element.getAsJsonObject();
            String type = s(message, "type");
            if (type == null || !TYPES.contains(type)) {
                return text(400, "Invalid payload: unknown message type " + type);
            }
            if (isBlank(s(message, "messageId"))) {
                return text(400, "Invalid payload: messageId is required");
            }
            if (isBlank(s(message, "userId")) && isBlank(s(message, "anonymousId"))) {
                return text(400, "Invalid payload: userId or anonymousId is required");
            }
            valid.add(message);
        }
        String receivedAt = Instant.now().toString();
        for (JsonObject message : valid) {
            messages.computeIfAbsent(s(message, "messageId"), id -> {
                JsonObject kept = message.deepCopy();
                kept.addProperty("receivedAt", receivedAt);
                kept.addProperty("writeKey", writeKey);
                return kept;
            });
        }
        return text(200, "OK");
    }

    /** Copies of the kept messages, oldest first, each with its "receivedAt" and "writeKey". */
    List<JsonObject> messages() {
        List<JsonObject> copies = new ArrayList<>();
        messages.values().forEach(message -> copies.add(message.deepCopy()));
        return copies;
    }

    /** The user name of "Basic base64(user:password)" credentials; null when there is none. */
    private static String writeKey(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        try {
            String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            String user = colon < 0 ? credentials : credentials.substring(0, colon);
            return user.isBlank() ? null : user;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/plain; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(body);
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
