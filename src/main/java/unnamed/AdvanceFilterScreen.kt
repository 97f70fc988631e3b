/*
 * Renders the advanced filter screen as one lazy column driven by the view model's state flows.
 * Each filter section gets a header, then either its options (capped at six, with a show-all item)
 * or an empty placeholder, and then a divider. Option lists, hour bounds, tab indices and the
 * loading flag are collected with lifecycle awareness, so each emission recomposes the screen. In
 * the equipment realm, hours, movement and size sections follow the regular sections. User choices
 * leave only through the optional callbacks and the view model passed to the child composables.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.ui.compose.Primary as primary
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.compose.clickableNoIndication

@Composable
fun AdvancedFilterScreen(
   viewModel: AdvancedFilterViewModel,
   onFiltersApplied: ((AdvancedFilterSection) -> Unit)? = null,
   onShowAllClick: ((AdvancedFilterSection) -> Unit)? = null,
   onFiltersSliderApplied: ((Int, Int) -> Unit)? = null,
   onFiltersTabApplied: (() -> Unit)? = null
) {
   // The list state is remembered across recompositions, so the scroll position survives whenever
   // the option flows emit new lists.
   val lazyListState = rememberLazyListState()

   // Localized labels handed to the movement and size sections along with their option lists;
   // canonicalMovement and canonicalSize map these same strings back to fixed English values.
   val anyStr = stringResource(R.string.any)
   val wheeledStr = stringResource(R.string.wheeled)
   val trackedStr = stringResource(R.string.tracked)
   val standardStr = stringResource(R.string.standard)
   val miniStr = stringResource(R.string.mini)

   val cabTypeOptions by viewModel.cabTypeOptions.collectAsStateWithLifecycle()
   val classOptions by viewModel.classOptions.collectAsStateWithLifecycle()
   val upfitMakeOptions by viewModel.upfitMakeOptions.collectAsStateWithLifecycle()
   val fuelTypeOptions by viewModel.fuelTypeOptions.collectAsStateWithLifecycle()
   val driveTrainOptions by viewModel.driveTrainOptions.collectAsStateWithLifecycle()
   val transmissionTypeOptions by viewModel.transmissionTypeOptions.collectAsStateWithLifecycle()
   val transmissionSpeedOptions by viewModel.transmissionSpeedOptions.collectAsStateWithLifecycle()
   val engineSizeOptions by viewModel.engineSizeOptions.collectAsStateWithLifecycle()
   val segmentOptions by viewModel.segmentOptions.collectAsStateWithLifecycle()

   val movementOptions =
      listOf(stringResource(R.string.any), stringResource(R.string.wheeled), stringResource(R.string.tracked))
   val sizeOptions =
      listOf(stringResource(R.string.any), stringResource(R.string.standard), stringResource(R.string.mini))

   // Hour bounds and tab indices are converted with toInt here, so child sections receive plain
   // Ints rather than the raw flow values.
   val minHoursState by viewModel.minHours.collectAsStateWithLifecycle()
   val minHours = minHoursState.toInt()
   val maxHoursState by viewModel.maxHours.collectAsStateWithLifecycle()
   val maxHours = maxHoursState.toInt()
   // Collected only so it can be forwarded to the hours section; a new emission recomposes this
   // screen and passes the new value down.
   val recompositionTrigger by viewModel.recompositionTrigger.collectAsStateWithLifecycle()
   val movementTypeIndexState by viewModel.movementTypeIndex.collectAsStateWithLifecycle()
   val movementTypeIndex = movementTypeIndexState.toInt()
   val sizeIndexState by viewModel.sizeIndex.collectAsStateWithLifecycle()
   val sizeIndex = sizeIndexState.toInt()

   val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

   // Options shown per section before a "show all" item is added
   val maxSize = 6

   LazyColumn(
      modifier = Modifier
         .fillMaxSize()
         .padding(horizontal = 20.dp),
      state = lazyListState,
      verticalArrangement = Arrangement.spacedBy(10.dp)
   ) {
      
      viewModel.filterSections.forEachIndexed { sectionIndex, section ->
         
         item {
            AdvancedFilterSectionHeader(section = section)
         }

         
         // Used as an expression with no else branch, so the when must stay exhaustive: any new
         // AdvancedFilterSection entry fails to compile until it is mapped to an options flow
         // here.
         val options = when (section) {
            AdvancedFilterSection.CAB_TYPE -> cabTypeOptions
            AdvancedFilterSection.CLASS -> classOptions
            AdvancedFilterSection.UPFIT_MAKE -> upfitMakeOptions
            AdvancedFilterSection.FUEL_TYPE -> fuelTypeOptions
            AdvancedFilterSection.DRIVE_TRAIN -> driveTrainOptions
            AdvancedFilterSection.TRANSMISSION_TYPE -> transmissionTypeOptions
            AdvancedFilterSection.TRANSMISSION_SPEED -> transmissionSpeedOptions
            AdvancedFilterSection.ENGINE_SIZE -> engineSizeOptions
            AdvancedFilterSection.SEGMENT -> segmentOptions
         }

         if (options.isEmpty()) {
            
            item {
               EmptyOptionsPlaceholder()
            }
         } else {
            // With 9 options, the first 6 are shown followed by a show-all item; with exactly 6,
            // all 6 are shown and no show-all item is added.
            val hasMoreThanMaxSize = options.size > maxSize
            val displayedOptions = if (hasMoreThanMaxSize) {
               options.take(maxSize)
            } else {
               options
            }

            
            // Each key is built from the section, the position and the option value, giving every
            // row a stable identity when a section's list changes.
            itemsIndexed(
               items = displayedOptions,
               key = { index, option -> sectionOptionKey(section, index, option) }
            ) { optionIndex, option ->
               SectionOptionItem(
                  option = option,
                  section = section,
                  optionIndex = optionIndex,
                  displayedOptions = displayedOptions,
                  viewModel = viewModel,
                  onFiltersApplied = onFiltersApplied,
               )
            }

            if (hasMoreThanMaxSize) {
               item {
                  ShowAllButton(
                     section = section,
                     onShowAllClick = onShowAllClick
                  )
               }
            }
         }

         
         // The index is compared with the last index of AdvancedFilterSection.entries, not of
         // filterSections; a section at that index gets no trailing divider.
         if (sectionIndex < AdvancedFilterSection.entries.lastIndex) {
            item {
               SectionDivider()
            }
         }
      }


      // The hours, movement and size sections are added only in the equipment realm, always after
      // all filter sections and in that order.
      if (BuildConfigUtils.isEquipmentRealm()) {
         item {
            AdvancedFilterHoursSection(
               recompositionTrigger = recompositionTrigger,
               viewModel = viewModel,
               minHours = minHours,
               maxHours = maxHours,
               onFiltersSliderApplied = onFiltersSliderApplied
            )
         }
         item {
            AdvancedFilterMovementSection(
               movementOptions = movementOptions,
               movementTypeIndex = movementTypeIndex,
               viewModel = viewModel,
               anyStr = anyStr,
               wheeledStr = wheeledStr,
               trackedStr = trackedStr,
               onFiltersTabApplied = onFiltersTabApplied
            )
         }
         item {
            AdvancedFilterSizeSection(
               sizeOptions = sizeOptions,
               sizeIndex = sizeIndex,
               viewModel = viewModel,
               anyStr = anyStr,
               standardStr = standardStr,
               miniStr = miniStr,
               onFiltersTabApplied = onFiltersTabApplied
            )
         }
      }
   }

   
   // While loading, a full-size box with a no-op click handler and a raised zIndex is drawn with a
   // centered spinner; it takes the taps that land on it.
   if (isLoading) {
      Box(
         modifier = Modifier
            .fillMaxSize()
            .clickableNoIndication(true) {
               // no op
            }
            .zIndex(1f),
         contentAlignment = Alignment.Center
      ) {
         CircularProgressIndicator(
            color = primary
         )
      }
   }

}

/**
 * Maps a localized movement label to its fixed English value by comparing against the three passed
 * labels in order. For example, a value equal to trackedStr yields "Tracked", and any unmatched
 * string falls back to "Any".
 */
private fun canonicalMovement(
   anyStr: String,
   wheeledStr: String,
   trackedStr: String,
   value: String
): String = when (value) {
   anyStr -> "Any"
   wheeledStr -> "Wheeled"
   trackedStr -> "Tracked"
   else -> "Any"
}

/**
 * Works the same way for size: a value equal to miniStr yields "Mini", and an unmatched value
 * yields "Any". If two labels are identical, the earlier branch wins.
 */
private fun canonicalSize(
   anyStr: String,
   standardStr: String,
   miniStr: String,
   value: String
): String = when (value) {
   anyStr -> "Any"
   standardStr -> "Standard"
   miniStr -> "Mini"
   else -> "Any"
}
