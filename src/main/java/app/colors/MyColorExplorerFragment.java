/*
 * Shows a grid of the user's saved colors, or a login prompt for guests, chosen once when the view
 * is created. The access token and userType come from the app's private shared preferences. For a
 * signed-in user it sends one authenticated GET to the my-colors endpoint, turns each entry into a
 * ColorItem and binds the list to a ColorListAdapter. The request is asynchronous, so onCreateView
 * returns with an empty grid that fills in when the reply arrives.
 */
package app.colors;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.SignUpActivity;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.model.ColorItem;
import app.pager.ColorListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.requests.RequestQueueFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the signed-in user's saved colors. Guests see a tappable login prompt instead.
 */
public class MyColorExplorerFragment extends Fragment {
    public GridView gridView;
    public TextView loginPrompt;
    /**
     * Taken from the container, so onCreateView needs a non-null container. The click handler and
     * the request queue use it after onCreateView returns.
     */
    public Context context;
    /**
     * Null when no token is stored. getHeaders reads this field at the moment the request is sent.
     */
    public String accessToken;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_color_explorer, container, false);
         context = container.getContext();

        gridView = view.findViewById(R.id.grid_view);
        loginPrompt=view.findViewById(R.id.txtPleaseLogin);

        // The preferences file is named by ApiEndpoints.appName, and getActivity is non-null while
        // onCreateView runs.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);
        accessToken = sharedPreferences.getString("accessToken", null);



        // A missing userType counts as a guest, so the prompt shows until a type is stored.
        String userType=sharedPreferences.getString("userType","guestuser");
        // Any other stored userType, whatever its value, counts as signed in.
        if(userType.equals("guestuser")){
            loginPrompt.setVisibility(View.VISIBLE);
            loginPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent targets SignUpActivity. The color list is not reloaded from this
                    // handler.
                    Intent intent=new Intent(context, SignUpActivity.class);
                    // This is the fragment's own startActivity, so the fragment must still be
                    // attached when the prompt is tapped.
                    startActivity(intent);
                }
            });
            // GONE rather than INVISIBLE, so the grid takes no space while the prompt shows.
            gridView.setVisibility(View.GONE);
        }
        else{
            loginPrompt.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

            // The grid gets an adapter only when the whole response parses. On error it is just
            // logged, and the grid stays empty.
            JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.GET, ApiEndpoints.myColorsUrl, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // This cast sits outside the try, so a response that is not a JSONArray throws
                    // ClassCastException.
                    JSONArray jsonArray = (JSONArray) response;
                    // The raw response is logged at error level before parsing.
                    Log.e("response: ", String.valueOf(response));
                    JSONObject colorJson;
                    try {
                        final ArrayList<ColorItem> colors=new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws if an entry is not an object, which aborts the
                            // list just as a missing key does.
                            colorJson = jsonArray.getJSONObject(i);
                                // Each entry needs Code, ColourName, r, g and b. One missing key
                                // aborts the whole list.
                                String code = colorJson.getString("Code");
                                String colourName = colorJson.getString("ColourName");
                                // getInt accepts numeric strings and truncates doubles, so "128"
                                // and 128.9 both give 128. Values are not limited to 0 to 255
                                // here.
                                int r = colorJson.getInt("r");
                                int g = colorJson.getInt("g");
                                int b = colorJson.getInt("b");
                                ColorItem color = new ColorItem();
                                color.code = code;
                                color.name = colourName;
                                color.red = r;
                                color.green = g;
                                color.blue = b;
                                colors.add(color);
                        }
                        ColorListAdapter colorListAdapter=new ColorListAdapter(getActivity(),colors);
                        // An empty array still sets an adapter, which gives an empty grid.
                        gridView.setAdapter(colorListAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An error leaves the grid visible but empty, and no message reaches the user.
                    Log.e("error", String.valueOf(error));
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Volley's default getHeaders returns an empty map, so this override adds
                    // Authorization as the only custom header.
                    HashMap<String, String> headers = new HashMap<>();
                    // Uses the token read in onCreateView. If none was stored, the header reads
                    // "Bearer null".
                    headers.put("Authorization", "Bearer " + accessToken);
                    return headers;
                }
            };
            // Volley delivers both callbacks on the main thread, so they can touch gridView
            // directly.
            RequestQueueFactory.create(context).add(jsonRequest);
        }
        return view;
    }
}
