/*
 * Keeps two fixed home-screen composables, the dialog body text and a content render with a
 * no-vehicle card and Bluetooth on, so callers can pass them without building new lambdas.
 */
package com.mellaza.gen5.ui.home

import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText

/**
 * Object vals are set once when the object is first accessed, so each read returns the same lambda
 * instance.
 */
object `ComposableSingletons$HomeScreenKt` {
    // Body text of the connection-lost dialog
    internal val lambda_1: @Composable () -> Unit = {
        BodyRegular(text = UiText.StringResource(R.string.dialog_connection_lost_body))
    }

    // Home screen content with no paired vehicle and no-op callbacks
    internal val lambda_2: @Composable () -> Unit = {
        HomeScreenContent(
            vehicleCardState = CardState.NoVehiclePaired({}),
            uiState = HomeViewModel.UIState(isBluetoothEnabled = true),
            onClick = {},
            onTestUartClick = {},
            onBleToggleClick = {},
            updateRoute = {}
        )
    }
}
