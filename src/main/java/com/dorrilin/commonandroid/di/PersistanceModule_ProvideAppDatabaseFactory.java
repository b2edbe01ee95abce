package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.persistence.AppDatabase;

import dagger.internal.Preconditions;

public final class PersistanceModule_ProvideAppDatabaseFactory {
  private PersistanceModule_ProvideAppDatabaseFactory() {
  }

  public static AppDatabase provideAppDatabase(PersistanceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
