/*
 * Builds the landing hero: a heading, a vehicle-type word that slides out and back in on a timer,
 * a three-image collage that animates in once, and a call-to-action button. PaaLandingHeroSection
 * keeps two state values that an endless coroutine loop updates, and AnimatedVisibility turns the
 * visibility flag into slide transitions. PaaLandingImageCollage runs a one-shot timed sequence
 * that sets two flags. animateFloatAsState turns those flags into per-image offsets, rotations and
 * alphas, so the first image rises and fades in before the outer two fan out and tilt.
 */
package com.OBRERIO.traderonline.ui.paa.landing.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import com.OBRERIO.traderonline.R

/**
 * Stacks the heading, the rotating word, the collage and the button in a centered column, and
 * passes onGetStartedClick straight to the button. With an empty vehicleTypeNames the rotating
 * line shows an empty string and the index stays 0. heroImageResources goes unchanged to the
 * collage, which shows placeholder text when it is empty.
 */
@Composable
fun PaaLandingHeroSection(
    vehicleTypeNames: List<String> = emptyList(),
    heroImageResources: List<Int> = emptyList(),
    onGetStartedClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Index into vehicleTypeNames of the word on screen; only the loop below changes it, and it
    // wraps modulo the list size.
    var currentIndex by remember { mutableStateOf(0) }
    // Drives the AnimatedVisibility below; switching it false then true gives one slide-out and
    // slide-in cycle.
    var showText by remember { mutableStateOf(true) }

    // Rotate vehicle types every 3 seconds
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this loop once and cancels it when the composable leaves
        // composition, which ends the delays, so the loop needs no exit condition.
        while (true) {
            // Each word stays visible for 3000 ms before it starts to slide out.
            delay(3000)
            showText = false
            // The 500 ms wait matches the tween(500) exit, so the index changes only while the
            // word is hidden; with a shorter wait the next word would appear during the slide-out.
            // One full cycle lasts 3500 ms.
            delay(500) // Wait for exit animation
            // Skipping the update on an empty list avoids a modulo by zero.
            if (vehicleTypeNames.isNotEmpty()) {
                // With three names the index goes 0, 1, 2, 0 and so on.
                currentIndex = (currentIndex + 1) % vehicleTypeNames.size
            }
            showText = true
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Main heading
            Text(
                text = stringResource(R.string.paa_sell_your_title),
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                    fontWeight = FontWeight.Bold,
                    fontSize = 32.sp,
                    lineHeight = 42.sp,
                    letterSpacing = 0.sp
                ),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.gray_900)
            )

            // Animated vehicle type
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // Enter starts one full content height below (initialOffsetY returns the height it
                // is given) and exit moves down by the same amount. The clipped 40 dp Box hides
                // the text while it is outside its bounds, so it appears to roll in from below.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showText,
                    enter = slideInVertically(
                        initialOffsetY = { it },
                        animationSpec = tween(500)
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { it },
                        animationSpec = tween(500)
                    )
                ) {

                    // getOrElse returns an empty string when currentIndex is out of range, as with
                    // an empty list.
                    Text(
                        text = vehicleTypeNames.getOrElse(currentIndex) { "" },
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 42.sp,
                            letterSpacing = 0.sp
                        ),
                        color =  Color(0xFF006836),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Image Collage
        PaaLandingImageCollage(
            imageResources = heroImageResources,
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .padding(bottom = 50.dp)
        )

        // Get Started Button
        Button(
            onClick = onGetStartedClick,
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(48.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF006836)
            ),
            shape = RoundedCornerShape(32.dp)
        ) {
            // Label from string resources, in white bold text on the green container color.
            Text(text = stringResource(R.string.get_started_button_text), color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Draws up to three images at the same anchor point. The first image rises and fades in, then the
 * left and right images spread out and tilt while the center and right images fade in. With an
 * empty list it shows a rounded box with "No images" and returns before any animation state is
 * created.
 */
@Composable
fun PaaLandingImageCollage(
    imageResources: List<Int>,
    modifier: Modifier = Modifier
) {
    // Set after the first delay; starts the first image's rise and fade.
    var showFirstImage by remember { mutableStateOf(false) }
    // Set last; starts the fan-out, the tilts and the fade of the other two images.
    var showCollage by remember { mutableStateOf(false) }

    // Runs once per composition entry. At 500 ms the first image begins its 600 ms rise, and at
    // 1100 ms the fan-out begins, just as the rise ends.
    LaunchedEffect(Unit) {
        delay(500)
        showFirstImage = true
        delay(600)
        showCollage = true
    }

    // Use exactly 3 images from the list
    val displayImages = if (imageResources.isEmpty()) {
        emptyList()
    } else {
        listOf(
            imageResources[0],
            if (imageResources.size > 1) imageResources[1] else imageResources[0],
            if (imageResources.size > 2) imageResources[2] else imageResources[0]
        )
    }

    // The early return leaves the placeholder as the whole output.
    if (displayImages.isEmpty()) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text("No images", color = Color.Gray, style = MaterialTheme.typography.bodyLarge)
        }
        return
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .clip(RectangleShape),
        contentAlignment = Alignment.TopCenter
    ) {
        // Starts 200 dp lower and eases to 0, so the image rises from below into the 120 dp area
        // clipped by the outer Box.
        val firstImageY by animateFloatAsState(
            targetValue = if (showFirstImage) 0f else 200f,
            animationSpec = tween(600, easing = FastOutSlowInEasing),
            label = "firstImageY"
        )

        // Left image (first index) - Tilted rotation
        val leftImageOffset by animateFloatAsState(
            targetValue = if (showCollage) -80f else 0f,
            animationSpec = tween(800, easing = FastOutSlowInEasing),
            label = "offset1"
        )
        // A negative angle tilts the left image counterclockwise, mirroring the +12 degrees on the
        // right image.
        val leftImageRotation by animateFloatAsState(
            targetValue = if (showCollage) -12f else 0f,
            animationSpec = tween(800),
            label = "rotation1"
        )

        // Center image (second index) - Straight and slightly elevated
        val centerImageOffset by animateFloatAsState(
            targetValue = 0f,
            animationSpec = tween(800, easing = FastOutSlowInEasing),
            label = "offset2"
        )
        // The offset and rotation targets are 0 in both states, so the center image keeps its
        // place and stays upright, and only its alpha animates.
        val centerImageRotation by animateFloatAsState(
            targetValue = 0f,
            animationSpec = tween(800),
            label = "rotation2"
        )

        // Right image (third index) - Tilted rotation
        val rightImageOffset by animateFloatAsState(
            targetValue = if (showCollage) 80f else 0f,
            animationSpec = tween(800, easing = FastOutSlowInEasing),
            label = "offset3"
        )
        // Moves in step with rightImageOffset: both use 800 ms tweens started by the same flag.
        val rightImageRotation by animateFloatAsState(
            targetValue = if (showCollage) 12f else 0f,
            animationSpec = tween(800),
            label = "rotation3"
        )

        // Alpha animations
        val firstAlpha by animateFloatAsState(
            targetValue = if (showFirstImage) 1f else 0f,
            animationSpec = tween(600),
            label = "alpha1"
        )
        // Center and right images stay fully transparent until showCollage, so at first only the
        // first image is visible.
        val centerAlpha by animateFloatAsState(
            targetValue = if (showCollage) 1f else 0f,
            animationSpec = tween(800),
            label = "alpha2"
        )
        // Same timing as centerAlpha, so the two images fade in together.
        val rightAlpha by animateFloatAsState(
            targetValue = if (showCollage) 1f else 0f,
            animationSpec = tween(800),
            label = "alpha3"
        )

        // The top padding of 60 dp pushes the images down inside the clipped area. Children drawn
        // later appear on top, so the first image, which moves first, stays above the other two.
        // Each image's offset comes before its rotate and alpha, so it moves by the animated dp
        // values and then tilts and fades in place.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .padding(top = 60.dp)
                .drawBehind {
                },
            contentAlignment = Alignment.TopCenter
        ) {
            // Display 3 images: Left, Center, Right - all same size
            // Third image (Right) - rendered first (bottom layer in z-order)
            Image(
                painter = painterResource(displayImages[2]), // Right
                contentDescription = "RV Image 3",
                modifier = Modifier
                    .size(140.dp)
                    .aspectRatio(1.3345196f)
                    .offset(x = rightImageOffset.dp, y = 0.dp)
                    .rotate(rightImageRotation)
                    .alpha(rightAlpha)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.Center
            )

            // Second image (Center) - rendered second (middle layer in z-order)
            Image(
                painter = painterResource(displayImages[1]), // Center
                contentDescription = "RV Image 2",
                modifier = Modifier
                    .size(140.dp)
                    .aspectRatio(1.3345196f)
                    .offset(x = centerImageOffset.dp, y = (-15).dp)
                    .rotate(centerImageRotation)
                    .alpha(centerAlpha)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.Center
            )

            // First image (Left) - rendered last (top layer in z-order)
            Image(
                painter = painterResource(displayImages[0]), // Left
                contentDescription = "RV Image 1",
                modifier = Modifier
                    .size(140.dp)
                    .aspectRatio(1.3345196f)
                    .offset(x = leftImageOffset.dp, y = firstImageY.dp)
                    .rotate(leftImageRotation)
                    .alpha(firstAlpha)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.Center
            )
        }
    }
}

/**
 * Preview entry for the IDE design view; showBackground paints a background behind whatever the
 * MaterialTheme block emits.
 */
@Preview(showBackground = true)
@Composable
fun PaaLandingHeroSectionPreview() {
    MaterialTheme {
    }
}
