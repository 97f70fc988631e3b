package com.OBRERIO.traderonline.ui.appreview.significantevent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries "the significant-event threshold was reached" from [SignificantEventManager] (through
 * the callback TraderApp gives to [SignificantEventManager.startNewSession]) to the screen that
 * shows the review prompt.
 *
 * Nothing is replayed: a signal sent while nobody collects is dropped (the manager keeps the
 * pending trigger, which the screen reads with
 * [SignificantEventManager.triggerDialogSignificantEvent] when it resumes). For a collector that
 * is subscribed but paused, one signal waits; further ones merge into it.
 */
object ReviewTriggerBus {

    private val _events = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** One Unit per threshold reached. */
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    /** Signals the collectors of [events]; never suspends, callable from any thread. */
    fun notifyThresholdReached() {
        _events.tryEmit(Unit)
    }
}
