/*
 * Registers MenuViewModel with Hilt's ViewModel lookup. BindsModule adds the injected instance to
 * a map of ViewModels keyed by string, and KeyModule adds the same key to a set of keys.
 */
package com.dorrilin.commonandroid.commonui.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This key must match the string KeyModule returns and the class's fully qualified name,
    // because the set and the map are matched by that exact text.
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.menu.MenuViewModel")
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.menu.MenuViewModel";
    }
  }
}
