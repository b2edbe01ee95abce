package com.mellaza.gen5;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.dorrilin.bleandroid.di.BleCommsModule;
import com.dorrilin.commonandroid.commonui.dash.DashViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.errors.TipsViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.garage.GarageViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.menu.MenuViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.search.PairingViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.search.SearchViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.start.StartViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.KeyFobViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsGeneralPageViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.charger.ChargerViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel_HiltModules;
import com.dorrilin.commonandroid.commonui.welcome.WelcomeViewModel_HiltModules;
import com.dorrilin.commonandroid.di.AuthenticationModule;
import com.dorrilin.commonandroid.di.NetworkingModule;
import com.dorrilin.commonandroid.di.PersistanceModule;
import com.dorrilin.commonandroid.di.RepositoryModule;
import com.dorrilin.commonandroid.initializers.WorkManagerInitializer;
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker_HiltModule;
import com.mellaza.gen5.ui.MainActivity_GeneratedInjector;
import com.mellaza.gen5.ui.MainViewModel_HiltModules;
import com.mellaza.gen5.ui.home.HomeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder for the app's component tree. SingletonC parents ActivityRetainedC and ServiceC.
 * ActivityRetainedC parents ActivityC and ViewModelC. ActivityC parents FragmentC and ViewC.
 * FragmentC parents ViewWithFragmentC. Each parent link comes from the builder module that the
 * parent installs.
 */
public final class App_HiltComponents {
  /**
   * Private, so the holder cannot be instantiated from outside and only the nested types are used.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          AuthenticationModule.class,
          BleCommsModule.class,
          FirmwareDownloadWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkingModule.class,
          PersistanceModule.class,
          WorkManagerInitializer.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      WorkManagerInitializer.WorkManagerInitializerEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installing this module in SingletonC makes ServiceC its child. The binding exposes
   * ServiceC.Builder under the ServiceComponentBuilder type that ServiceComponentManager asks for.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  static interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Has no modules of its own, so services see only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Callers reach this builder through the ServiceComponentBuilder binding, so only the
     * inherited methods are used.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC its child.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  static interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than SingletonC, so each activity component also sees
   * bindings that survive configuration changes.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  static interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC. View
   * models can therefore use retained and singleton bindings but never activity ones.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  static interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC sees activity bindings but not fragment ones.
   */
  @dagger.Module(subcomponents = ViewC.class)
  static interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  static interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created with a fragment can see that fragment's bindings.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  static interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Each view model contributes a KeyModule here and a BindsModule to ViewModelC. Keep the two
   * lists in step whenever a view model is added or removed. The entry points let
   * ActivityComponentManager build ActivityC and let callers reach the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          AdvancedSettingsViewModel_HiltModules.KeyModule.class,
          AlertsGeneralPageViewModel_HiltModules.KeyModule.class,
          AlertsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BatteryViewModel_HiltModules.KeyModule.class,
          ChargerViewModel_HiltModules.KeyModule.class,
          DashViewModel_HiltModules.KeyModule.class,
          FirmwareListViewModel_HiltModules.KeyModule.class,
          FirmwareUpdateViewModel_HiltModules.KeyModule.class,
          GarageViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          KeyFobViewModel_HiltModules.KeyModule.class,
          LearnerViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          ModeViewModel_HiltModules.KeyModule.class,
          MotorConfigViewModel_HiltModules.KeyModule.class,
          PairingViewModel_HiltModules.KeyModule.class,
          PermissionRequestViewModel_HiltModules.KeyModule.class,
          PowerOutputViewModel_HiltModules.KeyModule.class,
          RegenerativeBrakingViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          RestartBMSViewModel_HiltModules.KeyModule.class,
          RuntimeViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          StartViewModel_HiltModules.KeyModule.class,
          StealthViewModel_HiltModules.KeyModule.class,
          TipsViewModel_HiltModules.KeyModule.class,
          VMSModeViewModel_HiltModules.KeyModule.class,
          VMSVerificationViewModel_HiltModules.KeyModule.class,
          VehicleSettingsViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One ViewModelC is built per view model. RepositoryModule is installed only here, so its
   * bindings are not visible to activities, fragments, services or the singleton graph.
   */
  @Subcomponent(
      modules = {
          AdvancedSettingsViewModel_HiltModules.BindsModule.class,
          AlertsGeneralPageViewModel_HiltModules.BindsModule.class,
          AlertsViewModel_HiltModules.BindsModule.class,
          BatteryViewModel_HiltModules.BindsModule.class,
          ChargerViewModel_HiltModules.BindsModule.class,
          DashViewModel_HiltModules.BindsModule.class,
          FirmwareListViewModel_HiltModules.BindsModule.class,
          FirmwareUpdateViewModel_HiltModules.BindsModule.class,
          GarageViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          KeyFobViewModel_HiltModules.BindsModule.class,
          LearnerViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          ModeViewModel_HiltModules.BindsModule.class,
          MotorConfigViewModel_HiltModules.BindsModule.class,
          PairingViewModel_HiltModules.BindsModule.class,
          PermissionRequestViewModel_HiltModules.BindsModule.class,
          PowerOutputViewModel_HiltModules.BindsModule.class,
          RegenerativeBrakingViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          RepositoryModule.class,
          RestartBMSViewModel_HiltModules.BindsModule.class,
          RuntimeViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          StartViewModel_HiltModules.BindsModule.class,
          StealthViewModel_HiltModules.BindsModule.class,
          TipsViewModel_HiltModules.BindsModule.class,
          VMSModeViewModel_HiltModules.BindsModule.class,
          VMSVerificationViewModel_HiltModules.BindsModule.class,
          VehicleSettingsViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implementing MainActivity_GeneratedInjector makes this the component that injects
   * MainActivity. The FragmentC and ViewC builder modules installed here make those components its
   * children.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The DefaultViewModelFactories.FragmentEntryPoint lets fragments obtain the Hilt view-model
   * factory from this component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules, so views attached to a fragment see only inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Has no modules, so plain views see only activity-level and higher bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }
}
