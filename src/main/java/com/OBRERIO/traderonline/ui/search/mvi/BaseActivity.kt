package com.OBRERIO.traderonline.ui.search.mvi

/**
 * The base VehicleSearchMVIActivity extends: its Hilt base, which injects the activity's fields
 * (and BaseLoggableActivity's crash reporting manager) once a context is available.
 */
abstract class BaseActivity : Hilt_VehicleSearchMVIActivity()
