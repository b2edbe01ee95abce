package com.dorrilin.commonandroid.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FirmwareDownloadWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, which the Hilt worker factory
   * looks up. Update it if the class is renamed or moved.
   */
  @Binds
  @IntoMap
  @StringKey("com.dorrilin.commonandroid.workers.FirmwareDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      FirmwareDownloadWorker_AssistedFactory factory);
}
