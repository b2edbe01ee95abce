/*
 * Supplies LearnerViewModel's key string to Dagger. create() hands out a single shared factory
 * held in a nested holder class, which the JVM initialises on first access. provide() checks that
 * the module's value is not null.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.learner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LearnerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null, so callers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(LearnerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holder-class initialisation makes this instance lazy and thread-safe without explicit
     * locking.
     */
    private static final LearnerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearnerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
