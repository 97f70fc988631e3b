package com.OBRERIO.traderonline.data.saveddealers.local;

import com.OBRERIO.traderonline.data.model.DealerModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A dealer the user saved, as kept in the local Realm and keyed by the dealer id. latitude,
 * longitude, isHibernate, hasHideDealerReviews and activeAdCount are the columns util.Migration adds
 * to the "LocalSavedDealerModel" table (all required).
 */
public class LocalSavedDealerModel extends RealmObject {
    @PrimaryKey
    private long id;
    private String name;
    private String logoUrl;
    private String address1;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String website;
    /** When the dealer was saved, in milliseconds since the epoch. */
    private long saveDate;
    private double latitude;
    private double longitude;
    private boolean isHibernate;
    private boolean hasHideDealerReviews;
    private int activeAdCount;

    public LocalSavedDealerModel() {
    }

    /** A snapshot of the dealer, saved now. A dealer without a position is kept at 0, 0. */
    public LocalSavedDealerModel(DealerModel dealer) {
        id = dealer.getId();
        name = dealer.getName();
        logoUrl = dealer.getLogoUrl();
        address1 = dealer.getAddress1();
        city = dealer.getCity();
        state = dealer.getState();
        zip = dealer.getZip();
        phone = dealer.getPhone();
        website = dealer.getWebsite();
        saveDate = System.currentTimeMillis();
        latitude = dealer.getLatitude() != null ? dealer.getLatitude() : 0;
        longitude = dealer.getLongitude() != null ? dealer.getLongitude() : 0;
        activeAdCount = dealer.getActiveAdCount();
    }

    /** The dealer as the screens show it; a position of 0, 0 reads as none. */
    public DealerModel toDealerModel() {
        DealerModel dealer = new DealerModel();
        dealer.setId(id);
        dealer.setName(name);
        dealer.setLogoUrl(logoUrl);
        dealer.setAddress1(address1);
        dealer.setCity(city);
        dealer.setState(state);
        dealer.setZip(zip);
        dealer.setPhone(phone);
        dealer.setWebsite(website);
        if (latitude != 0 || longitude != 0) {
            dealer.setLatitude(latitude);
            dealer.setLongitude(longitude);
        }
        dealer.setActiveAdCount(activeAdCount);
        return dealer;
    }

    public long getId() {
        return id;
    }
}
