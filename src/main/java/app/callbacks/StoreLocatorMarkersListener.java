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
 * Puts one marker per store from the "content" array of a store-list response onto the
 * StoreLocator's map.
 */
public class StoreLocatorMarkersListener
        implements Response.Listener {
    public final StoreLocator.StoreListTask storeLocator;

    public StoreLocatorMarkersListener(StoreLocator.StoreListTask storeLocator) {
        this.storeLocator = storeLocator;
    }

    @Override
    public void onResponse(Object paramObject) {
        JSONObject localJSONObject = (JSONObject) paramObject;
        Log.e("response", String.valueOf(localJSONObject));
        try {
            JSONArray stores = localJSONObject.getJSONArray("content");
            // If the map isn't ready yet, the response is dropped, and nothing here keeps the
            // stores for later.
            if (this.storeLocator.storeLocator.googleMap != null) {
                d.d.a.c.i.b_2 googleMap = this.storeLocator.storeLocator.googleMap;
                try {
                    // the map delegate calls may throw RemoteException
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Clearing first stops markers from an earlier response piling up with the new
                    // ones.
                    googleMap.a.clear();
                } catch (RemoteException localRemoteException) {
                    throw new d.d.a.c.i.g.d_2(localRemoteException);
                }
                int i = 0;
                while (i < stores.length()) {
                    JSONObject localJSONObject2 = stores.getJSONObject(i);
                    localJSONObject2.getInt("id");
                    String latitude = localJSONObject2.getString("latitude");
                    String longitude = localJSONObject2.getString("longtitude");
                    String name = localJSONObject2.getString("name");
                    // getString returns "null" for a JSON null. This check therefore skips
                    // coordinates that are JSON null as well as the literal text, and such stores
                    // get no marker.
                    if (!latitude.equalsIgnoreCase("null")) {
                        boolean bool = longitude.equalsIgnoreCase("null");
                        if (!bool) {
                            // A coordinate that isn't a number makes parseDouble throw
                            // NumberFormatException, which propagates past the JSONException catch
                            // below.
                            LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            d.d.a.c.i.b_2 markerMap = this.storeLocator.storeLocator.googleMap;
                            d.d.a.c.i.g.c_2 markerOptions = new d.d.a.c.i.g.c_2();
                            markerOptions.k = position;
                            markerOptions.l = name;
                            markerMap.a(markerOptions);
                            // move the camera to the second store
                            if (i == 1) {
                                // Index 1 must itself have both coordinates. With fewer than two
                                // stores, or a skipped second one, the camera does not move.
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
                        }
                    }
                    i++;
                }
            }
        } catch (JSONException localJSONException) {
            // A missing key stops the loop at that store, and markers already added stay on the
            // map.
            localJSONException.printStackTrace();
        }
    }
}
