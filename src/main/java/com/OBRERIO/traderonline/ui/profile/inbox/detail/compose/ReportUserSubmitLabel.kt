/*
 * Draws the content of the report-user submit button: a small white progress spinner while a
 * submission is running, otherwise the white bold submit text. It runs as a RowScope extension, so
 * it must be called from inside a row-like layout scope.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.compose.styles.body1BoldTextStyle

internal class ReportUserSubmitLabel(private val isSubmitting: Boolean) {

    @Composable
    operator fun RowScope.invoke() {
        // The flag is fixed at construction, so a new instance is needed to switch between spinner
        // and text.
        if (isSubmitting) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.inbox_report_user_submit),
                style = body1BoldTextStyle.copy(
                    color = Color.White,
                    fontSize = 15.sp
                )
            )
        }
    }
}
