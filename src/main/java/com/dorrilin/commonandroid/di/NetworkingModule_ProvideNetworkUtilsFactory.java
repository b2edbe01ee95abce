/*
 * Supplies an INetworkUtils by fetching a Context from its provider and passing it to
 * NetworkingModule.provideNetworkUtils. Each get() fetches the Context and calls the module method
 * again, so this class reuses nothing between calls.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.utils.INetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideNetworkUtilsFactory implements Factory<INetworkUtils> {
  private final NetworkingModule module;

  private final Provider<Context> contextProvider;

  public NetworkingModule_ProvideNetworkUtilsFactory(NetworkingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INetworkUtils get() {
    // The constructor only stores the provider; the Context is first requested here, when an
    // INetworkUtils is actually needed.
    return provideNetworkUtils(module, contextProvider.get());
  }

  public static NetworkingModule_ProvideNetworkUtilsFactory create(NetworkingModule module,
      Provider<Context> contextProvider) {
    return new NetworkingModule_ProvideNetworkUtilsFactory(module, contextProvider);
  }

  public static INetworkUtils provideNetworkUtils(NetworkingModule instance, Context context) {
    // A null from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkUtils(context));
  }
}
