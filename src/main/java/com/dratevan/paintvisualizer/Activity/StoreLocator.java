/*
 * Displays a map of stores, a hidden search panel and a bottom navigation bar. Once the map is
 * ready, StoreListTask queues a Volley GET for every store. The search button instead runs
 * StoreSearchTask, which queues a GET built from the state, city and store fields. Each task hands
 * itself to its request, response listener and error listener, which handle the reply, while the
 * task's own progress dialog only lasts until the request is queued. The map reference, the three
 * search fields and activity are shared by the listeners and both tasks.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;
import app.callbacks.StoreDetailsErrorListener;
import app.callbacks.StoreDetailsObjectRequest;
import app.callbacks.StoreLocatorDetailsListener;
import app.callbacks.StoreLocatorErrorListener;
import app.callbacks.StoreLocatorMarkersListener;
import app.callbacks.StoreLocatorObjectRequest;
import network.requests.RequestQueueFactory;

public class StoreLocator extends FragmentActivity implements OnMapReadyCallback {

    public LinearLayout searchLayout;
    public EditText stateEdit, cityEdit, storeEdit;
    public ImageView homeImage, productImage, storeLocatorImage, moreImage;
    /**
     * Holds this activity so click listeners and onMapReady can pass it to the tasks as the
     * Context for their progress dialogs.
     */
    public Activity activity;
    /**
     * Assigned in onMapReady and null until the map callback fires.
     */
    public GoogleMap googleMap;
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_locator);

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // Request the map; the callback is queued until the map delegate has been created
        mapFragment.getMapAsync(this);

        activity = this;

        ImageView backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        ImageView backSearchButton = (ImageView) findViewById(R.id.backSearch);
        backSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search arrow in the header reveals the search panel rather than leaving the
                // screen; tapping the overlay view hides it again.
                searchLayout.setVisibility(View.VISIBLE);

            }
        });

        searchLayout = (LinearLayout) findViewById(R.id.linearLayoutSearch);
        // The panel starts hidden, and INVISIBLE keeps its layout space, unlike GONE.
        searchLayout.setVisibility(View.INVISIBLE);

        stateEdit = (EditText) findViewById(R.id.edtState);
        cityEdit = (EditText) findViewById(R.id.edtCity);
        storeEdit = (EditText) findViewById(R.id.edtStore);

        productImage = (ImageView) findViewById(R.id.productImg);
        homeImage = (ImageView) findViewById(R.id.homeImg);
        moreImage = (ImageView) findViewById(R.id.moreImg);
        storeLocatorImage = (ImageView) findViewById(R.id.projectImg);
        view = findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchLayout.setVisibility(View.INVISIBLE);
            }
        });

        Button searchButton = (Button) findViewById(R.id.btnSearchText);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The warning appears only when all three fields are blank after trimming. Filling
                // any single field, for example only the state, starts a search with empty city
                // and store parameters.
                if (stateEdit.getText().toString().trim().length() == 0
                        && cityEdit.getText().toString().trim().length() == 0
                        && storeEdit.getText().toString().trim().length() == 0) {

                    Toast.makeText(getApplicationContext(), "Enter State, City and Store location", Toast.LENGTH_SHORT).show();
                } else {
                    new StoreSearchTask(activity).execute();
                }

            }
        });

        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tab click highlights its own icon, whitens the other three, then starts
                // that tab's activity without finishing this one, so this screen stays on the back
                // stack.
                homeImage.setImageResource(R.drawable.home_blue);
                productImage.setImageResource(R.drawable.product_wh);
                storeLocatorImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);

                Intent intent = new Intent(StoreLocator.this, MainActivity.class);
                startActivity(intent);
            }
        });

        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_blue);
                storeLocatorImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);

                Intent intent = new Intent(StoreLocator.this, OurProductActivity.class);
                startActivity(intent);
            }
        });

        storeLocatorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                storeLocatorImage.setImageResource(R.drawable.store_locator_fill);
                moreImage.setImageResource(R.drawable.more_wh);

                // Starts another StoreLocator on top of this one, which loads the map and the
                // store list again.
                Intent intent = new Intent(StoreLocator.this, StoreLocator.class);
                startActivity(intent);
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                storeLocatorImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_blue);

                Intent intent = new Intent(StoreLocator.this, MoreOptionActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        // Loading starts only after the map exists, so googleMap is already set when any response
        // is handled.
        new StoreListTask(activity).execute();

    }


    /**
     * Searches stores by the three text fields. onPreExecute and onPostExecute run on the UI
     * thread and doInBackground runs on a worker thread.
     */
    public class StoreSearchTask extends AsyncTask<Void, Void, String> {

        public Context context;
        public ProgressDialog progressDialog;
        /**
         * Public reference to the enclosing activity, reachable by anything holding the task, such
         * as the listeners built with it.
         */
        public StoreLocator storeLocator = StoreLocator.this;

        public String accessToken;

        public String message = "Please wait...";

        public StoreSearchTask(Context aContext) {
            context = aContext;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable spinner blocks input until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            if (progressDialog != null && !message.equalsIgnoreCase("")) {
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(Void... voids) {

            SharedPreferences prefs = getSharedPreferences("Visualizer", Context.MODE_PRIVATE);

            accessToken = prefs.getString("accessToken", null);

            // Each field is percent-encoded with Uri.encode so spaces or ampersands can't break
            // the query string; for example, a city "New Delhi" is sent as "New%20Delhi".
            String searchUrl = ApiEndpoints.searchStoresUrl + "?state=" + Uri.encode(stateEdit.getText().toString()) + "&city=" + Uri.encode(cityEdit.getText().toString()) + "&store=" + Uri.encode(storeEdit.getText().toString());
            // The task itself is passed to the request and to both listeners, which gives them the
            // outer activity through storeLocator.
            StoreDetailsObjectRequest request = new StoreDetailsObjectRequest(this, Request.Method.GET, searchUrl, null,
                    new StoreLocatorDetailsListener(this), new StoreDetailsErrorListener(this));

            // add the request object to the queue to be executed
            RequestQueueFactory.create(StoreLocator.this).add(request);

            // Volley performs the request on its own threads, so returning here makes
            // onPostExecute run as soon as the request is queued, usually before the response
            // arrives.
            return null;
        }

        @Override
        public void onPostExecute(String s) {

            // The dialog closes here whether the search later succeeds or fails.
            progressDialog.dismiss();

        }

    }

    /**
     * Loads all stores once the map is ready. It shows and dismisses the dialog the same way as
     * StoreSearchTask, but uses a fixed URL and its own request and listener types.
     */
    public class StoreListTask extends AsyncTask<Void, Void, String> {

        public Context context;
        public ProgressDialog progressDialog;
        public StoreLocator storeLocator = StoreLocator.this;

        public String accessToken;

        public String message = "Please wait...";

        public StoreListTask(Context aContext) {
            context = aContext;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            if (progressDialog != null && !message.equalsIgnoreCase("")) {
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
            }
        }

        @Override
        public String doInBackground(Void... voids) {

            SharedPreferences prefs = getSharedPreferences("Visualizer", Context.MODE_PRIVATE);

            accessToken = prefs.getString("accessToken", null);

            // No query parameters are added, so the all-stores endpoint is fetched as-is.
            StoreLocatorObjectRequest request = new StoreLocatorObjectRequest(this, Request.Method.GET, ApiEndpoints.allStoresUrl, null,
                    new StoreLocatorMarkersListener(this), new StoreLocatorErrorListener(this));

            // add the request object to the queue to be executed
            RequestQueueFactory.create(StoreLocator.this).add(request);

            return null;
        }

        @Override
        public void onPostExecute(String s) {

            // Runs right after queueing, so the dialog does not wait for the store list.
            progressDialog.dismiss();

        }

    }
}
