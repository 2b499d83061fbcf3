package app.product.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.android.material.tabs.TabLayout;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity.LoadProductsTask;

import app.visualizer.core.model.ProductColor;
import app.pager.StringPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the product tabs from a JSON array of categories, adding one tab per element and
 * recording each category id in the outer activity's productNames. It then sets a
 * StringPagerAdapter on the pager and links pager and tabs both ways: pager swipes move the tab
 * indicator and tab taps move the pager. Finally it opens the page given by launchCount.
 */
public class ProductTabsResponseListener implements Response.Listener {
    public final LoadProductsTask task;

    public ProductTabsResponseListener(LoadProductsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray responseContent = (JSONArray) response;
        Log.e("response", String.valueOf(responseContent));

        try {
            ArrayList<ProductColor> colorList = new ArrayList<>();
            colorList.clear();
            for (int i = 0; i < responseContent.length(); i++) {

                JSONObject categoryJson = responseContent.getJSONObject(i);

                ProductColor color = new ProductColor();
                color.id = categoryJson.getInt("id");
                color.name = categoryJson.getString("name");

                colorList.add(color);

                // Ids are stored as strings in tab order, e.g. id 7 becomes "7"; the list is
                // appended to, not cleared.
                task.outer.productNames.add("" + color.id);

                task.outer.tabLayout.addTab(task.outer.tabLayout.newTab().setText(color.name));
            }

            // Syncs tabs to pager swipes; TabSelectListener below handles the opposite direction.
            task.outer.productPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(task.outer.tabLayout));
            // The tab count is read after the loop, so it includes every tab added from this
            // reply. A JSONException part way through leaves the earlier tabs in place but skips
            // this adapter setup.
            StringPagerAdapter pagerAdapter = new StringPagerAdapter(
                    task.outer.activity,
                    task.outer.getSupportFragmentManager(),
                    task.outer.tabLayout.getTabCount(),
                    task.outer.productNames,
                    task.outer.app.launchCount);

            task.outer.productPager.setAdapter(pagerAdapter);

            // register the tab listener only once
            TabLayout tabLayout = task.outer.tabLayout;
            TabSelectListener tabSelectListener = new TabSelectListener(this);
            tabLayout.addOnTabSelectedListener(tabSelectListener);

            // Page 0 is the pager's default, so only a positive launchCount moves it; e.g. 2 opens
            // the third tab's page.
            if (task.outer.app.launchCount > 0) {
                task.outer.productPager.setCurrentItem(task.outer.app.launchCount);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
