/*
 * Builds PermissionRequestViewModel objects for Dagger from one dependency held behind an injected
 * provider. create stores the provider, and each get resolves it and passes the result to
 * newInstance, which calls the constructor.
 */
package com.dorrilin.commonandroid.commonui.permissions;

import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionRequestViewModel_Factory implements Factory<PermissionRequestViewModel> {
  private final Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider;

  public PermissionRequestViewModel_Factory(
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider) {
    this.prefDataStoreRepositoryProvider = prefDataStoreRepositoryProvider;
  }

  @Override
  public PermissionRequestViewModel get() {
    // The provider is resolved on every call, so a fresh ViewModel is built each time. Whether the
    // repository is shared across calls depends on how it is scoped.
    return newInstance(prefDataStoreRepositoryProvider.get());
  }

  public static PermissionRequestViewModel_Factory create(
      Provider<PrefDataStoreRepository> prefDataStoreRepositoryProvider) {
    return new PermissionRequestViewModel_Factory(prefDataStoreRepositoryProvider);
  }

  // Static path for building the ViewModel from a repository that has already been resolved.
  public static PermissionRequestViewModel newInstance(
      PrefDataStoreRepository prefDataStoreRepository) {
    return new PermissionRequestViewModel(prefDataStoreRepository);
  }
}
