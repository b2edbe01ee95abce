/*
 * Registers RegistrationViewModel with Hilt's ViewModel lookup. BindsModule adds the injected
 * instance to a map of ViewModels keyed by string, and KeyModule adds the same key to a set of
 * keys.
 */
package com.dorrilin.commonandroid.commonui.registration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This key must stay identical to the string in KeyModule.provide and to the class's fully
    // qualified name, since the set and the map are paired by that text.
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel")
    public abstract ViewModel binds(RegistrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel";
    }
  }
}
