/*
 * Hands Dagger the StealthViewModel key string from KeyModule, using one shared factory object
 * because the factory keeps no state.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.stealth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StealthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StealthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key fails at
    // injection time instead of entering the set.
    return Preconditions.checkNotNullFromProvides(StealthViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class creates the single instance on the first call to create(), and Java class
   * initialisation makes that lazy creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final StealthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StealthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
