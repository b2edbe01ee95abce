/*
 * Supplies the VMSVerificationViewModel key string from KeyModule to Dagger, returning one shared
 * factory from create() because the factory has no fields.
 */
package com.dorrilin.commonandroid.commonui.vmsverification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VMSVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VMSVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Any null returned by the module method throws here, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(VMSVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create() first touches this class, and class
   * initialisation guarantees only one is made even across threads.
   */
  private static final class InstanceHolder {
    private static final VMSVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VMSVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
