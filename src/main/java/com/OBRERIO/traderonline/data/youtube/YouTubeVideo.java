/*
 * Uploads a video picked by content Uri to YouTube for a listing, then records the video URL
 * against the listing through saveRemoveVideo, and also handles removing it. uploadVideoToYouTube
 * stores the Uri and starts the uploadToYouTube task, which builds a multipart body from a JSON
 * snippet and the streamed file, then either uploads with the stored access token or first fetches
 * a refreshed one. uploadVideo hands an id from the upload response to saveVideo, which saves the
 * URL and asks the context to show the thumbnail. Every callback casts the static mContext to
 * YouTubeVideoListener, so the context most recently given to a constructor must implement that
 * interface.
 */
package com.OBRERIO.traderonline.data.youtube;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.YoutubeAccessToken;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.ResUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

public class YouTubeVideo {
    /**
     * Set by uploadVideoToYouTube before the task starts; both the background task and the
     * streaming request body read it.
     */
    private Uri mVideoUri;
    private final MyListing mMyListing;
    /**
     * Static, so every instance shares the context from the latest constructor call; the static
     * unableToProcessVideoAlert depends on it.
     */
    private static Context mContext;
    private YoutubeRequestBody.Builder requestBuilder;
    /**
     * Assigned inside doInBackground and reused by the refresh callback there.
     */
    private YoutubeAccessTokenPref youtubeAccessTokenPref;
    /**
     * Static, and fetched again from TraderApp on each save or remove call rather than once.
     */
    static NebulousApiService nebulousApiService;

    public YouTubeVideo(MyListing myListing, Context context) {
        mMyListing = myListing;
        mContext = context;
    }

    /**
     * Each call starts a new background task; the Uri is stored first because the task reads the
     * field, not a parameter.
     */
    public void uploadVideoToYouTube(Uri videoUri) {
        mVideoUri = videoUri;
        new uploadToYouTube().execute();
    }

    /**
     * Prefers the provider's DISPLAY_NAME and otherwise falls back to the last path segment, e.g.
     * a path ending "/clips/car.mp4" gives "car.mp4", and a path with no slash is returned whole.
     */
    private String getVideoFileName(Uri uri) {
        String result = null;

        // Only content URIs are queried; other schemes go straight to the path fallback.
        if (uri.getScheme().equals("content")) {
            // Try-with-resources closes the cursor and tolerates a null cursor, which the next
            // line also checks.
            try (Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex returns -1 when the provider has no such column, so the index
                    // is checked before reading.
                    if (index >= 0 && !cursor.isNull(index)) {
                        result = cursor.getString(index);
                    }
                }
            }
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    /**
     * All work happens in doInBackground and it returns at once; the upload itself finishes later
     * through the Retrofit callback and the Rx subscription.
     */
    public class uploadToYouTube extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... Void) {

            youtubeAccessTokenPref = new YoutubeAccessTokenPref(mContext);

            YoutubeRequestBody.Builder mRequestBuilder = new YoutubeRequestBody.Builder(mContext);
            // Title is the listing's year-make-model; the description has the form
            // "<year-make-model> on <websiteName>.com".
            mRequestBuilder.setTitle(mMyListing.getYearMakeModel());
            String websiteName = ResUtil.getInstance().getString(R.string.websiteName) + ".com";
            mRequestBuilder.setDescription(mMyListing.getYearMakeModel() + " on " + websiteName);

