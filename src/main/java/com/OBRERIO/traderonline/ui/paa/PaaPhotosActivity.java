/*
 * Runs the photo step of a multi-step ad listing flow. It loads a draft listing by the id in its
 * launch intent, lets the user pick an ad package, and manages that package's photos and single
 * video. Loading the draft fills currentDraftAd and adPhotos. In flex mode a price must be
 * accepted first, because a package only counts when the price falls in its tier; otherwise
 * packages are fetched at once. Choosing a package creates or updates a customer order and
 * inflates a shared photo-and-video panel into that package's section. Photo uploads, deletes and
 * reorders go to the API and rebuild the grid. Video links go to a YouTubeVideo helper that calls
 * back here. All Rx subscriptions share one CompositeDisposable, which is disposed in onDestroy.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import androidx.core.text.HtmlCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.datasource.AdPackagesDataSource;
import com.OBRERIO.traderonline.data.model.AdPackageListResult;
import com.OBRERIO.traderonline.data.model.AdPackageModel;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.Photo;
import com.OBRERIO.traderonline.data.model.Video;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.data.youtube.YouTubeVideo;
import com.OBRERIO.traderonline.databinding.ActivityPaaPhotosBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaBottomBarButtonsBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaPhotoElementsBinding;
import com.OBRERIO.traderonline.databinding.ToolbarPaaBinding;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.advideos.VideoPlayerActivity;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsFragment;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PaaUtils;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Serves as the grid adapter's image listener and as the video helper's callback target, so tile
 * taps, moves and removals and video results all arrive in this activity.
 */
public class PaaPhotosActivity extends BaseActivity implements PaaPhotoGridAdapter.ImageOnClickListener, YouTubeVideo.YouTubeVideoListener {
    /**
     * Request codes handed to startActivityForResult through openIntent and matched again in
     * onActivityResult to route the returned data.
     */
    public final static int REQUEST_CAMERA_PHOTO = 0;
    public final static int REQUEST_FILE_PHOTO = 1;
    public final static int REQUEST_FILE_VIDEO = 304;

    public static final String TAG = PaaPhotosActivity.class.getCanonicalName();
    /**
     * Static, and set again in every onCreate from the application object before any request is
     * made; every API call in this activity goes through it.
     */
    static NebulousApiService nebulousApiService;
    /**
     * Target length in pixels of a photo's longer side before upload. getResizedBitmap sets the
     * longer side to exactly this value, so smaller images are scaled up as well as large ones
     * down.
     */
    public static final int MAX_IMAGE_SIZE = 2048;
    public static final String PAGE_NAME = "sell/paa/photo";
    public static final String CHANNEL = "sell";
    /**
     * The executor, the main-thread handler and the client (5-second connect and read timeouts)
     * are shared by all instances and used only for the Vimeo oEmbed thumbnail lookup, which runs
     * outside Rx.
     */
    private static final ExecutorService VIMEO_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final android.os.Handler VIMEO_MAIN_HANDLER = new android.os.Handler(android.os.Looper.getMainLooper());
    private static final okhttp3.OkHttpClient VIMEO_HTTP_CLIENT = new okhttp3.OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    private ComponentPaaBottomBarButtonsBinding paaFormBottomButtonsBinding;
    private ToolbarPaaBinding toolbarPaaBinding;
    private ComponentPaaPhotoElementsBinding paaPhotoElementsBinding;

    /**
     * Both flags are read from PaaUtils in onCreate. allowFourthPackage gates every package-four
     * listener, view and map lookup.
     */
    private Boolean allowFourthPackage;
    /**
     * Remote-config value. The exact string show_Inspections shows one more step in the counter
     * and sends Next to the additional options screen.
     */
    private String paaInspectionSetting;
    private Boolean flexPAA;
    /**
     * Maps package number strings (the package_*_number resources) to the package model chosen for
     * them. Filled by setAdPackages, and cleared before each re-match when a new price is
     * accepted.
     */
    private HashMap<String, AdPackageModel> packages = new HashMap<>();
    private CompositeDisposable compositeDisposable;
    /**
     * Null until getDraftAd's request succeeds; the package selectors ignore taps while it is
     * null.
     */
    protected MyListing currentDraftAd;
    private AdPackageListResult adPackageListResult;
    /**
     * The draft's order, taken from the draft in setAdPackages or created locally in
     * setSelectedPackageNumber when the draft has none.
     */
    private MyListing.ActiveOrder activeOrder;
    private String selectedPackageId;
    /**
     * Number string of the package whose section holds the photo panel. It is null until the first
     * selection, and while it is null the photo and video limit checks are skipped.
     */
    private String selectedPackageNumber;
    private ActivityPaaPhotosBinding binding;
    private FrameLayout addPhotoButton;
    private LinearLayout addPhotoButtonText;
    private LinearLayout addPhotoButtonLoader;
    private PaaPhotoGridAdapter adapter;
    /**
     * The draft's photos. Upload and delete replies replace the whole list, and moveImage reorders
     * it in place.
     */
    private List<Photo> adPhotos;
    /**
     * Entries shown by the grid adapter: photo URLs, padded with placeholder tags. The adapter is
     * given this same list, so buildPhotoGridData clears and refills it rather than assigning a
     * new one.
     */
    private ArrayList<String> photoGridData;
    private RecyclerView photoGridView;
    private FrameLayout addVideoButton;

    private YouTubeVideo youTubeVideo;
    private String selectedAdId;
    private String selectedVideoId;
    private LinearLayout photoVideoSection;
    private FrameLayout videoSection;
    private LinearLayout videoAndPhotoControls;
    private ProgressBar loader;
    private ImageView videoThumbnail;
    private ArrayList<String> photoList;
    private TextView photoCounter;
    /**
     * FileProvider URI the camera writes into. It is kept here because the camera result carries
     * no data.
     */
    private Uri photoURI;
    private ImageView currentSelectedPhoto;
    private ProgressBar currentSelectedPhotoLoader;
    /**
     * Set to image by selectImage. onRequestPermissionsResult reopens the picker only when this is
     * non-null.
     */
    private String permissionRequestSource;
    private ImageView videoIcon;
    private FrameLayout addVideoButtonWrapper;
    private TextView deleteVideoIcon;
    private LinearLayout videoUrlSection;
    /**
     * Id of the shown YouTube video. While it is set, switching to a package with no video
     * allowance is refused.
     */
    private String currentYouTubeVideoId;
    // Vimeo fields
    private String currentVideoPlatform = "youtube";
    private String currentVimeoVideoId = null;
    private FirebaseConfig mFirebaseRemoteConfig;

    /**
     * Gives the base class the activity's class name relative to the application package as the
     * screen name.
     */
    @Override
    protected String currentScreenName() {
        return getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaaPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        toolbarPaaBinding = binding.paaToolbarLayout;
        paaPhotoElementsBinding = binding.paaPhotoElementsLayout;
        paaFormBottomButtonsBinding = binding.bottomButtonLayout;

        setSupportActionBar(binding.toolbarTop);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Read once here. The branching in getDraftAd, setAdPackages and setSelectedPackageNumber
        // depends on these values for the whole life of the screen.
        flexPAA = PaaUtils.hasDynamicPAA(this);
        allowFourthPackage = PaaUtils.hasFourthPackage(this);
        binding.appBar.setVisibility(View.GONE);

        // The inspection setting decides both the step text shown here and the target screen in
        // loadNextScreen.
        mFirebaseRemoteConfig =   new FirebaseConfig();
        paaInspectionSetting =  mFirebaseRemoteConfig.fetchPaaInspectionEnabled();

        if(paaInspectionSetting.equals("show_Inspections")) {
            binding.stepCounter.setText(getString(R.string.step_2_of_4));
        } else {
            binding.stepCounter.setText(getString(R.string.step_2_of_3));
        }

        binding.stepCounter.setVisibility(View.VISIBLE);
        setFlexHeader();
        paaPhotoElementsBinding.photosHeader.setVisibility(View.VISIBLE);

        // Next starts grey and unclickable. It is enabled only at the end of
        // setSelectedPackageNumber, and disabled again when acceptPrice rejects a price.
        paaFormBottomButtonsBinding.backButton.setBackgroundResource(R.drawable.button_secondary);
        TextViewCompat.setTextAppearance(paaFormBottomButtonsBinding.backButton, R.style.button_secondary);
        paaFormBottomButtonsBinding.nextButton.setBackgroundResource(R.drawable.button_rounded_corners_gray);
        TextViewCompat.setTextAppearance(paaFormBottomButtonsBinding.nextButton, R.style.disabled_action_button);

        photoList = new ArrayList<>();
        photoGridData = new ArrayList<>();

        // Must be set before getDraftAd, which uses the service at once.
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        compositeDisposable = new CompositeDisposable();

        // getDraftAd returns before the draft arrives; the listeners wired next stay inert until
        // currentDraftAd and packages are filled.
        getDraftAd();
        setOnClicks();

        // Needed after setOnClicks, because setOnClickListener makes a view clickable; without
        // this, Next would accept taps before any package is chosen.
        paaFormBottomButtonsBinding.nextButton.setClickable(false);

        DWSTracker.trackPageView(this, CHANNEL, PAGE_NAME, null);
    }

