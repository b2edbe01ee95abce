/*
 * Supplies KeyModule's RuntimeViewModel key to Dagger as a Factory<String>, checking that it is
 * not null through checkNotNullFromProvides.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.runtime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RuntimeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RuntimeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RuntimeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create() first touches this holder class, and the stateless factory
   * is then shared by every caller.
   */
  private static final class InstanceHolder {
    private static final RuntimeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RuntimeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
