/*
 * Builds the app's dependency graph by hand with Dagger Hilt types. Builder creates the singleton
 * component, and each nested component (activity-retained, activity, fragment, view,
 * view-with-fragment, ViewModel, service) keeps references to its ancestors so it can read
 * singleton providers directly. Objects are made lazily: most bindings are a SwitchingProvider
 * carrying an integer id, usually wrapped in DoubleCheck so the first get() builds the object and
 * later calls return the same one. Activities and fragments are filled through inject methods, and
 * ViewModels are found by class name in a map built per ViewModel. Ids, switch cases and map keys
 * must stay aligned.
 */
package com.OBRERIO.traderonline;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepository;
import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepositoryImpl;
import com.OBRERIO.traderonline.data.contacthistory.SubmitLeadSilentlyUseCase;
import com.OBRERIO.traderonline.data.contacthistory.fake.FakeContactHistoryRepository;
import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.explore.ExploreRepository;
import com.OBRERIO.traderonline.data.explore.ExploreRepositoryImpl;
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSource;
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSourceImpl;
import com.OBRERIO.traderonline.data.explore.fake.ExploreFakeImageProvider;
import com.OBRERIO.traderonline.data.explore.fake.FakeExploreRepository;
import com.OBRERIO.traderonline.data.inbox.FailedSentRepliesRepository;
import com.OBRERIO.traderonline.data.inbox.PendingSentRepliesRepository;
import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.data.nebulous.NebulousAuthService;
import com.OBRERIO.traderonline.data.nebulous.NebulousAuthenticator;
import com.OBRERIO.traderonline.data.nebulous.NebulousInterceptor;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvideGsonFactory;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvideOkHttpCacheFactory;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvideOkHttpClientFactory;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvideRetrofitFactory;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvidesBaseUrlFactory;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvidesNebulousAuthServiceFactory;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvidesNebulousFactory;
import com.OBRERIO.traderonline.data.nebulous.NebulousModule_ProvidesOAuthRetrofitFactory;
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressModule;
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressModule_ProvideOkHttpClientFactory;
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressModule_ProvideRetrofitFactory;
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressModule_ProvidesPaaExpressFactory;
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressService;
import com.OBRERIO.traderonline.data.places.ApiInterface;
import com.OBRERIO.traderonline.data.places.PlacesApiKeyProvider;
import com.OBRERIO.traderonline.data.places.PlacesRepository;
import com.OBRERIO.traderonline.data.places.PlacesRepositoryImpl;
import com.OBRERIO.traderonline.data.places.fake.FakePlacesRepository;
import com.OBRERIO.traderonline.data.recents.RecentListingsDataSource;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule_ProvideRealmConfigurationFactory;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule_ProvideSavedDealersDataSourceFactory;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule_ProvideSavedListingsDataSourceFactory;
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule_ProvideSavedSearchesDataSourceFactory;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersDataSource;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsDataSource;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo;
import com.OBRERIO.traderonline.data.savedsearches.fake.FakeSavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;
import com.OBRERIO.traderonline.data.search.SearchPreferencesRepository;
import com.OBRERIO.traderonline.data.search.SearchPreferencesRepositoryImpl;
import com.OBRERIO.traderonline.data.search.SearchTrackingRepository;
import com.OBRERIO.traderonline.data.search.SearchTrackingRepositoryImpl;
import com.OBRERIO.traderonline.data.search.VehicleSearchRepository;
import com.OBRERIO.traderonline.data.search.VehicleSearchRepositoryImpl;
import com.OBRERIO.traderonline.data.search.fake.FakeSearchPreferencesRepository;
import com.OBRERIO.traderonline.data.search.fake.FakeSearchTrackingRepository;
import com.OBRERIO.traderonline.data.search.fake.FakeVehicleSearchRepository;
import com.OBRERIO.traderonline.data.traderservice.TraderApiService;
import com.OBRERIO.traderonline.data.traderservice.TraderAuthService;
import com.OBRERIO.traderonline.data.traderservice.TraderAuthenticator;
import com.OBRERIO.traderonline.data.traderservice.TraderInterceptor;
import com.OBRERIO.traderonline.data.traderservice.TraderModule;
import com.OBRERIO.traderonline.data.traderservice.TraderModule_ProvideGsonFactory;
import com.OBRERIO.traderonline.data.traderservice.TraderModule_ProvideOkHttpClientFactory;
import com.OBRERIO.traderonline.data.traderservice.TraderModule_ProvideRetrofitFactory;
import com.OBRERIO.traderonline.data.traderservice.TraderModule_ProvidesBaseUrlFactory;
import com.OBRERIO.traderonline.data.traderservice.TraderModule_ProvidesOAuthRetrofitFactory;
import com.OBRERIO.traderonline.data.traderservice.TraderModule_ProvidesTraderAuthServiceFactory;
import com.OBRERIO.traderonline.data.traderservice.TraderModule_ProvidesTraderFactory;
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepository;
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepositoryImpl;
import com.OBRERIO.traderonline.data.vehicledetail.VhrRepository;
import com.OBRERIO.traderonline.data.vehicledetail.VhrRepositoryImpl;
import com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVehicleDetailRepository;
import com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVhrRepository;
import com.OBRERIO.traderonline.di.CommonModule;
import com.OBRERIO.traderonline.di.CommonModule_ProvideOkHttpClientFactory;
import com.OBRERIO.traderonline.di.CommonModule_ProvidesHttpLoggingFactory;
import com.OBRERIO.traderonline.di.ContactHistoryModule;
import com.OBRERIO.traderonline.di.ContactHistoryModule_ProvideContactHistoryRepositoryFactory;
import com.OBRERIO.traderonline.di.DataSourceModule;
import com.OBRERIO.traderonline.di.DataSourceModule_ElasticDealerQuerySearchDataSourceProvideFactory;
import com.OBRERIO.traderonline.di.DataSourceModule_ElasticLatLongForZipDataSourceProvideFactory;
import com.OBRERIO.traderonline.di.DataSourceModule_ElasticVehicleSortableDataSourceProvideFactory;
import com.OBRERIO.traderonline.di.DataSourceModule_RecentListingsDataSourceProvideFactory;
import com.OBRERIO.traderonline.di.DispatchersModule;
import com.OBRERIO.traderonline.di.DispatchersModule_ProvideIoDispatcherFactory;
import com.OBRERIO.traderonline.di.ExploreDataModule_Companion_ProvideExploreRepositoryFactory;
import com.OBRERIO.traderonline.di.FeatureToggleModule;
import com.OBRERIO.traderonline.di.FeatureToggleModule_ProvideAssetFileNameFactory;
import com.OBRERIO.traderonline.di.FeatureToggleModule_ProvideFeaturePrefsFactory;
import com.OBRERIO.traderonline.di.FeatureToggleModule_ProvideRepositoryFactory;
import com.OBRERIO.traderonline.di.FirebaseModule;
import com.OBRERIO.traderonline.di.FirebaseModule_ProvideFirestoreFactory;
import com.OBRERIO.traderonline.di.FragmentModule;
import com.OBRERIO.traderonline.di.HandleModule_Companion_ProvidePaaLandingHandlerFactory;
import com.OBRERIO.traderonline.di.HiltWrapper_ExploreDataModule;
import com.OBRERIO.traderonline.di.SharedPreferencesModule;
import com.OBRERIO.traderonline.di.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.OBRERIO.traderonline.di.UtilsModule;
import com.OBRERIO.traderonline.di.UtilsModule_ProvideAppResUtilFactory;
import com.OBRERIO.traderonline.di.UtilsModule_ProvideRudderAnalyticsManagerFactory;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule_ProvideBaseUrlFactory;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule_ProvideElasticApiServiceFactory;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule_ProvideElasticVehicleSearchDataSourceFactory;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule_ProvideGsonFactory;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule_ProvideOkHttpClientFactory;
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule_ProvideRetrofitFactory;
import com.OBRERIO.traderonline.di.search.HiltWrapper_SearchDataModule;
import com.OBRERIO.traderonline.di.search.HiltWrapper_SearchPreferencesModule;
import com.OBRERIO.traderonline.di.search.HiltWrapper_SearchTrackingModule;
import com.OBRERIO.traderonline.di.search.SearchDataModule_Companion_ProvideVehicleSearchRepositoryFactory;
import com.OBRERIO.traderonline.di.search.SearchPreferencesModule_Companion_ProvideSearchPreferencesRepositoryFactory;
import com.OBRERIO.traderonline.di.search.SearchTrackingModule_Companion_ProvideSearchTrackingRepositoryFactory;
import com.OBRERIO.traderonline.di.vehicledetail.HiltWrapper_VehicleDetailDataModule;
import com.OBRERIO.traderonline.di.vehicledetail.PlacesDataModule;
import com.OBRERIO.traderonline.di.vehicledetail.PlacesDataModule_ProvidePlacesApiInterfaceFactory;
import com.OBRERIO.traderonline.di.vehicledetail.PlacesDataModule_ProvidePlacesRepositoryFactory;
import com.OBRERIO.traderonline.di.vehicledetail.VehicleDetailDataModule;
import com.OBRERIO.traderonline.di.vehicledetail.VehicleDetailDataModule_Companion_ProvideVehicleDetailRepositoryFactory;
import com.OBRERIO.traderonline.di.vehicledetail.VhrDataModule;
import com.OBRERIO.traderonline.di.vehicledetail.VhrDataModule_ProvideVhrRepositoryFactory;
import com.OBRERIO.traderonline.realmconfig.explore.LocalExploreHandle;
import com.OBRERIO.traderonline.realmconfig.explore.handle.IExploreHandle;
import com.OBRERIO.traderonline.realmconfig.findyourvehicle.GlobalFindYourVehicle;
import com.OBRERIO.traderonline.realmconfig.findyourvehicle.handle.IFindYourVehicleHandle;
import com.OBRERIO.traderonline.realmconfig.inbox.GlobalInboxHandle;
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.realmconfig.paa.handle.GlobalPAAHandle;
import com.OBRERIO.traderonline.realmconfig.paa.handle.IPAAHandle;
import com.OBRERIO.traderonline.realmconfig.paa.handle.IPaaLandingHandle;
import com.OBRERIO.traderonline.realmconfig.purchasehistory.GlobalPurchaseHistoryHandle;
import com.OBRERIO.traderonline.realmconfig.purchasehistory.IPurchaseHistoryHandle;
import com.OBRERIO.traderonline.realmconfig.saved.LocalSavedHandle;
import com.OBRERIO.traderonline.realmconfig.saved.handle.ISavedHandle;
import com.OBRERIO.traderonline.realmconfig.search.GlobalSearchHandle;
import com.OBRERIO.traderonline.realmconfig.search.handle.ISearchHandle;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.MainActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.MainNavigationActivity;
import com.OBRERIO.traderonline.ui.MainNavigationActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.NavigationCoordinator;
import com.OBRERIO.traderonline.ui.NavigationCoordinator_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.SplashActivity;
import com.OBRERIO.traderonline.ui.SplashFragment;
import com.OBRERIO.traderonline.ui.SplashFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.UserProfileViewModel;
import com.OBRERIO.traderonline.ui.UserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.appreview.InAppReviewDialogFragment;
import com.OBRERIO.traderonline.ui.appreview.InAppReviewDialogFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.appreview.InAppReviewViewModel;
import com.OBRERIO.traderonline.ui.appreview.InAppReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.appreview.feedback.FeedbackRepositoryImpl;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment;
import com.OBRERIO.traderonline.ui.base.BaseFragment;
import com.OBRERIO.traderonline.ui.base.BaseFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity;
import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.contactseller.ContactSellerViewModel;
import com.OBRERIO.traderonline.ui.contactseller.ContactSellerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity;
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.dealerdetail.mvi.DealerDetailFragment;
import com.OBRERIO.traderonline.ui.dealerdetail.mvi.DealerDetailViewModel;
import com.OBRERIO.traderonline.ui.dealerdetail.mvi.DealerDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.dealersearch.DealerSearchActivity;
import com.OBRERIO.traderonline.ui.dealersearch.RefineDealerSearchBaseActivity;
import com.OBRERIO.traderonline.ui.dealersearch.RefineDealerSearchBaseActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewModel;
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchFragment;
import com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchMVIViewModel;
import com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchMVIViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.deeplink.DeepLinkHandlerActivity;
import com.OBRERIO.traderonline.ui.deeplink.DeepLinkHandlerActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.deliverytrucks.DeliveryTruckActivity;
import com.OBRERIO.traderonline.ui.deliverytrucks.DeliveryTruckActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.devtools.FeatureTogglesActivity;
import com.OBRERIO.traderonline.ui.devtools.FeatureTogglesViewModel;
import com.OBRERIO.traderonline.ui.devtools.FeatureTogglesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.explore.ExploreFragment;
import com.OBRERIO.traderonline.ui.explore.ExploreFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.explore.KeywordSearchFragment;
import com.OBRERIO.traderonline.ui.explore.KeywordSearchFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment;
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewModel;
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel;
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.explore.mvi.analytics.HeardBackAnalytics;
import com.OBRERIO.traderonline.ui.explore.mvi.compose.ExploreComposeFragment;
import com.OBRERIO.traderonline.ui.explore.mvi.compose.ExploreComposeFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleViewModel;
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemBottomSheetFragment;
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemBottomSheetFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.favorites.FavoritesActivity;
import com.OBRERIO.traderonline.ui.favorites.FavoritesActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteFragment;
import com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteViewModel;
import com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersFragment;
import com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersViewModel;
import com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingFragment;
import com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingViewModel;
import com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesFragment;
import com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesViewModel;
import com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.paa.PaaEditPhotosActivity;
import com.OBRERIO.traderonline.ui.paa.PaaEditPhotosActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.paa.PaaLandingActivity;
import com.OBRERIO.traderonline.ui.paa.PaaLandingActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressViewModel;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIActivity;
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIFragment;
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewModel;
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.AccountSettingsActivity;
import com.OBRERIO.traderonline.ui.profile.HelpActivity;
import com.OBRERIO.traderonline.ui.profile.HelpActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.HelpFragment;
import com.OBRERIO.traderonline.ui.profile.HelpViewModel;
import com.OBRERIO.traderonline.ui.profile.HelpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.MyTraderUserStatusProvider;
import com.OBRERIO.traderonline.ui.profile.NotificationActivity;
import com.OBRERIO.traderonline.ui.profile.NotificationActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.NotificationFragment;
import com.OBRERIO.traderonline.ui.profile.NotificationFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.NotificationViewModel;
import com.OBRERIO.traderonline.ui.profile.NotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.ProfileActivity;
import com.OBRERIO.traderonline.ui.profile.ProfileActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.ProfileFragment;
import com.OBRERIO.traderonline.ui.profile.ProfileFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.SocialLoginHelper;
import com.OBRERIO.traderonline.ui.profile.SwitchEnvironmentActivity;
import com.OBRERIO.traderonline.ui.profile.SwitchEnvironmentActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.account.AccountSettingsFragment;
import com.OBRERIO.traderonline.ui.profile.inbox.InboxActivity;
import com.OBRERIO.traderonline.ui.profile.inbox.InboxActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.inbox.InboxFragment;
import com.OBRERIO.traderonline.ui.profile.inbox.detail.MessageDetailFragment;
import com.OBRERIO.traderonline.ui.profile.inbox.detail.MessageDetailFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewModel;
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel;
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel;
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsMVIFragment;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsMVIFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsViewModel;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryActivity;
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryViewModel;
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.signin.SignInViewModel;
import com.OBRERIO.traderonline.ui.profile.signin.SignInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.signup.ProfileViewModel;
import com.OBRERIO.traderonline.ui.profile.signup.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpViewModel;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchActivity;
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity;
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.KeywordSearchActivity;
import com.OBRERIO.traderonline.ui.search.LocationFilterBottomSheetFragment;
import com.OBRERIO.traderonline.ui.search.VehicleSearchActivity;
import com.OBRERIO.traderonline.ui.search.VehicleSearchActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.ui.search.analytics.SearchAnalytics;
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownSearchActivity;
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownSearchActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterComposeBottomSheetFragment;
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel;
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterBottomSheet;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIActivity;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIFragment;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.VehicleDetailsBottomSheetFragment;
import com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.VehicleDetailsBottomSheetFragment_MembersInjector;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards.VehicleDetailsCardsListActivity;
import com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards.VehicleDetailsCardsListActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewModel;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.util.AdsManager;
import com.OBRERIO.traderonline.util.AppResUtil;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.RudderAnalyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.EnvironmentProvider;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureToggleRepository;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.OBRERIO.traderonline.util.location.LocationsViewModel;
import com.OBRERIO.traderonline.util.location.LocationsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.OBRERIO.traderonline.util.membership.MembershipViewModel;
import com.OBRERIO.traderonline.util.membership.MembershipViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.accountsettings.AccountSettingsViewModel;
import com.example.accountsettings.AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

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
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The unchecked and raw-type warnings are silenced because every SwitchingProvider result is cast
 * to T and several providers are widened through raw Provider casts. Those casts are only as
 * correct as the id-to-case mapping they rely on: the compiler no longer checks that a provider
 * built for one type really returns that type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTraderApp_HiltComponents_SingletonC {
  // Never instantiated. The class only holds the static builder() entry point and the nested
  // builder and component classes.
  private DaggerTraderApp_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on each call and caches nothing, so two builders produce two
  // independent singleton graphs, each with its own instance of every cached object.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before build(). Only seven modules have fields here and are handed
  // on to SingletonCImpl; the deprecated setters for the rest only null-check their argument. The
  // application-context module is the one required input, and the other six fall back to default
  // instances when left unset.
  public static final class Builder {
    /**
     * Required: build() fails if this was never set, because every binding that needs the Context
     * or the Application reads it through this module.
     */
    private ApplicationContextModule applicationContextModule;

    private DataSourceModule dataSourceModule;

    private NebulousModule nebulousModule;

    private PaaExpressModule paaExpressModule;

    private SavedDataSourceModule savedDataSourceModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private UtilsModule utilsModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException through checkNotNull. Calling the setter twice
     * keeps only the last module passed.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder commonModule(CommonModule commonModule) {
      // The module is discarded, but a null argument still throws NullPointerException here. The
      // same holds for every deprecated setter below, so none of them accepts null even though
      // none of them has any effect.
      Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder contactHistoryModule(ContactHistoryModule contactHistoryModule) {
      Preconditions.checkNotNull(contactHistoryModule);
      return this;
    }

    /**
     * A module supplied here replaces the default one that build() would create. It is read by
     * singleton ids 13, 38, 40 and 44: the zip lookup, dealer query, recent listings and sortable
     * vehicle data sources.
     */
    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder elasticApiModule(ElasticApiModule elasticApiModule) {
      Preconditions.checkNotNull(elasticApiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder featureToggleModule(FeatureToggleModule featureToggleModule) {
      Preconditions.checkNotNull(featureToggleModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_ExploreDataModule(
        HiltWrapper_ExploreDataModule hiltWrapper_ExploreDataModule) {
      Preconditions.checkNotNull(hiltWrapper_ExploreDataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_SearchDataModule(HiltWrapper_SearchDataModule hiltWrapper_SearchDataModule) {
      Preconditions.checkNotNull(hiltWrapper_SearchDataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_SearchPreferencesModule(
        HiltWrapper_SearchPreferencesModule hiltWrapper_SearchPreferencesModule) {
      Preconditions.checkNotNull(hiltWrapper_SearchPreferencesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_SearchTrackingModule(
        HiltWrapper_SearchTrackingModule hiltWrapper_SearchTrackingModule) {
      Preconditions.checkNotNull(hiltWrapper_SearchTrackingModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_VehicleDetailDataModule(
        HiltWrapper_VehicleDetailDataModule hiltWrapper_VehicleDetailDataModule) {
      Preconditions.checkNotNull(hiltWrapper_VehicleDetailDataModule);
      return this;
    }

    /**
     * A custom instance replaces the default. Every Nebulous binding that takes the module as an
     * argument (ids 27 to 34 in the singleton SwitchingProvider) then uses this instance.
     */
    public Builder nebulousModule(NebulousModule nebulousModule) {
      this.nebulousModule = Preconditions.checkNotNull(nebulousModule);
      return this;
    }

    /**
     * Read by ids 56, 57 and 58, which build the PaaExpress service, its Retrofit and its
     * OkHttpClient.
     */
    public Builder paaExpressModule(PaaExpressModule paaExpressModule) {
      this.paaExpressModule = Preconditions.checkNotNull(paaExpressModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder placesDataModule(PlacesDataModule placesDataModule) {
      Preconditions.checkNotNull(placesDataModule);
      return this;
    }

    /**
     * A supplied module feeds the RealmConfiguration (id 36) and the saved dealers, saved listings
     * and saved searches data sources (ids 37, 43 and 45).
     */
    public Builder savedDataSourceModule(SavedDataSourceModule savedDataSourceModule) {
      this.savedDataSourceModule = Preconditions.checkNotNull(savedDataSourceModule);
      return this;
    }

    /**
     * Only the general SharedPreferences binding (id 8) uses this module. The feature-toggle
     * preferences (id 5) come from a static factory that takes no module, so replacing this module
     * does not affect them.
     */
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder traderModule(TraderModule traderModule) {
      Preconditions.checkNotNull(traderModule);
      return this;
    }

    /**
     * Read by the analytics manager binding (id 0) and the AppResUtil binding (id 15).
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder vhrDataModule(VhrDataModule vhrDataModule) {
      Preconditions.checkNotNull(vhrDataModule);
      return this;
    }

    /**
     * Checks the one required module first, so a missing application context fails with
     * IllegalStateException before anything else is created. Each optional module still null is
     * replaced by a no-argument instance: a builder given only the context module ends up with six
     * default modules. No object graph is built here; SingletonCImpl only stores the modules and
     * wires lazy providers.
     */
    public TraderApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      if (nebulousModule == null) {
        this.nebulousModule = new NebulousModule();
      }
      if (paaExpressModule == null) {
        this.paaExpressModule = new PaaExpressModule();
      }
      if (savedDataSourceModule == null) {
        this.savedDataSourceModule = new SavedDataSourceModule();
      }
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      return new SingletonCImpl(applicationContextModule, dataSourceModule, nebulousModule, paaExpressModule, savedDataSourceModule, sharedPreferencesModule, utilsModule);
    }
  }

  // Creates one activity-retained component for a SavedStateHandleHolder. The builder is bound to
  // the singleton it was made from, so every retained component it builds shares that singleton's
  // cached providers.
  private static final class ActivityRetainedCBuilder implements TraderApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TraderApp_HiltComponents.ActivityRetainedC build() {
      // The holder is mandatory: build() throws IllegalStateException if savedStateHandleHolder()
      // was not called first.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Made by an activity-retained component, so every activity component knows both its retained
  // parent and the singleton. The Activity is null-checked here and then passed to the
  // ActivityCImpl constructor.
  private static final class ActivityCBuilder implements TraderApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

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
    public TraderApp_HiltComponents.ActivityC build() {
      // Same rule as the other builders: build() without a prior activity() call throws
      // IllegalStateException rather than creating a component with no activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries three ancestors, so fragment injection can read singleton providers directly and can
  // hand ViewModel factory requests up to the activity component.
  private static final class FragmentCBuilder implements TraderApp_HiltComponents.FragmentC.Builder {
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
    public TraderApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Sits below a fragment component and needs all four ancestors plus the View; build() refuses to
  // proceed without the view.
  private static final class ViewWithFragmentCBuilder implements TraderApp_HiltComponents.ViewWithFragmentC.Builder {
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
    public TraderApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Unlike the view-with-fragment builder, this one hangs off an activity component directly and
  // has no fragment parent.
  private static final class ViewCBuilder implements TraderApp_HiltComponents.ViewC.Builder {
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
    public TraderApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle before build(). The two checks run in
  // that order, so if both are missing the error names SavedStateHandle. The builder holds the
  // activity-retained parent rather than an activity, so ViewModels built through it never receive
  // an Activity or Fragment from this graph.
  private static final class ViewModelCBuilder implements TraderApp_HiltComponents.ViewModelC.Builder {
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
    public TraderApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Services hang directly off the singleton component, with no activity-retained or activity
  // parent in between.
  private static final class ServiceCBuilder implements TraderApp_HiltComponents.ServiceC.Builder {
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
    public TraderApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Exposes no bindings of its own; it keeps the ancestor references only, and the View passed to
  // the constructor is not stored.
  private static final class ViewWithFragmentCImpl extends TraderApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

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

  // Fills fragments through the inject methods below. Each public inject method either does
  // nothing or forwards to a private helper that sets fields through the matching MembersInjector
  // and returns the same instance. Singletons come from singletonCImpl providers, while
  // CrashlyticsManager is constructed anew on every injection, so no two fragments share one.
  private static final class FragmentCImpl extends TraderApp_HiltComponents.FragmentC {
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

    /**
     * Fragments reuse the activity's factory, so ViewModels requested from a fragment are built
     * with the same activity-retained parent and the same key set as those requested from its
     * activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call creates a new builder, and this fragment component becomes the parent of any view
     * component that builder produces.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The empty inject methods here and below mean this component sets nothing on those fragment
     * types; the override is present only because the parent type declares it.
     */
    @Override
    public void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment) {
    }

    @Override
    public void injectBaseBottomSheetFragment(
        BaseBottomSheetFragment baseBottomSheetFragment) {
    }

    @Override
    public void injectDealerDetailFragment(DealerDetailFragment dealerDetailFragment) {
    }

    @Override
    public void injectDealerSearchFragment(DealerSearchFragment dealerSearchFragment) {
    }

    @Override
    public void injectExposedFilterBottomSheet(ExposedFilterBottomSheet exposedFilterBottomSheet) {
    }

    @Override
    public void injectHelpFragment(HelpFragment helpFragment) {
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
    }

    @Override
    public void injectLocationFilterBottomSheetFragment(
        LocationFilterBottomSheetFragment locationFilterBottomSheetFragment) {
    }

    @Override
    public void injectSearchFilterComposeBottomSheetFragment(
        SearchFilterComposeBottomSheetFragment searchFilterComposeBottomSheetFragment) {
    }

    /**
     * From here on each override forwards to a helper with a 2 suffix, which performs the actual
     * field assignments.
     */
    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
      injectSplashFragment2(splashFragment);
    }

    @Override
    public void injectInAppReviewDialogFragment(InAppReviewDialogFragment inAppReviewBottomSheet) {
      injectInAppReviewDialogFragment2(inAppReviewBottomSheet);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectExploreFragment(ExploreFragment exploreFragment) {
      injectExploreFragment2(exploreFragment);
    }

    @Override
    public void injectKeywordSearchFragment(KeywordSearchFragment keywordSearchFragment) {
      injectKeywordSearchFragment2(keywordSearchFragment);
    }

    @Override
    public void injectExploreMVIFragment(ExploreMVIFragment exploreMVIFragment) {
      injectExploreMVIFragment2(exploreMVIFragment);
    }

    @Override
    public void injectExploreComposeFragment(ExploreComposeFragment exploreComposeFragment) {
      injectExploreComposeFragment2(exploreComposeFragment);
    }

    @Override
    public void injectDeleteFavoriteItemBottomSheetFragment(
        DeleteFavoriteItemBottomSheetFragment deleteFavoriteItemBottomSheetFragment) {
      injectDeleteFavoriteItemBottomSheetFragment2(deleteFavoriteItemBottomSheetFragment);
    }

    @Override
    public void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
      injectFavoriteFragment2(favoriteFragment);
    }

    @Override
    public void injectFavoriteDealersFragment(FavoriteDealersFragment favoriteDealersFragment) {
      injectFavoriteDealersFragment2(favoriteDealersFragment);
    }

    @Override
    public void injectFavoriteListingFragment(FavoriteListingFragment favoriteListingFragment) {
      injectFavoriteListingFragment2(favoriteListingFragment);
    }

    @Override
    public void injectFavoriteSearchesFragment(FavoriteSearchesFragment favoriteSearchesFragment) {
      injectFavoriteSearchesFragment2(favoriteSearchesFragment);
    }

    @Override
    public void injectPaaLandingMVIFragment(PaaLandingMVIFragment paaLandingMVIFragment) {
      injectPaaLandingMVIFragment2(paaLandingMVIFragment);
    }

    @Override
    public void injectNotificationFragment(NotificationFragment notificationFragment) {
      injectNotificationFragment2(notificationFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectMessageDetailFragment(MessageDetailFragment messageDetailFragment) {
      injectMessageDetailFragment2(messageDetailFragment);
    }

    @Override
    public void injectMyListingsMVIFragment(MyListingsMVIFragment myListingsMVIFragment) {
      injectMyListingsMVIFragment2(myListingsMVIFragment);
    }

    @Override
    public void injectVehicleSearchMVIFragment(
        VehicleSearchMVIFragment vehicleSearchMVIFragment) {
      injectVehicleSearchMVIFragment2(vehicleSearchMVIFragment);
    }

    @Override
    public void injectVehicleDetailsBottomSheetFragment(
        VehicleDetailsBottomSheetFragment vdpBottomSheet) {
      injectVehicleDetailsBottomSheetFragment2(vdpBottomSheet);
    }

    /**
     * Hands over the application Context from the context module, not the fragment's own context,
     * so the injected value stays valid after the fragment detaches.
     */
    private SplashFragment injectSplashFragment2(SplashFragment instance) {
      SplashFragment_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    private InAppReviewDialogFragment injectInAppReviewDialogFragment2(
        InAppReviewDialogFragment instance) {
      // Both values are cached singletons: the same SignificantEventManager and FirebaseConfig
      // reach every other class in the app that receives them.
      InAppReviewDialogFragment_MembersInjector.injectSignificantEventManager(instance, singletonCImpl.significantEventManagerProvider.get());
      InAppReviewDialogFragment_MembersInjector.injectMFirebaseRemoteConfig(instance, singletonCImpl.firebaseConfigProvider.get());
      return instance;
    }

    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      // A new CrashlyticsManager is made for each BaseFragment injection instead of being read
      // from a cached provider.
      BaseFragment_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      return instance;
    }

    private ExploreFragment injectExploreFragment2(ExploreFragment instance) {
      // AppResUtil is the cached id 15, built once from UtilsModule and the application Context
      // and shared with every other fragment and ViewModel that takes it.
      ExploreFragment_MembersInjector.injectAppResUtil(instance, singletonCImpl.provideAppResUtilProvider.get());
      ExploreFragment_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      ExploreFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private KeywordSearchFragment injectKeywordSearchFragment2(KeywordSearchFragment instance) {
      // Supertype fields are set first: the BaseFragment injector assigns the crash manager, then
      // the KeywordSearchFragment injector sets its own two fields.
      BaseFragment_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      KeywordSearchFragment_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      KeywordSearchFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    /**
     * The TraderApiService handed over is the cached id 16. If nothing requested it earlier, this
     * get() builds the whole Trader network chain (Retrofit, Gson, OkHttp client, authenticator
     * and OAuth service) before the fragment receives it.
     */
    private ExploreMVIFragment injectExploreMVIFragment2(ExploreMVIFragment instance) {
      ExploreMVIFragment_MembersInjector.injectAppResUtil(instance, singletonCImpl.provideAppResUtilProvider.get());
      ExploreMVIFragment_MembersInjector.injectMFirebaseRemoteConfig(instance, singletonCImpl.firebaseConfigProvider.get());
      ExploreMVIFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      ExploreMVIFragment_MembersInjector.injectInboxHandle(instance, singletonCImpl.bindInboxHandlerProvider.get());
      ExploreMVIFragment_MembersInjector.injectTraderApiService(instance, singletonCImpl.providesTraderProvider.get());
      return instance;
    }

    private ExploreComposeFragment injectExploreComposeFragment2(
        ExploreComposeFragment instance) {
      // Only the toggle manager and the inbox handle are set; no crash manager is assigned to this
      // fragment type here.
      ExploreComposeFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      ExploreComposeFragment_MembersInjector.injectInboxHandle(instance, singletonCImpl.bindInboxHandlerProvider.get());
      return instance;
    }

    private DeleteFavoriteItemBottomSheetFragment injectDeleteFavoriteItemBottomSheetFragment2(
        DeleteFavoriteItemBottomSheetFragment instance) {
      // Receives the same AppResUtil instance as the explore fragments.
      DeleteFavoriteItemBottomSheetFragment_MembersInjector.injectAppResUtil(instance, singletonCImpl.provideAppResUtilProvider.get());
      return instance;
    }

    private FavoriteFragment injectFavoriteFragment2(FavoriteFragment instance) {
      FavoriteFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private FavoriteDealersFragment injectFavoriteDealersFragment2(
        FavoriteDealersFragment instance) {
      FavoriteDealersFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private FavoriteListingFragment injectFavoriteListingFragment2(
        FavoriteListingFragment instance) {
      FavoriteListingFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private FavoriteSearchesFragment injectFavoriteSearchesFragment2(
        FavoriteSearchesFragment instance) {
      FavoriteSearchesFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private PaaLandingMVIFragment injectPaaLandingMVIFragment2(PaaLandingMVIFragment instance) {
      // Only the BaseFragment field is set; this component makes no PaaLandingMVIFragment-specific
      // injector calls.
      BaseFragment_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      return instance;
    }

    private NotificationFragment injectNotificationFragment2(NotificationFragment instance) {
      // VehicleSearchNavigation (id 10) itself takes the toggle manager, so its first get() may
      // also build the feature-toggle chain.
      NotificationFragment_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      ProfileFragment_MembersInjector.injectInboxHandle(instance, singletonCImpl.bindInboxHandlerProvider.get());
      return instance;
    }

    private MessageDetailFragment injectMessageDetailFragment2(
        MessageDetailFragment instance) {
      // The SignificantEventManager here is the same cached instance that TraderApp, the in-app
      // review dialog and several activities receive.
      MessageDetailFragment_MembersInjector.injectSignificantEventManager(instance, singletonCImpl.significantEventManagerProvider.get());
      return instance;
    }

    private MyListingsMVIFragment injectMyListingsMVIFragment2(MyListingsMVIFragment instance) {
      // The inbox handle comes through bindInboxHandlerProvider, so it is the single cached
      // GlobalInboxHandle.
      MyListingsMVIFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      MyListingsMVIFragment_MembersInjector.injectInboxHandle(instance, singletonCImpl.bindInboxHandlerProvider.get());
      return instance;
    }

    private VehicleSearchMVIFragment injectVehicleSearchMVIFragment2(
        VehicleSearchMVIFragment instance) {
      // Gets five fields, the most of any fragment here. The FakeVehicleSearchRepository is the
      // cached id 26, the same instance that id 60 passes to the vehicle search repository module
      // method.
      VehicleSearchMVIFragment_MembersInjector.injectSignificantEventManager(instance, singletonCImpl.significantEventManagerProvider.get());
      VehicleSearchMVIFragment_MembersInjector.injectFirebaseRemoteConfig(instance, singletonCImpl.firebaseConfigProvider.get());
      VehicleSearchMVIFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      // AdsManager (id 25) is cached, and this fragment is its only consumer in the graph.
      VehicleSearchMVIFragment_MembersInjector.injectAdsManager(instance, singletonCImpl.adsManagerProvider.get());
      VehicleSearchMVIFragment_MembersInjector.injectFakeVehicleSearchRepository(instance, singletonCImpl.fakeVehicleSearchRepositoryProvider.get());
      return instance;
    }

    private VehicleDetailsBottomSheetFragment injectVehicleDetailsBottomSheetFragment2(
        VehicleDetailsBottomSheetFragment instance) {
      // Only the toggle manager is injected into this bottom sheet.
      VehicleDetailsBottomSheetFragment_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }
  }

  // Holds ancestor references only; no type is injected through it and it exposes no bindings.
  private static final class ViewCImpl extends TraderApp_HiltComponents.ViewC {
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

  // Injects activities and hands out child builders. The getters below return a new builder or
  // factory on every call rather than caching one; the ViewModel factory in particular is rebuilt
  // on each request from the key set and a fresh ViewModelCBuilder.
  private static final class ActivityCImpl extends TraderApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the key set with a ViewModelCBuilder tied to this activity's retained component.
      // When a listed ViewModel is requested, the factory builds one ViewModel component from that
      // builder and looks the class up by name in that component's map.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Must hold exactly the class names that getHiltViewModelMap uses as keys. A name listed
      // here but absent from the map would pass the check and then find no provider; one in the
      // map but not here would never be routed to the map at all. ImmutableSet.of drops duplicates
      // without error, unlike the map builder. Both currently hold 34 entries.
      return ImmutableSet.<String>of(AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactSellerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DealerDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DealerQuerySearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DealerSearchMVIViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExploreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoriteDealersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoriteListingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoriteSearchesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoriteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeatureTogglesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FindYourVehicleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HeardBackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HelpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InAppReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InboxUnreadCountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InboxViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MembershipViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessageDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyListingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NavigationCoordinator_HiltModules_KeyModule_ProvideFactory.provide(), NotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaaExpressSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaaExpressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaaLandingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchFilterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a fresh builder on each call; ViewModel components never share state through this
      // method.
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

    /**
     * As in the fragment component, each override either does nothing or delegates to a helper
     * with a 2 suffix.
     */
    @Override
    public void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity) {
      injectAccountSettingsActivity2(accountSettingsActivity);
    }

    @Override
    public void injectFavoritesActivity(FavoritesActivity favoritesActivity) {
      injectFavoritesActivity2(favoritesActivity);
    }

    @Override
    public void injectHelpActivity(HelpActivity helpActivity) {
      injectHelpActivity2(helpActivity);
    }

    @Override
    public void injectNotificationActivity(NotificationActivity notificationActivity) {
      injectNotificationActivity2(notificationActivity);
    }

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {
      injectProfileActivity2(profileActivity);
    }

    @Override
    public void injectSwitchEnvironmentActivity(
        SwitchEnvironmentActivity switchEnvironmentActivity) {
      injectSwitchEnvironmentActivity2(switchEnvironmentActivity);
    }

    /**
     * Empty: this component sets no fields on DealerSearchActivity. The same holds for the other
     * empty overrides below.
     */
    @Override
    public void injectDealerSearchActivity(DealerSearchActivity dealerSearchActivity) {
    }

    @Override
    public void injectFeatureTogglesActivity(FeatureTogglesActivity featureTogglesActivity) {
    }

    @Override
    public void injectKeywordSearchActivity(KeywordSearchActivity keywordSearchActivity) {
    }

    @Override
    public void injectVehicleSearchActivity(VehicleSearchActivity vehicleSearchActivity) {
      injectVehicleSearchActivity2(vehicleSearchActivity);
    }

    @Override
    public void injectDrillDownSearchActivity(DrillDownSearchActivity drillDownSearchActivity) {
      injectDrillDownSearchActivity2(drillDownSearchActivity);
    }

    @Override
    public void injectPaaEditPhotosActivity(PaaEditPhotosActivity paaEditPhotosActivity) {
      injectPaaEditPhotosActivity2(paaEditPhotosActivity);
    }

    @Override
    public void injectVehicleDetailsCardsListActivity(
        VehicleDetailsCardsListActivity vehicleDetailsCardsListActivity) {
      injectVehicleDetailsCardsListActivity2(vehicleDetailsCardsListActivity);
    }

    @Override
    public void injectPurchaseHistoryActivity(PurchaseHistoryActivity purchaseHistoryActivity) {
    }

    @Override
    public void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity deepLinkHandlerActivity) {
      injectDeepLinkHandlerActivity2(deepLinkHandlerActivity);
    }

    @Override
    public void injectPaaLandingActivity(PaaLandingActivity paaLandingActivity) {
      injectPaaLandingActivity2(paaLandingActivity);
    }

    @Override
    public void injectPaaLandingMVIActivity(PaaLandingMVIActivity paaLandingMVIActivity) {
      injectPaaLandingMVIActivity2(paaLandingMVIActivity);
    }

    @Override
    public void injectMyListingsActivity(MyListingsActivity myListingsActivity) {
      injectMyListingsActivity2(myListingsActivity);
    }

    @Override
    public void injectVehicleSearchMVIActivity(
        VehicleSearchMVIActivity vehicleSearchMVIActivity) {
      injectVehicleSearchMVIActivity2(vehicleSearchMVIActivity);
    }

    @Override
    public void injectDealerDetailActivity(DealerDetailActivity dealerDetailActivity) {
      injectDealerDetailActivity2(dealerDetailActivity);
    }

    @Override
    public void injectInboxActivity(InboxActivity inboxActivity) {
      injectInboxActivity2(inboxActivity);
    }

    @Override
    public void injectVehicleDetailsActivity(VehicleDetailsActivity vehicleDetailsActivity) {
      injectVehicleDetailsActivity2(vehicleDetailsActivity);
    }

    @Override
    public void injectRecentSearchActivity(RecentSearchActivity recentSearchActivity) {
      injectRecentSearchActivity2(recentSearchActivity);
    }

    @Override
    public void injectCaptureInitialZipcodeActivity(
        CaptureInitialZipcodeActivity captureInitialZipcodeActivity) {
      injectCaptureInitialZipcodeActivity2(captureInitialZipcodeActivity);
    }

    @Override
    public void injectDeliveryTruckActivity(DeliveryTruckActivity deliveryTruckActivity) {
      injectDeliveryTruckActivity2(deliveryTruckActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectMainNavigationActivity(MainNavigationActivity mainNavigationActivity) {
      injectMainNavigationActivity2(mainNavigationActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectBaseLoggableActivity(BaseLoggableActivity baseLoggableActivity) {
      injectBaseLoggableActivity2(baseLoggableActivity);
    }

    @Override
    public void injectRefineDealerSearchBaseActivity(
        RefineDealerSearchBaseActivity refineDealerSearchBaseActivity) {
      injectRefineDealerSearchBaseActivity2(refineDealerSearchBaseActivity);
    }

    /**
     * Fields are set in a fixed order, crash manager first. The first get() on
     * managerFeatureToggleProvider builds the feature-toggle chain (ids 2 to 6) unless something,
     * such as the app injection, has already requested it.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      MainActivity_MembersInjector.injectFirebaseConfig(instance, singletonCImpl.firebaseConfigProvider.get());
      MainActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      MainActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    /**
     * Receives the IInboxHandle from bindInboxHandlerProvider, so every consumer of the inbox
     * handle, activity, fragment or ViewModel, gets this same GlobalInboxHandle.
     */
    private MainNavigationActivity injectMainNavigationActivity2(MainNavigationActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      MainNavigationActivity_MembersInjector.injectFirebaseConfig(instance, singletonCImpl.firebaseConfigProvider.get());
      MainNavigationActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      MainNavigationActivity_MembersInjector.injectInboxHandle(instance, singletonCImpl.bindInboxHandlerProvider.get());
      MainNavigationActivity_MembersInjector.injectSignificantEventManager(instance, singletonCImpl.significantEventManagerProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      return instance;
    }

    /**
     * Uses the BaseLoggableActivity injector, so the crash manager field belongs to that
     * supertype.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      return instance;
    }

    private BaseLoggableActivity injectBaseLoggableActivity2(BaseLoggableActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      return instance;
    }

    /**
     * No crash manager is set here, unlike most activity helpers; only the toggle manager is
     * injected.
     */
    private DealerDetailActivity injectDealerDetailActivity2(DealerDetailActivity instance) {
      DealerDetailActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private RefineDealerSearchBaseActivity injectRefineDealerSearchBaseActivity2(
        RefineDealerSearchBaseActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      RefineDealerSearchBaseActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private DeepLinkHandlerActivity injectDeepLinkHandlerActivity2(
        DeepLinkHandlerActivity instance) {
      // Sets the navigation helper and the toggle manager, both cached; the navigation helper
      // itself holds the same toggle manager instance.
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      DeepLinkHandlerActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      DeepLinkHandlerActivity_MembersInjector.injectManagerFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private DeliveryTruckActivity injectDeliveryTruckActivity2(DeliveryTruckActivity instance) {
      // Besides the crash manager, only VehicleSearchNavigation (id 10) is set.
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      DeliveryTruckActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    private FavoritesActivity injectFavoritesActivity2(FavoritesActivity instance) {
      // Gets the crash manager, the navigation helper and the toggle manager, in that order.
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      FavoritesActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      FavoritesActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private PaaEditPhotosActivity injectPaaEditPhotosActivity2(PaaEditPhotosActivity instance) {
      // The toggle manager is the only cached value this helper reads.
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      PaaEditPhotosActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private PaaLandingActivity injectPaaLandingActivity2(PaaLandingActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      PaaLandingActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    private PaaLandingMVIActivity injectPaaLandingMVIActivity2(PaaLandingMVIActivity instance) {
      // Only the crash manager is set for this activity.
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      return instance;
    }

    private AccountSettingsActivity injectAccountSettingsActivity2(
        AccountSettingsActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      return instance;
    }

    private HelpActivity injectHelpActivity2(HelpActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      // Help and notification activities both receive the same cached VehicleSearchNavigation.
      HelpActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    private NotificationActivity injectNotificationActivity2(NotificationActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      NotificationActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      ProfileActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      // The purchase-history handle and the inbox handle both come through their bind providers,
      // so each is a single cached instance (ids 12 and 11).
      ProfileActivity_MembersInjector.injectPurchaseHistoryHandle(instance, singletonCImpl.bindPurchaseHistoryHandlerProvider.get());
      ProfileActivity_MembersInjector.injectInboxHandle(instance, singletonCImpl.bindInboxHandlerProvider.get());
      return instance;
    }

    private SwitchEnvironmentActivity injectSwitchEnvironmentActivity2(
        SwitchEnvironmentActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      // Only the toggle manager is read from the singleton; the crash manager is newly built as
      // elsewhere.
      SwitchEnvironmentActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private InboxActivity injectInboxActivity2(InboxActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      // Gets the toggle manager but not the inbox handle, unlike the inbox-related fragments and
      // the profile activity.
      InboxActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private MyListingsActivity injectMyListingsActivity2(MyListingsActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      // My-listings and recent-search activities receive the same navigation helper instance.
      MyListingsActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    private RecentSearchActivity injectRecentSearchActivity2(RecentSearchActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      RecentSearchActivity_MembersInjector.injectVehicleSearchNavigation(instance, singletonCImpl.vehicleSearchNavigationProvider.get());
      return instance;
    }

    private CaptureInitialZipcodeActivity injectCaptureInitialZipcodeActivity2(
        CaptureInitialZipcodeActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      // The toggle manager is set after the crash manager, following the supertype-first order
      // used throughout.
      CaptureInitialZipcodeActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private VehicleSearchActivity injectVehicleSearchActivity2(VehicleSearchActivity instance) {
      // No crash manager is assigned here; the toggle manager and SignificantEventManager are the
      // only fields set.
      VehicleSearchActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      VehicleSearchActivity_MembersInjector.injectSignificantEventManager(instance, singletonCImpl.significantEventManagerProvider.get());
      return instance;
    }

    private DrillDownSearchActivity injectDrillDownSearchActivity2(
        DrillDownSearchActivity instance) {
      // Only the toggle manager is set on this activity.
      DrillDownSearchActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }

    private VehicleSearchMVIActivity injectVehicleSearchMVIActivity2(
        VehicleSearchMVIActivity instance) {
      BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, new CrashlyticsManager());
      VehicleSearchMVIActivity_MembersInjector.injectFirebaseRemoteConfig(instance, singletonCImpl.firebaseConfigProvider.get());
      // The zip lookup data source (id 13) needs the ElasticApiService (id 14), so its first get()
      // may also build the Elastic Retrofit stack. LocationsViewModel receives this same data
      // source instance.
      VehicleSearchMVIActivity_MembersInjector.injectElasticLatLongForZipDataSource(instance, singletonCImpl.elasticLatLongForZipDataSourceProvideProvider.get());
      VehicleSearchMVIActivity_MembersInjector.injectSignificantEventManager(instance, singletonCImpl.significantEventManagerProvider.get());
      return instance;
    }

    private VehicleDetailsActivity injectVehicleDetailsActivity2(VehicleDetailsActivity instance) {
      // Same pair of fields as VehicleSearchActivity: toggle manager and SignificantEventManager,
      // with no crash manager.
      VehicleDetailsActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      VehicleDetailsActivity_MembersInjector.injectSignificantEventManager(instance, singletonCImpl.significantEventManagerProvider.get());
      return instance;
    }

    private VehicleDetailsCardsListActivity injectVehicleDetailsCardsListActivity2(
        VehicleDetailsCardsListActivity instance) {
      // Only the toggle manager is set on the swipeable cards activity.
      VehicleDetailsCardsListActivity_MembersInjector.injectFeatureToggle(instance, singletonCImpl.managerFeatureToggleProvider.get());
      return instance;
    }
  }

  // One instance is built per ViewModel creation and carries that ViewModel's SavedStateHandle.
  // Its providers are plain SwitchingProviders with no DoubleCheck, so each get() constructs a new
  // ViewModel; reuse is left to whoever stores the result. All 34 providers are created in
  // initialize, but creating one does nothing until get() is called.
  private static final class ViewModelCImpl extends TraderApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept because NavigationCoordinator (id 21) takes it; no other ViewModel here reads this
     * field.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;

    private Provider<ContactSellerViewModel> contactSellerViewModelProvider;

    private Provider<DealerDetailViewModel> dealerDetailViewModelProvider;

    private Provider<DealerQuerySearchViewModel> dealerQuerySearchViewModelProvider;

    private Provider<DealerSearchMVIViewModel> dealerSearchMVIViewModelProvider;

    private Provider<ExploreViewModel> exploreViewModelProvider;

    private Provider<FavoriteDealersViewModel> favoriteDealersViewModelProvider;

    private Provider<FavoriteListingViewModel> favoriteListingViewModelProvider;

    private Provider<FavoriteSearchesViewModel> favoriteSearchesViewModelProvider;

    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    private Provider<FeatureTogglesViewModel> featureTogglesViewModelProvider;

    private Provider<FindYourVehicleViewModel> findYourVehicleViewModelProvider;

    private Provider<HeardBackViewModel> heardBackViewModelProvider;

    private Provider<HelpViewModel> helpViewModelProvider;

    private Provider<InAppReviewViewModel> inAppReviewViewModelProvider;

    private Provider<InboxUnreadCountViewModel> inboxUnreadCountViewModelProvider;

    private Provider<InboxViewModel> inboxViewModelProvider;

    private Provider<LocationsViewModel> locationsViewModelProvider;

    private Provider<MembershipViewModel> membershipViewModelProvider;

    private Provider<MessageDetailViewModel> messageDetailViewModelProvider;

    private Provider<MyListingsViewModel> myListingsViewModelProvider;

    private Provider<NavigationCoordinator> navigationCoordinatorProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<PaaExpressSharedViewModel> paaExpressSharedViewModelProvider;

    private Provider<PaaExpressViewModel> paaExpressViewModelProvider;

    private Provider<PaaLandingViewModel> paaLandingViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PurchaseHistoryViewModel> purchaseHistoryViewModelProvider;

    private Provider<SearchFilterViewModel> searchFilterViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<UserProfileViewModel> userProfileViewModelProvider;

    private Provider<VehicleDetailsViewModel> vehicleDetailsViewModelProvider;

    private Provider<VehicleSearchViewModel> vehicleSearchViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new repository on each call around the cached saved-dealers data source, so
     * DealerDetailViewModel and FavoriteDealersViewModel hold different repo objects over one data
     * source.
     */
    private SavedDealersRepo savedDealersRepo() {
      return new SavedDealersRepo(singletonCImpl.provideSavedDealersDataSourceProvider.get());
    }

    /**
     * Used by three ViewModels (ids 7, 19 and 32). Each gets its own SavedListingsRepo, but the
     * data source underneath is the single cached id 43 built from the shared RealmConfiguration.
     */
    private SavedListingsRepo savedListingsRepo() {
      return new SavedListingsRepo(singletonCImpl.provideSavedListingsDataSourceProvider.get());
    }

    /**
     * Used by ids 8 and 33; as with the other repo helpers, the repository is new while the data
     * source (id 45) is shared.
     */
    private SavedSearchesRepo savedSearchesRepo() {
      return new SavedSearchesRepo(singletonCImpl.provideSavedSearchesDataSourceProvider.get());
    }

    /**
     * Built fresh for HeardBackViewModel (id 12), its only caller, from the cached Nebulous API
     * service and the application Context.
     */
    private SubmitLeadSilentlyUseCase submitLeadSilentlyUseCase() {
      return new SubmitLeadSilentlyUseCase(singletonCImpl.providesNebulousProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Ids 0 to 33 must match the cases in SwitchingProvider.get(). A provider given a wrong id
     * would build a different class without error, since the unchecked (T) cast does not check the
     * type; the mistake would surface only where the result is used as its declared type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.contactSellerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.dealerDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dealerQuerySearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dealerSearchMVIViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.exploreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.favoriteDealersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.favoriteListingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.favoriteSearchesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.favoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.featureTogglesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.findYourVehicleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.heardBackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.helpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.inAppReviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.inboxUnreadCountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.inboxViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.locationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.membershipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.messageDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.myListingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.navigationCoordinatorProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.paaExpressSharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.paaExpressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.paaLandingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.purchaseHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.searchFilterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.userProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.vehicleDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.vehicleSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and must match each ViewModel class exactly,
      // including the one whose package lies outside com.OBRERIO.traderonline. Entries appear in the
      // same order as ids 0 to 33, but lookup is by key. The 34 only sizes the builder.
      // ImmutableMap's builder throws IllegalArgumentException on a duplicate key, so two entries
      // with the same name fail when this map is built. The raw Provider casts widen each typed
      // provider to Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(34).put("com.example.accountsettings.AccountSettingsViewModel", ((Provider) accountSettingsViewModelProvider)).put("com.OBRERIO.traderonline.ui.contactseller.ContactSellerViewModel", ((Provider) contactSellerViewModelProvider)).put("com.OBRERIO.traderonline.ui.dealerdetail.mvi.DealerDetailViewModel", ((Provider) dealerDetailViewModelProvider)).put("com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewModel", ((Provider) dealerQuerySearchViewModelProvider)).put("com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchMVIViewModel", ((Provider) dealerSearchMVIViewModelProvider)).put("com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewModel", ((Provider) exploreViewModelProvider)).put("com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersViewModel", ((Provider) favoriteDealersViewModelProvider)).put("com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingViewModel", ((Provider) favoriteListingViewModelProvider)).put("com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesViewModel", ((Provider) favoriteSearchesViewModelProvider)).put("com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteViewModel", ((Provider) favoriteViewModelProvider)).put("com.OBRERIO.traderonline.ui.devtools.FeatureTogglesViewModel", ((Provider) featureTogglesViewModelProvider)).put("com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleViewModel", ((Provider) findYourVehicleViewModelProvider)).put("com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel", ((Provider) heardBackViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.HelpViewModel", ((Provider) helpViewModelProvider)).put("com.OBRERIO.traderonline.ui.appreview.InAppReviewViewModel", ((Provider) inAppReviewViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel", ((Provider) inboxUnreadCountViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel", ((Provider) inboxViewModelProvider)).put("com.OBRERIO.traderonline.util.location.LocationsViewModel", ((Provider) locationsViewModelProvider)).put("com.OBRERIO.traderonline.util.membership.MembershipViewModel", ((Provider) membershipViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewModel", ((Provider) messageDetailViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsViewModel", ((Provider) myListingsViewModelProvider)).put("com.OBRERIO.traderonline.ui.NavigationCoordinator", ((Provider) navigationCoordinatorProvider)).put("com.OBRERIO.traderonline.ui.profile.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel", ((Provider) paaExpressSharedViewModelProvider)).put("com.OBRERIO.traderonline.ui.paa.express.PaaExpressViewModel", ((Provider) paaExpressViewModelProvider)).put("com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewModel", ((Provider) paaLandingViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.signup.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryViewModel", ((Provider) purchaseHistoryViewModelProvider)).put("com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel", ((Provider) searchFilterViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.signin.SignInViewModel", ((Provider) signInViewModelProvider)).put("com.OBRERIO.traderonline.ui.profile.signup.SignUpViewModel", ((Provider) signUpViewModelProvider)).put("com.OBRERIO.traderonline.ui.UserProfileViewModel", ((Provider) userProfileViewModelProvider)).put("com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewModel", ((Provider) vehicleDetailsViewModelProvider)).put("com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel", ((Provider) vehicleSearchViewModelProvider)).build();
    }

    /**
     * No ViewModel here uses assisted injection, so this map is empty and any lookup in it finds
     * nothing.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class stands in for 34 providers: each instance keeps the ancestors and an id, and get()
     * picks the construction by switch. Dependencies are fetched inside get(), not at
     * construction, so singletons are only built when a ViewModel that needs them is first
     * created.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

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
        // Example: featureTogglesViewModelProvider holds id 10, so get() takes case 10 and builds
        // a FeatureTogglesViewModel around the cached ManagerFeatureToggle. A second get() builds
        // another ViewModel, but it receives that same toggle manager.
        switch (id) {
          case 0: // com.example.accountsettings.AccountSettingsViewModel 
          // Takes the Nebulous API service (id 27) and the general SharedPreferences (id 8). Its
          // class lives in a package outside the app's own, which is why its map key differs in
          // prefix.
          return (T) new AccountSettingsViewModel(singletonCImpl.providesNebulousProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 1: // com.OBRERIO.traderonline.ui.contactseller.ContactSellerViewModel 
          // The IO dispatcher comes from a static factory called on every construction, not from a
          // cached provider, and the application Context is passed rather than any activity
          // context. The contact history repository is the cached choice from id 35.
          return (T) new ContactSellerViewModel(singletonCImpl.providesNebulousProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.firebaseConfigProvider.get(), singletonCImpl.managerFeatureToggleProvider.get(), singletonCImpl.provideContactHistoryRepositoryProvider.get());

          case 2: // com.OBRERIO.traderonline.ui.dealerdetail.mvi.DealerDetailViewModel 
          // Reads the cached ElasticApiService and a fresh SavedDealersRepo from the helper above.
          return (T) new DealerDetailViewModel(singletonCImpl.provideElasticApiServiceProvider.get(), viewModelCImpl.savedDealersRepo());

          case 3: // com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewModel 
          // The dealer query source (id 38) and the explore repository (id 39) both depend on the
          // ElasticApiService, so the first construction can build the Elastic stack once for
          // both.
          return (T) new DealerQuerySearchViewModel(singletonCImpl.elasticDealerQuerySearchDataSourceProvideProvider.get(), singletonCImpl.provideExploreRepositoryProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 4: // com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchMVIViewModel 
          // Needs both the Elastic API (id 14) and the Nebulous API (id 27), so a first
          // construction may build two separate network chains before returning.
          return (T) new DealerSearchMVIViewModel(singletonCImpl.provideElasticApiServiceProvider.get(), singletonCImpl.providesNebulousProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 5: // com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewModel 
          // The explore handle arrives through bindExploreHandlerProvider, so it is the single
          // cached LocalExploreHandle from id 42; the Trader API service (id 16) is shared with
          // ExploreMVIFragment.
          return (T) new ExploreViewModel(singletonCImpl.provideExploreRepositoryProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.bindExploreHandlerProvider.get(), singletonCImpl.providesTraderProvider.get());

          case 6: // com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersViewModel 
          // Only a fresh SavedDealersRepo is needed; no network or preference binding is read.
          return (T) new FavoriteDealersViewModel(viewModelCImpl.savedDealersRepo());

          case 7: // com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingViewModel 
          // Pairs a fresh SavedListingsRepo with the cached sortable data source from id 44, which
          // wraps the shared ElasticApiService.
          return (T) new FavoriteListingViewModel(viewModelCImpl.savedListingsRepo(), singletonCImpl.elasticVehicleSortableDataSourceProvideProvider.get());

          case 8: // com.OBRERIO.traderonline.ui.favorites.mvi.search.FavoriteSearchesViewModel 
          // Takes only a fresh SavedSearchesRepo over the cached data source from id 45.
          return (T) new FavoriteSearchesViewModel(viewModelCImpl.savedSearchesRepo());

          case 9: // com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteViewModel 
          // The saved handle is the cached LocalSavedHandle (id 47) obtained through its bind
          // provider.
          return (T) new FavoriteViewModel(singletonCImpl.bindSavedHandlerProvider.get());

          case 10: // com.OBRERIO.traderonline.ui.devtools.FeatureTogglesViewModel 
          // The only constructor argument is the toggle manager, shared with every other class
          // that reads feature toggles.
          return (T) new FeatureTogglesViewModel(singletonCImpl.managerFeatureToggleProvider.get());

          case 11: // com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleViewModel 
          // The handle comes through bindFindYourVehicleHandlerProvider, so every construction
          // receives the same GlobalFindYourVehicle (id 48).
          return (T) new FindYourVehicleViewModel(singletonCImpl.bindFindYourVehicleHandlerProvider.get());

          case 12: // com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel 
          // Gets the contact history repository chosen at id 35, the cached analytics from id 49
          // (which needs Firestore at id 50), the explore repository at id 39 and a new
          // SubmitLeadSilentlyUseCase.
          return (T) new HeardBackViewModel(singletonCImpl.provideContactHistoryRepositoryProvider.get(), singletonCImpl.heardBackAnalyticsProvider.get(), singletonCImpl.provideExploreRepositoryProvider.get(), viewModelCImpl.submitLeadSilentlyUseCase());

          case 13: // com.OBRERIO.traderonline.ui.profile.HelpViewModel 
          // FirebaseConfig (id 6) is the same cached object that ManagerFeatureToggle and several
          // fragments and activities receive.
          return (T) new HelpViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.firebaseConfigProvider.get());

          case 14: // com.OBRERIO.traderonline.ui.appreview.InAppReviewViewModel 
          // FeedbackRepositoryImpl (id 51) needs Firestore (id 50), so the first construction may
          // build both before this ViewModel.
          return (T) new InAppReviewViewModel(singletonCImpl.feedbackRepositoryImplProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 15: // com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel 
          // MyTraderUserStatusProvider is constructed directly for each ViewModel that takes one
          // (ids 15, 16, 19 and 26) rather than being shared through a provider.
          return (T) new InboxUnreadCountViewModel(singletonCImpl.providesTraderProvider.get(), new MyTraderUserStatusProvider(), singletonCImpl.managerFeatureToggleProvider.get());

          case 16: // com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel 
          // Pending replies come from the cached PendingSentRepliesRepository (id 52), the same
          // instance MessageDetailViewModel (id 19) receives, so both ViewModels hold one shared
          // repository object.
          return (T) new InboxViewModel(singletonCImpl.providesTraderProvider.get(), singletonCImpl.bindInboxHandlerProvider.get(), new MyTraderUserStatusProvider(), singletonCImpl.pendingSentRepliesRepositoryProvider.get(), singletonCImpl.managerFeatureToggleProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.OBRERIO.traderonline.util.location.LocationsViewModel 
          // The zip lookup source is the same cached instance VehicleSearchMVIActivity receives.
          return (T) new LocationsViewModel(singletonCImpl.elasticLatLongForZipDataSourceProvideProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 18: // com.OBRERIO.traderonline.util.membership.MembershipViewModel 
          // Takes no dependencies, so every get() is a plain constructor call.
          return (T) new MembershipViewModel();

          case 19: // com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewModel 
          // Has the widest constructor here, nine arguments: three cached objects for the Trader
          // API and the pending and failed reply repositories, two Elastic objects (the search
          // data source at id 54 and the API service at id 14), the toggle manager, a fresh
          // SavedListingsRepo, a fresh status provider and the application Context.
          return (T) new MessageDetailViewModel(singletonCImpl.providesTraderProvider.get(), singletonCImpl.pendingSentRepliesRepositoryProvider.get(), singletonCImpl.failedSentRepliesRepositoryProvider.get(), singletonCImpl.provideElasticVehicleSearchDataSourceProvider.get(), singletonCImpl.provideElasticApiServiceProvider.get(), singletonCImpl.managerFeatureToggleProvider.get(), viewModelCImpl.savedListingsRepo(), new MyTraderUserStatusProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsViewModel 
          // Built from the application Context alone; the same applies to NotificationViewModel at
          // id 22.
          return (T) new MyListingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.OBRERIO.traderonline.ui.NavigationCoordinator 
          // The only ViewModel built from the component's SavedStateHandle, so its saved state
          // belongs to this single ViewModel component.
          return (T) new NavigationCoordinator(viewModelCImpl.savedStateHandle);

          case 22: // com.OBRERIO.traderonline.ui.profile.NotificationViewModel 
          return (T) new NotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel 
          // Receives the IPAAHandle through bindPAAHandlerProvider, which caches the
          // GlobalPAAHandle built at id 55.
          return (T) new PaaExpressSharedViewModel(singletonCImpl.bindPAAHandlerProvider.get());

          case 24: // com.OBRERIO.traderonline.ui.paa.express.PaaExpressViewModel 
          // Asking for the PaaExpress service may build ids 56, 57 and 58 and the shared logging
          // interceptor (id 23) on first use.
          return (T) new PaaExpressViewModel(singletonCImpl.providesNebulousProvider.get(), singletonCImpl.providesPaaExpressProvider.get());

          case 25: // com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewModel 
          // The landing handle (id 59) is produced by HandleModule from the toggle manager and
          // then cached, so the instance returned by the first get() is kept for the life of the
          // singleton component.
          return (T) new PaaLandingViewModel(singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.providePaaLandingHandlerProvider.get(), singletonCImpl.providesNebulousProvider.get(), singletonCImpl.provideAppResUtilProvider.get());

          case 26: // com.OBRERIO.traderonline.ui.profile.signup.ProfileViewModel 
          // The purchase-history handle comes through its bind provider and is the cached
          // GlobalPurchaseHistoryHandle from id 12.
          return (T) new ProfileViewModel(singletonCImpl.providesNebulousProvider.get(), singletonCImpl.providesTraderProvider.get(), new MyTraderUserStatusProvider(), singletonCImpl.bindPurchaseHistoryHandlerProvider.get(), singletonCImpl.managerFeatureToggleProvider.get());

          case 27: // com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryViewModel 
          // Takes only the Trader API service; its first get() may build the Trader network chain.
          return (T) new PurchaseHistoryViewModel(singletonCImpl.providesTraderProvider.get());

          case 28: // com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel 
          // Shares the VehicleSearchRepository result of id 60 with VehicleSearchViewModel; both
          // receive the same instance. The IO dispatcher is fetched from its static factory on
          // each construction.
          return (T) new SearchFilterViewModel(singletonCImpl.provideVehicleSearchRepositoryProvider.get(), DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher());

          case 29: // com.OBRERIO.traderonline.ui.profile.signin.SignInViewModel 
          // accessTokenPref() builds a new AccessTokenPref on each call, so this ViewModel's
          // instance is distinct from those held by the authenticators and interceptors, though
          // all wrap the same application Context.
          return (T) new SignInViewModel(singletonCImpl.providesNebulousProvider.get(), singletonCImpl.providesTraderProvider.get(), singletonCImpl.accessTokenPref(), singletonCImpl.provideAppResUtilProvider.get());

          case 30: // com.OBRERIO.traderonline.ui.profile.signup.SignUpViewModel 
          // Same argument shape as SignInViewModel; each of the two receives its own
          // AccessTokenPref.
          return (T) new SignUpViewModel(singletonCImpl.providesNebulousProvider.get(), singletonCImpl.providesTraderProvider.get(), singletonCImpl.accessTokenPref(), singletonCImpl.provideAppResUtilProvider.get());

          case 31: // com.OBRERIO.traderonline.ui.UserProfileViewModel 
          // Needs only the Nebulous API service, whose first get() builds ids 27 to 34 as
          // required.
          return (T) new UserProfileViewModel(singletonCImpl.providesNebulousProvider.get());

          case 32: // com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewModel 
          // namedInteger() is recomputed from the Context on every construction rather than
          // cached. The repositories from ids 62, 65 and 68 each come from a module method given a
          // real and a fake instance, and all three results are cached.
          return (T) new VehicleDetailsViewModel(singletonCImpl.provideVehicleDetailRepositoryProvider.get(), singletonCImpl.provideVhrRepositoryProvider.get(), singletonCImpl.providePlacesRepositoryProvider.get(), viewModelCImpl.savedListingsRepo(), singletonCImpl.recentListingsDataSourceProvideProvider.get(), singletonCImpl.namedInteger());

          case 33: // com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel 
          // The search handle comes through bindSearchHandlerProvider, so one GlobalSearchHandle
          // (id 80) is shared; search preferences and tracking come from ids 73 and 76.
          return (T) new VehicleSearchViewModel(viewModelCImpl.savedSearchesRepo(), singletonCImpl.provideVehicleSearchRepositoryProvider.get(), singletonCImpl.provideSearchPreferencesRepositoryProvider.get(), singletonCImpl.provideSearchTrackingRepositoryProvider.get(), singletonCImpl.searchAnalyticsProvider.get(), singletonCImpl.bindSearchHandlerProvider.get(), singletonCImpl.managerFeatureToggleProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if a provider was created with an id outside 0 to 33; the AssertionError
          // carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Parents every activity component and ViewModel component made from it. Its only binding is the
  // ActivityRetainedLifecycle, which is cached so repeated getActivityRetainedLifecycle() calls
  // return one object for this component.
  private static final class ActivityRetainedCImpl extends TraderApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a per-component singleton; without it each call would go
      // back to the static factory.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A one-case switch: id 0 is the only binding this component creates itself.
     */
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
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the singleton reference; it sets nothing on services and exposes no bindings.
  private static final class ServiceCImpl extends TraderApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Owns every app-wide binding and the modules that configure them. All providers are assigned in
  // initialize before any is used, and objects are built lazily on first get(). The private
  // helpers build authenticators, interceptors, token preferences and repository impls anew on
  // each call; they are called from cached cases or per-ViewModel code, so how often each runs
  // depends on that caller.
  private static final class SingletonCImpl extends TraderApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final UtilsModule utilsModule;

    private final SharedPreferencesModule sharedPreferencesModule;

    private final DataSourceModule dataSourceModule;

    private final NebulousModule nebulousModule;

    private final SavedDataSourceModule savedDataSourceModule;

    private final PaaExpressModule paaExpressModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Read only by injectTraderApp2; no other class in this graph receives the analytics manager.
     */
    private Provider<RudderAnalyticsManager> provideRudderAnalyticsManagerProvider;

    /**
     * A String binding for the toggle asset file name. The base URLs at ids 24 and 34 are also
     * Strings, so each lives in its own field and the three must not be swapped.
     */
    private Provider<String> provideAssetFileNameProvider;

    private Provider<FeatureToggleRepository> provideRepositoryProvider;

    private Provider<EnvironmentProvider> environmentProvider;

    /**
     * Two SharedPreferences bindings exist: this one (id 5) serves only ManagerFeatureToggle,
     * while provideSharedPreferencesProvider (id 8) serves every other class here that takes
     * preferences.
     */
    private Provider<SharedPreferences> provideFeaturePrefsProvider;

    private Provider<FirebaseConfig> firebaseConfigProvider;

    private Provider<ManagerFeatureToggle> managerFeatureToggleProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<SignificantEventManager> significantEventManagerProvider;

    private Provider<SocialLoginHelper> socialLoginHelperProvider;

    private Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

    /**
     * Unscoped: each get() makes a new GlobalInboxHandle. It is read only through
     * bindInboxHandlerProvider, which caches the first one, so the app sees a single handle.
     */
    private Provider<GlobalInboxHandle> globalInboxHandleProvider;

    private Provider<IInboxHandle> bindInboxHandlerProvider;

    private Provider<GlobalPurchaseHistoryHandle> globalPurchaseHistoryHandleProvider;

    private Provider<IPurchaseHistoryHandle> bindPurchaseHistoryHandlerProvider;

    private Provider<ElasticApiService> provideElasticApiServiceProvider;

    private Provider<ElasticLatLongForZipDataSource> elasticLatLongForZipDataSourceProvideProvider;

    private Provider<AppResUtil> provideAppResUtilProvider;

    /**
     * Trader Gson (id 18); the Nebulous Gson is id 29, and the Elastic Gson comes uncached from a
     * static factory each time it is asked for.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<HttpLoggingInterceptor> providesHttpLoggingProvider;

    /**
     * Four OkHttpClient fields exist: id 22 (logging only, used by both OAuth Retrofits), id 19
     * (Trader API, with authenticator and interceptor), id 30 (Nebulous API, with cache,
     * authenticator and interceptor) and id 58 (PaaExpress). The Elastic client is separate and
     * uncached.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<String> providesBaseUrlProvider;

    private Provider<Retrofit> providesOAuthRetrofitProvider;

    private Provider<TraderAuthService> providesTraderAuthServiceProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider2;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<TraderApiService> providesTraderProvider;

    private Provider<AdsManager> adsManagerProvider;

    private Provider<FakeVehicleSearchRepository> fakeVehicleSearchRepositoryProvider;

    private Provider<Gson> provideGsonProvider2;

    private Provider<String> providesBaseUrlProvider2;

    private Provider<Retrofit> providesOAuthRetrofitProvider2;

    private Provider<NebulousAuthService> providesNebulousAuthServiceProvider;

    private Provider<Cache> provideOkHttpCacheProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider3;

    private Provider<Retrofit> provideRetrofitProvider2;

    private Provider<NebulousApiService> providesNebulousProvider;

    /**
     * One RealmConfiguration shared by every Realm-backed data source and repository in the graph.
     */
    private Provider<RealmConfiguration> provideRealmConfigurationProvider;

    private Provider<ContactHistoryRepository> provideContactHistoryRepositoryProvider;

    private Provider<SavedDealersDataSource> provideSavedDealersDataSourceProvider;

    private Provider<ElasticDealerQuerySearchDataSource> elasticDealerQuerySearchDataSourceProvideProvider;

    private Provider<RecentListingsDataSource> recentListingsDataSourceProvideProvider;

    /**
     * Like the handle fields, this unscoped provider is read only through the bind provider below
     * it, which caches its first result.
     */
    private Provider<RecentSearchesLocalDataSourceImpl> recentSearchesLocalDataSourceImplProvider;

    private Provider<RecentSearchesLocalDataSource> bindRecentSearchesLocalDataSourceProvider;

    private Provider<ExploreRepository> provideExploreRepositoryProvider;

    private Provider<LocalExploreHandle> localExploreHandleProvider;

    private Provider<IExploreHandle> bindExploreHandlerProvider;

    private Provider<SavedListingsDataSource> provideSavedListingsDataSourceProvider;

    private Provider<ElasticVehicleSortableDataSource> elasticVehicleSortableDataSourceProvideProvider;

    private Provider<FakeSavedSearchesDataSource> fakeSavedSearchesDataSourceProvider;

    private Provider<SavedSearchesDataSource> provideSavedSearchesDataSourceProvider;

    private Provider<LocalSavedHandle> localSavedHandleProvider;

    private Provider<ISavedHandle> bindSavedHandlerProvider;

    private Provider<GlobalFindYourVehicle> globalFindYourVehicleProvider;

    private Provider<IFindYourVehicleHandle> bindFindYourVehicleHandlerProvider;

    private Provider<HeardBackAnalytics> heardBackAnalyticsProvider;

    private Provider<FirebaseFirestore> provideFirestoreProvider;

    private Provider<FeedbackRepositoryImpl> feedbackRepositoryImplProvider;

    private Provider<PendingSentRepliesRepository> pendingSentRepliesRepositoryProvider;

    private Provider<FailedSentRepliesRepository> failedSentRepliesRepositoryProvider;

    private Provider<ElasticVehicleSearchDataSource> provideElasticVehicleSearchDataSourceProvider;

    private Provider<GlobalPAAHandle> globalPAAHandleProvider;

    private Provider<IPAAHandle> bindPAAHandlerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider4;

    private Provider<Retrofit> provideRetrofitProvider3;

    private Provider<PaaExpressService> providesPaaExpressProvider;

    private Provider<IPaaLandingHandle> providePaaLandingHandlerProvider;

    private Provider<VehicleSearchRepositoryImpl> vehicleSearchRepositoryImplProvider;

    private Provider<VehicleSearchRepository> provideVehicleSearchRepositoryProvider;

    private Provider<VehicleDetailRepositoryImpl> vehicleDetailRepositoryImplProvider;

    private Provider<FakeVehicleDetailRepository> fakeVehicleDetailRepositoryProvider;

    private Provider<VehicleDetailRepository> provideVehicleDetailRepositoryProvider;

    private Provider<VhrRepositoryImpl> vhrRepositoryImplProvider;

    private Provider<FakeVhrRepository> fakeVhrRepositoryProvider;

    private Provider<VhrRepository> provideVhrRepositoryProvider;

    private Provider<ApiInterface> providePlacesApiInterfaceProvider;

    private Provider<PlacesApiKeyProvider> placesApiKeyProvider;

    private Provider<PlacesRepositoryImpl> placesRepositoryImplProvider;

    private Provider<FakePlacesRepository> fakePlacesRepositoryProvider;

    private Provider<PlacesRepository> providePlacesRepositoryProvider;

    private Provider<SearchPreferencesRepositoryImpl> searchPreferencesRepositoryImplProvider;

    private Provider<FakeSearchPreferencesRepository> fakeSearchPreferencesRepositoryProvider;

    private Provider<SearchPreferencesRepository> provideSearchPreferencesRepositoryProvider;

    private Provider<SearchTrackingRepositoryImpl> searchTrackingRepositoryImplProvider;

    private Provider<FakeSearchTrackingRepository> fakeSearchTrackingRepositoryProvider;

    private Provider<SearchTrackingRepository> provideSearchTrackingRepositoryProvider;

    private Provider<SearchAnalytics> searchAnalyticsProvider;

    private Provider<GlobalSearchHandle> globalSearchHandleProvider;

    private Provider<ISearchHandle> bindSearchHandlerProvider;

    /**
     * Module fields are stored before initialize, and since initialize only wires providers and
     * calls no get(), constructing the component builds no object of the graph.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        DataSourceModule dataSourceModuleParam, NebulousModule nebulousModuleParam,
        PaaExpressModule paaExpressModuleParam, SavedDataSourceModule savedDataSourceModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, UtilsModule utilsModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.utilsModule = utilsModuleParam;
      this.sharedPreferencesModule = sharedPreferencesModuleParam;
      this.dataSourceModule = dataSourceModuleParam;
      this.nebulousModule = nebulousModuleParam;
      this.savedDataSourceModule = savedDataSourceModuleParam;
      this.paaExpressModule = paaExpressModuleParam;
      initialize(applicationContextModuleParam, dataSourceModuleParam, nebulousModuleParam, paaExpressModuleParam, savedDataSourceModuleParam, sharedPreferencesModuleParam, utilsModuleParam);

    }

    /**
     * Uncached: each call makes a new Retrofit with its own base URL, Gson and OkHttpClient from
     * static factories. Its only caller is case 14, whose result DoubleCheck caches, so it runs
     * once per singleton component.
     */
    private Retrofit elasticProvideRetrofitRetrofit() {
      return ElasticApiModule_ProvideRetrofitFactory.provideRetrofit(elasticProvideBaseUrlString(), ElasticApiModule_ProvideGsonFactory.provideGson(), ElasticApiModule_ProvideOkHttpClientFactory.provideOkHttpClient());
    }

    /**
     * The Elastic base URL is derived from the application Context each time this is called.
     */
    private String elasticProvideBaseUrlString() {
      return ElasticApiModule_ProvideBaseUrlFactory.provideBaseUrl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new AccessTokenPref per call. The Trader and Nebulous authenticators and interceptors and
     * the sign-in and sign-up ViewModels each get a separate one over the same application
     * Context.
     */
    private AccessTokenPref accessTokenPref() {
      return new AccessTokenPref(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Calling providesTraderAuthServiceProvider here is what pulls in the OAuth chain (ids 20, 21,
     * 22, 23, 24 and 18) when the Trader OkHttpClient (id 19) is first built.
     */
    private TraderAuthenticator traderAuthenticator() {
      return new TraderAuthenticator(providesTraderAuthServiceProvider.get(), accessTokenPref());
    }

    /**
     * Built only inside case 19; because that case is cached, one interceptor exists for the
     * Trader client.
     */
    private TraderInterceptor traderInterceptor() {
      return new TraderInterceptor(accessTokenPref());
    }

    /**
     * Mirrors the Trader pair: the auth service at id 32 drives its own chain through ids 33, 22,
     * 29 and 34.
     */
    private NebulousAuthenticator nebulousAuthenticator() {
      return new NebulousAuthenticator(providesNebulousAuthServiceProvider.get(), accessTokenPref());
    }

    private NebulousInterceptor nebulousInterceptor() {
      return new NebulousInterceptor(accessTokenPref());
    }

    /**
     * Fresh impl per call; its only caller is case 35, which passes it with a new
     * FakeContactHistoryRepository to the module method that returns the binding.
     */
    private ContactHistoryRepositoryImpl contactHistoryRepositoryImpl() {
      return new ContactHistoryRepositoryImpl(provideRealmConfigurationProvider.get());
    }

    /**
     * Not cached, so FakeExploreRepository and FakeVehicleSearchRepository (id 26) each receive
     * their own ExploreFakeImageProvider.
     */
    private ExploreFakeImageProvider exploreFakeImageProvider() {
      return new ExploreFakeImageProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Needs four dependencies: recent listings (id 40), recent searches through the bind provider
     * (id 41), the dealer query source (id 38) and the ElasticApiService (id 14). All four are
     * cached, so only the impl object itself is new.
     */
    private ExploreRepositoryImpl exploreRepositoryImpl() {
      return new ExploreRepositoryImpl(recentListingsDataSourceProvideProvider.get(), bindRecentSearchesLocalDataSourceProvider.get(), elasticDealerQuerySearchDataSourceProvideProvider.get(), provideElasticApiServiceProvider.get());
    }

    private FakeExploreRepository fakeExploreRepository() {
      return new FakeExploreRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), exploreFakeImageProvider());
    }

    /**
     * Used only by case 45, where it is passed with the cached fake saved-searches source.
     */
    private LocalSavedSearchesDataSource localSavedSearchesDataSource() {
      return new LocalSavedSearchesDataSource(provideRealmConfigurationProvider.get());
    }

    /**
     * Recomputed from the application Context on each call; VehicleDetailsViewModel, its only
     * consumer, reads the value at construction.
     */
    private int namedInteger() {
      return VehicleDetailDataModule.Companion.provideMaxNumberOfDaysListed(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Only wires providers; nothing is built. Field order differs from id order
     * (managerFeatureToggleProvider has id 1 but is set after ids 2 to 6), which is harmless
     * because SwitchingProvider reads other fields only inside get(). Order matters only where a
     * bind provider wraps an existing field: that field must be assigned first, or DoubleCheck
     * would be handed null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DataSourceModule dataSourceModuleParam, final NebulousModule nebulousModuleParam,
        final PaaExpressModule paaExpressModuleParam,
        final SavedDataSourceModule savedDataSourceModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam, final UtilsModule utilsModuleParam) {
      this.provideRudderAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<RudderAnalyticsManager>(singletonCImpl, 0));
      this.provideAssetFileNameProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 3));
      this.provideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeatureToggleRepository>(singletonCImpl, 2));
      this.environmentProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentProvider>(singletonCImpl, 4));
      this.provideFeaturePrefsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 5));
      this.firebaseConfigProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseConfig>(singletonCImpl, 6));
      this.managerFeatureToggleProvider = DoubleCheck.provider(new SwitchingProvider<ManagerFeatureToggle>(singletonCImpl, 1));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 8));
      this.significantEventManagerProvider = DoubleCheck.provider(new SwitchingProvider<SignificantEventManager>(singletonCImpl, 7));
      this.socialLoginHelperProvider = DoubleCheck.provider(new SwitchingProvider<SocialLoginHelper>(singletonCImpl, 9));
      this.vehicleSearchNavigationProvider = DoubleCheck.provider(new SwitchingProvider<VehicleSearchNavigation>(singletonCImpl, 10));
      // The bind pattern here recurs seven more times: the raw cast lets a Provider of the
      // concrete handle serve as a Provider of its interface, and DoubleCheck caches the first
      // result, so id 11 runs at most once through this path.
      this.globalInboxHandleProvider = new SwitchingProvider<>(singletonCImpl, 11);
      this.bindInboxHandlerProvider = DoubleCheck.provider((Provider) globalInboxHandleProvider);
      this.globalPurchaseHistoryHandleProvider = new SwitchingProvider<>(singletonCImpl, 12);
      this.bindPurchaseHistoryHandlerProvider = DoubleCheck.provider((Provider) globalPurchaseHistoryHandleProvider);
      this.provideElasticApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ElasticApiService>(singletonCImpl, 14));
      this.elasticLatLongForZipDataSourceProvideProvider = DoubleCheck.provider(new SwitchingProvider<ElasticLatLongForZipDataSource>(singletonCImpl, 13));
      this.provideAppResUtilProvider = DoubleCheck.provider(new SwitchingProvider<AppResUtil>(singletonCImpl, 15));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 18));
      // One logging interceptor (id 23) is shared by the common client (22), the Trader client
      // (19), the Nebulous client (30) and the PaaExpress client (58).
      this.providesHttpLoggingProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 23));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 22));
      this.providesBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 24));
      this.providesOAuthRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 21));
      this.providesTraderAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<TraderAuthService>(singletonCImpl, 20));
      this.provideOkHttpClientProvider2 = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 19));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 17));
      this.providesTraderProvider = DoubleCheck.provider(new SwitchingProvider<TraderApiService>(singletonCImpl, 16));
      this.adsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdsManager>(singletonCImpl, 25));
      this.fakeVehicleSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FakeVehicleSearchRepository>(singletonCImpl, 26));
      this.provideGsonProvider2 = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 29));
      this.provideOkHttpCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 31));
      this.providesBaseUrlProvider2 = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 34));
      this.providesOAuthRetrofitProvider2 = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 33));
      this.providesNebulousAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<NebulousAuthService>(singletonCImpl, 32));
      this.provideOkHttpClientProvider3 = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 30));
      this.provideRetrofitProvider2 = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 28));
      this.providesNebulousProvider = DoubleCheck.provider(new SwitchingProvider<NebulousApiService>(singletonCImpl, 27));
      // The RealmConfiguration (id 36) is one object behind contact history, saved dealers, recent
      // listings, saved listings and local saved searches, so all of them open Realm with the same
      // settings.
      this.provideRealmConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<RealmConfiguration>(singletonCImpl, 36));
      this.provideContactHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContactHistoryRepository>(singletonCImpl, 35));
      this.provideSavedDealersDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SavedDealersDataSource>(singletonCImpl, 37));
      this.elasticDealerQuerySearchDataSourceProvideProvider = DoubleCheck.provider(new SwitchingProvider<ElasticDealerQuerySearchDataSource>(singletonCImpl, 38));
      this.recentListingsDataSourceProvideProvider = DoubleCheck.provider(new SwitchingProvider<RecentListingsDataSource>(singletonCImpl, 40));
      this.recentSearchesLocalDataSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 41);
      this.bindRecentSearchesLocalDataSourceProvider = DoubleCheck.provider((Provider) recentSearchesLocalDataSourceImplProvider);
      this.provideExploreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExploreRepository>(singletonCImpl, 39));
      this.localExploreHandleProvider = new SwitchingProvider<>(singletonCImpl, 42);
      this.bindExploreHandlerProvider = DoubleCheck.provider((Provider) localExploreHandleProvider);
      this.provideSavedListingsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SavedListingsDataSource>(singletonCImpl, 43));
      this.elasticVehicleSortableDataSourceProvideProvider = DoubleCheck.provider(new SwitchingProvider<ElasticVehicleSortableDataSource>(singletonCImpl, 44));
      this.fakeSavedSearchesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<FakeSavedSearchesDataSource>(singletonCImpl, 46));
      this.provideSavedSearchesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SavedSearchesDataSource>(singletonCImpl, 45));
      this.localSavedHandleProvider = new SwitchingProvider<>(singletonCImpl, 47);
      this.bindSavedHandlerProvider = DoubleCheck.provider((Provider) localSavedHandleProvider);
      this.globalFindYourVehicleProvider = new SwitchingProvider<>(singletonCImpl, 48);
      this.bindFindYourVehicleHandlerProvider = DoubleCheck.provider((Provider) globalFindYourVehicleProvider);
      this.provideFirestoreProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFirestore>(singletonCImpl, 50));
      this.heardBackAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<HeardBackAnalytics>(singletonCImpl, 49));
      this.feedbackRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackRepositoryImpl>(singletonCImpl, 51));
      this.pendingSentRepliesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PendingSentRepliesRepository>(singletonCImpl, 52));
      this.failedSentRepliesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FailedSentRepliesRepository>(singletonCImpl, 53));
      this.provideElasticVehicleSearchDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ElasticVehicleSearchDataSource>(singletonCImpl, 54));
      this.globalPAAHandleProvider = new SwitchingProvider<>(singletonCImpl, 55);
      this.bindPAAHandlerProvider = DoubleCheck.provider((Provider) globalPAAHandleProvider);
      this.providesPaaExpressProvider = DoubleCheck.provider(new SwitchingProvider<PaaExpressService>(singletonCImpl, 56));
      this.provideRetrofitProvider3 = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 57));
      this.provideOkHttpClientProvider4 = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 58));
      this.providePaaLandingHandlerProvider = DoubleCheck.provider(new SwitchingProvider<IPaaLandingHandle>(singletonCImpl, 59));
      this.provideVehicleSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VehicleSearchRepository>(singletonCImpl, 60));
      this.vehicleSearchRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VehicleSearchRepositoryImpl>(singletonCImpl, 61));
      this.provideVehicleDetailRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VehicleDetailRepository>(singletonCImpl, 62));
      this.vehicleDetailRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VehicleDetailRepositoryImpl>(singletonCImpl, 63));
      this.fakeVehicleDetailRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FakeVehicleDetailRepository>(singletonCImpl, 64));
      this.provideVhrRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VhrRepository>(singletonCImpl, 65));
      this.vhrRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VhrRepositoryImpl>(singletonCImpl, 66));
      this.fakeVhrRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FakeVhrRepository>(singletonCImpl, 67));
      this.providePlacesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlacesRepository>(singletonCImpl, 68));
      this.placesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PlacesRepositoryImpl>(singletonCImpl, 69));
      this.providePlacesApiInterfaceProvider = DoubleCheck.provider(new SwitchingProvider<ApiInterface>(singletonCImpl, 70));
      this.placesApiKeyProvider = DoubleCheck.provider(new SwitchingProvider<PlacesApiKeyProvider>(singletonCImpl, 71));
      this.fakePlacesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FakePlacesRepository>(singletonCImpl, 72));
      this.provideSearchPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchPreferencesRepository>(singletonCImpl, 73));
      this.searchPreferencesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SearchPreferencesRepositoryImpl>(singletonCImpl, 74));
      this.fakeSearchPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FakeSearchPreferencesRepository>(singletonCImpl, 75));
      this.provideSearchTrackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchTrackingRepository>(singletonCImpl, 76));
      this.searchTrackingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SearchTrackingRepositoryImpl>(singletonCImpl, 77));
      this.fakeSearchTrackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FakeSearchTrackingRepository>(singletonCImpl, 78));
      this.searchAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<SearchAnalytics>(singletonCImpl, 79));
      this.globalSearchHandleProvider = new SwitchingProvider<>(singletonCImpl, 80);
      this.bindSearchHandlerProvider = DoubleCheck.provider((Provider) globalSearchHandleProvider);
    }

    @Override
    public void injectTraderApp(TraderApp traderApp) {
      injectTraderApp2(traderApp);
    }

    /**
     * No module contributes to this Boolean set, so it is always empty.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * A new builder on each call; every retained component built from it shares this singleton.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Entry points for code that reads from the component directly. Each returns the cached
     * singleton, so repeated calls return one instance.
     */
    @Override
    public ManagerFeatureToggle manager() {
      return managerFeatureToggleProvider.get();
    }

    @Override
    public SocialLoginHelper socialLoginHelper() {
      return socialLoginHelperProvider.get();
    }

    @Override
    public VehicleSearchNavigation vehicleSearchNavigation() {
      return vehicleSearchNavigationProvider.get();
    }

    /**
     * The order decides what is built first: the analytics manager (id 0), then the toggle manager
     * (id 1, which builds ids 2 to 6), then SignificantEventManager (id 7, which builds the
     * general preferences at id 8).
     */
    private TraderApp injectTraderApp2(TraderApp instance) {
      TraderApp_MembersInjector.injectRudderAnalyticsManager(instance, provideRudderAnalyticsManagerProvider.get());
      TraderApp_MembersInjector.injectManagerFeatureToggle(instance, managerFeatureToggleProvider.get());
      TraderApp_MembersInjector.injectSignificantEventManager(instance, significantEventManagerProvider.get());
      return instance;
    }

    /**
     * Single dispatcher for all 81 singleton-level ids, 0 to 80. Each case reads its dependencies
     * through singletonCImpl fields or helper methods, so one get() may build a chain of other
     * singletons before returning.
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
        switch (id) {
          case 0: // com.OBRERIO.traderonline.util.RudderAnalyticsManager 
          // The only reader of this provider is injectTraderApp2, so the analytics manager is
          // built when the app object is injected.
          return (T) UtilsModule_ProvideRudderAnalyticsManagerFactory.provideRudderAnalyticsManager(singletonCImpl.utilsModule);

          case 1: // com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle 
          // Example: a first manager() call reaches here with id 1. It then asks id 2 (which asks
          // id 3 for the asset file name), id 4, id 5 and id 6; each of those is cached, so a
          // later get() on any of them returns the same object.
          return (T) new ManagerFeatureToggle(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.environmentProvider.get(), singletonCImpl.provideFeaturePrefsProvider.get(), singletonCImpl.firebaseConfigProvider.get());

          case 2: // com.OBRERIO.traderonline.util.featuretoggle.FeatureToggleRepository 
          return (T) FeatureToggleModule_ProvideRepositoryFactory.provideRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAssetFileNameProvider.get());

          case 3: // java.lang.String 
          // A static factory with no module argument; the resulting String is cached like any
          // other binding.
          return (T) FeatureToggleModule_ProvideAssetFileNameFactory.provideAssetFileName();

          case 4: // com.OBRERIO.traderonline.util.featuretoggle.EnvironmentProvider 
          // No-argument construction; DoubleCheck still makes it a single shared instance.
          return (T) new EnvironmentProvider();

          case 5: // android.content.SharedPreferences 
          return (T) FeatureToggleModule_ProvideFeaturePrefsFactory.provideFeaturePrefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.OBRERIO.traderonline.util.FirebaseConfig 
          // The same FirebaseConfig instance reaches ManagerFeatureToggle, ContactSellerViewModel,
          // HelpViewModel and several fragments and activities.
          return (T) new FirebaseConfig();

          case 7: // com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager 
          // Depends on the general preferences (id 8), not the feature-toggle preferences (id 5).
          return (T) new SignificantEventManager(singletonCImpl.provideSharedPreferencesProvider.get());

          case 8: // android.content.SharedPreferences 
          // Unlike id 5, this binding takes the SharedPreferencesModule instance, so a module
          // supplied to the builder affects only this one.
          return (T) SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonCImpl.sharedPreferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.OBRERIO.traderonline.ui.profile.SocialLoginHelper 
          // Read only through the socialLoginHelper() entry point; it holds the shared toggle
          // manager.
          return (T) new SocialLoginHelper(singletonCImpl.managerFeatureToggleProvider.get());

          case 10: // com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation 
          // Holds the shared toggle manager; the cached navigation helper is handed to many
          // activities and fragments.
          return (T) new VehicleSearchNavigation(singletonCImpl.managerFeatureToggleProvider.get());

          case 11: // com.OBRERIO.traderonline.realmconfig.inbox.GlobalInboxHandle 
          // A new handle per call here; the bind provider around it keeps the first one, and the
          // same applies to ids 12, 42, 47, 48, 55 and 80.
          return (T) new GlobalInboxHandle();

          case 12: // com.OBRERIO.traderonline.realmconfig.purchasehistory.GlobalPurchaseHistoryHandle 
          return (T) new GlobalPurchaseHistoryHandle();

          case 13: // com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource 
          // Built from the DataSourceModule instance and the cached ElasticApiService, so it
          // shares the Elastic stack with the other Elastic data sources.
          return (T) DataSourceModule_ElasticLatLongForZipDataSourceProvideFactory.elasticLatLongForZipDataSourceProvide(singletonCImpl.dataSourceModule, singletonCImpl.provideElasticApiServiceProvider.get());

          case 14: // com.OBRERIO.traderonline.data.elastic.ElasticApiService 
          // ElasticApiService is built on the uncached Retrofit from
          // elasticProvideRetrofitRetrofit(); caching happens here instead, through the
          // DoubleCheck around id 14.
          return (T) ElasticApiModule_ProvideElasticApiServiceFactory.provideElasticApiService(singletonCImpl.elasticProvideRetrofitRetrofit());

          case 15: // com.OBRERIO.traderonline.util.AppResUtil 
          // Built from the UtilsModule instance and the application Context.
          return (T) UtilsModule_ProvideAppResUtilFactory.provideAppResUtil(singletonCImpl.utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.OBRERIO.traderonline.data.traderservice.TraderApiService 
          // Example chain for a first get(): id 16 needs 17; 17 needs 18, 19 and 24; 19 needs the
          // Trader authenticator, which needs 20, then 21, then 22 and 23. One call can thus build
          // nine cached objects, 16 included.
          return (T) TraderModule_ProvidesTraderFactory.providesTrader(singletonCImpl.provideRetrofitProvider.get());

          case 17: // retrofit2.Retrofit 
          return (T) TraderModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideOkHttpClientProvider2.get(), singletonCImpl.providesBaseUrlProvider.get());

          case 18: // com.google.gson.Gson 
          // Shared by the Trader API Retrofit (17) and the Trader OAuth Retrofit (21).
          return (T) TraderModule_ProvideGsonFactory.provideGson();

          case 19: // okhttp3.OkHttpClient 
          // The authenticator and interceptor are new objects built only here; since id 19 is
          // cached, each is made once. Arguments are evaluated left to right, so the OAuth chain
          // (ids 20 to 24) is built before the logging interceptor is fetched, and by then the
          // interceptor is already cached.
          return (T) TraderModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.traderAuthenticator(), singletonCImpl.providesHttpLoggingProvider.get(), singletonCImpl.traderInterceptor());

          case 20: // com.OBRERIO.traderonline.data.traderservice.TraderAuthService 
          // The auth service sits on the OAuth Retrofit (id 21), not on the API Retrofit (id 17).
          return (T) TraderModule_ProvidesTraderAuthServiceFactory.providesTraderAuthService(singletonCImpl.providesOAuthRetrofitProvider.get());

          case 21: // retrofit2.Retrofit 
          // Uses client 22, not client 19. Building 19 already requires this Retrofit through the
          // authenticator, so pointing this at 19 would make 19 depend on itself.
          return (T) TraderModule_ProvidesOAuthRetrofitFactory.providesOAuthRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.providesBaseUrlProvider.get());

          case 22: // okhttp3.OkHttpClient 
          // CommonModule's client takes only the logging interceptor; it serves both OAuth
          // Retrofits (ids 21 and 33).
          return (T) CommonModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.providesHttpLoggingProvider.get());

          case 23: // okhttp3.logging.HttpLoggingInterceptor 
          // A static factory; the interceptor it returns is cached and shared by all four cached
          // OkHttp clients.
          return (T) CommonModule_ProvidesHttpLoggingFactory.providesHttpLogging();

          case 24: // java.lang.String 
          // Shared by the Trader API Retrofit (17) and the Trader OAuth Retrofit (21), so both
          // talk to the same base URL.
          return (T) TraderModule_ProvidesBaseUrlFactory.providesBaseUrl();

          case 25: // com.OBRERIO.traderonline.util.AdsManager 
          // No-argument construction; VehicleSearchMVIFragment is its only consumer.
          return (T) new AdsManager();

          case 26: // com.OBRERIO.traderonline.data.search.fake.FakeVehicleSearchRepository 
          // Gets its own new ExploreFakeImageProvider; it is cached and passed both to
          // VehicleSearchMVIFragment and to the module method at id 60.
          return (T) new FakeVehicleSearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.exploreFakeImageProvider());

          case 27: // com.OBRERIO.traderonline.data.nebulous.NebulousApiService 
          // Nebulous follows the same shape as the Trader chain, with ids 27 to 34: a first get()
          // here can build the API Retrofit, its Gson, client, cache, auth service, OAuth Retrofit
          // and base URL, reusing client 22 and interceptor 23 if they already exist.
          return (T) NebulousModule_ProvidesNebulousFactory.providesNebulous(singletonCImpl.nebulousModule, singletonCImpl.provideRetrofitProvider2.get());

          case 28: // retrofit2.Retrofit 
          // Each argument is cached, so this Retrofit shares its Gson (29) and base URL (34) with
          // the Nebulous OAuth Retrofit (33).
          return (T) NebulousModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.nebulousModule, singletonCImpl.provideGsonProvider2.get(), singletonCImpl.provideOkHttpClientProvider3.get(), singletonCImpl.providesBaseUrlProvider2.get());

          case 29: // com.google.gson.Gson 
          // Takes the NebulousModule instance, unlike the Trader Gson, which comes from a static
          // factory.
          return (T) NebulousModule_ProvideGsonFactory.provideGson(singletonCImpl.nebulousModule);

          case 30: // okhttp3.OkHttpClient 
          // Adds a cache (id 31) that the Trader client lacks. As with the Trader client, the
          // authenticator and interceptor are built only here, once.
          return (T) NebulousModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.nebulousModule, singletonCImpl.provideOkHttpCacheProvider.get(), singletonCImpl.nebulousAuthenticator(), singletonCImpl.providesHttpLoggingProvider.get(), singletonCImpl.nebulousInterceptor());

          case 31: // okhttp3.Cache 
          // The cache is built from the Application object rather than the Context binding.
          return (T) NebulousModule_ProvideOkHttpCacheFactory.provideOkHttpCache(singletonCImpl.nebulousModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 32: // com.OBRERIO.traderonline.data.nebulous.NebulousAuthService 
          // Sits on the Nebulous OAuth Retrofit (id 33), and is used by the Nebulous
          // authenticator.
          return (T) NebulousModule_ProvidesNebulousAuthServiceFactory.providesNebulousAuthService(singletonCImpl.nebulousModule, singletonCImpl.providesOAuthRetrofitProvider2.get());

          case 33: // retrofit2.Retrofit 
          // As with the Trader OAuth Retrofit, client 22 is used, because client 30 needs this
          // Retrofit through the Nebulous authenticator.
          return (T) NebulousModule_ProvidesOAuthRetrofitFactory.providesOAuthRetrofit(singletonCImpl.nebulousModule, singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider2.get(), singletonCImpl.providesBaseUrlProvider2.get());

          case 34: // java.lang.String 
          // Base URL from the NebulousModule instance; shared by ids 28 and 33.
          return (T) NebulousModule_ProvidesBaseUrlFactory.providesBaseUrl(singletonCImpl.nebulousModule);

          case 35: // com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepository 
          // Both the impl and a new fake are constructed whenever this case runs, because Java
          // evaluates arguments before the call, whatever the module method then returns. The
          // result is cached, so this happens once.
          return (T) ContactHistoryModule_ProvideContactHistoryRepositoryFactory.provideContactHistoryRepository(singletonCImpl.contactHistoryRepositoryImpl(), new FakeContactHistoryRepository());

          case 36: // io.realm.RealmConfiguration 
          // Reads only the SavedDataSourceModule instance; every Realm-backed binding below asks
          // for this cached configuration.
          return (T) SavedDataSourceModule_ProvideRealmConfigurationFactory.provideRealmConfiguration(singletonCImpl.savedDataSourceModule);

          case 37: // com.OBRERIO.traderonline.data.saveddealers.SavedDealersDataSource 
          // Built on the shared RealmConfiguration; every SavedDealersRepo created by the
          // ViewModel component wraps this one object.
          return (T) SavedDataSourceModule_ProvideSavedDealersDataSourceFactory.provideSavedDealersDataSource(singletonCImpl.savedDataSourceModule, singletonCImpl.provideRealmConfigurationProvider.get());

          case 38: // com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource 
          // Shares the cached ElasticApiService; ExploreRepositoryImpl and
          // DealerQuerySearchViewModel both receive this one data source.
          return (T) DataSourceModule_ElasticDealerQuerySearchDataSourceProvideFactory.elasticDealerQuerySearchDataSourceProvide(singletonCImpl.dataSourceModule, singletonCImpl.provideElasticApiServiceProvider.get());

          case 39: // com.OBRERIO.traderonline.data.explore.ExploreRepository 
          // Same impl-and-fake shape as id 35: both ExploreRepositoryImpl and
          // FakeExploreRepository are built before the module method runs, the fake with its own
          // new image provider.
          return (T) ExploreDataModule_Companion_ProvideExploreRepositoryFactory.provideExploreRepository(singletonCImpl.exploreRepositoryImpl(), singletonCImpl.fakeExploreRepository());

          case 40: // com.OBRERIO.traderonline.data.recents.RecentListingsDataSource 
          // Uses the DataSourceModule instance and the shared RealmConfiguration; also read by
          // ExploreRepositoryImpl and VehicleDetailsViewModel.
          return (T) DataSourceModule_RecentListingsDataSourceProvideFactory.recentListingsDataSourceProvide(singletonCImpl.dataSourceModule, singletonCImpl.provideRealmConfigurationProvider.get());

          case 41: // com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSourceImpl 
          // Gets a fresh Gson from the Elastic static factory rather than either cached Gson (ids
          // 18 and 29).
          return (T) new RecentSearchesLocalDataSourceImpl(singletonCImpl.provideSharedPreferencesProvider.get(), ElasticApiModule_ProvideGsonFactory.provideGson());

          case 42: // com.OBRERIO.traderonline.realmconfig.explore.LocalExploreHandle 
          // Read only through bindExploreHandlerProvider; ExploreViewModel is its sole consumer.
          return (T) new LocalExploreHandle();

          case 43: // com.OBRERIO.traderonline.data.savedlistings.SavedListingsDataSource 
          // Built on the shared RealmConfiguration; SavedListingsRepo instances made per ViewModel
          // all wrap it.
          return (T) SavedDataSourceModule_ProvideSavedListingsDataSourceFactory.provideSavedListingsDataSource(singletonCImpl.savedDataSourceModule, singletonCImpl.provideRealmConfigurationProvider.get());

          case 44: // com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource 
          // Wraps the cached ElasticApiService; FavoriteListingViewModel is its only consumer.
          return (T) DataSourceModule_ElasticVehicleSortableDataSourceProvideFactory.elasticVehicleSortableDataSourceProvide(singletonCImpl.dataSourceModule, singletonCImpl.provideElasticApiServiceProvider.get());

          case 45: // com.OBRERIO.traderonline.data.savedsearches.SavedSearchesDataSource 
          // Mixes a fresh local source built on the shared RealmConfiguration with the cached fake
          // from id 46.
          return (T) SavedDataSourceModule_ProvideSavedSearchesDataSourceFactory.provideSavedSearchesDataSource(singletonCImpl.savedDataSourceModule, singletonCImpl.localSavedSearchesDataSource(), singletonCImpl.fakeSavedSearchesDataSourceProvider.get());

          case 46: // com.OBRERIO.traderonline.data.savedsearches.fake.FakeSavedSearchesDataSource 
          // Cached, so the instance passed to id 45 is the only fake saved-searches source in the
          // graph.
          return (T) new FakeSavedSearchesDataSource();

          case 47: // com.OBRERIO.traderonline.realmconfig.saved.LocalSavedHandle 
          // Read only through bindSavedHandlerProvider, so FavoriteViewModel always gets the first
          // one built.
          return (T) new LocalSavedHandle();

          case 48: // com.OBRERIO.traderonline.realmconfig.findyourvehicle.GlobalFindYourVehicle 
          // Cached by bindFindYourVehicleHandlerProvider; FindYourVehicleViewModel is its only
          // consumer.
          return (T) new GlobalFindYourVehicle();

          case 49: // com.OBRERIO.traderonline.ui.explore.mvi.analytics.HeardBackAnalytics 
          // Firestore (id 50) is cached and shared with FeedbackRepositoryImpl (id 51).
          return (T) new HeardBackAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFirestoreProvider.get());

          case 50: // com.google.firebase.firestore.FirebaseFirestore 
          // A static factory with no module argument; DoubleCheck keeps the first instance it
          // returns.
          return (T) FirebaseModule_ProvideFirestoreFactory.provideFirestore();

          case 51: // com.OBRERIO.traderonline.ui.appreview.feedback.FeedbackRepositoryImpl 
          // Shares Firestore with HeardBackAnalytics; InAppReviewViewModel is its only consumer.
          return (T) new FeedbackRepositoryImpl(singletonCImpl.provideFirestoreProvider.get());

          case 52: // com.OBRERIO.traderonline.data.inbox.PendingSentRepliesRepository 
          // A single cached instance shared by InboxViewModel and MessageDetailViewModel.
          return (T) new PendingSentRepliesRepository();

          case 53: // com.OBRERIO.traderonline.data.inbox.FailedSentRepliesRepository 
          // Cached, and MessageDetailViewModel is its only consumer.
          return (T) new FailedSentRepliesRepository();

          case 54: // com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource 
          // Wraps the cached ElasticApiService; MessageDetailViewModel and
          // VehicleSearchRepositoryImpl (id 61) share this one data source.
          return (T) ElasticApiModule_ProvideElasticVehicleSearchDataSourceFactory.provideElasticVehicleSearchDataSource(singletonCImpl.provideElasticApiServiceProvider.get());

          case 55: // com.OBRERIO.traderonline.realmconfig.paa.handle.GlobalPAAHandle 
          // Read only through bindPAAHandlerProvider, which caches the first handle built.
          return (T) new GlobalPAAHandle();

          case 56: // com.OBRERIO.traderonline.data.paaexpress.PaaExpressService 
          // Sits on the PaaExpress Retrofit (id 57), which is separate from the Trader, Nebulous
          // and Elastic Retrofits.
          return (T) PaaExpressModule_ProvidesPaaExpressFactory.providesPaaExpress(singletonCImpl.paaExpressModule, singletonCImpl.provideRetrofitProvider3.get());

          case 57: // retrofit2.Retrofit 
          // This Retrofit receives only the client (id 58); no Gson or base URL is passed from
          // here, unlike the Trader and Nebulous Retrofits.
          return (T) PaaExpressModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.paaExpressModule, singletonCImpl.provideOkHttpClientProvider4.get());

          case 58: // okhttp3.OkHttpClient 
          // Built from the PaaExpressModule instance and the shared logging interceptor.
          return (T) PaaExpressModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.paaExpressModule, singletonCImpl.providesHttpLoggingProvider.get());

          case 59: // com.OBRERIO.traderonline.realmconfig.paa.handle.IPaaLandingHandle 
          // The handler is derived from the toggle manager; because the field is cached, the
          // instance returned by the first get() is kept for the component's life.
          return (T) HandleModule_Companion_ProvidePaaLandingHandlerFactory.providePaaLandingHandler(singletonCImpl.managerFeatureToggleProvider.get());

          case 60: // com.OBRERIO.traderonline.data.search.VehicleSearchRepository 
          // Unlike ids 35 and 39, both candidates here come from cached providers (61 and 26), so
          // the fake passed here is the same instance VehicleSearchMVIFragment receives.
          return (T) SearchDataModule_Companion_ProvideVehicleSearchRepositoryFactory.provideVehicleSearchRepository(singletonCImpl.vehicleSearchRepositoryImplProvider.get(), singletonCImpl.fakeVehicleSearchRepositoryProvider.get());

          case 61: // com.OBRERIO.traderonline.data.search.VehicleSearchRepositoryImpl 
          // Needs the Elastic search data source (id 54) and the ElasticApiService (id 14), both
          // cached.
          return (T) new VehicleSearchRepositoryImpl(singletonCImpl.provideElasticVehicleSearchDataSourceProvider.get(), singletonCImpl.provideElasticApiServiceProvider.get());

          case 62: // com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepository 
          // Both candidates come from cached providers (63 and 64), so resolving this binding
          // builds both before the module method runs.
          return (T) VehicleDetailDataModule_Companion_ProvideVehicleDetailRepositoryFactory.provideVehicleDetailRepository(singletonCImpl.vehicleDetailRepositoryImplProvider.get(), singletonCImpl.fakeVehicleDetailRepositoryProvider.get());

          case 63: // com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepositoryImpl 
          // Needs both the Elastic and the Nebulous API services, so its first get() can build two
          // network chains.
          return (T) new VehicleDetailRepositoryImpl(singletonCImpl.provideElasticApiServiceProvider.get(), singletonCImpl.providesNebulousProvider.get());

          case 64: // com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVehicleDetailRepository 
          // Built from the application Context alone and cached.
          return (T) new FakeVehicleDetailRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 65: // com.OBRERIO.traderonline.data.vehicledetail.VhrRepository 
          // Both candidates come from cached providers (66 and 67). The real one needs the Trader
          // API service (id 16), so resolving this binding always builds the Trader network chain,
          // whatever the module then returns.
          return (T) VhrDataModule_ProvideVhrRepositoryFactory.provideVhrRepository(singletonCImpl.vhrRepositoryImplProvider.get(), singletonCImpl.fakeVhrRepositoryProvider.get());

          case 66: // com.OBRERIO.traderonline.data.vehicledetail.VhrRepositoryImpl 
          // Takes the cached Trader API service, shared with the explore and inbox classes.
          return (T) new VhrRepositoryImpl(singletonCImpl.providesTraderProvider.get());

          case 67: // com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVhrRepository 
          // No-argument construction; cached like the other fakes.
          return (T) new FakeVhrRepository();

          case 68: // com.OBRERIO.traderonline.data.places.PlacesRepository 
          // Resolving places builds both the real repository (ids 69, 70 and 71) and the fake (id
          // 72) before the module method runs.
          return (T) PlacesDataModule_ProvidePlacesRepositoryFactory.providePlacesRepository(singletonCImpl.placesRepositoryImplProvider.get(), singletonCImpl.fakePlacesRepositoryProvider.get());

          case 69: // com.OBRERIO.traderonline.data.places.PlacesRepositoryImpl 
          // Combines the cached API interface (id 70) with the cached key provider (id 71).
          return (T) new PlacesRepositoryImpl(singletonCImpl.providePlacesApiInterfaceProvider.get(), singletonCImpl.placesApiKeyProvider.get());

          case 70: // com.OBRERIO.traderonline.data.places.ApiInterface 
          // Built from the application Context through PlacesDataModule's static factory.
          return (T) PlacesDataModule_ProvidePlacesApiInterfaceFactory.providePlacesApiInterface(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 71: // com.OBRERIO.traderonline.data.places.PlacesApiKeyProvider 
          // No-argument construction, cached so one key provider exists.
          return (T) new PlacesApiKeyProvider();

          case 72: // com.OBRERIO.traderonline.data.places.fake.FakePlacesRepository 
          // Built from the application Context alone.
          return (T) new FakePlacesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 73: // com.OBRERIO.traderonline.data.search.SearchPreferencesRepository 
          // FakeSearchPreferencesRepository (id 75) is also passed to FakeSearchTrackingRepository
          // (id 78), so both fakes hold one preferences object.
          return (T) SearchPreferencesModule_Companion_ProvideSearchPreferencesRepositoryFactory.provideSearchPreferencesRepository(singletonCImpl.searchPreferencesRepositoryImplProvider.get(), singletonCImpl.fakeSearchPreferencesRepositoryProvider.get());

          case 74: // com.OBRERIO.traderonline.data.search.SearchPreferencesRepositoryImpl 
          // Uses the general SharedPreferences (id 8), shared with many other bindings.
          return (T) new SearchPreferencesRepositoryImpl(singletonCImpl.provideSharedPreferencesProvider.get());

          case 75: // com.OBRERIO.traderonline.data.search.fake.FakeSearchPreferencesRepository 
          // No-argument construction; cached and shared between ids 73 and 78.
          return (T) new FakeSearchPreferencesRepository();

          case 76: // com.OBRERIO.traderonline.data.search.SearchTrackingRepository 
          // Resolving tracking builds the impl (id 77) and the fake (id 78), and the fake pulls in
          // id 75 if preferences were not resolved yet.
          return (T) SearchTrackingModule_Companion_ProvideSearchTrackingRepositoryFactory.provideSearchTrackingRepository(singletonCImpl.searchTrackingRepositoryImplProvider.get(), singletonCImpl.fakeSearchTrackingRepositoryProvider.get());

          case 77: // com.OBRERIO.traderonline.data.search.SearchTrackingRepositoryImpl 
          // Built from the application Context alone.
          return (T) new SearchTrackingRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 78: // com.OBRERIO.traderonline.data.search.fake.FakeSearchTrackingRepository 
          // Holds the same FakeSearchPreferencesRepository that id 73 receives.
          return (T) new FakeSearchTrackingRepository(singletonCImpl.fakeSearchPreferencesRepositoryProvider.get());

          case 79: // com.OBRERIO.traderonline.ui.search.analytics.SearchAnalytics 
          // Cached, and VehicleSearchViewModel is its only consumer.
          return (T) new SearchAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 80: // com.OBRERIO.traderonline.realmconfig.search.GlobalSearchHandle 
          // Read only through bindSearchHandlerProvider, which caches the first one.
          return (T) new GlobalSearchHandle();

          // Any id outside 0 to 80 ends here. Every provider created in initialize uses an id in
          // range, so reaching this means an id was changed without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
