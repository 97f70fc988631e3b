package com.OBRERIO.traderonline.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View

/**
 * Makes [view] visible and fades it in from transparent over [duration] milliseconds.
 */
@JvmOverloads
fun fadeInAndShow(view: View, duration: Long = 300L) {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(null)
}

/**
 * Animates the background of [view] from [fromColor] to [toColor] (ARGB) over [duration]
 * milliseconds, then runs [onEnd].
 */
fun animateBackgroundColor(view: View, fromColor: Int, toColor: Int, duration: Long, onEnd: Runnable) {
    ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
        this.duration = duration
        addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd.run()
            }
        })
        start()
    }
}
