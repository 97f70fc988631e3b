package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.OBRERIO.traderonline.R
import java.text.NumberFormat

/** Texts of the filter sheet that are shared by its screens. */
object Labels {

    object FilterScreen {

        /** The apply button's text with the result count, e.g. "Apply (1,250 results)". */
        @Composable
        fun ApplyButton(results: Int) {
            val formatted = NumberFormat.getNumberInstance().format(results)
            Text(
                text = stringResource(
                    R.string.apply_with_total,
                    stringResource(R.string.apply),
                    stringResource(R.string.formatted_results_number, formatted)
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }
    }
}
