/*
 * Static helpers for listing cards and vehicle detail screens, all fed by screen metrics, listing
 * data and views that callers pass in. The class holds no mutable state of its own; every method
 * works only on its arguments and the shared resource helper. The deal-bubble and deal-tracking
 * methods pick a local or nationwide designation by the same rule, so a change to that rule must
 * be made in both. The sizing methods turn screen pixels into dp, apply a 4:3 photo ratio and
 * convert back to pixels for layout params. Other helpers fade two images in turn while a view
 * stays on screen, show badges and loyalty icons by exact string match, and build photo URLs with
 * a 1-based display order.
 */
package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterValue;
import com.OBRERIO.traderonline.data.model.Photo;
import com.OBRERIO.traderonline.data.model.RemoteVehicleModel;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.ComponentSrpBadgesBinding;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewBinder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Utility methods for ads. */
public class AdUtils {

  /**
   * Matched exactly, case and spacing included, by getLoyaltyIconImage; any other text gets no
   * icon.
   */
  private static final String LOYALTY_ICON_TEXT_5_YEARS = "5 - 9 Years";
  private static final String LOYALTY_ICON_TEXT_10_YEARS = "10 - 14 Years";
  private static final String LOYALTY_ICON_TEXT_15_YEARS = "15 + Years";
  /**
   * Display labels matched exactly in enableBadgeDisplay. They differ from the API badge codes
   * below, which showBadgeHighlights uses instead.
   */
  private static final String BADGE_NEWLY_LISTED = "Newly listed";
  private static final String BADGE_HISTORY_REPORT = "History report";
  private static final String BADGE_NEGOTIATE = "Willing to negotiate";
  private static final String BADGE_PRICE_REDUCED = "Price reduced";

  // Supported layout styles
  public static final String LAYOUT_STYLE_SAVED = "saved";
  /**
   * In setListingCardThumbnailDimensions only saved and search change the width divisor to 2.6;
   * horizontal or any other style keeps the default 1.4.
   */
  public static final String LAYOUT_STYLE_HORIZONTAL = "horizontal";
  public static final String LAYOUT_STYLE_SEARCH = "search";
  public static final String POS_PHOTO = "galleryphoto";
  public static final String POS_LAUNCHSCREEN = "center";
  public static final String POS_PAYMENT_CALC = "incontent1";
  public static final String KEY_APP = "app";
  public static final String VAL_APP = "android";
  public static final String KEY_MAKE = "make";
  public static final String KEY_MODEL = "model";
  public static final String KEY_TYPE = "type";
  public static final String KEY_ZIP = "zip";
  public static final String KEY_DEALER_ID = "dealer_id";
  public static final String KEY_CATEGORY = "category";
  public static final String KEY_YEAR = "year";
  public static final String KEY_PRICE = "price";
  public static final String KEY_SELLER_TYPE = "seller_type";
  public static final String KEY_STATE = "state";
  public static final String KEY_POS = "pos";
  public static final String SELLER_DEALER = "dealer";
  public static final String SELLER_PRIVATE = "privateseller";

  public static final String AD_POS_INCONTENT_TWO = "incontent2";
  public static final String AD_POS_INCONTENT_ONE = "incontent1";

  /**
   * Badge codes as sent by the API, matched exactly in showBadgeHighlights. Codes not listed here
   * are skipped there.
   */
  private static final String API_BADGE_TEXT_NEWLY_LISTED = "newly_listed";
  private static final String API_BADGE_TEXT_PRICE_REDUCED = "price_reduced";
  private static final String API_BADGE_TEXT_HISTORY_REPORT = "history_report";
  private static final String API_BADGE_TEXT_WILLING_TO_NEGOTIATE = "willing_to_negotiate";
  /**
   * Approximates 4/3; a width divided by it gives the matching height, e.g. 300dp wide gives about
   * 225.6dp high.
   */
  public static final Double ASPECT_RATIO_4_3 = 1.33;

