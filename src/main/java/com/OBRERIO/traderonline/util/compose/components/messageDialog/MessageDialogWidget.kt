/*
 * Shows a message banner near the bottom of the screen, with a type icon, an optional title and
 * message, and a close icon. It slides down into place and fades in, then fades out.
 * MessageDialogComponent never hides itself: visibility follows only the caller's showDialog flag,
 * so the caller must set it back to false, usually from onCloseClick. Colors and the type icon
 * come from messageType.config. The preview pairs the banner with a button that shows it and an
 * effect that hides it again after two seconds.
 */
package com.OBRERIO.traderonline.util.compose.components.messageDialog

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.onSurface
import com.OBRERIO.traderonline.util.compose.styles.body1BoldTextStyle
import com.OBRERIO.traderonline.util.compose.styles.primaryButtonStyle
import com.OBRERIO.traderonline.util.compose.styles.subtitle2TextStyle
import kotlinx.coroutines.delay

@Composable
fun MessageDialogComponent(
    showDialog: Boolean,
    modifier: Modifier = Modifier,
    messageType: MessageType,
    title: String? = null,
    message: String?,
    onCloseClick: () -> Unit
) {

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // The offset lambda ignores the content height and starts the banner two thirds of the screen
    // height above its resting place; for a 900dp screen this is 900 - 300 = 600, so the start
    // offset is -600. Keying remember on screenHeight rebuilds the lambda only when the height
    // changes, such as on rotation.
    val enterTransition = slideInVertically(
        initialOffsetY = remember(screenHeight) {
            { _: Int -> -(screenHeight - screenHeight / 3).value.toInt() }
        }
    ) + fadeIn()

    // The exit only fades; the banner does not slide away.
    val exitTransition = fadeOut()

   AnimatedVisibility(
       showDialog,
       modifier = Modifier.fillMaxWidth(),
       enter = enterTransition,
       exit = exitTransition
   ) {

       // This full-size box is padded, so the card aligned to its bottom sits 30dp above the
       // screen bottom and 10dp in from each side.
       Box(
           modifier = Modifier
               .fillMaxSize()
               .padding(start = 10.dp, end = 10.dp, bottom = 30.dp)
       ) {
           Box(
               modifier = Modifier
                   .align(Alignment.BottomCenter)
                   .shadow(3.dp)
           ) {

               ConstraintLayout(
                   modifier = Modifier
                       .fillMaxWidth()
                       .background(messageType.config.backgroundColor)
                       .padding(16.dp)
               ) {
                   val (typeIcon, messageColumn, closeIcon) = createRefs()

                   // Linking both top and bottom to the parent centers the type icon vertically
                   // against the taller text column.
                   Icon(
                       painter = painterResource(messageType.config.iconResId),
                       contentDescription = null,
                       modifier = Modifier
                           .size(24.dp)
                           .constrainAs(typeIcon) {
                               start.linkTo(parent.start)
                               top.linkTo(parent.top)
                               bottom.linkTo(parent.bottom)
                           },
                       tint = messageType.config.iconColor
                   )

                   Column(
                       modifier = Modifier.constrainAs(messageColumn) {
                           // fillToConstraints gives the column exactly the width between the two
                           // icons, less the 10dp margins, so long text wraps instead of running
                           // under the close icon.
                           width = Dimension.fillToConstraints
                           start.linkTo(typeIcon.end, margin = 10.dp)
                           end.linkTo(closeIcon.start, margin = 10.dp)
                       },
                       verticalArrangement = Arrangement.spacedBy(5.dp),
                       horizontalAlignment = Alignment.Start
                   ) {
                       // Null and empty titles are both skipped. If the message is also empty, the
                       // column has no content and the card's height comes only from the icons and
                       // the padding.
                       if (!title.isNullOrEmpty()) {
                           Text(
                               text = title,
                               style = body1BoldTextStyle
                           )
                       }

                       if (!message.isNullOrEmpty()) {
                           Text(
                               text = message,
                               style = subtitle2TextStyle
                           )
                       }
                   }

                   // The close icon is pinned to the top-right corner. Tapping it only calls
                   // onCloseClick; the banner stays visible until the caller clears showDialog.
                   Icon(
                       painter = painterResource(R.drawable.icon_close_24),
                       contentDescription = null,
                       modifier = Modifier
                           .size(24.dp)
                           .clickable(onClick = onCloseClick)
                           .constrainAs(closeIcon) {
                               top.linkTo(parent.top)
                               end.linkTo(parent.end)
                           },
                       tint = onSurface
                   )
               }
           }
       }
   }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    name = "MessageDialogComponentPreviewLightTheme"
)
@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
    name = "MessageDialogComponentPreviewDarkTheme",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Each MessageType from the provider is rendered in both the light and the dark preview.
 */
private fun MessageDialogComponentPreview(
    @PreviewParameter(MessageDialogComponentPreviewProvider::class)
    messageType: MessageType
) {

    var showDialog by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        ButtonComponent(
            buttonTitle = "Show ${messageType.name} Message",
            buttonStyle = primaryButtonStyle
        ) {
            showDialog = true
        }

        // Keyed on showDialog, this effect restarts on every change. When the flag becomes true,
        // it waits 2000ms and clears it. An earlier close changes the key and cancels the pending
        // delay.
        LaunchedEffect(showDialog) {
            if (showDialog) {
                delay(2000)
                showDialog = false
            }
        }

        MessageDialogComponent(
            showDialog,
            messageType = messageType,
            title = "Title",
            message = "Message"
        ) {
            // Closing here clears the same state that the button and the timer use.
            showDialog = false
        }
    }
}
