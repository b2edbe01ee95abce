/*
 * Registers PermissionRequestViewModel with Hilt's ViewModel lookup. BindsModule places the
 * injected instance in a map of ViewModels keyed by string, and KeyModule contributes the matching
 * key to a set of keys.
 */
package com.dorrilin.commonandroid.commonui.permissions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PermissionRequestViewModel_HiltModules {
  private PermissionRequestViewModel_HiltModules() {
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
    // qualified name, or the set entry and the map entry no longer correspond.
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel")
    public abstract ViewModel binds(PermissionRequestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel";
    }
  }
}
