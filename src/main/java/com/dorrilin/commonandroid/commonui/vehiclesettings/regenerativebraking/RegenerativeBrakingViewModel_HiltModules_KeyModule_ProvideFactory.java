/*
 * Hands the RegenerativeBrakingViewModel key from KeyModule to Dagger. provide() calls
 * KeyModule.provide() and passes the result through checkNotNullFromProvides, which throws if the
 * result is null. get() only delegates, and create() returns one shared instance held lazily in
 * InstanceHolder.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegenerativeBrakingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegenerativeBrakingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RegenerativeBrakingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RegenerativeBrakingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegenerativeBrakingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
