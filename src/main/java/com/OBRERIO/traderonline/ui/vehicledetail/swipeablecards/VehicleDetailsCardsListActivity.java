/*
 * Opens the detail page of one listing from a list that the search screen saved in shared
 * preferences, and closes at once when that list is missing or empty. onCreate picks the start
 * index from the saved state or the launch intent and clamps it to the list. It then builds the
 * navigator, view model and view binder and shows that listing. Every touch passes through
 * dispatchTouchEvent to a fling detector, which calls showListing to rebind the binder to the
 * neighbouring listing. The lifecycle and sign-in callbacks hand ad handling, cleanup and
 * saved-status refresh to the binder or navigator.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.ActivityFragmentVehicleDetailBinding;
import com.OBRERIO.traderonline.ui.profile.SignInListener;
import com.OBRERIO.traderonline.ui.vehicledetail.VehicleDetailsNavigator;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewBinder;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewModel;
import com.OBRERIO.traderonline.util.SharedPreferencesUtil;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The detail pages of a page of search results as swipeable cards: it opens on the tapped result
 * and a horizontal fling moves to the next or previous listing. The search screen saves the
 * listings under {@link #LISTINGS_KEY} before opening it.
 */
@AndroidEntryPoint
public class VehicleDetailsCardsListActivity extends Hilt_VehicleDetailsCardsListActivity implements SignInListener {

    /** Where the search screen saves its listings for this screen. */
    public static final String LISTINGS_KEY = "listings_from_search_tag";
    /**
     * Serves both as the launch-intent extra and as the saved-instance-state key, so onCreate
     * reads the index under one name from either source.
     */
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_SEARCH_QUERY = "extra_search_query";

    /** A fling shorter than this (px/s) is not a swipe. */
    private static final int MIN_FLING_VELOCITY = 800;

    @Inject
    ManagerFeatureToggle featureToggle;

    /**
     * Stays null when onCreate finishes early for lack of listings, which is why the permission
     * callback and the lifecycle methods check it before use.
     */
    private VehicleDetailsViewBinder viewBinder;
    private VehicleDetailsNavigator navigator;
    private List<VehicleModel> listings = new ArrayList<>();
    /**
     * Index into listings of the card on screen. After onCreate it is kept within 0 to
     * listings.size() - 1.
     */
    private int position;
    private GestureDetectorCompat swipeDetector;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. The binder's pending call action is fired whether or not the
     * permission was granted.
     */
    private final ActivityResultLauncher<String> phonePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (viewBinder != null) {
                    viewBinder.fireOnResultCallAction();
                }
            });

    public static Intent getLaunchIntent(Context context, int position, VehicleSearchQuery searchQuery) {
        return new Intent(context, VehicleDetailsCardsListActivity.class)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_SEARCH_QUERY, searchQuery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFragmentVehicleDetailBinding binding = ActivityFragmentVehicleDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The TypeToken carries the generic List<VehicleModel> type, so the stored JSON is read
        // back as vehicle models.
        List<VehicleModel> saved = SharedPreferencesUtil.getObject(LISTINGS_KEY, new TypeToken<List<VehicleModel>>() { }.getType());
        // Returning here leaves viewBinder and swipeDetector null, so no card is bound and no
        // swipe is detected.
        if (saved == null || saved.isEmpty()) {
            finish();
            return;
        }
        listings = saved;
        // A saved state takes precedence over the intent, so a screen recreated by rotation shows
        // the card the user swiped to, not the one first tapped.
        position = savedInstanceState != null
                ? savedInstanceState.getInt(EXTRA_POSITION)
                : getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Clamps a stale or wrong index: with 5 listings, 7 becomes 4 and -2 becomes 0.
        position = Math.max(0, Math.min(position, listings.size() - 1));

        navigator = new VehicleDetailsNavigator(this, this);
        VehicleDetailsViewModel viewModel = new ViewModelProvider(this).get(VehicleDetailsViewModel.class);
        // No significant event manager here: the cards do not count towards the review prompt.
        viewBinder = new VehicleDetailsViewBinder(binding, this, navigator, this, getSupportFragmentManager(),
                phonePermissionLauncher, featureToggle, null, viewModel);
        // Ads are loaded once here. showListing rebinds the card but does not reload them.
        viewBinder.bind(listings.get(position));
        viewBinder.loadAds();

        swipeDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when it is fast and mostly horizontal. velocityX -1000 with
                // velocityY 400 passes (1000 ≥ 800 and 1000 ≥ 800) and, being leftward, moves to
                // the next listing. With velocityY 600 it is ignored, because 1000 < 1200.
                if (Math.abs(velocityX) < MIN_FLING_VELOCITY || Math.abs(velocityX) < 2 * Math.abs(velocityY)) {
                    return false;
                }
                return showListing(velocityX < 0 ? position + 1 : position - 1);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeDetector != null) {
            // The detector only observes each event. The super call still delivers it to the
            // views, so taps and scrolling inside the card keep working.
            swipeDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean showListing(int newPosition) {
        // Indexes outside the list, or the current one, are refused with false. A swipe past the
        // first or last listing therefore does nothing.
        if (newPosition < 0 || newPosition >= listings.size() || newPosition == position) {
            return false;
        }
        position = newPosition;
        viewBinder.bind(listings.get(position));
        viewBinder.trackSwipeEvent();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreate reads back on recreation.
        outState.putInt(EXTRA_POSITION, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewBinder != null) {
            // Re-reads the saved status of the shown listing each time the screen returns to the
            // foreground.
            viewBinder.refreshSavedStatus();
            viewBinder.resumeAd();
        }
    }

    @Override
    protected void onPause() {
        if (viewBinder != null) {
            viewBinder.pauseAd();
            if (isFinishing()) {
                // The ad view is released only when the activity is going away, not on an ordinary
                // pause.
                viewBinder.cleanupAdViewIfFinishing();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (viewBinder != null) {
            viewBinder.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public void onSignInSuccess(boolean isFromSignUp) {
        // The navigator completes the post-sign-in work using the binder that holds the current
        // listing.
        navigator.onSignInSuccess(viewBinder);
    }

    @Override
    public void onSignInDialogDismiss() {
    }
}
