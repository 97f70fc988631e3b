/*
 * Calls a remote estimate API: createService builds Retrofit clients for the configured base URL,
 * and getEstimate posts a request body with the stored Bearer token and parses the JSON reply into
 * UshipResponse. When the estimate is refused with 401, getEstimate starts an asynchronous
 * refresh-token exchange through refreshToken and blocks its own thread until the callback either
 * stores a new access token or sets refreshFailed, then repeats the estimate once.
 * UshipAccessTokenPref carries both tokens between these steps.
 */
package com.OBRERIO.traderonline.data.uship;

import com.OBRERIO.traderonline.di.ApiEndpoints;

import android.content.Context;
import android.widget.Toast;

import com.OBRERIO.traderonline.data.model.UshipAccessToken;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UshipApiService {

    private static final String API_BASE_URL = ApiEndpoints.base("https://api.uship.com/");
    private static OkHttpClient.Builder httpClient;
    private static Retrofit.Builder builder;
    /**
     * Written by the refresh callback and read by the waiting loop in getEstimate on another
     * thread; volatile makes the change visible to that loop.
     */
    private static volatile boolean refreshFailed;

    public static final String API_OAUTH_CLIENTID = "YOUR_USHIP_CLIENT_ID";
    public static final String API_OAUTH_CLIENTSECRET = "YOUR_USHIP_CLIENT_SECRET";

    /**
     * Each call builds a new OkHttp client with 30-second connect, read and write timeouts plus a
     * Gson-backed Retrofit; the static builder fields are overwritten every time.
     */
    public static <S> S createService(Class<S> serviceClass) {
        httpClient = new OkHttpClient.Builder();
        OkHttpClient client = httpClient
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        builder = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

    public static Single<UshipResponse> getEstimate(UshipRequestBody requestBody, UshipAccessTokenPref accessToken, Context context) {
        // The work runs on subscription, not when getEstimate is called, and blocks the
        // subscribing thread, so it must be subscribed off the main thread.
        Single<UshipResponse> observable = Single.create(emitter -> {
            Response response = requestEstimate(requestBody, accessToken);
            if(response.code() == 401) {
                String oldToken = accessToken.get();
                // Reset before each refresh so a failure left over from an earlier refresh does
                // not end this wait at once.
                refreshFailed = false;
                refreshToken(requestBody, accessToken, context);
                // Exits once the callback stores a token different from oldToken, or once the
                // failure paths in refreshToken mark the refresh as failed.
                while (oldToken.equals(accessToken.get()) && !refreshFailed) {
                    //loop until an api request to
                    //refresh token returns the new token
                }
                // The refused response is closed to release its connection; the retry happens even
                // after a failed refresh, using whatever token is stored, and its result is parsed
                // without another refresh.
                response.close();
                response = requestEstimate(requestBody, accessToken);
            }

            try {
                // A body that is not valid JSON for UshipResponse, or a failure while reading it,
                // reaches the subscriber through onError.
                String ushipJson = response.body().string();
                Gson gson = new Gson();
                UshipResponse ushipResponse = gson.fromJson(ushipJson, UshipResponse.class);
                emitter.onSuccess(ushipResponse);
            } catch(Exception ex) {
                emitter.onError(ex);
            }
        });
        return observable;
    }

    /**
     * Builds a fresh client per call and executes synchronously through the Firebase Performance
     * wrapper so the request is timed; on IOException it returns null instead of a response.
     */
    private static Response requestEstimate(UshipRequestBody requestBody, UshipAccessTokenPref accessToken) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String postBody = requestBody.toJsonString();
        OkHttpClient client;
        httpClient = new OkHttpClient.Builder();

         client = httpClient
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        okhttp3.RequestBody requestBody1 = okhttp3.RequestBody.create(mediaType, postBody);
        String bearerToken = "Bearer " + accessToken.get();
        Headers headers = new Headers.Builder()
                .add("Accept", "application/json")
                .add("Authorization", bearerToken)
                .build();

        Request request = new Request.Builder()
                .url(ApiEndpoints.base("https://api.uship.com/v2/estimate"))
                .post(requestBody1)
                .headers(headers)
                .build();

        try {
            return FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void refreshToken(UshipRequestBody requestBody, UshipAccessTokenPref ushipAccessTokenPref, Context context) {
        UshipApiClient service = UshipApiService.createService(UshipApiClient.class);
        Call<UshipAccessToken> call = service.getRefreshAccessToken(ushipAccessTokenPref.getRefreshToken(), API_OAUTH_CLIENTID, API_OAUTH_CLIENTSECRET, "refresh_token");
        // Retrofit runs these callbacks on Android's main thread, which lets them show a Toast
        // while the loop in getEstimate waits on its own thread.
        call.enqueue(new Callback<UshipAccessToken>() {
            @Override
            public void onResponse(Call<UshipAccessToken> call, retrofit2.Response<UshipAccessToken> response) {
                // Only status 200 counts as success; both tokens are replaced so the next refresh
                // sends the new refresh token, and the changed access token ends the wait in
                // getEstimate.
                if (response.code() == 200) {
                    UshipAccessToken accessToken = response.body();
                    ushipAccessTokenPref.set(accessToken.getAccessToken());
                    ushipAccessTokenPref.setRefreshToken(accessToken.getRefreshToken());
                } else {
                    refreshFailed = true;
                    Toast.makeText(context, "Unable to process estimate.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UshipAccessToken> call, Throwable t) {
                refreshFailed = true;
                Toast.makeText(context, "Unable to process estimate.", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
