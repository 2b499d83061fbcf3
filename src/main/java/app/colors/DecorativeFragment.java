/*
 * Shows a product grid for one category and fetches that category's products in the background.
 * When the view is built, the category comes from the fragment arguments and a LoadTask starts.
 * The task shows a blocking spinner, reads the saved access token, and queues an authorized GET
 * whose response goes to the listener classes. The request reads the token from the task's field.
 */
package app.colors;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;
import network.requests.RequestQueueFactory;

public class DecorativeFragment extends Fragment {
    public int pageIndex=0;

    public String productCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_decorative, container, false);
        container.getContext();
        // Arguments must be set; a missing someValue key leaves the category null, and the URL
        // then ends in the text null.
        productCategory = getArguments().getString("someValue");

        gridView = view.findViewById(R.id.grid_view);

        LoadTask task = new LoadTask(getContext());
        task.execute();

        return view;
    }
    public GridView gridView;

    public class LoadTask extends AsyncTask<Void, Void, String> {
        public DecorativeFragment outer = DecorativeFragment.this;
        public String accessToken;
        public ProgressDialog progressDialog;
        public Context context;
        public String message = "Please wait...";
        public LoadTask(Context context) {
            this.context = context;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            // The dialog is shown only when the message is non-empty; with the default text it
            // appears and the user cannot cancel it.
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

            SharedPreferences sharedPreferences = context.getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);
            // Must be set before the request is built so AuthorizedRequest.getHeaders finds it; it
            // is null when no token was saved.
            accessToken=sharedPreferences.getString("accessToken",null);

            AuthorizedRequest jsonRequest = new AuthorizedRequest(this, Request.Method.GET, ApiEndpoints.allProductsUrl+productCategory, null, new ResponseListener(this),new ErrorListener(this));
            RequestQueueFactory.create(context).add(jsonRequest);
            // Queuing does not wait for the network, so the task ends right after this and the
            // response arrives later on the listeners.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs once the request is queued, so the spinner closes before the product response
            // has come back.
            progressDialog.dismiss();
        }
    }
}
