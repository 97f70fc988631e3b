/*
 * Gathers the views of the explore screen's inflated layout into one object: sections, lists,
 * buttons and the binding of an included layout. inflate builds the view tree and passes its root
 * to bind, and bind can also be called on a tree built elsewhere. bind resolves twenty-six ids in
 * a fixed order. It takes the scroll container directly from the root instead of looking it up,
 * and it wraps the included search trigger in that layout's own binding class. The holder is built
 * only when every lookup succeeds; the first missing id aborts bind with an exception that names
 * it.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseBySection;
import com.OBRERIO.traderonline.ui.components.horizontal_dealers_section.HorizontalDealersSection;
import com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section.HorizontalVehiclesSection;
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchHomeSection;

/**
 * Binds one fragment_explore. rootView and exploreScroll are the same NestedScrollView object;
 * searchTriggerLayout is the binding of the included search_trigger_layout.
 */
public final class FragmentExploreBinding implements ViewBinding {
  /**
   * getRoot returns this typed as NestedScrollView, so callers can scroll it without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * browseByMakeSection, browseByTypeSection, browseLayout and topBrandLayout all have the
   * BrowseBySection type and are told apart only by their ids. Swapping two of them in bind would
   * still compile but would wire the wrong view to the field.
   */
  @NonNull
  public final BrowseBySection browseByMakeSection;

  @NonNull
  public final BrowseBySection browseByTypeSection;

  @NonNull
  public final BrowseBySection browseLayout;

  /**
   * browseMakesButton and browseTypesButton are bound as two independent RadioButtons. The binding
   * neither links them nor tracks which one is checked.
   */
  @NonNull
  public final RadioButton browseMakesButton;

  @NonNull
  public final LinearLayout browseSection;

  @NonNull
  public final RadioButton browseTypesButton;

  @NonNull
  public final LinearLayout dealerSection;

  /**
   * A custom view type. Its only link to the layout is the id lookup in bind, so renaming or
   * moving the class requires the layout XML to be updated in step.
   */
  @NonNull
  public final HorizontalDealersSection dealerSectionRecycler;

  @NonNull
  public final TextView dealerSectionShowAllLink;

  @NonNull
  public final NestedScrollView exploreScroll;

  /**
   * featuredRecycler, nearbyListingsRecycler and recentListingsRecycler share the
   * HorizontalVehiclesSection type. Like the BrowseBySection fields, they differ only by the id
   * they are looked up with.
   */
  @NonNull
  public final HorizontalVehiclesSection featuredRecycler;

  /**
   * findYourVehicleGrid and findYourVehicleGridFull are two distinct RecyclerViews. The binding
   * attaches no adapter or layout manager to either, and it does not set which one is visible.
   */
  @NonNull
  public final RecyclerView findYourVehicleGrid;

  @NonNull
  public final RecyclerView findYourVehicleGridFull;

  @NonNull
  public final ImageView heroImageView;

  @NonNull
  public final TextView keywordSearchButton;

  @NonNull
  public final HorizontalVehiclesSection nearbyListingsRecycler;

  @NonNull
  public final LinearLayout nearbyListingsSection;

  @NonNull
  public final TextView nearbyListingsTitle;

  @NonNull
  public final HorizontalVehiclesSection recentListingsRecycler;

  @NonNull
  public final RecentSearchHomeSection recentSearchesHomeRecycler;

  @NonNull
  public final LinearLayout recentSearchesSection;

  @NonNull
  public final LinearLayout recentlyViewedSection;

  /**
   * Holds a binding, not a view. The included layout's children are reached through it, and its
   * getRoot gives the view that was found under R.id.searchTriggerLayout.
   */
  @NonNull
  public final SearchTriggerLayoutBinding searchTriggerLayout;

  @NonNull
  public final Button sellButton;

  @NonNull
  public final TextView showMoreItems;

  @NonNull
  public final BrowseBySection topBrandLayout;

  @NonNull
  public final LinearLayout topBrandSection;

