/*
 * Runs a keyword search screen for vehicles: a text field that fetches autocomplete suggestions as
 * the user types, a list of up to three recent searches read from shared preferences, and a list
 * of saved searches read from a local repository. Each onResume rebuilds the lists and the input
 * through initializeView. Typed text passes through checkForYear and getKeywordAutocomplete, which
 * fill keywordYear and autoCompletMap. Submitting calls doKeywordSearch, which builds a
 * VehicleSearchQuery from that state and hands it to runKeywordSearch. A feature toggle decides
 * whether the query goes back to the calling activity as the "NewQuery" extra or starts a search
 * activity. isLoaderAutocomplete and pressDoneAutocomplete together defer a search that is
 * requested while suggestions are still loading.
 */
package com.OBRERIO.traderonline.ui.explore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.OBRERIO.traderonline.MyTrader
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.data.model.AutocompleteListResult
import com.OBRERIO.traderonline.data.model.KeywordAutocompleteItemModel
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.elastic.ElasticKeywordAutocompleteDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource
import com.OBRERIO.traderonline.databinding.ModalConfirmDeleteBinding
import com.OBRERIO.traderonline.databinding.SrpModalKeywordSearchBinding
import com.OBRERIO.traderonline.ui.recentsearches.adapter.AutoCompleteAdapter
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation
import com.OBRERIO.traderonline.ui.search.adapter.RecentSearchListAdapter
import com.OBRERIO.traderonline.ui.search.adapter.RecentSearchListListener
import com.OBRERIO.traderonline.ui.search.adapter.SavedSearchListAdapter
import com.OBRERIO.traderonline.util.DWSLog
import com.OBRERIO.traderonline.util.LocationUtils
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.ResUtil
import com.OBRERIO.traderonline.util.SharedPreferencesUtil
import com.OBRERIO.traderonline.util.SortUtil
import com.OBRERIO.traderonline.util.StringUtils
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.gone
import com.OBRERIO.traderonline.util.visible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class KeywordSearchFragment : Hilt_KeywordSearchFragment(), SavedSearchListAdapter.OnSavedSearchInteractionListener {

    private var keywordSearchBox: RelativeLayout? = null
    private var keywordInput: AutoCompleteTextView? = null
    private var recentSearchSection: RelativeLayout? = null
    private var recentSearchList: ListView? = null
    private var savedSearchSection: RelativeLayout? = null
    private var savedSearchList: RecyclerView? = null
    private var savedSearchSectionDescription: TextView? = null
    private var keywordSearchHint: TextView? = null
    private var autoCompleteAdapter: AutoCompleteAdapter? = null
    /**
     * Holds the strings shown in the dropdown, one for each key of autoCompletMap in the same
     * order. When a year was typed, each string is prefixed with keywordYear.
     */
    private var autoCompleteList: ArrayList<String>? = null
    /**
     * Holds the keys and items from the last autocomplete response, in response order.
     * doKeywordSearch matches the typed keyword against these keys and reads make, model, trim,
     * class and category from the matching item.
     */
    private var autoCompletMap: LinkedHashMap<String, KeywordAutocompleteItemModel>? = null
    /**
     * Set to true when an autocomplete request starts. Both the success and the error handler set
     * it back to false, so a failed request does not block later searches.
     */
    private var isLoaderAutocomplete = false
    /**
     * Records that the search key was pressed while suggestions were loading. The response handler
     * then runs doKeywordSearch once and resets the flag.
     */
    private var pressDoneAutocomplete = false
    private var imm: InputMethodManager? = null
    /**
     * Holds the four-digit year found by checkForYear, or null when there is none. A year matched
     * at the end keeps its leading space, for example " 1999". doKeywordSearch removes this text
     * from the keyword and turns it into a one-year range.
     */
    private var keywordYear: String? = null
    /**
     * Holds the typed text from the first "|" to the end, including the "|" itself.
     * doKeywordSearch appends it to a keyword that matched a suggestion.
     */
    private var selectedClassName: String? = null
    /**
     * Holds the saved searches subscription. cleanDisposable disposes it before each new load and
     * again in onDestroyView.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the autocomplete subscription. It is replaced on every request and disposed in
     * onDestroyView.
     */
    private var autocompleteDisposable: Disposable? = null
    /**
     * Maps each class name to its id, parsed from the "name|id" entries of R.array.realmClasses.
     */
    private var classList: HashMap<String, String>? = null
    /**
     * Holds the class ids sent with every autocomplete request. It is rebuilt on each
     * initializeView.
     */
    private var classIds: List<String>? = null
    /**
     * Never null after loadRecentSearches returns; a missing or unreadable entry becomes an empty
     * list.
     */
    private var recentSearches: ArrayList<RecentSearchModel>? = null
    private var savedSearchesRepo: SavedSearchesRepo? = null

    /**
     * Holds the last query built by doKeywordSearch. Only its radius carries over to the next
     * keyword search; every other part is rebuilt from scratch.
     */
    private var searchQuery: VehicleSearchQuery? = null

    /**
     * Created in setUpSavedSearches. getSavedSearches and deleteSavedSearch must not run before
     * that, or reading the field throws.
     */
    private lateinit var savedSearchListAdapter: SavedSearchListAdapter

    /**
     * Stays null until onRemoveSavedSearch binds it. Until then, the open and close modal methods
     * leave the card untouched.
     */
    private var modalConfirmDeleteBinding: ModalConfirmDeleteBinding? = null
    private lateinit var srpModalKeywordSearchBinding: SrpModalKeywordSearchBinding
    /**
     * Injected by Hilt. It chooses between returning a result to the caller and starting a new
     * activity, for both saved and keyword searches.
     */
    @Inject
    lateinit var featureToggle: ManagerFeatureToggle
    @Inject
    lateinit var vehicleSearchNavigation: VehicleSearchNavigation

    /**
     * Returns the class's fully qualified name. getSavedSearches uses it as the log tag.
     */
    public override fun currentFragmentName(): String {
        return javaClass.name
    }

    /**
     * Inflates the layout without attaching it to the container and caches the views the other
     * methods use. The lists and the keyword input are filled later, on each onResume, not here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        srpModalKeywordSearchBinding = SrpModalKeywordSearchBinding.inflate(inflater, container, false)
        keywordSearchBox = srpModalKeywordSearchBinding.keywordSearchBox
        keywordInput = srpModalKeywordSearchBinding.keywordInput
        keywordSearchHint = srpModalKeywordSearchBinding.keywordSearchHint
        recentSearchSection = srpModalKeywordSearchBinding.recentSearchSection
        recentSearchList = srpModalKeywordSearchBinding.recentSearchList


        // The clear button only empties the text. clearAllRecent removes the stored recent
        // searches and hides their section.
        srpModalKeywordSearchBinding.keywordSearchClear.setOnClickListener { clearKeywords() }
        srpModalKeywordSearchBinding.clearAll.setOnClickListener { clearAllRecent() }

        savedSearchSection = srpModalKeywordSearchBinding.savedSearchSection
        savedSearchSectionDescription = srpModalKeywordSearchBinding.savedSearchSectionDescription
        savedSearchList = srpModalKeywordSearchBinding.savedSearchList

        // Adds a vertical divider between saved search rows.
        savedSearchList?.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))

        return srpModalKeywordSearchBinding.root
    }

    /**
     * Called from every onResume, so the recent list, class ids, keyword field and saved searches
     * are all rebuilt each time the screen returns.
     */
    private fun initializeView() {
        // Setup Recent Searches
        loadRecentSearches()
        if (recentSearches == null) {
            recentSearchSection?.visibility = View.GONE
        } else {
            if (recentSearches!!.isEmpty()) {
                recentSearchSection?.visibility = View.GONE
            } else {
                // Shows at most the first three stored entries. For example, five stored give
                // indices 0 to 2, and two stored show both. The copy keeps the adapter from
                // holding a sublist view of recentSearches.
                val firstThree = recentSearches!!.subList(0, Math.min(recentSearches!!.size, 3))
                val firstThreeRecentSearches = ArrayList(firstThree)
                // With recent searches present the hint is hidden; clearAllRecent makes it visible
                // again.
                keywordSearchHint?.visibility = View.GONE
                val listAdapter = RecentSearchListAdapter(activity, firstThreeRecentSearches,
                        object : RecentSearchListListener {
                            // A tapped recent search returns its stored query as it is, without
                            // passing through doKeywordSearch.
                            override fun onItemClick(vehicleQuery: VehicleSearchQuery) {
                                // Return the selected query to the calling activity as the result
                                requireActivity().setResult(Activity.RESULT_OK,requireActivity().intent.putExtra("NewQuery",vehicleQuery))
                                requireActivity().finish()
                            }
                        })
                recentSearchList?.adapter = listAdapter
            }
        }
        // Both collections are replaced on each call, so repeated resumes do not add duplicate
        // ids.
        classList = HashMap()
        val realmClasses = ResUtil.getInstance().getStringArray(R.array.realmClasses)
        classIds = ArrayList()
        for (realmClass in realmClasses) {
            // Each entry must split into at least two pieces. For example, "X|5" maps "X" to "5"
            // and adds "5" to classIds.
            val classInfo = realmClass.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            classList?.put(classInfo[0], classInfo[1])
            (classIds as? ArrayList<String>)?.add(classInfo[1])
        }

        setupKeyword()

        // Load Saved Searches
        setUpSavedSearches()
    }

    /**
     * Setting an empty text reaches onTextChanged, whose empty check keeps it from requesting
     * suggestions.
     */
    private fun clearKeywords() {
        keywordInput?.setText("")
    }

    /**
     * Builds a new repository and adapter on each call. Row clicks go to viewSavedSearch, and
     * remove actions go to onRemoveSavedSearch through this fragment.
     */
    private fun setUpSavedSearches() {
        savedSearchesRepo =
                SavedSearchesRepo(LocalSavedSearchesDataSource(TraderApp.get(context).realmConfiguration))

        savedSearchListAdapter = SavedSearchListAdapter(this)
        savedSearchList?.layoutManager = LinearLayoutManager(context)

        savedSearchListAdapter.setOnItemClickListener(object : SavedSearchListAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, position: Int, item: LocalSavedSearchModel?) {
                viewSavedSearch(item)
            }
        })
        savedSearchList?.adapter = savedSearchListAdapter
        loadSavedSearches(false)
    }

    private fun loadSavedSearches(pullToRefresh: Boolean) {
        // Handles three cases. A logged-in user with no sync running gets a sync first and then
        // the list. A logged-in user with a sync already running gets the list once that sync
        // ends. A logged-out user gets the local list straight away.
        if (MyTraderUser.getCurrentUser().isLoggedIn && !MyTraderUser.getCurrentUser().isSyncInProgress) {
            // The sync runs on the IO dispatcher inside the view lifecycle scope, so it is
            // cancelled when the view is destroyed. The list is loaded back on the main thread,
            // and if the sync throws, only the failure is logged and the list is not loaded in
            // this branch.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    MyTrader.sync()
                    withContext(Dispatchers.Main) {
                        getSavedSearches(pullToRefresh)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        logSavedSearchesSyncFailure(e)
                    }
                }

            }
        } else if (MyTraderUser.getCurrentUser().isLoggedIn) {
            // A sync already running is waited for before the list is loaded.
            viewLifecycleOwner.lifecycleScope.launch { loadSavedSearchesWhenSynced(pullToRefresh) }
        } else {
            // A logged-out user gets the local saved searches without any sync.
            getSavedSearches(pullToRefresh)
        }
    }

    /**
     * Loads the saved searches on the IO scheduler and updates the views on the main thread. A
     * non-empty result shows the list and hides the description. An empty result clears the
     * adapter and shows the description instead. If savedSearchesRepo is null, no subscription is
     * made.
     */
    internal fun getSavedSearches(pullToRefresh: Boolean) {
        // Disposes any earlier load first, so only the newest subscription updates the list.
        cleanDisposable()

        disposable = savedSearchesRepo?.savedSearches
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ items: List<LocalSavedSearchModel> ->
                    val isEmpty = items.isEmpty()
                    if (!isEmpty) {
                        savedSearchListAdapter.setItems(items)
                        savedSearchSectionDescription?.visibility = View.GONE
                        savedSearchList?.visibility = View.VISIBLE
                    } else {
                        // Clearing the adapter removes rows left from a previous non-empty load.
                        savedSearchListAdapter.setItems(emptyList())
                        savedSearchList?.visibility = View.GONE
                        savedSearchSectionDescription?.visibility = View.VISIBLE
                    }
                }) { throwable: Throwable? ->
                    if (throwable != null) {
                        // Errors are only logged, so the list keeps whatever it showed before.
                        DWSLog.d(currentFragmentName(), "Error: " + throwable.localizedMessage)
                    }
                }
    }

    /**
     * A null item is ignored. The work runs in the fragment's lifecycle scope on the main thread,
     * because setZipCode is a suspend function.
     */
    private fun viewSavedSearch(item: LocalSavedSearchModel?) {
        item?.let { lifecycleScope.launch {
            // Narrows the saved query to a single make, and to a single model or trim where
            // checkForMultipleMakeModelTrims allows it, before any location is added.
            val updatedQuery = checkForMultipleMakeModelTrims(it.query)
            val query = setZipCode(it, updatedQuery)

            // With the toggle on, the query goes back to the caller as "NewQuery" and this
            // activity finishes. Otherwise a new search activity starts, and this screen stays on
            // the stack.
            if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
                // Return the selected query to the calling activity as the result
                requireActivity().setResult(Activity.RESULT_OK,requireActivity().intent.putExtra("NewQuery",query))
                requireActivity().finish()
            } else {
                context?.startActivity(vehicleSearchNavigation.getLaunchIntentFromSaveSearch(requireContext(), query, true))
            }
        } }
    }

    /**
     * Adds location only when the saved search has a latitude, longitude and radius; otherwise the
     * query is returned unchanged. The zip is taken from the first source that gives a value, in
     * this order: the saved search's own zip, the tracked search zip, and then
     * setZipCodeFromLocation.
     */
    private suspend fun setZipCode(item: LocalSavedSearchModel, searchQuery: VehicleSearchQuery): VehicleSearchQuery {
        return if (item.latitude != null && item.longitude != null && item.radius != null) {
            // A Ref holder is used so that setZipCodeFromLocation can write the zip it finds back
            // into the same object.
            val zipCode = Ref.ObjectRef<String?>()
            zipCode.element = item.zip

            if (zipCode.element == null) {
                // Fall back to the tracked search zip when the saved search has none
                zipCode.element = OSUtilities.getSearchTrackingZip()
            }
            // Without a tracked zip either, the zip at the saved search's position.
            if (zipCode.element == null) {
                setZipCodeFromLocation(zipCode, item)
            }
            val zip = zipCode.element
            // An empty zip returns the query unchanged. A non-empty or null zip builds a copy with
            // that zip, the saved geopoint and the saved radius.
            if (zip != null && zip.isEmpty()) {
                searchQuery
            } else {
                VehicleSearchQuery.Builder(searchQuery).zipcode(zipCode.element).geopoint(item.latitude.toDouble(), item.longitude.toDouble()).radius(item.radius).build()
            }
        } else {
            searchQuery
        }
    }

    /**
     * Places the confirmation card with a top margin of 900 pixels, shows the overlay behind it
     * and slides the card up. Tapping the overlay closes the modal, just like the cancel and close
     * buttons.
     */
    private fun openDeleteConfirmationModal() {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.setMargins(0, 900, 0, 0)
        modalConfirmDeleteBinding?.confirmDelete?.layoutParams = params

        srpModalKeywordSearchBinding.slideInModalView.visibility = View.VISIBLE
        srpModalKeywordSearchBinding.slideInModalView.setOnClickListener { closeDeleteConfirmationModal() }


        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        modalConfirmDeleteBinding?.confirmDelete?.startAnimation(anim)
        modalConfirmDeleteBinding?.confirmDelete?.visibility = View.VISIBLE
    }

    /**
     * Slides the card down. The card and the overlay stay visible until the animation ends, so the
     * slide can be seen before both are hidden.
     */
    private fun closeDeleteConfirmationModal() {
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        modalConfirmDeleteBinding?.confirmDelete?.startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                modalConfirmDeleteBinding?.confirmDelete?.visibility = View.GONE
                srpModalKeywordSearchBinding.slideInModalView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * The view is rebuilt on every resume and the input is cleared, so returning from a search
     * shows an empty field with fresh lists.
     */
    override fun onResume() {
        super.onResume()
        initializeView()
        clearKeywords()
    }

    /**
     * Disposes both subscriptions before the view is torn down, so no late response runs its
     * callback against views that are gone.
     */
    override fun onDestroyView() {
        cleanDisposable()
        autocompleteDisposable?.dispose()
        autocompleteDisposable = null
        super.onDestroyView()
    }

    private fun refreshData() {
        loadRecentSearches()
        loadSavedSearches(false)
    }

    /**
     * Called by the adapter when a saved search's remove action is used. The listeners are set
     * again on every call, so the delete button always acts on the latest position and item. The
     * message reads the first dialog string, then " <title>?", then the second dialog string, then
     * the plural vehicle word, and ends with a period.
     */
    override fun onRemoveSavedSearch(position: Int, savedSearch: LocalSavedSearchModel?) {
        modalConfirmDeleteBinding = srpModalKeywordSearchBinding.modalConfirmDeleteLayout
        modalConfirmDeleteBinding?.closebutton?.setOnClickListener { closeDeleteConfirmationModal() }
        val title: String = ResUtil.getInstance().getString(R.string.title_dialog)
        modalConfirmDeleteBinding?.modalTitle?.text = title

        val vehicle: String = ResUtil.getInstance().getString(R.string.vehicle_plural)
        var modalContentText: String = ResUtil.getInstance().getString(R.string.message_dialog)
        modalContentText += " ${savedSearch?.title}?"

        modalContentText += " " + ResUtil.getInstance().getString(R.string.second_message_dialog) + " " + vehicle + "."
        modalConfirmDeleteBinding?.messagelText?.text = modalContentText

        modalConfirmDeleteBinding?.cancelButton?.setOnClickListener { closeDeleteConfirmationModal() }
        // A null saved search makes the delete button do nothing, and the modal stays open.
        modalConfirmDeleteBinding?.deleteButton?.setOnClickListener {
            savedSearch?.let { it1 -> deleteSavedSearch(position, it1) }
        }

        openDeleteConfirmationModal()
    }

    /**
     * The row is removed from the adapter by position first, and then from the user's stored saved
     * searches. When the last row goes, the empty description is shown. The modal closes in every
     * case.
     */
    private fun deleteSavedSearch(position: Int, savedSearch: LocalSavedSearchModel) {
        savedSearchListAdapter.removeItem(position)
        MyTraderUser.getCurrentUser().removeSavedSearch(context, savedSearch)
        if (savedSearchListAdapter.itemCount == 0) {
            savedSearchSectionDescription?.visibility = View.VISIBLE
        }
        closeDeleteConfirmationModal()
    }

    /**
     * Reduces a query that holds several makes, models or trims. The first make is always kept.
     * The first model is kept only when there is exactly one make, and the first trim only when
     * there is also exactly one model. Traces: makes [a, b] with models [m1, m2] gives make a and
     * no model. Make [a] with models [m1, m2] and trim [t1] gives make a and model m1, with no
     * trim. Make [a] with model [m1] and trims [t1, t2] gives a, m1 and t1.
     */
    private fun checkForMultipleMakeModelTrims(initialQuery: VehicleSearchQuery): VehicleSearchQuery {
        var searchQuery = initialQuery
        if (searchQuery.makes != null && searchQuery.makes.size > 0) {
            if (searchQuery.models != null && searchQuery.models.size > 0) {
                // The display names are cut down to the first comma-separated piece, so each name
                // list must have a piece whenever its ids are present.
                val modelNames = searchQuery.modelNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()
                // The first id and the count are read before the remove call, because later steps
                // still need them.
                val models: String = searchQuery.models[0]
                val modelCount = searchQuery.models.size
                searchQuery.remove("Model")
                // When there are several makes, Model stays removed and only the make is reduced
                // below.
                if (searchQuery.makes.size == 1) {
                    if (searchQuery.trims != null && searchQuery.trims.size > 0) {
                        val trimNames = searchQuery.trimNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()
                        val trims: String = searchQuery.trims[0]
                        searchQuery.remove("Trim")
                        // A trim is kept only when both the make and the model are single;
                        // otherwise Trim stays removed.
                        if (modelCount == 1) {
                            searchQuery.trimNames = trimNames[0]
                            searchQuery = VehicleSearchQuery.Builder(searchQuery).trims(listOf(trims)).build()
                        }
                    }
                    searchQuery.modelNames = modelNames[0]
                    searchQuery = VehicleSearchQuery.Builder(searchQuery).models(listOf(models)).build()
                }
            }
            // The same rule applies to makes: the first id and the first name are kept.
            val makeNames = searchQuery.makeNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()
            val makes: String = searchQuery.makes[0]
            searchQuery.remove("Make")
            searchQuery.makeNames = makeNames[0]
            searchQuery = VehicleSearchQuery.Builder(searchQuery).makes(listOf(makes)).build()
        }
        return searchQuery
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's back arrow goes through the back dispatcher, so it behaves exactly like
        // the system back action.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Reads the JSON list stored under "RecentSearches" in the private preferences file. A missing
     * entry or an entry that fails to parse leaves an empty list.
     */
    private fun loadRecentSearches() {
        val prefs = OSUtilities.getSharedPreferences("shared preferences", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = prefs.getString("RecentSearches", null)
        // The TypeToken subclass supplies the generic list type that Gson needs to build
        // RecentSearchModel items.
        val type = RecentSearchesTypeToken().type
        try {
            recentSearches = gson.fromJson(json, type)
        } catch (e: Exception) {
            recentSearches = null
        }
        if (recentSearches == null) {
            recentSearches = ArrayList()
        }
    }

    /**
     * Sets up the input for a single line with a search action, focuses it, shows the keyboard and
     * attaches an empty suggestion adapter. It also registers the text watcher that drives
     * autocomplete and class selection.
     */
    private fun setupKeyword() {
        // KEYBOARD (IMM)
        imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        keywordInput?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        keywordInput?.setSingleLine(true)
        // Either the search action or an Enter key-down triggers a search. Returning true consumes
        // the event; any other key or action is left for the system to handle.
        keywordInput?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // If suggestions are still loading, the search waits until the response handler
                // runs it, so the match uses the new suggestions.
                if (!isLoaderAutocomplete) {
                    doKeywordSearch()
                    pressDoneAutocomplete = false
                } else {
                    /**
                     * Pressed Done but still waiting on Auto-Complete API to load
                     * Will execute search when process is complete
                     */
                    pressDoneAutocomplete = true
                }
                true
            } else {
                false
            }
        }
        keywordInput?.requestFocus()
        imm?.showSoftInput(keywordInput, InputMethodManager.SHOW_IMPLICIT)
        keywordSearchBox?.setBackgroundResource(R.drawable.rounded_keyword_search_field_active)
        autoCompleteList = ArrayList()
        // The adapter starts empty. updateAutocompleteList replaces it with a new adapter on each
        // response.
        autoCompleteAdapter = AutoCompleteAdapter(context, ArrayList())
        // The dropdown can open from the first typed character.
        keywordInput?.threshold = 1 // how many characters in keyword before populating dropdown
        keywordInput?.setAdapter(autoCompleteAdapter)
        keywordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Skips changes made by picking a suggestion, so inserting the chosen text does not
            // start another request.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (keywordInput != null && keywordInput!!.isPerformingCompletion) {
                    return
                }
                // Nothing is requested for empty text. The year is removed before the request, so
                // "1999 abc" asks for " abc" and stores "1999" in keywordYear.
                var keywordText: String = keywordInput?.text.toString()
                if (keywordText.isNotEmpty()) {
                    // Check for a year format (4 digits)
                    keywordText = checkForYear(keywordText)
                    getKeywordAutocomplete(keywordText)
                }
            }

            // Text containing "|" is handled as a chosen suggestion. Everything from the first "|"
            // onward is kept in selectedClassName and removed from the field, and the whole
            // original text is searched. For example, "Abcd|X" leaves "Abcd" in the field and
            // searches "Abcd|X".
            override fun afterTextChanged(s: Editable?) {
                val txt = s.toString()
                if (txt.contains("|")) {
                    // User selected a class - include it in the search
                    selectedClassName = txt.substring(txt.indexOf("|"))
                    // Editing the text here runs the watcher again; the shortened text has no "|",
                    // so this branch does not repeat.
                    s?.replace(txt.indexOf("|"), txt.length, "")
                    DWSLog.v("DBG", "in afterTextChanged")
                    doKeywordSearch(txt)
                }
            }
        })
    }

    /**
     * Finds four digits at the start of the text, or a space followed by four digits at the end.
     * Only the first match counts, and every occurrence of it is removed. Examples: "1999 abc"
     * gives year "1999" and text " abc"; "abc 1999" gives year " 1999" and text "abc"; "abc" gives
     * no year.
     */
    private fun checkForYear(keywordText: String): String {
        val p = Pattern.compile("^\\d{4}|\\s\\d{4}$")
        val m = p.matcher(keywordText)
        return if (m.find()) {
            val matched = m.group()
            keywordYear = m.group()
            keywordText.replace(matched, "")
        } else {
            // Text without a year clears any year left from an earlier keystroke.
            keywordYear = null
            keywordText
        }
    }

    /**
     * Creates a data source for the keyword and the current class ids, and starts one request per
     * text change.
     */
    private fun getKeywordAutocomplete(keyword: String) {
        DWSLog.v("DBG", "in getKeywordAutocomplete - keyword: $keyword")
        val elasticDataSource = ElasticKeywordAutocompleteDataSource(TraderApp.get(context).elasticApiService,
                keyword, classIds)

        // Cancels whatever request is still held in autocompleteDisposable, so a slower earlier
        // response cannot overwrite suggestions for newer text.
        autocompleteDisposable?.dispose()
        // The search key checks this flag to decide between searching now and deferring the
        // search.
        isLoaderAutocomplete = true

        srpModalKeywordSearchBinding.keywordSearchProgress.visible()

        // The request runs on the IO scheduler, and its result is handled on the main thread.
        autocompleteDisposable = elasticDataSource
                .data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AutocompleteListResult ->
                    // handle success
                    updateAutocompleteList(response.searchableList)
                    isLoaderAutocomplete = false
                    srpModalKeywordSearchBinding.keywordSearchProgress.gone()
                    // The deferred search runs after the new suggestions are in place, so
                    // doKeywordSearch matches against them.
                    if (pressDoneAutocomplete) {
                        // This will kick off execution of Done being pressed before Auto-Complete API loaded
                        doKeywordSearch()
                        pressDoneAutocomplete = false
                    }
                 }, { throwable: Throwable -> // handle error
                    throwable.printStackTrace()
                    // On failure the earlier suggestions stay in place, and a deferred search
                    // still runs against them.
                    isLoaderAutocomplete = false
                    srpModalKeywordSearchBinding.keywordSearchProgress.gone()
                    if (pressDoneAutocomplete) {
                        doKeywordSearch()
                        pressDoneAutocomplete = false
                    }
                })
    }

    /**
     * Replaces the map and the display list with the response. The LinkedHashMap keeps the
     * server's key order, and doKeywordSearch relies on that order when it picks the first prefix
     * match.
     */
    private fun updateAutocompleteList(searchableList: LinkedHashMap<String, KeywordAutocompleteItemModel>) {
        autoCompletMap = LinkedHashMap()
        for (key in searchableList.keys) {
            val value = searchableList[key] ?: continue
            searchableList[key] = value
        }
        autoCompletMap?.putAll(searchableList)
        // The display list is refilled in place. Each key is prefixed with the typed year, so
        // "1999" and key "K" show as "1999 K".
        autoCompleteList?.clear()
        val keys = autoCompletMap?.keys
        if (keys != null) {
            for (key in keys) {
                var word = key
                if (keywordYear != null) {
                    word = "$keywordYear $word"
                }
                autoCompleteList?.add(word)
            }
        }
        // A fresh adapter is built around the new list and given the current text.
        autoCompleteAdapter = AutoCompleteAdapter(context, autoCompleteList)
        keywordInput?.threshold = 1 // how many characters in keyword before populating dropdown
        autoCompleteAdapter?.setKeywordText(keywordInput?.text.toString())
        keywordInput?.setAdapter(autoCompleteAdapter)
        // This listener does nothing; a chosen entry is handled by the text watcher instead.
        keywordInput?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> }
        // Filters against the current text at once, so the dropdown updates without waiting for
        // another keystroke.
        autoCompleteAdapter?.filter?.filter(keywordInput?.text, null)
        autoCompleteAdapter?.notifyDataSetChanged()
    }

    /**
     * Disposes the saved searches subscription if it is still active and clears the field; it does
     * nothing when no subscription is held.
     */
    private fun cleanDisposable() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            disposable = null
        }
    }

    /**
     * Only the stored entry and the views change here. recentSearches keeps its items until the
     * next loadRecentSearches call.
     */
    private fun clearAllRecent() {
        SharedPreferencesUtil.clearObject("RecentSearches")
        recentSearchSection?.visibility = View.GONE
        keywordSearchHint?.visibility = View.VISIBLE
    }

    /**
     * Builds a fresh query ordered by featured listings. It keeps only the previous radius, which
     * defaults to "any". An autocomplete item found for the keyword fills make, model, trim, class
     * and category from their "name|id" values. Without such an item, the cleaned text becomes a
     * free keyword search. A typed year and the tracked zip's location are added last.
     */
    @Suppress("KotlinConstantConditions")
    private fun doKeywordSearch(searchText: String? = null) {
        // Hide keyboard
        imm?.hideSoftInputFromWindow(keywordInput?.windowToken, 0)
        // Uses the explicit text from a chosen suggestion when one is given; otherwise it uses the
        // trimmed field text.
        var keyword = searchText ?: keywordInput?.text.toString().trim()
        var keywordMatched = false
        // If year was captured, remove from keyword string
        keywordYear?.let {
            // Removes the exact captured year text, including any leading space.
            keyword = keyword.replace(it, "").trim()
        }
        var selectedKeyword: String? = null
        // Walks the keys in response order, since the map is a LinkedHashMap, and takes the first
        // key whose part before "|" equals the keyword or starts with it. For example, "civ" picks
        // the first "Civic|..." key. An empty keyword is not matched against any key.
        if (keyword.isNotEmpty()) autoCompletMap?.keys?.let { keys ->
            for (key in keys) {
                val nameExistInKeyList = key.split("|").first().trim()
                if (nameExistInKeyList.equals(other = keyword, ignoreCase = true) || nameExistInKeyList.startsWith(prefix = keyword, ignoreCase = true)) {
                    selectedKeyword = key
                    break
                }
            }
        }

        keyword = selectedKeyword ?: keyword

        // Reads the radius before searchQuery is replaced, so the new query keeps it.
        var radius = "any"
        searchQuery?.let {
            radius = if (searchQuery?.radius != null) searchQuery?.radius!! else "any"
        }
        searchQuery = VehicleSearchQuery.Builder()
                .orderByDescending(VehicleSearchQuery.SortParam.FEATURED)
                .build()

        // Check Auto-Complete Map for item in key
        autoCompletMap?.get(keyword)?.let { item ->
            if (autoCompletMap != null && selectedClassName != null) {
                // Append the selected class to the keyword
                keyword += selectedClassName
                autoCompletMap?.get(keyword)
            }
            // Check for Make
            item.make?.let {
                // Values without "|" are skipped. For example, "name|id" sets the capitalised name
                // for display and the id for the query.
                if (it.contains("|")) {
                    val vals = it.split("\\|".toRegex()).toTypedArray()
                    searchQuery?.let {
                        it.makeNames = StringUtils.capitalizeString(vals[0])
                    }
                    searchQuery = VehicleSearchQuery.Builder(searchQuery)
                            .make(vals[1])
                            .build()
                }
            }
            item.model?.let {
                if (it.contains("|")) {
                    val vals = it.split("\\|".toRegex()).toTypedArray()
                    searchQuery?.let {
                        it.modelNames = StringUtils.capitalizeString(vals[0])
                    }
                    searchQuery = VehicleSearchQuery.Builder(searchQuery)
                            .model(vals[1])
                            .build()
                }
            }
            item.trim?.let {
                if (it.contains("|")) {
                    val vals = it.split("\\|".toRegex()).toTypedArray()
                    searchQuery?.let {
                        it.trimNames = StringUtils.capitalizeString(vals[0])
                    }
                    searchQuery = VehicleSearchQuery.Builder(searchQuery)
                            .trims(listOf(vals[1]))
                            .build()
                }
            }
            item.clazz?.let {
                if (it.contains("|")) {
                    val vals = it.split("\\|".toRegex()).toTypedArray()
                    searchQuery?.let {
                        it.classNames = vals[0]
                    }
                    searchQuery = VehicleSearchQuery.Builder(searchQuery)
                            .classes(listOf(vals[1]))
                            .build()
                }
            }
            // A category is applied only when it splits into at least two pieces.
            item.category?.let {
                if (it.contains("|")) {
                    val vals = it.split("\\|".toRegex()).toTypedArray()
                    if (vals.size > 1 ) {
                        searchQuery?.let { srpQuery ->
                            srpQuery.categoryNames = vals[0]
                        }
                        searchQuery = VehicleSearchQuery.Builder(searchQuery)
                                .category(vals[1])
                                .build()
                    }
                }
            }
            // Only a found autocomplete item counts as a match; keyword matching in the loop above
            // alone does not.
            keywordMatched = true
        }
        if (!keywordMatched) {
            // NO ITEM MATCHED IN AUTO-COMPLETE LIST
            keyword = keyword.replace("[+\"]".toRegex(), "")
            // Clear out the search edit text item because of invalid entry
            if (keyword.isEmpty()) {
                // Removes "+" and double quotes first. If nothing is left, the field is cleared,
                // and the query gets an empty keyword.
                keywordInput?.setText("")
            }
            searchQuery = VehicleSearchQuery.Builder(searchQuery).keywords(keyword).build()
        }

        // Year
        keywordYear?.let {
            // The year came from four digits, so toInt succeeds after trim. The range starts and
            // ends on the same year, for example 1999 to 1999.
            val year = it.trim()
            searchQuery = VehicleSearchQuery.Builder(searchQuery).yearRange(year.toInt(), year.toInt()).build()
        }

        // Location
        val zip = OSUtilities.getSearchTrackingZip()
        // When a tracked zip exists, it is converted to coordinates without blocking. Success adds
        // the geopoint and the kept radius before searching, and failure searches without
        // location. Either way, runKeywordSearch runs later from the callback rather than here.
        if (zip != null && !zip.isEmpty()) {
            LocationUtils.convertZipToLatLong(context, zip, { latitude, longitude ->
                searchQuery = VehicleSearchQuery.Builder(searchQuery)
                        .geopoint(latitude, longitude)
                        .radius(radius)
                        .build()
                runKeywordSearch(searchQuery)
            }) { runKeywordSearch(searchQuery) }
        } else {
            // Without a tracked zip, the search runs at once without any location.
            runKeywordSearch(searchQuery)
        }
    }

    /**
     * This will run the SRP Search
     */
    private fun runKeywordSearch(searchQuery: VehicleSearchQuery?) {
        // The sort is passed through SortUtil.resetSort before the toggle check, so both paths
        // receive the same query.
        val srpQuery = SortUtil.resetSort(searchQuery)

        //Handle New/Old Search navigation
        if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
            // Return the query to the calling activity as the result
            requireActivity().setResult(Activity.RESULT_OK,requireActivity().intent.putExtra("NewQuery",srpQuery))
            // Finishing hands the "NewQuery" result back to the caller.
            requireActivity().finish()
        } else {
            val context = requireContext()
            // With the toggle off, a new activity starts, and this one stays open behind it.
            startActivity(vehicleSearchNavigation.getLaunchIntent(context, srpQuery))
        }
    }
}
