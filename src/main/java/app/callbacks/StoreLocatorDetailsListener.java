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

/**
 * Puts the stores of a store-search response on the map. It hides the search layout once at least
 * one store is found.
 */
public class StoreLocatorDetailsListener
        implements Response.Listener {
    public final StoreLocator.StoreSearchTask storeLocator;

    public StoreLocatorDetailsListener(StoreLocator.StoreSearchTask storeLocator) {
        this.storeLocator = storeLocator;
    }

    @Override
    public void onResponse(Object paramObject) {
        JSONObject localJSONObject = (JSONObject) paramObject;
        Log.e("response", String.valueOf(localJSONObject));
        try {
            JSONArray stores = localJSONObject.getJSONArray("content");
            // Without a ready map, the whole response is dropped.
            if (this.storeLocator.storeLocator.googleMap != null) {
                GoogleMap googleMap = this.storeLocator.storeLocator.googleMap;
                // Clearing first replaces the markers of any earlier list or search.
                googleMap.clear();
                int i = 0;
                while (i < stores.length()) {
                    JSONObject store = stores.getJSONObject(i);
                    store.getInt("id");
                    // getDouble throws for a JSON null or non-numeric coordinate. That
                    // JSONException ends the loop, and later stores get no marker.
                    Double latitude = store.getDouble("latitude");
                    Double longitude = store.getDouble("longtitude");
                    String name = store.getString("name");
                    // 4 is View.INVISIBLE, so the layout keeps its space. It is hidden only when
                    // the array holds at least one store.
                    this.storeLocator.storeLocator.searchLayout.setVisibility(4);
                    LatLng position = new LatLng(latitude, longitude);
                    GoogleMap markerMap = this.storeLocator.storeLocator.googleMap;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(position);
                    markerOptions.title(name);
                    markerMap.addMarker(markerOptions);
                    // move the camera to the first store
                    if (i == 0) {
                        GoogleMap cameraMap = this.storeLocator.storeLocator.googleMap;
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 5.0F);
                        cameraMap.moveCamera(cameraUpdate);
                    }
                    i += 1;
                }
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
