/*
 * Supplies KeyModule's key string to Dagger through one shared factory instance. Both get and the
 * static provide go through KeyModule.provide and reject a null result.
 */
package com.dorrilin.commonandroid.commonui.garage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GarageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GarageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never reaches the key set.
    return Preconditions.checkNotNullFromProvides(GarageViewModel_HiltModules.KeyModule.provide());
  }

  // The holder creates INSTANCE only when create is first called, and JVM class initialization
  // makes that happen once even if calls run at the same time.
  private static final class InstanceHolder {
    private static final GarageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GarageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
