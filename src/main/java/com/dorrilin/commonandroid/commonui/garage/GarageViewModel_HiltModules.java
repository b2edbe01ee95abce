/*
 * Registers GarageViewModel with Hilt's ViewModel lookup in two parts. BindsModule puts the
 * injected instance into a map of ViewModels keyed by string, and KeyModule adds the same string
 * to a set of keys.
 */
package com.dorrilin.commonandroid.commonui.garage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GarageViewModel_HiltModules {
  private GarageViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This map key must stay identical to the string KeyModule returns and to the class's fully
    // qualified name.
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.garage.GarageViewModel")
    public abstract ViewModel binds(GarageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.garage.GarageViewModel";
    }
  }
}
