/*
 * Builds HTTP clients for the token endpoint and performs the YouTube upload request itself.
 * createService returns a Retrofit client used for token refresh. uploadVideo wraps a blocking
 * upload in a Single: on a 401 it starts refreshToken asynchronously, spins until the stored token
 * changes or a refresh callback finishes, then resends once and parses the body with Gson into
 * YoutubeResponse. refreshCompletions is the state shared between the waiting upload and the
 * refresh callback.
 */
package com.OBRERIO.traderonline.data.youtube;

import com.OBRERIO.traderonline.di.ApiEndpoints;

import android.content.Context;

import com.OBRERIO.traderonline.data.model.YoutubeAccessToken;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubeApiService {
    private static final String API_BASE_URL = ApiEndpoints.base("https://accounts.google.com/");
    /**
     * Asks for the snippet part, matching the snippet form part that YouTubeVideo puts first in
     * the body.
     */
    private static final String API_UPLOAD_URL = ApiEndpoints.base("https://www.googleapis.com/upload/youtube/v3/videos?part=snippet");
    public static final String YOUTUBE_CLIENT_ID = "";
    public static final String YOUTUBE_CLIENT_SECRET = "";
    public static final String YOUTUBE_REFRESH_TOKEN = "";
    /**
     * Overwritten by every createService and sendVideo call, so no configuration carries over
     * between calls.
     */
    private static OkHttpClient.Builder httpClient;
    private static Retrofit.Builder builder;
    /**
     * Counts finished refresh callbacks, successful or not, so a waiting upload can stop even when
     * no new token is stored.
     */
    private static final AtomicInteger refreshCompletions = new AtomicInteger();

    /**
     * Builds a new client each call with 30-second connect, read and write timeouts, the accounts
     * base URL and a Gson converter.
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
        builder.client(client);
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Blocks whichever thread subscribes; YouTubeVideo subscribes on an io thread.
     */
    public static Single<YoutubeResponse> uploadVideo(RequestBody requestBody, YoutubeAccessTokenPref accessTokenPref, Context context) {
        return Single.create(emitter -> {
            Response mResponse = sendVideo(requestBody, accessTokenPref);
            if (mResponse.code() == 401) {
                // Both snapshots are taken before refreshToken so that a callback finishing
                // quickly is still noticed by the loop.
                String oldTokenPref = accessTokenPref.get();
                int completionsBefore = refreshCompletions.get();
                refreshToken(requestBody, accessTokenPref, context);
                // Holds this thread until the refresh callback stores a token different from the
                // rejected one or the refresh call finishes.
                while (oldTokenPref.equals(accessTokenPref.get()) && refreshCompletions.get() == completionsBefore) {
                    // wait for new token
                    Thread.yield();
                }
                // The rejected response is closed before the retry to release its connection.
                mResponse.close();
                // Only one retry is made; a second 401 is not refreshed again and goes on to
                // parsing.
                mResponse = sendVideo(requestBody, accessTokenPref);
            }

            // A missing body, an unreadable body or invalid JSON all end in onError instead of a
            // result.
            try {
                Gson gson = new Gson();
                Type youtubeResponseType = new TypeToken<YoutubeResponse>() {}.getType();
                YoutubeResponse youtubeResponse = gson.fromJson(Objects.requireNonNull(mResponse.body()).string(), youtubeResponseType);
                emitter.onSuccess(youtubeResponse);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Sends the multipart body with a Bearer header built from the currently stored token,
     * executed synchronously through the Firebase Performance wrapper. An IOException is printed
     * and null is returned.
     */
    private static Response sendVideo(RequestBody requestBody, YoutubeAccessTokenPref accessTokenPref) {
        httpClient = new OkHttpClient.Builder();
        OkHttpClient client = httpClient
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        String authorizationHeader = "Bearer " + accessTokenPref.get();
        Headers headers = new Headers.Builder()
                .add("Accept", "application/json")
                .add("Authorization", authorizationHeader)
                .build();

        Request request = new Request.Builder().url(API_UPLOAD_URL).post(requestBody).headers(headers).build();
        Response mResponse = null;
        try {
            mResponse = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mResponse;
    }

    /**
     * Enqueues the refresh call asynchronously; a 200 response stores the new token, and any other
     * response or failure shows the upload error dialog.
     */
    private static void refreshToken(RequestBody requestBody, YoutubeAccessTokenPref youtubeAccessTokenPref, Context context) {
        YoutubeApiClient mYouTubeApiClient = YoutubeApiService.createService(YoutubeApiClient.class);
        mYouTubeApiClient.getRefreshAccessToken("", "", "", "refresh_token").enqueue(new retrofit2.Callback<YoutubeAccessToken>() {
            @Override
            public void onResponse(Call<YoutubeAccessToken> callback, retrofit2.Response<YoutubeAccessToken> response) {
                if (response.code() == 200) {
                    YoutubeAccessToken newAccessToken = response.body();
                    youtubeAccessTokenPref.set(newAccessToken.getAccessToken());
                } else {
                    YouTubeVideo.unableToProcessVideoAlert();
                }
                // Incremented after the token is stored, on every path, so the waiting loop in
                // uploadVideo always gets a signal to exit.
                refreshCompletions.incrementAndGet();
            }

            @Override
            public void onFailure(Call<YoutubeAccessToken> call, Throwable t) {
                YouTubeVideo.unableToProcessVideoAlert();
                refreshCompletions.incrementAndGet();
            }
        });
    }
}
