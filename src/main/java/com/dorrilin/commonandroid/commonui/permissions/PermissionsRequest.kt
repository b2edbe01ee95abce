/*
 * The screen drives its state from two sources. The first is the permission state returned by
 * requestPermissions; the second is the view model's PermissionState flow. System results are
 * pushed into the view model as denied or granted, and only the view model's GRANTED state
 * triggers the caller's navigation. The DENIED state alone switches the page between its request
 * layout and its refusal layout.
 */
package com.dorrilin.commonandroid.commonui.permissions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel.PermissionState
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.DisplayLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.insets.systemBarsPadding

/**
 * The startup permission page. Continue asks for every permission of this API level; once all are
 * granted (now or later, e.g. back from the settings page) onPermissionsGranted is called. After a
 * refusal the page explains why they are required, opens this app's settings page, or continues
 * without them through onRegistrationCompleted.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionsRequest(
    viewModel: PermissionRequestViewModel,
    onPermissionsGranted: () -> Unit,
    onRegistrationCompleted: () -> Unit
) {
    val context = LocalContext.current
    val permissionState by viewModel.permissionState.collectAsState()
    // One false anywhere in the result map marks the whole request as denied, so a partial grant
    // still shows the refusal page. An empty map passes all { it } and reports nothing.
    val permissions = requestPermissions { results ->
        if (!results.values.all { it }) viewModel.onPermissionsDenied()
    }

    // Keyed on the flag, this effect reruns each time it flips, for example after returning from
    // the settings page with everything granted. It also fires at once if everything was already
    // granted on first composition.
    LaunchedEffect(permissions.allPermissionsGranted) {
        if (permissions.allPermissionsGranted) viewModel.onPermissionsGranted()
    }
    // Navigation waits for the view model's state instead of the permission flag, so
    // onPermissionsGranted runs only after the view model has recorded the grant. Being keyed on
    // the state, it runs once per change rather than on every recomposition.
    LaunchedEffect(permissionState) {
        if (permissionState == PermissionState.GRANTED) onPermissionsGranted()
    }

    // This one flag selects the padding, the title, the rationale text, whether the permission
    // list is shown, and which buttons appear.
    val denied = permissionState == PermissionState.DENIED
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(UBCOTheme.colors.gray400)
            .systemBarsPadding()
            .padding(if (denied) UBCOTheme.dimens.permissionsResultPadding else UBCOTheme.dimens.permissionsRequestPadding)
    ) {
        Spacer(Modifier.height(UBCOTheme.dimens.permissionsLargeSpacerThickness))
        DisplayLarge(
            text = UiText.StringResource(if (denied) R.string.permission_required else R.string.we_need_your_permission)
        )
        Spacer(Modifier.height(UBCOTheme.dimens.permissionsSpacerThickness))
        BodyRegular(
            text = UiText.StringResource(if (denied) R.string.permission_required_rationale else R.string.permission_rationale)
        )
        // The permission list appears only before a refusal. Nearby devices is listed from API
        // level S, location always, and notifications from TIRAMISU.
        if (!denied) {
            Spacer(Modifier.height(UBCOTheme.dimens.permissionsSpacerThickness))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BodyMedium(text = UiText.StringResource(R.string.nearby_devices))
            }
            BodyMedium(text = UiText.StringResource(R.string.device_location))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BodyMedium(text = UiText.StringResource(R.string.notifications))
            }
        }
        Spacer(Modifier.height(UBCOTheme.dimens.permissionsLargeSpacerThickness))
        if (denied) {
            UBCOButton(
                modifier = Modifier.fillMaxWidth(),
                text = UiText.StringResource(R.string.btn_go_to_settings).asString()
            ) {
                // The package URI points the details screen at this app. FLAG_ACTIVITY_NEW_TASK
                // lets the start succeed even when the context is not an Activity.
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            Spacer(Modifier.height(UBCOTheme.dimens.permissionsSpacerThickness))
            UBCOButton(
                modifier = Modifier.fillMaxWidth(),
                text = UiText.StringResource(R.string.btn_continue).asString(),
                backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                textColor = UBCOTheme.colors.primary,
                onClick = onRegistrationCompleted
            )
        } else {
            UBCOButton(
                modifier = Modifier.fillMaxWidth(),
                text = UiText.StringResource(R.string.btn_continue).asString()
            ) {
                // The view model is told first, so its state has changed before the system dialog
                // can return any result to the callback above.
                viewModel.onPermissionsRequested()
                permissions.launchMultiplePermissionRequest()
            }
        }
    }
}
