/*
 * Hosts one listing's detail page. onCreate inflates the layout, builds the navigator and then the
 * view binder, handing it the injected toggle and event manager, the view model and the
 * phone-permission launcher, and finally starts loading the listing named in the intent and its
 * ads. Later lifecycle calls forward to the binder: resume refreshes the saved status and restarts
 * the ad, pause and stop handle the ad, destroy cleans up. A successful sign-in goes to the
 * navigator together with the binder.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.current;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.databinding.ActivityFragmentVehicleDetailBinding;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.ui.profile.SignInListener;
import com.OBRERIO.traderonline.ui.vehicledetail.VehicleDetailsNavigator;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewBinder;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewModel;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The detail page of one listing, loaded by its id ({@link #EXTRA_VEHICLE_ID}). The page itself
 * is {@link VehicleDetailsViewBinder}; this screen hosts it and carries out its navigation.
 */
@AndroidEntryPoint
public class VehicleDetailsActivity extends Hilt_VehicleDetailsActivity implements SignInListener {

    /** The listing id (long). */
    public static final String EXTRA_VEHICLE_ID = "extra_vehicle_id";

    /**
     * Assigned by the member injector during super.onCreate, so it is set by the time onCreate's
     * body uses it.
     */
    @Inject
    ManagerFeatureToggle featureToggle;

    @Inject
    SignificantEventManager significantEventManager;

    private VehicleDetailsViewBinder viewBinder;
    private VehicleDetailsNavigator navigator;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; registering later throws.
     */
    private final ActivityResultLauncher<String> phonePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // The dialer opens either way; the permission only lets the app confirm the call.
                if (viewBinder != null) {
                    viewBinder.fireOnResultCallAction();
                }
            });

    /**
     * Builds the intent this screen expects; onCreate reads the id back under the same key.
     */
    public static Intent getIntent(Context context, long vehicleId) {
        return new Intent(context, VehicleDetailsActivity.class).putExtra(EXTRA_VEHICLE_ID, vehicleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFragmentVehicleDetailBinding binding = ActivityFragmentVehicleDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Built first because the binder takes the navigator.
        navigator = new VehicleDetailsNavigator(this, this);
        VehicleDetailsViewModel viewModel = new ViewModelProvider(this).get(VehicleDetailsViewModel.class);
        viewBinder = new VehicleDetailsViewBinder(binding, this, navigator, this, getSupportFragmentManager(),
                phonePermissionLauncher, featureToggle, significantEventManager, viewModel);

        // 0 is both the default for a missing extra and the sign of no listing, so an intent
        // without EXTRA_VEHICLE_ID finishes the screen. The binder is built before this check, so
        // onDestroy, which still runs after finish, has one to clean up.
        long vehicleId = getIntent().getLongExtra(EXTRA_VEHICLE_ID, 0L);
        if (vehicleId == 0L) {
            finish();
            return;
        }
        viewBinder.init(vehicleId);
        viewBinder.loadAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinder.refreshSavedStatus();
        viewBinder.resumeAd();
        viewBinder.sendFirebaseLoggerEvents();
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause. When the activity is finishing, its view is also
        // cleaned up here, ahead of onDestroy.
        viewBinder.pauseAd();
        if (isFinishing()) {
            viewBinder.cleanupAdViewIfFinishing();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        viewBinder.checkAdsLoadingStatus();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The binder is cleaned up before the superclass tears the activity down.
        viewBinder.cleanup();
        super.onDestroy();
    }

    @Override
    public void onSignInSuccess(boolean isFromSignUp) {
        navigator.onSignInSuccess(viewBinder);
    }

    @Override
    public void onSignInDialogDismiss() {
    }
}
