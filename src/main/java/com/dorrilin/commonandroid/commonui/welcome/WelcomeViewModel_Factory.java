/*
 * Builds WelcomeViewModel objects for Dagger from a single SavedStateHandle provider. get() asks
 * the provider each time and forwards the result to the constructor through newInstance.
 */
package com.dorrilin.commonandroid.commonui.welcome;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WelcomeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // The provider is asked on every call, so each view model gets whatever handle the provider
    // yields at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WelcomeViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds a SavedStateHandle build the view model without a provider.
   */
  public static WelcomeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new WelcomeViewModel(savedStateHandle);
  }
}
