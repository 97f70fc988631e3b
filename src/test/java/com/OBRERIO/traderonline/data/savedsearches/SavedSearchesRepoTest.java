/*
 * Checks SavedSearchesRepo over the data source SavedDataSourceModule makes from a Realm-backed
 * local source and a FakeSavedSearchesDataSource. setUp empties the LocalSavedSearchModel table
 * before each test. Each search carries an account id set with setMyTraderId. getSearch looks a
 * search up by that id, and a second save under the same id replaces the first. titles() reads the
 * titles in the order getSavedSearches emits them.
 */
package com.OBRERIO.traderonline.data.savedsearches;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule;
import com.OBRERIO.traderonline.data.savedsearches.fake.FakeSavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TraderTestRunner.class)
public class SavedSearchesRepoTest {
    private SavedSearchesRepo repo;

    @Before
    public void setUp() {
        Realm.init(ApplicationProvider.getApplicationContext());
        SavedDataSourceModule module = new SavedDataSourceModule();
        RealmConfiguration configuration = module.provideRealmConfiguration();
        try (Realm realm = Realm.getInstance(configuration)) {
            realm.executeTransaction(r -> r.delete(LocalSavedSearchModel.class));
        }
        // The module takes the local and the fake source and returns the single data source the
        // repo is given.
        repo = new SavedSearchesRepo(module.provideSavedSearchesDataSource(
                new LocalSavedSearchesDataSource(configuration), new FakeSavedSearchesDataSource()));
    }

    /**
     * Every search gets the same fixed number and flag in its constructor, so searches here differ
     * only by title, account id and make.
     */
    private static LocalSavedSearchModel search(String title, String myTraderId, String makeId) {
        VehicleSearchQuery query = new VehicleSearchQuery.Builder().make(makeId).build();
        LocalSavedSearchModel search = new LocalSavedSearchModel(query, 1714564800L, true, title);
        search.setMyTraderId(myTraderId);
        return search;
    }

    private List<String> titles() {
        return repo.getSavedSearches().blockingFirst().stream().map(LocalSavedSearchModel::getTitle)
                .collect(Collectors.toList());
    }

    @Test
    public void savedSearchIsKeptUntilRemoved() {
        LocalSavedSearchModel whalers = search("Boston Whaler", "s-1", "2335924");
        repo.saveSearch(whalers).blockingFirst();
        repo.saveSearch(search("Sea Ray", "s-2", "2339320")).blockingFirst();

        // Titles come back in the order the searches were saved.
        assertEquals(List.of("Boston Whaler", "Sea Ray"), titles());
        // Looking up "s-1" returns the stored query with its make list intact.
        assertEquals(List.of("2335924"), repo.getSearch("s-1").blockingGet().getQuery().getMakes());

        assertTrue(repo.deleteSearch(whalers).blockingFirst());
        assertEquals(List.of("Sea Ray"), titles());
        // For a removed id, getSearch gives null through blockingGet rather than an error.
        assertNull(repo.getSearch("s-1").blockingGet());
        assertFalse(repo.deleteSearch(whalers).blockingFirst());

        // deleteAllSearches emits true while there is something to delete, and false once the list
        // is already empty.
        assertTrue(repo.deleteAllSearches().blockingFirst());
        assertTrue(titles().isEmpty());
        assertFalse(repo.deleteAllSearches().blockingFirst());
    }

    @Test
    public void aRenamedSearchReplacesTheOneSavedWithItsAccountId() {
        repo.saveSearch(search("Boston Whaler", "s-1", "2335924")).blockingFirst();

        // Same account id "s-1" with a new title, so this save takes the place of the first
        // instead of adding a second entry.
        repo.saveSearch(search("Whalers to buy", "s-1", "2335924")).blockingFirst();

        assertEquals(List.of("Whalers to buy"), titles());
        assertEquals("Whalers to buy", repo.getSearch("s-1").blockingGet().getTitle());
    }
}
