/*
 * Runs a background WorkManager job that fetches the firmware list from the repository and then
 * downloads every entry in it. The repository reports its HTTP response through a callback, which
 * stores the status code in a local variable. When the list is missing or empty, that stored code
 * decides the outcome: a 5xx code retries, any other code fails with "Network Error", and no code
 * fails with "Unknown error".
 */
package com.dorrilin.commonandroid.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.firstOrNull

@HiltWorker
class FirmwareDownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val firmwareDownloadRepository: FirmwareDownloadRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        var responseCode: Int? = null
        val repositoryWorker =
            firmwareDownloadRepository.getFirmwareInfos { response ->
                responseCode = response?.code
            }
        // Only the first emission of the flow is used. The result is null if the flow completes
        // without emitting.
        val firmwares = repositoryWorker.firstOrNull()

        if (firmwares.isNullOrEmpty()) {
            responseCode?.let {
                //If this is a server error 5xx, retry
                return if (it.toString().startsWith("5"))
                    Result.retry()
                else
                    Result.failure(
                        Data.Builder().put(WorkerKeys.ERROR_MSG, "Network Error").build()
                    )
            }
            return Result.failure(
                Data.Builder().put(WorkerKeys.ERROR_MSG, "Unknown error").build()
            )
        }

        firmwareDownloadRepository.downloadFirmwares(firmwares)
        return Result.success()
    }

    companion object {
        const val WORKER_NAME = "FirmwareDownload"
    }
}
