/*
 * Wraps the firmware Retrofit service and forwards the latest-firmware lookup and file downloads
 * unchanged as suspend calls.
 */
package com.dorrilin.commonandroid.network.firmwareapi

import javax.inject.Inject

class FirmwareApiClient @Inject constructor (
    private val firmwareApiService: FirmwareApiService
) {
    suspend fun getFirmwareInfo() = firmwareApiService.getLatestFirmwareInfo()
    suspend fun downloadFile(url: String) = firmwareApiService.downloadFile(url)
}
