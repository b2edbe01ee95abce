/*
 * Wires up the object graph for an Android app under Dagger Hilt: it builds every repository,
 * network client, Bluetooth object, database handle, ViewModel and background-worker factory the
 * app asks for, and passes them to their users. SingletonCImpl sits at the root and holds the
 * objects that live as long as the app. ActivityRetainedCImpl, ActivityCImpl, FragmentCImpl,
 * ViewCImpl, ViewWithFragmentCImpl, ServiceCImpl and ViewModelCImpl are created beneath it through
 * their builders, and each keeps references to its parents. Each SwitchingProvider builds objects
 * lazily by integer id, and the DoubleCheck-wrapped ones cache the first instance they make.
 */
package com.mellaza.gen5;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.dorrilin.bleandroid.di.BleCommsModule;
import com.dorrilin.bleandroid.di.BleCommsModule_ProvideBleCommsFactory;
import com.dorrilin.bleandroid.di.BleCommsModule_ProvideConnectedVehicleProviderFactory;
import com.dorrilin.bleandroid.di.BleCommsModule_ProvideVehicleInterfaceProviderFactory;
import com.dorrilin.bleandroid.repository.BleComms;
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider;
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider;
import com.dorrilin.commonandroid.commonui.dash.DashViewModel;
import com.dorrilin.commonandroid.commonui.dash.DashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.errors.TipsViewModel;
import com.dorrilin.commonandroid.commonui.errors.TipsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.garage.GarageViewModel;
import com.dorrilin.commonandroid.commonui.garage.GarageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.menu.MenuViewModel;
import com.dorrilin.commonandroid.commonui.menu.MenuViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel;
import com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel;
import com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.search.PairingViewModel;
import com.dorrilin.commonandroid.commonui.search.PairingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.search.SearchViewModel;
import com.dorrilin.commonandroid.commonui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.start.StartViewModel;
import com.dorrilin.commonandroid.commonui.start.StartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.KeyFobViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.KeyFobViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsGeneralPageViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsGeneralPageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.charger.ChargerViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.charger.ChargerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthViewModel;
import com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel;
import com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.commonui.welcome.WelcomeViewModel;
import com.dorrilin.commonandroid.commonui.welcome.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dorrilin.commonandroid.di.AuthenticationModule;
import com.dorrilin.commonandroid.di.AuthenticationModule_ProvideAuthenticationRepositoryFactory;
import com.dorrilin.commonandroid.di.NetworkingModule;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideAppVersionAPIServiceFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideAppVersionApiClientFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideAppVersionHttpClientFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideAppVersionRetrofitFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideFirmwareAPIServiceFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideFirmwareApiClientFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideFirmwareDownloadRepositoryFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideFirmwareHttpClientFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideFirmwareRetrofitFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideLocationRepositoryFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideLoggingInterceptorFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideMoshiFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideNetworkUtilsFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideRequestInterceptorFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideRetrofitFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideRiderAPIHttpClientFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideRiderAPIServiceFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideRiderApiClientFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideUserAPIServiceFactory;
import com.dorrilin.commonandroid.di.NetworkingModule_ProvideUserApiClientFactory;
import com.dorrilin.commonandroid.di.PersistanceModule;
import com.dorrilin.commonandroid.di.PersistanceModule_ProvideAppDatabaseFactory;
import com.dorrilin.commonandroid.di.PersistanceModule_ProvidePreferenceDataStoreRepositoryFactory;
import com.dorrilin.commonandroid.di.PersistanceModule_ProvideVehicleDaoFactory;
import com.dorrilin.commonandroid.di.RepositoryModule;
import com.dorrilin.commonandroid.di.RepositoryModule_ProvideFaultCodeRepositoryFactory;
import com.dorrilin.commonandroid.di.RepositoryModule_ProvideFirmwareUpdaterFactory;
import com.dorrilin.commonandroid.di.RepositoryModule_ProvideVehicleRepositoryFactory;
import com.dorrilin.commonandroid.initializers.WorkManagerInitializer;
import com.dorrilin.commonandroid.initializers.WorkManagerInitializer_CreateFactory;
import com.dorrilin.commonandroid.network.appversion.AppVersionApiClient;
import com.dorrilin.commonandroid.network.appversion.AppVersionApiService;
import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiClient;
import com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiService;
import com.dorrilin.commonandroid.network.riderapi.RequestInterceptor;
import com.dorrilin.commonandroid.network.riderapi.RiderAPIClient;
import com.dorrilin.commonandroid.network.riderapi.RiderAPIService;
import com.dorrilin.commonandroid.network.riderapi.UserAPIClient;
import com.dorrilin.commonandroid.network.riderapi.UserAPIService;
import com.dorrilin.commonandroid.persistence.AppDatabase;
import com.dorrilin.commonandroid.persistence.VehicleDao;
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository;
import com.dorrilin.commonandroid.repository.AuthenticationRepository;
import com.dorrilin.commonandroid.repository.LocationRepository;
import com.dorrilin.commonandroid.repository.VehicleRepository;
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository;
import com.dorrilin.commonandroid.repository.faultcode.FaultCodeRepository;
import com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository;
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater;
import com.dorrilin.commonandroid.utils.INetworkUtils;
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker;
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker_AssistedFactory;
import com.mellaza.gen5.ui.MainActivity;
import com.mellaza.gen5.ui.MainViewModel;
import com.mellaza.gen5.ui.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mellaza.gen5.ui.home.HomeViewModel;
import com.mellaza.gen5.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Outer holder for the whole graph. It is never instantiated; callers reach it only through the
 * static builder() entry point, and every nested implementation class is private, so the rest of
 * the app sees only the App_HiltComponents types.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private and empty so that no instance of the holder can exist; all of its state lives in the
   * nested SingletonCImpl that build() returns.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder with every module field unset. Calling build() twice, even
   * on separate builders, produces two independent SingletonCImpl graphs that share no cached
   * objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root graph is made. ApplicationContextModule must be
   * supplied by the caller. Every other module may be left out, and build() will then create one
   * with its no-argument constructor.
   */
  public static final class Builder {
    /**
     * Required module. build() fails if it is still null, because every binding that needs a
     * Context gets it through this module.
     */
    private ApplicationContextModule applicationContextModule;

    private AuthenticationModule authenticationModule;

    private BleCommsModule bleCommsModule;

    private NetworkingModule networkingModule;

    private PersistanceModule persistanceModule;

    /**
     * Although named as an initializer, it is held like any other module; the WorkManager binding
     * calls its create method with the application Context.
     */
    private WorkManagerInitializer workManagerInitializer;

    private Builder() {
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull, which throws
     * NullPointerException, so a null can never reach the required-module check in build().
     * Returns the same Builder for chaining.
     */
    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same pattern as the other setters: a null argument throws at once, and a non-null one
     * replaces whatever was set before, so the last call wins.
     */
    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder bleCommsModule(BleCommsModule bleCommsModule) {
      this.bleCommsModule = Preconditions.checkNotNull(bleCommsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Even though the argument is discarded, a null still throws NullPointerException here, so
      // callers cannot pass null to this method silently.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      // Checks its argument for null and then drops it; the worker factory in this graph is
      // obtained through hiltWorkerFactory() on SingletonCImpl, not through an instance stored on
      // the Builder.
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    public Builder networkingModule(NetworkingModule networkingModule) {
      this.networkingModule = Preconditions.checkNotNull(networkingModule);
      return this;
    }

    public Builder persistanceModule(PersistanceModule persistanceModule) {
      this.persistanceModule = Preconditions.checkNotNull(persistanceModule);
      return this;
    }

    public Builder workManagerInitializer(WorkManagerInitializer workManagerInitializer) {
      this.workManagerInitializer = Preconditions.checkNotNull(workManagerInitializer);
      return this;
    }

    /**
     * Validates the required module, fills in defaults for the optional ones, and hands all six to
     * a new SingletonCImpl. After it returns, the Builder still holds the same module references,
     * so a second build() call reuses those module objects but creates a separate graph with its
     * own caches.
     */
    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. This is
      // the only required input, so an empty Builder fails here before any object is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Optional modules are defaulted in place on the Builder itself. For example, if only
      // applicationContextModule was set, this block and the four after it each create a new
      // module with its no-argument constructor.
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (bleCommsModule == null) {
        this.bleCommsModule = new BleCommsModule();
      }
      if (networkingModule == null) {
        this.networkingModule = new NetworkingModule();
      }
      if (persistanceModule == null) {
        this.persistanceModule = new PersistanceModule();
      }
      if (workManagerInitializer == null) {
        this.workManagerInitializer = new WorkManagerInitializer();
      }
      // The constructor argument order must match the SingletonCImpl parameter list exactly. Most
      // of the modules have distinct types, so a swap would usually fail to compile, but the order
      // is still the contract.
      return new SingletonCImpl(applicationContextModule, authenticationModule, bleCommsModule, networkingModule, persistanceModule, workManagerInitializer);
    }
  }

  /**
   * Creates one ActivityRetainedCImpl per build() call, linked to the root. It takes no runtime
   * input, so it has no setters and nothing to check before building.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Returns a new retained graph each time. The ActivityRetainedLifecycle it caches therefore
      // belongs only to that instance and is not shared with other retained graphs from the same
      // root.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the Activity for one ActivityCImpl. The root and retained parents are fixed when the
   * builder is made, so only the Activity varies between builds.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Mutable and set through activity(...); build() refuses to proceed while it is null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was never called, so an ActivityCImpl
      // never exists without an Activity, even though its constructor does not keep the reference.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for FragmentCImpl. It inherits all three ancestor references from the ActivityCImpl
   * that created it and needs only the Fragment before build() succeeds.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views attached to a fragment. It carries the full chain of ancestors down to
   * FragmentCImpl, and build() fails with IllegalStateException until a View has been set.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views whose parent is the activity graph directly. It differs from
   * ViewWithFragmentCBuilder only in having no FragmentCImpl in its chain.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Collects the two per-ViewModel inputs. Its parents are the root and the retained graph, not an
   * Activity, so the objects built under it never see an Activity or Fragment reference.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Both inputs are required, and they are checked in order, so a builder missing both reports
      // the SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new RepositoryModule is created for every ViewModelCImpl, so repository module state is
      // never shared between two ViewModel graphs, and callers cannot supply their own instance.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new RepositoryModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for ServiceCImpl, which links only to the root; a Service has no retained or activity
   * parent in this graph.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds the ancestor chain for a view inside a fragment. It exposes no bindings of its own and
   * ignores the View it is built with, storing only references to its parents.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept alongside the parent fields. Each nested class declares one so that it
     * can pass itself to children or to its own SwitchingProvider under a uniform name.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level graph. It adds no bindings of its own and delegates ViewModel creation upward,
   * so a fragment and its host activity see the same set of ViewModel keys.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, which builds a fresh factory-of-factories on every call. Two
      // calls here therefore return different objects, and each carries its own new
      // ViewModelCBuilder.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the parent, so views built under this fragment can reach every ancestor
      // up to SingletonCImpl.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Activity-attached view graph. Like the fragment view graph it keeps only ancestor references
   * and discards the View.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level graph. It produces the ViewModel key set and the builders for fragment, view
   * and ViewModel graphs, while all the real object creation happens in SingletonCImpl and
   * ViewModelCImpl.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so calling this sets no fields on MainActivity; MainActivity reaches any
     * dependencies through ViewModels instead.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the key set with a new ViewModelCBuilder tied to this activity's retained graph.
      // ViewModels built through this factory therefore share the retained-scope parent, not the
      // activity itself.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds the set of the 31 ViewModel keys this graph can create; the same 31 appear in
      // getHiltViewModelMap. ImmutableSet.of drops a duplicate key silently, whereas the map
      // builder would throw on one, so the set and the map must be edited together when a
      // ViewModel is added or removed.
      return ImmutableSet.<String>of(AdvancedSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AlertsGeneralPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AlertsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BatteryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FirmwareListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FirmwareUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GarageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KeyFobViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LearnerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MenuViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MotorConfigViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PairingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PermissionRequestViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PowerOutputViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegenerativeBrakingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RestartBMSViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RuntimeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StealthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TipsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VMSModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VMSVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call. Because ViewModelCBuilder holds mutable fields, a
      // builder should not be reused across ViewModels, and handing out a fresh one prevents that.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Per-ViewModel graph. Its ViewModel providers are not cached, so each get() creates a new
   * ViewModel. Three repositories (fault code, firmware updater and vehicle) are cached only for
   * this instance's lifetime through DoubleCheck.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Read directly by SwitchingProvider cases that need it, so every ViewModel created from this
     * graph gets the same handle given to ViewModelCBuilder.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Module instance shared by the three repository bindings in this graph. It is created fresh
     * in ViewModelCBuilder.build, so it is never shared with another ViewModelCImpl.
     */
    private final RepositoryModule repositoryModule;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AdvancedSettingsViewModel> advancedSettingsViewModelProvider;

    private Provider<AlertsGeneralPageViewModel> alertsGeneralPageViewModelProvider;

    /**
     * Declared among the ViewModel providers but holds a cached repository. A ViewModel that asks
     * for it twice, or two ViewModels from the same graph, get one FaultCodeRepository.
     */
    private Provider<FaultCodeRepository> provideFaultCodeRepositoryProvider;

    private Provider<AlertsViewModel> alertsViewModelProvider;

    private Provider<BatteryViewModel> batteryViewModelProvider;

    private Provider<ChargerViewModel> chargerViewModelProvider;

    private Provider<DashViewModel> dashViewModelProvider;

    private Provider<FirmwareListViewModel> firmwareListViewModelProvider;

    private Provider<FirmwareUpdater> provideFirmwareUpdaterProvider;

    private Provider<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider;

    private Provider<VehicleRepository> provideVehicleRepositoryProvider;

    private Provider<GarageViewModel> garageViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<KeyFobViewModel> keyFobViewModelProvider;

    private Provider<LearnerViewModel> learnerViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MenuViewModel> menuViewModelProvider;

    private Provider<ModeViewModel> modeViewModelProvider;

    private Provider<MotorConfigViewModel> motorConfigViewModelProvider;

    private Provider<PairingViewModel> pairingViewModelProvider;

    private Provider<PermissionRequestViewModel> permissionRequestViewModelProvider;

    private Provider<PowerOutputViewModel> powerOutputViewModelProvider;

    private Provider<RegenerativeBrakingViewModel> regenerativeBrakingViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<RestartBMSViewModel> restartBMSViewModelProvider;

    private Provider<RuntimeViewModel> runtimeViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<StartViewModel> startViewModelProvider;

    private Provider<StealthViewModel> stealthViewModelProvider;

    private Provider<TipsViewModel> tipsViewModelProvider;

    private Provider<VMSModeViewModel> vMSModeViewModelProvider;

    private Provider<VMSVerificationViewModel> vMSVerificationViewModelProvider;

    private Provider<VehicleSettingsViewModel> vehicleSettingsViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, RepositoryModule repositoryModuleParam,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      this.repositoryModule = repositoryModuleParam;


      // Runs after the fields are assigned, and before the constructor returns, so every provider
      // field is non-null by the time any SwitchingProvider get() can run.
      initialize(repositoryModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Not cached: each call creates a new AppVersionCheckRepository, though its two inputs are
     * root singletons. For example, MainViewModel and HomeViewModel each get their own repository
     * object, but both wrap the same PrefDataStoreRepository and AppVersionApiClient.
     */
    private AppVersionCheckRepository appVersionCheckRepository() {
      return new AppVersionCheckRepository(singletonCImpl.providePreferenceDataStoreRepositoryProvider.get(), singletonCImpl.provideAppVersionApiClientProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryModule repositoryModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Only stores providers; no object is built yet. Order is irrelevant for correctness because
      // SwitchingProvider reads viewModelCImpl's fields only when get() runs, after initialize has
      // finished.
      this.advancedSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.alertsGeneralPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      // Assigned before alertsViewModelProvider even though its id (3) is higher. The order of
      // assignment does not matter because ids, not positions, select what get() builds.
      this.provideFaultCodeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FaultCodeRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.alertsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.batteryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.chargerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.dashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.firmwareListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.provideFirmwareUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<FirmwareUpdater>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9));
      this.firmwareUpdateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.provideVehicleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VehicleRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11));
      this.garageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.keyFobViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.learnerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.menuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.modeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.motorConfigViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.pairingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.permissionRequestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.powerOutputViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.regenerativeBrakingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.registrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.restartBMSViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.runtimeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.startViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.stealthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.tipsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.vMSModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.vMSVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.vehicleSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each key to the provider that builds that ViewModel. The raw Provider casts let typed
      // providers sit in a Map of Provider of ViewModel. Expected size 31 matches the entry count,
      // and ImmutableMap build() throws IllegalArgumentException if a key appears twice.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(31).put("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel", ((Provider) advancedSettingsViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsGeneralPageViewModel", ((Provider) alertsGeneralPageViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel", ((Provider) alertsViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel", ((Provider) batteryViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.charger.ChargerViewModel", ((Provider) chargerViewModelProvider)).put("com.dorrilin.commonandroid.commonui.dash.DashViewModel", ((Provider) dashViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel", ((Provider) firmwareListViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel", ((Provider) firmwareUpdateViewModelProvider)).put("com.dorrilin.commonandroid.commonui.garage.GarageViewModel", ((Provider) garageViewModelProvider)).put("com.mellaza.gen5.ui.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.KeyFobViewModel", ((Provider) keyFobViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel", ((Provider) learnerViewModelProvider)).put("com.mellaza.gen5.ui.MainViewModel", ((Provider) mainViewModelProvider)).put("com.dorrilin.commonandroid.commonui.menu.MenuViewModel", ((Provider) menuViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel", ((Provider) modeViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel", ((Provider) motorConfigViewModelProvider)).put("com.dorrilin.commonandroid.commonui.search.PairingViewModel", ((Provider) pairingViewModelProvider)).put("com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel", ((Provider) permissionRequestViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel", ((Provider) powerOutputViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel", ((Provider) regenerativeBrakingViewModelProvider)).put("com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel", ((Provider) registrationViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel", ((Provider) restartBMSViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel", ((Provider) runtimeViewModelProvider)).put("com.dorrilin.commonandroid.commonui.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.dorrilin.commonandroid.commonui.start.StartViewModel", ((Provider) startViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthViewModel", ((Provider) stealthViewModelProvider)).put("com.dorrilin.commonandroid.commonui.errors.TipsViewModel", ((Provider) tipsViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel", ((Provider) vMSModeViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel", ((Provider) vMSVerificationViewModelProvider)).put("com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel", ((Provider) vehicleSettingsViewModelProvider)).put("com.dorrilin.commonandroid.commonui.welcome.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).build();
    }

    /**
     * One class serves every binding in this graph. The id picks the case in get(), and the three
     * references let a case reach root singletons, this graph's fields and helper methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. Valid ids run from 0 to 33; any other value reaches the default
       * branch and throws AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new object on every call, unless its provider field is wrapped in
        // DoubleCheck. For example, id 10 creates a new GarageViewModel each time, while the
        // VehicleRepository it receives comes from the cached id 11.
        switch (id) {
          case 0: // com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel
          // Reads savedStateHandle straight from the owning graph, so the handle is the one
          // captured by ViewModelCBuilder for this ViewModel. The Bluetooth and vehicle-interface
          // inputs are root singletons.
          return (T) new AdvancedSettingsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 1: // com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsGeneralPageViewModel
          return (T) new AlertsGeneralPageViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 2: // com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel
          // Pulls the FaultCodeRepository through the cached id 3 provider rather than building it
          // inline, so repeated calls within one ViewModelCImpl return the same repository.
          return (T) new AlertsViewModel(singletonCImpl.provideBleCommsProvider.get(), viewModelCImpl.provideFaultCodeRepositoryProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 3: // com.dorrilin.commonandroid.repository.faultcode.FaultCodeRepository
          // Gets the Context from the application module on each call. The result is cached by the
          // surrounding DoubleCheck, so this runs at most once per ViewModelCImpl.
          return (T) RepositoryModule_ProvideFaultCodeRepositoryFactory.provideFaultCodeRepository(viewModelCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel
          return (T) new BatteryViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 5: // com.dorrilin.commonandroid.commonui.vehiclesettings.charger.ChargerViewModel
          return (T) new ChargerViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 6: // com.dorrilin.commonandroid.commonui.dash.DashViewModel
          return (T) new DashViewModel(singletonCImpl.providePreferenceDataStoreRepositoryProvider.get(), singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 7: // com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel
          // Needs six inputs, including the WorkManager from createProvider and a fresh
          // AppVersionCheckRepository. The first call may trigger the whole firmware network chain
          // in SingletonCImpl through the download repository.
          return (T) new FirmwareListViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get(), singletonCImpl.provideLocationRepositoryProvider.get(), singletonCImpl.provideFirmwareDownloadRepositoryProvider.get(), viewModelCImpl.appVersionCheckRepository(), singletonCImpl.createProvider.get());

          case 8: // com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel
          // Uses the ViewModel-scoped FirmwareUpdater (id 9). Within one ViewModelCImpl the same
          // updater is shared with any MotorConfigViewModel built from that graph.
          return (T) new FirmwareUpdateViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideBleCommsProvider.get(), viewModelCImpl.provideFirmwareUpdaterProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 9: // com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater
          // Combines the per-graph RepositoryModule with two root objects: the application Context
          // and the shared ConnectedVehicleProvider. So every FirmwareUpdater in the app sees the
          // same connected-vehicle source.
          return (T) RepositoryModule_ProvideFirmwareUpdaterFactory.provideFirmwareUpdater(viewModelCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideConnectedVehicleProvider.get());

          case 10: // com.dorrilin.commonandroid.commonui.garage.GarageViewModel
          return (T) new GarageViewModel(singletonCImpl.provideBleCommsProvider.get(), viewModelCImpl.provideVehicleRepositoryProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get(), singletonCImpl.providePreferenceDataStoreRepositoryProvider.get());

          case 11: // com.dorrilin.commonandroid.repository.VehicleRepository
          // Builds the vehicle repository from four root singletons. For example, the first call
          // first builds the database (root id 20) and then the DAO (id 19), and then the Rider
          // API chain 25, 24, 23, 22 and 21.
          return (T) RepositoryModule_ProvideVehicleRepositoryFactory.provideVehicleRepository(viewModelCImpl.repositoryModule, singletonCImpl.provideVehicleDaoProvider.get(), singletonCImpl.provideRiderApiClientProvider.get(), singletonCImpl.provideAuthenticationRepositoryProvider.get(), singletonCImpl.provideConnectedVehicleProvider.get());

          case 12: // com.mellaza.gen5.ui.home.HomeViewModel
          return (T) new HomeViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get(), viewModelCImpl.appVersionCheckRepository());

          case 13: // com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.KeyFobViewModel
          return (T) new KeyFobViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 14: // com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel
          return (T) new LearnerViewModel(singletonCImpl.providePreferenceDataStoreRepositoryProvider.get(), singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 15: // com.mellaza.gen5.ui.MainViewModel
          // For example, the first get() on id 15 builds a new AppVersionCheckRepository, then the
          // PrefDataStoreRepository (root 12), the scoped VehicleRepository (id 11), BleComms
          // (root 9, which first builds ConnectedVehicleProvider 10), the AuthenticationRepository
          // (root 8), the WorkManager (root 18) and the LocationRepository (root 13, reusing 12).
          // Later calls in the same graph reuse every cached one.
          return (T) new MainViewModel(viewModelCImpl.appVersionCheckRepository(), singletonCImpl.providePreferenceDataStoreRepositoryProvider.get(), viewModelCImpl.provideVehicleRepositoryProvider.get(), singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideAuthenticationRepositoryProvider.get(), singletonCImpl.createProvider.get(), singletonCImpl.provideLocationRepositoryProvider.get());

          case 16: // com.dorrilin.commonandroid.commonui.menu.MenuViewModel
          return (T) new MenuViewModel(singletonCImpl.provideAuthenticationRepositoryProvider.get(), singletonCImpl.providePreferenceDataStoreRepositoryProvider.get(), singletonCImpl.provideUserApiClientProvider.get(), singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideNetworkUtilsProvider.get());

          case 17: // com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel
          return (T) new ModeViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 18: // com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel
          return (T) new MotorConfigViewModel(singletonCImpl.provideBleCommsProvider.get(), viewModelCImpl.provideFirmwareUpdaterProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get(), singletonCImpl.provideFirmwareDownloadRepositoryProvider.get(), viewModelCImpl.appVersionCheckRepository());

          case 19: // com.dorrilin.commonandroid.commonui.search.PairingViewModel
          return (T) new PairingViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideBleCommsProvider.get(), viewModelCImpl.provideVehicleRepositoryProvider.get(), singletonCImpl.provideNetworkUtilsProvider.get());

          case 20: // com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel
          return (T) new PermissionRequestViewModel(singletonCImpl.providePreferenceDataStoreRepositoryProvider.get());

          case 21: // com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel
          return (T) new PowerOutputViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 22: // com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel
          return (T) new RegenerativeBrakingViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 23: // com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel
          return (T) new RegistrationViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.provideVehicleRepositoryProvider.get(), singletonCImpl.provideNetworkUtilsProvider.get());

          case 24: // com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel
          return (T) new RestartBMSViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 25: // com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel
          return (T) new RuntimeViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 26: // com.dorrilin.commonandroid.commonui.search.SearchViewModel
          return (T) new SearchViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.providePreferenceDataStoreRepositoryProvider.get(), viewModelCImpl.provideVehicleRepositoryProvider.get(), singletonCImpl.provideAuthenticationRepositoryProvider.get());

          case 27: // com.dorrilin.commonandroid.commonui.start.StartViewModel
          return (T) new StartViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideAuthenticationRepositoryProvider.get(), viewModelCImpl.appVersionCheckRepository());

          case 28: // com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthViewModel
          return (T) new StealthViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 29: // com.dorrilin.commonandroid.commonui.errors.TipsViewModel
          // Depends only on the SavedStateHandle, so creating it does not touch any root singleton
          // or network object.
          return (T) new TipsViewModel(viewModelCImpl.savedStateHandle);

          case 30: // com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel
          return (T) new VMSModeViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 31: // com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel
          return (T) new VMSVerificationViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.provideVehicleRepositoryProvider.get(), singletonCImpl.provideNetworkUtilsProvider.get());

          case 32: // com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel
          return (T) new VehicleSettingsViewModel(singletonCImpl.provideBleCommsProvider.get(), singletonCImpl.provideVehicleInterfaceProvider.get());

          case 33: // com.dorrilin.commonandroid.commonui.welcome.WelcomeViewModel
          return (T) new WelcomeViewModel(viewModelCImpl.savedStateHandle);

          // Reached only when an id outside 0 to 33 was passed in. The AssertionError carries the
          // bad id to help trace which provider was wrongly set up.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the root and each activity graph. Its only binding is the
   * ActivityRetainedLifecycle, and it creates ActivityCBuilder instances that pass both itself and
   * the root down.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck, so all callers of getActivityRetainedLifecycle on this instance
      // get the same lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through SwitchingProvider id 0; later calls return
      // the cached object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The factory takes no arguments, so each retained graph's lifecycle is created
          // independently and cached only inside that graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level graph. It stores only the root reference and ignores the Service passed in, so
   * services receive nothing beyond what SingletonCImpl offers.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root graph holding app-lifetime objects. Twenty-eight providers are cached with DoubleCheck
   * and one with SingleCheck, so each binding yields one shared instance per SingletonCImpl. This
   * graph also injects App and supplies the WorkManager worker factory.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final AuthenticationModule authenticationModule;

    private final BleCommsModule bleCommsModule;

    private final ApplicationContextModule applicationContextModule;

    private final PersistanceModule persistanceModule;

    private final NetworkingModule networkingModule;

    private final WorkManagerInitializer workManagerInitializer;

    /**
     * Passed to every SwitchingProvider made here, so the providers read this instance's fields at
     * get() time instead of holding copies.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideFirmwareHttpClientProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<Retrofit> provideFirmwareRetrofitProvider;

    private Provider<FirmwareApiService> provideFirmwareAPIServiceProvider;

    private Provider<FirmwareApiClient> provideFirmwareApiClientProvider;

    private Provider<FirmwareDownloadRepository> provideFirmwareDownloadRepositoryProvider;

    private Provider<FirmwareDownloadWorker_AssistedFactory> firmwareDownloadWorker_AssistedFactoryProvider;

    private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

    private Provider<ConnectedVehicleProvider> provideConnectedVehicleProvider;

    private Provider<BleComms> provideBleCommsProvider;

    private Provider<IVehicleInterfaceProvider> provideVehicleInterfaceProvider;

    private Provider<PrefDataStoreRepository> providePreferenceDataStoreRepositoryProvider;

    private Provider<LocationRepository> provideLocationRepositoryProvider;

    private Provider<OkHttpClient> provideAppVersionHttpClientProvider;

    private Provider<Retrofit> provideAppVersionRetrofitProvider;

    private Provider<AppVersionApiService> provideAppVersionAPIServiceProvider;

    private Provider<AppVersionApiClient> provideAppVersionApiClientProvider;

    /**
     * Supplies the WorkManager. Its case creates it through WorkManagerInitializer with the
     * application Context, and the DoubleCheck wrapper keeps that first result for all later
     * callers.
     */
    private Provider<WorkManager> createProvider;

    private Provider<VehicleDao> provideVehicleDaoProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<RiderAPIClient> provideRiderApiClientProvider;

    private Provider<RiderAPIService> provideRiderAPIServiceProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<OkHttpClient> provideRiderAPIHttpClientProvider;

    private Provider<RequestInterceptor> provideRequestInterceptorProvider;

    private Provider<UserAPIClient> provideUserApiClientProvider;

    private Provider<UserAPIService> provideUserAPIServiceProvider;

    private Provider<INetworkUtils> provideNetworkUtilsProvider;

    /**
     * Stores all six modules before initialize, because SwitchingProvider cases read the module
     * fields, and they must be set before any get() can happen.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        AuthenticationModule authenticationModuleParam, BleCommsModule bleCommsModuleParam,
        NetworkingModule networkingModuleParam, PersistanceModule persistanceModuleParam,
        WorkManagerInitializer workManagerInitializerParam) {
      this.authenticationModule = authenticationModuleParam;
      this.bleCommsModule = bleCommsModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.persistanceModule = persistanceModuleParam;
      this.networkingModule = networkingModuleParam;
      this.workManagerInitializer = workManagerInitializerParam;


      // Runs inside the constructor, so no provider field is null by the time the object is handed
      // to the caller.
      initialize(applicationContextModuleParam, authenticationModuleParam, bleCommsModuleParam, networkingModuleParam, persistanceModuleParam, workManagerInitializerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final AuthenticationModule authenticationModuleParam,
        final BleCommsModule bleCommsModuleParam,
        final NetworkingModule networkingModuleParam,
        final PersistanceModule persistanceModuleParam,
        final WorkManagerInitializer workManagerInitializerParam) {
      // Only wraps providers, building nothing yet. Fields are filled in an order that follows
      // each dependency chain, but correctness does not depend on it, since every dependency is
      // read through singletonCImpl when get() runs.
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 6));
      this.provideFirmwareHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 7));
      this.provideFirmwareRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.provideFirmwareAPIServiceProvider = DoubleCheck.provider(new SwitchingProvider<FirmwareApiService>(singletonCImpl, 3));
      this.provideFirmwareApiClientProvider = DoubleCheck.provider(new SwitchingProvider<FirmwareApiClient>(singletonCImpl, 2));
      this.provideFirmwareDownloadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FirmwareDownloadRepository>(singletonCImpl, 1));
      // Uses SingleCheck instead of DoubleCheck. It still caches the first factory it makes, but
      // without the lock DoubleCheck takes around the first creation.
      this.firmwareDownloadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<FirmwareDownloadWorker_AssistedFactory>(singletonCImpl, 0));
      this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationRepository>(singletonCImpl, 8));
      this.provideConnectedVehicleProvider = DoubleCheck.provider(new SwitchingProvider<ConnectedVehicleProvider>(singletonCImpl, 10));
      // Assigned after provideConnectedVehicleProvider, the provider it depends on. Even in
      // reverse order it would work, since case 9 reads that provider only when get() is called.
      this.provideBleCommsProvider = DoubleCheck.provider(new SwitchingProvider<BleComms>(singletonCImpl, 9));
      this.provideVehicleInterfaceProvider = DoubleCheck.provider(new SwitchingProvider<IVehicleInterfaceProvider>(singletonCImpl, 11));
      this.providePreferenceDataStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PrefDataStoreRepository>(singletonCImpl, 12));
      this.provideLocationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepository>(singletonCImpl, 13));
      this.provideAppVersionHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 17));
      this.provideAppVersionRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 16));
      this.provideAppVersionAPIServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppVersionApiService>(singletonCImpl, 15));
      this.provideAppVersionApiClientProvider = DoubleCheck.provider(new SwitchingProvider<AppVersionApiClient>(singletonCImpl, 14));
      // The field name createProvider comes from the module's create method, not from the
      // WorkManager type; it is the single source of WorkManager in this graph.
      this.createProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 18));
      // Database and DAO are both cached, so every VehicleDao user shares one AppDatabase created
      // with the application Context.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 20));
      this.provideVehicleDaoProvider = DoubleCheck.provider(new SwitchingProvider<VehicleDao>(singletonCImpl, 19));
      this.provideRequestInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<RequestInterceptor>(singletonCImpl, 25));
      this.provideRiderAPIHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 24));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 23));
      this.provideRiderAPIServiceProvider = DoubleCheck.provider(new SwitchingProvider<RiderAPIService>(singletonCImpl, 22));
      this.provideRiderApiClientProvider = DoubleCheck.provider(new SwitchingProvider<RiderAPIClient>(singletonCImpl, 21));
      this.provideUserAPIServiceProvider = DoubleCheck.provider(new SwitchingProvider<UserAPIService>(singletonCImpl, 27));
      this.provideUserApiClientProvider = DoubleCheck.provider(new SwitchingProvider<UserAPIClient>(singletonCImpl, 26));
      this.provideNetworkUtilsProvider = DoubleCheck.provider(new SwitchingProvider<INetworkUtils>(singletonCImpl, 28));
    }

    @Override
    public void injectApp(App app) {
      // Delegates to injectApp2, which sets App's authentication repository. Calling it twice
      // assigns the same cached instance again.
      injectApp2(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty immutable set each time. With no Boolean contributed, this graph supplies
      // no value for that setting.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      // Builds a new HiltWorkerFactory on every call, around a freshly built one-entry map. The
      // assisted factory inside it is cached, so workers created through either factory share
      // their source of repositories.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call produces a new retained graph whose parent is this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder tied only to this root; no retained or activity graph is involved.
      return new ServiceCBuilder(singletonCImpl);
    }

    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Keyed by the worker's fully qualified class name; a worker whose class name is not in this
      // map has no entry here. The raw Provider cast makes the typed provider fit the wildcard
      // value type.
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.dorrilin.commonandroid.workers.FirmwareDownloadWorker", ((Provider) firmwareDownloadWorker_AssistedFactoryProvider));
    }

    private App injectApp2(App instance) {
      // Uses the same cached AuthenticationRepository that RequestInterceptor (case 25) receives,
      // so App and the Rider API HTTP client share one authentication state.
      App_MembersInjector.injectAuthenticationRepository(instance, provideAuthenticationRepositoryProvider.get());
      return instance;
    }

    /**
     * Root-level provider keyed by id 0 to 28. It holds no cache itself; caching comes from the
     * DoubleCheck or SingleCheck wrapper set up in initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases often call other cached providers, so the first get() on a high-level binding can
        // build a whole chain of dependencies in one call.
        switch (id) {
          case 0: // com.dorrilin.commonandroid.workers.FirmwareDownloadWorker_AssistedFactory 
          // Returns an anonymous factory. It does not look up the download repository when the
          // factory is built; it waits until create is called, and then each worker receives the
          // shared cached repository together with the Context and parameters given at that call.
          return (T) new FirmwareDownloadWorker_AssistedFactory() {
            @Override
            public FirmwareDownloadWorker create(Context appContext, WorkerParameters params) {
              return new FirmwareDownloadWorker(appContext, params, singletonCImpl.provideFirmwareDownloadRepositoryProvider.get());
            }
          };

          case 1: // com.dorrilin.commonandroid.repository.firmware.FirmwareDownloadRepository
          // Top of the firmware chain. For example, the first call pulls case 2, which pulls 3,
          // then 4, which needs 5 (itself needing 6) and 7, so seven objects are created and
          // cached in one get().
          return (T) NetworkingModule_ProvideFirmwareDownloadRepositoryFactory.provideFirmwareDownloadRepository(singletonCImpl.networkingModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFirmwareApiClientProvider.get());

          case 2: // com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiClient
          return (T) NetworkingModule_ProvideFirmwareApiClientFactory.provideFirmwareApiClient(singletonCImpl.networkingModule, singletonCImpl.provideFirmwareAPIServiceProvider.get());

          case 3: // com.dorrilin.commonandroid.network.firmwareapi.FirmwareApiService
          return (T) NetworkingModule_ProvideFirmwareAPIServiceFactory.provideFirmwareAPIService(singletonCImpl.networkingModule, singletonCImpl.provideFirmwareRetrofitProvider.get());

          case 4: // retrofit2.Retrofit
          // Takes the firmware HTTP client and the shared Moshi. The app-version and Rider API
          // Retrofit instances reuse the same Moshi object but have their own HTTP clients.
          return (T) NetworkingModule_ProvideFirmwareRetrofitFactory.provideFirmwareRetrofit(singletonCImpl.networkingModule, singletonCImpl.provideFirmwareHttpClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 5: // okhttp3.OkHttpClient
          // The logging interceptor from case 6 is shared, so all three HTTP clients (cases 5, 17
          // and 24) use one interceptor instance.
          return (T) NetworkingModule_ProvideFirmwareHttpClientFactory.provideFirmwareHttpClient(singletonCImpl.networkingModule, singletonCImpl.provideLoggingInterceptorProvider.get());

          case 6: // okhttp3.logging.HttpLoggingInterceptor
          return (T) NetworkingModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(singletonCImpl.networkingModule);

          case 7: // com.squareup.moshi.Moshi
          return (T) NetworkingModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.networkingModule);

          case 8: // com.dorrilin.commonandroid.repository.AuthenticationRepository
          // Depends only on its module, so it can be built early; App injection, the request
          // interceptor and several ViewModels all reach this one instance.
          return (T) AuthenticationModule_ProvideAuthenticationRepositoryFactory.provideAuthenticationRepository(singletonCImpl.authenticationModule);

          case 9: // com.dorrilin.bleandroid.repository.BleComms
          // Builds BleComms with the application Context and the shared ConnectedVehicleProvider;
          // the vehicle-interface provider in case 11 also receives that same provider.
          return (T) BleCommsModule_ProvideBleCommsFactory.provideBleComms(singletonCImpl.bleCommsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideConnectedVehicleProvider.get());

          case 10: // com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
          return (T) BleCommsModule_ProvideConnectedVehicleProviderFactory.provideConnectedVehicleProvider(singletonCImpl.bleCommsModule);

          case 11: // com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
          // Shares ConnectedVehicleProvider with BleComms and with the firmware updater and
          // vehicle repository in ViewModelCImpl, so all of them see one connected-vehicle source.
          return (T) BleCommsModule_ProvideVehicleInterfaceProviderFactory.provideVehicleInterfaceProvider(singletonCImpl.bleCommsModule, singletonCImpl.provideConnectedVehicleProvider.get());

          case 12: // com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
          return (T) PersistanceModule_ProvidePreferenceDataStoreRepositoryFactory.providePreferenceDataStoreRepository(singletonCImpl.persistanceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.dorrilin.commonandroid.repository.LocationRepository
          // Reuses the cached PrefDataStoreRepository from case 12 rather than building a second
          // one.
          return (T) NetworkingModule_ProvideLocationRepositoryFactory.provideLocationRepository(singletonCImpl.networkingModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceDataStoreRepositoryProvider.get());

          case 14: // com.dorrilin.commonandroid.network.appversion.AppVersionApiClient
          return (T) NetworkingModule_ProvideAppVersionApiClientFactory.provideAppVersionApiClient(singletonCImpl.networkingModule, singletonCImpl.provideAppVersionAPIServiceProvider.get());

          case 15: // com.dorrilin.commonandroid.network.appversion.AppVersionApiService
          return (T) NetworkingModule_ProvideAppVersionAPIServiceFactory.provideAppVersionAPIService(singletonCImpl.networkingModule, singletonCImpl.provideAppVersionRetrofitProvider.get());

          case 16: // retrofit2.Retrofit
          // Second of the three separate Retrofit bindings, each with a different HTTP client;
          // only the shared Moshi links them.
          return (T) NetworkingModule_ProvideAppVersionRetrofitFactory.provideAppVersionRetrofit(singletonCImpl.networkingModule, singletonCImpl.provideAppVersionHttpClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 17: // okhttp3.OkHttpClient
          return (T) NetworkingModule_ProvideAppVersionHttpClientFactory.provideAppVersionHttpClient(singletonCImpl.networkingModule, singletonCImpl.provideLoggingInterceptorProvider.get());

          case 18: // androidx.work.WorkManager
          // Creates the WorkManager through WorkManagerInitializer, passing the application
          // Context; the surrounding DoubleCheck keeps the first result for all callers.
          return (T) WorkManagerInitializer_CreateFactory.proxyCreate(singletonCImpl.workManagerInitializer, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.dorrilin.commonandroid.persistence.VehicleDao
          return (T) PersistanceModule_ProvideVehicleDaoFactory.provideVehicleDao(singletonCImpl.persistanceModule, singletonCImpl.provideAppDatabaseProvider.get());

          case 20: // com.dorrilin.commonandroid.persistence.AppDatabase
          // Created at most once per SingletonCImpl, on the first get() of the VehicleDao provider
          // or of this one.
          return (T) PersistanceModule_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.persistanceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.dorrilin.commonandroid.network.riderapi.RiderAPIClient
          return (T) NetworkingModule_ProvideRiderApiClientFactory.provideRiderApiClient(singletonCImpl.networkingModule, singletonCImpl.provideRiderAPIServiceProvider.get());

          case 22: // com.dorrilin.commonandroid.network.riderapi.RiderAPIService
          return (T) NetworkingModule_ProvideRiderAPIServiceFactory.provideRiderAPIService(singletonCImpl.networkingModule, singletonCImpl.provideRetrofitProvider.get());

          case 23: // retrofit2.Retrofit
          // This Retrofit is used by both the Rider API service (case 22) and the User API service
          // (case 27), so both go through the same HTTP client with its request interceptor.
          return (T) NetworkingModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.networkingModule, singletonCImpl.provideRiderAPIHttpClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 24: // okhttp3.OkHttpClient
          // The only HTTP client given the RequestInterceptor as well as the logging interceptor.
          // Building it first builds the AuthenticationRepository by way of case 25.
          return (T) NetworkingModule_ProvideRiderAPIHttpClientFactory.provideRiderAPIHttpClient(singletonCImpl.networkingModule, singletonCImpl.provideLoggingInterceptorProvider.get(), singletonCImpl.provideRequestInterceptorProvider.get());

          case 25: // com.dorrilin.commonandroid.network.riderapi.RequestInterceptor
          // The interceptor gets the cached AuthenticationRepository, so it reads the same
          // repository object that App receives through injectApp.
          return (T) NetworkingModule_ProvideRequestInterceptorFactory.provideRequestInterceptor(singletonCImpl.networkingModule, singletonCImpl.provideAuthenticationRepositoryProvider.get());

          case 26: // com.dorrilin.commonandroid.network.riderapi.UserAPIClient
          return (T) NetworkingModule_ProvideUserApiClientFactory.provideUserApiClient(singletonCImpl.networkingModule, singletonCImpl.provideUserAPIServiceProvider.get());

          case 27: // com.dorrilin.commonandroid.network.riderapi.UserAPIService
          // Uses provideRetrofitProvider (case 23), not a Retrofit of its own, so after the Rider
          // API chain is built this service adds only one more object.
          return (T) NetworkingModule_ProvideUserAPIServiceFactory.provideUserAPIService(singletonCImpl.networkingModule, singletonCImpl.provideRetrofitProvider.get());

          case 28: // com.dorrilin.commonandroid.utils.INetworkUtils
          // Needs only the application Context, and the result is shared by MenuViewModel,
          // PairingViewModel, RegistrationViewModel and VMSVerificationViewModel.
          return (T) NetworkingModule_ProvideNetworkUtilsFactory.provideNetworkUtils(singletonCImpl.networkingModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Any id outside 0 to 28 ends here with an AssertionError that carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
