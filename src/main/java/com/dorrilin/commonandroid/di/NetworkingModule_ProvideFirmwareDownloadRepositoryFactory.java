/*
 * Builds a FirmwareDownloadRepository for Dagger from an Android Context and a FirmwareApiClient,
 * each taken from its own provider, by calling NetworkingModule.provideFirmwareDownloadRepository.
 * It sits at the end of the firmware chain. Requesting a repository can therefore build the
 * client, the service, the Retrofit and the HTTP client, unless those are already cached by their
 * providers.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiClient;
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkingModule_ProvideFirmwareDownloadRepositoryFactory implements Factory<FirmwareDownloadRepository> {
  private final NetworkingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FirmwareApiClient> firmwareApiClientProvider;

  public NetworkingModule_ProvideFirmwareDownloadRepositoryFactory(NetworkingModule module,
      Provider<Context> contextProvider,
      Provider<FirmwareApiClient> firmwareApiClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firmwareApiClientProvider = firmwareApiClientProvider;
  }

  @Override
  public FirmwareDownloadRepository get() {
    // The context is requested before the client because of left-to-right argument evaluation; an
    // exception from the context provider means no client is built.
    return provideFirmwareDownloadRepository(module, contextProvider.get(), firmwareApiClientProvider.get());
  }

  public static NetworkingModule_ProvideFirmwareDownloadRepositoryFactory create(
      NetworkingModule module, Provider<Context> contextProvider,
      Provider<FirmwareApiClient> firmwareApiClientProvider) {
    // Returns a new factory each time; the module and both providers are stored as given.
    return new NetworkingModule_ProvideFirmwareDownloadRepositoryFactory(module, contextProvider, firmwareApiClientProvider);
  }

  public static FirmwareDownloadRepository provideFirmwareDownloadRepository(
      NetworkingModule instance, Context context, FirmwareApiClient firmwareApiClient) {
    // A null repository from the module throws here, so dependents never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareDownloadRepository(context, firmwareApiClient));
  }
}
