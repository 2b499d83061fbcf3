/*
 * Shows the product catalogue as tabs over a ViewPager, with the categories loaded from the
 * server. onCreate wires the tab layout, pager and a four-icon footer, then starts
 * LoadProductsTask last. That task queues a GET for the product categories and hands itself to the
 * response and error listeners. The task reaches the activity through its outer field and the
 * activity's public fields. This class sets no adapter on the pager and adds no tabs itself.
 */
package com.dratevan.paintvisualizer.Activity.OurProduct;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.dratevan.paintvisualizer.Activity.MainActivity;
import com.dratevan.paintvisualizer.Activity.MoreOptionActivity;
import com.dratevan.paintvisualizer.Activity.StoreLocator;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.gApps;

import app.visualizer.core.ApiEndpoints;
import app.product.callbacks.ProductTabsErrorListener;
import app.product.callbacks.ProductTabsRequest;
import app.product.callbacks.ProductTabsResponseListener;

import java.util.ArrayList;
import network.requests.RequestQueueFactory;

public class OurProductActivity extends AppCompatActivity {

    public ViewPager productPager;
    public TabLayout tabLayout;

    /**
     * Created empty in the constructor, so it is non-null from construction on.
     */
    public ArrayList<String> productNames;
    public ImageView productImage;
    public ImageView homeImage;
    public ImageView projectImage;
    public ImageView moreImage;

    /**
     * Set to this activity in onCreate; LoadProductsTask uses it as the context for its dialog,
     * preferences and request queue, so the task must start after onCreate sets it.
     */
    public Activity activity;
    public ActionBar actionBar;

    /**
     * The application object cast to gApps; the cast throws ClassCastException if the running
     * application is of another type.
     */
    public gApps app;

    public OurProductActivity() {
        productNames = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.our_prod_layout);
        activity = OurProductActivity.this;
        app = ((gApps) getApplication());

        actionBar = getSupportActionBar();
        actionBar.setTitle("ACME PRODUCTS");
        actionBar.setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        productPager = (ViewPager) findViewById(R.id.viewPager);
        // Fill gravity spreads the tabs across the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        productImage = (ImageView) findViewById(R.id.productImg);
        homeImage = (ImageView) findViewById(R.id.homeImg);
        moreImage = (ImageView) findViewById(R.id.moreImg);

        projectImage = (ImageView) findViewById(R.id.projectImg);

        // Each footer listener highlights its own icon before starting its screen; the home,
        // product and more icons also reset the other three to white.
        homeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_blue);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(OurProductActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        productImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_blue);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(OurProductActivity.this, OurProductActivity.class);
                startActivity(intent);
            }
        });

        // Only the product and project icons change here; home and more keep their current images.
        projectImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_fill);
                Intent intent = new Intent(OurProductActivity.this, StoreLocator.class);
                startActivity(intent);
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_blue);
                Intent intent = new Intent(OurProductActivity.this, MoreOptionActivity.class);
                startActivity(intent);
            }
        });

        // Started last, after every view and the activity field are set.
        new LoadProductsTask().execute();

    }


    /**
     * Inner class, so it reads the enclosing instance's activity field. Its background step only
     * queues the categories request and returns null, so the spinner is dismissed once the request
     * is queued.
     */
    public class LoadProductsTask extends AsyncTask {
        public OurProductActivity outer = OurProductActivity.this;

        public ProgressDialog progressDialog;
        /**
         * Read from preferences in doInBackground; it is null when no token has been saved.
         */
        public String accessToken;
        public String message = "Please wait...";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);

            // Shown only while message is non-empty, and not cancelable, so back cannot close it.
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
        public Object doInBackground(Object[] objects) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);

            accessToken = sharedPreferences.getString("accessToken", null);
            // The GET carries a null body; the response and error listeners both receive this
            // task.
            final ProductTabsRequest categoriesRequest = new ProductTabsRequest(this, Request.Method.GET, ApiEndpoints.productCategoriesUrl, null, new ProductTabsResponseListener(this), new ProductTabsErrorListener(this));
            RequestQueueFactory.create(activity).add(categoriesRequest);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            progressDialog.dismiss();
        }
    }

    /**
     * Inflates the shared main menu, which holds the search item.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;

    }

    /**
     * Only the billphotoLay item starts product search with the title "Search Product"; the
     * superclass still handles every item and supplies the return value.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.billphotoLay) {
            Intent intent = new Intent(this, ProductSearchActivity.class);
            intent.putExtra("title", "Search Product");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
