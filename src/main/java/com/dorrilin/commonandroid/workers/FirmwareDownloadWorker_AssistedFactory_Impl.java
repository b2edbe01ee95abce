package com.dorrilin.commonandroid.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Connects the assisted-factory interface to FirmwareDownloadWorker_Factory. The caller supplies
 * the context and WorkerParameters, and the graph supplies the repository.
 */
public final class FirmwareDownloadWorker_AssistedFactory_Impl implements FirmwareDownloadWorker_AssistedFactory {
  private final FirmwareDownloadWorker_Factory delegateFactory;

  FirmwareDownloadWorker_AssistedFactory_Impl(FirmwareDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FirmwareDownloadWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Wrapped in InstanceFactory, so this provider returns the same implementation on every get().
   */
  public static Provider<FirmwareDownloadWorker_AssistedFactory> create(
      FirmwareDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FirmwareDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
