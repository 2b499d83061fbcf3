/*
 * Product search screen. onCreate titles the action bar from the "title" extra, and the search
 * icon starts a ProductSearchTask with the typed text. The task reads the access token from
 * SharedPreferences and queues a GET to searchUrl with the text as the encoded "text" parameter.
 * Both listeners receive the task itself and reach the screen through its outer field.
 */
package com.dratevan.paintvisualizer.Activity.OurProduct;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.common.support.text.StringHelper;
import app.product.callbacks.ProductSearchErrorListener;
import app.product.callbacks.ProductSearchRequest;
import app.product.callbacks.ProductSearchResponseListener;
import app.visualizer.core.ApiEndpoints;
import network.requests.RequestQueueFactory;

/**
 * Searches the products by the typed text and lists the matches; a match opens its detail.
 */
public class ProductSearchActivity extends AppCompatActivity {

    public Context context;
    public EditText searchText;
    public ImageView searchButton;
    public GridView productRecyclerView;
    public ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_search_layout);
        context = ProductSearchActivity.this;

        actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar, so this screen needs a
        // theme with one.
        actionBar.setTitle(getIntent().getStringExtra("title"));
        actionBar.setDisplayHomeAsUpEnabled(true);

        searchText = (EditText) findViewById(R.id.edt_search);
        searchButton = (ImageView) findViewById(R.id.searchBtn);
        productRecyclerView = (GridView) findViewById(R.id.productRecyclerView);

        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new task is made for each tap because an AsyncTask instance can be executed
                // only once.
                new ProductSearchTask().execute(StringHelper.textOf(searchText));
            }
        });
    }

    public class ProductSearchTask extends AsyncTask<String, Void, Void> {
        /**
         * Gives the listeners, which receive the task, a path back to the activity.
         */
        public ProductSearchActivity outer = ProductSearchActivity.this;
        /**
         * Filled in doInBackground before the request is built; null if no token is stored.
         */
        public String accessToken;

        @Override
        public Void doInBackground(String... text) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);
            accessToken = sharedPreferences.getString("accessToken", null);
            // Uri.encode turns "satin white" into "satin%20white", so the GET goes to
            // searchUrl?text=satin%20white.
            ProductSearchRequest searchRequest = new ProductSearchRequest(this, Request.Method.GET, ApiEndpoints.searchUrl + "?text=" + Uri.encode(text[0]), null, new ProductSearchResponseListener(this), new ProductSearchErrorListener(this));
            // Volley sends on its own threads, so doInBackground returns right after queueing and
            // the results arrive later in the listeners.
            RequestQueueFactory.create(context).add(searchRequest);
            return null;
        }
    }
}
