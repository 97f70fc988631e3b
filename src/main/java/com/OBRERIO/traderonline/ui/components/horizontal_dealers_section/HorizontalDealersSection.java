/*
 * Shows a sideways row of dealer cards that a HorizontalDealersPresenter loads. setPresenter must
 * come before loadData, which otherwise does nothing. loadData runs the presenter's query on the
 * io scheduler and hands the result to setData on the main thread, or sends a failure to
 * showError. Only one load is held at a time: a new load, or detaching the view, disposes the one
 * in flight. A tap on a card reaches the listener as a RemoteDealerModel.
 */
package com.OBRERIO.traderonline.ui.components.horizontal_dealers_section;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.RemoteDealerModel;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** A sideways-scrolling row of dealer cards; a tap goes to the listener. */
public class HorizontalDealersSection extends LinearLayout {

    private final RecyclerView recyclerView;
    private final ProgressBar loadingView;
    private final HorizontalDealersAdapter adapter = new HorizontalDealersAdapter();
    private HorizontalDealersPresenter presenter;
    private HorizontalDealerListener listener;
    private Disposable loading;

    public HorizontalDealersSection(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalDealersSection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.component_horizontal_section, this);
        TextView title = findViewById(R.id.horizontalSectionTitle);
        // The shared section layout has a title line, but this row shows none.
        title.setVisibility(GONE);
        recyclerView = findViewById(R.id.horizontalSectionList);
        loadingView = findViewById(R.id.horizontalSectionLoading);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Dealers that are not already RemoteDealerModel are wrapped in one, so the listener
        // always gets that type; a tap before setListener is dropped.
        adapter.setOnItemClickListener((view, position, dealer) -> {
            if (listener != null) {
                listener.onClickItem(dealer instanceof RemoteDealerModel ? (RemoteDealerModel) dealer : new RemoteDealerModel(dealer));
            }
        });
    }

    public void setPresenter(HorizontalDealersPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListener(HorizontalDealerListener listener) {
        this.listener = listener;
    }

    /** Loads the dealers query finds into the row. */
    public void loadData(boolean pullToRefresh, DealerSearchQuery query) {
        if (presenter == null) {
            return;
        }
        showLoading(pullToRefresh);
        // Disposing the earlier load stops a slower, older response from replacing the cards of
        // the newer one.
        if (loading != null) {
            loading.dispose();
        }
        // Failures call showError with error true, so a first load that fails hides the row, while
        // a failed pull-to-refresh only hides the loader.
        loading = presenter.getDealers(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, error -> showError(true, pullToRefresh));
    }

    public void setData(List<? extends DealerModel> dealers) {
        loadingView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        // A null list shows as an empty row; the adapter gets its own copy of the list, not the
        // caller's.
        adapter.setItems(dealers != null ? new ArrayList<>(dealers) : new ArrayList<>());
    }

    /** A pull-to-refresh keeps the current cards while loading. */
    public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    /** An error hides the row (a pull-to-refresh keeps what was shown). */
    public void showError(boolean error, boolean pullToRefresh) {
        loadingView.setVisibility(GONE);
        // With error false only the loader is hidden, and the cards stay as they were.
        if (error && !pullToRefresh) {
            recyclerView.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing on detach keeps a late result from reaching a section that is no longer on
        // screen.
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        super.onDetachedFromWindow();
    }
}
