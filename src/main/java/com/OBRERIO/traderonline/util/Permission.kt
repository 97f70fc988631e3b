package com.OBRERIO.traderonline.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * A runtime permission the app asks for; [value] is its name for people, as the rationale dialogs
 * show it.
 */
enum class Permission(val value: String) {
    CAMERA("Camera"),
    LOCATION("Location"),
    PHONE_CALL("Phone"),
}

/** The Android permission string behind this permission. */
fun Permission.mapPermissionToSystemPermission(): String = when (this) {
    Permission.CAMERA -> Manifest.permission.CAMERA
    Permission.LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
    Permission.PHONE_CALL -> Manifest.permission.CALL_PHONE
}

/** The permission for an Android permission string; null for one the app does not ask for. */
fun String.mapSystemPermissionToPermission(): Permission? =
    Permission.values().firstOrNull { it.mapPermissionToSystemPermission() == this }

/** Whether the permission is granted already. */
fun Context.checkIfPermissionGranted(permission: Permission): Boolean =
    ContextCompat.checkSelfPermission(this, permission.mapPermissionToSystemPermission()) ==
        PackageManager.PERMISSION_GRANTED

/**
 * Whether the user denied the permission before without "don't ask again", so the app should
 * explain why it needs it before asking again.
 */
fun Activity.shouldShowPermissionRationale(permission: Permission): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission.mapPermissionToSystemPermission())
