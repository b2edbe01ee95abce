/*
 * Reads the stored autoconnect preference once with first() and applies it to bleComms.
 */
package com.mellaza.gen5.ui

import com.dorrilin.bleandroid.repository.BleComms
import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.resetAutoconnectSetting(state: BleComms.ConnectionState) {
    bleComms.setAutoConnect(prefDataStoreRepository.autoConnectSetting.first())
}
