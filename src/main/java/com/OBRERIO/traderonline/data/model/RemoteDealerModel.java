package com.OBRERIO.traderonline.data.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dealer handed to the dealer detail screen (in a Bundle, as Serializable): who the dealer is
 * and how to reach them. Built from a {@link DealerModel} or field by field from a listing.
 */
public class RemoteDealerModel extends DealerModel {
    private static final long serialVersionUID = 1L;

    public RemoteDealerModel() {
    }

    /** A copy of the dealer's fields. */
    public RemoteDealerModel(DealerModel dealer) {
        if (dealer == null) {
            return;
        }
        setId(dealer.getId());
        setName(dealer.getName());
        setLogoUrl(dealer.getLogoUrl());
        setAddress1(dealer.getAddress1());
        setCity(dealer.getCity());
        setState(dealer.getState());
        setZip(dealer.getZip());
        setPhone(dealer.getPhone());
        setWebsite(dealer.getWebsite());
        setLatitude(dealer.getLatitude());
        setLongitude(dealer.getLongitude());
        setActiveAdCount(dealer.getActiveAdCount());
        setAdClassCount(dealer.getAdClassCount());
    }

    /** Kept as a LinkedHashMap of its own, so that the dealer stays Serializable. */
    @Override
    public void setAdClassCount(Map<String, Integer> adClassCount) {
        super.setAdClassCount(adClassCount != null ? new LinkedHashMap<>(adClassCount) : new LinkedHashMap<>());
    }
}
