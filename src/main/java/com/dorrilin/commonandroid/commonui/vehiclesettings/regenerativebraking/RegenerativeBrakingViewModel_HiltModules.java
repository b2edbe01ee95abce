/*
 * Registers RegenerativeBrakingViewModel with Hilt. BindsModule is abstract because @Binds only
 * exposes the concrete type as a ViewModel in a string-keyed map and needs no body. KeyModule
 * provides the matching class-name string into a set.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegenerativeBrakingViewModel_HiltModules {
  private RegenerativeBrakingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel")
    public abstract ViewModel binds(RegenerativeBrakingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string identical to the @StringKey on BindsModule.binds, because the key set and
      // the binding map are joined by it.
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel";
    }
  }
}
