/*
 * Exposes KeyModule's PowerOutputViewModel key to Dagger as a Factory<String>. create() always
 * returns the same instance, which holds no state. get() and the static provide() both return the
 * key only after checkNotNullFromProvides confirms it is not null, and they throw
 * NullPointerException otherwise.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PowerOutputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PowerOutputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PowerOutputViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PowerOutputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PowerOutputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
