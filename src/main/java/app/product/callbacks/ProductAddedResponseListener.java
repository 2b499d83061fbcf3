/*
 * Volley success callback for adding a product to a project: it logs the reply, closes
 * selectProjectDialog and shows a confirmation toast. Nothing in the reply is parsed.
 */
package app.product.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

import org.json.JSONObject;

public class ProductAddedResponseListener implements Response.Listener {
    public final OurProductInDetailsActivity activity;

    public ProductAddedResponseListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseContent = (JSONObject) response;
        Log.e("add product in project ", String.valueOf(responseContent));

        activity.selectProjectDialog.dismiss();

        Toast.makeText(activity.getApplicationContext(), "Product Added Successfully", Toast.LENGTH_SHORT).show();

    }
}
