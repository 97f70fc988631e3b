/*
 * Holds typed references to the views of a vehicle detail screen whose root is a LinearLayout.
 * These span plain widgets, ComposeView hosts, a RecyclerView, two HorizontalVehiclesSection views
 * and two included layouts exposed as nested bindings. Both inflate overloads end in bind. bind
 * performs one required lookup per id, binds each included layout as soon as its root is found,
 * and builds the object only when all lookups succeed. The first missing view, whether in this
 * layout or inside an included one, ends the bind with a NullPointerException naming that view.
 * Several ids use underscores while their fields use camel case, so searching by field name does
 * not always find the id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section.HorizontalVehiclesSection;

/**
 * Binds content_vehicle_detail.
 */
public final class ContentVehicleDetailBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ComposeView hosts are looked up like any other view; this binding only stores the reference.
   */
  @NonNull
  public final ComposeView applyForFinancingSection;

  @NonNull
  public final ProgressBar buttonSpinner;

  @NonNull
  public final Button confirmAvailabilityButton;

  @NonNull
  public final TextView daysListedText;

  @NonNull
  public final TextView dealDesignationBadge;

  @NonNull
  public final LinearLayout dealerInfoLayout;

  @NonNull
  public final TextView dealerName;

  @NonNull
  public final TextView descriptionLayout;

  @NonNull
  public final LinearLayout descriptionSection;

  @NonNull
  public final TextView distance;

  /**
   * Nested binding for an included form. Its inner views live in that binding's fields and are not
   * repeated here.
   */
  @NonNull
  public final ComponentEstimatePaymentFormBinding estimatePaymentForm;

  @NonNull
  public final LinearLayout estimatePaymentLayout;

  @NonNull
  public final ImageView floorplanImageView;

  @NonNull
  public final LinearLayout floorplanView;

  @NonNull
  public final LinearLayout highlightSection;

  @NonNull
  public final Button inspectionReportButton;

  @NonNull
  public final LinearLayout inspectionReportWrapper;

  @NonNull
  public final TextView learnMoreLink;

  @NonNull
  public final TextView leaseAmount;

  @NonNull
  public final LinearLayout leaseData;

  @NonNull
  public final TextView leaseDetails;

  @NonNull
  public final ImageView linkoutIcon;

  @NonNull
  public final TextView location;

  @NonNull
  public final ComposeView loginFromContactSellerView;

  /**
   * Typed as HorizontalVehiclesSection, so the view declared at this id must be of that class or
   * the lookup's assignment throws a ClassCastException.
   */
  @NonNull
  public final HorizontalVehiclesSection moreAdsFromDealer;

  @NonNull
  public final LinearLayout moreFromDealerLayout;

  @NonNull
  public final TextView msrpText;

  @NonNull
  public final TextView popStatsSavedText;

  @NonNull
  public final TextView popStatsSeenText;

  /**
   * Held as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View popularityStatsBottomDivider;

  @NonNull
  public final LinearLayout popularityStatsContainer;

  @NonNull
  public final ProgressBar popularityStatsLoadingView;

  @NonNull
  public final LinearLayout purchasedBadge;

  @NonNull
  public final TextView purchasedBadgeText;

  /**
   * The daily, monthly and weekly rental cards, labels and prices form three parallel sets of
   * fields with identical types. Nothing but the name tells the period apart, so take care when
   * wiring them.
   */
  @NonNull
  public final LinearLayout rentalCardDaily;

  @NonNull
  public final LinearLayout rentalCardMonthly;

  @NonNull
  public final LinearLayout rentalCardWeekly;

  @NonNull
  public final LinearLayout rentalData;

  @NonNull
  public final TextView rentalLabelDaily;

  @NonNull
  public final TextView rentalLabelMonthly;

  @NonNull
  public final TextView rentalLabelWeekly;

  @NonNull
  public final TextView rentalNote;

  @NonNull
  public final TextView rentalPriceDaily;

  @NonNull
  public final TextView rentalPriceMonthly;

  @NonNull
  public final TextView rentalPriceWeekly;

  @NonNull
  public final LinearLayout rentalRatesRow;

  @NonNull
  public final LinearLayout reportListingFrame;

  @NonNull
  public final ImageView reportListingIcon;

  @NonNull
  public final TextView reportListingText;

  @NonNull
  public final TextView showMoreDescription;

  @NonNull
  public final TextView showMoreDetails;

  @NonNull
  public final HorizontalVehiclesSection similarListings;

  @NonNull
  public final LinearLayout similarListingsLayout;

  @NonNull
  public final View specsDivider;

  @NonNull
  public final RecyclerView specsGrid;

  @NonNull
  public final ImageView tagLineIcon;

  @NonNull
  public final TextView tagLineText;

  @NonNull
  public final LinearLayout taglineContainer;

  @NonNull
  public final TextView ushipLink;

  /**
   * Second nested binding, built from the included dealer detail layout's root.
   */
  @NonNull
  public final VdpDealerDetailLayoutBinding vdpDealerDetailLayout;

  @NonNull
  public final TextView vehicleYearMakeModel;

  /**
   * Typed as a LinearLayout rather than a Button, so Button-specific members are not available on
   * it.
   */
  @NonNull
  public final LinearLayout vhrCtaButton;

  @NonNull
  public final TextView vhrCtaButtonText;

  @NonNull
  public final LinearLayout vhrSection;

  @NonNull
  public final TextView vinReportBadge;

  @NonNull
  public final LinearLayout vinReportBadgeWrapper;

  @NonNull
  public final ImageView vinReportInfoIcon;

  /**
   * The call in bind must keep this exact parameter order. Runs of same-typed parameters sit side
   * by side, such as rentalPriceDaily, rentalPriceMonthly and rentalPriceWeekly. Swapping two of
   * them in the call would compile and put the daily price in the monthly field.
   */
  private ContentVehicleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView applyForFinancingSection, @NonNull ProgressBar buttonSpinner,
      @NonNull Button confirmAvailabilityButton, @NonNull TextView daysListedText,
      @NonNull TextView dealDesignationBadge,
      @NonNull LinearLayout dealerInfoLayout, @NonNull TextView dealerName,
      @NonNull TextView descriptionLayout, @NonNull LinearLayout descriptionSection,
      @NonNull TextView distance, @NonNull ComponentEstimatePaymentFormBinding estimatePaymentForm,
      @NonNull LinearLayout estimatePaymentLayout, @NonNull ImageView floorplanImageView,
      @NonNull LinearLayout floorplanView, @NonNull LinearLayout highlightSection,
      @NonNull Button inspectionReportButton, @NonNull LinearLayout inspectionReportWrapper,
      @NonNull TextView learnMoreLink, @NonNull TextView leaseAmount,
      @NonNull LinearLayout leaseData, @NonNull TextView leaseDetails,
      @NonNull ImageView linkoutIcon, @NonNull TextView location,
      @NonNull ComposeView loginFromContactSellerView,
      @NonNull HorizontalVehiclesSection moreAdsFromDealer,
      @NonNull LinearLayout moreFromDealerLayout, @NonNull TextView msrpText,
      @NonNull TextView popStatsSavedText, @NonNull TextView popStatsSeenText,
      @NonNull View popularityStatsBottomDivider, @NonNull LinearLayout popularityStatsContainer,
      @NonNull ProgressBar popularityStatsLoadingView, @NonNull LinearLayout purchasedBadge,
      @NonNull TextView purchasedBadgeText, @NonNull LinearLayout rentalCardDaily,
      @NonNull LinearLayout rentalCardMonthly, @NonNull LinearLayout rentalCardWeekly,
      @NonNull LinearLayout rentalData, @NonNull TextView rentalLabelDaily,
      @NonNull TextView rentalLabelMonthly, @NonNull TextView rentalLabelWeekly,
      @NonNull TextView rentalNote, @NonNull TextView rentalPriceDaily,
      @NonNull TextView rentalPriceMonthly, @NonNull TextView rentalPriceWeekly,
      @NonNull LinearLayout rentalRatesRow, @NonNull LinearLayout reportListingFrame,
      @NonNull ImageView reportListingIcon, @NonNull TextView reportListingText,
      @NonNull TextView showMoreDescription, @NonNull TextView showMoreDetails,
      @NonNull HorizontalVehiclesSection similarListings,
      @NonNull LinearLayout similarListingsLayout, @NonNull View specsDivider,
      @NonNull RecyclerView specsGrid, @NonNull ImageView tagLineIcon,
      @NonNull TextView tagLineText, @NonNull LinearLayout taglineContainer,
      @NonNull TextView ushipLink,
      @NonNull VdpDealerDetailLayoutBinding vdpDealerDetailLayout,
      @NonNull TextView vehicleYearMakeModel, @NonNull LinearLayout vhrCtaButton,
      @NonNull TextView vhrCtaButtonText, @NonNull LinearLayout vhrSection,
      @NonNull TextView vinReportBadge,
      @NonNull LinearLayout vinReportBadgeWrapper,
      @NonNull ImageView vinReportInfoIcon) {
    this.rootView = rootView;
    this.applyForFinancingSection = applyForFinancingSection;
    this.buttonSpinner = buttonSpinner;
    this.confirmAvailabilityButton = confirmAvailabilityButton;
    this.daysListedText = daysListedText;
    this.dealDesignationBadge = dealDesignationBadge;
    this.dealerInfoLayout = dealerInfoLayout;
    this.dealerName = dealerName;
    this.descriptionLayout = descriptionLayout;
    this.descriptionSection = descriptionSection;
    this.distance = distance;
    this.estimatePaymentForm = estimatePaymentForm;
    this.estimatePaymentLayout = estimatePaymentLayout;
    this.floorplanImageView = floorplanImageView;
    this.floorplanView = floorplanView;
    this.highlightSection = highlightSection;
    this.inspectionReportButton = inspectionReportButton;
    this.inspectionReportWrapper = inspectionReportWrapper;
    this.learnMoreLink = learnMoreLink;
    this.leaseAmount = leaseAmount;
    this.leaseData = leaseData;
    this.leaseDetails = leaseDetails;
    this.linkoutIcon = linkoutIcon;
    this.location = location;
    this.loginFromContactSellerView = loginFromContactSellerView;
    this.moreAdsFromDealer = moreAdsFromDealer;
    this.moreFromDealerLayout = moreFromDealerLayout;
    this.msrpText = msrpText;
    this.popStatsSavedText = popStatsSavedText;
    this.popStatsSeenText = popStatsSeenText;
    this.popularityStatsBottomDivider = popularityStatsBottomDivider;
    this.popularityStatsContainer = popularityStatsContainer;
    this.popularityStatsLoadingView = popularityStatsLoadingView;
    this.purchasedBadge = purchasedBadge;
    this.purchasedBadgeText = purchasedBadgeText;
    this.rentalCardDaily = rentalCardDaily;
    this.rentalCardMonthly = rentalCardMonthly;
    this.rentalCardWeekly = rentalCardWeekly;
    this.rentalData = rentalData;
    this.rentalLabelDaily = rentalLabelDaily;
    this.rentalLabelMonthly = rentalLabelMonthly;
    this.rentalLabelWeekly = rentalLabelWeekly;
    this.rentalNote = rentalNote;
    this.rentalPriceDaily = rentalPriceDaily;
    this.rentalPriceMonthly = rentalPriceMonthly;
    this.rentalPriceWeekly = rentalPriceWeekly;
    this.rentalRatesRow = rentalRatesRow;
    this.reportListingFrame = reportListingFrame;
    this.reportListingIcon = reportListingIcon;
    this.reportListingText = reportListingText;
    this.showMoreDescription = showMoreDescription;
    this.showMoreDetails = showMoreDetails;
    this.similarListings = similarListings;
    this.similarListingsLayout = similarListingsLayout;
    this.specsDivider = specsDivider;
    this.specsGrid = specsGrid;
    this.tagLineIcon = tagLineIcon;
    this.tagLineText = tagLineText;
    this.taglineContainer = taglineContainer;
    this.ushipLink = ushipLink;
    this.vdpDealerDetailLayout = vdpDealerDetailLayout;
    this.vehicleYearMakeModel = vehicleYearMakeModel;
    this.vhrCtaButton = vhrCtaButton;
    this.vhrCtaButtonText = vhrCtaButtonText;
    this.vhrSection = vhrSection;
    this.vinReportBadge = vinReportBadge;
    this.vinReportBadgeWrapper = vinReportBadgeWrapper;
    this.vinReportInfoIcon = vinReportInfoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching here would make inflate return the
    // parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.content_vehicle_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVehicleDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it names the first
    // missing view. Each id must be assigned before its lookup, or the message would name the
    // previous view.
    int id;
    // Any failed lookup breaks out of this block, skipping every later lookup and the constructor;
    // only the return at its end leaves it normally.
    missingId: {
      id = R.id.applyForFinancingSection;
      ComposeView applyForFinancingSection = ViewBindings.findChildViewById(rootView, id);
      if (applyForFinancingSection == null) {
        break missingId;
      }

      id = R.id.buttonSpinner;
      ProgressBar buttonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinner == null) {
        break missingId;
      }

      id = R.id.confirmAvailabilityButton;
      Button confirmAvailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAvailabilityButton == null) {
        break missingId;
      }

      id = R.id.daysListedText;
      TextView daysListedText = ViewBindings.findChildViewById(rootView, id);
      if (daysListedText == null) {
        break missingId;
      }

      id = R.id.dealDesignationBadge;
      TextView dealDesignationBadge = ViewBindings.findChildViewById(rootView, id);
      if (dealDesignationBadge == null) {
        break missingId;
      }

      id = R.id.dealerInfoLayout;
      LinearLayout dealerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoLayout == null) {
        break missingId;
      }

      id = R.id.dealerName;
      TextView dealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerName == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextView descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionSection;
      LinearLayout descriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSection == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The include's root is found as a plain View; its children are typed inside the nested
      // bind.
      id = R.id.estimatePaymentForm;
      View estimatePaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (estimatePaymentForm == null) {
        break missingId;
      }
      // A view missing inside the included form throws from the form's own bind right here, before
      // estimatePaymentLayout and every later id are checked. The error then names the form's
      // inner view.
      ComponentEstimatePaymentFormBinding binding_estimatePaymentForm = ComponentEstimatePaymentFormBinding.bind(estimatePaymentForm);

      id = R.id.estimatePaymentLayout;
      LinearLayout estimatePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatePaymentLayout == null) {
        break missingId;
      }

      id = R.id.floorplanImageView;
      ImageView floorplanImageView = ViewBindings.findChildViewById(rootView, id);
      if (floorplanImageView == null) {
        break missingId;
      }

      id = R.id.floorplanView;
      LinearLayout floorplanView = ViewBindings.findChildViewById(rootView, id);
      if (floorplanView == null) {
        break missingId;
      }

      // The id is highlight_section, while the field is highlightSection.
      id = R.id.highlight_section;
      LinearLayout highlightSection = ViewBindings.findChildViewById(rootView, id);
      if (highlightSection == null) {
        break missingId;
      }

      id = R.id.inspectionReportButton;
      Button inspectionReportButton = ViewBindings.findChildViewById(rootView, id);
      if (inspectionReportButton == null) {
        break missingId;
      }

      id = R.id.inspectionReportWrapper;
      LinearLayout inspectionReportWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inspectionReportWrapper == null) {
        break missingId;
      }

      id = R.id.learnMoreLink;
      TextView learnMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLink == null) {
        break missingId;
      }

      id = R.id.leaseAmount;
      TextView leaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (leaseAmount == null) {
        break missingId;
      }

      id = R.id.leaseData;
      LinearLayout leaseData = ViewBindings.findChildViewById(rootView, id);
      if (leaseData == null) {
        break missingId;
      }

      id = R.id.leaseDetails;
      TextView leaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (leaseDetails == null) {
        break missingId;
      }

      id = R.id.linkoutIcon;
      ImageView linkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkoutIcon == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // The id is spelled login_from_contact_seller_view, while the field is
      // loginFromContactSellerView.
      id = R.id.login_from_contact_seller_view;
      ComposeView loginFromContactSellerView = ViewBindings.findChildViewById(rootView, id);
      if (loginFromContactSellerView == null) {
        break missingId;
      }

      id = R.id.moreAdsFromDealer;
      // The generic lookup returns the custom section type directly. A view of another class under
      // this id fails with a ClassCastException, not a break.
      HorizontalVehiclesSection moreAdsFromDealer = ViewBindings.findChildViewById(rootView, id);
      if (moreAdsFromDealer == null) {
        break missingId;
      }

      id = R.id.moreFromDealerLayout;
      LinearLayout moreFromDealerLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreFromDealerLayout == null) {
        break missingId;
      }

      id = R.id.msrpText;
      TextView msrpText = ViewBindings.findChildViewById(rootView, id);
      if (msrpText == null) {
        break missingId;
      }

      id = R.id.popStatsSavedText;
      TextView popStatsSavedText = ViewBindings.findChildViewById(rootView, id);
      if (popStatsSavedText == null) {
        break missingId;
      }

      id = R.id.popStatsSeenText;
      TextView popStatsSeenText = ViewBindings.findChildViewById(rootView, id);
      if (popStatsSeenText == null) {
        break missingId;
      }

      // The three popularity stats ids use underscores, while their fields use camel case.
      id = R.id.popularity_stats_bottom_divider;
      View popularityStatsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (popularityStatsBottomDivider == null) {
        break missingId;
      }

      id = R.id.popularity_stats_container;
      LinearLayout popularityStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularityStatsContainer == null) {
        break missingId;
      }

      id = R.id.popularity_stats_loading_view;
      ProgressBar popularityStatsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (popularityStatsLoadingView == null) {
        break missingId;
      }

      id = R.id.purchasedBadge;
      LinearLayout purchasedBadge = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBadge == null) {
        break missingId;
      }

      id = R.id.purchasedBadgeText;
      TextView purchasedBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBadgeText == null) {
        break missingId;
      }

      // Each rental card, label and price is required individually. A layout without, for
      // instance, the weekly card fails here even if rental views are never shown.
      id = R.id.rentalCardDaily;
      LinearLayout rentalCardDaily = ViewBindings.findChildViewById(rootView, id);
      if (rentalCardDaily == null) {
        break missingId;
      }

      id = R.id.rentalCardMonthly;
      LinearLayout rentalCardMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rentalCardMonthly == null) {
        break missingId;
      }

      id = R.id.rentalCardWeekly;
      LinearLayout rentalCardWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rentalCardWeekly == null) {
        break missingId;
      }

      id = R.id.rentalData;
      LinearLayout rentalData = ViewBindings.findChildViewById(rootView, id);
      if (rentalData == null) {
        break missingId;
      }

      id = R.id.rentalLabelDaily;
      TextView rentalLabelDaily = ViewBindings.findChildViewById(rootView, id);
      if (rentalLabelDaily == null) {
        break missingId;
      }

      id = R.id.rentalLabelMonthly;
      TextView rentalLabelMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rentalLabelMonthly == null) {
        break missingId;
      }

      id = R.id.rentalLabelWeekly;
      TextView rentalLabelWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rentalLabelWeekly == null) {
        break missingId;
      }

      id = R.id.rentalNote;
      TextView rentalNote = ViewBindings.findChildViewById(rootView, id);
      if (rentalNote == null) {
        break missingId;
      }

      id = R.id.rentalPriceDaily;
      TextView rentalPriceDaily = ViewBindings.findChildViewById(rootView, id);
      if (rentalPriceDaily == null) {
        break missingId;
      }

      id = R.id.rentalPriceMonthly;
      TextView rentalPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rentalPriceMonthly == null) {
        break missingId;
      }

      id = R.id.rentalPriceWeekly;
      TextView rentalPriceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rentalPriceWeekly == null) {
        break missingId;
      }

      id = R.id.rentalRatesRow;
      LinearLayout rentalRatesRow = ViewBindings.findChildViewById(rootView, id);
      if (rentalRatesRow == null) {
        break missingId;
      }

      id = R.id.reportListingFrame;
      LinearLayout reportListingFrame = ViewBindings.findChildViewById(rootView, id);
      if (reportListingFrame == null) {
        break missingId;
      }

      id = R.id.reportListingIcon;
      ImageView reportListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportListingIcon == null) {
        break missingId;
      }

      id = R.id.reportListingText;
      TextView reportListingText = ViewBindings.findChildViewById(rootView, id);
      if (reportListingText == null) {
        break missingId;
      }

      id = R.id.showMoreDescription;
      TextView showMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (showMoreDescription == null) {
        break missingId;
      }

      id = R.id.showMoreDetails;
      TextView showMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (showMoreDetails == null) {
        break missingId;
      }

      id = R.id.similarListings;
      // The second HorizontalVehiclesSection, with the same type requirement as moreAdsFromDealer.
      HorizontalVehiclesSection similarListings = ViewBindings.findChildViewById(rootView, id);
      if (similarListings == null) {
        break missingId;
      }

      id = R.id.similarListingsLayout;
      LinearLayout similarListingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarListingsLayout == null) {
        break missingId;
      }

      id = R.id.specsDivider;
      // Held as a plain View, like the popularity stats divider.
      View specsDivider = ViewBindings.findChildViewById(rootView, id);
      if (specsDivider == null) {
        break missingId;
      }

      id = R.id.specsGrid;
      // Only the RecyclerView is looked up; no adapter or layout manager is set in this binding.
      RecyclerView specsGrid = ViewBindings.findChildViewById(rootView, id);
      if (specsGrid == null) {
        break missingId;
      }

      id = R.id.tagLineIcon;
      ImageView tagLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagLineIcon == null) {
        break missingId;
      }

      id = R.id.tagLineText;
      TextView tagLineText = ViewBindings.findChildViewById(rootView, id);
      if (tagLineText == null) {
        break missingId;
      }

      // taglineContainer has a lower-case l, unlike tagLineIcon and tagLineText, and the ids
      // follow the same spellings.
      id = R.id.taglineContainer;
      LinearLayout taglineContainer = ViewBindings.findChildViewById(rootView, id);
      if (taglineContainer == null) {
        break missingId;
      }

      id = R.id.ushipLink;
      TextView ushipLink = ViewBindings.findChildViewById(rootView, id);
      if (ushipLink == null) {
        break missingId;
      }

      id = R.id.vdpDealerDetailLayout;
      // Root of the second include, found as a plain View before its own binding types its
      // children.
      View vdpDealerDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerDetailLayout == null) {
        break missingId;
      }
      // As with the payment form, a view missing inside this include is reported by its own bind,
      // before vehicleYearMakeModel and the later ids are checked.
      VdpDealerDetailLayoutBinding binding_vdpDealerDetailLayout = VdpDealerDetailLayoutBinding.bind(vdpDealerDetailLayout);

      id = R.id.vehicleYearMakeModel;
      TextView vehicleYearMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleYearMakeModel == null) {
        break missingId;
      }

      // The two vhr_cta ids use underscores, while vhrSection does not.
      id = R.id.vhr_cta_button;
      LinearLayout vhrCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (vhrCtaButton == null) {
        break missingId;
      }

      id = R.id.vhr_cta_button_text;
      TextView vhrCtaButtonText = ViewBindings.findChildViewById(rootView, id);
      if (vhrCtaButtonText == null) {
        break missingId;
      }

      id = R.id.vhrSection;
      LinearLayout vhrSection = ViewBindings.findChildViewById(rootView, id);
      if (vhrSection == null) {
        break missingId;
      }

      // These three ids mix a camel-case prefix with underscores, as in vinReport_badge, while
      // their fields are fully camel case.
      id = R.id.vinReport_badge;
      TextView vinReportBadge = ViewBindings.findChildViewById(rootView, id);
      if (vinReportBadge == null) {
        break missingId;
      }

      id = R.id.vinReport_badge_wrapper;
      LinearLayout vinReportBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vinReportBadgeWrapper == null) {
        break missingId;
      }

      id = R.id.vinReport_info_icon;
      ImageView vinReportInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vinReportInfoIcon == null) {
        break missingId;
      }

      // Both nested bindings are passed in place of their views. The LinearLayout cast runs only
      // after every lookup has succeeded, so a root of another type raises a ClassCastException
      // here.
      return new ContentVehicleDetailBinding((LinearLayout) rootView, applyForFinancingSection,
          buttonSpinner, confirmAvailabilityButton, daysListedText, dealDesignationBadge, dealerInfoLayout, dealerName,
          descriptionLayout, descriptionSection, distance, binding_estimatePaymentForm,
          estimatePaymentLayout, floorplanImageView, floorplanView, highlightSection,
          inspectionReportButton, inspectionReportWrapper, learnMoreLink, leaseAmount, leaseData,
          leaseDetails, linkoutIcon, location, loginFromContactSellerView, moreAdsFromDealer,
          moreFromDealerLayout, msrpText, popStatsSavedText, popStatsSeenText,
          popularityStatsBottomDivider, popularityStatsContainer, popularityStatsLoadingView,
          purchasedBadge, purchasedBadgeText, rentalCardDaily, rentalCardMonthly, rentalCardWeekly,
          rentalData, rentalLabelDaily, rentalLabelMonthly, rentalLabelWeekly, rentalNote,
          rentalPriceDaily, rentalPriceMonthly, rentalPriceWeekly, rentalRatesRow,
          reportListingFrame, reportListingIcon, reportListingText, showMoreDescription,
          showMoreDetails, similarListings, similarListingsLayout, specsDivider, specsGrid,
          tagLineIcon, tagLineText, taglineContainer, ushipLink, binding_vdpDealerDetailLayout,
          vehicleYearMakeModel, vhrCtaButton, vhrCtaButtonText, vhrSection, vinReportBadge, vinReportBadgeWrapper, vinReportInfoIcon);
    }
    // Example: if vinReport_info_icon is the only missing view, every other lookup succeeds first.
    // id then still holds R.id.vinReport_info_icon, and the message uses that underscore spelling
    // from the resources, not the field name vinReportInfoIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
