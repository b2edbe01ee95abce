/*
 * Puts VMSModeViewModel into Dagger's view model multibindings. KeyModule contributes its fully
 * qualified class name to a Set of strings. BindsModule maps that same name to the view model in a
 * String-to-ViewModel map.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VMSModeViewModel_HiltModules {
  private VMSModeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel")
    public abstract ViewModel binds(VMSModeViewModel vm);
  }
}
