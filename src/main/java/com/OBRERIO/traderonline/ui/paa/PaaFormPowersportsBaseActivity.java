package com.OBRERIO.traderonline.ui.paa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.databinding.ActivityPaaFormBinding;
import com.OBRERIO.traderonline.databinding.PaaAdditionalDetailsBinding;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PaaUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The details step of placing an ad in the powersports realms: the vehicle and its additional
 * details (PaaAdditionalDetailsBinding), filled from the draft and saved back to it. The draft is
 * the listing with the id in {@link MainActivity#DRAFT_AD_ID}, loaded from the server, or else
 * the draft kept on the device ("currentDraftAd"), started from the landing's "FormFields". Next
 * saves a server draft and goes on to the photos; a device-only draft is kept and the user is sent
 * to the website to finish it.
 */
public abstract class PaaFormPowersportsBaseActivity extends BaseActivity {

    /** The landing's start values: year, make, model, trim, class, category ("Name|id"). */
    public static final String FORM_FIELDS = "FormFields";
    static final String DRAFT_PREFERENCE = "currentDraftAd";
    private static final String TAG = "PaaForm";

    protected ActivityPaaFormBinding binding;
    protected PaaAdditionalDetailsBinding paaAdditionalDetailsBinding;
    protected MyListing currentDraftAd;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The screen's name for the crash-report keys. */
    protected abstract String paaFormPowersportsScreenName();

    @Override
    protected String currentScreenName() {
        return paaFormPowersportsScreenName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaaFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paaAdditionalDetailsBinding = binding.paaAdditionalDetails;
        binding.closeButton.setOnClickListener(v -> finish());
        binding.formNextButton.setOnClickListener(v -> onNext());

        String draftAdId = getIntent().getStringExtra(MainActivity.DRAFT_AD_ID);
        if (!TextUtils.isEmpty(draftAdId)) {
            binding.formNextButton.setEnabled(false);
            disposables.add(TraderApp.get(this).getNebulousApiService().getMyListing(draftAdId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        showDraft(result.getResult());
                        binding.formNextButton.setEnabled(true);
                    }, error -> {
                        DWSLog.e(TAG, "Error: " + error);
                        PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "connection");
                    }));
        } else {
            showDraft(localDraft());
        }
    }

    /** Fills the draft's own values in (subclasses also set theirs in setRealmSpecificParams). */
    protected void setRealmSpecificParams() {
    }

    /** Shows the values set by setRealmSpecificParams in the form's fields. */
    protected abstract void setRealmSpecificFields();

    /** Writes the form's fields back to {@link #currentDraftAd}. */
    protected void saveRealmSpecificFields() {
    }

    private void showDraft(MyListing draft) {
        currentDraftAd = draft != null ? draft : new MyListing();
        binding.formVehicleTitle.setText(vehicleTitle());
        setRealmSpecificParams();
        setRealmSpecificFields();
    }

    /** The draft kept on the device, or a new one from the landing's start values. */
    @SuppressWarnings("unchecked")
    private MyListing localDraft() {
        SharedPreferences preferences = getSharedPreferences(OSUtilities.PREFS_NAME, MODE_PRIVATE);
        String json = preferences.getString(DRAFT_PREFERENCE, null);
        MyListing draft = null;
        if (json != null) {
            try {
                draft = new Gson().fromJson(json, MyListing.class);
            } catch (JsonParseException e) {
                DWSLog.e(TAG, "Unreadable draft: " + e);
            }
        }
        if (draft == null) {
            draft = new MyListing();
        }
        Object extra = getIntent().getSerializableExtra(FORM_FIELDS);
        if (extra instanceof Map) {
            Map<String, String> fields = (Map<String, String>) extra;
            if (fields.get("year") != null) draft.setYear(fields.get("year"));
            if (fields.get("make") != null) draft.setMakeName(nameOf(fields.get("make")));
            if (fields.get("model") != null) draft.setModelName(nameOf(fields.get("model")));
            if (fields.get("trim") != null) draft.setTrimName(nameOf(fields.get("trim")));
            if (fields.get("class") != null) draft.setClassName(nameOf(fields.get("class")));
        }
        return draft;
    }

    /** "Name|id" gives "Name". */
    private static String nameOf(String value) {
        int bar = value.indexOf('|');
        return bar >= 0 ? value.substring(0, bar) : value;
    }

    private String vehicleTitle() {
        if (currentDraftAd.getYearMakeModel() != null) {
            return currentDraftAd.getYearMakeModel();
        }
        StringBuilder title = new StringBuilder();
        for (String part : new String[]{currentDraftAd.getYear(), currentDraftAd.getMakeName(), currentDraftAd.getModelName()}) {
            if (!TextUtils.isEmpty(part)) {
                if (title.length() > 0) title.append(' ');
                title.append(part);
            }
        }
        return title.toString();
    }

    private void onNext() {
        saveRealmSpecificFields();
        if (TextUtils.isEmpty(currentDraftAd.getId())) {
            getSharedPreferences(OSUtilities.PREFS_NAME, MODE_PRIVATE).edit()
                    .putString(DRAFT_PREFERENCE, new Gson().toJson(currentDraftAd)).apply();
            showPaaRedirectDialog();
            return;
        }
        binding.formNextButton.setEnabled(false);
        disposables.add(TraderApp.get(this).getNebulousApiService()
                .updateMyListing(currentDraftAd.getId(), currentDraftAd.getParameters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Intent photos = new Intent(this, PaaPhotosActivity.class);
                    photos.putExtra(MainActivity.DRAFT_AD_ID, currentDraftAd.getId());
                    startActivity(photos);
                    finish();
                }, error -> {
                    DWSLog.e(TAG, "Error: " + error);
                    binding.formNextButton.setEnabled(true);
                    PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "update");
                }));
    }

    private void showPaaRedirectDialog() {
        PaaRedirectDialogsKt.showPaaRedirectDialog(this,
                getString(R.string.paa_finish_on_website_title),
                getString(R.string.paa_finish_on_website_message),
                getString(R.string.sell_vehicle_url),
                () -> {
                    finish();
                    return kotlin.Unit.INSTANCE;
                });
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