  /**
   * Private, so bind is the only source of instances. Every argument that reaches this constructor
   * has either passed a null check or, in the case of exploreScroll, is the root itself.
   */
  private FragmentExploreBinding(@NonNull NestedScrollView rootView, @NonNull BrowseBySection browseByMakeSection, @NonNull BrowseBySection browseByTypeSection, @NonNull BrowseBySection browseLayout, @NonNull RadioButton browseMakesButton, @NonNull LinearLayout browseSection, @NonNull RadioButton browseTypesButton, @NonNull LinearLayout dealerSection, @NonNull HorizontalDealersSection dealerSectionRecycler, @NonNull TextView dealerSectionShowAllLink, @NonNull NestedScrollView exploreScroll, @NonNull HorizontalVehiclesSection featuredRecycler, @NonNull RecyclerView findYourVehicleGrid, @NonNull RecyclerView findYourVehicleGridFull, @NonNull ImageView heroImageView, @NonNull TextView keywordSearchButton, @NonNull HorizontalVehiclesSection nearbyListingsRecycler, @NonNull LinearLayout nearbyListingsSection, @NonNull TextView nearbyListingsTitle, @NonNull HorizontalVehiclesSection recentListingsRecycler, @NonNull RecentSearchHomeSection recentSearchesHomeRecycler, @NonNull LinearLayout recentSearchesSection, @NonNull LinearLayout recentlyViewedSection, @NonNull SearchTriggerLayoutBinding searchTriggerLayout, @NonNull Button sellButton, @NonNull TextView showMoreItems, @NonNull BrowseBySection topBrandLayout, @NonNull LinearLayout topBrandSection) {
    this.rootView = rootView;
    this.browseByMakeSection = browseByMakeSection;
    this.browseByTypeSection = browseByTypeSection;
    this.browseLayout = browseLayout;
    this.browseMakesButton = browseMakesButton;
    this.browseSection = browseSection;
    this.browseTypesButton = browseTypesButton;
    this.dealerSection = dealerSection;
    this.dealerSectionRecycler = dealerSectionRecycler;
    this.dealerSectionShowAllLink = dealerSectionShowAllLink;
    this.exploreScroll = exploreScroll;
    this.featuredRecycler = featuredRecycler;
    this.findYourVehicleGrid = findYourVehicleGrid;
    this.findYourVehicleGridFull = findYourVehicleGridFull;
    this.heroImageView = heroImageView;
    this.keywordSearchButton = keywordSearchButton;
    this.nearbyListingsRecycler = nearbyListingsRecycler;
    this.nearbyListingsSection = nearbyListingsSection;
    this.nearbyListingsTitle = nearbyListingsTitle;
    this.recentListingsRecycler = recentListingsRecycler;
    this.recentSearchesHomeRecycler = recentSearchesHomeRecycler;
    this.recentSearchesSection = recentSearchesSection;
    this.recentlyViewedSection = recentlyViewedSection;
    this.searchTriggerLayout = searchTriggerLayout;
    this.sellButton = sellButton;
    this.showMoreItems = showMoreItems;
    this.topBrandLayout = topBrandLayout;
    this.topBrandSection = topBrandSection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied and the root stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent but still return
    // the inflated root; attaching is done by hand. parent must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view throws only after root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.browseByMakeSection;
      // findChildViewById is generic, so the result is cast to the declared local type at
      // assignment. A view of an unrelated class under this id throws ClassCastException instead
      // of reaching the null check.
      BrowseBySection browseByMakeSection = ViewBindings.findChildViewById(rootView, id);
      if (browseByMakeSection == null) {
        break missingId;
      }

      id = R.id.browseByTypeSection;
      BrowseBySection browseByTypeSection = ViewBindings.findChildViewById(rootView, id);
      if (browseByTypeSection == null) {
        break missingId;
      }

      id = R.id.browseLayout;
      BrowseBySection browseLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseLayout == null) {
        break missingId;
      }

      id = R.id.browseMakesButton;
      RadioButton browseMakesButton = ViewBindings.findChildViewById(rootView, id);
      if (browseMakesButton == null) {
        break missingId;
      }

      id = R.id.browseSection;
      LinearLayout browseSection = ViewBindings.findChildViewById(rootView, id);
      if (browseSection == null) {
        break missingId;
      }

      id = R.id.browseTypesButton;
      RadioButton browseTypesButton = ViewBindings.findChildViewById(rootView, id);
      if (browseTypesButton == null) {
        break missingId;
      }

      id = R.id.dealerSection;
      LinearLayout dealerSection = ViewBindings.findChildViewById(rootView, id);
      if (dealerSection == null) {
        break missingId;
      }

