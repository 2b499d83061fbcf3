/*
 * Shows colour-preference cards from the server in a RecyclerView and lets the user act on a
 * tapped colour: visualize it, find paint, like a card, or save the colour into a project.
 * onCreate reads the user type and access token, wires the buttons and queues two GET requests,
 * one for the cards and one for the project list. Their responses go to listener objects built
 * around this activity. A tap fills tappedColors and the selected indexes. Save then opens a
 * project picker backed by projectItems, and a pick reaches onProjectSelected, which POSTs that
 * colour to the project.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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


import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.callbacks.AddProjectClickListener;
import app.visualizer.core.callbacks.CancelProjectClickListener;
import app.callbacks.MyPreferenceTouchListener;
import app.callbacks.MyPreferenceSearchWatcher;
import app.callbacks.InputToggleClickListener;
import app.callbacks.PreferenceActionClickListener;
import app.callbacks.MyPreferenceResponseListener;
import app.callbacks.MyPreferenceErrorListener;
import app.callbacks.MyPreferenceArrayRequest;
import app.callbacks.PreferenceListResponseListener;
import app.callbacks.PreferenceErrorListener;
import app.callbacks.PreferenceArrayRequest;
import app.callbacks.ColourAddedResponseListener;
import app.callbacks.PreferenceVolleyErrorListener;
import app.callbacks.PreferenceAuthRequest;
import app.callbacks.PreferenceResponseListener;
import app.callbacks.PreferenceErrorListener2;
import app.callbacks.PreferenceTokenRequest;
import app.pager.ProjectSelectAdapter;
import app.pager.PreferenceAdapter;
import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.model.ColorPreference;
import app.visualizer.core.model.ProjectChoice;
import app.visualizer.core.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

import network.requests.RequestQueueFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description => This is my Preference Activity page in which user can add favourite color to project and it will be saved in my favourite color .
 *
 * */


public class MyPrefrenceActivity extends Activity implements ProjectSelectAdapter.OnProjectSelectedListener, PreferenceAdapter.PreferenceListener {


    //******************* Dots used at bottom of page **********//
    public ImageView[] tabIcons;

    public PreferenceAdapter colorAdapter;

    /**
     * Copy of the tapped card's swatch list, replaced on every tap; it starts empty.
     */
    public ArrayList<ColorItem> tappedColors;
    /**
     * Backing list for the project picker; each Save click passes this same list to a new adapter
     * and checks its size to choose between the list and the empty view.
     */
    public List<ProjectChoice> projectItems;
    public ArrayList<String> pendingNames;

    /**
     * Rebuilt on every Save click; onProjectSelected dismisses the current one.
     */
    public Dialog selectProjectDialog;
    /**
     * Set by showAddProjectDialog, so code holding this activity can reach the dialog after that
     * method returns.
     */
    public Dialog addProjectDialog;
    public ProjectSelectAdapter projectAdapter;

    public Activity activity;
    /**
     * Both are read from preferences in onCreate: accessToken is null when it was never stored,
     * and userType defaults to "guestuser".
     */
    public String accessToken,userType;

    // *************** Arraylist for color and projects details **************//

    public List<ColorPreference> colorItems;
    public RecyclerView recyclerView;


    //*************** layout id used in this class ******************//

    public LinearLayout childLayout, parentsLayout, saveLayout, findPaintLayout, openOptionLayout, visualizeLayout, selectedColorLayout;
    public LinearLayout dotLayout;

    //*************** positions of the selected color **************//
    public int  selectedParent, selectedChild;
    /**
     * Both fields are static, so they are shared by every instance and outlive a single activity.
     * selectedProjectId is overwritten on each project selection.
     */
    public static String selectedProjectId,lastSelection;//************ selectedProjectId holds the selected project used in the save url

    public TextView noDataText,descriptionText1,descriptionText2;


