package com.mellaza.gen5.ui

import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.commonui.dialogs.BleResetDialogContent

// Content of the BLE reset dialog
internal val bleResetDialogContent: @Composable () -> Unit = {
    BleResetDialogContent()
}
