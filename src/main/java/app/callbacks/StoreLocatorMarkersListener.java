/*
 * Draws the store list on the StoreLocator map once the list reply arrives. It reads the "content"
 * array and, only when the map exists, clears it and adds a titled marker for each store that has
 * both coordinates, moving the camera to store 0 at zoom 5. Coordinates are read as strings and
 * parsed here, so a store with a missing coordinate is skipped instead of ending the loop.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dratevan.paintvisualizer.Activity.StoreLocator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocatorMarkersListener
        implements Response.Listener {
    public final StoreLocator.StoreListTask task;

    public StoreLocatorMarkersListener(StoreLocator.StoreListTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.e("response", String.valueOf(jsonObject));
        try {
            // Read before the map check, so a reply lacking "content" throws JSONException and the
            // map stays as it was.
            JSONArray stores = jsonObject.getJSONArray("content");
            if (this.task.storeLocator.googleMap != null) {
                GoogleMap googleMap = this.task.storeLocator.googleMap;
                // clear wipes earlier markers, so each reply shows only its own stores.
                googleMap.clear();
                int i = 0;
                while (i < stores.length()) {
                    JSONObject store = stores.getJSONObject(i);
                    store.getInt("id");
                    // On Android, getString turns a JSON null into the text "null", which the
                    // checks below test case-insensitively.
                    String latitude = store.getString("latitude");
                    String longitude = store.getString("longtitude");
                    String name = store.getString("name");
                    if (!latitude.equalsIgnoreCase("null")) {
                        boolean noLongitude = longitude.equalsIgnoreCase("null");
                        if (!noLongitude) {
                            // For example, latitude "12.5" and longitude "77.5" give a marker at
                            // (12.5, 77.5), while "null" in either field skips that store.
                            LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            GoogleMap markerMap = this.task.storeLocator.googleMap;
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(position);
                            markerOptions.title(name);
                            markerMap.addMarker(markerOptions);
                            // move the camera to the first store
                            if (i == 0) {
                                // Index 0 must itself have both coordinates. If the first store is
                                // skipped, the camera does not move.
                                GoogleMap cameraMap = this.task.storeLocator.googleMap;
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 5.0F);
                                cameraMap.moveCamera(cameraUpdate);
                            }
                        }
                    }
                    i++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