    public ImageView backButton;

    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String projectId, String projectName) {
        // The picker closes first, so it goes away even if building the JSON fails below.
        selectProjectDialog.dismiss();
        // ************ After project select from dialog box this method will called and the selected color is added to that project ***************
        selectedProjectId = projectId; //*********** Selected project used in the save url

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray colorList = new JSONArray();
            // The colour is sent as "red-green-blue", for example "12-34-56", as the other screens
            // send it. tappedColors holds the tapped card's swatches and selectedChild indexes
            // the tapped one.
            colorList.put(tappedColors.get(selectedChild).red+"-"+tappedColors.get(selectedChild).green+"-"+tappedColors.get(selectedChild).blue);
            // The body has the form {"colors":["12-34-56"]}, an array with one element.
            jsonObject.put("colors",colorList);
            Log.d("TAG", "AddColor: "+jsonObject);

            // *********** Method for  adding new color to project (POST) .....
            PreferenceAuthRequest addColorRequest = new PreferenceAuthRequest(MyPrefrenceActivity.this, Request.Method.POST, ApiEndpoints.updateProjectContentUrl+selectedProjectId, jsonObject, new ColourAddedResponseListener(MyPrefrenceActivity.this), new PreferenceVolleyErrorListener(MyPrefrenceActivity.this));
            RequestQueueFactory.create(MyPrefrenceActivity.this).add(addColorRequest);
        }
        catch (JSONException e) {
            // On a JSON failure no request is queued and nothing is shown to the user.
            e.printStackTrace();
        }
    }


    @Override
    public void onItemBound(int position) {

    }

    //***** On color tapped we will make visible the option layout to visualize and save the color

    @Override
    public void onColorTapped(String colorName,List<ColorItem> colorItems, int position, int parent) {

        // A tap shows the options layout and records which colour of which card was tapped. Save
        // later reads tappedColors and selectedChild.
        openOptionLayout.setVisibility(View.VISIBLE);
        // A new list is made, so later changes to the caller's list do not change the stored
        // selection.
        tappedColors = new ArrayList<>(colorItems);
        selectedChild = position;
        selectedParent = parent;
    }

    @Override
    public void onPreviousClick(int position) {
            // scrollToPosition jumps to the neighbouring card without animation; the position
            // comes from the adapter's callback.
            recyclerView.scrollToPosition(position - 1);
    }

    @Override
    public void onNextClick(int position) {
            recyclerView.scrollToPosition(position + 1);
    }



    // Dialog Box used to Add a New Project to Save Color for User
    public static void showAddProjectDialog(MyPrefrenceActivity activity) {
        // A new dialog is built on every call and stored on the activity, replacing any earlier
        // one.
        activity.addProjectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.addProjectDialog.setContentView(R.layout.dialog_add_project);

        RelativeLayout rl_main = (RelativeLayout) activity.addProjectDialog.findViewById(R.id.rl_main);

        EditText edt_add_category = (EditText) activity.addProjectDialog.findViewById(R.id.edt_add_category);
        TextView tv_add = (TextView) activity.addProjectDialog.findViewById(R.id.tv_add);
        TextView tv_cancel = (TextView) activity.addProjectDialog.findViewById(R.id.tv_cancel);

        // The add and cancel listeners receive the activity, and the add listener also gets the
        // name field; what adding does is up to AddProjectClickListener.
        tv_add.setOnClickListener(new AddProjectClickListener(activity, edt_add_category));
        tv_cancel.setOnClickListener(new CancelProjectClickListener(activity));

        // Both settings let the user dismiss the dialog with Back or a tap outside it, without
        // using either button.
        activity.addProjectDialog.setCanceledOnTouchOutside(true);
        activity.addProjectDialog.setCancelable(true);
        if (!activity.addProjectDialog.isShowing())
            activity.addProjectDialog.show();

    }
    //*************** On like click send the like request (POST) for a logged-in user ******//

    @Override
    public void onLikeClick(int position) {
        // Uses the userType cached in onCreate; a guest sees a toast and SignUpActivity opens,
        // while this screen stays on the stack.
        if (userType.equals("guestuser")){
            Toast.makeText(getApplicationContext(),"Please login first",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(MyPrefrenceActivity.this,SignUpActivity.class));
        }
        else {
            // A like is a POST with a null body; the card's id (passed as position) ends the URL.
            PreferenceTokenRequest preferenceRequest = new PreferenceTokenRequest(MyPrefrenceActivity.this, Request.Method.POST, ApiEndpoints.likePreferenceUrl+position, null,
                    new PreferenceResponseListener(MyPrefrenceActivity.this),
                    new PreferenceErrorListener2(MyPrefrenceActivity.this));
            RequestQueueFactory.create(MyPrefrenceActivity.this).add(preferenceRequest);
        }
    }

    //************* My Preference Activity On Create Starts here
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_preference_layout);
        // Kept so the anonymous listeners below can pass the activity as the Dialog context.
        activity = this;

        dotLayout = (LinearLayout) findViewById(R.id.layout_dot);
        backButton = (ImageView) findViewById(R.id.backBtn);
        selectedColorLayout = (LinearLayout) findViewById(R.id.selectedColorLay);
        descriptionText1 = (TextView) findViewById(R.id.DescriptionTxt1);
        openOptionLayout = (LinearLayout) findViewById(R.id.openOptionLayout);
        descriptionText2 = (TextView) findViewById(R.id.DescriptionTxt2);
        // The options layout and the empty-data text start hidden; a colour tap or the
        // selected-colour strip shows the options.
        openOptionLayout.setVisibility(View.GONE);

        noDataText = (TextView) findViewById(R.id.txtNoData);
        noDataText.setVisibility(View.GONE);


        visualizeLayout = (LinearLayout) findViewById(R.id.llVisualize);
        saveLayout = (LinearLayout) findViewById(R.id.llSave);
        findPaintLayout = (LinearLayout) findViewById(R.id.llFindPaint);

        // Only shows the options; it changes neither tappedColors nor the selected indexes.
        selectedColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionLayout.setVisibility(View.VISIBLE);
            }
        });

        childLayout = (LinearLayout) findViewById(R.id.preference_child_layout);
        parentsLayout = (LinearLayout) findViewById(R.id.preference_parents_layout);
        SharedPreferences preferences = getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);
        userType = preferences.getString("userType","guestuser");

        pendingNames = new ArrayList<>();
        pendingNames.clear();
        colorItems = new ArrayList<>();
        projectItems = new ArrayList<>();
        tappedColors = new ArrayList<>();
        tappedColors.clear();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        accessToken = preferences.getString("accessToken",null);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MoreOptionActivity without finishing this one, unlike the Back handling
                // further down.
                Intent intent = new Intent(MyPrefrenceActivity.this,MoreOptionActivity.class);
                startActivity(intent);
            }
        });




            // Both GETs are queued at once and nothing waits for one before sending the other, so
            // their responses can arrive in either order; the cards go to
            // MyPreferenceResponseListener and the projects to PreferenceListResponseListener.
            PreferenceArrayRequest preferenceRequest = new PreferenceArrayRequest(MyPrefrenceActivity.this, Request.Method.GET, ApiEndpoints.myPreferenceDiscoveryUrl, null,
                    new MyPreferenceResponseListener(MyPrefrenceActivity.this),
                    new MyPreferenceErrorListener(MyPrefrenceActivity.this));
            RequestQueueFactory.create(MyPrefrenceActivity.this).add(preferenceRequest);


            MyPreferenceArrayRequest projectRequest = new MyPreferenceArrayRequest(MyPrefrenceActivity.this, Request.Method.GET, ApiEndpoints.projectListUrl, null,
                    new PreferenceListResponseListener(MyPrefrenceActivity.this),
                    new PreferenceErrorListener(MyPrefrenceActivity.this));
            RequestQueueFactory.create(MyPrefrenceActivity.this).add(projectRequest);


        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userType.equals("guestuser")){
                    Toast.makeText(getApplicationContext(),"Please login first",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MyPrefrenceActivity.this,SignUpActivity.class);
                    startActivity(intent);
                }

                else {
                    // A fresh dialog and adapter are built on every Save tap, so the picker shows
                    // projectItems as it stands at that moment.
                    selectProjectDialog = new Dialog(activity, R.style.DialogTheme);
                    selectProjectDialog.setContentView(R.layout.dialog_select_project);

                    TextView txtChooseProject = (TextView) selectProjectDialog.findViewById(R.id.tv_title);
                    RecyclerView listProjects = (RecyclerView) selectProjectDialog.findViewById(R.id.rv_list);
                    EditText searchProject = (EditText) selectProjectDialog.findViewById(R.id.edt_search);
                    AppCompatImageView searchProjectIcon = (AppCompatImageView) selectProjectDialog.findViewById(R.id.aci_search);
                    AppCompatImageView addNewProjectIcon = (AppCompatImageView) selectProjectDialog.findViewById(R.id.aci_add);
                    LinearLayout llTitle = (LinearLayout) selectProjectDialog.findViewById(R.id.ll_title);
                    TextView noRecords = (TextView) selectProjectDialog.findViewById(R.id.tv_no_records);


                    //Search Handling
                    searchProject.setVisibility(View.GONE);
                    llTitle.setVisibility(View.VISIBLE);
                    listProjects.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    searchProjectIcon.setOnClickListener(new InputToggleClickListener(MyPrefrenceActivity.this, searchProject, llTitle));
                    // The add icon hands off to PreferenceActionClickListener, which receives this
                    // activity.
                    addNewProjectIcon.setOnClickListener(new PreferenceActionClickListener(MyPrefrenceActivity.this));
                    searchProject.setOnTouchListener(new MyPreferenceTouchListener(MyPrefrenceActivity.this, searchProject, llTitle, txtChooseProject));
                    searchProject.addTextChangedListener(new MyPreferenceSearchWatcher(MyPrefrenceActivity.this));
                    txtChooseProject.setText("Select Project");

                    // Select Project function
                    projectAdapter = new ProjectSelectAdapter(MyPrefrenceActivity.this, projectItems, null, listProjects, noRecords, true);
                    projectAdapter.listener = MyPrefrenceActivity.this;

                    // With no projects the adapter is never attached and the no-records text shows
                    // instead; the dialog still opens, with the add icon available.
                    if (projectItems.size() > 0) {
                        listProjects.setVisibility(View.VISIBLE);
                        noRecords.setVisibility(View.GONE);
                        listProjects.setAdapter(projectAdapter);
                    } else {
                        listProjects.setVisibility(View.GONE);
                        noRecords.setVisibility(View.VISIBLE);
                    }
                    selectProjectDialog.show();

                    // These cancel settings are applied after show() and take effect on the dialog
                    // already open.
                    selectProjectDialog.setCanceledOnTouchOutside(true);
                    selectProjectDialog.setCancelable(true);

                }

            }
        });
        visualizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the visualizer with no extras, so the tapped colour is not passed on.
                Intent intent = new Intent(MyPrefrenceActivity.this,VisualizerActivity.class);
                startActivity(intent);
            }
        });
        findPaintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPrefrenceActivity.this,ColoExplorerActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always goes to MoreOptionActivity and finishes this screen, whichever screen opened
        // it, because super is not called.
        startActivity(new Intent(MyPrefrenceActivity.this,MoreOptionActivity.class));
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled, and it acts like Back; super still runs afterwards and
        // supplies the return value.
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(MyPrefrenceActivity.this, MoreOptionActivity.class));
                finish();

        }
        return super.onOptionsItemSelected(item);
    }
}