      id = R.id.dealerSectionRecycler;
      HorizontalDealersSection dealerSectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dealerSectionRecycler == null) {
        break missingId;
      }

      id = R.id.dealerSectionShowAllLink;
      TextView dealerSectionShowAllLink = ViewBindings.findChildViewById(rootView, id);
      if (dealerSectionShowAllLink == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the scroll view. id is not reassigned,
      // and the cast throws ClassCastException at once if the root is not a NestedScrollView,
      // before any later lookup runs.
      NestedScrollView exploreScroll = (NestedScrollView) rootView;

      id = R.id.featuredRecycler;
      HorizontalVehiclesSection featuredRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuredRecycler == null) {
        break missingId;
      }

      id = R.id.findYourVehicleGrid;
      RecyclerView findYourVehicleGrid = ViewBindings.findChildViewById(rootView, id);
      if (findYourVehicleGrid == null) {
        break missingId;
      }

      id = R.id.findYourVehicleGridFull;
      RecyclerView findYourVehicleGridFull = ViewBindings.findChildViewById(rootView, id);
      if (findYourVehicleGridFull == null) {
        break missingId;
      }

      id = R.id.heroImageView;
      ImageView heroImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroImageView == null) {
        break missingId;
      }

      id = R.id.keywordSearchButton;
      TextView keywordSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchButton == null) {
        break missingId;
      }

      id = R.id.nearbyListingsRecycler;
      HorizontalVehiclesSection nearbyListingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsRecycler == null) {
        break missingId;
      }

      id = R.id.nearbyListingsSection;
      LinearLayout nearbyListingsSection = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsSection == null) {
        break missingId;
      }

      id = R.id.nearbyListingsTitle;
      TextView nearbyListingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListingsTitle == null) {
        break missingId;
      }

      id = R.id.recentListingsRecycler;
      HorizontalVehiclesSection recentListingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentListingsRecycler == null) {
        break missingId;
      }

      id = R.id.recentSearchesHomeRecycler;
      RecentSearchHomeSection recentSearchesHomeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesHomeRecycler == null) {
        break missingId;
      }

      id = R.id.recentSearchesSection;
      LinearLayout recentSearchesSection = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesSection == null) {
        break missingId;
      }

      id = R.id.recentlyViewedSection;
      LinearLayout recentlyViewedSection = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedSection == null) {
        break missingId;
      }

      id = R.id.searchTriggerLayout;
      // Found as a plain View because only the included layout's own binding knows its root's
      // concrete type.
      View searchTriggerLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTriggerLayout == null) {
        break missingId;
      }
      // Wrapped immediately after its null check and before the remaining lookups, so this inner
      // bind runs even when a later view such as sellButton turns out to be missing.
      SearchTriggerLayoutBinding binding_searchTriggerLayout = SearchTriggerLayoutBinding.bind(searchTriggerLayout);

      id = R.id.sellButton;
      Button sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.showMoreItems;
      TextView showMoreItems = ViewBindings.findChildViewById(rootView, id);
      if (showMoreItems == null) {
        break missingId;
      }

      id = R.id.topBrandLayout;
      BrowseBySection topBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBrandLayout == null) {
        break missingId;
      }

      id = R.id.topBrandSection;
      LinearLayout topBrandSection = ViewBindings.findChildViewById(rootView, id);
      if (topBrandSection == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the private root and once as exploreScroll, so both
      // fields hold the same reference.
      return new FragmentExploreBinding((NestedScrollView) rootView, browseByMakeSection, browseByTypeSection, browseLayout, browseMakesButton, browseSection, browseTypesButton, dealerSection, dealerSectionRecycler, dealerSectionShowAllLink, exploreScroll, featuredRecycler, findYourVehicleGrid, findYourVehicleGridFull, heroImageView, keywordSearchButton, nearbyListingsRecycler, nearbyListingsSection, nearbyListingsTitle, recentListingsRecycler, recentSearchesHomeRecycler, recentSearchesSection, recentlyViewedSection, binding_searchTriggerLayout, sellButton, showMoreItems, topBrandLayout, topBrandSection);
    }
    // Example: if the layout lacks only topBrandSection, every earlier lookup succeeds, id is left
    // at R.id.topBrandSection, and the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
