/*
 * Draws the content of the recommended-steps sheet. It shows either a vehicle report detail view
 * or a scrollable list of expandable step cards. The constructor holds the state and callbacks,
 * and invoke chooses which view to draw from its Boolean argument. All cards share one
 * expandedStep state, so only one card can be expanded at a time. The showVhrInfo state links the
 * two views: the report view's back action clears it, and the report step card also receives it.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview
import com.OBRERIO.traderonline.util.compose.onSurface

/**
 * The animatedContentScope parameter of invoke is not read in its body. Only the Boolean argument
 * decides what is drawn.
 */
@Suppress("ComposableLambdaParameterNaming")
internal class RecommendedStepsAnimatedContent(
    private val handleDismiss: () -> Unit,
    private val hasPurchasedVhr: Boolean?,
    private val vhrStatus: String,
    private val onVhrClick: () -> Unit,
    private val showVhrInfo: MutableState<Boolean>,
    private val showVhrStep: Boolean,
    private val showFinancingStep: Boolean,
    private val expandedStep: MutableState<Int?>,
    private val onFinancingClick: () -> Unit,
    private val dealerVehiclePreviews: List<DealerVehiclePreview>,
    private val isDealerDataLoading: Boolean,
    private val onDealerVehicleClick: (String) -> Unit,
    private val onSaveDealerVehicle: (String) -> Unit,
    private val dealerLat: Double?,
    private val dealerLng: Double?,
    private val dealerFullAddress: String?,
    private val onMapClick: () -> Unit,
) {
  @Composable
  operator fun invoke(animatedContentScope: AnimatedContentScope, showVhrContent: Boolean) {
      // The early return at the end of this branch skips the whole step list, so the two views
      // never show together.
      if (showVhrContent) {
          PurchaseVehicleReportContent(
              onBack = remember { { showVhrInfo.value = false } },
              onClose = handleDismiss,
              hasPurchasedVhr = hasPurchasedVhr,
              vhrStatus = vhrStatus,
              onVhrClick = onVhrClick
          )
          return
      }
      // The horizontal and bottom padding come before navigationBarsPadding, so the system bar
      // inset is added after the fixed 24dp. This keeps the last card above the navigation bar
      // while scrolling.
      Column(
          modifier = Modifier.fillMaxWidth()
              .verticalScroll(rememberScrollState())
              .padding(horizontal = 16.dp)
              .padding(bottom = 24.dp)
              .navigationBarsPadding(),
          verticalArrangement = Arrangement.spacedBy(12.dp)
      ) {
          Row(
              modifier = Modifier.fillMaxWidth(),
              verticalAlignment = Alignment.CenterVertically
          ) {
              // The weight of 1f lets the title take all the free width, which pushes the close
              // button to the trailing edge.
              Text(
                  text = stringResource(R.string.inbox_recommended_steps),
                  color = onSurface,
                  fontFamily = FontFamily(Font(R.font.montserrat_semibold)),
                  fontWeight = FontWeight.SemiBold,
                  fontSize = 17.sp,
                  modifier = Modifier.weight(1f).padding(vertical = 4.dp)
              )
              // This calls the same handleDismiss as the report view's onClose, so both views
              // close the sheet in the same way.
              IconButton(onClick = handleDismiss) {
                  Icon(
                      painter = painterResource(id = R.drawable.close),
                      contentDescription = stringResource(R.string.back),
                      tint = onSurface
                  )
              }
          }
          // Each card has a fixed index in expandedStep: 0 for the report step, 1 for financing, 2
          // for other vehicles and 3 for the map. A hidden card leaves its index unused. For
          // example, if expandedStep is 0, tapping this card sets it to null. Tapping the
          // financing card instead sets it to 1, which collapses this card.
          if (showVhrStep) {
              val vhrTitle = stringResource(R.string.inbox_step_vhr)
              RecommendedStepItem(
                  iconResId = R.drawable.steps_purchase_vehicle_report,
                  title = vhrTitle,
                  isExpanded = expandedStep.value == 0,
                  onToggle = remember {
                      { expandedStep.value = if (expandedStep.value == 0) null else 0 }
                  },
                  content = { RecommendedStepVhrContent(hasPurchasedVhr, vhrStatus, onVhrClick, showVhrInfo) }
              )
          }
          // The financing card appears only when showFinancingStep is true. Its toggle uses index
          // 1 in the same way.
          if (showFinancingStep) {
              val financingTitle = stringResource(R.string.inbox_step_financing)
              RecommendedStepItem(
                  iconResId = R.drawable.steps_apply_financing,
                  title = financingTitle,
                  isExpanded = expandedStep.value == 1,
                  onToggle = remember {
                      { expandedStep.value = if (expandedStep.value == 1) null else 1 }
                  },
                  content = { RecommendedStepFinancingContent(onFinancingClick) }
              )
          }

          // vehiclePlural is resolved once. It is used as the format argument of the title and is
          // also passed to the card content.
          val vehiclePlural = stringResource(R.string.vehicle_plural)
          val otherRvsTitle = stringResource(R.string.inbox_step_other_rvs, vehiclePlural)
          // Unlike the first two cards, this card has no flag and always appears. It may show a
          // loading state through isDealerDataLoading.
          RecommendedStepItem(
              iconResId = R.drawable.steps_compare_other,
              title = otherRvsTitle,
              isExpanded = expandedStep.value == 2,
              onToggle = remember {
                  { expandedStep.value = if (expandedStep.value == 2) null else 2 }
              },
              content = {
                  RecommendedStepOtherContent(dealerVehiclePreviews, isDealerDataLoading, vehiclePlural, onDealerVehicleClick, onSaveDealerVehicle)
              }
          )
          val mapTitle = stringResource(R.string.inbox_step_map)
          // The map card also always appears. The dealer coordinates and address are passed
          // through nullable, so the card content must handle null values.
          RecommendedStepItem(
              iconResId = R.drawable.steps_map,
              title = mapTitle,
              isExpanded = expandedStep.value == 3,
              onToggle = remember {
                  { expandedStep.value = if (expandedStep.value == 3) null else 3 }
              },
              content = { RecommendedStepMapContent(dealerLat, dealerLng, dealerFullAddress, onMapClick) }
          )
      }
  }
}
