package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A still map of a place, drawn into the given container: a lite-mode MapView (a static image of
 * the map, no gestures) centred on the position with a marker on it. Taps go to the container.
 */
public class GoogleMapPreview {

    private static final float ZOOM = 14f;

    private final MapView mapView;

    public GoogleMapPreview(Context context, ViewGroup container, LatLng position) {
        GoogleMapOptions options = new GoogleMapOptions()
                .liteMode(true)
                .mapToolbarEnabled(false)
                .camera(new com.google.android.gms.maps.model.CameraPosition(position, ZOOM, 0f, 0f));
        mapView = new MapView(context, options);
        mapView.setClickable(false);
        mapView.onCreate(null);
        mapView.getMapAsync(map -> {
            map.getUiSettings().setMapToolbarEnabled(false);
            map.addMarker(new MarkerOptions().position(position));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
            map.setOnMapClickListener(latLng -> container.performClick());
        });
        container.removeAllViews();
        container.addView(mapView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MapView getMapView() {
        return mapView;
    }
}
