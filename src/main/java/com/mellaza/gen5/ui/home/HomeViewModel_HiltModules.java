/*
 * Registers HomeViewModel with Dagger multibindings. KeyModule contributes its fully qualified
 * class name to a set of strings, and BindsModule binds HomeViewModel as a ViewModel into a map
 * under that identical string key.
 */
package com.mellaza.gen5.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.mellaza.gen5.ui.home.HomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.mellaza.gen5.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
