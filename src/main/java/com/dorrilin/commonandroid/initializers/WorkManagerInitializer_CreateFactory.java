package com.dorrilin.commonandroid.initializers;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

public final class WorkManagerInitializer_CreateFactory {
  private WorkManagerInitializer_CreateFactory() {
  }

  public static WorkManager proxyCreate(WorkManagerInitializer instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.create(context));
  }
}
