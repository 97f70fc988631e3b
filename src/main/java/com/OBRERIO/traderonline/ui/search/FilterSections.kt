package com.OBRERIO.traderonline.ui.search

import androidx.annotation.StringRes
import com.OBRERIO.traderonline.R

/**
 * The sections of the advanced filter sub-screen (truck and equipment realms), in the order they
 * are shown. [key] is the filter-count name the section's options come from.
 */
enum class AdvancedFilterSection(@StringRes private val titleResId: Int, val key: String) {
    CLASS(R.string.class_section_title, "Class"),
    SEGMENT(R.string.segment_section_title, "Segment"),
    CAB_TYPE(R.string.cab_type_section_title, "CabType"),
    DRIVE_TRAIN(R.string.drive_train_section_title, "DriveTrain"),
    FUEL_TYPE(R.string.fuel_type_section_title, "FuelType"),
    ENGINE_SIZE(R.string.engine_size_section_title, "EngineSize"),
    TRANSMISSION_TYPE(R.string.transmission_type_section_title, "TransmissionType"),
    TRANSMISSION_SPEED(R.string.transmission_speed_section_title, "TransmissionSpeed"),
    UPFIT_MAKE(R.string.upfit_make_section_title, "UpfitMake");

    @StringRes
    fun getTitleResId(): Int = titleResId
}

/** The sections of the trailer filter sub-screen, in the order they are shown. */
enum class TrailerFilterSection(@StringRes private val titleResId: Int, val key: String) {
    TRAILER_PULL_TYPE(R.string.pull_type_filter_title, "PullTypes"),
    TRAILER_AXLES(R.string.axles_filter_title, "Axles");

    @StringRes
    fun getTitleResId(): Int = titleResId
}

/** The title of an advanced filter section. */
@StringRes
fun getTitleResId(section: AdvancedFilterSection): Int = section.getTitleResId()

/** The title of a trailer filter section. */
@StringRes
fun getTitleResId(section: TrailerFilterSection): Int = section.getTitleResId()
