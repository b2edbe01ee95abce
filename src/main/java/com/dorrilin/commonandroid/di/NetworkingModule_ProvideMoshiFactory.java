/*
 * Supplies a Moshi by delegating to NetworkingModule.provideMoshi with no other dependencies.
 * Every get() calls the module method anew, and the static provideMoshi throws a
 * NullPointerException if that method returns null.
 */
package com.dorrilin.commonandroid.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final NetworkingModule module;

  public NetworkingModule_ProvideMoshiFactory(NetworkingModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static NetworkingModule_ProvideMoshiFactory create(NetworkingModule module) {
    return new NetworkingModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(NetworkingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
