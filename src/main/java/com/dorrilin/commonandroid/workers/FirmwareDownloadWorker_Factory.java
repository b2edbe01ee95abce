package com.dorrilin.commonandroid.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository;

import javax.inject.Provider;

/**
 * This is not a Dagger Factory because get() needs the runtime Context and WorkerParameters, which
 * the graph cannot supply.
 */
public final class FirmwareDownloadWorker_Factory {
  private final Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider;

  public FirmwareDownloadWorker_Factory(
      Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider) {
    this.firmwareDownloadRepositoryProvider = firmwareDownloadRepositoryProvider;
  }

  /**
   * The repository provider is asked again for each worker, so each worker gets a fresh repository
   * unless that binding is scoped.
   */
  public FirmwareDownloadWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, firmwareDownloadRepositoryProvider.get());
  }

  public static FirmwareDownloadWorker_Factory create(
      Provider<FirmwareDownloadRepository> firmwareDownloadRepositoryProvider) {
    return new FirmwareDownloadWorker_Factory(firmwareDownloadRepositoryProvider);
  }

  /**
   * Static, so callers that already hold all three arguments can build the worker without a
   * factory instance.
   */
  public static FirmwareDownloadWorker newInstance(Context context, WorkerParameters params,
      FirmwareDownloadRepository firmwareDownloadRepository) {
    return new FirmwareDownloadWorker(context, params, firmwareDownloadRepository);
  }
}
