package com.OBRERIO.traderonline.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.cos
import kotlin.math.sin

/** One burst: where it opens (as a share of the canvas), its colour, and its delay in the cycle. */
private data class Burst(val x: Float, val y: Float, val color: Color, val delay: Float)

private val bursts = listOf(
    Burst(0.25f, 0.30f, Color(0xFFB22234), 0.00f),
    Burst(0.72f, 0.22f, Color(0xFFFFFFFF), 0.25f),
    Burst(0.50f, 0.45f, Color(0xFF3C3B6E), 0.50f),
    Burst(0.30f, 0.65f, Color(0xFFFFFFFF), 0.70f),
    Burst(0.75f, 0.60f, Color(0xFFB22234), 0.85f),
)

private const val SPARKS = 14
private const val CYCLE_MS = 2400

/**
 * The 4th of July splash animation: red, white and blue bursts that open one after another and
 * melt away, drawn over the whole canvas and repeated for as long as it is shown.
 */
@Composable
fun FireworksGooey(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "fireworks")
    val cycle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = CYCLE_MS, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "fireworksCycle"
    )
    Canvas(modifier = modifier.fillMaxSize()) {
        bursts.forEach { burst ->
            // Each burst runs over its own shifted copy of the cycle.
            val progress = (cycle - burst.delay + 1f) % 1f
            drawBurst(burst, progress)
        }
    }
}

private fun DrawScope.drawBurst(burst: Burst, progress: Float) {
    val center = Offset(size.width * burst.x, size.height * burst.y)
    val maxRadius = size.minDimension * 0.22f
    val radius = maxRadius * progress
    // Sparks are large while the burst opens and shrink as it fades, which makes them run
    // together at first (the "gooey" look).
    val sparkRadius = (1f - progress) * size.minDimension * 0.025f + 2f
    val alpha = (1f - progress).coerceIn(0f, 1f)
    drawCircle(color = burst.color.copy(alpha = alpha * 0.35f), radius = sparkRadius * 2.5f, center = center)
    for (i in 0 until SPARKS) {
        val angle = (2.0 * Math.PI * i / SPARKS).toFloat()
        val spark = Offset(
            center.x + cos(angle) * radius,
            // A little gravity pulls the sparks down as they fade.
            center.y + sin(angle) * radius + progress * progress * maxRadius * 0.3f
        )
        drawCircle(color = burst.color.copy(alpha = alpha), radius = sparkRadius, center = spark)
    }
}
