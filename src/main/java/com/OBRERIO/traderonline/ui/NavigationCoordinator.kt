package com.OBRERIO.traderonline.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keeps the order in which the bottom-navigation tabs were visited and tells the host activity,
 * through [navigationEvents], which tab to show. Back at a tab's start destination returns to the
 * tab visited before it. The history survives process death in the [SavedStateHandle].
 */
@HiltViewModel
class NavigationCoordinator @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A tab switch, optionally followed by a navigation to [destinationId] with [args]. A local
     * event names its tab; [hostTabId], when set, is the tab whose graph holds the destination. A
     * non-local event with a destination lets the host find the tab that owns it.
     */
    data class NavigationEvent(
        val tabId: Int,
        val destinationId: Int? = null,
        val args: Bundle? = null,
        val hostTabId: Int? = null,
        val isLocalTab: Boolean = true,
        val skipAnimations: Boolean = false
    )

    // The latest event is replayed, so one sent before the host collects (a tab asked for in its
    // onCreate) is delivered when it does.
    private val _navigationEvents = MutableSharedFlow<NavigationEvent>(replay = 1, extraBufferCapacity = 16)
    val navigationEvents: SharedFlow<NavigationEvent>
        get() = _navigationEvents

    /** Visited tabs, oldest first; each tab appears once, at its latest visit. */
    private val tabHistory: ArrayList<Int> =
        savedStateHandle.get<ArrayList<Int>>(KEY_TAB_HISTORY) ?: arrayListOf(R.id.navigation_home)

    /** The tab shown now. */
    val currentTab: Int
        get() = tabHistory.last()

    /**
     * Records [tabId] as the current tab and asks the host to show it (the host ignores the event
     * when it already does).
     */
    fun onTabSelected(tabId: Int) {
        tabHistory.remove(tabId)
        tabHistory.add(tabId)
        saveHistory()
        _navigationEvents.tryEmit(NavigationEvent(tabId = tabId))
    }

    /**
     * Leaves the current tab for the one visited before it and returns that tab, also sending it
     * as an event. Returns null when there is no earlier tab, so the host can finish.
     */
    fun onBack(): Int? {
        if (tabHistory.size <= 1) {
            return null
        }
        tabHistory.removeAt(tabHistory.lastIndex)
        saveHistory()
        val previousTab = tabHistory.last()
        _navigationEvents.tryEmit(NavigationEvent(tabId = previousTab))
        return previousTab
    }

    private fun saveHistory() {
        savedStateHandle[KEY_TAB_HISTORY] = ArrayList(tabHistory)
    }

    companion object {
        private const val KEY_TAB_HISTORY = "navigation_coordinator_tab_history"
    }
}
