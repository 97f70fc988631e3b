/*
 * Declares the Dagger component tree that Hilt uses for this app: one root component, SingletonC,
 * and seven subcomponents for the retained-activity, activity, fragment, view,
 * view-inside-fragment, view-model and service lifetimes. A parent reaches a child only through a
 * small builder module that names the child as a subcomponent and binds its Builder to the
 * matching Hilt builder interface. The resulting chain is SingletonC, ActivityRetainedC,
 * ActivityC, FragmentC, ViewWithFragmentC, with ViewC under ActivityC, ViewModelC under
 * ActivityRetainedC and ServiceC under SingletonC. Components are built top-down along that chain,
 * and a child can use every binding of its ancestors but never the reverse. Entry-point interfaces
 * on each parent are how Hilt's managers pull a child's builder out, and the _GeneratedInjector
 * interfaces carry the inject methods for the app's classes.
 */
package com.OBRERIO.traderonline;

import com.OBRERIO.traderonline.data.nebulous.NebulousModule;
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressModule;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule;
import com.OBRERIO.traderonline.data.traderservice.TraderModule;
import com.OBRERIO.traderonline.di.ApplicationModule;
import com.OBRERIO.traderonline.di.CommonModule;
import com.OBRERIO.traderonline.di.ContactHistoryModule;
import com.OBRERIO.traderonline.di.DataSourceModule;
import com.OBRERIO.traderonline.di.DispatchersModule;
import com.OBRERIO.traderonline.di.FeatureToggleEntryPoint;
import com.OBRERIO.traderonline.di.FeatureToggleModule;
import com.OBRERIO.traderonline.di.FirebaseModule;
import com.OBRERIO.traderonline.di.FragmentModule;
import com.OBRERIO.traderonline.di.HandleModule;
import com.OBRERIO.traderonline.di.HiltWrapper_ExploreDataModule;
import com.OBRERIO.traderonline.di.RepositoryModule;
import com.OBRERIO.traderonline.di.SharedPreferencesModule;
import com.OBRERIO.traderonline.di.UtilsModule;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule;
import com.OBRERIO.traderonline.di.search.HiltWrapper_SearchDataModule;
import com.OBRERIO.traderonline.di.search.HiltWrapper_SearchPreferencesModule;
import com.OBRERIO.traderonline.di.search.HiltWrapper_SearchTrackingModule;
import com.OBRERIO.traderonline.di.vehicledetail.HiltWrapper_VehicleDetailDataModule;
import com.OBRERIO.traderonline.di.vehicledetail.PlacesDataModule;
import com.OBRERIO.traderonline.di.vehicledetail.VhrDataModule;
import com.OBRERIO.traderonline.ui.MainActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.MainNavigationActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.NavigationCoordinator_HiltModules;
import com.OBRERIO.traderonline.ui.SplashActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.SplashFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.UserProfileViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.appreview.InAppReviewDialogFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.appreview.InAppReviewViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.base.BaseActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.base.BaseFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.contactseller.ContactSellerViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.dealerdetail.mvi.DealerDetailFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.dealerdetail.mvi.DealerDetailViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.dealersearch.DealerSearchActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.dealersearch.RefineDealerSearchBaseActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchMVIViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.deeplink.DeepLinkHandlerActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.deliverytrucks.DeliveryTruckActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.devtools.FeatureTogglesActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.devtools.FeatureTogglesViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.explore.ExploreFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.explore.KeywordSearchFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.explore.mvi.compose.ExploreComposeFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemBottomSheetFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.favorites.FavoritesActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.paa.PaaEditPhotosActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.paa.PaaLandingActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.AccountSettingsActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.HelpActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.HelpFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.HelpViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.HiltWrapper_AccountLoginEntryPoint;
import com.OBRERIO.traderonline.ui.profile.NotificationActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.NotificationFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.NotificationViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.ProfileActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.ProfileFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.SwitchEnvironmentActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.UserStatusProviderModule;
import com.OBRERIO.traderonline.ui.profile.account.AccountSettingsFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.inbox.InboxActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.inbox.InboxFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.inbox.detail.MessageDetailFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsMVIFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.signin.SignInViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.signup.ProfileViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.KeywordSearchActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.LocationFilterBottomSheetFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigationEntryPoint;
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownSearchActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterComposeBottomSheetFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterBottomSheet_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel_HiltModules;
import com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.VehicleDetailsBottomSheetFragment_GeneratedInjector;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards.VehicleDetailsCardsListActivity_GeneratedInjector;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewModel_HiltModules;
import com.OBRERIO.traderonline.util.location.LocationsViewModel_HiltModules;
import com.OBRERIO.traderonline.util.membership.MembershipViewModel_HiltModules;
import com.example.accountsettings.AccountSettingsViewModel_HiltModules;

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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class TraderApp_HiltComponents {
  /**
   * Private and empty so the holder itself is never instantiated; only its nested types are used.
   */
  private TraderApp_HiltComponents() {
  }

  /**
   * Leaf subcomponent for a view attached inside a fragment. It installs no modules, so anything
   * it can supply comes from FragmentC or the ancestors above it, and it is reachable only through
   * ViewWithFragmentCBuilderModule, which FragmentC is the only component to install.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Declares nothing of its own; the build steps come entirely from Hilt's
     * ViewWithFragmentComponentBuilder contract, and Dagger writes the implementation.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Subcomponent for fragments and bottom sheets, child of ActivityC. Each injector interface it
   * implements contributes one inject method that Dagger implements, so a fragment whose injector
   * is absent from this list cannot be member-injected through this component. Installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and implementing
   * ViewWithFragmentComponentBuilderEntryPoint is how ViewComponentManager fetches that child's
   * builder starting from a fragment. FragmentEntryPoint exposes the default view-model factories
   * at fragment level, drawing on bindings from ActivityC and above.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements SplashFragment_GeneratedInjector,
      InAppReviewDialogFragment_GeneratedInjector,
      BaseBottomSheetFragment_GeneratedInjector,
      BaseFragment_GeneratedInjector,
      DealerDetailFragment_GeneratedInjector,
      DealerSearchFragment_GeneratedInjector,
      ExploreFragment_GeneratedInjector,
      KeywordSearchFragment_GeneratedInjector,
      ExploreMVIFragment_GeneratedInjector,
      ExploreComposeFragment_GeneratedInjector,
      DeleteFavoriteItemBottomSheetFragment_GeneratedInjector,
      FavoriteFragment_GeneratedInjector,
      FavoriteDealersFragment_GeneratedInjector,
      FavoriteListingFragment_GeneratedInjector,
      FavoriteSearchesFragment_GeneratedInjector,
      PaaLandingMVIFragment_GeneratedInjector,
      HelpFragment_GeneratedInjector,
      NotificationFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      AccountSettingsFragment_GeneratedInjector,
      InboxFragment_GeneratedInjector,
      MessageDetailFragment_GeneratedInjector,
      MyListingsMVIFragment_GeneratedInjector,
      LocationFilterBottomSheetFragment_GeneratedInjector,
      SearchFilterComposeBottomSheetFragment_GeneratedInjector,
      ExposedFilterBottomSheet_GeneratedInjector,
      VehicleSearchMVIFragment_GeneratedInjector,
      VehicleDetailsBottomSheetFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Satisfies Hilt's FragmentComponentBuilder contract; FragmentCBuilderModule, installed in
    // ActivityC, aliases this builder to that interface so ActivityC's
    // FragmentComponentBuilderEntryPoint can hand it out.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf subcomponent for views hosted directly by an activity with no fragment in between. Like
   * ViewWithFragmentC it installs no modules, and it hangs under ActivityC via ViewCBuilderModule,
   * so it sees activity, retained and singleton bindings but nothing bound in FragmentC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Builder contract comes from ViewComponentBuilder; ActivityC exposes it through
     * ViewComponentManager's ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. The BindsModules listed here are one half of a pair: each of the
   * same 34 view models also has a KeyModule in ActivityRetainedC, so adding or removing a view
   * model means editing both lists together. HiltViewModelFactory's ViewModelModule supplies the
   * factory's own bindings, and UserStatusProviderModule is the only non-view-model module
   * installed here, which keeps its bindings visible inside this component alone. Implementing
   * ViewModelFactoriesEntryPoint is how the view-model factory reads back what these modules
   * contribute.
   */
  @Subcomponent(
      modules = {
          AccountSettingsViewModel_HiltModules.BindsModule.class,
          ContactSellerViewModel_HiltModules.BindsModule.class,
          DealerDetailViewModel_HiltModules.BindsModule.class,
          DealerQuerySearchViewModel_HiltModules.BindsModule.class,
          DealerSearchMVIViewModel_HiltModules.BindsModule.class,
          ExploreViewModel_HiltModules.BindsModule.class,
          FavoriteDealersViewModel_HiltModules.BindsModule.class,
          FavoriteListingViewModel_HiltModules.BindsModule.class,
          FavoriteSearchesViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          FeatureTogglesViewModel_HiltModules.BindsModule.class,
          FindYourVehicleViewModel_HiltModules.BindsModule.class,
          HeardBackViewModel_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InAppReviewViewModel_HiltModules.BindsModule.class,
          InboxUnreadCountViewModel_HiltModules.BindsModule.class,
          InboxViewModel_HiltModules.BindsModule.class,
          LocationsViewModel_HiltModules.BindsModule.class,
          MembershipViewModel_HiltModules.BindsModule.class,
          MessageDetailViewModel_HiltModules.BindsModule.class,
          MyListingsViewModel_HiltModules.BindsModule.class,
          NavigationCoordinator_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          PaaExpressSharedViewModel_HiltModules.BindsModule.class,
          PaaExpressViewModel_HiltModules.BindsModule.class,
          PaaLandingViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PurchaseHistoryViewModel_HiltModules.BindsModule.class,
          SearchFilterViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          UserProfileViewModel_HiltModules.BindsModule.class,
          UserStatusProviderModule.class,
          VehicleDetailsViewModel_HiltModules.BindsModule.class,
          VehicleSearchViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // The binding for this builder lives in ViewModelCBuilderModule one level up in
    // ActivityRetainedC; ActivityC, as a child there, exposes it through
    // HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Subcomponent for activities, child of ActivityRetainedC. It installs Hilt's activity module
   * and the default view-model factories module, and its two builder modules make FragmentC and
   * ViewC its children; the FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint
   * it implements let the fragment and view managers fetch those builders from an activity's
   * component. The injector list works like the one on FragmentC, one inject method per class, and
   * base classes such as BaseActivity and BaseLoggableActivity appear alongside the concrete
   * screens.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      MainNavigationActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector,
      BaseLoggableActivity_GeneratedInjector,
      DealerDetailActivity_GeneratedInjector,
      DealerSearchActivity_GeneratedInjector,
      RefineDealerSearchBaseActivity_GeneratedInjector,
      DeepLinkHandlerActivity_GeneratedInjector,
      DeliveryTruckActivity_GeneratedInjector,
      FeatureTogglesActivity_GeneratedInjector,
      FavoritesActivity_GeneratedInjector,
      PaaEditPhotosActivity_GeneratedInjector,
      PaaLandingActivity_GeneratedInjector,
      PaaLandingMVIActivity_GeneratedInjector,
      AccountSettingsActivity_GeneratedInjector,
      HelpActivity_GeneratedInjector,
      NotificationActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      SwitchEnvironmentActivity_GeneratedInjector,
      InboxActivity_GeneratedInjector,
      MyListingsActivity_GeneratedInjector,
      PurchaseHistoryActivity_GeneratedInjector,
      RecentSearchActivity_GeneratedInjector,
      CaptureInitialZipcodeActivity_GeneratedInjector,
      KeywordSearchActivity_GeneratedInjector,
      VehicleSearchActivity_GeneratedInjector,
      DrillDownSearchActivity_GeneratedInjector,
      VehicleSearchMVIActivity_GeneratedInjector,
      VehicleDetailsActivity_GeneratedInjector,
      VehicleDetailsCardsListActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Aliased to Hilt's ActivityComponentBuilder by ActivityCBuilderModule, which
    // ActivityRetainedC is the only component to install; ActivityComponentManager reaches it
    // through the ActivityComponentBuilderEntryPoint on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between SingletonC and ActivityC and, per Hilt's retained-component contract, outlives
   * configuration changes of the activity it serves. Besides the 34 view-model KeyModules it
   * installs the retained-lifecycle and SavedStateHandle wrapper modules plus the builder modules
   * for ActivityC and ViewModelC, which makes those two siblings that both see everything bound
   * here. Module order inside these lists has no effect on how Dagger resolves bindings.
   */
  @Subcomponent(
      modules = {
          AccountSettingsViewModel_HiltModules.KeyModule.class,
          ContactSellerViewModel_HiltModules.KeyModule.class,
          DealerDetailViewModel_HiltModules.KeyModule.class,
          DealerQuerySearchViewModel_HiltModules.KeyModule.class,
          DealerSearchMVIViewModel_HiltModules.KeyModule.class,
          ExploreViewModel_HiltModules.KeyModule.class,
          FavoriteDealersViewModel_HiltModules.KeyModule.class,
          FavoriteListingViewModel_HiltModules.KeyModule.class,
          FavoriteSearchesViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          FeatureTogglesViewModel_HiltModules.KeyModule.class,
          FindYourVehicleViewModel_HiltModules.KeyModule.class,
          HeardBackViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InAppReviewViewModel_HiltModules.KeyModule.class,
          InboxUnreadCountViewModel_HiltModules.KeyModule.class,
          InboxViewModel_HiltModules.KeyModule.class,
          LocationsViewModel_HiltModules.KeyModule.class,
          MembershipViewModel_HiltModules.KeyModule.class,
          MessageDetailViewModel_HiltModules.KeyModule.class,
          MyListingsViewModel_HiltModules.KeyModule.class,
          NavigationCoordinator_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          PaaExpressSharedViewModel_HiltModules.KeyModule.class,
          PaaExpressViewModel_HiltModules.KeyModule.class,
          PaaLandingViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PurchaseHistoryViewModel_HiltModules.KeyModule.class,
          SearchFilterViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          UserProfileViewModel_HiltModules.KeyModule.class,
          VehicleDetailsViewModel_HiltModules.KeyModule.class,
          VehicleSearchViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through ActivityRetainedComponentBuilderEntryPoint; the binding
    // comes from ActivityRetainedCBuilderModule in SingletonC's module list.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Subcomponent for services, attached directly under SingletonC through ServiceCBuilderModule.
   * As declared it installs no modules and implements no service injector interfaces, so any
   * binding it serves comes from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through ServiceComponentManager's ServiceComponentBuilderEntryPoint, which
     * SingletonC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ApplicationModule.class,
          CommonModule.class,
          ContactHistoryModule.class,
          DataSourceModule.class,
          DispatchersModule.class,
          ElasticApiModule.class,
          FeatureToggleModule.class,
          FirebaseModule.class,
          FragmentModule.class,
          HandleModule.class,
          HiltWrapper_ExploreDataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_SearchDataModule.class,
          HiltWrapper_SearchPreferencesModule.class,
          HiltWrapper_SearchTrackingModule.class,
          HiltWrapper_VehicleDetailDataModule.class,
          NebulousModule.class,
          PaaExpressModule.class,
          PlacesDataModule.class,
          RepositoryModule.class,
          SavedDataSourceModule.class,
          SharedPreferencesModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          TraderModule.class,
          UtilsModule.class,
          VhrDataModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TraderApp_GeneratedInjector,
      FeatureToggleEntryPoint,
      HiltWrapper_AccountLoginEntryPoint,
      VehicleSearchNavigationEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Listing ViewWithFragmentC under subcomponents makes it a child of whichever component installs
   * this module, which is FragmentC only.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so every FragmentC is built from, and can read bindings of, the
   * activity component it came from.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager, through ActivityC's entry point, ask for the generic
     * FragmentComponentBuilder and receive FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC only, which is why ViewC has no access to fragment-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Routes Hilt's ViewComponentBuilder to ViewC.Builder for the entry point ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so a ViewModelC and all its view models
   * are children of the retained component and do not depend on any single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder under the ViewModelComponentBuilder interface that the view-model
     * factory requests via ActivityC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making each ActivityC a child of the retained component of its
   * activity.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder, the value ActivityRetainedC returns
     * through ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, the first link below the root; every activity, fragment, view and
   * view-model component descends from the retained component this module declares.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Provides the ActivityRetainedComponentBuilder that SingletonC hands out through its
     * retained-builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC is a direct child of the root and shares no bindings with
   * the activity branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder for ServiceComponentManager's entry point
     * on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
