/*
 * Registers VMSVerificationViewModel with Hilt in two parts. KeyModule contributes the class's
 * fully qualified name to a set of strings. BindsModule maps the view model into a ViewModel map
 * under the same string key, so both literals must change together if the class moves or is
 * renamed.
 */
package com.dorrilin.commonandroid.commonui.vmsverification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VMSVerificationViewModel_HiltModules {
  private VMSVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel")
    public abstract ViewModel binds(VMSVerificationViewModel vm);
  }
}
