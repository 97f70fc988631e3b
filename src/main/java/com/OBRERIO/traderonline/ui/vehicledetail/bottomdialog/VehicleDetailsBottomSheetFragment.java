/*
 * Shows one of several vehicle-detail panels in a bottom sheet, picked by a dialog type stored in
 * the fragment arguments. The static factory methods build the argument Bundle with the type, the
 * wrapped vehicle and a title, plus a lead type, a survey URL or a saved payment state where
 * needed. setupView unpacks the arguments into fields, then either inflates the matching panel
 * into the shared view container or renders it into the Compose container. Clicks inside the
 * panels come back through the implemented callback interfaces and are passed on to the parent
 * listener given to the constructor, which also closes the whole stack of sheets. The listener is
 * held only in a field, not in the arguments, so an instance built through the no-argument
 * constructor has none and falls back to dismissing itself.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.BottomSheetDialogLayoutBinding;
import com.OBRERIO.traderonline.databinding.ModalContentCallConnectBinding;
import com.OBRERIO.traderonline.databinding.ModalContentDescriptionBinding;
import com.OBRERIO.traderonline.databinding.ModalContentEstimatedPaymentInfoBinding;
import com.OBRERIO.traderonline.databinding.ModalContentQualtricsSurveyBinding;
import com.OBRERIO.traderonline.databinding.ModalContentReportListingBinding;
import com.OBRERIO.traderonline.databinding.ModalContentVehicleSpecsBinding;
import com.OBRERIO.traderonline.databinding.ModalContentVhrInformationBinding;
import com.OBRERIO.traderonline.databinding.ModalContentVhrRequestFormBinding;
import com.OBRERIO.traderonline.databinding.ModalContentVinReportInfoBinding;
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment;
import com.OBRERIO.traderonline.ui.contactseller.ContactSellerBottomSheetListener;
import com.OBRERIO.traderonline.ui.contactseller.ContactSellerBottomSheetViewProvider;
import com.OBRERIO.traderonline.ui.contactseller.compose.ContactSellerBottomSheetContentKt;
import com.OBRERIO.traderonline.ui.vehicledetail.VdpSpecsGridAdapter;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.ContactDealerSuccessComponentKt;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;
import com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment.EstimatePaymentResultListener;
import com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment.EstimatePaymentUiState;
import com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment.EstimatePaymentViewBinder;
import com.OBRERIO.traderonline.ui.vehicledetail.financing.ApplyForFinancingHelper;
import com.OBRERIO.traderonline.ui.vehicledetail.financing.ApplyForFinancingSectionKt;
import com.OBRERIO.traderonline.ui.vehicledetail.vehicle_history_report.VhrInformation;
import com.OBRERIO.traderonline.ui.vehicledetail.vehicle_history_report.VhrRequest;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.ReportListing;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

import org.parceler.Parcels;

/**
 * The Hilt entry point with its generated base class injects featureToggle; the implemented
 * interfaces are the callbacks that the inflated panels and the payment binder call back into.
 */
