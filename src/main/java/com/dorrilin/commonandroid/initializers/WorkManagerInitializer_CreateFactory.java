package com.dorrilin.commonandroid.initializers;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkManagerInitializer_CreateFactory implements Factory<WorkManager> {
  private final WorkManagerInitializer module;

  private final Provider<Context> contextProvider;

  public WorkManagerInitializer_CreateFactory(WorkManagerInitializer module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return proxyCreate(module, contextProvider.get());
  }

  public static WorkManagerInitializer_CreateFactory create(WorkManagerInitializer module,
      Provider<Context> contextProvider) {
    return new WorkManagerInitializer_CreateFactory(module, contextProvider);
  }

  /**
   * Named proxyCreate because the module method is called create, which this factory's own
   * create already uses.
   */
  public static WorkManager proxyCreate(WorkManagerInitializer instance, Context context) {
    // A null WorkManager from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.create(context));
  }
}
