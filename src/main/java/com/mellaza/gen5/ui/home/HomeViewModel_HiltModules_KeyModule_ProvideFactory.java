/*
 * Supplies, as a Dagger Factory of String, the value returned by
 * HomeViewModel_HiltModules.KeyModule.provide(). Both get() and the static provide() pass that
 * value through the non-null check, and create() hands out one shared, stateless instance.
 */
package com.mellaza.gen5.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null instead of adding null to the key set.
    return Preconditions.checkNotNullFromProvides(HomeViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized by the JVM only on the first create() call, so the single
  // instance is built lazily and only once.
  private static final class InstanceHolder {
    private static final HomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
