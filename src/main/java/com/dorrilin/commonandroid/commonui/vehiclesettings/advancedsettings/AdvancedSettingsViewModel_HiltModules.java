/*
 * Registers AdvancedSettingsViewModel with Dagger under its fully qualified class name. KeyModule
 * adds that name to a multibound Set of strings. BindsModule puts the view model into a multibound
 * String-to-ViewModel map under the same name.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AdvancedSettingsViewModel_HiltModules {
  private AdvancedSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string in KeyModule are the same literal, so a class or package rename
     * must change both.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel")
    public abstract ViewModel binds(AdvancedSettingsViewModel vm);
  }
}
