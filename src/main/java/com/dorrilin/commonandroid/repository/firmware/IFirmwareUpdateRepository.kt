/*
 * Declares how callers start a firmware update for one component from a Uri and observe its
 * progress as a flow.
 */
package com.dorrilin.commonandroid.repository.firmware

import android.net.Uri
import com.dorrilin.bleandroid.core.ComponentType
import kotlinx.coroutines.flow.Flow

interface IFirmwareUpdateRepository {

    fun beginFirmwareUpdate(
        uri: Uri,
        componentType: ComponentType
    ): Flow<FirmwareUpgradeProgress>
}
