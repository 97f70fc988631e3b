/*
 * Binds one dealer search result to a card showing the dealer's logo, name, location with optional
 * distance, vehicle count and a save toggle. bind sizes the image frame from the screen width and
 * picks the vehicle count for the parent search's class. It also sends a card click either to the
 * parent listener or to the dealer detail screen. Saved state is read and changed through a static
 * SavedDealersRepo and a static CompositeDisposable that all holders share and that each bind or
 * tap replaces. Repo calls run on the io scheduler and deliver on the main thread, where the icon
 * and a confirmation dialog are updated; errors are dropped.
 */
package com.OBRERIO.traderonline.ui.dealersearch.adapter.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSAnalytics;
import com.OBRERIO.traderonline.data.analytics.events.CustomEvent;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealersDataSource;
import com.OBRERIO.traderonline.databinding.DealerSearchCardItemBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity;
import com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels.DealerSearchResultModel;
import com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels.DealerSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.util.AdUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.DealerHelper;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

public class CardDealerSearchViewHolder extends AbstractViewHolder<DealerSearchViewModel> {

    /**
     * Layout resource inflated for this card type.
     */
    public static final int LAYOUT = R.layout.dealer_search_card_item;

    /**
     * Shared by every holder and rebuilt on every bind from the app's Realm configuration; the
     * static helpers below read it.
     */
    private static SavedDealersRepo savedDealersRepo;


    private Context context;
    private final DealerSearchCardItemBinding holderBinding;
    private final CardRegularSearchViewHolder.OnListingClickedListener parentListener;
    /**
     * Shared by every holder; adjustInitialSaveIcon and saveRemoveListing each replace it with a
     * new instance.
     */
    private static CompositeDisposable compositeDisposable;

    public CardDealerSearchViewHolder(DealerSearchCardItemBinding dealerSearchCardItemBinding, CardRegularSearchViewHolder.OnListingClickedListener listener) {
        super(dealerSearchCardItemBinding.getRoot());
        this.holderBinding = dealerSearchCardItemBinding;
        this.parentListener = listener;
    }

    @Override
    public void bind(final DealerSearchViewModel model) {
        // Refreshed on each bind, because a holder can be bound again after reuse.
        this.context = holderBinding.getRoot().getContext();
        final Resources resources = holderBinding.getRoot().getContext().getResources();

        // set the card width
        AdUtils.setListingCardThumbnailDimensions(context, holderBinding.imageFrame, "horizontal");

        //Create our saved dealers list
        RealmConfiguration configuration = TraderApp.get(TraderApp.get(context)).getRealmConfiguration();
        savedDealersRepo = new SavedDealersRepo(
                new LocalSavedDealersDataSource(configuration)
        );

        // bind the dealer object to the holder.
        DealerModel dealer = model.getSearchResultModel().getDealerObject();

        // The click captures this bind's model, so a reused card opens the dealer it currently
        // shows.
        holderBinding.getRoot().setOnClickListener(view -> onSearchResultClicked(model.getSearchResultModel()));

        // initialize based on device's DPI, and calculate screen width.
        float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The margin offset resource is in dp and is scaled to pixels by density. For example, a
        // 1080 px display width, an offset of 32 and density 3 give 1080 - 96 = 984 px wide and
        // round(984 * 0.75) = 738 px high.
        screenWidth = screenWidth - (resources.getInteger(R.integer.search_results_screen_margin_offset) * density);
        // round this MEASUREMENT based on 4:3 aspect ratio
        int imageHeight = (int) Math.round(screenWidth * 0.75);
        DWSLog.v("DBG", "dmWidth: " + screenWidth);
        DWSLog.v("DBG", "imageHeight: " + imageHeight);

        ViewGroup.LayoutParams params = holderBinding.imageFrame.getLayoutParams();
        params.width = (int) screenWidth;
        params.height = imageHeight;
        // requestLayout is needed because the existing params object was changed in place.
        holderBinding.imageFrame.requestLayout();

        // try to load dealer logo, or load a base image
        if (dealer.getLogoUrl() != null) {
            ImageLoader.with(context).load(holderBinding.thumbnail, dealer.getLogoUrl());
        } else {
            holderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
        }

        // Bind values to the textviews
        holderBinding.dealershipName.setText(dealer.getName());

        // get the city and state, add and mile calculation if available
        String addressAndDistance = (dealer.getCity() + ", " + dealer.getState());

        // Any exception from the distance lookup is swallowed, leaving just city and state; a null
        // result likewise adds nothing.
        try {
            String formattedMiles = NumberUtils.getFormattedMilesAway(dealer.getLatitude(), dealer.getLongitude());
            if (formattedMiles != null) {
                addressAndDistance += (" \u2022 " + formattedMiles + " miles away");
            }
        } catch (Exception e) {

        }

        // Set bound values
        holderBinding.addressAndDistance.setText(addressAndDistance);

        // set vehicles available
        String vehiclePlural = ResUtil.getInstance().getString(R.string.vehicle_plural);

        // check to see if the search result model was launched with a class param
        DealerSearchQuery searchParentDealerQuery = model.getSearchResultModel().getParentSearch();
        // With no parent search, classId is null; the cast assumes the classId param is a String.
        String classId = (searchParentDealerQuery != null) ? (String) searchParentDealerQuery.getParams().get("classId") : null;

        // get adCount using the dealer's per-class ad counts
        int activeAdCount = DealerHelper.calculateActiveAdCount(dealer.getAdClassCount(), classId);

        // A zero per-class count, whatever its cause, falls back to the dealer's total active ads.
        if (activeAdCount == 0) {
            // set adCount using default
            activeAdCount = dealer.getActiveAdCount();
        }

        String activeAdCountString = activeAdCount + " " + vehiclePlural + " available";

        holderBinding.dealerListings.setText(activeAdCountString);

        adjustInitialSaveIcon(dealer, holderBinding);

        holderBinding.savedListingIcon.setOnClickListener(view -> {
            saveRemoveListing(dealer, holderBinding );
        });

    }

