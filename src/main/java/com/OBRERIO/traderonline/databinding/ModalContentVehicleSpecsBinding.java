/*
 * Holds typed references to the root LinearLayout of modal_content_vehicle_specs and to its specs
 * RecyclerView and two text views. inflate builds the view tree and passes it to bind. bind
 * resolves the three children by id in order and throws, naming the first one it cannot find.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds modal_content_vehicle_specs.
 */
public final class ModalContentVehicleSpecsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so any other root class
   * raises a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held. No adapter or layout manager is set here, and a RecyclerView
   * shows no items until both are attached.
   */
  @NonNull
  public final RecyclerView modalSpecsGrid;

  @NonNull
  public final TextView vehicleStockNumber;

  @NonNull
  public final TextView vehicleVin;

  private ModalContentVehicleSpecsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView modalSpecsGrid, @NonNull TextView vehicleStockNumber,
      @NonNull TextView vehicleVin) {
    this.rootView = rootView;
    this.modalSpecsGrid = modalSpecsGrid;
    this.vehicleStockNumber = vehicleStockNumber;
    this.vehicleVin = vehicleVin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentVehicleSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentVehicleSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root's layout_ attributes be
    // resolved against that parent. The null parent from the one-argument overload skips that
    // step.
    View root = inflater.inflate(R.layout.modal_content_vehicle_specs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentVehicleSpecsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null. If both vehicleStockNumber and
    // vehicleVin are absent, only vehicleStockNumber is reported.
    missingId: {
      id = R.id.modalSpecsGrid;
      RecyclerView modalSpecsGrid = ViewBindings.findChildViewById(rootView, id);
      if (modalSpecsGrid == null) {
        break missingId;
      }

      id = R.id.vehicleStockNumber;
      TextView vehicleStockNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStockNumber == null) {
        break missingId;
      }

      id = R.id.vehicleVin;
      TextView vehicleVin = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVin == null) {
        break missingId;
      }

      return new ModalContentVehicleSpecsBinding((LinearLayout) rootView, modalSpecsGrid,
          vehicleStockNumber, vehicleVin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
