/*
 * Shows a titled, sideways row of listing cards whose source is the HorizontalVehiclesPresenter
 * given to setPresenter; loadData does nothing until one is set. Listings load on the io scheduler
 * and arrive on the main thread, where setData fills the adapter. An optional wrapper view is
 * hidden when there are none, and the "See all" link shows only when the presenter has a screen to
 * open and its total exceeds the cards shown. A new load, or detaching the view, disposes the load
 * in flight. Card taps open the listing's details by its id, whatever the presenter.
 */
package com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.ui.profile.signin.SigningListener;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A titled, sideways-scrolling row of listing cards. Its presenter says where the listings come
 * from; a tap on a card opens the listing, "See all" opens the presenter's screen.
 */
public class HorizontalVehiclesSection extends LinearLayout {

    private final TextView titleView;
    private final RecyclerView recyclerView;
    private final ProgressBar loadingView;
    private final TextView moreView;
    private final HorizontalVehiclesAdapter adapter = new HorizontalVehiclesAdapter();
    private HorizontalVehiclesPresenter presenter;
    private Disposable loading;

    public HorizontalVehiclesSection(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalVehiclesSection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.component_horizontal_section, this);
        titleView = findViewById(R.id.horizontalSectionTitle);
        recyclerView = findViewById(R.id.horizontalSectionList);
        loadingView = findViewById(R.id.horizontalSectionLoading);
        moreView = findViewById(R.id.horizontalSectionMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, vehicle) ->
                getContext().startActivity(VehicleDetailsActivity.getIntent(getContext(), vehicle.getId())));
    }

    /** listener: opens the login when a logged-out user saves a listing (null: no login). */
    public void setPresenter(HorizontalVehiclesPresenter presenter, @Nullable SigningListener listener) {
        this.presenter = presenter;
        // The adapter passes this listener on for saving from the cards; null leaves it without
        // one.
        adapter.setFavoriteListener(listener);
    }

    /** Loads the presenter's listings into the row. */
    public void loadData(boolean pullToRefresh) {
        // With no wrapper, only the row's own views change on success or failure.
        loadData(pullToRefresh, null);
    }

    /** Loads the presenter's listings; sectionLayout (the wrapper of the section) shows only when there are some. */
    public void loadData(boolean pullToRefresh, @Nullable View sectionLayout) {
        if (presenter == null) {
            return;
        }
        showLoading(pullToRefresh);
        // The earlier load is disposed so an older response cannot overwrite newer cards.
        if (loading != null) {
            loading.dispose();
        }
        loading = presenter.getListings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listings -> {
                    setData(listings);
                    if (sectionLayout != null) {
                        // The wrapper is also shown again on a non-empty reload, so a section
                        // hidden by an empty or failed load comes back.
                        sectionLayout.setVisibility(listings.isEmpty() ? GONE : VISIBLE);
                    }
                    // getTotalCount is read here, after the presenter's map step has stored it.
                    // For example, a search with a total of 42 that shows 10 cards with an intent
                    // set calls showMoreText(42). A fixed list stores its own size, so its link
                    // stays hidden.
                    if (presenter.getClickActionIntent() != null && presenter.getTotalCount() > listings.size()) {
                        showMoreText(presenter.getTotalCount());
                    } else {
                        moreView.setVisibility(GONE);
                    }
                }, error -> {
                    // On failure the loader and the wrapper are hidden; the cards and link keep
                    // their earlier state.
                    loadingView.setVisibility(GONE);
                    if (sectionLayout != null) {
                        sectionLayout.setVisibility(GONE);
                    }
                });
    }

    public void setData(List<VehicleModel> listings) {
        loadingView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        adapter.setItems(listings != null ? new ArrayList<>(listings) : new ArrayList<>());
    }

    /** The listings shown. */
    public List<VehicleModel> getListData() {
        return adapter.getItems();
    }

    /** A null title hides the title line. */
    public void setTitle(@Nullable String title) {
        titleView.setText(title);
        // An empty string hides the title line as well.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    /** A pull-to-refresh keeps the current cards while loading. */
    public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            loadingView.setVisibility(VISIBLE);
            // With no cards yet the list is made INVISIBLE rather than GONE, so it keeps its space
            // while the loader shows.
            recyclerView.setVisibility(adapter.getItemCount() > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** Shows "See all (totalCount)", which opens the presenter's screen. */
    public void showMoreText(int totalCount) {
        moreView.setText(getContext().getString(R.string.horizontal_section_see_all, totalCount));
        moreView.setVisibility(VISIBLE);
        // The presenter is read at tap time, so a presenter set after this call is the one whose
        // screen opens; a null intent makes the tap do nothing.
        moreView.setOnClickListener(v -> {
            if (presenter != null && presenter.getClickActionIntent() != null) {
                getContext().startActivity(presenter.getClickActionIntent());
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Redraws the saved marks (after a listing was saved or removed elsewhere). */
    public void refreshSavedIcons() {
        // Rebinds every card so each one redraws its saved mark.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing on detach keeps a late result from touching a section that is no longer on
        // screen.
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        super.onDetachedFromWindow();
    }
}
