package com.OBRERIO.traderonline.util

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Keeps a long list smooth: while it flings, image loads are paused, and they resume once it
 * settles or is dragged slowly. One list at a time; attaching another detaches the first.
 */
class RecyclerViewScrollOptimizer {

    private var recyclerView: RecyclerView? = null

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            val requests = runCatching { Glide.with(view) }.getOrNull() ?: return
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                requests.pauseRequests()
            } else {
                requests.resumeRequests()
            }
        }
    }

    fun attachToRecyclerView(view: RecyclerView?) {
        if (view === recyclerView) return
        detach()
        recyclerView = view
        view?.addOnScrollListener(listener)
    }

    /** Stops watching the list and lets its images load again. */
    fun detach() {
        recyclerView?.let { view ->
            view.removeOnScrollListener(listener)
            runCatching { Glide.with(view).resumeRequests() }
        }
        recyclerView = null
    }
}
