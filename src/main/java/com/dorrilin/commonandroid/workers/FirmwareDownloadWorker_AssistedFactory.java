package com.dorrilin.commonandroid.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Dagger supplies the implementation. The worker factory passes in the context and parameters at
 * run time.
 */
@AssistedFactory
public interface FirmwareDownloadWorker_AssistedFactory extends WorkerAssistedFactory<FirmwareDownloadWorker> {
}
