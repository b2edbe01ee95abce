/*
 * Exposes KeyModule.provide() as a stateless Dagger Factory of String. get() and provide() return
 * the non-null class-name key, and create() always hands back one shared instance.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null; the constant string it returns is non-null.
    return Preconditions.checkNotNullFromProvides(AlertsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily by the JVM the first time create() loads this holder.
   */
  private static final class InstanceHolder {
    private static final AlertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
