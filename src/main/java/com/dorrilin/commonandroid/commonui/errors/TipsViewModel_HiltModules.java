package com.dorrilin.commonandroid.commonui.errors;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * This class should only be referenced by generated code! This class contains metadata that tells
 * Hilt how to construct {@link TipsViewModel}.
 */
public final class TipsViewModel_HiltModules {
  private TipsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers TipsViewModel in the ViewModel map under its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.errors.TipsViewModel")
    public abstract ViewModel binds(TipsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.errors.TipsViewModel";
    }
  }
}
