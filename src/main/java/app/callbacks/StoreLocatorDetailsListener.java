/*
 * Plots store search results on the StoreLocator map. It reads the reply's "content" array and,
 * only if the map exists, clears the map and adds one titled marker per store, centring the camera
 * on the first store at zoom 5. Every store must have numeric latitude and longtitude values.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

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

public class StoreLocatorDetailsListener
        implements Response.Listener {
    public final StoreLocator.StoreSearchTask task;

    public StoreLocatorDetailsListener(StoreLocator.StoreSearchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.e("response", String.valueOf(jsonObject));
        try {
            // Read before the map check, so a reply without "content" throws JSONException and
            // leaves the map untouched.
            JSONArray stores = jsonObject.getJSONArray("content");
            // If the map is not ready, the results are dropped; nothing keeps them for later.
            if (this.task.storeLocator.googleMap != null) {
                GoogleMap googleMap = this.task.storeLocator.googleMap;
                // clear removes all earlier markers, so a new search replaces the previous results
                // rather than adding to them.
                googleMap.clear();
                int i = 0;
                while (i < stores.length()) {
                    JSONObject store = stores.getJSONObject(i);
                    store.getInt("id");
                    // getDouble throws for a JSON null or non-numeric text, and the catch then
                    // ends the loop. Markers already added stay: if store 3 has a null latitude,
                    // stores 0 to 2 remain on the map.
                    Double latitude = store.getDouble("latitude");
                    Double longitude = store.getDouble("longtitude");
                    String name = store.getString("name");
                    // INVISIBLE, so the layout keeps its space. It is hidden only when
                    // the array holds at least one store.
                    this.task.storeLocator.searchLayout.setVisibility(View.INVISIBLE);
                    LatLng position = new LatLng(latitude, longitude);
                    GoogleMap markerMap = this.task.storeLocator.googleMap;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(position);
                    markerOptions.title(name);
                    markerMap.addMarker(markerOptions);
                    // move the camera to the first store
                    if (i == 0) {
                        GoogleMap cameraMap = this.task.storeLocator.googleMap;
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 5.0F);
                        cameraMap.moveCamera(cameraUpdate);
                    }
                    i += 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
