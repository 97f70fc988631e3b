package com.OBRERIO.traderonline.ui.components.horizontal_dealers_section;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/** Where the dealers of a horizontal dealers section (e.g. trusted dealers near you) come from. */
public class HorizontalDealersPresenter {

    private final ElasticDealerQuerySearchDataSource dataSource;

    public HorizontalDealersPresenter(ElasticDealerQuerySearchDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** The dealers query finds, loaded when subscribed. */
    public Single<List<DealerModel>> getDealers(DealerSearchQuery query) {
        return dataSource.getData(query).map(results ->
                results.getResult() != null ? new ArrayList<>(results.getResult()) : new ArrayList<>());
    }
}
