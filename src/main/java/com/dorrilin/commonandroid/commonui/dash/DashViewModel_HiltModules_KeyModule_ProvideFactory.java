/*
 * Returns the DashViewModel class-name string from DashViewModel_HiltModules.KeyModule, the same
 * key its map binding uses, through one shared factory instance.
 */
package com.dorrilin.commonandroid.commonui.dash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DashViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class delays building this instance until create() first touches it.
     */
    private static final DashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
