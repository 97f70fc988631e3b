/*
 * Collects the root and forty-six views of component_paa_photo_elements: four package blocks, the
 * photo header texts, the price and VIN inputs, a price range display, an average price and an
 * apply button. inflate builds the tree and passes its root to bind. bind looks each id up in a
 * fixed order and calls the private constructor only when every view is found, so a returned
 * binding holds no null field. The first missing id ends bind with a NullPointerException naming
 * it, and a view of the wrong class throws ClassCastException at its lookup.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_paa_photo_elements.
 */
public final class ComponentPaaPhotoElementsBinding implements ViewBinding {
  /**
   * The LinearLayout root; the cast in bind throws ClassCastException for any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button in this binding; the package containers are FrameLayouts, not Buttons.
   */
  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView averagePrice;

  /**
   * Package four has ten views: container, includes, indicator and its icon, name, note, photo
   * section, photos, price and summary.
   */
  @NonNull
  public final FrameLayout packageFour;

  @NonNull
  public final LinearLayout packageFourIncludes;

  @NonNull
  public final FrameLayout packageFourIndicator;

  @NonNull
  public final TextView packageFourIndicatorIcon;

  @NonNull
  public final TextView packageFourName;

  /**
   * Only package four has a note view. Packages one and three have nine views each, and package
   * two has ten, with packageTwoFeatureTwo in place of a note.
   */
  @NonNull
  public final TextView packageFourNote;

  /**
   * Each package has both a photo section and a photos LinearLayout, found under separate ids such
   * as package_four_photo_section and package_four_photos.
   */
  @NonNull
  public final LinearLayout packageFourPhotoSection;

  @NonNull
  public final LinearLayout packageFourPhotos;

  /**
   * Package prices are TextViews, separate from the priceInput EditText.
   */
  @NonNull
  public final TextView packageFourPrice;

  /**
   * Summaries, names and prices of each package are TextViews found by ids like
   * package_four_summary.
   */
  @NonNull
  public final TextView packageFourSummary;

  /**
   * Package one has the same nine-view shape as package three: container, includes, indicator,
   * indicator icon, name, photo section, photos, price and summary.
   */
  @NonNull
  public final FrameLayout packageOne;

  @NonNull
  public final LinearLayout packageOneIncludes;

  /**
   * In all four blocks, the indicator is a FrameLayout and the indicator icon a TextView.
   */
  @NonNull
  public final FrameLayout packageOneIndicator;

  @NonNull
  public final TextView packageOneIndicatorIcon;

  @NonNull
  public final TextView packageOneName;

  @NonNull
  public final LinearLayout packageOnePhotoSection;

  @NonNull
  public final LinearLayout packageOnePhotos;

  @NonNull
  public final TextView packageOnePrice;

  @NonNull
  public final TextView packageOneSummary;

  /**
   * Package three matches package one view for view.
   */
  @NonNull
  public final FrameLayout packageThree;

  /**
   * The includes containers are LinearLayouts in each of the four packages.
   */
  @NonNull
  public final LinearLayout packageThreeIncludes;

  @NonNull
  public final FrameLayout packageThreeIndicator;

  @NonNull
  public final TextView packageThreeIndicatorIcon;

  @NonNull
  public final TextView packageThreeName;

  @NonNull
  public final LinearLayout packageThreePhotoSection;

  @NonNull
  public final LinearLayout packageThreePhotos;

  @NonNull
  public final TextView packageThreePrice;

  @NonNull
  public final TextView packageThreeSummary;

  /**
   * Package two's container, like the other three, is a FrameLayout.
   */
  @NonNull
  public final FrameLayout packageTwo;

  /**
   * packageTwoFeatureTwo is the only feature view bound in this layout; packages one, three and
   * four have none.
   */
  @NonNull
  public final TextView packageTwoFeatureTwo;

  @NonNull
  public final LinearLayout packageTwoIncludes;

  @NonNull
  public final FrameLayout packageTwoIndicator;

  @NonNull
  public final TextView packageTwoIndicatorIcon;

