/*
 * Registers RestartBMSViewModel in Dagger's view model multibindings. KeyModule adds its fully
 * qualified class name to a Set of strings. BindsModule puts the view model into a
 * String-to-ViewModel map under that same name.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RestartBMSViewModel_HiltModules {
  private RestartBMSViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel")
    public abstract ViewModel binds(RestartBMSViewModel vm);
  }
}
