package com.OBRERIO.traderonline.util.location

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's search location: the tracking zip and the position looked up for it, kept in the
 * app's general preferences (the same "searchTrackingZip", "userLatitude" and "userLongitude"
 * entries OSUtilities reads). Screens share it through the activity and observe [state].
 */
@HiltViewModel
class LocationsViewModel @Inject constructor(
    private val latLongForZipDataSource: ElasticLatLongForZipDataSource,
    private val preferences: SharedPreferences,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _state = MutableStateFlow(LocationsViewState(location = storedLocation()))

    val state: StateFlow<LocationsViewState> = _state

    /** The same flow as [state]. */
    val viewState: StateFlow<LocationsViewState>
        get() = _state

    /** The zip the searches are tracked for; null when none is set yet. */
    val searchTrackingZip: String?
        @JvmName("searchTrackingZipValue") get() = preferences.getString(KEY_SEARCH_TRACKING_ZIP, null)

    fun getSearchTrackingZip(): String? = searchTrackingZip

    /** The stored latitude and longitude; both null when none is stored. */
    val userLocation: Pair<Double?, Double?>
        @JvmName("userLocationValue") get() {
            val stored = storedLocation()
            return Pair(stored?.first, stored?.second)
        }

    fun getUserLocation(): Pair<Double?, Double?> = userLocation

    /**
     * Keeps [zip] as the tracking zip (null or blank forgets it). With [fetchLocation], its
     * position is looked up and the state then reports a location change.
     */
    @JvmOverloads
    fun setSearchTrackingZip(zip: String?, fetchLocation: Boolean = false) {
        val trimmed = zip?.trim()
        if (trimmed.isNullOrEmpty()) {
            preferences.edit().remove(KEY_SEARCH_TRACKING_ZIP).apply()
            return
        }
        preferences.edit().putString(KEY_SEARCH_TRACKING_ZIP, trimmed).apply()
        if (fetchLocation) {
            lookUp(trimmed, markChange = true)
        }
    }

    /**
     * Looks up the position of [zip]. Without [bypassCache], the stored position is used when
     * [zip] is the tracking zip and a position is stored.
     */
    fun fetchLocation(zip: String, bypassCache: Boolean) {
        val stored = storedLocation()
        if (!bypassCache && stored != null && zip.trim() == searchTrackingZip) {
            _state.value = LocationsViewState(location = stored)
            return
        }
        lookUp(zip.trim(), markChange = false)
    }

    /** Clears the location-change flag once the change is handled. */
    fun changeZipLocationDefault() {
        _state.value = _state.value.copy(locationChange = false, error = false)
    }

    /** A search around the position, in the user's radius, tracked for the tracking zip. */
    fun getNearbySearchQuery(latitude: Double, longitude: Double): VehicleSearchQuery =
        VehicleSearchQuery.Builder()
            .orderByDefault()
            .geopoint(latitude, longitude)
            .radius(preferences.getString(KEY_USER_PREFERRED_RADIUS, null) ?: DEFAULT_RADIUS)
            .zipcode(searchTrackingZip)
            .build()

    private fun lookUp(zip: String, markChange: Boolean) {
        _state.value = _state.value.copy(loading = true, error = false)
        disposables.add(
            latLongForZipDataSource.getData(zip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        val match = result.results.firstOrNull()
                        val latitude = match?.latitude
                        val longitude = match?.longitude
                        if (latitude != null && longitude != null) {
                            storeLocation(latitude, longitude)
                            _state.value = LocationsViewState(
                                location = Pair(latitude, longitude),
                                locationChange = markChange,
                            )
                        } else {
                            _state.value = _state.value.copy(loading = false, error = true)
                        }
                    },
                    { _state.value = _state.value.copy(loading = false, error = true) },
                ),
        )
    }

    private fun storedLocation(): Pair<Double, Double>? {
        val latitude = preferences.getString(KEY_USER_LATITUDE, null)?.toDoubleOrNull()
        val longitude = preferences.getString(KEY_USER_LONGITUDE, null)?.toDoubleOrNull()
        return if (latitude != null && longitude != null) Pair(latitude, longitude) else null
    }

    private fun storeLocation(latitude: Double, longitude: Double) {
        preferences.edit()
            .putString(KEY_USER_LATITUDE, latitude.toString())
            .putString(KEY_USER_LONGITUDE, longitude.toString())
            .apply()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private companion object {
        const val KEY_SEARCH_TRACKING_ZIP = "searchTrackingZip"
        const val KEY_USER_LATITUDE = "userLatitude"
        const val KEY_USER_LONGITUDE = "userLongitude"
        const val KEY_USER_PREFERRED_RADIUS = "userPreferredRadius"
        const val DEFAULT_RADIUS = "100"
    }
}
