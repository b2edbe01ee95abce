/*
 * Lays out the motor configuration warning as a full-width column with 24dp gaps: a warning
 * message block that always shows, then a message that animates in and out with bikeInNeutral,
 * then centred body text at the bottom.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText

@Composable
internal fun MotorConfigNeutralWarningContent(bikeInNeutral: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Unlike the message below it, this block does not depend on bikeInNeutral.
        MessageBlock(
            modifier = Modifier.fillMaxWidth(),
            icon = com.dorrilin.commonandroid.R.drawable.exclaimation,
            text = UiText.StringResource(com.dorrilin.commonandroid.R.string.motor_config_warning_customer_service_only)
        )
        // Fading is paired with vertical expand and shrink, so the body text below moves smoothly
        // rather than jumping when bikeInNeutral changes.
        AnimatedVisibility(
            visible = bikeInNeutral,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            MotorConfigNotInDriveMessage()
        }
        // fillMaxWidth then wrapContentSize(Center) centres the text's own box across the full
        // width, while textAlign centres each line inside that box when the text wraps.
        BodyRegular(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            text = UiText.StringResource(com.dorrilin.commonandroid.R.string.motor_config_do_not_navigate_away),
            textAlign = TextAlign.Center
        )
    }
}