  /** Default ad listener; it only calls through to the base listener. */
  public static AdListener defaultAdListener(String pos) {
    return new AdListener() {
      @Override
      public void onAdClosed() {
        super.onAdClosed();
      }

      @Override
      public void onAdFailedToLoad(LoadAdError errorCode) {
        super.onAdFailedToLoad(errorCode);
      }

      @Override
      public void onAdOpened() {
        super.onAdOpened();
      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
      }
    };
  }

  /** Strip spaces from model names. */
  public static String removeSpacesAndMerge(ArrayList<? extends FilterValue> modelList) {
    // Each name goes through StringUtils.removeSpaces, is lowercased and appended in list order;
    // an empty list returns an empty string.
    StringBuilder models = new StringBuilder();
    for (int i = 0; i < modelList.size(); i++) {
      models.append(StringUtils.removeSpaces(modelList.get(i).getName()).toLowerCase());
      // The separator goes after every item but the last, e.g. for three names it is added after
      // indexes 0 and 1 only.
      if (i < modelList.size() - 1) {
        models.append(", ");
      }
    }
    return models.toString();
  }

  /**
   * Starts a self-reposting check that swaps which of the two images is shown about every four
   * seconds while the view stays visible, and ends the loop for good once it is not.
   */
  public static void rotateImages(View view, final ImageView imageView1, final ImageView imageView2) {

    // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
    // that has one, normally the main thread.
    final Handler handler = new Handler();
    handler.post(
        new Runnable() {
          // Belongs to this runnable instance and records which image is showing: false means
          // imageView1 fades out and imageView2 fades in on the next swap.
          private boolean mOddSeconds;

          public void run() {
            if (AdUtils.isVisible(view)) {
              Calendar calendar = Calendar.getInstance();
              int seconds = calendar.get(Calendar.SECOND);
              int milliSeconds = calendar.get(Calendar.MILLISECOND);

              // We want to rotate every four seconds, as long as we are within the last 250ms
              // of a second divisible by four.
              if (seconds % 4 == 0 && (1000 - milliSeconds <= 250)) {
                if (!mOddSeconds) {
                  fadeOut(imageView1);
                  fadeIn(imageView2);
                } else {
                  fadeOut(imageView2);
                  fadeIn(imageView1);
                }
                mOddSeconds = !mOddSeconds;
                // After a swap the next check lands four seconds later, near the same millisecond
                // of the next multiple-of-four second, so the window is usually hit again.
                handler.postDelayed(this, 4000);
              } else {
                // Polling every 200ms, less than the 250ms window, means at least one check should
                // fall inside each qualifying window.
                handler.postDelayed(this, 200);
              }
            } else {
              // Since the runnable is not reposted, the rotation stops permanently; rotateImages
              // must be called again to restart it.
              handler.removeCallbacks(this);
            }
          }
        });
  }

