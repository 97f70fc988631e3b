/*
 * Draws the filter tab: a scrolling column of vehicle types, then rows for makes and models that
 * open one shared selection dialog. Type rows come from the realm's vehicle resources matched to
 * realmClasses ids, and a tap goes to onTypeToggled. The dialog takes its options and current
 * selection from the state's count-derived lists. Applying sends the picked list to onMakesApplied
 * or onModelsApplied and closes the dialog.
 */
package com.OBRERIO.traderonline.ui.search.drilldown.search

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownViewModel
import com.OBRERIO.traderonline.ui.search.drilldown.search.specs.DialogType
import com.OBRERIO.traderonline.ui.search.drilldown.search.specs.SelectSpecOptionsDialogContent
import com.OBRERIO.traderonline.ui.search.drilldown.search.type.VehicleData
import com.OBRERIO.traderonline.ui.search.drilldown.search.type.VehicleType
import com.OBRERIO.traderonline.ui.search.drilldown.search.type.VehicleTypeResources
import com.OBRERIO.traderonline.util.ResUtil
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle

/**
 * The filter tab of the drill-down search: the realm's vehicle types to tick, then the makes and
 * the models of the picked makes, each chosen in a searchable dialog.
 */
@Composable
fun SearchScreen(
    model: DrillDownViewModel,
    activity: AppCompatActivity,
    query: VehicleSearchQuery?,
    toggle: ManagerFeatureToggle?,
) {
    // Keyed on Unit, so it runs once per entry into composition; the view model keeps the first
    // call's choices.
    LaunchedEffect(Unit) { model.initialize(query) }
    val state by model.uiState.collectAsState()
    val context = LocalContext.current
    // Remembered without keys, so the type list is built on first composition and not on each
    // recomposition.
    val types = remember { vehicleTypes(VehicleTypeResources.getAll(context)) }
    // Which dialog is open; null shows none.
    var openDialog by remember { mutableStateOf<DialogType?>(null) }

    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Text(stringResource(R.string.drilldown_types_title), style = heading2TextStyle)
        Spacer(Modifier.height(8.dp))
        // A row counts as selected when its id is in the state's set, so the state alone decides
        // the highlight.
        types.forEach { type ->
            TypeRow(type, selected = type.id in state.selectedTypeIds) { model.onTypeToggled(type.id) }
        }
        Spacer(Modifier.height(16.dp))
        // Shows the picked names as "A, B", or the "any" text when nothing is picked.
        ChoiceRow(
            title = stringResource(R.string.drilldown_makes_title),
            value = state.selectedMakes.map { it.name }.joinToString(", ").ifEmpty { stringResource(R.string.drilldown_any) },
            onClick = { openDialog = DialogType.MAKES },
        )
        // The models row is hidden while no make is picked.
        if (state.selectedMakes.isNotEmpty()) {
            ChoiceRow(
                title = stringResource(R.string.drilldown_models_title),
                value = state.selectedModels.map { it.name }.joinToString(", ").ifEmpty { stringResource(R.string.drilldown_any) },
                onClick = { openDialog = DialogType.MODELS },
            )
        }
    }

    // usePlatformDefaultWidth = false lets the dialog take the full screen width instead of the
    // platform's narrower default.
    openDialog?.let { type ->
        Dialog(onDismissRequest = { openDialog = null }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface {
                // The dialogType handed back to onApplyClicked decides which handler receives the
                // picked options.
                SelectSpecOptionsDialogContent(
                    dialogType = type,
                    allOptions = if (type == DialogType.MAKES) state.makeOptions else state.modelOptions,
                    selectedOptions = if (type == DialogType.MAKES) state.selectedMakes else state.selectedModels,
                    onApplyClicked = { picked, dialogType ->
                        if (dialogType == DialogType.MAKES) model.onMakesApplied(picked) else model.onModelsApplied(picked)
                        openDialog = null
                    },
                    onDismiss = { openDialog = null },
                )
            }
        }
    }
}

/** The realm's types with their class ids (realmClasses "Title|Id", matched by name). */
private fun vehicleTypes(data: List<VehicleData>): List<VehicleType> {
    // Maps title to id, the reverse of the view model's typeNames. Entries without "|" are
    // dropped, and when a title repeats, toMap keeps the last id.
    val ids = ResUtil.getInstance().getStringArray(R.array.realmClasses).mapNotNull { entry ->
        val parts = entry.split("|")
        if (parts.size >= 2) parts[0].trim() to parts[1].trim() else null
    }.toMap()
    // Types whose name has no realmClasses entry are dropped. An entry "Trucks|12" and a vehicle
    // named "Trucks" give a type with id "12".
    return data.mapNotNull { vehicle -> ids[vehicle.name]?.let { VehicleType(it, vehicle) } }
}

@Composable
private fun TypeRow(type: VehicleType, selected: Boolean, onClick: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (selected) MaterialTheme.colorScheme.primary else borderLow),
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick),
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A drawable of 0 means no icon, so the icon and its spacer are left out and the name
            // starts at the padding.
            if (type.data.drawableRes != 0) {
                Image(painterResource(type.data.drawableRes), contentDescription = null, modifier = Modifier.size(32.dp))
                Spacer(Modifier.size(12.dp))
            }
            Text(type.data.name, style = body1TextStyle)
        }
    }
}

@Composable
private fun ChoiceRow(title: String, value: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(title, style = heading2TextStyle)
        Text(value, style = body1TextStyle)
    }
}
