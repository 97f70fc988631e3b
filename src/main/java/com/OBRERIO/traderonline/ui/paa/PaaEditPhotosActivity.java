/*
 * Screen for editing the photos and the single video of one of the user's listings, loaded by the
 * id passed in the launching intent. onCreate calls getAdToEdit, and its response fills currentAd
 * and then runs buildFormFields, which binds the views and builds photoGridData; every later
 * handler relies on that state. Adding and deleting a photo replace adPhotos with the list the
 * server returns, while reordering changes adPhotos locally and restores it on failure; each path
 * then calls buildPhotoGridData and notifies the adapter. Camera or picker images are decoded by
 * Glide, scaled, JPEG-encoded and sent as base64. Video saving and removal go through
 * YouTubeVideo, which calls back into this activity's listener methods.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.Photo;
import com.OBRERIO.traderonline.data.model.Video;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.data.youtube.YouTubeVideo;
import com.OBRERIO.traderonline.databinding.ActivityPaaEditPhotosBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaEditListingHeaderBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaPhotoAndVideoBinding;
import com.OBRERIO.traderonline.ui.advideos.VideoPlayerActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsFragment;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PaaUtils;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Hilt supplies featureToggle during super.onCreate, so it is ready before getAdToEdit's callbacks
 * can read it.
 */
@AndroidEntryPoint
public class PaaEditPhotosActivity extends Hilt_PaaEditPhotosActivity implements PaaPhotoGridAdapter.ImageOnClickListener, YouTubeVideo.YouTubeVideoListener {

    public static final String TAG = PaaEditPhotosActivity.class.getName();
    public static final String PAGE_NAME = "myt/listings/updatephoto";
    public static final String CHANNEL = "myt";
    protected ActivityPaaEditPhotosBinding binding;
    /**
     * Static, so it is shared by every instance. getAdToEdit, moveImage and saveImageToNebulous
     * reassign it from TraderApp, and deletePhotoFromNebulous uses whatever was assigned last.
     */
    static NebulousApiService nebulousApiService;
    private ComponentPaaEditListingHeaderBinding editListingHeaderBinding;
    private ComponentPaaPhotoAndVideoBinding photoAndVideoBinding;
    private MyListing currentAd;
    /**
     * Photo objects in server order; index i here matches grid position i, which is why
     * removePhoto and moveImage can use adapter positions directly.
     */
    private List<Photo> adPhotos;
    private FrameLayout videoSection;
    private FrameLayout addVideoButton;
    private FrameLayout addPhotoButton;
    private LinearLayout addPhotoButtonText;
    private LinearLayout addPhotoButtonLoader;
    private LinearLayout videoAndPhotoControls;
    private ImageView videoIcon;
    private ImageView videoThumbnail;
    private ProgressBar loader;
    private TextView videoCounter;
    private TextView deleteVideoIcon;
    private LinearLayout videoUrlSection;
    private String currentYouTubeVideoId;
    private CompositeDisposable compositeDisposable;
    private Disposable disposable;
    private RecyclerView photoGridView;
    private PaaPhotoGridAdapter adapter;
    private TextView photoCounter;
    /**
     * Filled only by buildPhotoGridData: one URL per shown photo, then at most one placeholder-tag
     * entry for the next free slot.
     */
    private ArrayList<String> photoGridData;
    private YouTubeVideo youTubeVideo;
    private String selectedAdId;
    private String selectedVideoId;
    /**
     * Set just before the camera is launched and read back in onActivityResult, because the camera
     * writes the full image to this URI instead of returning it.
     */
    private Uri photoURI;
    private Uri selectedVideoUri;
    /**
     * Grid tile and loader chosen in selectImage; both are null when the add-photo button started
     * the selection, and saveImageFile uses that to pick which loader to show.
     */
    private ImageView currentSelectedPhoto;
    private ProgressBar currentSelectedPhotoLoader;
    /**
     * Set to "image" by selectImage; the 456 and 789 permission results reopen the chooser only
     * when it is non-null.
     */
    private String permissionRequestSource;

