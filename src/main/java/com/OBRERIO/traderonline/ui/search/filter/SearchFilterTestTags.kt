package com.OBRERIO.traderonline.ui.search.filter

/** Test tags of the filter sheet's items that tests look up by their label. */
object SearchFilterTestTags {

    /** The tag of the type card labelled [label], e.g. "type_item_travel_trailer" for "Travel Trailer". */
    fun typeItemTag(label: String): String =
        "type_item_" + label.trim().lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')
}
