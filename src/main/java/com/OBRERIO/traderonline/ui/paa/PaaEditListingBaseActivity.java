/*
 * Base of the listing edit screen: it loads a listing by id, fills a form, validates the edits and
 * sends an update. Control runs from onCreate to getAdToEdit, then populateFields, which sets the
 * loaded values and buttons and calls continueSetup; that fetches the form values, and its
 * callback runs buildFormFields to draw the header, dropdowns, price, description and subclass
 * fields. For tiered orders on dynamic PAA, a parallel package lookup sets priceLimit, and the
 * price watcher caps input at that limit. Subclasses give the screen name and override the hooks
 * for their own fields. onResume fetches the listing again once onCreate has finished, and
 * onDestroy disposes all subscriptions.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.datasource.AdPackagesDataSource;
import com.OBRERIO.traderonline.data.model.AdOptionModel;
import com.OBRERIO.traderonline.data.model.AdPackageListResult;
import com.OBRERIO.traderonline.data.model.AdPackageModel;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.PaaValues;
import com.OBRERIO.traderonline.data.model.SingleCustomerListingResult;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.databinding.ActivityPaaEditListingBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaEditListingElementsBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaEditListingHeaderBinding;
import com.OBRERIO.traderonline.databinding.PaaAdditionalDetailsBinding;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsFragment;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.EnhancedTextEditor;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.PaaUtils;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class PaaEditListingBaseActivity extends BaseActivity {
    public static final String CHANNEL = "myt";
    /**
     * Resolves to "myt/listings/updateform" and is tracked once per onCreate.
     */
    public static final String PAGE_NAME = CHANNEL + "/listings/updateform";

    protected ActivityPaaEditListingBinding binding;
    private ComponentPaaEditListingHeaderBinding editListingHeaderBinding;
    protected ComponentPaaEditListingElementsBinding editListingElementsBinding;
    protected PaaAdditionalDetailsBinding additionalDetailsBinding;

    protected Disposable disposable;
    /**
     * Collects the listing, update and form-value subscriptions so onDestroy can dispose them
     * together; the package lookup is held separately in disposable.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    static NebulousApiService nebulousApiService;
    private String selectedAdId;
    protected MyListing currentAd;
    protected MyListing updatedAd;

    /**
     * Set at the end of onCreate; from then on, every onResume fetches the listing again.
     */
    private boolean isCreatedView = false;

    /**
     * Comma-separated names of empty required fields, rebuilt from "" on each saveChanges;
     * subclasses can append to it in saveRealmSpecificFields.
     */
    protected String missingFields;
    protected PaaValues paaValues;
    private AdPackageListResult adPackageListResult;

    private String selectedPrice;
    private String selectedDescription;
    /**
     * Read by the listing callback and by the price watcher, so it is set in onCreate before the
     * first fetch.
     */
    private Boolean flexPAA;
    /**
     * Stays null until a matching package is found; the price watcher does nothing while it is
     * null.
     */
    private Double priceLimit;
    /**
     * Holds the names, not the ids, of checked option checkboxes; setAdOptions reads it for
     * preselection and updates it on each click.
     */
    protected List<String> selectedOptions = new ArrayList<>();
    protected HashMap<String, Integer> selectedPositions = new HashMap<>();

    @Override
    protected String currentScreenName() {
        return paaEditListingScreenName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPaaEditListingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        editListingElementsBinding = binding.editListingElements;
        editListingHeaderBinding = binding.headerLayout;
        additionalDetailsBinding = editListingElementsBinding.additonalDetailsLayout;


        flexPAA = PaaUtils.hasDynamicPAA(this);

        // get the specific ad data of the selected listing
        getAdToEdit();

        DWSTracker.trackPageView(this, CHANNEL, PAGE_NAME, null);

        isCreatedView = true;
    }

    private void getAdToEdit() {
        selectedAdId = getIntent().getStringExtra(MyListingsFragment.MY_LISTING_ID);

        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        compositeDisposable.add(nebulousApiService.getMyListing(selectedAdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            SingleCustomerListingResult response = result;
                            currentAd = response.getResult();
                            // Any exception while reading orders or filling the form is caught and
                            // shown as a toast, whereas a network error is only logged.
                            try {
                                // The latest order is the last element of getOrders(). An empty
                                // list has no latest order, so the program check is skipped.
                                int orderIndex = currentAd.getOrders().size();
                                if (flexPAA && orderIndex > 0) {
                                    String orderType = currentAd.getOrders().get(orderIndex - 1).getProgramName();
                                    // A program name such as "Basic Tiers" triggers the lookup;
                                    // any name without "Tiers" leaves priceLimit null, so the
                                    // price is not capped.
                                    if (orderType.contains("Tiers")) {
                                        // need to verify ad package so we can set the pricing limit
                                        getAdPackages();
                                    }
                                }
                                // The form is built without waiting for the package lookup, so
                                // priceLimit may arrive later; the watcher reads it on each text
                                // change, so later edits are still capped.
                                populateFields();
                            } catch (Exception e) {
                                DWSLog.e(MyTraderUser.TAG, "Error: " + e);
                                Toast.makeText(this, "Unable to load listing.", Toast.LENGTH_SHORT).show();
                            }

                        },
                        error -> DWSLog.e(MyTraderUser.TAG, "Error: " + error)));
    }

    private void getAdPackages() {
        disposable = new AdPackagesDataSource(TraderApp.get(this).getNebulousApiService())
                .getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    adPackageListResult = result;
                    checkAdPackages();

                }, Throwable::printStackTrace);
    }

    private void checkAdPackages() {
        DWSLog.v("DBG", "in checkAdPackages");
        String adPackageId;
        // The package id comes from the active order's package if there is one, otherwise from the
        // price id of the last order; this method runs only when there is at least one order, so
        // that index is valid.
        if (currentAd.getActiveOrder().getPackage() != null) {
            adPackageId = currentAd.getActiveOrder().getPackage().getId();
        } else {
            // fall back to the price id of the latest order
            int orderIndex = currentAd.getOrders().size();
            adPackageId = currentAd.getOrders().get(orderIndex - 1).getPriceId();
        }

        // Every package is scanned: if several match, the last one sets the limit, and if none
        // match, priceLimit stays unchanged.
        for (AdPackageModel adPackageModel : adPackageListResult.getResult()) {
            if (adPackageId.equals(adPackageModel.getId())) {
                DWSLog.v("DBG", "package id: " + adPackageModel.getId());
                priceLimit = adPackageModel.getTierHighPrice();
            }
        }
    }

    protected void populateFields() {

        // Both values are copied before the hooks run, so setPriceAndDescription later shows the
        // loaded price and description.
        selectedPrice = currentAd.getPrice();
        selectedDescription = currentAd.getDescription();

        setRealmSpecificParams();
        setButtons();
        // continueSetup can be overridden; by default it fetches the form values, and the form is
        // built in that callback.
        continueSetup();

    }

    protected void continueSetup() {
        getPaaValues();
    }

    protected void buildFormFields() {
        setTitleAndHeader();
        setRealmSpecificDropdowns();
        setPriceAndDescription();
        setRealmSpecificFields();
    }


    private void setButtons() {
        editListingHeaderBinding.editLinkText.setOnClickListener((View view) -> {
            editPhotos();
        });

        binding.closeButton.setOnClickListener((View view) -> {
            returnToListings();
        });

        binding.saveChanges.setOnClickListener((View view) -> {
            // The button is disabled while saving so a second tap cannot submit twice; each
            // failure path enables it again, and only a successful update leaves it disabled.
            binding.saveChanges.setClickable(false);
            try {
                saveChanges();
            } catch (ParseException e) {
                e.printStackTrace();
                binding.saveChanges.setClickable(true);
            }
        });
    }

    private void setTitleAndHeader() {
        editListingHeaderBinding.adTitle.setText(currentAd.getYearMakeModel());
        editListingHeaderBinding.typeText.setText(currentAd.getClassName());

        if (currentAd.getPhotoUrl() != null) {
            ImageLoader.with(this).load(binding.headerLayout.thumbnail, currentAd.getPhotoUrl());
        } else {
            editListingHeaderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
        }

        editListingHeaderBinding.editLinkText.setText(getString(R.string.paa_edit_photos_link_text));
        editListingHeaderBinding.editLink.setVisibility(View.VISIBLE);
    }

    private void setPriceAndDescription() {
        editListingElementsBinding.descriptionHeader.setVisibility(View.VISIBLE);

        editListingElementsBinding.price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: with a limit of 15000.0, typing "15,001" parses to 15001, which is over
                // the limit, so the text becomes "15000" and the alert is shown; the setText fires
                // the watcher again, but 15000 is not over the limit, so it does not loop.
                if (flexPAA && priceLimit != null) {
                    double priceNow;
                    try {
                        priceNow = Double.parseDouble(s.toString().replaceAll(",", "").trim());
                    } catch (Exception e) {
                        // Unparsable text counts as 0, which can never exceed the limit.
                        priceNow = 0;
                    }

                    if (priceNow > priceLimit) {
                        editListingElementsBinding.price.setText(String.valueOf(priceLimit.intValue()));
                        showPriceRangeAlert();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editListingElementsBinding.dollarSign.setVisibility(View.VISIBLE);
                // Keeps the raw text, commas included; saveChanges rereads the input anyway.
                selectedPrice = s.toString();
            }
        });

        // The editor is attached to the description input; the reference is not kept.
        EnhancedTextEditor enhancedTextEditor = new EnhancedTextEditor(this, editListingElementsBinding.description);

        // The watcher is added before this setText, so the loaded price also passes through it and
        // is capped if it is over a known limit.
        if (selectedPrice != null) {
            editListingElementsBinding.price.setText(selectedPrice);
            editListingElementsBinding.dollarSign.setVisibility(View.VISIBLE);
        }

        if (selectedDescription != null) {
            editListingElementsBinding.description.setText(StringUtils.convertHtmlToRichText(selectedDescription));
        }

        // The counter shows the length of the description after it is converted back to HTML and
        // consolidated, not the length of the visible text.
        int counterLength = StringUtils.consolidateHtml(HtmlCompat.toHtml(editListingElementsBinding.description.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY)).length();

        editListingElementsBinding.counter.setText(getString(R.string.character_counter_9000, String.valueOf(counterLength)));
    }

    public void showPriceRangeAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Price Out Of Range")
                .setMessage("The price must be within range of the chosen package.")
                .setPositiveButton("Ok", (dialog, id) -> {
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.show();
    }


    private void saveChanges() throws ParseException {
        updatedAd = new MyListing();
        // A fresh MyListing carries only the edited fields plus the realm id taken from resources.
        updatedAd.setRealmId(ResUtil.getInstance().getString(R.string.realmId));
        missingFields = "";

        // Parse the entered price and store it as an int
        selectedPrice = editListingElementsBinding.price.getText().toString();
        if (!selectedPrice.isEmpty()) {
            Number parsedNumber;
            // Locale.US parsing accepts grouping commas and stops at the first character it cannot
            // use: "12,500" gives 12500, "12,500.75" gives 12500 through intValue, and "abc"
            // throws ParseException back to the click listener.
            NumberFormat defaultFormat = NumberFormat.getInstance(Locale.US);
            parsedNumber = defaultFormat.parse(selectedPrice);
            updatedAd.setPrice(parsedNumber.intValue());
        } else {
            missingFields = missingFields + "price, ";
        }

        Editable currentDescription = editListingElementsBinding.description.getText();
        if (currentDescription.length() > 0) {
            updatedAd.setDescription(currentDescription);
            // The length checked is that of the description returned by getDescription; when it is
            // too long, the method returns before the subclass fields and the update.
            if (updatedAd.getDescription().length() > getResources().getInteger(R.integer.paa_max_description_length)) {
                PaaUtils.showMessage(this, findViewById(android.R.id.content), getString(R.string.paa_invalid_description_length_error_message), true);
                binding.saveChanges.setClickable(true);
                return;
            }
        } else {
            missingFields = missingFields + "description, ";
        }

        // Subclass fields are read even when price or description is missing, so their own missing
        // names are added to the same toast.
        saveRealmSpecificFields();

        if (!missingFields.isEmpty()) {
            // Strips the trailing separator, so "price, description, " becomes "price,
            // description".
            missingFields = missingFields.replaceAll(", $", "");

            Toast toast = Toast.makeText(this, "Missing fields: " + missingFields, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            binding.saveChanges.setClickable(true);
        } else {
            updateAd(updatedAd);
        }
    }

    private void updateAd(MyListing myListing) {
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        // Only the parameters of the new MyListing are sent for selectedAdId.
        compositeDisposable.add(nebulousApiService.updateMyListing(selectedAdId, myListing.getParameters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // Updated successfully
                            if (result != null && result.getSuccess()) {
                                PaaUtils.showInfoMessage(this, findViewById(android.R.id.content), "Listing Successfully Updated.");
                                // A background thread waits two seconds so the success message
                                // stays visible before returnToListings runs.
                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        try
                                        {
                                            Thread.sleep(2000);
                                            returnToListings();
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            } else {
                                // Error on update
                                PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "update");
                                binding.saveChanges.setClickable(true);
                            }
                        },
                        error -> {
                            // Error on update
                            DWSLog.e(MyTraderUser.TAG, "Error: " + error);
                            PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "update");
                            binding.saveChanges.setClickable(true);
                        }));
    }


    protected void getPaaValues() {
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        compositeDisposable.add(nebulousApiService.getPaaValues()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            paaValues = result;
                            buildFormFields();
                        },
                        error -> DWSLog.e(MyTraderUser.TAG, "Error: " + error)));
    }


    protected void setAdOptions(LinearLayout linearLayout, List<AdOptionModel> optionModels) {
        for (AdOptionModel optionModel : optionModels) {
            String name = optionModel.getName();
            String id = optionModel.getId();

            final CheckBox checkBox = new CheckBox(this);
            // The view id is the option id parsed as a long and cast to int; an id that is not
            // numeric throws NumberFormatException.
            checkBox.setId((int) Long.parseLong(id));
            checkBox.setText(name);
            checkBox.setTextSize(18);
            // Preselection matches by option name, so an option whose display name changes is no
            // longer pre-checked.
            if (selectedOptions != null && selectedOptions.contains(name)) {
                checkBox.setChecked(true);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(-5, 20, 10, 0);

            linearLayout.addView(checkBox, layoutParams);
            checkBox.setOnClickListener(view -> {
                if (checkBox.isChecked()) {
                    selectedOptions.add(String.valueOf(checkBox.getText()));
                } else {
                    selectedOptions.remove(String.valueOf(checkBox.getText()));
                }
            });
        }
    }

    private void returnToListings() {
        // When the screen was opened from the new navigation, finish returns to the caller;
        // otherwise MyListingsActivity is started and this screen stays on the stack.
        if (getIntent().getBooleanExtra(MyListingsFragment.FROM_NEW_NAVIGATION, false)) {
            finish();
        } else {
            Intent intent = new Intent(this, MyListingsActivity.class);
            startActivity(intent);
        }
    }

    public void editPhotos() {
        Intent intent = new Intent(this, PaaEditPhotosActivity.class);
        intent.putExtra(MyListingsFragment.MY_LISTING_ID, currentAd.getId());
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Because the flag is already true by the first resume, the listing is fetched again on
        // every resume, including the one right after creation and the return from the photo
        // editor.
        if (isCreatedView) {
            getAdToEdit();
        }
    }

    @Override
    protected void onDestroy() {
        // The package lookup is outside the composite, so it is disposed separately.
        compositeDisposable.dispose();
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The hooks below do nothing by default; subclasses override them to read, show and save their
     * own fields.
     */
    protected void setRealmSpecificParams() {
        // override
    }

    protected abstract String paaEditListingScreenName();

    protected void setRealmSpecificDropdowns() {
        // override
    }

    protected void setRealmSpecificFields() {
        // override
    }

    protected void saveRealmSpecificFields() {
        // override
    }
}
