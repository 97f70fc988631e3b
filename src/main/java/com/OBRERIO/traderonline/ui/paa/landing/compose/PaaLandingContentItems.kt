/*
 * Draws the sections of the place-an-ad landing from a PaaLandingViewState: the hero, the price
 * and links block, the benefits list, the numbered steps, and the divider placed between them.
 * Clicks do not act directly; they pass PaaLandingIntent values to the onIntent callback, so the
 * view model decides what happens. Sections with nothing to show return without drawing, and the
 * two private helpers give the list sections and the links a shared look.
 */
package com.OBRERIO.traderonline.ui.paa.landing.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingIntent
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewState

/**
 * Opaque brand green (alpha FF) used for the bullet dots, the step number circles and the link
 * text.
 */
private val BrandGreen = Color(0xFF006836)

/** The hero: the rotating "Sell your ..." heading, the image collage and "Get started". */
@Composable
fun PaaLandingContentItem1(state: PaaLandingViewState, onIntent: (PaaLandingIntent) -> Unit) {
    // Only forwards state; the Get started click becomes PaaLandingIntent.GetStarted, which the
    // view model turns into the StartSellFlow action.
    PaaLandingHeroSection(
        vehicleTypeNames = state.vehicleTypeNames,
        heroImageResources = state.heroImageResources,
        onGetStartedClick = { onIntent(PaaLandingIntent.GetStarted) },
    )
}

/**
 * The lowest package price, and the links to the saved draft and to the user's listings when
 * there is one to follow.
 */
@Composable
fun PaaLandingContentItem2(state: PaaLandingViewState, onIntent: (PaaLandingIntent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // No price line while startingPriceText is null, as it is before the package request
        // answers or after it fails.
        state.startingPriceText?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyLarge,
                color = colorResource(R.color.gray_900),
                textAlign = TextAlign.Center,
            )
        }
        // The draft link shows only when the state reports a saved draft; the view model checks
        // hasSavedDraft again before opening it.
        if (state.hasSavedDraft) {
            LandingLink(stringResource(R.string.paa_landing_continue_draft)) {
                onIntent(PaaLandingIntent.ContinueDraft)
            }
        }
        // Shown only to signed-in users; the view model repeats the isLoggedIn check when
        // ManageListings arrives.
        if (state.isLoggedIn) {
            LandingLink(stringResource(R.string.paa_landing_manage_listings)) {
                onIntent(PaaLandingIntent.ManageListings)
            }
        }
    }
}

/** Why sell with the app: the realm's benefits. */
@Composable
fun PaaLandingContentItem3(state: PaaLandingViewState) {
    // An empty list draws nothing, not even the section title.
    if (state.benefits.isEmpty()) return
    LandingSection(title = stringResource(R.string.paa_landing_benefits_title)) {
        state.benefits.forEach { benefit ->
            Row(verticalAlignment = Alignment.Top) {
                // An 8 dp dot, pushed 6 dp down from the top of the row and 12 dp away from the
                // text.
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp, end = 12.dp)
                        .size(8.dp)
                        .background(BrandGreen, CircleShape),
                )
                Column {
                    Text(text = benefit.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(text = benefit.description, style = MaterialTheme.typography.bodyMedium, color = colorResource(R.color.gray_900))
                }
            }
        }
    }
}

/** How placing an ad goes: the realm's numbered steps. */
@Composable
fun PaaLandingContentItem4(state: PaaLandingViewState) {
    if (state.sellingSteps.isEmpty()) return
    LandingSection(title = stringResource(R.string.paa_landing_steps_title)) {
        // Sorted by step number so the rows read in order whatever order the handle returns; for
        // numbers 3, 1, 2 the rows show 1, 2, 3, and equal numbers keep their order because
        // sortedBy is stable.
        state.sellingSteps.sortedBy { it.number }.forEach { step ->
            Row(verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(28.dp)
                        .background(BrandGreen, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The number is drawn centred in a 28 dp green circle.
                    Text(text = step.number.toString(), color = Color.White, fontWeight = FontWeight.Bold)
                }
                Column {
                    Text(text = step.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(text = step.description, style = MaterialTheme.typography.bodyMedium, color = colorResource(R.color.gray_900))
                }
            }
        }
    }
}

/** The rule between the landing's sections. */
@Composable
fun ItemDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        thickness = 1.dp,
        color = colorResource(R.color.gray_400),
    )
}

/**
 * Shared frame for the benefits and steps sections: a bold heading, then the caller's rows, 16 dp
 * apart.
 */
@Composable
private fun LandingSection(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = colorResource(R.color.gray_900))
        content()
    }
}

@Composable
private fun LandingLink(text: String, onClick: () -> Unit) {
    // The whole text is the click target, styled as an underlined green link.
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        style = MaterialTheme.typography.bodyLarge,
        color = BrandGreen,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
    )
}
