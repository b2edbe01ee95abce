/*
 * Exposes FirmwareListViewModel_HiltModules.KeyModule.provide() as a Dagger Factory<String>. Since
 * the factory carries no state, create() returns one shared object. Both get() and the static
 * provide() call the module on each request without caching.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirmwareListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FirmwareListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null instead of adding null to the key set.
    return Preconditions.checkNotNullFromProvides(FirmwareListViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is created once, when create() first loads this nested class.
  private static final class InstanceHolder {
    private static final FirmwareListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirmwareListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
