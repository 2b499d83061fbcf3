/*
 * Shows one product's details from the Product passed in the launching intent and lets a signed-in
 * user add that product to one of their projects. onCreate binds the detail fields and reads the
 * user type and token. It also queues a request for the user's project choices, whose listeners
 * are given this activity. Tapping the save row opens a searchable project picker over the
 * projects list, and picking one calls onProjectSelected, which posts the product id to that
 * project. Guests are sent to sign-up instead, and a new project can be created through a second
 * dialog.
 */
package com.dratevan.paintvisualizer.Activity.OurProduct;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.dratevan.paintvisualizer.Activity.SignUpActivity;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.gApps;

import app.visualizer.core.ApiEndpoints;
import app.pager.ProjectSelectAdapter;
import app.visualizer.core.model.Product;
import app.visualizer.core.model.ProjectChoice;
import app.product.callbacks.ActionClickListener;
import app.product.callbacks.AddProjectClickListener;
import app.product.callbacks.AddProductErrorListener;
import app.product.callbacks.AddProductRequest;
import app.visualizer.core.screens.product.CancelAddProjectClickListener;
import app.product.callbacks.ProductAddedResponseListener;
import app.visualizer.core.screens.product.ProjectChoicesErrorListener;
import app.visualizer.core.screens.product.ProjectChoicesRequest;
import app.visualizer.core.screens.product.ProjectChoicesResponseListener;
import app.product.callbacks.SearchClearTouchListener;
import app.product.callbacks.SearchOpenClickListener;
import app.product.callbacks.SearchTextWatcher;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import network.requests.RequestQueueFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OurProductInDetailsActivity extends Activity implements View.OnClickListener, ProjectSelectAdapter.OnProjectSelectedListener {
    /**
     * backButton and saveProjectLayout are compared by reference in onClick to tell which view was
     * tapped.
     */
    public ImageView backButton, productImage;
    public LinearLayout saveProjectLayout;
    public TextView productName, productDesc, typicalUses, type, color, finish, recommended, mixingRatio;
    /**
     * userType defaults to "guestuser" when no preference is saved, which onClick treats as not
     * logged in; projectId holds the last picked project.
     */
    public String userType, projectId;
    /**
     * Starts empty in onCreate and is read when the picker opens; the adapter is built over this
     * same list.
     */
    public List<ProjectChoice> projects;
    public ProjectSelectAdapter projectAdapter;
    public Dialog selectProjectDialog;
    /**
     * productId is the product's id turned into a string, set from the intent in onCreate and sent
     * by onProjectSelected.
     */
    public String selectedName, productId;
    public Dialog addProjectDialog;
    public String accessToken;
    public gApps app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.our_product_in_detail);

        app = ((gApps) getApplication());

        productImage = (ImageView) findViewById(R.id.productImg);
        productName = (TextView) findViewById(R.id.productNameTxt);
        productDesc = (TextView) findViewById(R.id.productDescTxt);

        saveProjectLayout = (LinearLayout) findViewById(R.id.saveProjLayout);

        typicalUses = (TextView) findViewById(R.id.TypicalUsesTxt);
        type = (TextView) findViewById(R.id.TypeTxt);
        color = (TextView) findViewById(R.id.ColorTxt);
        finish = (TextView) findViewById(R.id.FinishTxt);
        recommended = (TextView) findViewById(R.id.RECOMMENDED_Txt);
        mixingRatio = (TextView) findViewById(R.id.MixingRatioTxt);

        backButton = (ImageView) findViewById(R.id.backBtn);
        // This activity is the click handler for both the back button and the save row.
        backButton.setOnClickListener(this);

        saveProjectLayout.setOnClickListener(this);

        projects = new ArrayList<>();



        SharedPreferences sharedPreferences = getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);
        userType = sharedPreferences.getString("userType", "guestuser");
        accessToken = sharedPreferences.getString("accessToken", null);
        // Queued before the intent extras are read, so the choices may still be loading when the
        // picker is opened.
        final ProjectChoicesRequest projectListRequest = new ProjectChoicesRequest(this, Request.Method.GET, ApiEndpoints.projectListUrl, null, new ProjectChoicesResponseListener(this), new ProjectChoicesErrorListener(this));
        RequestQueueFactory.create(this).add(projectListRequest);

        // Without extras the detail fields keep their layout defaults and productId is not set.
        if (getIntent().getExtras() != null) {

            if (getIntent().hasExtra("position")) {
                // A "position" extra overwrites the application-wide launchCount; without it,
                // launchCount keeps its value.
                app.launchCount = getIntent().getIntExtra("position", 0);

            }

            // Expects a serialized Product under "productList" whenever the intent carries any
            // extras.
            Product product = (Product) getIntent().getSerializableExtra("productList");
            productId = String.valueOf(product.id);
            productName.setText(product.name);
            typicalUses.setText(product.uses);
            productDesc.setText(product.description);
            type.setText(product.type);

            // Skips both an empty color and the literal text "null", leaving the color view with
            // its layout default.
            if (!TextUtils.isEmpty(product.color) && !"null".equals(product.color)) {
                color.setText(product.color);
            }
            finish.setText(product.finish);
            recommended.setText(product.recommended);
            mixingRatio.setText(product.mixingRatio);

            // imageLink is appended directly to cmsUrl, so it must be a path relative to that base.
            RequestCreator requestCreator = Picasso.with(this).load(ApiEndpoints.cmsUrl + product.imageLink);
            requestCreator.placeholder(R.drawable.image);
            requestCreator.into(productImage, null);

            // "Decor" shows the save row and "myProj" hides it, both ignoring case; any other
            // category leaves the visibility set in the layout.
            if (product.category.equalsIgnoreCase("Decor")) {
                saveProjectLayout.setVisibility(View.VISIBLE);
            } else if (product.category.equalsIgnoreCase("myProj")) {
                saveProjectLayout.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Builds a fresh add-project dialog, stores it in the activity's addProjectDialog field and
     * shows it. The add listener gets the activity and the name field, and the cancel listener
     * gets the activity. Back or a tap outside also dismisses it.
     */
    public static void showAddProjectDialog(final OurProductInDetailsActivity activity) {
        activity.addProjectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.addProjectDialog.setContentView(R.layout.dialog_add_project);
        RelativeLayout rl_main = (RelativeLayout) activity.addProjectDialog.findViewById(R.id.rl_main);
        EditText edt_add_category = (EditText) activity.addProjectDialog.findViewById(R.id.edt_add_category);
        TextView tv_add = (TextView) activity.addProjectDialog.findViewById(R.id.tv_add);
        TextView tv_cancel = (TextView) activity.addProjectDialog.findViewById(R.id.tv_cancel);
        tv_add.setOnClickListener(new AddProjectClickListener(activity, edt_add_category));
        tv_cancel.setOnClickListener(new CancelAddProjectClickListener(activity));
        activity.addProjectDialog.setCanceledOnTouchOutside(true);
        activity.addProjectDialog.setCancelable(true);
        if (!activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.show();
        }
    }

    @Override
    public void onClick(View view) {

        if (view == backButton) {
            onBackPressed();
        } else if (view == saveProjectLayout) {
            // Guests get a toast and the sign-up screen, and no picker is built.
            if (userType.equals("guestuser")) {
                Toast.makeText(getApplicationContext(), "Please login first", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, SignUpActivity.class);
                startActivity(intent);
            } else {
                // A new picker dialog is built on every tap and kept in selectProjectDialog so
                // onProjectSelected can dismiss it.
                selectProjectDialog = new Dialog(this, R.style.DialogTheme);
                selectProjectDialog.setContentView(R.layout.dialog_select_project);
                TextView tv_title = (TextView) selectProjectDialog.findViewById(R.id.tv_title);
                RecyclerView rv_list = (RecyclerView) selectProjectDialog.findViewById(R.id.rv_list);
                final EditText edt_search = (EditText) selectProjectDialog.findViewById(R.id.edt_search);
                AppCompatImageView aci_search = (AppCompatImageView) selectProjectDialog.findViewById(R.id.aci_search);
                AppCompatImageView aci_add = (AppCompatImageView)  selectProjectDialog.findViewById(R.id.aci_add);
                LinearLayout ll_title = (LinearLayout) selectProjectDialog.findViewById(R.id.ll_title);
                TextView tv_no_records = (TextView) selectProjectDialog.findViewById(R.id.tv_no_records);
                // The search box starts hidden with the title row visible; the search icon and
                // clear listeners get both views to switch between them.
                edt_search.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                rv_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                aci_search.setOnClickListener(new SearchOpenClickListener(this, edt_search, ll_title));
                aci_add.setOnClickListener(new ActionClickListener(this));
                edt_search.setOnTouchListener(new SearchClearTouchListener(this, edt_search, ll_title, tv_title));
                edt_search.addTextChangedListener(new SearchTextWatcher(this));
                tv_title.setText("Select Project");
                // The adapter reports picks back through this activity, which the next line sets
                // as its listener.
                projectAdapter = new ProjectSelectAdapter(this, projects, null, rv_list, tv_no_records, true);
                projectAdapter.listener = this;
                // The choice between list and empty-state text is made once, from the project
                // count when the dialog opens. With zero projects only the no-records text shows,
                // and the adapter is never attached.
                if(projects.size()>0)
                {
                    rv_list.setVisibility(View.VISIBLE);
                    tv_no_records.setVisibility(View.GONE);
                    rv_list.setAdapter(projectAdapter);
                }
                else {
                    rv_list.setVisibility(View.GONE);
                    tv_no_records.setVisibility(View.VISIBLE);
                }


                // The cancel settings are applied after show and govern later outside taps and
                // back presses.
                selectProjectDialog.show();
                selectProjectDialog.setCanceledOnTouchOutside(true);
                selectProjectDialog.setCancelable(true);
            }
        }

    }

    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String projectId, String projectName) {
        selectProjectDialog.dismiss();
        this.projectId = projectId;

        try {
            JSONObject jsonObject = new JSONObject();

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(productId);
            jsonObject.put("productIds", jsonArray);
            Log.d("TAG", "AddColor: " + jsonObject);
            AddProductRequest addProductRequest = new AddProductRequest(this, Request.Method.POST, ApiEndpoints.updateProjectContentUrl+projectId, jsonObject, new ProductAddedResponseListener(this), new AddProductErrorListener(this));
            RequestQueueFactory.create(this).add(addProductRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
