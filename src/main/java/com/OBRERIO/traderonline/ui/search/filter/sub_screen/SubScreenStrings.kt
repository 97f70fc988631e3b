package com.OBRERIO.traderonline.ui.search.filter.sub_screen

/** Content descriptions of the advanced filter sub screen's navigation buttons. */
internal object AdvancedFilterStrings {
    object BackButton {
        const val CD_BACK = "Back"
    }

    object CloseButton {
        const val CD_CLOSE = "Close"
    }
}

/** Content descriptions of the attribute sub screen's navigation button. */
internal object AttributeSubScreenStrings {
    object BackButton {
        const val CD_BACK = "Back"
    }
}
