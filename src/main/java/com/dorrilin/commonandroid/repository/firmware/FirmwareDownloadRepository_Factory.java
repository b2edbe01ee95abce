package com.dorrilin.commonandroid.repository.firmware;

import android.content.Context;

import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FirmwareDownloadRepository. Every get() builds a new instance, so any reuse
 * has to come from whatever wraps this factory.
 */
public final class FirmwareDownloadRepository_Factory implements Factory<FirmwareDownloadRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FirmwareApiClient> firmwareApiClientProvider;

  public FirmwareDownloadRepository_Factory(Provider<Context> contextProvider,
      Provider<FirmwareApiClient> firmwareApiClientProvider) {
    this.contextProvider = contextProvider;
    this.firmwareApiClientProvider = firmwareApiClientProvider;
  }

  @Override
  public FirmwareDownloadRepository get() {
    // Both providers are resolved on every call, the context first and then the API client.
    return newInstance(contextProvider.get(), firmwareApiClientProvider.get());
  }

  public static FirmwareDownloadRepository_Factory create(Provider<Context> contextProvider,
      Provider<FirmwareApiClient> firmwareApiClientProvider) {
    return new FirmwareDownloadRepository_Factory(contextProvider, firmwareApiClientProvider);
  }

  public static FirmwareDownloadRepository newInstance(Context context,
      FirmwareApiClient firmwareApiClient) {
    return new FirmwareDownloadRepository(context, firmwareApiClient);
  }
}
