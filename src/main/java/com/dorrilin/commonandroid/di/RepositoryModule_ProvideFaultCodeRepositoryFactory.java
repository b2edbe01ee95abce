/*
 * Supplies a FaultCodeRepository by passing a Context from its provider to
 * RepositoryModule.provideFaultCodeRepository. The factory stores only the module and the Context
 * provider. Each get() fetches the Context and calls the module method again, so nothing is cached
 * here.
 */
package com.dorrilin.commonandroid.di;

import android.content.Context;

import com.dorrilin.commonandroid.repository.faultcode.FaultCodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RepositoryModule_ProvideFaultCodeRepositoryFactory implements Factory<FaultCodeRepository> {
    private final RepositoryModule module;

    private final Provider<Context> contextProvider;

    public RepositoryModule_ProvideFaultCodeRepositoryFactory(RepositoryModule module,
                                                              Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FaultCodeRepository get() {
        // The Context is pulled when a repository is requested, not when the factory is created.
        return provideFaultCodeRepository(module, contextProvider.get());
    }

    public static RepositoryModule_ProvideFaultCodeRepositoryFactory create(RepositoryModule module,
                                                                            Provider<Context> contextProvider) {
        // create is a static counterpart to the constructor and calls neither the module nor the
        // provider.
        return new RepositoryModule_ProvideFaultCodeRepositoryFactory(module, contextProvider);
    }

    public static FaultCodeRepository provideFaultCodeRepository(RepositoryModule instance,
                                                                Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideFaultCodeRepository(context));
    }
}