    private void setOnClicks() {
        binding.closeButton.setOnClickListener(view -> closeProcess());
        paaFormBottomButtonsBinding.backButton.setOnClickListener(view -> onClickBackButton());
        paaFormBottomButtonsBinding.nextButton.setOnClickListener(view -> onClickNextButton());
        paaPhotoElementsBinding.applyButton.setOnClickListener(view -> acceptPrice());

        paaPhotoElementsBinding.packageOne.setOnClickListener(view -> selectPackageOne());
        paaPhotoElementsBinding.packageTwo.setOnClickListener(view -> selectPackageTwo());
        paaPhotoElementsBinding.packageThree.setOnClickListener(view -> selectPackageThree());

        // The package-four listener and its optional note exist only when the fourth package is
        // allowed.
        if(allowFourthPackage) {
            paaPhotoElementsBinding.packageFour.setOnClickListener(view -> selectPackageFour());
            // Determine if the Package Four note should be visible or not (controlled by a bool resource)
            int resId = getResources().getIdentifier("paa_show_package_note", "bool", getPackageName());
            boolean showPackageNote = getResources().getBoolean(resId);
            if(showPackageNote) {
                paaPhotoElementsBinding.packageFourNote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the package list on an io thread, then stores it and calls setAdPackages on the main
     * thread. Errors are only printed, which leaves packages empty, so the selectors stay inert.
     */
    private void getAdPackages() {
        AdPackagesDataSource adPackagesDataSource = new AdPackagesDataSource(nebulousApiService);
        Disposable adPackagesDataSourceDisposable = adPackagesDataSource.getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((adPackageListResult -> {
                    this.adPackageListResult = adPackageListResult;
                    setAdPackages();
                }), (error -> {
                    error.printStackTrace();
                }));
        compositeDisposable.add(adPackagesDataSourceDisposable);
    }

    /**
     * Fills packages from the fetched list, then shows prices, summaries and includes lines, and
     * finally restores the draft order's package as the selection.
     */
    private void setAdPackages() {
        for (AdPackageModel adPackage : adPackageListResult.getResult()) {
            String adPackageId = adPackage.getPackageId();

            // In flex mode a package counts when its name contains the package's name string, it
            // is dynamic v1, and the typed price is inside its tier. Because the loop covers all
            // results, a later match for the same number replaces an earlier one.
            if(flexPAA) {
                if(adPackage.getName().contains(getString(R.string.package_one_name))  && adPackage.isDynamicV1()) {
                    checkPriceForRangeMatch(getString(R.string.package_one_number), adPackage);
                } else if(adPackage.getName().contains(getString(R.string.package_two_name))  && adPackage.isDynamicV1() ) {
                    checkPriceForRangeMatch(getString(R.string.package_two_number), adPackage);
                } else if(adPackage.getName().contains(getString(R.string.package_three_name)) && adPackage.isDynamicV1() && !(adPackage.getName().contains(getString(R.string.legacy_package_name_identifier)))) {   // Exclude legacy packages
                    checkPriceForRangeMatch(getString(R.string.package_three_number), adPackage);
                } else if(allowFourthPackage && adPackage.getName().contains(getString(R.string.package_four_name)) && adPackage.isDynamicV1() ) {
                    checkPriceForRangeMatch(getString(R.string.package_four_number), adPackage);
                }
            } else {
                // In fixed mode packages match by exact id. The checks are separate ifs, so one
                // model could be stored under more than one number.
                if (adPackageId.equals(getString(R.string.package_one_id))) {
                    packages.put(getString(R.string.package_one_number), adPackage);
                }
                if (adPackageId.equals(getString(R.string.package_two_id))) {
                    packages.put(getString(R.string.package_two_number), adPackage);
                }
                if (adPackageId.equals(getString(R.string.package_three_id))) {
                    packages.put(getString(R.string.package_three_number), adPackage);
                }
            }
        }

        // The lines from here on read packages one to three (and four when allowed) without a null
        // check, so each of them must have matched in the loop above.
        setPrice(paaPhotoElementsBinding.packageOnePrice, packages.get(getString(R.string.package_one_number)).getPrice());
        setPrice(paaPhotoElementsBinding.packageTwoPrice, packages.get(getString(R.string.package_two_number)).getPrice());
        setPrice(paaPhotoElementsBinding.packageThreePrice, packages.get(getString(R.string.package_three_number)).getPrice());
        if(allowFourthPackage) {
          setPrice(paaPhotoElementsBinding.packageFourPrice, packages.get(getString(R.string.package_four_number)).getPrice());
        }

        // For realm id values 4 and 9, the second feature line of package two is shown.
        String realmId = ResUtil.getInstance().getString(R.string.realmId);
        if(realmId.equals("4") || realmId.equals("9")) {
            paaPhotoElementsBinding.packageTwoFeatureTwo.setVisibility(View.VISIBLE);
        }

        // The duration is divided by 7 with integer division to give the weeks shown. For example,
        // 30 gives 4 and 6 gives 0.
        int packageOneDuration = packages.get(getString(R.string.package_one_number)).getDuration();
        int packageOneWeeks = packageOneDuration / 7;
        paaPhotoElementsBinding.packageOneSummary.setText(String.format(getResources().getString(R.string.package_one_summary_text), packages.get(getString(R.string.package_one_number)).getPhotoCount(), packageOneWeeks));
        paaPhotoElementsBinding.packageOneSummary.setVisibility(View.VISIBLE);
        // Package one's includes line appears only when that package allows at least one video.
        if(packages.get(getString(R.string.package_one_number)).getVideoCount() > 0) {
            paaPhotoElementsBinding.packageOneIncludes.setVisibility(View.VISIBLE);
        }

        int packageTwoDuration = packages.get(getString(R.string.package_two_number)).getDuration();
        int packageTwoWeeks = packageTwoDuration / 7;
        paaPhotoElementsBinding.packageTwoSummary.setText(String.format(getResources().getString(R.string.package_two_summary_text), packages.get(getString(R.string.package_two_number)).getPhotoCount(), packageTwoWeeks));
        paaPhotoElementsBinding.packageTwoSummary.setVisibility(View.VISIBLE);

        int packageThreeDuration = packages.get(getString(R.string.package_three_number)).getDuration();
        int packageThreeWeeks = packageThreeDuration / 7;
        paaPhotoElementsBinding.packageThreeSummary.setText(String.format(getResources().getString(R.string.package_three_summary_text), packages.get(getString(R.string.package_three_number)).getPhotoCount(), packageThreeWeeks));
        paaPhotoElementsBinding.packageThreeSummary.setVisibility(View.VISIBLE);
        // Package four gets no summary text here; its summary is only made visible.
        if(allowFourthPackage) {
          paaPhotoElementsBinding.packageFourSummary.setVisibility(View.VISIBLE);
        }

        // Restores a saved choice. Flex mode compares the order package's dynamic base name, and
        // fixed mode compares its id. Each matching if calls setSelectedPackageNumber, which draws
        // the selection and inflates the photo panel.
        if(currentDraftAd != null) {
          if(currentDraftAd.getActiveOrder() != null) {
            activeOrder = currentDraftAd.getActiveOrder();
            if (activeOrder.getPackage() != null) {
                if (flexPAA) {
                    String name = PaaUtils.getDynamicPackagename(activeOrder.getPackage().getName());
                    if (name.equals(getString(R.string.package_one_name))) {
                        setSelectedPackageNumber(getString(R.string.package_one_number));
                    }
                    if (name.equals(getString(R.string.package_two_name))) {
                        setSelectedPackageNumber(getString(R.string.package_two_number));
                    }
                    if (name.equals(getString(R.string.package_three_name))) {
                        setSelectedPackageNumber(getString(R.string.package_three_number));
                    }
                    if (name.equals(getString(R.string.package_four_name))) {
                        setSelectedPackageNumber(getString(R.string.package_four_number));
                    }
                } else {
                    String id = activeOrder.getPackage().getPackageId();
                    if (id.equals(getString(R.string.package_one_id))) {
                        setSelectedPackageNumber(getString(R.string.package_one_number));
                    }
                    if (id.equals(getString(R.string.package_two_id))) {
                        setSelectedPackageNumber(getString(R.string.package_two_number));
                    }
                    if (id.equals(getString(R.string.package_three_id))) {
                        setSelectedPackageNumber(getString(R.string.package_three_number));
                    }
                }
            }
            }
        }
    }

    /**
     * Adds the package only when its hasDynamic flag is exactly Y and the typed price is within
     * the tier bounds, both inclusive. An unparsable field counts as 0.0. Example: a price of
     * 15000 with tier 10000 to 20000 is added under packageNumber.
     */
    private void checkPriceForRangeMatch(String packageNumber, AdPackageModel adPackage) {
        if(adPackage.getHasDynamic().equals("Y")) {
            double price = 0.0;
            try {
                price = Double.parseDouble(paaPhotoElementsBinding.priceInput.getText().toString());
            } catch (Exception ignored) {
            }

            if(price >= adPackage.getTierLowPrice() && price <= adPackage.getTierHighPrice()) {
                packages.put(packageNumber, adPackage);
            }
        }
    }

    /**
     * Shows Free for zero or negative prices. Otherwise it shows a dollar sign before the double's
     * default text, so 25 shows $25.0 and 19.99 shows $19.99.
     */
    private void setPrice(TextView priceDisplay, double price) {
        String text = "Free";
        if(price > 0) {
            text = "$" + price;
        }

        priceDisplay.setText(text);
    }

    public void selectPackageOne() {
        // Taps are ignored until the draft has loaded and the package map is filled, so a tap
        // during loading does nothing.
        if (currentDraftAd != null &&  ! packages.isEmpty()) {
            setSelectedPackageNumber(getString(R.string.package_one_number));
        }
    }

    public void selectPackageTwo() {
        if (currentDraftAd != null &&  ! packages.isEmpty()) {
            setSelectedPackageNumber(getString(R.string.package_two_number));
        }
    }

    public void selectPackageThree() {
        if (currentDraftAd != null &&  ! packages.isEmpty()) {
            setSelectedPackageNumber(getString(R.string.package_three_number));
        }
    }

    public void selectPackageFour() {
        if (currentDraftAd != null &&  ! packages.isEmpty()) {
            setSelectedPackageNumber(getString(R.string.package_four_number));
        }
    }

    private void setSelectedPackageNumber(String packageNumber) {
        // Limit checks apply only when a package is already selected, so the first restore from
        // the draft always goes through. A switch is refused with a centred toast while a YouTube
        // id is set and the target allows no video, or while there are more photos than the target
        // allows. Example: 7 photos and a limit of 5 give "Please delete 2 photos."
        if(selectedPackageNumber != null) {
            if(currentYouTubeVideoId != null &&
                    packages.get(packageNumber).getVideoCount() == 0) {
                Toast toast = Toast.makeText(getApplicationContext(), "Please delete the video.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            if(adPhotos.size() > packages.get(packageNumber).getPhotoCount()) {
                int numToDelete = adPhotos.size() - packages.get(packageNumber).getPhotoCount();
                String message = "Please delete ";
                if(numToDelete > 1) {
                    message += numToDelete + " photos.";
                } else {
                    message += "1 photo.";
                }
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        }


        // Flex mode also saves the price field's text to the listing without moving on. If reading
        // the field throws, 0 is sent. Both modes take the chosen package's id as the selected id.
        if(flexPAA) {
            selectedPackageId = packages.get(packageNumber).getId();

            String price = "0";
            try {
                price = this.paaPhotoElementsBinding.priceInput.getText().toString();
            } catch (Exception ignored) {}

            HashMap<String, Object> updateParams = new HashMap<>();
            updateParams.put("price", price);

            updateListing(updateParams, false);
        } else {
            selectedPackageId = packages.get(packageNumber).getId();
        }

        // With an existing order, the package is sent to the server only when it differs from the
        // current one. The local order and the draft are then updated at once, without waiting for
        // the reply.
        if(activeOrder != null) {
            if(activeOrder.getPackage() != null) {
                if(!activeOrder.getPackage().getId().equals(selectedPackageId)) {
                    addPackageToOrder(selectedPackageId);
                }
            } else {
                addPackageToOrder(selectedPackageId);
            }

            activeOrder.setPackage(packages.get(packageNumber));
            currentDraftAd.setActiveOrder(activeOrder);
        } else {
            // Without an order, a local one holds the package while a customer order is posted
            // with the ad id, the device IP and a one-package list. Its id is filled in only when
            // the reply arrives; on error it is logged and the id stays unset.
            activeOrder = new MyListing.ActiveOrder();
            activeOrder.setPackage(packages.get(packageNumber));

            HashMap<String, Object> orderParams = new HashMap<>();
            orderParams.put("adId", selectedAdId);
            orderParams.put("ipAddress", DWSTracker.getIPAddress(true));
            List<String> packageList = new ArrayList<>();
            packageList.add(selectedPackageId);
            orderParams.put("packages", packageList);

            Disposable createOrderDisposable = nebulousApiService.postCustomerOrder(orderParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((orderResponse -> {
                        // The created order's id is what a later package change updates.
                        activeOrder.setId(new JSONObject(orderResponse.string()).getJSONObject("result").getString("id"));
                    }), (error -> {
                        DWSLog.e(TAG, "Error: " + error);
                    }));
            compositeDisposable.add(createOrderDisposable);
        }


        // View ids are built from the package number. If the number string is one, the id is
        // package_one_includes. The layout must therefore define ids in this pattern for every
        // package number in use.
        int packageIncludesResId = getResources().getIdentifier("package_" + packageNumber + "_includes", "id", getPackageName());
        LinearLayout packageIncludes = findViewById(packageIncludesResId);
        int packagePhotosResId = getResources().getIdentifier("package_" + packageNumber + "_photos", "id", getPackageName());
        LinearLayout packagePhotos = findViewById(packagePhotosResId);
        int packagePhotoSectionResId = getResources().getIdentifier("package_" + packageNumber + "_photo_section", "id", getPackageName());
        LinearLayout packagePhotoSection = findViewById(packagePhotoSectionResId);
        int packageResId = getResources().getIdentifier("package_" + packageNumber, "id", getPackageName());
        FrameLayout  packageSection = findViewById(packageResId);
        int packageIndicatorResId = getResources().getIdentifier("package_" + packageNumber + "_indicator", "id", getPackageName());
        FrameLayout packageSectionIndicator = findViewById(packageIndicatorResId);
        int packageIndicatorIconResId = getResources().getIdentifier("package_" + packageNumber + "_indicator_icon", "id", getPackageName());
        TextView packageSectionIndicatorIcon = findViewById(packageIndicatorIconResId);

        // Marks the chosen section as selected. The prior section is reset below only when it is a
        // different package.
        packageSection.setBackgroundResource(R.drawable.paa_package_section_selected);
        packageSectionIndicator.setBackgroundResource(R.drawable.paa_indicator_circle_selected);
        packageSectionIndicatorIcon.setVisibility(View.VISIBLE);


        if(selectedPackageNumber != null && ! selectedPackageNumber.equals(packageNumber)) {
            int priorPackageResId = getResources().getIdentifier("package_" + selectedPackageNumber, "id", getPackageName());
            FrameLayout priorPackageSection = findViewById(priorPackageResId);
            int priorPackageIndicatorResId = getResources().getIdentifier("package_" + selectedPackageNumber + "_indicator", "id", getPackageName());
            FrameLayout priorPackageSectionIndicator = findViewById(priorPackageIndicatorResId);
            int priorPackageIndicatorIconResId = getResources().getIdentifier("package_" + selectedPackageNumber + "_indicator_icon", "id", getPackageName());
            TextView priorPackageSectionIndicatorIcon = findViewById(priorPackageIndicatorIconResId);
            priorPackageSection.setBackgroundResource(R.drawable.paa_package_section);
            priorPackageSectionIndicator.setBackgroundResource(R.drawable.paa_indicator_circle);
            priorPackageSectionIndicatorIcon.setVisibility(View.GONE);
        }

        // A hidden photo area means the panel is elsewhere or not yet made, so it is moved here.
        // Tapping the package that already shows its photos takes the else branch, which removes
        // the panel and collapses the area but keeps selectedPackageNumber.
        if(packagePhotos.getVisibility() == View.GONE) {
            if(selectedPackageNumber != null) {
                int priorPackageIncludesResId = getResources().getIdentifier("package_" + selectedPackageNumber + "_includes", "id", getPackageName());
                LinearLayout priorPackageIncludes = findViewById(priorPackageIncludesResId);
                int priorPackagePhotosResId = getResources().getIdentifier("package_" + selectedPackageNumber + "_photos", "id", getPackageName());
                LinearLayout priorPackagePhotos = findViewById(priorPackagePhotosResId);
                int priorPackagePhotoSectionResId = getResources().getIdentifier("package_" + selectedPackageNumber + "_photo_section", "id", getPackageName());
                LinearLayout priorPackagePhotoSection = findViewById(priorPackagePhotoSectionResId);
                // The prior package's includes line comes back only if that package allows video,
                // which returns it to its state before it was opened.
                priorPackagePhotoSection.removeView(photoVideoSection);
                priorPackagePhotos.setVisibility(View.GONE);
                if(packages.get(selectedPackageNumber).getVideoCount() > 0) {
                    priorPackageIncludes.setVisibility(View.VISIBLE);
                }
            }

            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // A new panel is inflated on every move. The grid, video and button fields below are
            // therefore found again and rebound to this copy.
            photoVideoSection = (LinearLayout) View.inflate(this, R.layout.component_paa_photo_and_video, null);
            packagePhotoSection.addView(photoVideoSection);
            // Works once the panel is attached, since the activity's findViewById searches the
            // whole window.
            photoGridView = findViewById(R.id.paa_photo_gridview);

            // Must be set before buildPhotoGridData, which reads the photo limit for this number.
            selectedPackageNumber = packageNumber;

            videoAndPhotoControls = findViewById(R.id.videoAndPhotoControls);
            videoAndPhotoControls.setVisibility(View.VISIBLE);

            buildPhotoGridData();

            addVideoButtonWrapper = findViewById(R.id.addVideoButtonWrapper);
            // Video controls appear only for packages with a video allowance, and the row's weight
            // sum is set to 2 to share it with the video button.
            if(packages.get(selectedPackageNumber).getVideoCount() > 0) {
                videoAndPhotoControls.setWeightSum(2);
                addVideoButtonWrapper.setVisibility(View.VISIBLE);

                addVideoButton = findViewById(R.id.addVideoButton);
                addVideoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addVideoButton.setClickable(false);
                        videoSection = findViewById(R.id.videoSection);
                        videoSection.setVisibility(View.VISIBLE);
                        setupVideoUrlSection();
                    }
                });

                // An existing draft video keeps the video section open without a tap.
                if (currentDraftAd.getAdVideos() != null && !currentDraftAd.getAdVideos().isEmpty()) {
                    videoSection = findViewById(R.id.videoSection);
                    videoSection.setVisibility(View.VISIBLE);
                }

                videoIcon = findViewById(R.id.videoIcon);
                loader = findViewById(R.id.loader);
                videoThumbnail =  findViewById(R.id.videoThumbnail);
                videoThumbnail.setVisibility(View.GONE);
                deleteVideoIcon = findViewById(R.id.deleteVideoIcon);
                deleteVideoIcon.setVisibility(View.GONE);

                // A new helper bound to the draft and this listener is made for each panel. Its
                // callbacks land in showVideoThumbnail, showVimeoVideoThumbnail,
                // setupVideoUrlSection and adjustVideoSectionAfterRemoval.
                youTubeVideo = new YouTubeVideo(currentDraftAd, this);
                // Tapping the video section opens the document picker for a video file. The
                // section is disabled while a thumbnail is shown.
                findViewById(R.id.videoSection).setOnClickListener(v -> galleryVideoIntent());

                // Only the draft's first video is used, and its id is kept as selectedVideoId.
                if (currentDraftAd.getAdVideos() != null && !currentDraftAd.getAdVideos().isEmpty()) {
                    Video firstVideo = currentDraftAd.getAdVideos().get(0);
                    selectedVideoId = firstVideo.getId();
                    // Determine platform: Vimeo if the embed URL yields a Vimeo id, otherwise YouTube
                    String vimeoId = StringUtils.extractVimeoVideoId(firstVideo.getEmbedUrl());
                    if (vimeoId != null) {
                        currentVideoPlatform = "vimeo";
                        currentVimeoVideoId = vimeoId;
                    } else {
                        currentYouTubeVideoId = firstVideo.getYouTubeVideoId();
                    }
                }

                // When either id is known, the spinner shows and a thumbnail load starts. With
                // neither, the plain video icon stays.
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
                addVideoButtonWrapper.setVisibility(View.GONE);
            }

            // Two-column grid over photoGridData. Because the adapter holds that list, later
            // rebuilds need only notifyDataSetChanged.
            photoGridView.setLayoutManager(new GridLayoutManager(this,2));
            adapter = new PaaPhotoGridAdapter(this, photoGridData);
            photoGridView.setAdapter(adapter);

            packagePhotos.setVisibility(View.VISIBLE);
            addPhotoButton = findViewById(R.id.addPhotoButton);
            addPhotoButtonText = findViewById(R.id.addPhotoButtonText);
            addPhotoButtonLoader = findViewById(R.id.addPhotoButtonLoader);

            // The add button passes only its own loader, so saveImageFile shows the button's
            // spinner instead of a tile's.
            addPhotoButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     selectImage(null, null, findViewById(R.id.addPhotoButtonLoader));
                 }
             });
        } else {
            packagePhotoSection.removeView(photoVideoSection);
            packagePhotos.setVisibility(View.GONE);
            if(packages.get(packageNumber).getVideoCount() > 0) {
                packageIncludes.setVisibility(View.VISIBLE);
            }
        }

        // Both branches end here, so any selection that passes the limit checks, and any toggle,
        // enables Next.
        paaFormBottomButtonsBinding.nextButton.setBackgroundResource(R.drawable.button_paa_next);
        TextViewCompat.setTextAppearance(paaFormBottomButtonsBinding.nextButton, R.style.enabled_paa_next_button);
        paaFormBottomButtonsBinding.nextButton.setClickable(true);
    }

