package com.OBRERIO.traderonline.data.savedlistings.local;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The id of a saved listing the user removed while it could not be removed from the account, kept
 * until the account is synced.
 */
public class DeletedListingModel extends RealmObject {
    @PrimaryKey
    private long id;

    public DeletedListingModel() {
    }

    public DeletedListingModel(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
