/*
 * Shows the signed-in user's saved projects in a vertical list and lets the user add, rename or
 * delete them through server requests. onCreate sets up the list and starts LoadProjectsTask. That
 * task resets projectList, then queues a GET for the saved projects and hands itself to the
 * success and error listeners. Renames and deletes arrive through the
 * ProjectAdapter.ProjectListener methods this activity implements. Each is sent as a POST whose
 * listeners are given this activity, so the results are handled outside this class. A four-icon
 * footer and a search menu item lead to the app's other screens.
 */
package com.dratevan.paintvisualizer.Activity.MyProjects;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dratevan.paintvisualizer.Activity.MainActivity;
import com.dratevan.paintvisualizer.Activity.MoreOptionActivity;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.dratevan.paintvisualizer.Activity.OurProduct.ProductSearchActivity;
import com.dratevan.paintvisualizer.Activity.StoreLocator;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;
import app.pager.ProjectAdapter;
import app.visualizer.core.model.Project;
import app.visualizer.project.AddProjectClickListener;
import app.visualizer.project.DeleteProjectRequest;
import app.visualizer.project.DeleteProjectSuccessListener;
import app.visualizer.core.screens.project.DismissDialogClickListener;
import app.visualizer.core.screens.project.ProjectListErrorListener;
import app.visualizer.core.screens.project.ProjectListRequest;
import app.visualizer.project.ProjectListSuccessListener;
import app.visualizer.project.ProjectsReloadErrorListener;
import app.visualizer.project.RenameProjectErrorListener;
import app.visualizer.project.RenameProjectRequest;
import app.visualizer.project.RenameProjectSuccessListener;

import java.util.ArrayList;