  @NonNull
  public final TextView packageTwoName;

  @NonNull
  public final LinearLayout packageTwoPhotoSection;

  @NonNull
  public final LinearLayout packageTwoPhotos;

  @NonNull
  public final TextView packageTwoPrice;

  @NonNull
  public final TextView packageTwoSummary;

  /**
   * photosTitle and photosHelpText are separate TextViews found under their own ids.
   */
  @NonNull
  public final LinearLayout photosHeader;

  @NonNull
  public final TextView photosHelpText;

  @NonNull
  public final TextView photosTitle;

  /**
   * priceInput and vinInput are the two EditTexts here; priceRangeDisplay and averagePrice are
   * plain TextViews.
   */
  @NonNull
  public final EditText priceInput;

  /**
   * priceRangeDisplay sits between priceInput and vinInput in both field order and lookup order.
   */
  @NonNull
  public final TextView priceRangeDisplay;

  /**
   * Declared last, so it is also the last constructor argument and the last id bind checks.
   */
  @NonNull
  public final EditText vinInput;

  /**
   * There are forty-seven parameters, most of them TextView, LinearLayout or FrameLayout, so two
   * swapped arguments of one type would still compile. bind passes them in field declaration
   * order, which is alphabetical by field name.
   */
  private ComponentPaaPhotoElementsBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyButton, @NonNull TextView averagePrice, @NonNull FrameLayout packageFour,
      @NonNull LinearLayout packageFourIncludes, @NonNull FrameLayout packageFourIndicator,
      @NonNull TextView packageFourIndicatorIcon, @NonNull TextView packageFourName,
      @NonNull TextView packageFourNote, @NonNull LinearLayout packageFourPhotoSection,
      @NonNull LinearLayout packageFourPhotos, @NonNull TextView packageFourPrice,
      @NonNull TextView packageFourSummary, @NonNull FrameLayout packageOne,
      @NonNull LinearLayout packageOneIncludes, @NonNull FrameLayout packageOneIndicator,
      @NonNull TextView packageOneIndicatorIcon, @NonNull TextView packageOneName,
      @NonNull LinearLayout packageOnePhotoSection, @NonNull LinearLayout packageOnePhotos,
      @NonNull TextView packageOnePrice, @NonNull TextView packageOneSummary,
      @NonNull FrameLayout packageThree, @NonNull LinearLayout packageThreeIncludes,
      @NonNull FrameLayout packageThreeIndicator, @NonNull TextView packageThreeIndicatorIcon,
      @NonNull TextView packageThreeName, @NonNull LinearLayout packageThreePhotoSection,
      @NonNull LinearLayout packageThreePhotos, @NonNull TextView packageThreePrice,
      @NonNull TextView packageThreeSummary, @NonNull FrameLayout packageTwo,
      @NonNull TextView packageTwoFeatureTwo, @NonNull LinearLayout packageTwoIncludes,
      @NonNull FrameLayout packageTwoIndicator, @NonNull TextView packageTwoIndicatorIcon,
      @NonNull TextView packageTwoName, @NonNull LinearLayout packageTwoPhotoSection,
      @NonNull LinearLayout packageTwoPhotos, @NonNull TextView packageTwoPrice,
      @NonNull TextView packageTwoSummary, @NonNull LinearLayout photosHeader,
      @NonNull TextView photosHelpText, @NonNull TextView photosTitle, @NonNull EditText priceInput,
      @NonNull TextView priceRangeDisplay, @NonNull EditText vinInput) {
    // Each field is assigned once here and is final, so a caller can keep the binding without
    // finding the views again.
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.averagePrice = averagePrice;
    this.packageFour = packageFour;
    this.packageFourIncludes = packageFourIncludes;
    this.packageFourIndicator = packageFourIndicator;
    this.packageFourIndicatorIcon = packageFourIndicatorIcon;
    this.packageFourName = packageFourName;
    this.packageFourNote = packageFourNote;
    this.packageFourPhotoSection = packageFourPhotoSection;
    this.packageFourPhotos = packageFourPhotos;
    this.packageFourPrice = packageFourPrice;
    this.packageFourSummary = packageFourSummary;
    this.packageOne = packageOne;
    this.packageOneIncludes = packageOneIncludes;
    this.packageOneIndicator = packageOneIndicator;
    this.packageOneIndicatorIcon = packageOneIndicatorIcon;
    this.packageOneName = packageOneName;
    this.packageOnePhotoSection = packageOnePhotoSection;
    this.packageOnePhotos = packageOnePhotos;
    this.packageOnePrice = packageOnePrice;
    this.packageOneSummary = packageOneSummary;
    this.packageThree = packageThree;
    this.packageThreeIncludes = packageThreeIncludes;
    this.packageThreeIndicator = packageThreeIndicator;
    this.packageThreeIndicatorIcon = packageThreeIndicatorIcon;
    this.packageThreeName = packageThreeName;
    this.packageThreePhotoSection = packageThreePhotoSection;
    this.packageThreePhotos = packageThreePhotos;
    this.packageThreePrice = packageThreePrice;
    this.packageThreeSummary = packageThreeSummary;
    this.packageTwo = packageTwo;
    this.packageTwoFeatureTwo = packageTwoFeatureTwo;
    this.packageTwoIncludes = packageTwoIncludes;
    this.packageTwoIndicator = packageTwoIndicator;
    this.packageTwoIndicatorIcon = packageTwoIndicatorIcon;
    this.packageTwoName = packageTwoName;
    this.packageTwoPhotoSection = packageTwoPhotoSection;
    this.packageTwoPhotos = packageTwoPhotos;
    this.packageTwoPrice = packageTwoPrice;
    this.packageTwoSummary = packageTwoSummary;
    this.photosHeader = photosHeader;
    this.photosHelpText = photosHelpText;
    this.photosTitle = photosTitle;
    this.priceInput = priceInput;
    this.priceRangeDisplay = priceRangeDisplay;
    this.vinInput = vinInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaPhotoElementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container layout params and nothing attached; callers add getRoot()
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaPhotoElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root, which bind casts. parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.component_paa_photo_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaPhotoElementsBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it holds the id that failed. Lookups run in
    // alphabetical id order, so package_four is checked before package_one; with both missing, the
    // error names package_four.
    int id;
    missingId: {
      id = R.id.applyButton;
      // Null means no view under rootView has this id; a view of another class throws
      // ClassCastException at this typed assignment instead of taking the break.
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.averagePrice;
      TextView averagePrice = ViewBindings.findChildViewById(rootView, id);
      if (averagePrice == null) {
        break missingId;
      }

      // Package ids are snake_case: package_four_indicator_icon maps to packageFourIndicatorIcon,
      // and so on for each block.
      id = R.id.package_four;
      FrameLayout packageFour = ViewBindings.findChildViewById(rootView, id);
      if (packageFour == null) {
        break missingId;
      }

      // Within a block the order follows the id suffix: includes, indicator, indicator_icon, name,
      // then the rest.
      id = R.id.package_four_includes;
      LinearLayout packageFourIncludes = ViewBindings.findChildViewById(rootView, id);
      if (packageFourIncludes == null) {
        break missingId;
      }

      id = R.id.package_four_indicator;
      FrameLayout packageFourIndicator = ViewBindings.findChildViewById(rootView, id);
      if (packageFourIndicator == null) {
        break missingId;
      }

      id = R.id.package_four_indicator_icon;
      TextView packageFourIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageFourIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.package_four_name;
      TextView packageFourName = ViewBindings.findChildViewById(rootView, id);
      if (packageFourName == null) {
        break missingId;
      }

      // The note lookup exists only in the package four sequence.
      id = R.id.package_four_note;
      TextView packageFourNote = ViewBindings.findChildViewById(rootView, id);
      if (packageFourNote == null) {
        break missingId;
      }

      id = R.id.package_four_photo_section;
      LinearLayout packageFourPhotoSection = ViewBindings.findChildViewById(rootView, id);
      if (packageFourPhotoSection == null) {
        break missingId;
      }

      // package_four_photo_section is checked before package_four_photos because an underscore
      // sorts before the letter s.
      id = R.id.package_four_photos;
      LinearLayout packageFourPhotos = ViewBindings.findChildViewById(rootView, id);
      if (packageFourPhotos == null) {
        break missingId;
      }

      id = R.id.package_four_price;
      TextView packageFourPrice = ViewBindings.findChildViewById(rootView, id);
      if (packageFourPrice == null) {
        break missingId;
      }

      id = R.id.package_four_summary;
      TextView packageFourSummary = ViewBindings.findChildViewById(rootView, id);
      if (packageFourSummary == null) {
        break missingId;
      }

      // Package one starts after all of package four, so its views are reported missing only if
      // package four is complete.
      id = R.id.package_one;
      FrameLayout packageOne = ViewBindings.findChildViewById(rootView, id);
      if (packageOne == null) {
        break missingId;
      }

      id = R.id.package_one_includes;
      LinearLayout packageOneIncludes = ViewBindings.findChildViewById(rootView, id);
      if (packageOneIncludes == null) {
        break missingId;
      }

      // package_one_indicator, a prefix of package_one_indicator_icon, is checked first.
      id = R.id.package_one_indicator;
      FrameLayout packageOneIndicator = ViewBindings.findChildViewById(rootView, id);
      if (packageOneIndicator == null) {
        break missingId;
      }

      id = R.id.package_one_indicator_icon;
      TextView packageOneIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageOneIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.package_one_name;
      TextView packageOneName = ViewBindings.findChildViewById(rootView, id);
      if (packageOneName == null) {
        break missingId;
      }

      id = R.id.package_one_photo_section;
      LinearLayout packageOnePhotoSection = ViewBindings.findChildViewById(rootView, id);
      if (packageOnePhotoSection == null) {
        break missingId;
      }

      id = R.id.package_one_photos;
      LinearLayout packageOnePhotos = ViewBindings.findChildViewById(rootView, id);
      if (packageOnePhotos == null) {
        break missingId;
      }

      id = R.id.package_one_price;
      TextView packageOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (packageOnePrice == null) {
        break missingId;
      }

      id = R.id.package_one_summary;
      TextView packageOneSummary = ViewBindings.findChildViewById(rootView, id);
      if (packageOneSummary == null) {
        break missingId;
      }

      // Package three comes before package two because the ids sort three before two.
      id = R.id.package_three;
      FrameLayout packageThree = ViewBindings.findChildViewById(rootView, id);
      if (packageThree == null) {
        break missingId;
      }

      id = R.id.package_three_includes;
      LinearLayout packageThreeIncludes = ViewBindings.findChildViewById(rootView, id);
      if (packageThreeIncludes == null) {
        break missingId;
      }

      id = R.id.package_three_indicator;
      FrameLayout packageThreeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (packageThreeIndicator == null) {
        break missingId;
      }

      id = R.id.package_three_indicator_icon;
      TextView packageThreeIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageThreeIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.package_three_name;
      TextView packageThreeName = ViewBindings.findChildViewById(rootView, id);
      if (packageThreeName == null) {
        break missingId;
      }

      id = R.id.package_three_photo_section;
      LinearLayout packageThreePhotoSection = ViewBindings.findChildViewById(rootView, id);
      if (packageThreePhotoSection == null) {
        break missingId;
      }

      id = R.id.package_three_photos;
      LinearLayout packageThreePhotos = ViewBindings.findChildViewById(rootView, id);
      if (packageThreePhotos == null) {
        break missingId;
      }

      id = R.id.package_three_price;
      TextView packageThreePrice = ViewBindings.findChildViewById(rootView, id);
      if (packageThreePrice == null) {
        break missingId;
      }

      id = R.id.package_three_summary;
      TextView packageThreeSummary = ViewBindings.findChildViewById(rootView, id);
      if (packageThreeSummary == null) {
        break missingId;
      }

      // Package two is the last package block; a missing packageTwo container is reported only
      // when packages four, one and three are all complete.
      id = R.id.package_two;
      FrameLayout packageTwo = ViewBindings.findChildViewById(rootView, id);
      if (packageTwo == null) {
        break missingId;
      }

      // package_two_feature_two sorts before package_two_includes, so it is checked right after
      // the package two container.
      id = R.id.package_two_feature_two;
      TextView packageTwoFeatureTwo = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoFeatureTwo == null) {
        break missingId;
      }

      id = R.id.package_two_includes;
      LinearLayout packageTwoIncludes = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoIncludes == null) {
        break missingId;
      }

      id = R.id.package_two_indicator;
      FrameLayout packageTwoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoIndicator == null) {
        break missingId;
      }

      id = R.id.package_two_indicator_icon;
      TextView packageTwoIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.package_two_name;
      TextView packageTwoName = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoName == null) {
        break missingId;
      }

      id = R.id.package_two_photo_section;
      LinearLayout packageTwoPhotoSection = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoPhotoSection == null) {
        break missingId;
      }

      id = R.id.package_two_photos;
      LinearLayout packageTwoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoPhotos == null) {
        break missingId;
      }

      id = R.id.package_two_price;
      TextView packageTwoPrice = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoPrice == null) {
        break missingId;
      }

      // package_two_summary is the last package id; photosHeader follows.
      id = R.id.package_two_summary;
      TextView packageTwoSummary = ViewBindings.findChildViewById(rootView, id);
      if (packageTwoSummary == null) {
        break missingId;
      }

      // The photo header views follow the four packages, then priceInput, priceRangeDisplay and
      // vinInput end the sequence.
      id = R.id.photosHeader;
      LinearLayout photosHeader = ViewBindings.findChildViewById(rootView, id);
      if (photosHeader == null) {
        break missingId;
      }

      id = R.id.photosHelpText;
      TextView photosHelpText = ViewBindings.findChildViewById(rootView, id);
      if (photosHelpText == null) {
        break missingId;
      }

      id = R.id.photosTitle;
      TextView photosTitle = ViewBindings.findChildViewById(rootView, id);
      if (photosTitle == null) {
        break missingId;
      }

      // priceInput is looked up between photosTitle and priceRangeDisplay, so a missing priceInput
      // hides any later gap at priceRangeDisplay or vinInput.
      id = R.id.priceInput;
      EditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.priceRangeDisplay;
      TextView priceRangeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeDisplay == null) {
        break missingId;
      }

      // Last lookup; passing it means all forty-six looked-up views are non-null.
      id = R.id.vinInput;
      EditText vinInput = ViewBindings.findChildViewById(rootView, id);
      if (vinInput == null) {
        break missingId;
      }

      // Arguments follow the field order; the root cast throws ClassCastException unless rootView
      // is a LinearLayout.
      return new ComponentPaaPhotoElementsBinding((LinearLayout) rootView, applyButton,
          averagePrice, packageFour, packageFourIncludes, packageFourIndicator,
          packageFourIndicatorIcon, packageFourName, packageFourNote, packageFourPhotoSection,
          packageFourPhotos, packageFourPrice, packageFourSummary, packageOne, packageOneIncludes,
          packageOneIndicator, packageOneIndicatorIcon, packageOneName, packageOnePhotoSection,
          packageOnePhotos, packageOnePrice, packageOneSummary, packageThree, packageThreeIncludes,
          packageThreeIndicator, packageThreeIndicatorIcon, packageThreeName,
          packageThreePhotoSection, packageThreePhotos, packageThreePrice, packageThreeSummary,
          packageTwo, packageTwoFeatureTwo, packageTwoIncludes, packageTwoIndicator,
          packageTwoIndicatorIcon, packageTwoName, packageTwoPhotoSection, packageTwoPhotos,
          packageTwoPrice, packageTwoSummary, photosHeader, photosHelpText, photosTitle, priceInput,
          priceRangeDisplay, vinInput);
    }
    // getResourceName yields package:id/entry, so a missing VIN field gives a message ending in
    // id/vinInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
