/*
 * Supplies the ModeViewModel key string from KeyModule to Dagger through one shared, stateless
 * factory, and provide() rejects a null result with checkNotNullFromProvides.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.mode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ModeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create() call, so INSTANCE is built once and only
   * when it is first needed.
   */
  private static final class InstanceHolder {
    private static final ModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
