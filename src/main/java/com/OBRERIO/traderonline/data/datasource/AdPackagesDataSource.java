package com.OBRERIO.traderonline.data.datasource;

import com.OBRERIO.traderonline.data.model.AdPackageListResult;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;

import io.reactivex.Single;

/**
 * The ad packages a private seller can buy, from the account service.
 */
public class AdPackagesDataSource {

    private final NebulousApiService apiService;

    public AdPackagesDataSource(NebulousApiService apiService) {
        this.apiService = apiService;
    }

    public Single<AdPackageListResult> getData() {
        return Single.defer(apiService::getAdPackages);
    }
}
