/*
 * Registers LearnerViewModel with Hilt by binding it into a String-keyed ViewModel map and adding
 * its class name to a String set.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.learner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LearnerViewModel_HiltModules {
  private LearnerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide() below.
     */
    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel")
    public abstract ViewModel binds(LearnerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Update this literal along with the map key when renaming or moving LearnerViewModel.
      return "com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel";
    }
  }
}
