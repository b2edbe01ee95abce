/*
 * Supplies a VehicleDao by passing an AppDatabase from its provider to
 * PersistanceModule.provideVehicleDao. Each get() asks for the database and calls the module
 * again.
 */
package com.dorrilin.commonandroid.di;

import com.dorrilin.commonandroid.persistence.AppDatabase;
import com.dorrilin.commonandroid.persistence.VehicleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersistanceModule_ProvideVehicleDaoFactory implements Factory<VehicleDao> {
  private final PersistanceModule module;

  private final Provider<AppDatabase> databaseProvider;

  public PersistanceModule_ProvideVehicleDaoFactory(PersistanceModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VehicleDao get() {
    // Every request for a DAO also requests an AppDatabase, so the database provider's scope
    // decides whether DAOs share one database.
    return provideVehicleDao(module, databaseProvider.get());
  }

  public static PersistanceModule_ProvideVehicleDaoFactory create(PersistanceModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PersistanceModule_ProvideVehicleDaoFactory(module, databaseProvider);
  }

  public static VehicleDao provideVehicleDao(PersistanceModule instance, AppDatabase database) {
    // A null DAO from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleDao(database));
  }
}
