package com.OBRERIO.traderonline.ui.contactseller.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of [ContactSellerFormBody]: around the form and between its fields. */
@Immutable
data class ContactSellerFormBodyStyle(
    val verticalPadding: Dp = 16.dp,
    val itemSpacing: Dp = 16.dp,
)

/** The look of [ContactSellerFormFooter]: its shadow over the form and its padding. */
@Immutable
data class ContactSellerFormFooterStyle(
    val shadowElevation: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val verticalPadding: Dp = 12.dp,
)
