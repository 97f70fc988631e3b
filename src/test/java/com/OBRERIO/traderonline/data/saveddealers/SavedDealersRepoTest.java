/*
 * Checks SavedDealersRepo over the Realm-backed saved-dealers data source: saving dealers, looking
 * one up by id, listing them and deleting them. setUp deletes every LocalSavedDealerModel under
 * the configuration from SavedDataSourceModule before each test, so the counts start at zero
 * whatever an earlier test stored. Each repo call returns an observable that the tests read with
 * blockingFirst.
 */
package com.OBRERIO.traderonline.data.saveddealers;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealerModel;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TraderTestRunner.class)
public class SavedDealersRepoTest {
    private SavedDealersRepo repo;

    @Before
    public void setUp() {
        // Realm.init has to run before provideRealmConfiguration builds its configuration.
        Realm.init(ApplicationProvider.getApplicationContext());
        SavedDataSourceModule module = new SavedDataSourceModule();
        RealmConfiguration configuration = module.provideRealmConfiguration();
        // try-with-resources closes this Realm instance once the delete transaction has run.
        try (Realm realm = Realm.getInstance(configuration)) {
            realm.executeTransaction(r -> r.delete(LocalSavedDealerModel.class));
        }
        repo = new SavedDealersRepo(module.provideSavedDealersDataSource(configuration));
    }

    /**
     * Latitude and longitude are boxed Doubles, so a test can pass null for a dealer with no
     * position.
     */
    private static DealerModel dealer(long id, String name, Double latitude, Double longitude) {
        DealerModel dealer = new DealerModel();
        dealer.setId(id);
        dealer.setName(name);
        dealer.setLatitude(latitude);
        dealer.setLongitude(longitude);
        return dealer;
    }

    @Test
    public void savedDealerIsKeptUntilRemoved() {
        DealerModel sunshine = dealer(9001, "Sunshine Marine", 25.7791, -80.1978);

        repo.saveDealer(sunshine).blockingFirst();

        assertTrue(repo.isSaved(9001).blockingFirst());
        List<DealerModel> saved = repo.getSavedDealers().blockingFirst();
        assertEquals(1, saved.size());
        assertEquals("Sunshine Marine", saved.get(0).getName());
        // The stored latitude reads back through DealerModel as the value saved, to within 1e-9.
        assertEquals(25.7791, saved.get(0).getLatitude(), 1e-9);

        // deleteDealer emits true when it removed a dealer, and false on the second call, when
        // nothing is left to remove.
        assertTrue(repo.deleteDealer(sunshine).blockingFirst());
        assertFalse(repo.isSaved(9001).blockingFirst());
        assertFalse(repo.deleteDealer(sunshine).blockingFirst());
    }

    @Test
    public void savingADealerAgainReplacesItAndNoPositionReadsAsNone() {
        repo.saveDealer(dealer(9002, "Gulf Coast Boats", 27.9617, -82.4597)).blockingFirst();

        // Same id 9002 with a new name and no position: this save replaces the first row instead
        // of adding a second.
        repo.saveDealer(dealer(9002, "Gulf Coast Boats & Yachts", null, null)).blockingFirst();

        List<DealerModel> saved = repo.getSavedDealers().blockingFirst();
        assertEquals(1, saved.size());
        assertEquals("Gulf Coast Boats & Yachts", saved.get(0).getName());
        // The missing position comes back as null, not as 0.
        assertNull(saved.get(0).getLatitude());
    }
}