            YoutubeRequestBody youtubeRequestBody = mRequestBuilder.build();
            // The MIME type is resolved once here and reused by contentType() below.
            String contentType = mContext.getContentResolver().getType(mVideoUri);
            // writeTo opens a fresh stream on each call, so this body can be written more than
            // once; YoutubeApiService.uploadVideo depends on that when it resends the same body
            // after a 401.
            RequestBody mUriRequestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(contentType);
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    try (InputStream inputStream = mContext.getContentResolver().openInputStream(mVideoUri)) {
                        sink.writeAll(Okio.buffer(Okio.source(inputStream)));
                    }
                }
            };
            // The JSON snippet part goes first, then the file part named with getVideoFileName.
            MultipartBody.Builder requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("snippet", "snippet", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), youtubeRequestBody.toJsonString()));

            requestBody.addFormDataPart("videoFile", getVideoFileName(mVideoUri), mUriRequestBody);
            RequestBody finalYoutubeRequestBody = requestBody.build();

            // With a stored token the upload starts right away; otherwise a refreshed token is
            // fetched and the upload runs from that callback.
            if (youtubeAccessTokenPref.getAccessTokenPref().isSet()) {
                uploadVideo(finalYoutubeRequestBody, youtubeAccessTokenPref);
            } else {
                YoutubeApiClient mYouTubeApiClient = YoutubeApiService.createService(YoutubeApiClient.class);
                mYouTubeApiClient.getRefreshAccessToken("", "", "", "refresh_token").enqueue(new retrofit2.Callback<YoutubeAccessToken>() {
                    @Override
                    public void onResponse(Call<YoutubeAccessToken> callback, Response<YoutubeAccessToken> response) {
                        // Only a 200 response stores the new token and starts the upload; any
                        // other code or a call failure shows the error dialog, and nothing is
                        // uploaded.
                        if (response.code() == 200) {
                            YoutubeAccessToken newAccessToken = response.body();
                            youtubeAccessTokenPref.set(newAccessToken.getAccessToken());
                            uploadVideo(finalYoutubeRequestBody, youtubeAccessTokenPref);
                        } else {
                            unableToProcessVideoAlert();
                        }
                    }

                    @Override
                    public void onFailure(Call<YoutubeAccessToken> call, Throwable t) {
                        unableToProcessVideoAlert();
                    }
                });
            }


            return null;
        }
    }

    /**
     * Runs the blocking upload Single on an io thread and handles the result on the main thread: a
     * non-null id is saved, a null id shows the error dialog, and an error first resets the
     * listener's video section and then shows the dialog.
     */
    private void uploadVideo(RequestBody requestBody, YoutubeAccessTokenPref youtubeAccessTokenPref) {
        Single<YoutubeResponse> uploadVideoSingle = YoutubeApiService.uploadVideo(requestBody, youtubeAccessTokenPref, mContext);
        uploadVideoSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getId() != null) {
                        saveVideo(response.getId());
                    } else {
                        unableToProcessVideoAlert();
                    }
                }, t -> {
                    ((YouTubeVideoListener) mContext).adjustVideoSectionAfterRemoval();
                    unableToProcessVideoAlert();
                });
    }

    /**
     * Builds the watch URL by appending the id to the youtube_video_url string resource, then
     * sends it with the listing id and source "upload"; success shows the thumbnail, and an error
     * is logged and the dialog shown.
     */
    public void saveVideo(String videoId) {
        String youtubeVideoUrlBase = ResUtil.getInstance().getString(R.string.youtube_video_url);

        Map params = new HashMap<>();
        params.put("source", "upload");
        params.put("adId", mMyListing.getId());
        params.put("videoUrl", youtubeVideoUrlBase + videoId);

        nebulousApiService = TraderApp.get(mContext).getNebulousApiService();
        nebulousApiService.saveRemoveVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ((YouTubeVideoListener) mContext).showVideoThumbnail(videoId),
                        throwable -> {
                            DWSLog.e(MyTraderUser.TAG, "Error: " + throwable);
                            unableToProcessVideoAlert();
                        });
    }

    /**
     * Same flow as saveVideo, but the URL is built on a fixed Vimeo base and success calls
     * showVimeoVideoThumbnail; source is still "upload".
     */
    public void saveVimeoVideo(String videoId) {
        String youtubeVideoUrlBase = "https://vimeo.com/";

        Map params = new HashMap<>();
        params.put("source", "upload");
        params.put("adId", mMyListing.getId());
        params.put("videoUrl", youtubeVideoUrlBase + videoId);

        nebulousApiService = TraderApp.get(mContext).getNebulousApiService();
        nebulousApiService.saveRemoveVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ((YouTubeVideoListener) mContext).showVimeoVideoThumbnail(videoId),
                        throwable -> {
                            DWSLog.e(MyTraderUser.TAG, "Error: " + throwable);
                            unableToProcessVideoAlert();
                        });
    }


    /**
     * Asks for confirmation, then sends the listing id with videoUrl "delete" and no source.
     * Success resets the video section, while an error is only logged, with no dialog.
     */
    public void removeVideo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Remove Video")
                .setMessage("Are you sure you want to remove this video?")
                .setPositiveButton("Remove", (dialog, id) -> {
                    Map params = new HashMap<>();
                    params.put("adId", mMyListing.getId());
                    params.put("videoUrl", "delete");

                    nebulousApiService = TraderApp.get(mContext).getNebulousApiService();
                    nebulousApiService.saveRemoveVideo(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> ((YouTubeVideoListener) mContext).adjustVideoSectionAfterRemoval(),
                                    throwable -> DWSLog.e(MyTraderUser.TAG, "Error: " + throwable));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Implemented by the context passed to the constructor; every callback in this class reaches
     * it through a cast of mContext.
     */
    public interface YouTubeVideoListener {
        void adjustVideoSectionAfterRemoval();

        void setupVideoUrlSection();

        void showVideoThumbnail(String videoId);

        void showVimeoVideoThumbnail(String videoId);
    }

    /**
     * Static so it can be called from YoutubeApiService. It builds the dialog on the shared
     * mContext; "Input Link" resets the section and opens URL entry, and cancel only resets it.
     * Any exception thrown while building or showing the dialog is swallowed.
     */
    public static void unableToProcessVideoAlert() {
        try {
            String title = ResUtil.getInstance().getString(R.string.video_upload_error_title);
            String message = ResUtil.getInstance().getString(R.string.video_upload_error_message);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Input Link", (dialog, id) -> {
                        ((YouTubeVideoListener) mContext).adjustVideoSectionAfterRemoval();
                        ((YouTubeVideoListener) mContext).setupVideoUrlSection();
                        dialog.dismiss();
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        ((YouTubeVideoListener) mContext).adjustVideoSectionAfterRemoval();
                        dialog.dismiss();
                    })
                    .show();
        } catch (Exception ignored) {
        }
    }
}
