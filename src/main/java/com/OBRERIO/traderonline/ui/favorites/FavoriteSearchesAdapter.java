/*
 * Shows saved searches as rows with a title, a notification toggle and a delete button. For a
 * logged-in user, the toggle flips the model's email flag, passes the model to
 * MyTraderUser.updateSearch and redraws the bell icon. Otherwise it shows a login popup whose
 * login callbacks forward to openProfileForSaved. Delete reports the holder's current position
 * with FavoriteType.SEARCH to the listener or, without one, to the context cast to EventListener.
 */
package com.OBRERIO.traderonline.ui.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.databinding.RowKeywordSavedSearchBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.ui.profile.signin.SigningListener;

public class FavoriteSearchesAdapter extends ArrayRecyclerAdapter<FavoriteSearchesAdapter.FavoriteSearchViewHolder, LocalSavedSearchModel> {

    private Context context;
    private EventListener listener;
    /**
     * deleteSavedItem receives delete taps, and openProfileForSaved is called when a signed-out
     * user picks a login option in the popup.
     */
    public interface EventListener {
        void deleteSavedItem(int adapterPosition, FavoriteType fType);
        void openProfileForSaved();
    }

    /**
     * Leaves listener null, so delete taps go to the context and login choices from the popup have
     * no effect.
     */
    public FavoriteSearchesAdapter(Context context) {
        this.context = context;
    }

    public FavoriteSearchesAdapter(Context context, EventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FavoriteSearchesAdapter.FavoriteSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowKeywordSavedSearchBinding binding = RowKeywordSavedSearchBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        );
        return new FavoriteSearchesAdapter.FavoriteSearchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final FavoriteSearchesAdapter.FavoriteSearchViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    public class FavoriteSearchViewHolder extends RecyclerView.ViewHolder {

        private final RowKeywordSavedSearchBinding holderBinding;

        public FavoriteSearchViewHolder(@NonNull RowKeywordSavedSearchBinding binding) {
            super(binding.getRoot());
            this.holderBinding = binding;
        }

        public void bind(LocalSavedSearchModel model) {
            holderBinding.savedSearchTitle.setText(model.getTitle());
            // The icon follows the stored flag on each bind; the click handler keeps the model and
            // the icon in step after that.
            setNotifyIcon(holderBinding.searchNotifyIcon, model.isShouldEmail());

            // Set on every bind, so each recycled row shows the notify and favorites-delete
            // controls rather than the plain deleteSearch one.
            holderBinding.deleteSearch.setVisibility(View.GONE);
            holderBinding.searchNotify.setVisibility(View.VISIBLE);
            holderBinding.favoritesDeleteSearch.setVisibility(View.VISIBLE);

            holderBinding.searchNotify.setOnClickListener(v -> {
                if (MyTraderUser.getCurrentUser().isLoggedIn()) {
                    // Flips the flag on the bound model in place, so a later rebind of this row
                    // shows the new state. The icon is redrawn right after updateSearch is called.
                    boolean isNeedNotify = !model.isShouldEmail();
                    model.setShouldEmail(isNeedNotify);
                    MyTraderUser.updateSearch(holderBinding.getRoot().getContext(), model);
                    setNotifyIcon(holderBinding.searchNotifyIcon, isNeedNotify);
                } else {
                    // Both login callbacks, including the one given a stock number, call the same
                    // openProfileForSaved, and the stock number is not used.
                    MyTraderUser.showLoginPopup(holderBinding.getRoot().getContext(), R.string.update_search_not_logged_in, new SigningListener() {
                        @Override
                        public void openLogin() {
                            if (listener != null) {
                                listener.openProfileForSaved();
                            }
                        }

                        @Override
                        public void openLoginWithPendingListing(long tradertraxxStockNumber) {
                            if (listener != null) {
                                listener.openProfileForSaved();
                            }
                        }
                    }, null);
                }
            });

            // The position is read when tapped; it can be RecyclerView.NO_POSITION if the holder
            // no longer has a position.
            holderBinding.favoritesDeleteSearch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.deleteSavedItem(getAbsoluteAdapterPosition(), FavoriteType.SEARCH);
                } else {
                    ((EventListener) context).deleteSavedItem(getAbsoluteAdapterPosition(), FavoriteType.SEARCH);
                }
            });
        }
    }

    /**
     * Shows the notifications icon for true and the notifications-off icon for false. It sits on
     * the adapter, so the inner holders share it.
     */
    private void setNotifyIcon(ImageView iconView, boolean state) {
        if (state) {
            iconView.setImageResource(R.drawable.icon_notifications_24);
        } else {
            iconView.setImageResource(R.drawable.icon_notifications_off_24);
        }
    }
}
