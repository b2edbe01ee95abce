/*
 * Supplies the VMSModeViewModel key string as a Factory<String>. get calls provide, which
 * null-checks the KeyModule value, and create always returns the same instance.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VMSModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VMSModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException rather than letting a null key into the Set.
    return Preconditions.checkNotNullFromProvides(VMSModeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create first reaches this holder, and the JVM runs that initialization
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final VMSModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VMSModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
