package com.OBRERIO.traderonline.data.recents;

import com.OBRERIO.traderonline.data.model.VehicleModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The recently viewed listings in the local Realm, oldest first: viewing a listing again moves it
 * to the end. Trimming the list is left to the callers.
 */
public class RecentListingsDataSource {
    private final RealmConfiguration configuration;

    public RecentListingsDataSource(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Records the listing as viewed now; runs at once on the calling thread. */
    public void saveRecent(VehicleModel vehicle) {
        try (Realm realm = Realm.getInstance(configuration)) {
            realm.executeTransaction(r -> {
                r.where(RecentVehicleModel.class).equalTo("id", vehicle.getId()).findAll().deleteAllFromRealm();
                r.copyToRealmOrUpdate(new RecentVehicleModel(vehicle));
            });
        }
    }

    /** The recently viewed listings, oldest first; read when subscribed to. */
    public Single<RecentListingsResult> getData() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                List<VehicleModel> vehicles = new ArrayList<>();
                for (RecentVehicleModel recent : realm.where(RecentVehicleModel.class).sort("viewDate").findAll()) {
                    vehicles.add(recent.toVehicleModel());
                }
                return new RecentListingsResult(vehicles);
            }
        });
    }

    /** Removes the listing from the recently viewed ones; emits whether it was there. */
    public Single<Boolean> deleteListing(VehicleModel vehicle) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                boolean[] deleted = new boolean[1];
                realm.executeTransaction(r -> deleted[0] = r.where(RecentVehicleModel.class)
                        .equalTo("id", vehicle.getId()).findAll().deleteAllFromRealm());
                return deleted[0];
            }
        });
    }
}