  public static void fadeOut(final ImageView image) {
    // Fades from full to zero alpha over 400ms. The view is set to GONE only when the animation
    // ends, so it keeps its space and stays visible while fading.
    Animation fadeOut = new AlphaAnimation(1, 0);
    fadeOut.setDuration(400);
    fadeOut.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {}

          @Override
          public void onAnimationEnd(Animation animation) {
            image.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {}
        });
    image.startAnimation(fadeOut);
  }

  public static void fadeIn(final ImageView image) {
    // Visibility is set to VISIBLE at animation start, so an image left GONE by fadeOut reappears
    // and fades in from transparent.
    Animation fadeIn = new AlphaAnimation(0, 1);
    fadeIn.setDuration(400);
    fadeIn.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            image.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {}

          @Override
          public void onAnimationRepeat(Animation animation) {}
        });
    image.startAnimation(fadeIn);
  }

  /**
   * Returns true only when the view is non-null, shown (it and its ancestors visible) and its
   * global visible rect overlaps the full screen rect.
   */
  public static boolean isVisible(final View view) {
    if (view == null) {
      return false;
    }
    if (!view.isShown()) {
      return false;
    }
    final Rect actualPosition = new Rect();
    view.getGlobalVisibleRect(actualPosition);
    final Context context = view.getContext();
    final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    final int screenHeight = displayMetrics.heightPixels;
    final int screenWidth = displayMetrics.widthPixels;
    final Rect screen = new Rect(0, 0, screenWidth, screenHeight);
    // Rect.intersect is true only for a non-empty overlap, e.g. a rect from y 2000 to 2300 on a
    // 1920-pixel-high screen gives false.
    return actualPosition.intersect(screen);
  }

  // Loop through deal designations to find local and nationwide deals.  Returns true if one of the
  // deals is shown on the view.
  public static boolean setDealDesignationBubble(
      List<RemoteVehicleModel.DealDesignation> dealDesignationsList, TextView dealDesignationBubble,
      Double distance) {

    // The list must be non-null. A radius of "-1" marks a nationwide deal and any other radius a
    // local one; with several of one kind, the last in the list wins.
    boolean showDealBubble = false;
    RemoteVehicleModel.DealDesignation nationwideDeal = null;
    RemoteVehicleModel.DealDesignation localDeal = null;
    for (RemoteVehicleModel.DealDesignation dd : dealDesignationsList) {
      if (dd.getRadius().equals("-1")) {
        // Nationwide
        nationwideDeal = dd;
      } else {
        // Local deals are 300 miles from searcher
        localDeal = dd;
      }
    }
    String designation = "";
    // Local wins only when distance is known and at most 300, e.g. 150 with both kinds gives
    // local, while 450 or null gives nationwide. With neither kind, the empty designation falls to
    // default and nothing is shown.
    if ((distance != null) && (distance <= 300) && (localDeal != null)) {
      designation = localDeal.getDesignation();
    } else if (nationwideDeal != null) {
      designation = nationwideDeal.getDesignation();
    }
    String background = "";
    String textColor = "";
    // Designations must match these texts exactly; any other value leaves the view untouched and
    // returns false.
    switch (designation) {
      case "Great Deal":
        showDealBubble = true;
        background = "deal_great";
        textColor = "white";
        break;
      case "Good Deal":
        showDealBubble = true;
        background = "deal_good";
        textColor = "black";
        break;
      case "Fair Deal":
        showDealBubble = true;
        background = "deal_fair";
        textColor = "black";
        break;
      default:
    }
    // With a null view the method still returns true for a recognized designation, so callers can
    // use it just as a check.
    if (showDealBubble && dealDesignationBubble != null) {
      if (textColor.equals("white")) {
        dealDesignationBubble.setTextColor(Color.WHITE);
      } else {
        dealDesignationBubble.setTextColor(Color.BLACK);
      }
      Drawable drawable = dealDesignationBubble.getBackground();
      // Looks up the color resource by the name chosen above at runtime, so the deal_great,
      // deal_good and deal_fair colors must exist with these exact names.
      int background2 =
          ResUtil.getInstance()
              .getIdentifier(background, "color", ResUtil.getInstance().getPackageName());
      int color = ResUtil.getInstance().getColor(background2);
      // SRC_ATOP tints the bubble's existing background drawable and keeps its shape, so the view
      // must already have a background.
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      dealDesignationBubble.setText(designation);
    }
    return showDealBubble;
  }

  // Get map of local/nationwide deal designations.
  public static Map<String, String> getDealDesignationTrackingInfo(
      List<RemoteVehicleModel.DealDesignation> dealDesignationsList, Double distance) {

    // Uses the same local and nationwide rule as setDealDesignationBubble, so the two must stay in
    // step. With no match the map is empty; otherwise it holds both dealtype and dealradius.
    Map<String, String> info = new HashMap<>();
    RemoteVehicleModel.DealDesignation nationwideDeal = null;
    RemoteVehicleModel.DealDesignation localDeal = null;
    for (RemoteVehicleModel.DealDesignation dd : dealDesignationsList) {
      if (dd.getRadius().equals("-1")) {
        // Nationwide
        nationwideDeal = dd;
      } else {
        // Local
        localDeal = dd;
      }
    }
    // If local determined by distance and deal
    if ((distance != null) && (distance <= 300) && (localDeal != null)) {
      info.put("dealtype", localDeal.getDesignation());
      info.put("dealradius", "Local");
    } else if (nationwideDeal != null) {
      info.put("dealtype", nationwideDeal.getDesignation());
      info.put("dealradius", "Nationwide");
    }
    return info;
  }

    /**
     * Builds the media URL for the specified listing photo file.
     *
     * @param listingPhoto listing photo file to get URL
     */
    public static String getListingPhotoUrl(String listingPhoto) {
        // The result is base URL plus file name plus extension; in the dev environment the dev
        // base URL replaces the default one.
        String photoMediaUrl = ResUtil.getInstance().getString(R.string.photo_media_url);
        if (BuildConfigUtils.isDevEnvironment()) {
            photoMediaUrl = ResUtil.getInstance().getString(R.string.dev_photo_media_url);
        }
        return photoMediaUrl
                + listingPhoto
                + ResUtil.getInstance().getString(R.string.photo_media_file_extension);
    }

  // Determine height and width of image top for ListingCard (based on screen size
  // and 4:3 photo aspect ratio).
  public static void setListingCardThumbnailDimensions(
      Context context, View v, String layoutStyle) {

    // Get screen size in dp
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Example: 1080x1920 pixels at density 2.625 gives about 411.4x731.4dp, and the smaller side,
    // 411.4, is used. The saved style (divisor 2.6) gives 158.2dp, which becomes 415 by 312
    // pixels; horizontal (1.4) gives 293.9dp, which becomes 771 by 580 pixels.
    int width = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;
    float screenWidthDensityIndependent = (float) width / displayMetrics.density;
    float screenHeightDensityIndependent = (float) height / displayMetrics.density;
    float screenSize =
        Math.min(screenWidthDensityIndependent, screenHeightDensityIndependent);
    // Saved and search layouts use a narrower card than the other layouts.
    double cardWidthRatio = 1.4;
    // layoutStyle must be non-null, because equals is called on it.
    if (layoutStyle.equals(AdUtils.LAYOUT_STYLE_SAVED)
        || layoutStyle.equals(AdUtils.LAYOUT_STYLE_SEARCH)) {
      cardWidthRatio = 2.6;
    }
    float density = context.getResources().getDisplayMetrics().density;
    double listingCardWidth = screenSize / cardWidthRatio;
    // Constrain to the 4:3 aspect ratio
    double listingCardHeight = listingCardWidth / ASPECT_RATIO_4_3;
    // Set card size
    v.getLayoutParams().width = (int) (listingCardWidth * density);
    v.getLayoutParams().height = (int) (listingCardHeight * density);
  }

  // Sets the detail image frame to full width and a height based on the 4:3 photo ratio.
  public static void setDetailImageFrameHeight(Context context, FrameLayout detailImageFrame) {
    // Example: 411.4dp wide divided by 1.33 is 309.3dp; adding 35 gives 344.3dp, which at density
    // 2.625 becomes 903 pixels high.
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int width = displayMetrics.widthPixels;
    float screenWidthDensityIndependent = (float) width / displayMetrics.density;
    // Add 35dp on top of the photo height.
    double imageHeight =
        (screenWidthDensityIndependent / ASPECT_RATIO_4_3) + 35;
    float density = context.getResources().getDisplayMetrics().density;
    ViewGroup.LayoutParams lp = detailImageFrame.getLayoutParams();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = (int)(imageHeight * density);
    detailImageFrame.setLayoutParams(lp);
  }

  public static void setDetailImageDimensions(Context context, ImageView detailImage) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int width = displayMetrics.widthPixels;
    float screenWidthDensityIndependent = (float) width / displayMetrics.density;
    // Example: 90% of 411.4dp is 370.3dp wide and 278.4dp high, which at density 2.625 becomes 972
    // by 730 pixels.
    double listingImageWidth = screenWidthDensityIndependent * .90;
    // Constrain to the 4:3 aspect ratio
    double listingImageHeight = listingImageWidth / ASPECT_RATIO_4_3;
    float density = context.getResources().getDisplayMetrics().density;
    ViewGroup.LayoutParams lp =
        new ViewGroup.LayoutParams(
            (int)(listingImageWidth * density), (int)(listingImageHeight * density));
    // The new plain ViewGroup.LayoutParams replaces the existing ones, so margins or other
    // parent-specific settings on the image are not kept.
    detailImage.setLayoutParams(lp);
  }

  // Show link on VDP listing truncated title.
  public static void showOverflowLink(final TextView listingTitle, final TextView link) {
    // The listener checks only the last laid-out line for ellipsis. It stays registered until the
    // title has a layout with at least one line, then removes itself after that single check. The
    // link is only ever made visible here, never hidden.
    listingTitle
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                final Layout layout = listingTitle.getLayout();
                if (layout != null) {
                  int lines = layout.getLineCount();
                  if (lines > 0) {
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                      link.setVisibility(View.VISIBLE);
                      // After the view has been laid out a "global" layout listener should be
                      // removed in order to avoid calling onGlobalLayout multiple times
                      ViewTreeObserver listingTitleViewObserver =
                          listingTitle.getViewTreeObserver();
                      // removeOnGlobalLayoutListener throws on a dead observer, so the observer is
                      // fetched again and checked before removing.
                      if (listingTitleViewObserver.isAlive()) {
                        listingTitleViewObserver.removeOnGlobalLayoutListener(this);
                      }
                    } else {
                      ViewTreeObserver listingTitleViewObserver =
                          listingTitle.getViewTreeObserver();
                      if (listingTitleViewObserver.isAlive()) {
                        listingTitleViewObserver.removeOnGlobalLayoutListener(this);
                      }
                    }
                  }
                }
              }
            });
  }

  /**
   * Unknown labels do nothing; a null label throws, since a switch on a null String fails.
   */
  public static void enableBadgeDisplay(String badge, ComponentSrpBadgesBinding badgePanel) {
    switch (badge) {
      case BADGE_NEWLY_LISTED:
        showBadge(badgePanel.newlyListedBadgeWrapper);
        break;
      case BADGE_HISTORY_REPORT:
        showBadge(badgePanel.historyReportBadgeWrapper);
        break;
      case BADGE_NEGOTIATE:
        showBadge(badgePanel.willingToNegotiateBadgeWrapper);
        break;
      case BADGE_PRICE_REDUCED:
        showBadge(badgePanel.priceReducedBadgeWrapper);
        break;
      default:
    }
  }

  private static void showBadge(CardView badge) {
    badge.setVisibility(View.VISIBLE);
  }

  public static void hideBadge(CardView badge) {
    badge.setVisibility(View.GONE);
  }

  /**
   * Returns a drawable resource id, or null for unrecognized text, so callers must check for null
   * before unboxing to int.
   */
  public static Integer getLoyaltyIconImage(String loyaltyIconText) {
    switch (loyaltyIconText) {
      case LOYALTY_ICON_TEXT_5_YEARS:
        {
          return R.drawable.loyalty_icon_5_year;
        }
      case LOYALTY_ICON_TEXT_10_YEARS:
        {
          return R.drawable.loyalty_icon_10_year;
        }
      case LOYALTY_ICON_TEXT_15_YEARS:
        {
          return R.drawable.loyalty_icon_15_year;
        }
      default:
        break;
    }
    return null;
  }

  /**
   * Inflates one highlight row per badge and adds it only for the four known API codes. The
   * wrapper is made visible when a known code was seen, and it is never hidden here, so its
   * starting visibility is up to the caller.
   */
  public static void showBadgeHighlights(Context context, List<String> badges, LinearLayout badgeHighlightsWrapper,
          VehicleModel vehicle, VehicleDetailsViewBinder viewBinder) {
    boolean show = false;
    for (String badge : badges) {
      // An exception while building one badge skips only that badge; the loop goes on with the
      // rest.
      try {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout badgeInfoWrapper = (LinearLayout) inflater.inflate(R.layout.component_highlighted_badge, null);
        CardView imageWrapper = badgeInfoWrapper.findViewById(R.id.imageWrapper);
        ImageView badgeImage = badgeInfoWrapper.findViewById(R.id.badgeImage);
        TextView badgeTitle = badgeInfoWrapper.findViewById(R.id.badgeTitle);
        TextView badgeDescription = badgeInfoWrapper.findViewById(R.id.badgeDescription);

        switch (badge) {
            case API_BADGE_TEXT_NEWLY_LISTED:
                show = true;
                imageWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.newly_listed_highlight));
                badgeImage.setImageResource(R.drawable.icon_acute_24);
                badgeTitle.setText(context.getString(R.string.vdp_badge_highlight_newly_listed_title));
                badgeDescription.setText(context.getString(R.string.vdp_badge_highlight_newly_listed_description));
                badgeHighlightsWrapper.addView(badgeInfoWrapper);
                break;
            case API_BADGE_TEXT_PRICE_REDUCED:
                show = true;
                imageWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.price_reduced_highlight));
                badgeImage.setImageResource(R.drawable.icon_trending_down_24);
                badgeTitle.setText(context.getString(R.string.vdp_badge_highlight_price_reduced_title));
                // The price drop amount fills the format argument in the description string
                // resource.
                String descText = context.getString(R.string.vdp_badge_highlight_price_reduced_description, vehicle.getPriceDropAmount());
                badgeDescription.setText(descText);
                badgeHighlightsWrapper.addView(badgeInfoWrapper);
                break;
            case API_BADGE_TEXT_WILLING_TO_NEGOTIATE:
                show = true;
                imageWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.willing_to_negotiate_highlight));
                badgeImage.setImageResource(R.drawable.icon_handshake_24);
                badgeTitle.setText(context.getString(R.string.vdp_badge_highlight_willing_to_negotiate_title));
                // Tapping the clickable part of the description calls onMakeAnOfferClicked with
                // this vehicle; the lambda returns null to fit the callback's return type.
                SpannableUtils.setClickableSpan(badgeDescription,
                        context.getString(R.string.vdp_badge_highlight_willing_to_negotiate_description),
                        context.getString(R.string.vdp_badge_highlight_willing_to_negotiate_clickable_section),
                        true,
                        true, () -> {
                            viewBinder.onMakeAnOfferClicked(vehicle);
                            return null;
                        });
                badgeHighlightsWrapper.addView(badgeInfoWrapper);
                break;
            case API_BADGE_TEXT_HISTORY_REPORT:
                show = true;
                imageWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.history_report_highlight));
                badgeImage.setImageResource(R.drawable.icon_verified_user_24);
                badgeTitle.setText(context.getString(R.string.vdp_badge_highlight_history_report_title));
                SpannableUtils.setClickableSpan(badgeDescription,
                        context.getString(R.string.vdp_badge_highlight_history_report_description),
                        context.getString(R.string.vdp_badge_highlight_history_report_clickable_section),
                        true, true, () -> {
                            viewBinder.openVhrRequestDialog(vehicle);
                            return null;
                        });
                badgeHighlightsWrapper.addView(badgeInfoWrapper);
                break;
        }

      } catch (Exception exception) {
        // Skip badges that fail to render
      }
    }
    if (show) {
      badgeHighlightsWrapper.setVisibility(View.VISIBLE);
    }
  }

  /**
   * @param make Make of the vehicle. Passing null makes an empty string the default value
   * @param model Model of the vehicle. Passing null makes an empty string the default value
   * @param year Year of the vehicle. Passing a value less than or equal to zero removes the year
   *     from the final String
   * @return The resulting year/make/model String
   */
  public static String getYearMakeModel(String make, String model, int year) {
    // Examples: null make, model "X" and year 0 gives "X"; year 2015, make "A" and null model
    // gives "2015 A". Only the ends are trimmed, so an empty make between year and model leaves a
    // double space inside.
    if (make == null) make = "";
    if (model == null) model = "";
    return year > 0
        ? String.format(Locale.US, "%d %s %s", year, make, model).trim()
        : String.format(Locale.US, "%s %s", make, model).trim();
  }

  /**
   * @param listingPhotos list of listing photo names
   * @return list of listing photos with their URLs and display order.
   */
  public static List<Photo> getPhotos(List<String> listingPhotos) {
    List<Photo> photos = new ArrayList<>();
    // Display order starts at 1 and follows the input order; an empty list returns an empty list.
    int photoCount = 1;
    for (String fileName : listingPhotos) {
      Photo photo = new Photo();
      photo.setUrl(getListingPhotoUrl(fileName));
      photo.setDisplayOrder(photoCount);
      photos.add(photo);
      photoCount++;
    }
    return photos;
  }

}
