/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory of String. get() and provide() return
 * the non-null class-name key, and create() always returns one shared instance.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatteryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BatteryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result; the constant string returned here is never
    // null.
    return Preconditions.checkNotNullFromProvides(BatteryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created when create() first references this class.
   */
  private static final class InstanceHolder {
    private static final BatteryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatteryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
