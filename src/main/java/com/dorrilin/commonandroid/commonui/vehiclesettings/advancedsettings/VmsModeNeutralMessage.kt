/*
 * Renders the same blue block as the motor-config message, with the exclamation icon turned 180
 * degrees, but shows the vms_mode_bike_must_be_in_neutral string instead.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun AnimatedVisibilityScope.VmsModeNeutralMessage() {
    // The AnimatedVisibilityScope receiver is unused here but limits callers to AnimatedVisibility
    // content.
    MessageBlock(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = UBCOTheme.colors.blueMessageBlock,
        icon = R.drawable.exclaimation,
        iconColor = UBCOTheme.colors.blue,
        iconRotation = 180f,
        text = UiText.StringResource(R.string.vms_mode_bike_must_be_in_neutral)
    )
}
