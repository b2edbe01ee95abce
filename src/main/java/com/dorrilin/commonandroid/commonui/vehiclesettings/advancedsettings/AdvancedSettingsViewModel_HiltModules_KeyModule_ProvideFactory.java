/*
 * Serves the AdvancedSettingsViewModel key string as a Factory<String>. Both get and provide
 * return the KeyModule value after a null check, and create returns one shared instance.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(AdvancedSettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create first touches this holder, and JVM class initialization
   * makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
