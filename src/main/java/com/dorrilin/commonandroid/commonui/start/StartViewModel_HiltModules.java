/*
 * Registers StartViewModel through two Dagger modules. BindsModule adds the view model to a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds the same name to a
 * string set. Both strings must stay equal.
 */
package com.dorrilin.commonandroid.commonui.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartViewModel_HiltModules {
  private StartViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.start.StartViewModel")
    public abstract ViewModel binds(StartViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.start.StartViewModel";
    }
  }
}
