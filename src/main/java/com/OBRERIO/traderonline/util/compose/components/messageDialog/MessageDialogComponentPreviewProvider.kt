package com.OBRERIO.traderonline.util.compose.components.messageDialog

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** Every message type, so the dialog's preview shows each look. */
class MessageDialogComponentPreviewProvider : PreviewParameterProvider<MessageType> {
    override val values: Sequence<MessageType> = MessageType.entries.asSequence()
}