    /**
     * Tracks a "Dealer info" event with the dealer id and whether the current user is logged in,
     * then navigates.
     */
    private void onSearchResultClicked(DealerSearchResultModel result) {
        DWSAnalytics.getInstance().trackEvent(
                new CustomEvent("Dealer info")
                        .addAttribute("dealer_id", String.valueOf(result.getDealerObject().getId()))
                        .addAttribute("logged_in", Boolean.toString(MyTraderUser.getCurrentUser().isLoggedIn())));
        // With a parent listener, the click is delegated and no activity is started here.
        if (parentListener != null) {
            parentListener.onDealerItemClick(result);
        } else {

            // The card's context must be an Activity, or this cast throws.
            Activity activity = (Activity) holderBinding.getRoot().getContext();

            //Launch the dealer detail activity
            holderBinding.getRoot().getContext().startActivity(DealerDetailActivity.getLaunchIntent(
                    holderBinding.getRoot().getContext(),
                    result.getDealerObject()
            ));

            //Animate the activity
            activity.overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
        }
    }

    private static void adjustInitialSaveIcon(DealerModel dealer, DealerSearchCardItemBinding holderBinding) {
        compositeDisposable = new CompositeDisposable();
        // The tag marks which dealer this view currently shows. The result below is applied only
        // if the tag is still the same dealer object, so a late answer for a reused card leaves
        // its icon alone.
        holderBinding.savedListingIcon.setTag(dealer);
        // isSaved is queried off the main thread and answered on it; errors leave the icon as it
        // was.
        Disposable disposable = savedDealersRepo.isSaved(dealer.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealerSaved -> { if (holderBinding.savedListingIcon.getTag() == dealer) showListingSaved(holderBinding, dealerSaved); },
                        e -> {
                        });

        compositeDisposable.add(disposable);
    }

    private static void saveRemoveListing(DealerModel dealer, DealerSearchCardItemBinding holderBinding) {
        compositeDisposable = new CompositeDisposable();

        // The saved state is read again at tap time, and the tap toggles it: saved dealers are
        // deleted, others are saved.
        Disposable disposable = savedDealersRepo.isSaved(dealer.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealerSaved -> {
                            if (dealerSaved) {
                                removeDealerFromFavorites(dealer, holderBinding);
                            } else {
                                saveDealerToFavorites(dealer, holderBinding);
                            }
                        },
                        e -> {

                        });

        compositeDisposable.add(disposable);
    }

    /**
     * Solid favorite icon when saved, outline icon otherwise.
     */
    private static void showListingSaved(DealerSearchCardItemBinding holderBinding, boolean dealerSaved) {
        ImageView savedListingIcon =  holderBinding.savedListingIcon;
        if (dealerSaved) {
            savedListingIcon.setImageResource(R.drawable.icon_favorite_solid_24);
        } else {
            savedListingIcon.setImageResource(R.drawable.icon_favorite_24);
        }
    }

    /**
     * Called from saveRemoveListing only after isSaved reported false.
     */
    private static void saveDealerToFavorites(DealerModel dealer, DealerSearchCardItemBinding holderBinding) {
        Disposable disposable = savedDealersRepo.saveDealer(dealer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        realmSavedDealer -> {
                            // The icon and the "Dealer saved" dialog change only after the repo
                            // reports success; a failed save changes nothing on screen.
                            showListingSaved(holderBinding, true);
                            new CustomAlertDialog(holderBinding.getRoot().getContext(), "success", null, "Dealer saved");
                        },
                        e -> {
                        }
                );
        // Added to whichever shared CompositeDisposable is current when the save completes its
        // subscription.
        compositeDisposable.add(disposable);
    }

    /**
     * Called from saveRemoveListing only after isSaved reported true.
     */
    private static void removeDealerFromFavorites(DealerModel dealer, DealerSearchCardItemBinding holderBinding){
        Disposable disposable = savedDealersRepo.deleteDealer(dealer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        itemDeleted -> {
                            // On a successful delete the icon turns to the outline and a "Dealer
                            // unsaved" dialog shows; failures leave the icon unchanged.
                            showListingSaved(holderBinding, false);
                            new CustomAlertDialog(holderBinding.getRoot().getContext(), "success", null, "Dealer unsaved");
                        },
                        e -> {
                        }
                );
    }
}
