/*
 * Builds a TipsViewModel from a SavedStateHandle. create() only stores the provider; each get()
 * takes a fresh value from it and passes it to newInstance, which calls the constructor, so every
 * get() returns a new TipsViewModel.
 */
package com.dorrilin.commonandroid.commonui.errors;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipsViewModel_Factory implements Factory<TipsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TipsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TipsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static TipsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TipsViewModel_Factory(savedStateHandleProvider);
  }

  public static TipsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new TipsViewModel(savedStateHandle);
  }
}
