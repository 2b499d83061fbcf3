package app.callbacks;

import android.os.RemoteException;
import android.util.Log;

import com.android.volley.Response;
import com.google.android.gms.maps.model.LatLng;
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
                d.d.a.c.i.b_2 googleMap = this.storeLocator.storeLocator.googleMap;
                try {
                    // the map delegate calls may throw RemoteException
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Clearing first replaces the markers of any earlier list or search.
                    googleMap.a.clear();
                } catch (RemoteException localRemoteException) {
                    throw new d.d.a.c.i.g.d_2(localRemoteException);
                }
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
                    d.d.a.c.i.b_2 markerMap = this.storeLocator.storeLocator.googleMap;
                    d.d.a.c.i.g.c_2 markerOptions = new d.d.a.c.i.g.c_2();
                    markerOptions.k = position;
                    markerOptions.l = name;
                    markerMap.a(markerOptions);
                    // move the camera to the second store
                    if (i == 1) {
                        // With a single result, the camera does not move.
                        d.d.a.c.i.b_2 cameraMap = this.storeLocator.storeLocator.googleMap;
                        d.d.a.c.i.a_2 cameraUpdate = d.d.a.c.e.r.e_2.a(position, 5.0F);
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            cameraMap.a.a(cameraUpdate.a);
                        } catch (RemoteException localRemoteException) {
                            throw new d.d.a.c.i.g.d_2(localRemoteException);
                        }
                    }
                    i += 1;
                }
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
