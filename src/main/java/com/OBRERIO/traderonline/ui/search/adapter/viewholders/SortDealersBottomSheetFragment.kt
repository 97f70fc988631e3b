/*
 * Shows a non-draggable bottom sheet with a fixed-height setting of 0.5 that lets the user pick
 * one sort option from a list of strings and reports the pick through a listener. newInstance
 * stores the initial value and option list in the fragment arguments and assigns the listener
 * straight onto the instance. setupView reads the arguments back and passes them, with a callback
 * wrapping the listener, to the SortDealersBottomSheet composable. That composable keeps the
 * current choice in remembered state and marks the matching row. A tap updates that state, calls
 * the callback and dismisses the sheet.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.databinding.BaseComposeBottomSheetFragmentBinding
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.setRoundedCorners
import com.OBRERIO.traderonline.util.compose.components.RadioButtonComponent

class SortDealersBottomSheetFragment : BaseBottomSheetFragment() {

    lateinit var binding: BaseComposeBottomSheetFragmentBinding
    /**
     * Assigned only in newInstance and not kept in the arguments, so a fragment instance built any
     * other way has it uninitialized.
     */
    lateinit var sortDealersListener: SortDealersListener

    override fun getLayoutRes(): Int = R.layout.base_compose_bottom_sheet_fragment
    companion object {
        const val TAG = "SortDealersBottomSheetFragment"
        const val INITIAL_VALUE = "InitialValue"
        const val OPTION_LIST = "OptionList"
        /**
         * A null initialSelectedValue is stored as null here and becomes an empty string when
         * setupView reads it back with orEmpty.
         */
        fun newInstance(
            initialSelectedValue: String?,
            optionList: ArrayList<String>,
            sortDealersListener: SortDealersListener
        ): SortDealersBottomSheetFragment {
            val fragment = SortDealersBottomSheetFragment()
            // Set on the instance before arguments, so the listener exists only for this object,
            // not for anything rebuilt from the Bundle.
            fragment.sortDealersListener = sortDealersListener
            val args = Bundle()
            args.putString(INITIAL_VALUE, initialSelectedValue)
            args.putStringArrayList(OPTION_LIST, optionList)
            fragment.arguments = args
            return fragment
        }
    }

    override fun bottomSheetSize(): BottomSheetSize = BottomSheetSize.FIXED_HEIGHT

    override fun bottomSheetFixedHeight(): Double = 0.5

    override fun isDraggingEnabled(): Boolean = false

    override fun setupView(view: View) {
        binding = BaseComposeBottomSheetFragmentBinding.bind(view)

        // Fallbacks for when arguments is null: no initial choice and an empty list, which renders
        // the title bar with no option rows.
        var initialValue: String = String.empty()
        var optionList: List<String> = emptyList()

        arguments?.let { bundle ->
            initialValue = bundle.getString(INITIAL_VALUE).orEmpty()
            optionList = bundle.getStringArrayList(OPTION_LIST).orEmpty()
        }

        // The values captured here are fixed for this content; the composable does not re-read the
        // arguments afterwards.
        binding.composeView.setContent {
            SortDealersBottomSheet(
                defaultValue = initialValue,
                optionList = optionList,
                onOptionSelected = { selected ->
                    if (::sortDealersListener.isInitialized) {
                        sortDealersListener.onSortDealersSelected(selected)
                    }
                }
            )
        }
    }

    @Composable
    fun SortDealersBottomSheet(defaultValue: String, optionList: List<String>, onOptionSelected: (selectedOption: String) -> Unit) {

        // remember has no key, so the selection starts from defaultValue on first composition and
        // later changes to defaultValue are not picked up.
        var selectedOption by remember { mutableStateOf(value = defaultValue) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .setRoundedCorners(useRoundedCorners()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title
                val titleFontFamily = FontFamily(
                    Font(R.font.poppins_regular)
                )
                // The title uses a fixed black colour and a font loaded from resources,
                // independent of any theme.
                Text(
                    text = stringResource(R.string.sortResultsHeader),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontFamily = titleFontFamily
                    )
                )
                // Tapping this button dismisses the sheet without calling onOptionSelected, so the
                // listener hears nothing.
                IconButton(
                    onClick = {
                        dismiss()
                    },
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                }
            }
            // Border Line
            Divider(modifier = Modifier.height(1.dp), color = borderLow)
            // Content
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows are matched to the selection by string equality, so if the list holds the
                // same label twice, for example ["Price", "Price"], both rows show as selected.
                optionList.forEach { option ->
                    val isSelected = option == selectedOption

                    // Each row is a radio button whose label is the option text itself; that text
                    // is what the callback receives.
                    RadioButtonComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        label = option,
                        isSelected = isSelected,
                        onClick = { clicked ->
                            selectedOption = clicked
                            onOptionSelected(clicked)
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Read by the outer Column through setRoundedCorners.
     */
    override fun useRoundedCorners(): Boolean = true

    @Composable
    @PreviewLightDark
    private fun SortDealersBottomSheetPreview() {
        // The preview swaps the listener for a Toast that shows the chosen label, with "Option 1"
        // preselected among three sample options.
        val context = LocalContext.current
        SortDealersBottomSheet(
            defaultValue = "Option 1",
            optionList = listOf("Option 1", "Option 2", "Option 3"),
            onOptionSelected = { selectedOption ->
                Toast.makeText(context, selectedOption, Toast.LENGTH_SHORT).show()
            }
        )
    }
}