import network.requests.RequestQueueFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProjectActivity extends AppCompatActivity implements ProjectAdapter.ProjectListener {

    public RecyclerView projectRecycler;
    /**
     * Replaced with a fresh empty list each time LoadProjectsTask runs in the background, before
     * the project list request is queued.
     */
    public ArrayList<Project> projectList;
    /**
     * Read from shared preferences in onCreate after the task has already been started; the task
     * reads its own copy into its own field.
     */
    public String accessToken;

    //Footer....
    public ImageView productImage;
    public ImageView homeImage;
    public ImageView projectImage;
    public ImageView moreImage;
    public FloatingActionButton addProjectButton;
    public Dialog addProjectDialog;
    /**
     * Holds this activity as the adapter callback; it is set first thing in onCreate.
     */
    public ProjectAdapter.ProjectListener listener;
    public ActionBar actionBar;
    public String userType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_project_activity);
        listener = this;

        actionBar = getSupportActionBar();
        actionBar.setTitle("MY PROJECTS");
        actionBar.setDisplayHomeAsUpEnabled(true);

        projectRecycler = (RecyclerView) findViewById(R.id.my_project_recycle);
        projectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Started before the footer views and the access token are set up; the task reads
        // preferences itself, so it does not depend on the accessToken field here.
        new LoadProjectsTask(this).execute();

        //...Footer......
        productImage = (ImageView) findViewById(R.id.productImg);
        homeImage = (ImageView) findViewById(R.id.homeImg);
        moreImage = (ImageView) findViewById(R.id.moreImg);
        projectImage = (ImageView) findViewById(R.id.projectImg);

        addProjectButton = (FloatingActionButton) findViewById(R.id.fab_addProject);
        addProjectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddProjectDialog(MyProjectActivity.this);
            }
        });

        // Preferences file named by ApiEndpoints.appName; when no token has been saved,
        // accessToken stays null.
        SharedPreferences sharedPreferences = getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);
        accessToken = sharedPreferences.getString("accessToken", null);

        // Each footer icon highlights its own image and resets the other three to their white
        // variants, then opens its screen.
        homeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_blue);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(MyProjectActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        productImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_blue);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(MyProjectActivity.this, OurProductActivity.class);
                startActivity(intent);
            }
        });

        // The project icon leads to the store locator screen, using the filled store locator image
        // as its highlight.
        projectImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_fill);
                moreImage.setImageResource(R.drawable.more_wh);
                Intent intent = new Intent(MyProjectActivity.this, StoreLocator.class);
                startActivity(intent);
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeImage.setImageResource(R.drawable.home_wh);
                productImage.setImageResource(R.drawable.product_wh);
                projectImage.setImageResource(R.drawable.store_locator_wh);
                moreImage.setImageResource(R.drawable.more_blue);
                Intent intent = new Intent(MyProjectActivity.this, MoreOptionActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Static, so the button's anonymous listener calls it with the activity passed in. Each call
     * builds a new dialog and stores it in addProjectDialog, replacing any earlier one. The add
     * listener is handed the activity and the name field, and the cancel listener is handed the
     * activity. Back or a tap outside also dismisses the dialog.
     */
    public static void showAddProjectDialog(final MyProjectActivity activity) {
        activity.addProjectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.addProjectDialog.setContentView(R.layout.dialog_add_project);
        RelativeLayout rl_main = (RelativeLayout) activity.addProjectDialog.findViewById(R.id.rl_main);
        EditText edt_add_category = (EditText) activity.addProjectDialog.findViewById(R.id.edt_add_category);
        TextView tv_add = (TextView) activity.addProjectDialog.findViewById(R.id.tv_add);
        TextView tv_cancel = (TextView) activity.addProjectDialog.findViewById(R.id.tv_cancel);
        tv_add.setOnClickListener(new AddProjectClickListener(activity, edt_add_category));
        tv_cancel.setOnClickListener(new DismissDialogClickListener(activity));
        activity.addProjectDialog.setCanceledOnTouchOutside(true);
        activity.addProjectDialog.setCancelable(true);
        if (!activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.show();
        }
    }

    @Override
    public void onRename(Project project) {
        final String projectId = project.id;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", project.id);
            jsonObject.put("newName", project.name);
            Log.d("TAG", "Rename Project: " + jsonObject);
            RenameProjectRequest renameProjectRequest = new RenameProjectRequest(this, Request.Method.POST, ApiEndpoints.renameProjectUrl + projectId, jsonObject, new RenameProjectSuccessListener(this), new RenameProjectErrorListener(this));
            RequestQueueFactory.create(this).add(renameProjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete(Project project) {
        final String projectId = project.id;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", project.id);
            Log.d("TAG", "Delete Project: " + jsonObject);
            DeleteProjectRequest deleteProjectRequest = new DeleteProjectRequest(this, Request.Method.POST, ApiEndpoints.deleteProjectUrl + projectId, jsonObject, new DeleteProjectSuccessListener(this), new ProjectsReloadErrorListener(this));
            RequestQueueFactory.create(this).add(deleteProjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw AsyncTask whose background step only builds and queues the request and returns null. The
     * network call itself runs on the request queue, so onPostExecute follows right after queuing.
     * The reply is handled by the listeners, which receive this task.
     */
    public class LoadProjectsTask extends AsyncTask {
        /**
         * Exposes the enclosing activity to code that holds the task, such as the listeners built
         * in doInBackground.
         */
        public MyProjectActivity activity = MyProjectActivity.this;

        public ProgressDialog progressDialog;
        /**
         * Filled from preferences in doInBackground; separate from the activity's field of the
         * same name.
         */
        public String accessToken;
        public Context context;
        public String message = "Please wait...";

        /**
         * The context is used for the progress dialog, preferences and request queue; onCreate
         * passes the activity itself.
         */
        public LoadProjectsTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);

            // The dialog is shown only when message is non-empty, and the default "Please wait..."
            // passes; it is not cancelable, so back cannot close it.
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
            SharedPreferences sharedPreferences = context.getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);

            accessToken = sharedPreferences.getString("accessToken", null);
            JSONArray jsonArray = new JSONArray();
            projectList = new ArrayList<>();
            // An empty JSONArray is passed as the body of this GET.
            final ProjectListRequest projectListRequest = new ProjectListRequest(this, Request.Method.GET, ApiEndpoints.savedProjectUrl, jsonArray, new ProjectListSuccessListener(this), new ProjectListErrorListener(this));
            RequestQueueFactory.create(context).add(projectListRequest);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // Relies on onPreExecute having created the dialog; it closes once the request is
            // queued, not when the reply arrives.
            progressDialog.dismiss();
        }
    }

    /**
     * Inflates the shared main menu, which carries the search item handled below.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Only the billphotoLay item opens product search, titled through the "title" extra. Every
     * item, including that one, is still passed to the superclass, and its result is returned.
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
