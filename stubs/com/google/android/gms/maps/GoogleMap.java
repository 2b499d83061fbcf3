// Stand-in for Google Maps' GoogleMap: no tiles are drawn; it keeps the markers added and where the
// camera was moved, in public fields a test can read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
    }

    /**
     * Returns nothing, unlike Google Maps, which returns the new Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }
}
