package com.OBRERIO.traderonline.util.compose.components.messageDialog

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.OBRERIO.traderonline.R

/** How a message dialog of one type looks: card background, and its icon with the icon's tint. */
data class MessageTypeConfig(
    val backgroundColor: Color,
    @DrawableRes val iconResId: Int,
    val iconColor: Color
)

/** The kinds of message the message dialog shows, each with its look. */
enum class MessageType(val config: MessageTypeConfig) {
    SUCCESS(MessageTypeConfig(Color(0xFFE8F5E9), R.drawable.icon_check_circle_24, Color(0xFF2E7D32))),
    ERROR(MessageTypeConfig(Color(0xFFFDECEA), R.drawable.icon_error_24, Color(0xFFC62828))),
    WARNING(MessageTypeConfig(Color(0xFFFFF4E5), R.drawable.icon_warning_24, Color(0xFFE65100))),
    INFO(MessageTypeConfig(Color(0xFFE0EBF5), R.drawable.icon_info_24, Color(0xFF0B72B8)))
}
