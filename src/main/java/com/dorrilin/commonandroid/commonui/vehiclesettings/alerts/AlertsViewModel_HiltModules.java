/*
 * Registers AlertsViewModel with Hilt's ViewModel lookup through two Dagger modules. BindsModule
 * adds the instance to a String-keyed ViewModel map. KeyModule contributes the matching class name
 * to a set of strings.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertsViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the nested modules.
   */
  private AlertsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string are the same fully qualified name and must change
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel")
    public abstract ViewModel binds(AlertsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel";
    }
  }
}
