/*
 * Holds typed references to nineteen views of component_paa_photo_and_video: the photo grid and
 * its counter, the add-photo and add-video controls, and the video URL, thumbnail and delete
 * views. inflate builds the tree and passes its root to bind. bind looks up every id in a fixed
 * order and constructs the binding only after all nineteen are found, so no field of a returned
 * binding is null. The first id that cannot be found ends bind with a NullPointerException
 * carrying its resource name.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_paa_photo_and_video. The same layout is also inflated without the binding and read by id (PaaPhotosActivity).
 */
public final class ComponentPaaPhotoAndVideoBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout; the cast in bind throws ClassCastException for any
   * other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addPhotoButton;

  /**
   * A LinearLayout, not a ProgressBar; the ProgressBar in this binding is loader.
   */
  @NonNull
  public final LinearLayout addPhotoButtonLoader;

  @NonNull
  public final LinearLayout addPhotoButtonText;

  @NonNull
  public final FrameLayout addVideoButton;

  @NonNull
  public final FrameLayout addVideoButtonWrapper;

  /**
   * cancelVideoUrl, deleteVideoIcon and submitVideoUrl are all typed as TextView, so only TextView
   * methods are available on them without a further cast.
   */
  @NonNull
  public final TextView cancelVideoUrl;

  @NonNull
  public final TextView deleteVideoIcon;

  @NonNull
  public final ProgressBar loader;

  /**
   * The one androidx widget among these fields; its id is paa_photo_gridview, the only snake-case
   * id in this layout.
   */
  @NonNull
  public final RecyclerView paaPhotoGridview;

  @NonNull
  public final TextView photoCounter;

  @NonNull
  public final LinearLayout photoGridSection;

  @NonNull
  public final TextView submitVideoUrl;

  @NonNull
  public final LinearLayout videoAndPhotoControls;

  @NonNull
  public final TextView videoCounter;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final FrameLayout videoSection;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * The only EditText here; videoUrlSection, cancelVideoUrl and submitVideoUrl are separate views
   * found by their own ids.
   */
  @NonNull
  public final EditText videoUrl;

  @NonNull
  public final LinearLayout videoUrlSection;

  /**
   * Several parameters share a type, so a swapped pair of LinearLayout or TextView arguments would
   * still compile; bind passes them in declaration order.
   */
  private ComponentPaaPhotoAndVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addPhotoButton, @NonNull LinearLayout addPhotoButtonLoader,
      @NonNull LinearLayout addPhotoButtonText, @NonNull FrameLayout addVideoButton,
      @NonNull FrameLayout addVideoButtonWrapper, @NonNull TextView cancelVideoUrl,
      @NonNull TextView deleteVideoIcon, @NonNull ProgressBar loader,
      @NonNull RecyclerView paaPhotoGridview, @NonNull TextView photoCounter,
      @NonNull LinearLayout photoGridSection, @NonNull TextView submitVideoUrl,
      @NonNull LinearLayout videoAndPhotoControls, @NonNull TextView videoCounter,
      @NonNull ImageView videoIcon, @NonNull FrameLayout videoSection,
      @NonNull ImageView videoThumbnail, @NonNull EditText videoUrl,
      @NonNull LinearLayout videoUrlSection) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addPhotoButtonLoader = addPhotoButtonLoader;
    this.addPhotoButtonText = addPhotoButtonText;
    this.addVideoButton = addVideoButton;
    this.addVideoButtonWrapper = addVideoButtonWrapper;
    this.cancelVideoUrl = cancelVideoUrl;
    this.deleteVideoIcon = deleteVideoIcon;
    this.loader = loader;
    this.paaPhotoGridview = paaPhotoGridview;
    this.photoCounter = photoCounter;
    this.photoGridSection = photoGridSection;
    this.submitVideoUrl = submitVideoUrl;
    this.videoAndPhotoControls = videoAndPhotoControls;
    this.videoCounter = videoCounter;
    this.videoIcon = videoIcon;
    this.videoSection = videoSection;
    this.videoThumbnail = videoThumbnail;
    this.videoUrl = videoUrl;
    this.videoUrlSection = videoUrlSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaPhotoAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaPhotoAndVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the return value; when attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.component_paa_photo_and_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaPhotoAndVideoBinding bind(@NonNull View rootView) {
    // id is overwritten before each search, so a break leaves it holding the failing id. With both
    // loader and videoUrl missing, loader is checked first and is the one reported.
    int id;
    missingId: {
      // Null means no view under rootView carries this id; a view of another class throws
      // ClassCastException at the typed assignment instead.
      id = R.id.addPhotoButton;
      FrameLayout addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.addPhotoButtonLoader;
      LinearLayout addPhotoButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButtonLoader == null) {
        break missingId;
      }

      id = R.id.addPhotoButtonText;
      LinearLayout addPhotoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButtonText == null) {
        break missingId;
      }

      id = R.id.addVideoButton;
      FrameLayout addVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (addVideoButton == null) {
        break missingId;
      }

      id = R.id.addVideoButtonWrapper;
      FrameLayout addVideoButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (addVideoButtonWrapper == null) {
        break missingId;
      }

      id = R.id.cancelVideoUrl;
      TextView cancelVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (cancelVideoUrl == null) {
        break missingId;
      }

      id = R.id.deleteVideoIcon;
      TextView deleteVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The id is paa_photo_gridview while the field is paaPhotoGridview, so search the layout by
      // the id form.
      id = R.id.paa_photo_gridview;
      RecyclerView paaPhotoGridview = ViewBindings.findChildViewById(rootView, id);
      if (paaPhotoGridview == null) {
        break missingId;
      }

      id = R.id.photoCounter;
      TextView photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
        break missingId;
      }

      id = R.id.photoGridSection;
      LinearLayout photoGridSection = ViewBindings.findChildViewById(rootView, id);
      if (photoGridSection == null) {
        break missingId;
      }

      id = R.id.submitVideoUrl;
      TextView submitVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (submitVideoUrl == null) {
        break missingId;
      }

      id = R.id.videoAndPhotoControls;
      LinearLayout videoAndPhotoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoAndPhotoControls == null) {
        break missingId;
      }

      id = R.id.videoCounter;
      TextView videoCounter = ViewBindings.findChildViewById(rootView, id);
      if (videoCounter == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoSection;
      FrameLayout videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoUrl;
      EditText videoUrl = ViewBindings.findChildViewById(rootView, id);
      if (videoUrl == null) {
        break missingId;
      }

      // Last check; once this passes, every field argument is non-null.
      id = R.id.videoUrlSection;
      LinearLayout videoUrlSection = ViewBindings.findChildViewById(rootView, id);
      if (videoUrlSection == null) {
        break missingId;
      }

      // The cast makes rootView the LinearLayout returned by getRoot.
      return new ComponentPaaPhotoAndVideoBinding((LinearLayout) rootView, addPhotoButton,
          addPhotoButtonLoader, addPhotoButtonText, addVideoButton, addVideoButtonWrapper,
          cancelVideoUrl, deleteVideoIcon, loader, paaPhotoGridview, photoCounter, photoGridSection,
          submitVideoUrl, videoAndPhotoControls, videoCounter, videoIcon, videoSection,
          videoThumbnail, videoUrl, videoUrlSection);
    }
    // getResourceName gives package:id/entry, so a missing grid reports a name ending in
    // id/paa_photo_gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
