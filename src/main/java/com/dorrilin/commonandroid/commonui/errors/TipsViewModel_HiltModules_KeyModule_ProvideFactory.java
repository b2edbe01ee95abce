/*
 * Returns the TipsViewModel class-name string from TipsViewModel_HiltModules.KeyModule, the same
 * key its map binding uses, through one shared factory instance.
 */
package com.dorrilin.commonandroid.commonui.errors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TipsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TipsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TipsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class delays building this instance until create() first touches it.
     */
    private static final TipsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TipsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
