/*
 * Shows a Compose bottom sheet where the user names a search and chooses whether to get alerts,
 * then hands both choices to a listener. newInstance keeps the listener in a field and puts the
 * starting name and alert flag in the arguments. setupView reads those arguments back and builds
 * the sheet, whose text field and checkbox hold their own state while the sheet is open. The
 * button trims the name, calls the listener and closes the sheet. Since the listener is never
 * stored in the arguments, the sheet only works when it is created through newInstance.
 */
package com.OBRERIO.traderonline.ui.search

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.databinding.BaseComposeBottomSheetFragmentBinding
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.setRoundedCorners
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.primaryButtonStyle

/**
 * Saves the current search: its name (the search's own name to start with, editable) and whether
 * to be told of new listings. Save hands both to the listener; an empty name saves nothing.
 */
class SaveSearchBottomSheetFragment : BaseBottomSheetFragment() {

    /** The name and the alert choice, when the user saves. */
    fun interface SaveSearchListener {
        fun onSaveSearch(title: String, notify: Boolean)
    }

    /**
     * Held only in memory, so it is null once the system re-creates the fragment from its
     * arguments; setupView checks for that before building anything.
     */
    private var listener: SaveSearchListener? = null

    override fun getLayoutRes(): Int = R.layout.base_compose_bottom_sheet_fragment

    override fun bottomSheetSize(): BottomSheetSize = BottomSheetSize.WRAPPED_CONTENT_WITH_MAX_HEIGHT

    override fun useRoundedCorners(): Boolean = true

    override fun setupView(view: View) {
        if (listener == null) {
            // Re-created without its listener, nothing could take the choice: the sheet closes.
            dismissAllowingStateLoss()
            return
        }
        // Missing arguments give an empty name and alerts off, so the field starts blank and the
        // button does nothing until the user types a name.
        val title = arguments?.getString(ARG_TITLE).orEmpty()
        val notify = arguments?.getBoolean(ARG_NOTIFY, false) ?: false
        BaseComposeBottomSheetFragmentBinding.bind(view).composeView.setContent {
            TraderTheme {
                // The callback reads the listener when the button is clicked, not when the sheet
                // is built. Closing while allowing state loss lets a click that lands after the
                // host has saved its state still close the sheet.
                SaveSearchSheet(title, notify) { name, notifyChecked ->
                    listener?.onSaveSearch(name, notifyChecked)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    @Composable
    private fun SaveSearchSheet(initialTitle: String, initialNotify: Boolean, onSave: (String, Boolean) -> Unit) {
        // remember keeps the edits across recompositions, and the initial values are read only on
        // the first composition. The edits are not saved across re-creation, but a re-created
        // sheet closes at once anyway.
        var name by remember { mutableStateOf(initialTitle) }
        var notify by remember { mutableStateOf(initialNotify) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .setRoundedCorners(useRoundedCorners())
                .padding(16.dp),
        ) {
            Text(stringResource(R.string.save_search_sheet_title), style = heading2TextStyle)
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                label = { Text(stringResource(R.string.save_search_name_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = notify, onCheckedChange = { notify = it })
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.save_search_notify_text), style = body1TextStyle)
            }
            Spacer(Modifier.height(16.dp))
            // A name made only of spaces counts as blank, so the click is ignored. Otherwise the
            // outer spaces are trimmed, so "  Vans " is saved as "Vans".
            ButtonComponent(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.save_search_save_text),
                buttonStyle = primaryButtonStyle,
                onClick = { if (name.isNotBlank()) onSave(name.trim(), notify) },
            )
        }
    }

    companion object {
        /**
         * These keys are private, so newInstance is the only code that fills them; setupView must
         * read them back with the same keys.
         */
        private const val ARG_TITLE = "Title"
        private const val ARG_NOTIFY = "NotifyEnabled"

        /** title: the name offered; notifyEnabled: whether alerts start switched on. */
        fun newInstance(title: String, notifyEnabled: Boolean, listener: SaveSearchListener): SaveSearchBottomSheetFragment =
            SaveSearchBottomSheetFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_NOTIFY, notifyEnabled)
                }
            }
    }
}
