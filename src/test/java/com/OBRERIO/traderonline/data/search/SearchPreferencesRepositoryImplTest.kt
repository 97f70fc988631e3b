/*
 * Checks the recent-searches list that SearchPreferencesRepositoryImpl keeps in the app's
 * SharedPreferences. The list is kept newest first, with each distinct search once and at most ten
 * entries. It is stored under RecentSearchesLocalDataSourceImpl.KEY_RECENT_SEARCHES, so the
 * explore data source reads what this repository writes. A stored value that can't be parsed reads
 * as an empty list and is overwritten by the next save.
 */
package com.OBRERIO.traderonline.data.search

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSourceImpl
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.di.SharedPreferencesModule
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(TraderTestRunner::class)
class SearchPreferencesRepositoryImplTest {

    /**
     * The preferences come from SharedPreferencesModule, and theExploreScreenReadsTheSameList
     * hands this same object to the explore data source.
     */
    private val prefs = SharedPreferencesModule()
        .provideSharedPreferences(ApplicationProvider.getApplicationContext<Context>())
    private val repository = SearchPreferencesRepositoryImpl(prefs)

    /**
     * Only the title is set, so every search made here has the same default query and differs by
     * title alone.
     */
    private fun search(title: String) = RecentSearchModel().apply { this.title = title }

    private fun titles() = repository.getRecentSearches().map { it.title }

    @Test
    fun aSearchSavedAgainMovesToTheFrontOnce() {
        // Saving the first title again moves it to the front instead of adding a copy, so three
        // saves leave two entries.
        listOf("Boston Whaler", "Sea Ray", "Boston Whaler").forEach { repository.saveRecentSearch(search(it)) }

        assertEquals(listOf("Boston Whaler", "Sea Ray"), titles())
    }

    /** Both titled "All listings": a make search whose make has no name, and the search of everything. */
    @Test
    fun distinctSearchesWithTheSameTitleAreBothKept() {
        val everything = VehicleSearchQuery.Builder().orderByDefault().build()
        // The saves go everything, then the make search, then everything again. The last save
        // moves everything to the front, giving the make lists [] then ["2339320"].
        listOf(everything, VehicleSearchQuery.Builder(everything).makes(listOf("2339320")).build(), everything)
            .forEach { repository.saveRecentSearch(RecentSearchModel(it, "May 01, 2024")) }

        assertEquals(listOf(emptyList(), listOf("2339320")), repository.getRecentSearches().map { it.query.makes })
    }

    @Test
    fun onlyTheNewestTenAreKept() {
        (1..12).forEach { repository.saveRecentSearch(search("Search $it")) }

        // Twelve saves leave "Search 12" down to "Search 3", newest first; the two oldest drop
        // off.
        assertEquals((12 downTo 3).map { "Search $it" }, titles())
    }

    @Test
    fun theExploreScreenReadsTheSameList() = runBlocking {
        repository.saveRecentSearch(search("Catalina"))

        // A separate data source over the same prefs, with its own Gson, sees the entry just
        // saved. Its getRecentSearches is a Flow, so it is read once with first().
        val explore = RecentSearchesLocalDataSourceImpl(prefs, Gson()).getRecentSearches().first()

        assertEquals(listOf("Catalina"), explore.map { it.title })
    }

    @Test
    fun anUnreadableStoredListReadsAsEmptyAndIsReplaced() {
        // commit writes synchronously, so the bad value is in place before titles() reads it.
        prefs.edit().putString(RecentSearchesLocalDataSourceImpl.KEY_RECENT_SEARCHES, "not json").commit()

        assertEquals(emptyList<String>(), titles())
        // Saving over the unreadable value writes a fresh list that holds just the new search.
        repository.saveRecentSearch(search("Yamaha"))
        assertEquals(listOf("Yamaha"), titles())
    }
}
