/*
 * Shows dealers as horizontal cards with a logo, location, distance, inventory count and a
 * favourite toggle backed by SavedDealersRepo over the app's Realm configuration. The repo and the
 * CompositeDisposable are static, so all adapter instances and holders share them. bind reads the
 * saved state on the io scheduler and applies it on the main thread. A click re-reads that state
 * and then saves or deletes the dealer.
 */
package com.OBRERIO.traderonline.ui.components.horizontal_dealers_section;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealersDataSource;
import com.OBRERIO.traderonline.databinding.DealerSearchCardItemBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.AdUtils;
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

public class HorizontalDealersAdapter extends ArrayRecyclerAdapter<HorizontalDealersAdapter.ViewHolder, DealerModel> {
    /**
     * Reassigned in every onCreateViewHolder call, so all holders use the most recently created
     * repo. It is null until the first holder is created.
     */
    private static SavedDealersRepo savedDealersRepo;
    /**
     * adjustInitialSaveIcon and saveRemoveListing each replace this with a new container, and the
     * save and delete calls add to whichever container is current.
     */
    private static CompositeDisposable compositeDisposable;

    @Override
    public HorizontalDealersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RealmConfiguration realmConfiguration = TraderApp.get(TraderApp.get(parent.getContext())).getRealmConfiguration();
        savedDealersRepo = new SavedDealersRepo(new LocalSavedDealersDataSource(realmConfiguration));

        DealerSearchCardItemBinding view = DealerSearchCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HorizontalDealersAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalDealersAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final DealerSearchCardItemBinding holderBinding;

        public ViewHolder(DealerSearchCardItemBinding holderBinding){
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }

        public void bind(DealerModel data){
            AdUtils.setListingCardThumbnailDimensions(holderBinding.getRoot().getContext(), holderBinding.imageFrame, "horizontal");
            float deviceDensity = Resources.getSystem().getDisplayMetrics().density;
            // The text area height is fixed at 100 dp, converted to pixels with the system display
            // density. At density 2.75 this is (int) 275.0 = 275 px.
            holderBinding.textBody.getLayoutParams().height = (int) (deviceDensity * 100);
            holderBinding.textBody.requestLayout();
            holderBinding.dealershipName.setMaxLines(2);
            holderBinding.addressAndDistance.setMaxLines(2);
            if (data.getLogoUrl() != null) {
                ImageLoader.with(holderBinding.getRoot().getContext()).load(holderBinding.thumbnail, data.getLogoUrl());
            } else {
                holderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
            }
            holderBinding.dealershipName.setText(data.getName());
            // This gives, for example, "Austin, TX • 12 miles away". If the distance is null or
            // its calculation throws, only the city and state are shown.
            String addressDistance = data.getCity() + ", " + data.getState();
            try {
                String distance = NumberUtils.getFormattedMilesAway(data.getLatitude(), data.getLongitude());
                if (distance != null) {
                    addressDistance += " \u2022 " + distance + " miles away";
                }
            } catch (Exception e) {

            }
            holderBinding.addressAndDistance.setText(addressDistance);

            String singularPlural = ResUtil.getInstance().getString(R.string.vehicle_plural);
            String inventoryItemString;
            {
                // The count from the per-class ad counts takes precedence. Only a computed total
                // of 0 falls back to the dealer's active ad count, so 0 from both gives "0
                // <vehicle_plural> available".
                int inventoryCount = DealerHelper.calculateActiveAdCount(data.getAdClassCount());
                if (inventoryCount == 0) {
                    inventoryCount = data.getActiveAdCount();
                }
                inventoryItemString = inventoryCount + " " + singularPlural + " available";
            }
            holderBinding.dealerListings.setText(inventoryItemString);

            adjustInitialSaveIcon(data, holderBinding);
            // The click handler captures this dealer and binding, and re-queries the saved state
            // at click time rather than relying on the icon shown.
            holderBinding.savedListingIcon.setOnClickListener(view -> saveRemoveListing(data, holderBinding));
        }
    }

    /**
     * The icon is tagged with the dealer before the query, so the result is applied only while the
     * holder still shows this same instance. A holder rebound to another dealer in the meantime
     * ignores the stale answer. Errors are dropped, and the icon stays as it was.
     */
    private static void adjustInitialSaveIcon(DealerModel dealerModel, DealerSearchCardItemBinding binding) {
        compositeDisposable = new CompositeDisposable();
        binding.savedListingIcon.setTag(dealerModel);
        compositeDisposable.add(savedDealersRepo.isSaved(dealerModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaved -> { if (binding.savedListingIcon.getTag() == dealerModel) showListingSaved(binding, isSaved); }, e -> { }));
    }

    private static void showListingSaved(DealerSearchCardItemBinding binding, boolean isListingSaved) {
        ImageView saveIcon = binding.savedListingIcon;
        if (isListingSaved) {
            saveIcon.setImageResource(R.drawable.icon_favorite_solid_24);
        } else {
            saveIcon.setImageResource(R.drawable.icon_favorite_24);
        }
    }

    /**
     * Toggles from the stored state: a saved dealer is deleted and an unsaved one is saved. The
     * follow-up call runs on the main thread, inside the isSaved subscriber.
     */
    private static void saveRemoveListing(DealerModel dealerModel, DealerSearchCardItemBinding binding) {
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(savedDealersRepo.isSaved(dealerModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaved -> { if (isSaved) removeDealerFromFavorites(dealerModel, binding); else saveDealerToFavorites(dealerModel, binding); }, e -> {}));
    }

    /**
     * On success, the icon switches to saved and a success dialog reads "Dealer saved". On error,
     * nothing changes. The subscription joins the current shared container.
     */
    private static void saveDealerToFavorites(DealerModel dealerModel, DealerSearchCardItemBinding binding) {
        Disposable disposable = savedDealersRepo.saveDealer(dealerModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> { showListingSaved(binding, true); new CustomAlertDialog(binding.getRoot().getContext(), "success", null, "Dealer saved"); }, e -> { });
        compositeDisposable.add(disposable);
    }

    /**
     * Mirrors saveDealerToFavorites: on success, the icon returns to unsaved and a "Dealer
     * unsaved" dialog is shown.
     */
    private static void removeDealerFromFavorites(DealerModel dealerModel, DealerSearchCardItemBinding binding) {
        Disposable disposable = savedDealersRepo.deleteDealer(dealerModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> { showListingSaved(binding, false); new CustomAlertDialog(binding.getRoot().getContext(), "success", null, "Dealer unsaved"); }, e -> {});
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes only the container referenced now. The null check covers the case where no holder
     * has been bound yet, since the field is first assigned in adjustInitialSaveIcon.
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
