/*
 * Runs one listing through SavedListingsRepo's save, lookup, listing and delete calls against the
 * Realm configuration from SavedDataSourceModule. The saved row is a LocalSavedListingModel built
 * from a VehicleModel whose only field set is its id, 60001, and isSaved looks the listing up by
 * that id.
 */
package com.OBRERIO.traderonline.data.savedlistings;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingModel;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TraderTestRunner.class)
public class SavedListingsRepoTest {
    @Test
    public void savedListingIsKeptUntilRemoved() {
        Realm.init(ApplicationProvider.getApplicationContext());
        SavedDataSourceModule module = new SavedDataSourceModule();
        SavedListingsRepo repo = new SavedListingsRepo(
                module.provideSavedListingsDataSource(module.provideRealmConfiguration()));
        VehicleModel vehicle = new VehicleModel();
        vehicle.setId(60001);
        // The same local model object goes to both saveListing and deleteListing.
        LocalSavedListingModel saved = new LocalSavedListingModel(vehicle);

        // saveListing emits true once the row is stored.
        assertTrue(repo.saveListing(saved).blockingFirst());
        assertTrue(repo.isSaved(60001).blockingFirst());
        assertEquals(1, repo.getSavedListings().blockingFirst().size());

        assertTrue(repo.deleteListing(saved).blockingFirst());
        assertFalse(repo.isSaved(60001).blockingFirst());
        // A second delete finds no row, so it emits false.
        assertFalse(repo.deleteListing(saved).blockingFirst());
    }
}