@AndroidEntryPoint
public class VehicleDetailsBottomSheetFragment extends Hilt_VehicleDetailsBottomSheetFragment
        implements ContactSellerBottomSheetListener, ReportListing.ReportListingModalCloser, VhrInformation.VhrInformationModalCloser, VhrRequest.VhrRequestModalCloser, EstimatePaymentResultListener {
    /**
     * Callbacks implemented by the host screen; every call this fragment makes on it is guarded by
     * a null check on parentListener.
     */
    public interface VehicleDetailsBottomSheetListener {
        void launchLoginFromContactSellerSection();

        /**
         * This fragment always passes false for isGenerateLead.
         */
        void onEmailClicked(VehicleModel vehicle, boolean isGenerateLead);

        void onTextClicked(VehicleModel vehicle);

        void onCallClicked();

        void onAddressClicked();

        void onVideoChatRequestClicked(VehicleModel vehicle);

        void openDealerInventory();

        void onWebsiteClicked();

        /**
         * Called from onDismiss with the binder's current state, so the host can reopen the
         * payment panel with the user's last inputs.
         */
        void onEstimatePaymentSavedState(EstimatePaymentUiState estimatePaymentUiState);

        void showLeadSentSuccessMessage(ContactSellerType type);

        void showLeadSentNotLoggedInMessage();

        void showVhrRequestSuccessOrFailMessage(boolean isSuccess);

        /**
         * Used by the close button for every type but the survey, by a closed lead form, and by
         * the report-listing and VHR-information close callbacks.
         */
        void dismissAllBottomSheets();
        void onRequestVhrClicked(VehicleModel vehicle);
        void onCloseVhrRequestDialog(boolean isSuccess);
        void onMakeAnOfferClicked(VehicleModel vehicle);
        void onGetFinancingClicked(String finioUrl);
    }

    /**
     * Bundle keys for the arguments; LEAD_TYPE is the only public one.
     */
    private static final String VEHICLE = "vehicle";
    private static final String DIALOG_TYPE = "dialog_type";
    private static final String DIALOG_TITLE = "dialog_title";
    private static final String QUALTRICS_URL = "qualtrics_url";
    private static final String ESTIMATE_PAYMENT_STATE = "estimate_payment_state";
    public static final String LEAD_TYPE = "lead_type";
    /**
     * Empty defaults apply when the matching argument key is absent.
     */
    private String title = "";
    private String qualtricsUrl = "";
    /**
     * Set only when the fragment comes from getInstanceWithLeadType; otherwise it stays null.
     */
    private ContactSellerType leadType;
    private VehicleModel vehicle;
    /**
     * Saved payment inputs; null unless passed through getInstanceForEstimatePaymentInformation.
     */
    private EstimatePaymentUiState estimatePaymentUiState;
    private BottomSheetDialogLayoutBinding binding;
    /**
     * Null when the no-argument constructor was used; every forward to the host then does nothing,
     * and closing falls back to dismiss().
     */
    private final VehicleDetailsBottomSheetListener parentListener;
    private FirebaseConfig mFirebaseRemoteConfig;
    /**
     * Created only by setEstimatePaymentInfoLayout, so it is null for every other dialog type.
     */
    private EstimatePaymentViewBinder estimatePaymentViewBinder;
    @Inject
    ManagerFeatureToggle featureToggle;

    /**
     * No-argument constructor, which the platform uses when it recreates a fragment; an instance
     * built this way has no parent listener.
     */
    public VehicleDetailsBottomSheetFragment() {
        parentListener = null;
    }

    public VehicleDetailsBottomSheetFragment(VehicleDetailsBottomSheetListener listener) {
        parentListener = listener;
    }

    /**
     * The listed types take the fixed height from bottomSheetFixedHeight; all other types wrap
     * their content up to a maximum height.
     */
    @Override
    public BaseBottomSheetFragment.BottomSheetSize bottomSheetSize() {
        switch (getCurrentLayoutType()){
            case DESCRIPTION:
            case DEALER_DESCRIPTION:
            case VEHICLE_SPECS:
            case CONTACT_SELLER:
            case VHR_INFORMATION:
                return BaseBottomSheetFragment.BottomSheetSize.FIXED_HEIGHT;
            default:
                return BaseBottomSheetFragment.BottomSheetSize.WRAPPED_CONTENT_WITH_MAX_HEIGHT;
        }
    }

    @Override
    public double bottomSheetFixedHeight() { return 0.90;}

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_sheet_dialog_layout;
    }

    /**
     * Dragging is off, so the close and back buttons are the in-sheet ways to dismiss it.
     */
    @Override
    public boolean isDraggingEnabled() {
        return false;
    }

    @Override
    public boolean useRoundedCorners() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout and return its root view.
        binding = BottomSheetDialogLayoutBinding.inflate(inflater, container, false);
        // The binding is kept until onDestroyView clears it.
        return binding.getRoot();
    }

    /**
     * With arguments present the vehicle key is required, or this throws; other keys are optional
     * and leave the defaults. With no arguments the fields stay at their defaults and the type is
     * NOT_DEFINED, so only the title and close button appear.
     */
    @Override
    public void setupView(View rootView) {
        if (getArguments() != null) {
            if (!getArguments().containsKey(VEHICLE)) {
                throw new IllegalArgumentException("Vehicle param needs to be passed");
            }
            // Reverses the Parcels.wrap done in getInstance; for the survey sheet the wrapped
            // value is null.
            vehicle = Parcels.unwrap(getArguments().getParcelable(VEHICLE));
            if (getArguments().containsKey(DIALOG_TITLE)) {
                this.title = getArguments().getString(DIALOG_TITLE);
            }
            if (getArguments().containsKey(QUALTRICS_URL)) {
                this.qualtricsUrl = getArguments().getString(QUALTRICS_URL);
            }
            if (getArguments().containsKey(LEAD_TYPE)) {
                this.leadType = (ContactSellerType) getArguments().getSerializable(LEAD_TYPE);
            }
            if (getArguments().containsKey(ESTIMATE_PAYMENT_STATE)) {
                this.estimatePaymentUiState = getArguments().getParcelable(ESTIMATE_PAYMENT_STATE);
            }
        }
        // Built again on each setup; only the dealer panel reads it, to decide whether to show the
        // make-an-offer button.
        mFirebaseRemoteConfig = new FirebaseConfig();


        binding.dialogTitle.setText(title);

        // close button
        binding.closeButton.setOnClickListener(v -> {
            // The type is read from the arguments at click time and decides between closing this
            // sheet and closing all sheets.
            handleCloseNavigation(getCurrentLayoutType());
        });

        // decide the layout depending on the arguments variable
        switch (getCurrentLayoutType()) {
            case CONTACT_SELLER:
                setSellerModalLayout();
                break;
            case VEHICLE_SPECS:
                setSpecsLayout();
                break;
            case DESCRIPTION:
                setDescriptionLayout();
                break;
            case DEALER_DESCRIPTION:
                setDealerDescriptionLayout();
                break;
            case VIN_REPORT:
                setVinReportLayout();
                break;
            case CONTACT_DEALER:
                setDealerModalLayout();
                break;
            case REPORT_LISTING:
                setReportListingLayout();
                break;
            case CALL_CONNECT_CODE:
                setCallConnectLayout();
                break;
            case VHR_INFORMATION:
                setVhrInformationLayout();
                break;
            case VHR_REQUEST:
                setVhrRequestLayout();
                break;
            case QUALTRICS_SURVEY:
                setQualtricsSurveyLayout();
                break;
            case DEALER_SUCCESS_RESULT:
                setDealerSuccessLayout();
                break;
            case ESTIMATE_PAYMENT_INFO:
                setEstimatePaymentInfoLayout();
                break;
            // Nothing is added, leaving an empty sheet with just the title and close button.
            case NOT_DEFINED:
            default:
                break;
        }
    }

    /**
     * The back button closes only this sheet, unlike the close button, which asks the host to
     * close all sheets.
     */
    private void handleBackNavigation() {
        this.dismiss();
    }

    /**
     * Without a host, only this sheet is dismissed. The survey sheet uses
     * dismissAllowingStateLoss, which does not throw if the host state was already saved; any
     * other type asks the host to close every sheet. Example: parent present, type DESCRIPTION,
     * goes to dismissAllBottomSheets.
     */
    private void handleCloseNavigation(BottomSheetDialogType currentLayout) {
        if (parentListener == null) {
            this.dismiss();
            return;
        }
        if (currentLayout == BottomSheetDialogType.QUALTRICS_SURVEY) {
            this.dismissAllowingStateLoss();
        } else {
            parentListener.dismissAllBottomSheets();
        }
    }

    /**
     * Only the payment-info sheet with a host reports back, handing over the binder's current
     * state; the binder exists because setupView built that panel for this type.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (parentListener != null) {
            if (getCurrentLayoutType() == BottomSheetDialogType.ESTIMATE_PAYMENT_INFO) {
                parentListener.onEstimatePaymentSavedState(estimatePaymentViewBinder.getEstimatePaymentUiState());
            }
        }
    }

    /**
     * The type is stored as a Serializable enum value; with no arguments the type is NOT_DEFINED.
     */
    private BottomSheetDialogType getCurrentLayoutType() {
        if (getArguments() != null) {
            return (BottomSheetDialogType) getArguments().getSerializable(DIALOG_TYPE);
        }
        return BottomSheetDialogType.NOT_DEFINED;
    }

    /**
     * The description is HTML, turned into styled text in legacy mode before display.
     */
    private void setDescriptionLayout() {
        binding.contentView.removeAllViews();
        var descriptionBinding = ModalContentDescriptionBinding.inflate(getLayoutInflater());
        Spanned description = HtmlCompat.fromHtml(vehicle.getDescription(),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
        descriptionBinding.description.setText(description);
        binding.contentView.addView(descriptionBinding.getRoot());
    }

    /**
     * Same panel layout as the description, filled with the dealer repeat tag text instead.
     */
    private void setDealerDescriptionLayout() {
        binding.contentView.removeAllViews();
        var descriptionBinding = ModalContentDescriptionBinding.inflate(getLayoutInflater());
        Spanned description = HtmlCompat.fromHtml(vehicle.getDealerRepeatTag(),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
        descriptionBinding.description.setText(description);
        binding.contentView.addView(descriptionBinding.getRoot());
    }

    private void setSpecsLayout() {
        binding.contentView.removeAllViews();
        var specsBinding = ModalContentVehicleSpecsBinding.inflate(getLayoutInflater());

        // Add VIN# and Stock# fields to sheet.
        LinkedHashMap<String, String> extraFields = vehicle.getExtraFields();
        // The VIN line appears only when the map holds a non-null "VIN" entry; the value printed
        // after "VIN: " is the entry keyed by the label text from the string resource.
        if (extraFields.get("VIN") != null) {
            String vinKey = ResUtil.getInstance().getString(R.string.manufacturerSerialNumberLabelText);
            String vinTextToDisplay = "VIN: " + extraFields.get(vinKey);
            specsBinding.vehicleVin.setText(vinTextToDisplay);
            specsBinding.vehicleVin.setVisibility(View.VISIBLE);
        }
        // The stock line appears only when "Stock Number" maps to a non-null value.
        if (extraFields.get("Stock Number") != null) {
            String stockNumberText = "Stock #: " + extraFields.get("Stock Number");
            specsBinding.vehicleStockNumber.setText(stockNumberText);
            specsBinding.vehicleStockNumber.setVisibility(View.VISIBLE);
        }

        // Add 2-column specs list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false);
        specsBinding.modalSpecsGrid.setLayoutManager(gridLayoutManager);
        VdpSpecsGridAdapter vdpSpecsGridAdapter = new VdpSpecsGridAdapter(requireContext(), vehicle, "full", gridLayoutManager);
        specsBinding.modalSpecsGrid.setAdapter(vdpSpecsGridAdapter);
        specsBinding.modalSpecsGrid.setVisibility(View.VISIBLE);

        binding.contentView.addView(specsBinding.getRoot());
    }

    /**
     * A fixed info panel; it uses no vehicle data.
     */
    private void setVinReportLayout() {
        binding.contentView.removeAllViews();
        var vinReportInfoBinding = ModalContentVinReportInfoBinding.inflate(getLayoutInflater());
        binding.contentView.addView(vinReportInfoBinding.getRoot());
    }

    /**
     * The provider builds the dealer panel with this fragment as its listener, so its button
     * clicks reach onEmailClicked, onCallClicked and the other overrides below.
     */
    private void setDealerModalLayout() {
        binding.contentView.removeAllViews();
        ContactSellerBottomSheetViewProvider provider = new ContactSellerBottomSheetViewProvider(requireContext(), vehicle, this);
        provider.setupDealerBottomSheet(mFirebaseRemoteConfig.fetchMakeAnOfferButtonEnabled());
        binding.contentView.addView(provider.getDealerBottomSheetView());
    }

    /**
     * Compose path: the view container is hidden and four callbacks are wired, for call, close
     * with result and lead type, showing the back button, and the not-logged-in message. Each
     * returns Unit.INSTANCE because Kotlin function types called from Java must return Unit.
     */
    private void setSellerModalLayout() {
        binding.contentView.setVisibility(View.GONE);
        binding.contentViewCompose.setVisibility(View.VISIBLE);
        ContactSellerBottomSheetContentKt.setContactSellerBottomSheetContent(
                binding.contentViewCompose,
                vehicle,
                title,
                () -> {
                    onCallClicked();
                    return Unit.INSTANCE;
                },
                (success, type) -> {
                    onCloseDialog(success, type);
                    return Unit.INSTANCE;
                },
                () -> {
                    showBackButton();
                    return Unit.INSTANCE;
                },
                () -> {
                    if (parentListener != null) {
                        parentListener.showLeadSentNotLoggedInMessage();
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * ReportListing wires the form and later calls closeReportListingModal; its reference is not
     * kept here. The panel fills the width and wraps its height.
     */
    private void setReportListingLayout() {
        binding.contentView.removeAllViews();
        var reportListingBinding = ModalContentReportListingBinding.inflate(getLayoutInflater());
        new ReportListing(requireContext(), this, reportListingBinding.reportListingForm, vehicle);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        binding.contentView.addView(reportListingBinding.getRoot(), params);
    }

    /**
     * JavaScript is turned on for the survey page. The page stays invisible until onPageFinished
     * hides the progress bar and shows it.
     */
    private void setQualtricsSurveyLayout() {
        binding.contentView.removeAllViews();
        var surveyBinding =ModalContentQualtricsSurveyBinding.inflate(getLayoutInflater());

        surveyBinding.surveyWebview.getSettings().setJavaScriptEnabled(true);
        surveyBinding.surveyWebview.setVisibility(View.INVISIBLE);
        surveyBinding.surveyWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                surveyBinding.progressBarQualtrics.setVisibility(View.GONE);
                surveyBinding.surveyWebview.setVisibility(View.VISIBLE);
            }
        });

        // qualtricsUrl is the empty default when no URL argument was passed.
        surveyBinding.surveyWebview.loadUrl(qualtricsUrl);

        binding.contentView.addView(surveyBinding.getRoot());
    }

    private void setCallConnectLayout() {
        binding.contentView.removeAllViews();
        var callConnectBinding =
                ModalContentCallConnectBinding.inflate(getLayoutInflater());
        // A null phone becomes "", and the code is used only when hasCallConnect is true and the
        // code is non-null. Example: hasCallConnect false gives "", so the description, divider,
        // label and number views are hidden and only the phone shows.
        String phoneNumber = (vehicle.getPhoneNumber() != null)
                ? vehicle.getPhoneNumber()
                : "";
        String callConnectCode = (vehicle.hasCallConnect() && vehicle.getCallConnectCode() != null)
                ? vehicle.getCallConnectCode().toString() : "";


        // Check if the call connect code was fetched; if not, hide the respective UI elements.
        if (callConnectCode.isEmpty()) {
            callConnectBinding.description.setVisibility(View.GONE);
            callConnectBinding.dividerPrice.setVisibility(View.GONE);
            callConnectBinding.codeLabel.setVisibility(View.GONE);
            callConnectBinding.codeNumber.setVisibility(View.GONE);
        }

        // The formatter receives "" when the vehicle has no phone number.
        callConnectBinding.phoneNumber.setText(NumberUtils.formatUSPhoneNumber(phoneNumber));
        callConnectBinding.codeNumber.setText(callConnectCode);
        binding.contentView.addView(callConnectBinding.getRoot());
    }

    /**
     * VhrInformation calls back closeVhrInformationModal or openVhrRequestForm on this fragment.
     */
    private void setVhrInformationLayout() {
        binding.contentView.removeAllViews();
        var vhrBinding = ModalContentVhrInformationBinding.inflate(getLayoutInflater());
        new VhrInformation(requireContext(), this, vhrBinding.vhrInformation, vehicle);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        binding.contentView.addView(vhrBinding.getRoot(), params);
    }

    /**
     * VhrRequest reports its result through closeVhrRequestDialog.
     */
    private void setVhrRequestLayout() {
        binding.contentView.removeAllViews();
        var vhrBinding = ModalContentVhrRequestFormBinding.inflate(getLayoutInflater());
        new VhrRequest(requireContext(), this, vhrBinding.vhrRequestForm, vehicle);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        binding.contentView.addView(vhrBinding.getRoot(), params);
    }

    /**
     * Nothing is drawn without a host, because the success component takes the listener. leadType
     * is null unless getInstanceWithLeadType set it.
     */
    private void setDealerSuccessLayout() {
        binding.contentViewCompose.setVisibility(View.VISIBLE);
        binding.contentView.setVisibility(View.GONE);
        if (parentListener != null) {
            ContactDealerSuccessComponentKt.setContactDealerSuccessComponent(
                    binding.contentViewCompose,
                    vehicle,
                    parentListener,
                    leadType);
        }
    }

    /**
     * The binder gets this fragment as its result listener. The root is tagged so
     * handleEstimatePaymentResult can find it later, and the form's own title is hidden because
     * the sheet already has one.
     */
    private void setEstimatePaymentInfoLayout() {
        binding.contentView.removeAllViews();
        var estimatedPaymentInfoBinding = ModalContentEstimatedPaymentInfoBinding.inflate(getLayoutInflater());
        estimatePaymentViewBinder = new EstimatePaymentViewBinder(this);
        estimatedPaymentInfoBinding.getRoot().setTag("EstimatePaymentView");
        estimatedPaymentInfoBinding.estimatedPaymentForm.estimateTitle.setVisibility(View.GONE);
        estimatePaymentViewBinder.attach(estimatedPaymentInfoBinding.estimatedPaymentForm, vehicle.getPrice());

        // Saved inputs are applied only after attach has bound the form to the vehicle price.
        if (estimatePaymentUiState != null){
            estimatePaymentViewBinder.setEstimatePaymentUiState(estimatePaymentUiState);
        }

        // Finio configuration
        ApplyForFinancingHelper helper = new ApplyForFinancingHelper(vehicle, featureToggle);
        if (vehicle == null || !helper.isFinioEnabled()) {
            estimatePaymentViewBinder.hideBottomDivider();
        } else {
            ApplyForFinancingSectionKt.configureApplyForFinancingSection(
                    estimatedPaymentInfoBinding.applyForFinancingSection,
                    true,
                    false,
                    () -> {
                        if (parentListener != null) {
                            parentListener.onGetFinancingClicked(helper.buildFinioUrl());
                        }
                        return Unit.INSTANCE;
                    }
            );
            estimatedPaymentInfoBinding.applyForFinancingSection.setVisibility(View.VISIBLE);
        }

        binding.contentView.addView(estimatedPaymentInfoBinding.getRoot());
    }

    /**
     * Clearing the binding lets the view hierarchy go; showBackButton and
     * handleEstimatePaymentResult read binding and need the view to still exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The contact callbacks below forward to the host along with the current vehicle where the
     * host expects it.
     */
    @Override
    public void onEmailClicked() {
        if (parentListener != null) {
            parentListener.onEmailClicked(vehicle, false);
        }
    }

    @Override
    public void onCallClicked() {
        if (parentListener != null) {
            parentListener.onCallClicked();
        }
    }

    @Override
    public void onTextClicked() {
        if (parentListener != null) {
            parentListener.onTextClicked(vehicle);
        }
    }

    @Override
    public void onVideoChatRequestClicked() {
        if (parentListener != null) {
            parentListener.onVideoChatRequestClicked(vehicle);
        }
    }

    @Override
    public void onMakeAnOfferClicked() {
        if (parentListener != null) {
            parentListener.onMakeAnOfferClicked(vehicle);
        }
    }

    /**
     * Shown when the seller content asks for it; a click closes only this sheet.
     */
    @Override
    public void showBackButton() {
        binding.backButton.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(v -> {
            handleBackNavigation();
        });
    }

    /**
     * All sheets close first, and the success message follows only for a sent lead. Example:
     * (false, any type) closes the sheets and shows nothing.
     */
    @Override
    public void onCloseDialog(boolean isLeadSentSuccessfully, ContactSellerType leadType) {
        if (parentListener != null) {
            parentListener.dismissAllBottomSheets();
            // Confirm to the user that the lead was sent successfully.
            if (isLeadSentSuccessfully) {
                parentListener.showLeadSentSuccessMessage(leadType);
            }
        }
    }

    /**
     * Base factory, which the other factories build on by adding one key each. The listener goes
     * into the constructor, not the Bundle.
     */
    public static VehicleDetailsBottomSheetFragment getInstance(
            BottomSheetDialogType type,
            VehicleModel vehicle,
            String title,
            VehicleDetailsBottomSheetListener parentListener
    ) {
        VehicleDetailsBottomSheetFragment vehicleDetailsBottomSheetFragment =
                new VehicleDetailsBottomSheetFragment(parentListener);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DIALOG_TYPE, type);
        bundle.putParcelable(VEHICLE, Parcels.wrap(vehicle));
        bundle.putString(DIALOG_TITLE, title);
        vehicleDetailsBottomSheetFragment.setArguments(bundle);
        return vehicleDetailsBottomSheetFragment;
    }

    /**
     * Success panel for a sent lead, with an empty title and the lead type passed on to the
     * success component.
     */
    public static VehicleDetailsBottomSheetFragment getInstanceWithLeadType(
            VehicleModel vehicle,
            VehicleDetailsBottomSheetListener parentListener,
            ContactSellerType leadType
    ) {
        VehicleDetailsBottomSheetFragment vehicleDetailsBottomSheetFragment =
                VehicleDetailsBottomSheetFragment.getInstance(
                        BottomSheetDialogType.DEALER_SUCCESS_RESULT,
                        vehicle,
                        "",
                        parentListener
                );
        // Adds to the Bundle that getInstance already set.
        Bundle args = vehicleDetailsBottomSheetFragment.getArguments();
        args.putSerializable(LEAD_TYPE, leadType);
        vehicleDetailsBottomSheetFragment.setArguments(args);
        return vehicleDetailsBottomSheetFragment;
    }

    /**
     * The wrapped null vehicle keeps the VEHICLE key present, so the vehicle check in setupView
     * passes.
     */
    public static VehicleDetailsBottomSheetFragment getInstanceForQualtricsSurvey(
            String url,
            VehicleDetailsBottomSheetListener parentListener
    ) {
        VehicleDetailsBottomSheetFragment vehicleDetailsBottomSheetFragment =
                VehicleDetailsBottomSheetFragment.getInstance(
                        BottomSheetDialogType.QUALTRICS_SURVEY,
                        null,
                        "",
                        parentListener
                );
        Bundle args = vehicleDetailsBottomSheetFragment.getArguments();
        args.putString(QUALTRICS_URL, url);
        vehicleDetailsBottomSheetFragment.setArguments(args);
        return vehicleDetailsBottomSheetFragment;
    }

    /**
     * Carries the saved payment inputs so setEstimatePaymentInfoLayout can restore them.
     */
    public static VehicleDetailsBottomSheetFragment getInstanceForEstimatePaymentInformation(
            VehicleModel v,
            EstimatePaymentUiState state,
            String title,
            VehicleDetailsBottomSheetListener parentListener
    ) {
        VehicleDetailsBottomSheetFragment instance =
                VehicleDetailsBottomSheetFragment.getInstance(
                        BottomSheetDialogType.ESTIMATE_PAYMENT_INFO,
                        v,
                        title,
                        parentListener
                );
        Bundle args = instance.getArguments();
        args.putParcelable(ESTIMATE_PAYMENT_STATE, state);
        instance.setArguments(args);
        return instance;
    }

    /**
     * With a host every sheet closes; without one only this sheet does.
     */
    @Override
    public void closeReportListingModal() {
        if (parentListener != null) {
            parentListener.dismissAllBottomSheets();
        } else {
            dismiss();
        }
    }

    @Override
    public void closeVhrInformationModal() {
        if (parentListener != null) {
            parentListener.dismissAllBottomSheets();
        } else {
            dismiss();
        }
    }

    /**
     * Opening the request form is left to the host; without one the click does nothing.
     */
    @Override
    public void openVhrRequestForm() {
        if (parentListener != null) {
            parentListener.onRequestVhrClicked(vehicle);
        }
    }

    /**
     * The flag is passed on to the host as the isSuccess value.
     */
    @Override
    public void closeVhrRequestDialog(boolean showSnackbarMessage) {
        if (parentListener != null) {
            parentListener.onCloseVhrRequestDialog(showSnackbarMessage);
        }
    }

    /**
     * The tagged view exists only when the payment panel was inflated; otherwise the result is
     * dropped. bind wraps the existing views again instead of inflating new ones.
     */
    @Override
    public void handleEstimatePaymentResult(String estimatedPayment) {
        View view = binding.contentView.findViewWithTag("EstimatePaymentView");
        if (view != null) {
            ModalContentEstimatedPaymentInfoBinding.bind(view)
                    .estimatedPaymentForm.estimatedPayment.setText(estimatedPayment);
        }
    }
}