    // Current video platform
    private String currentVideoPlatform = "youtube";
    // Vimeo video ID for thumbnail loading
    private String currentVimeoVideoId = null;
    // Reusable executor and handler for Vimeo thumbnail fetch
    private static final java.util.concurrent.ExecutorService VIMEO_EXECUTOR =
            java.util.concurrent.Executors.newSingleThreadExecutor();
    /**
     * Posts results from the single background thread back to the main looper. Because the
     * executor has one thread, Vimeo fetches run one at a time in the order they are submitted.
     */
    private static final android.os.Handler VIMEO_MAIN_HANDLER =
            new android.os.Handler(android.os.Looper.getMainLooper());
    // Reusable OkHttpClient for Vimeo oembed
    private static final okhttp3.OkHttpClient VIMEO_HTTP_CLIENT = new okhttp3.OkHttpClient.Builder()
            .connectTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
            .build();

    /**
     * Read only when building the form fails, to pick between two login-refresh paths.
     */
    @Inject
    ManagerFeatureToggle featureToggle;

    @Override
    protected String currentScreenName() {
        // The activity's class name relative to the app package.
        return getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaaEditPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both must exist before getAdToEdit, since its subscription is added to
        // compositeDisposable and its callback fills photoGridData.
        compositeDisposable = new CompositeDisposable();
        editListingHeaderBinding = binding.headerLayout;
        photoAndVideoBinding = binding.photoAndVideoLayout;
        photoGridData = new ArrayList<>();
        getAdToEdit();
        DWSTracker.trackPageView(this, CHANNEL, PAGE_NAME, null);
    }

