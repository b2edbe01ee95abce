/*
 * Renders a full-width blue information block with the exclamation icon turned 180 degrees and the
 * motor_config_not_in_drive string. As an extension on AnimatedVisibilityScope, it can only be
 * called inside AnimatedVisibility content, though the body never uses that scope.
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
fun AnimatedVisibilityScope.MotorConfigNotInDriveMessage() {
    MessageBlock(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = UBCOTheme.colors.blueMessageBlock,
        icon = R.drawable.exclaimation,
        iconColor = UBCOTheme.colors.blue,
        iconRotation = 180f,
        text = UiText.StringResource(R.string.motor_config_not_in_drive)
    )
}
