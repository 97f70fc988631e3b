package com.OBRERIO.traderonline.data.savedsearches.local;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The account id of a saved search the user removed while signed out, kept until it can be
 * removed from the account ("DeletedSearchModel" in util.Migration).
 */
public class DeletedSearchModel extends RealmObject {
    @PrimaryKey
    private String myTraderId;

    public DeletedSearchModel() {
    }

    public DeletedSearchModel(String myTraderId) {
        this.myTraderId = myTraderId;
    }

    public String getMyTraderId() {
        return myTraderId;
    }
}