    private void getAdToEdit() {
        // With no extra in the intent, null is passed on as the listing id.
        selectedAdId = getIntent().getStringExtra(MyListingsFragment.MY_LISTING_ID);
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        compositeDisposable.add(nebulousApiService.getMyListing(selectedAdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ad) -> {
                    // Any exception while binding the form, for example a null result or an empty
                    // orders list, is handled as a session problem: the login is refreshed, and
                    // under the new navigation the screen also closes. A failed request instead
                    // goes to the error callback, which leaves the screen open with a connection
                    // message.
                    try {
                        currentAd = ad.getResult();
                        buildFormFields();
                    } catch (Exception e) {
                        DWSLog.e("DBG", "Error: " + e);
                        if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
                            MyTraderUser.refreshLoginOnly();
                            finish();
                        } else {
                            MyTraderUser.refreshLogin(this);
                        }
                    }
                }, (error) -> {
                    DWSLog.e(TAG, "Error: " + error);
                    PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "connection");
                }));
    }

    private void buildFormFields() {
        setButtons();
        editListingHeaderBinding.adTitle.setText(currentAd.getYearMakeModel());

        // A string resource selects the label: the class name when it reads "class", otherwise the
        // category name if the listing has a category.
        if (getString(R.string.paa_preview_class_category).equals("class")) {
            editListingHeaderBinding.typeText.setText(currentAd.getClassName());
        } else if (currentAd.getCategory() != null) {
            editListingHeaderBinding.typeText.setText(currentAd.getCategory().getName());
        }
        if (currentAd.getPhotoUrl() != null) {
            ImageLoader.with(this).load(editListingHeaderBinding.thumbnail, currentAd.getPhotoUrl());
        } else {
            editListingHeaderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
        }
        editListingHeaderBinding.editLinkText.setText(getString(R.string.paa_edit_details_link_text));
        editListingHeaderBinding.editLink.setVisibility(View.VISIBLE);

        photoGridView = photoAndVideoBinding.paaPhotoGridview;
        adPhotos = currentAd.getPhotos();
        videoAndPhotoControls = photoAndVideoBinding.videoAndPhotoControls;
        videoAndPhotoControls.setVisibility(View.VISIBLE);

        buildPhotoGridData();
        // The limit comes from the last order unless the active order has a package, whose count
        // then wins. An empty orders list gives index -1, and get throws into the catch in
        // getAdToEdit.
        int packagePosition = currentAd.getOrders().size() - 1;
        int videoCount = currentAd.getOrders().get(packagePosition).getVideoCount();
        if (currentAd.getActiveOrder().getPackage() != null) {
            videoCount = currentAd.getActiveOrder().getPackage().getVideoCount();
        }

        // With a video allowance the row is split in two between add-photo and add-video; with
        // none, only the photo controls are shown.
        if (videoCount > 0) {
            videoSection = photoAndVideoBinding.videoSection;
            videoAndPhotoControls.setWeightSum(2);
            photoAndVideoBinding.addVideoButtonWrapper.setVisibility(View.VISIBLE);
            addVideoButton = photoAndVideoBinding.addVideoButton;
            // The button is made unclickable while the URL entry is open; the cancel handler and
            // adjustVideoSectionAfterRemoval make it clickable again.
            addVideoButton.setOnClickListener((v) -> {
                addVideoButton.setClickable(false);
                videoSection.setVisibility(View.VISIBLE);
                setupVideoUrlSection();
            });
            if (currentAd.getAdVideos() != null && !currentAd.getAdVideos().isEmpty()) {
                videoSection.setVisibility(View.VISIBLE);
            }
            videoIcon = photoAndVideoBinding.videoIcon;
            loader = (ProgressBar) findViewById(R.id.loader);
            videoThumbnail = photoAndVideoBinding.videoThumbnail;
            videoThumbnail.setVisibility(View.GONE);
            deleteVideoIcon = photoAndVideoBinding.deleteVideoIcon;
            deleteVideoIcon.setVisibility(View.GONE);
            youTubeVideo = new YouTubeVideo(currentAd, this);

            // Detect existing video platform for thumbnail loading
            if (currentAd.getAdVideos() != null && !currentAd.getAdVideos().isEmpty()) {
                Video apiVideo = currentAd.getAdVideos().get(0);
                selectedVideoId = apiVideo.getId();
                String vimeoId = StringUtils.extractVimeoVideoId(apiVideo.getEmbedUrl());
                if (vimeoId != null) {
                    currentVideoPlatform = "vimeo";
                    currentVimeoVideoId = vimeoId;
                } else {
                    currentYouTubeVideoId = apiVideo.getYouTubeVideoId();
                }
            }

            // When either id is known, the placeholder icon is swapped for the loader until the
            // thumbnail arrives; otherwise the empty-slot icon stays.
            if (currentYouTubeVideoId != null) {
                videoIcon.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
                showVideoThumbnail(currentYouTubeVideoId);
            } else if (currentVimeoVideoId != null) {
                videoIcon.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
                fetchAndShowVimeoThumbnail(currentVimeoVideoId);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
            }
        } else {
            photoAndVideoBinding.addVideoButtonWrapper.setVisibility(View.GONE);
        }

        // Two-column grid. photoGridData is only refilled in place and never reassigned, so later
        // rebuilds change the list given to the adapter here.
        photoGridView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PaaPhotoGridAdapter(this, photoGridData);
        photoGridView.setAdapter(adapter);
        addPhotoButton = photoAndVideoBinding.addPhotoButton;
        addPhotoButtonText = photoAndVideoBinding.addPhotoButtonText;
        addPhotoButtonLoader = photoAndVideoBinding.addPhotoButtonLoader;
        // Passing null for the tile and its loader makes saveImageFile show the add-button loader
        // instead of a tile loader.
        addPhotoButton.setOnClickListener((v) -> selectImage(null, null, photoAndVideoBinding.addPhotoButtonLoader));
    }



    private void setButtons() {
        editListingHeaderBinding.editLinkText.setOnClickListener((v) -> editDetails());
        binding.closeButton.setOnClickListener((v)->returnToListings());
        // Disabled at once so repeated taps cannot queue several delayed closes; saveChanges sends
        // nothing, since each photo and video edit has already been sent.
        binding.saveChanges.setOnClickListener((v)->{
            binding.saveChanges.setClickable(false);
            try {
                saveChanges();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Uses the same last-order-or-package rule as the video count to get the photo limit.
     */
    private void buildPhotoGridData() {
        int packagePosition = currentAd.getOrders().size() - 1;
        int picCount = currentAd.getOrders().get(packagePosition).getPhotoCount();
        if (currentAd.getActiveOrder().getPackage() != null) {
            picCount = currentAd.getActiveOrder().getPackage().getPhotoCount();
        }
        photoGridData.clear();
        int adPhotoCount = adPhotos.size();
        // Below the limit, one extra placeholder slot is added; at or above it, exactly the limit
        // is shown. With a limit of 6, 4 photos give 5 entries (4 URLs and a placeholder) and 6
        // photos give 6 URLs. With 8 photos, only the first 6 are shown and the counter reads "8 /
        // 6".
        int length = adPhotoCount < picCount ? adPhotoCount + 1 : picCount;

        for (int i = 0; i < length; i++) {
            if (adPhotoCount >= i + 1) {
                photoGridData.add(adPhotos.get(i).getUrl());
            } else {
                photoGridData.add(getString(R.string.default_photo_placeholder_tag));
            }
        }
        photoCounter = photoAndVideoBinding.photoCounter;
        String photoCountText = adPhotoCount + " / " + picCount;
        // For the package-four program, a fixed resource text replaces the "count / limit"
        // counter.
        if (currentAd.getOrders().get(packagePosition).getProgramName().contains(getString(R.string.package_four_name))) {
            photoCountText = getString(R.string.package_four_photocount_text);
        }
        photoCounter.setText(photoCountText);

        addPhotoButton = photoAndVideoBinding.addPhotoButton;
        addPhotoButtonText = photoAndVideoBinding.addPhotoButtonText;
        addPhotoButtonLoader = photoAndVideoBinding.addPhotoButtonLoader;
        // Each rebuild hides the add-button loader and shows its label again, which ends the
        // spinner started in saveImageFile for both success and failure.
        addPhotoButtonLoader.setVisibility(View.GONE);
        addPhotoButtonText.setVisibility(View.VISIBLE);

        // Clickability is only ever turned on here, never off.
        if (adPhotoCount < picCount) {
            addPhotoButton.setClickable(true);
        }

        if (adPhotos != null && !adPhotos.isEmpty()) {
            photoAndVideoBinding.photoGridSection.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from buildFormFields for a stored YouTube video and by YouTubeVideo after a save. The
     * thumbnail URL is the resource template filled with the id. The UI update runs 3000 ms later
     * on the handler of the calling thread, here the main thread; it then marks the slot as filled
     * at "1 / 1", hides the URL entry, makes a tap play the embed URL and makes delete go through
     * youTubeVideo.
     */
    @Override
    public void showVideoThumbnail(String videoId) {
        currentYouTubeVideoId = videoId;
        String videoThumbnailImage = getString(R.string.paa_video_thumbnail_url, videoId);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.with(PaaEditPhotosActivity.this).loadVideoWithLoader(videoThumbnail, videoThumbnailImage, loader);
                loader.setVisibility(View.GONE);
                videoThumbnail.setVisibility(View.VISIBLE);
                deleteVideoIcon.setVisibility(View.VISIBLE);
                if (videoSection != null) {
                    videoSection.setEnabled(false);
                }
                if (videoUrlSection != null) {
                    videoUrlSection.setVisibility(View.GONE);
                }
                videoCounter = photoAndVideoBinding.videoCounter;
                videoCounter.setText("1 / 1");
                String videoUrl = "https://www.youtube.com/embed/" + videoId;
                videoThumbnail.setOnClickListener(v -> startActivity(VideoPlayerActivity.getLaunchIntent(PaaEditPhotosActivity.this, videoUrl)));
                deleteVideoIcon.setOnClickListener(v -> youTubeVideo.removeVideo());
            }
        }, 3000);
    }

    /**
     * The Vimeo counterpart of showVideoThumbnail, called by YouTubeVideo after a Vimeo save.
     */
    @Override
    public void showVimeoVideoThumbnail(String vimeoVideoId) {
        fetchAndShowVimeoThumbnail(vimeoVideoId);
    }

    /**
     * Fetches the Vimeo video thumbnail URL via the oembed API in a background thread,
     * then updates the UI on the main thread. A failed fetch shows an empty thumbnail URL.
     */
    private void fetchAndShowVimeoThumbnail(String vimeoVideoId) {
        // The oembed lookup runs on the shared executor because network I/O is not allowed on the
        // main thread. Any failure there, whether a network error, a non-2xx status or bad JSON,
        // leaves thumbnailUrl null.
        VIMEO_EXECUTOR.execute(() -> {
            String thumbnailUrl = null;
            try {
                String oembedUrl = "https://vimeo.com/api/oembed.json?url=https://vimeo.com/" + vimeoVideoId;
                okhttp3.Request request = new okhttp3.Request.Builder().url(oembedUrl).build();
                // The call is run through Firebase Performance's OkHttp wrapper so it is recorded.
                // The try-with-resources closes the response, which releases its connection.
                try (okhttp3.Response response = com.google.firebase.perf.network.FirebasePerfOkHttpClient.execute(VIMEO_HTTP_CLIENT.newCall(request))) {
                    if (response.isSuccessful() && response.body() != null) {
                        org.json.JSONObject json = new org.json.JSONObject(response.body().string());
                        if (json.has("thumbnail_url")) {
                            thumbnailUrl = json.getString("thumbnail_url");
                        }
                    }
                }
            } catch (Exception e) {
            }
            final String finalThumbnailUrl = thumbnailUrl;
            VIMEO_MAIN_HANDLER.post(() -> {
                // The post can arrive after the user has left; the check skips touching views of a
                // finishing or destroyed activity, because this work is not tracked by
                // compositeDisposable.
                if (isFinishing() || isDestroyed()) return;
                String thumbnailUrlSafe = finalThumbnailUrl != null ? finalThumbnailUrl : "";
                ImageLoader.with(PaaEditPhotosActivity.this).loadVideoWithLoader(videoThumbnail, thumbnailUrlSafe, loader);
                loader.setVisibility(View.GONE);
                videoThumbnail.setVisibility(View.VISIBLE);
                deleteVideoIcon.setVisibility(View.VISIBLE);
                if (videoSection != null) {
                    videoSection.setEnabled(false);
                }
                if (videoUrlSection != null) {
                    videoUrlSection.setVisibility(View.GONE);
                }
                videoCounter = photoAndVideoBinding.videoCounter;
                videoCounter.setText("1 / 1");
                // Playback uses the Vimeo player URL built from the id, not the oembed response.
                String vimeoVideoUrl = "https://player.vimeo.com/video/" + vimeoVideoId;
                videoThumbnail.setOnClickListener(v -> startActivity(VideoPlayerActivity.getLaunchIntent(PaaEditPhotosActivity.this, vimeoVideoUrl)));
                deleteVideoIcon.setOnClickListener(v -> youTubeVideo.removeVideo());
            });
        });
    }

    /**
     * Opens the URL entry in place of the empty-slot icon. Submit checks YouTube before Vimeo, so
     * text that yields both ids is saved as YouTube. The loader stays visible until YouTubeVideo
     * calls back, and text matching neither only shows a toast.
     */
    @Override
    public void setupVideoUrlSection() {
        // This local shadows the field but refers to the same bound view, so the cancel handler
        // restores the same icon.
        ImageView videoIcon = photoAndVideoBinding.videoIcon;
        videoIcon.setVisibility(View.GONE);
        videoSection.setEnabled(false);
        videoUrlSection = photoAndVideoBinding.videoUrlSection;
        videoUrlSection.setVisibility(View.VISIBLE);
        addVideoButton.setClickable(false);
        videoSection.setVisibility(View.VISIBLE);
        photoAndVideoBinding.submitVideoUrl.setOnClickListener((x) -> {
            String videoUrlText = photoAndVideoBinding.videoUrl.getText().toString();

            // Try YouTube first
            String youtubeVideoId = StringUtils.extractYoutubeVideoId(videoUrlText);
            if (youtubeVideoId != null) {
                currentVideoPlatform = "youtube";
                loader.setVisibility(View.VISIBLE);
                youTubeVideo.saveVideo(youtubeVideoId);
                return;
            }

            // Try Vimeo
            String vimeoVideoId = StringUtils.extractVimeoVideoId(videoUrlText);
            if (vimeoVideoId != null) {
                currentVideoPlatform = "vimeo";
                currentVimeoVideoId = vimeoVideoId;
                loader.setVisibility(View.VISIBLE);
                youTubeVideo.saveVimeoVideo(vimeoVideoId);
                return;
            }

            // Neither YouTube nor Vimeo
            Toast.makeText(getApplicationContext(), getString(R.string.paa_invalid_video_url_text), Toast.LENGTH_SHORT).show();
        });
        photoAndVideoBinding.cancelVideoUrl.setOnClickListener((x) -> {
            videoUrlSection.setVisibility(View.GONE);
            videoIcon.setVisibility(View.VISIBLE);
            videoSection.setEnabled(true);
            videoSection.setVisibility(View.GONE);
            addVideoButton.setClickable(true);
        });

    }

    /**
     * Called by YouTubeVideo after a removal. It returns the slot to its empty state, clears the
     * stored ids, drops the videos from currentAd and re-enables add-video so a new URL can be
     * entered.
     */
    @Override
    public void adjustVideoSectionAfterRemoval() {
        loader.setVisibility(View.GONE);
        videoThumbnail.setVisibility(View.GONE);
        deleteVideoIcon.setVisibility(View.GONE);
        if (videoUrlSection != null) {
            videoUrlSection.setVisibility(View.GONE);
        }
        videoIcon.setVisibility(View.VISIBLE);
        videoSection.setEnabled(true);
        selectedVideoId = null;
        currentYouTubeVideoId = null;
        currentAd.removeAdVideos();
        videoSection.setVisibility(View.GONE);
        addVideoButton.setClickable(true);
    }

    /**
     * Stores the target tile, its loader and the add-button loader for the later image callbacks.
     * The chooser compares the tapped label with the resource strings to decide the action; only
     * Cancel re-enables the add button.
     */
    @Override
    public void selectImage (ImageView currentPhoto, ProgressBar loader,LinearLayout addPhotoButtonLoader){
        this.currentSelectedPhoto = currentPhoto;
        this.currentSelectedPhotoLoader = loader;
        this.addPhotoButtonLoader = addPhotoButtonLoader;
        permissionRequestSource = "image";
        CharSequence[] items = {getString(R.string.paa_photo_option_take_photo), getString(R.string.paa_photo_option_choose_from_library), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo_title));
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getString(R.string.paa_photo_option_take_photo))) {
                checkCameraPermission();
            } else if (items[item].equals(getString(R.string.paa_photo_option_choose_from_library))) {
                this.galleryPhotoIntent();
            } else if (items[item].equals(getString(R.string.cancel))) {
                this.addPhotoButton.setClickable(true);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void checkCameraPermission() {
        // Launches the camera only when the check returns true; otherwise the 321 branch below
        // launches it once a grant for that request code arrives.
        if (OSUtilities.checkCameraPermissionGranted(this)) {
            cameraPhotoIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result with no entries or a denial does nothing in every branch.
        switch (requestCode) {
            case 321:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraPhotoIntent();
                }
                break;
            case 456:
            case 789:
                if (permissionRequestSource != null) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        selectImage(currentSelectedPhoto, currentSelectedPhotoLoader, addPhotoButtonLoader);
                    }
                }
                break;
            default:
        }
    }

    /**
     * The camera writes into a new temp file exposed through the app's FileProvider authority
     * (package name plus ".provider"). If the file cannot be created, the IOException is swallowed
     * and nothing launches. Request code 0 is the one onActivityResult checks.
     */
    private void cameraPhotoIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
        }
        if (photoFile != null) {
            photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 0);
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. A null uri means the picker was closed, and an
     * IOException is rethrown unchecked.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    try {
                        onSelectFromGalleryResultUri(uri);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

    private void galleryPhotoIntent(){
        pickMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * The position is checked again on confirm, because adPhotos may have shrunk while the dialog
     * was open.
     */
    @Override
    public void removePhoto(int position, ProgressBar loader){
        new android.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.paa_remove_photo_dialog_title))
                .setMessage(getString(R.string.paa_sure_remove_photo_text))
                .setPositiveButton("Remove", (dialog, which) -> {
                    if (position < adPhotos.size()) {
                        deletePhotoFromNebulous(position,loader);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The server identifies the photo by its media id and returns the remaining photos, which
     * replace adPhotos. The loader is hidden explicitly only on failure; on success the rebuilt
     * grid takes its place. The timeout message is chosen only when the error message is exactly
     * "timeout".
     */
    private void deletePhotoFromNebulous(int position, ProgressBar loader) {
        loader.setVisibility(View.VISIBLE);
        String photoSiteId = adPhotos.get(position).getMediaApiId();
        Map<String, String> deletePhotoData = new HashMap<>();
        deletePhotoData.put("mediaId", photoSiteId);
        Disposable d = nebulousApiService.deletePhoto(selectedAdId, (HashMap<String, String>) deletePhotoData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    adPhotos = result.getResult();
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                }, (error) -> {
                    loader.setVisibility(View.GONE);
                    if(Objects.equals(error.getMessage(), "timeout")){
                        showMessage(getString(R.string.paa_photos_server_timeout_message));
                    } else {
                        showMessage(getString(R.string.paa_photos_network_error_message));
                    }
                });
        compositeDisposable.add(d);
    }

    /**
     * Only media ids are sent, in the new order. On success the response body is not used, and the
     * grid shows the local order.
     */
    @Override
    public void moveImage(int fromPosition, int toPosition) {
        List<Photo> priorPhotos = new ArrayList<>(adPhotos);
        // The local list is reordered before the request and restored if it fails. When moving forward, the index after
        // removal may be past the end. With 3 photos, moving 0 to 2 appends after removal leaves
        // 2, while moving 0 to 3 throws and the photo is appended instead.
        if (fromPosition > toPosition) {
            Photo photo = adPhotos.get(fromPosition);
            adPhotos.remove(fromPosition);
            adPhotos.add(toPosition, photo);
        } else {
            Photo photo = adPhotos.get(fromPosition);
            adPhotos.remove(fromPosition);
            try {
                adPhotos.add(toPosition, photo);
            } catch (Exception e) {
                adPhotos.add(photo);
            }
        }
        ArrayList<String> photoOrder = new ArrayList<>();
        for (Photo p : adPhotos) {
            photoOrder.add(p.getMediaApiId());
        }
        HashMap<String, Object> newOrder = new HashMap<>();
        newOrder.put("adId", selectedAdId);
        newOrder.put("photoOrder", photoOrder);
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        compositeDisposable.add(nebulousApiService.reorderPhotos(newOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                }, (error) -> {
                    adPhotos = priorPhotos;
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                    DWSLog.e(TAG, "Error: " + error);
                    PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "update");
                }));
    }

    /**
     * Code 0 is the camera launch from cameraPhotoIntent and reads the file at photoURI. Code 1
     * takes the image URI from the returned intent. A cancelled result is ignored.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    onSelectFromGalleryResult(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == 0) {
                try {
                    saveImageFile(photoURI);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) throws IOException {
        saveImageFile(data.getData());
    }
    private void onSelectFromGalleryResultUri(Uri uri) throws IOException {
        saveImageFile(uri);
    }

    /**
     * The loader shown depends on the source. Without an add-button loader, the selected tile is
     * cleared and its loader shown, and if there is no tile either the method returns and nothing
     * is uploaded.
     */
    private void saveImageFile (Uri imageFile) throws IOException {
        if (addPhotoButtonLoader == null) {
            if(currentSelectedPhoto == null) return;
            currentSelectedPhoto.setImageResource(android.R.color.transparent);
            currentSelectedPhotoLoader.setVisibility(View.VISIBLE);
        } else {
            addPhotoButtonText.setVisibility(View.GONE);
            addPhotoButtonLoader.setVisibility(View.VISIBLE);
        }
        getCorrectOrientation(imageFile);
    }

    /**
     * The image is scaled so its longer side is 2048 px, encoded as quality-100 JPEG and sent as
     * base64 with NO_WRAP, so the string has no line breaks. On failure the grid is rebuilt from
     * the unchanged adPhotos, which also resets the add-button loader.
     */
    private void saveImageToNebulous(Bitmap image) {
        byte[] byteArray = getBytesFromBitmap(getResizedBitmap(image, 2048));
        String base64Image = Base64.encodeToString(byteArray, Base64.NO_WRAP);

        HashMap<String, Object> addPhotoData = new HashMap<>();
        addPhotoData.put("adId", selectedAdId);
        addPhotoData.put("media", base64Image);
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        compositeDisposable.add(nebulousApiService.savePhoto(addPhotoData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    adPhotos = response.getResult();
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                }, (error) -> {
                    DWSLog.e(TAG, "Error: " + error);
                    if (currentSelectedPhotoLoader != null) {
                        currentSelectedPhotoLoader.setVisibility(View.GONE);
                    }
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                    PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "update");
                }));
    }

    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, so size is limited only by the 2048 px scaling.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public void editDetails() {
        finish();
    }

    /**
     * The success message is shown right away and the screen closes 1500 ms later, which gives the
     * message time to be seen.
     */
    private void saveChanges() {
        PaaUtils.showInfoMessage(this, findViewById(android.R.id.content), "Listing Successfully Updated.");
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            returnToListings();
        }, 1500);

    }

    private void returnToListings(){
        finish();
    }

    /**
     * Glide decodes the URI off the main thread and delivers the bitmap to onResourceReady on the
     * main thread, where the upload starts. If loading fails, the target has no failure handler,
     * so the loader stays visible.
     */
    private void getCorrectOrientation(Uri photoURI) {
        Glide.with(this)
                .asBitmap()
                .load(photoURI)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveImageToNebulous(resource);
                    }
                });
    }

    private File createImageFile() throws IOException {
        // The timestamp is formatted in Locale.US so its digits stay ASCII on every device locale.
        // createTempFile adds a unique part after the prefix, so two photos taken in the same
        // second do not collide.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific storage, which the FileProvider URI exposes to the camera. If it returns
        // null, createTempFile uses the system temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Always scales so the longer side equals maxLength, enlarging smaller images too. With 2048:
     * 4000x3000 (ratio 1.33) becomes 2048x1536, 3000x4000 (ratio 0.75) becomes 1536x2048, 1000x500
     * becomes 2048x1024, and a square image takes the else branch and becomes 2048x2048.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxLength) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = (float) width / (float) height;
        if (ratio > 1) {
            width = maxLength;
            height = (int) (width / ratio);
        } else {
            height = maxLength;
            width = (int) (height * ratio);
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /**
     * Centered toast used for photo-deletion errors.
     */
    private void showMessage(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Work posted through VIMEO_MAIN_HANDLER is not covered by this disposal; it is skipped by the
     * isFinishing/isDestroyed check in fetchAndShowVimeoThumbnail instead.
     */
    @Override
    public void onDestroy() {
        // Disposing cancels pending requests tracked in compositeDisposable so their
        // callbacks don't touch destroyed views.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
