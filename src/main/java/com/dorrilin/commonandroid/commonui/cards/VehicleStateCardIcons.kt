package com.dorrilin.commonandroid.commonui.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.spinners.CircleBTLogo
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The card's right slot: the tappable menu icon while active, otherwise the idle Bluetooth logo.
 */
@Composable
fun MenuButton(onMenuClick: () -> Unit, menuButtonActive: Boolean) {
    if (menuButtonActive) {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                onMenuClick()
            },
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(id = R.drawable.menu_icon), contentDescription = null)
        }
    } else {
        SpinnerWithOptionalIcon(scanning = false) { CircleBTLogo() }
    }
}

/**
 * The card's right slot while connecting: the spinning ring around the Bluetooth logo, which is
 * blue once active.
 */
@Composable
fun BluetoothCircularProgressWithPlayIcon(active: Boolean) {
    SpinnerWithOptionalIcon(scanning = true) {
        if (active) CircleBTLogo(tint = UBCOTheme.colors.bluetoothBlue) else CircleBTLogo()
    }
}
