/*
 * Decides which runtime permissions the app needs on the running API level, then checks or
 * requests them. permissionsGranted and requestPermissions both branch on the same three tiers.
 * Below S only location is needed, from S Bluetooth scan and connect are added, and from TIRAMISU
 * notifications are added too, so the two lists must be changed together. CheckPermissions builds
 * the Accompanist state and reports the combined result through its callbacks. The returned state
 * does not start a request itself: a caller has to call launch on it.
 */
package com.dorrilin.commonandroid.commonui.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.PermissionChecker
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Returns true only if every permission in the running level's tier checks as PERMISSION_GRANTED,
 * and && stops at the first one that fails. For example, on API 31 with both location permissions
 * granted but BLUETOOTH_SCAN denied, the S branch yields false. PermissionChecker also reports a
 * permission whose app-op is denied as not granted.
 */
fun Context.permissionsGranted() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PermissionChecker.PERMISSION_GRANTED
} else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
    // Reached on API 31 and 32, where Bluetooth scan and connect are runtime permissions but
    // POST_NOTIFICATIONS does not exist yet.
    PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PermissionChecker.PERMISSION_GRANTED
} else {
    // Below S, Bluetooth needs no runtime grant, so only the two location permissions are checked.
    PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
}

@ExperimentalPermissionsApi
@Composable
fun requestPermissions(
    onPermissionsResult: (Map<String, Boolean>) -> Unit = {}
): MultiplePermissionsState {
    // Remembers an Accompanist state for the tier's list. After a launched request returns,
    // onPermissionsResult receives a map from each requested permission to whether it was granted.
    // The list order differs from permissionsGranted, but only which permissions are included
    // affects allPermissionsGranted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS
            ),
            onPermissionsResult
        )
    } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            ),
            onPermissionsResult
        )
    } else {
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            onPermissionsResult
        )
    }
}

/**
 * Reports whether every permission for this API level is granted: on entering composition and
 * whenever that changes (the state is refreshed when the screen resumes, e.g. back from settings).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckPermissions(onGranted: () -> Unit, onDenied: () -> Unit) {
    // Called with the default empty handler, so request results are ignored here and only the
    // state's combined grant flag is read.
    val permissionsState = requestPermissions()
    // Keying on the boolean rather than on the state object means recompositions that leave the
    // flag unchanged call neither callback again. A flip from false to true restarts the effect
    // and calls onGranted.
    LaunchedEffect(permissionsState.allPermissionsGranted) {
        if (permissionsState.allPermissionsGranted) onGranted() else onDenied()
    }
}