    /**
     * Sends a partial listing update. When loadNextScreen is true, the next screen opens only
     * after the server answers. Failures are only logged.
     */
    private void updateListing(HashMap<String, Object> updateParams, boolean loadNextScreen) {
        Disposable updateListingDisposable = nebulousApiService.updateMyListing(selectedAdId, updateParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((updateResult -> {
                    if(loadNextScreen) {
                        loadNextScreen();
                    }

                }), (error -> {
                    DWSLog.e(TAG, "Error: " + error);
                }));
        compositeDisposable.add(updateListingDisposable);
    }

    /**
     * Accepts exactly 17 ASCII letters or digits in either case. For example, 16 characters, or 17
     * with a dash, fail.
     */
    private boolean validateVin(String vin){
        Pattern VIN_PATTERN = Pattern.compile("^([a-zA-Z0-9]){17}$");
        return VIN_PATTERN.matcher(vin).matches();
    }

    /**
     * Any successful reply saves the VIN as the listing's manufacturer serial number and then
     * moves on, because updateListing is asked to load the next screen. The reply's content is not
     * read. An error shows the invalid VIN message.
     */
    private void checkVinWithService(String vin) {
        Disposable vinServiceDisposable = TraderApp.get(this).getTraderApiService().getVinData(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((vinDataResponse -> {
                    HashMap<String, Object> updateParams = new HashMap<>();
                    updateParams.put("manufacturerSerialNumber", vin);
                    updateListing(updateParams, true);
                }), (error -> {
                    DWSLog.e(TAG,"Error: " + error);
                    showMessage(getString(R.string.invalid_vin_text));

                }));
        compositeDisposable.add(vinServiceDisposable);
    }

    /**
     * Sends the selected id as the order's whole package list, carrying over any promo code. It
     * needs activeOrder to be set. The reply is ignored, and errors are only logged.
     */
    private void addPackageToOrder(String selectedPackageId) {
        HashMap<String, Object> orderParams = new HashMap<>();
        List<String> packageList = new ArrayList<>();
        packageList.add(selectedPackageId);
        orderParams.put("packages", packageList);
        orderParams.put("ipAddress", DWSTracker.getIPAddress(true));
        if(activeOrder.getPromoCode() != null) {
            orderParams.put("promoCode", activeOrder.getPromoCode());
        }

        Disposable updateOrderDisposable = nebulousApiService.updateCustomerOrder(activeOrder.getId(), orderParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response -> {
                }), (error -> {
                    DWSLog.e(TAG, "Error: " + error);
                }));
        compositeDisposable.add(updateOrderDisposable);
    }

    public void onClickNextButton() {
        // selectedPackageNumber is set here, because Next becomes clickable only at the end of
        // setSelectedPackageNumber, after a package has been assigned.
        if(selectedPackageNumber.equals(getString(R.string.package_four_number))) {
            // Package four needs at least the configured minimum number of photos and a VIN that
            // passes both the format check and the service. The service call then moves on by
            // itself. Every other package moves on at once.
            int minimumPhotos = getResources().getInteger(R.integer.package_four_minimum_photos);
            if(adPhotos.size() < minimumPhotos) {
               String message = getString(R.string.photo_requirement_message, String.valueOf(minimumPhotos));
                showMessage(message);
                return;
            } else {
                String vin = paaPhotoElementsBinding.vinInput.getText().toString();
                if (validateVin(vin)) {
                    checkVinWithService(vin);
                } else {
                    showMessage(getString(R.string.invalid_vin_text));
                    return;
                }
            }
        } else {
            loadNextScreen();
        }
    }

    /**
     * Passes the draft id on and finishes this activity, so Back from the next screen does not
     * come back here.
     */
    private void loadNextScreen() {
        if(paaInspectionSetting.equals("show_Inspections")) {
            Intent inspectionsIntent = new Intent(this, PaaAdditionalOptions.class);
            inspectionsIntent.putExtra(MainActivity.DRAFT_AD_ID, selectedAdId);
            startActivity(inspectionsIntent);
            finish();

        } else {
            Intent priorIntent = new Intent(this, PaaPackageConfirmationActivity.class);
            priorIntent.putExtra(MainActivity.DRAFT_AD_ID, selectedAdId);
            startActivity(priorIntent);
            finish();
        }
    }

    /**
     * Reopens the form for the same draft with the resume flag set to yes, and finishes this
     * screen.
     */
    public void onClickBackButton() {
        Intent priorIntent = new Intent(this, PaaFormActivity.class);
        priorIntent.putExtra(MainActivity.DRAFT_AD_ID, selectedAdId);
        priorIntent.putExtra(MyListingsFragment.RESUME_EDIT, "yes");
        startActivity(priorIntent);
        finish();
    }

    public void closeProcess() {
        finish();
    }

    @Override
    public void selectImage(ImageView selectedPhoto, ProgressBar selectedPhotoLoader, LinearLayout buttonLoader) {
        // Called by the add button with null tile arguments, and by the grid adapter for a tile.
        // The targets are kept in fields because the image arrives later, in saveImageFile.
        currentSelectedPhoto = selectedPhoto;
        currentSelectedPhotoLoader = selectedPhotoLoader;
        addPhotoButtonLoader = buttonLoader;
        permissionRequestSource = "image";

        final CharSequence[] options = {
                getString(R.string.paa_photo_option_take_photo),
                getString(R.string.paa_photo_option_choose_from_library),
                getString(R.string.cancel)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo_title));
        builder.setItems(options, (dialog, item) -> {
            // Options are matched by their label text, so the three string resources must differ.
            if (options[item].equals(getString(R.string.paa_photo_option_take_photo))) {
                checkCameraPermission("photo");
            } else if (options[item].equals(getString(R.string.paa_photo_option_choose_from_library))) {
                galleryPhotoIntent();
            } else if (options[item].equals(getString(R.string.cancel))) {
                // Cancel makes the add button clickable again.
                addPhotoButton.setClickable(true);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The imageType argument is not read. When the camera permission is not granted, this method
     * does nothing further.
     */
    private void checkCameraPermission(String imageType) {
        boolean hasPermission = OSUtilities.checkCameraPermissionGranted(this);
        if(hasPermission) {
            cameraPhotoIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 321 the camera intent is opened. For 456 or 789 the image dialog reopens for
        // the same targets only when a request source is set and the first permission was granted.
        if (requestCode == 321) {
            cameraPhotoIntent();
        } else if(requestCode == 456 || requestCode == 789) {
            if (permissionRequestSource != null && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                selectImage(currentSelectedPhoto, currentSelectedPhotoLoader, addPhotoButtonLoader);
            }
        }
    }

    /**
     * The camera writes into a new file in the app's pictures folder, shared through the
     * FileProvider authority made of the package name plus .provider. If the file cannot be
     * created, nothing opens.
     */
    private void cameraPhotoIntent() {
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            openIntent(intent, REQUEST_CAMERA_PHOTO);
        }
    }

    /**
     * Registered as a field initialiser so it exists before the activity starts, as the result API
     * requires. A cancelled pick gives a null URI and is ignored. An IOException is rethrown
     * unchecked.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {

            try {
                onSelectFromGalleryResultUri(uri);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    });

    private void galleryPhotoIntent() {
        pickMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * Uses the document picker with the older result path, so the chosen video comes back through
     * onActivityResult under REQUEST_FILE_VIDEO.
     */
    private void galleryVideoIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*"); // "video/*" for all video types

        openIntent(intent, REQUEST_FILE_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled camera or picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FILE_PHOTO) {
                try {
                    onSelectFromGalleryResult(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_CAMERA_PHOTO) {
                try {
                    // The camera returns no data, so the photo is read back from the photoURI
                    // stored before launch.
                    saveImageFile(photoURI);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_FILE_VIDEO) {
                // The spinner stays until the thumbnail or removal callbacks below hide it.
                loader.setVisibility(View.VISIBLE);
                youTubeVideo.uploadVideoToYouTube(data.getData());
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) throws IOException {
        Uri photoUri = data.getData();

        saveImageFile(photoUri);
    }

    private void onSelectFromGalleryResultUri(Uri uri) throws IOException {
        saveImageFile(uri);
    }

    /**
     * Builds the tile list. Below the package limit it holds every photo plus one placeholder; at
     * or above it, exactly limit entries. Example with a limit of 5: 2 photos give two URLs and
     * one placeholder, and 5 photos give five URLs. With more photos than the limit, only the
     * first limit photos are listed.
     */
    private void buildPhotoGridData() {
        // Falls back to one when no package is chosen yet. This writes the field itself, not just
        // a local value.
        if(selectedPackageNumber == null) {
            selectedPackageNumber = "one";
        }

        int photoMax = packages.get(selectedPackageNumber).getPhotoCount();

        photoGridData.clear();
        int numPhotos = adPhotos.size();

        int numBlanks = photoMax;


        if(numPhotos < photoMax) {
            numBlanks = numPhotos + 1;
        }

        for (int i = 0; i < numBlanks; i++) {
            if(numPhotos >= i + 1) {
                photoGridData.add(adPhotos.get(i).getUrl());
            } else {
                photoGridData.add(getString(R.string.default_photo_placeholder_tag));
            }
        }

        photoCounter = findViewById(R.id.photoCounter);
        // The counter reads photos over limit, for example 2 / 5. Package four shows a fixed text
        // instead.
        String countText = numPhotos + " / " + photoMax;
        if(selectedPackageNumber.equals(getString(R.string.package_four_number))) {
            countText = getString(R.string.package_four_photocount_text);
        }
        photoCounter.setText(countText);

        // Buttons are found again because the panel may have been re-inflated. Hiding the spinner
        // and restoring the label ends any upload state. The loader field is also reset to the
        // button's loader, even if a tile tap had set it to null.
        addPhotoButton = findViewById(R.id.addPhotoButton);
        addPhotoButtonText = findViewById(R.id.addPhotoButtonText);
        addPhotoButtonLoader = findViewById(R.id.addPhotoButtonLoader);
        addPhotoButtonLoader.setVisibility(View.GONE);
        addPhotoButtonText.setVisibility(View.VISIBLE);

        // The button is made clickable only below the limit. At the limit it keeps whatever
        // clickability it had.
        if(numPhotos < photoMax) {
            addPhotoButton.setClickable(true);
        }

        if ( adPhotos != null && ! adPhotos.isEmpty()) {
            LinearLayout photoGridSection = findViewById(R.id.photoGridSection);
            photoGridSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the photo locally first, then sends the complete order of media ids. The grid is
     * rebuilt once the server answers; on failure the prior order is restored first. For example, moving 0 to 2 in [A,B,C,D] gives
     * [B,C,A,D].
     */
    @Override
    public void moveImage(int fromPosition, int toPosition) {
        // Copied before any change so the error path can put the old list back.
        List<Photo> priorPhotos = new ArrayList<>(adPhotos);
        if(fromPosition > toPosition) {
            Photo fromImage = adPhotos.get(fromPosition);
            adPhotos.remove(fromPosition);
            adPhotos.add(toPosition, fromImage);
        } else {
            Photo fromImage = adPhotos.get(fromPosition);
            adPhotos.remove(fromPosition);
            // If the target index is beyond the shortened list, the add throws and the photo is
            // appended at the end instead.
            try {
                adPhotos.add(toPosition, fromImage);
            } catch (Exception ex) {
                adPhotos.add(fromImage);
            }
        }

        List<String> photoOrder = new ArrayList<>();
        for(Photo ap : adPhotos) {
            photoOrder.add(ap.getMediaApiId());
        }

        HashMap<String, Object> updateParams = new HashMap<>();
        updateParams.put("adId", selectedAdId);
        updateParams.put("photoOrder", photoOrder);

        Disposable reorderPhotosDisposable = nebulousApiService.reorderPhotos(updateParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestSuccessResponse -> {
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                }, error -> {
                    DWSLog.e(TAG,"Error: " + error);
                    adPhotos = priorPhotos;
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                });

        compositeDisposable.add(reorderPhotosDisposable);
    }

    @Override
    public void removePhoto(int fromPosition, ProgressBar loader) {
        new android.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.paa_remove_photo_dialog_title))
                .setMessage(getString(R.string.paa_sure_remove_photo_text))
                .setPositiveButton("Remove", (dialogInterface, i) -> {
                    // The index is checked against the list as it is when Remove is tapped, since
                    // uploads or deletes may have replaced it while the dialog was open.
                    if(fromPosition < adPhotos.size()) {
                        deletePhotoFromNebulous(fromPosition, loader);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Sends the photo's media API id for deletion. On success, the server's full photo list
     * replaces adPhotos and the rebuilt grid drops the tile. On error, only the tile's loader is
     * hidden, and the toast depends on whether the error message is exactly timeout.
     */
    private void deletePhotoFromNebulous(int fromPosition, ProgressBar loader) {
        loader.setVisibility(View.VISIBLE);
        String photoId = adPhotos.get(fromPosition).getMediaApiId();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mediaId", photoId);

        Disposable deletePhotoDisposable = nebulousApiService.deletePhoto(selectedAdId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((photoResult -> {
                    adPhotos = photoResult.getResult();

                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                }), (error -> {
                    loader.setVisibility(View.GONE);

                    if (Objects.equals(error.getMessage(), "timeout")) {
                        showMessage(getString(R.string.paa_photos_server_timeout_message));
                    }else{
                        showMessage(getString(R.string.paa_photos_network_error_message));
                    }                }));
        compositeDisposable.add(deletePhotoDisposable);
    }

    @Override
    public void showVideoThumbnail(String videoId) {
        // The id is stored at once, so package switching is blocked even before the thumbnail
        // appears. The thumbnail URL comes from a format resource with the id inserted.
        this.currentYouTubeVideoId = videoId;
        String thumbnailUrl = getString(R.string.paa_video_thumbnail_url, videoId);

        // The view update runs 3000 ms later through a Handler on the calling thread's looper. It
        // then shows the thumbnail and the delete icon, and disables the section so a tap no
        // longer opens the video picker.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            ImageLoader.with(getApplicationContext()).loadVideoWithLoader(videoThumbnail, thumbnailUrl, loader);
            loader.setVisibility(View.GONE);
            videoThumbnail.setVisibility(View.VISIBLE);
            deleteVideoIcon.setVisibility(View.VISIBLE);
            videoSection.setEnabled(false);
            if(videoUrlSection != null) {
                videoUrlSection.setVisibility(View.GONE);
            }

            String videoIframeUrl = "https://www.youtube.com/embed/" + videoId;
            // A tap on the thumbnail plays the YouTube embed URL in the player activity. Delete
            // hands the removal to the helper.
            videoThumbnail.setOnClickListener(v -> startActivity(VideoPlayerActivity.getLaunchIntent(this, videoIframeUrl)));

            deleteVideoIcon.setOnClickListener(v -> youTubeVideo.removeVideo());
        }, 3000);
    }

    @Override
    public void showVimeoVideoThumbnail(String videoId) {
        fetchAndShowVimeoThumbnail(videoId);
    }

    /**
     * Asks Vimeo's public oEmbed endpoint for the thumbnail on the shared background thread, then
     * posts the view update to the main thread. Any failure, including a 5-second timeout or a
     * reply without thumbnail_url, leaves the URL null, and an empty URL is passed to the loader
     * instead.
     */
    private void fetchAndShowVimeoThumbnail(String videoId) {
        VIMEO_EXECUTOR.execute(() -> {
            String thumbnailUrl = null;
            try {
                String oembedUrl = "https://vimeo.com/api/oembed.json?url=https://vimeo.com/" + videoId;
                okhttp3.Request request = new okhttp3.Request.Builder().url(oembedUrl).build();
                // The call is wrapped by Firebase Performance so it is measured, and
                // try-with-resources closes the response.
                try (okhttp3.Response response = FirebasePerfOkHttpClient.execute(VIMEO_HTTP_CLIENT.newCall(request))) {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().string());
                        if (json.has("thumbnail_url")) {
                            thumbnailUrl = json.getString("thumbnail_url");
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            final String finalThumbnailUrl = thumbnailUrl;
            VIMEO_MAIN_HANDLER.post(() -> {
                // The post can arrive after the user has left, so the update is dropped when the
                // activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;

                String urlToShow = finalThumbnailUrl != null ? finalThumbnailUrl : "";
                ImageLoader.with(getApplicationContext()).loadVideoWithLoader(videoThumbnail, urlToShow, loader);
                loader.setVisibility(View.GONE);
                videoThumbnail.setVisibility(View.VISIBLE);
                deleteVideoIcon.setVisibility(View.VISIBLE);
                videoSection.setEnabled(false);
                if (videoUrlSection != null) {
                    videoUrlSection.setVisibility(View.GONE);
                }

                // Thumbnail taps open the Vimeo player URL. Deletion goes through the same helper
                // as YouTube videos.
                String playerUrl = "https://player.vimeo.com/video/" + videoId;
                videoThumbnail.setOnClickListener(v -> startActivity(VideoPlayerActivity.getLaunchIntent(this, playerUrl)));

                deleteVideoIcon.setOnClickListener(v -> youTubeVideo.removeVideo());
            });
        });
    }


    @Override
    public void adjustVideoSectionAfterRemoval() {
        // Returns the video area to its empty, hidden state and re-enables the add button.
        // Clearing the YouTube id lifts the block on switching to a package without video. The
        // draft's video list is also cleared locally.
        loader.setVisibility(View.GONE);
        videoThumbnail.setVisibility(View.GONE);
        deleteVideoIcon.setVisibility(View.GONE);
        if(videoUrlSection != null) {
            videoUrlSection.setVisibility(View.GONE);
        }
        videoIcon.setVisibility(View.VISIBLE);
        videoSection.setEnabled(true);
        selectedVideoId = null;
        currentYouTubeVideoId = null;

        currentDraftAd.removeAdVideos();

        videoSection.setVisibility(View.GONE);
        addVideoButton.setClickable(true);
    }

    /**
     * Shows the loading state, then loads the image bitmap with its correct orientation
     * and continues with the add photo API method.
     *
     * @param selectedImage Uri
     */
    private void saveImageFile(Uri selectedImage) throws IOException {

        // Tile path: only a tile tap leaves the button loader null, so the tile is blanked and its
        // spinner shown. Button path: the button's spinner replaces its label. With neither
        // target, the image is dropped.
        if(addPhotoButtonLoader == null && currentSelectedPhoto != null) {
          currentSelectedPhoto.setImageResource(android.R.color.transparent);
          currentSelectedPhotoLoader.setVisibility(View.VISIBLE);
        } else if(addPhotoButtonLoader != null) {
          addPhotoButtonText.setVisibility(View.GONE);
          addPhotoButtonLoader.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        getCorrectOrientation(selectedImage);
    }

    /**
     * Scales the bitmap so its longer side is MAX_IMAGE_SIZE, encodes it as JPEG at quality 100,
     * and sends it with the ad id as one Base64 string with no line breaks. On success, the
     * returned list replaces adPhotos. On error, the grid is rebuilt from the unchanged list,
     * which clears the spinner, and a network message shows.
     */
    private void saveImageToNebulous(Bitmap correctOrientation) {

        Bitmap resizedBitmap = getResizedBitmap(correctOrientation, MAX_IMAGE_SIZE);
        String photoData = Base64.encodeToString(getBytesFromBitmap(resizedBitmap), Base64.NO_WRAP);

        HashMap<String, Object> params = new HashMap<>();
        params.put("adId", selectedAdId);
        params.put("media", photoData);

        Disposable savePhotoDisposable = nebulousApiService.savePhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((photoResult -> {
                    adPhotos = photoResult.getResult();

                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                }), (error -> {
                    DWSLog.e(TAG, "Error: " + error);
                    buildPhotoGridData();
                    adapter.notifyDataSetChanged();
                    showMessage(getString(R.string.paa_photos_network_error_message));
                }));
        compositeDisposable.add(savePhotoDisposable);
    }

    /**
     * Does nothing without a draft id extra. Once the draft loads, flex mode waits for a price
     * through setPriceingInfo before fetching packages, while fixed mode fetches packages and
     * shows the sections at once. Exceptions while handling the reply are logged and trigger a
     * login refresh; request errors show a connection message.
     */
    private void getDraftAd() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra(MainActivity.DRAFT_AD_ID) != null) {
                selectedAdId = getIntent().getStringExtra(MainActivity.DRAFT_AD_ID);
                Disposable adDisposable = nebulousApiService.getMyListing(selectedAdId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((
                                singleCustomerListingResult -> {
                                    try {
                                        currentDraftAd = singleCustomerListingResult.getResult();
                                        adPhotos = currentDraftAd.getPhotos();
                                        if(flexPAA) {
                                            setPriceingInfo();
                                        } else {
                                            getAdPackages();
                                            showPackages();
                                        }
                                    } catch (Exception ex) {
                                        DWSLog.e("TAG", "Error: " + ex);
                                        MyTraderUser.refreshLogin(this);
                                    }
                                }
                        ), error -> {
                            DWSLog.e(TAG, "Error: " + error);

                            PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "connection");
                        });
                compositeDisposable.add(adDisposable);
            }
        }
    }

    /**
     * Fills the VIN field from the draft when the fourth package is enabled and the draft has a
     * VIN.
     */
    private void  checkForVin() {
        if (PaaUtils.hasFourthPackage(this)){
            if (currentDraftAd.getVin() != null){
                paaPhotoElementsBinding.vinInput.setText(currentDraftAd.getVin());
            }
        }
    }

    private void setFlexHeader() {
        paaPhotoElementsBinding.photosTitle.setText(getString(R.string.paa_flex_photos_header));
        paaPhotoElementsBinding.photosHelpText.setText(getString(R.string.paa_flex_photos_help));
    }

    private void setPriceingInfo() {
        // If show_suggested_price is set in remote-config we show suggested price
        if(mFirebaseRemoteConfig.fetchSuggestedPriceEnabled().equals("show_suggested_price")) {
            getSuggestedPrice();
        }
        // Every edit turns the price text black again, undoing the red that acceptPrice sets for a
        // price below the minimum.
        paaPhotoElementsBinding.priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                paaPhotoElementsBinding.priceInput.setTextColor(Color.BLACK);
            }
        });

        // Runs after the watcher is added, so a stored price that setPriceRanges writes into the
        // field also goes through it.
        setPriceRanges();
    }

    /**
     * Needs a non-empty trim; without one, no request is sent. Make, model and trim are sent in
     * upper case. The DMA average is used when present, otherwise the national one. With a US
     * default locale, 23500 shows bold as 23,500 after the year, make and model; text that cannot
     * be parsed is shown bold as it is.
     */
    private void getSuggestedPrice() {
        HashMap<String, Object> priceParams = new HashMap<>();
        priceParams.put("year", currentDraftAd.getYear());
        priceParams.put("make", currentDraftAd.getMakeName().toUpperCase());
        priceParams.put("model", currentDraftAd.getModelName().toUpperCase());
        if((currentDraftAd.getTrimName() != null && !currentDraftAd.getTrimName().isEmpty())) {
            priceParams.put("trim", currentDraftAd.getTrimName().toUpperCase());
        } else {
            return;
        }


        Disposable suggestedPriceDisposable = nebulousApiService.getSuggestedPrice(priceParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((suggestedPriceResult -> {
                    String avgPrice = suggestedPriceResult.getDMAAvgPrice();
                    if(avgPrice == null) {
                        avgPrice = suggestedPriceResult.getNationalAvgPrice();
                    }

                    if(avgPrice != null) {
                        String averagePriceText = getString(R.string.avg_price_text);
                        String yearMakeModel = currentDraftAd.getYearMakeModel();
                        // NumberFormat cannot format a String, so parse it first
                        String formattedAvgPrice;
                        try {
                            formattedAvgPrice = "<b>" + NumberFormat.getInstance().format(Double.parseDouble(avgPrice)) + "</b>";
                        } catch (NumberFormatException e) {
                            formattedAvgPrice = "<b>" + avgPrice + "</b>";
                        }
                        String fullText = yearMakeModel + " " + getString(R.string.vehicle_plural) + " " + averagePriceText + " " + formattedAvgPrice;

                        paaPhotoElementsBinding.averagePrice.setText(HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        paaPhotoElementsBinding.averagePrice.setVisibility(View.VISIBLE);
                    }
                }), (error -> {
                    DWSLog.e(TAG, "Error: " + error);
                }));
        compositeDisposable.add(suggestedPriceDisposable);

    }

    /**
     * A stored price above zero is filled in and accepted at once, so a resumed draft shows its
     * packages without a tap. The stored price is read as a decimal number.
     */
    private void setPriceRanges() {
        paaPhotoElementsBinding.priceRangeDisplay.setVisibility(View.VISIBLE);

        if((currentDraftAd.getPrice() != null && Double.parseDouble(currentDraftAd.getPrice()) > 0)) {
            paaPhotoElementsBinding.priceInput.setText(currentDraftAd.getPrice());
            this.acceptPrice();
        }
    }

    private void hidePackages() {
        FrameLayout packageOneSection = findViewById(R.id.package_one);
        FrameLayout packageTwoSection = findViewById(R.id.package_two);
        FrameLayout packageThreeSection = findViewById(R.id.package_three);

        packageOneSection.setVisibility(View.GONE);
        packageTwoSection.setVisibility(View.GONE);
        packageThreeSection.setVisibility(View.GONE);

        if(allowFourthPackage) {
            FrameLayout packageFourSection = findViewById(R.id.package_four);
            packageFourSection.setVisibility(View.GONE);
        }
    }

    /**
     * Showing package four also adds upper-casing to the VIN field.
     */
    private void showPackages() {
        FrameLayout packageOneSection = findViewById(R.id.package_one);
        FrameLayout packageTwoSection = findViewById(R.id.package_two);
        FrameLayout packageThreeSection = findViewById(R.id.package_three);

        packageOneSection.setVisibility(View.VISIBLE);
        packageTwoSection.setVisibility(View.VISIBLE);
        packageThreeSection.setVisibility(View.VISIBLE);

        if(allowFourthPackage) {
            FrameLayout packageFourSection = findViewById(R.id.package_four);
            packageFourSection.setVisibility(View.VISIBLE);
            setVinFilters();
        }
    }

    private void setVinFilters() {
        // Existing filters are copied first, because setFilters replaces the whole array. AllCaps
        // is appended so typed VIN letters appear in upper case.
        InputFilter[] currentFilters = paaPhotoElementsBinding.vinInput.getFilters();
        InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
        System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
        newFilters[currentFilters.length] = new InputFilter.AllCaps();
        paaPhotoElementsBinding.vinInput.setFilters(newFilters);
    }

    /**
     * The price must be at least the remote-config minimum, and an unparsable field counts as 0.0.
     * Below the minimum, Next is disabled, the price turns red, and a toast states the minimum
     * with two decimals, for example $500.00. At or above it, the keyboard is hidden and packages
     * are fetched on first use. Later they are re-matched by clearing the map and rerunning
     * setAdPackages, since flex matching depends on the price.
     */
    public void acceptPrice() {
        double minimumPrice = mFirebaseRemoteConfig.fetchPaaMinimumPrice();
        double price = 0.0;
        try {
            price = Double.parseDouble(paaPhotoElementsBinding.priceInput.getText().toString());
        } catch (Exception ignored) {
        }
        if (price < minimumPrice) {
            paaFormBottomButtonsBinding.nextButton.setBackgroundResource(R.drawable.button_rounded_corners_gray);
            TextViewCompat.setTextAppearance(paaFormBottomButtonsBinding.nextButton, R.style.disabled_action_button);
            paaFormBottomButtonsBinding.nextButton.setClickable(false);
            paaPhotoElementsBinding.priceInput.setTextColor(Color.RED);

            String priceMessage = getString(R.string.paa_minimum_price_alert, "$"+ String.format(Locale.US, "%.2f", minimumPrice));

            Toast.makeText(this, priceMessage, Toast.LENGTH_SHORT).show();
        } else {
            View passedView = this.getCurrentFocus();
            if (passedView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passedView.getWindowToken(), 0);
            }

            if(packages.isEmpty()) {
                getAdPackages();
            } else {
                packages.clear();
                setAdPackages();
            }

            showPackages();
        }
    }

    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG compression as light as the format allows; the result is
        // Base64-encoded by the caller.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        return stream.toByteArray();
    }

    @Override
    public void setupVideoUrlSection() {
        ImageView videoIcon = findViewById(R.id.videoIcon);
        videoIcon.setVisibility(View.GONE);
        videoSection.setEnabled(false);
        videoUrlSection = findViewById(R.id.videoUrlSection);
        videoUrlSection.setVisibility(View.VISIBLE);
        addVideoButton.setClickable(false);
        videoSection.setVisibility(View.VISIBLE);

        TextView submitLink = findViewById(R.id.submitVideoUrl);
        submitLink.setOnClickListener(view -> {
            EditText videoUrlInput = findViewById(R.id.videoUrl);
            String videoUrl = videoUrlInput.getText().toString();

            // A YouTube id is tried first, then a Vimeo id. A link that yields neither shows a
            // toast and keeps the row open.
            String youtubeId = StringUtils.extractYoutubeVideoId(videoUrl);
            String vimeoId = StringUtils.extractVimeoVideoId(videoUrl);

            if (youtubeId != null) {
                currentVideoPlatform = "youtube";
                loader.setVisibility(View.VISIBLE);
                youTubeVideo.saveVideo(youtubeId);
            } else if (vimeoId != null) {
                currentVideoPlatform = "vimeo";
                currentVimeoVideoId = vimeoId;
                loader.setVisibility(View.VISIBLE);
                youTubeVideo.saveVimeoVideo(vimeoId);
            } else {
                // Neither a YouTube nor a Vimeo link
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.paa_invalid_video_url_text), Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        TextView cancelLink = findViewById(R.id.cancelVideoUrl);
        // Cancel puts the empty video area back and re-enables the add button.
        cancelLink.setOnClickListener(view -> {
            videoUrlSection.setVisibility(View.GONE);
            videoIcon.setVisibility(View.VISIBLE);
            videoSection.setEnabled(true);
            videoSection.setVisibility(View.GONE);
            addVideoButton.setClickable(true);
        });
    }

    private void getCorrectOrientation(Uri photoUri) {
        // Glide decodes the URI into a bitmap away from the main thread and delivers it on the
        // main thread, applying the image's EXIF orientation on the way. The upload therefore
        // starts from onResourceReady.
        Glide.with(this)
                .asBitmap()
                .load(photoUri)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        saveImageToNebulous(resource);
                    }
                });
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Sets the longer side to maxSize and scales the other by the aspect ratio, truncating.
     * Example with 2048: 4000 by 2000 has ratio 2.0 and becomes 2048 by 1024; 1000 by 2000 has
     * ratio 0.5 and becomes 1024 by 2048. Square images take the portrait branch and become
     * maxSize on both sides.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float bitmapRatio = (float) width / (float) height;

        if (bitmapRatio > 1) {
            // Landscape
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            // Portrait
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Starts the intent for a result, and shows a toast instead when no installed app can handle
     * it.
     */
    private void openIntent(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No suitable app found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Centred short toast, used for validation and network messages.
     */
    private void showMessage(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onDestroy() {
        // Disposing cancels pending API calls so their callbacks do not touch a destroyed
        // activity's views. Vimeo lookups are not Rx calls and check isDestroyed themselves.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
