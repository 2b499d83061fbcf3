/*
 * Shows inspirational color trends one at a time. The user can pick a color from the shown trend,
 * then visualize it, save it into a project, or go to the product screen, and can like trends.
 * onCreate fires two GET requests, one for the trends and one for the user's projects, whose
 * listeners receive this activity. showTrend reads trendList and showSelectProjectDialog reads
 * projectList. Color taps store selectedColors and selectedColorIndex (-1 means none), and the
 * save, visualize and project-selection paths all read that pair. Users whose stored userType is
 * "guestuser" are sent to sign-up instead of saving or liking.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.gApps;

import app.callbacks.InspirationalColorAddedListener;
import app.visualizer.core.callbacks.InspirationalTrendsAddListener;
import app.callbacks.InspirationalTrendsArrayRequest;
import app.callbacks.InspirationalTrendsArrayRequest2;
import app.visualizer.core.callbacks.InspirationalTrendsCancelListener;
import app.callbacks.InspirationalTrendsClickListener;
import app.callbacks.InspirationalTrendsErrorListener;
import app.callbacks.InspirationalTrendsLogErrorListener;
import app.callbacks.InspirationalTrendsObjectRequest;
import app.callbacks.InspirationalTrendsRefreshListener;
import app.callbacks.InspirationalTrendsResponseListener;
import app.callbacks.InspirationalTrendsLikeResponseListener;
import app.callbacks.InspirationalTrendsSearchWatcher;
import app.callbacks.InspirationalTrendsTouchListener;
import app.callbacks.TrendsErrorListener;
import app.callbacks.TrendsFailureListener;
import app.callbacks.TrendsRequest;
import app.callbacks.TrendsResponseListener;
import app.pager.ColorAdapter;
import app.pager.PreferenceAdapter;
import app.pager.ProjectSelectAdapter;
import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.ColorPreference;
import app.visualizer.core.model.ProjectChoice;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import network.requests.RequestQueueFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspirationalTrendsActivity extends Activity implements ProjectSelectAdapter.OnProjectSelectedListener, PreferenceAdapter.PreferenceListener {
    public ImageView backButton;
    public LinearLayout parentLayout, childLayout, parentsLayout,dotLayout;
    /**
     * Created empty in onCreate and not otherwise touched in this class.
     */
    public ArrayList<ColorPreference> favoriteTrends;
    /**
     * Rebuilt on every showTrend call: fullDescription is what the tap dialog shows, and
     * shortDescription is the truncated HTML shown inline.
     */
    public String fullDescription = "";
    public String shortDescription = "";
    public String accessToken;
    public List<ProjectChoice> projectList;
    public List<ColorPreference> trendList;
    public List<ColorItem> colorList;
    public List<ColorItem> selectedColors;
    public ArrayList<String> categoryNames;
    public ProjectSelectAdapter projectAdapter;
    public Activity activity;
    public LinearLayout selectedColorLayout,visualizeLayout,saveLayout,findPaintLayout
            ,openOptionLayout;
    public TextView saveInProjectText,descriptionTxt1,descriptionTxt2;
    public Dialog addProjectDialog;
    public Dialog selectProjectDialog;
    /**
     * Static, so the last chosen project id is shared by every instance of this activity and
     * outlives it.
     */
    public static String projectId;
    public String userType;
    /**
     * -1 is the "no color chosen" sentinel tested by save and visualize. It is an index into
     * selectedColors, not into colorList.
     */
    public int selectedColorIndex = -1;
    public int selectedTrendIndex;
    public static String selectedCategory;
    /**
     * Index into trendList of the trend currently rendered. Only showTrend changes it, and only
     * after its range check passes.
     */
    public int currentIndex = 0;
    public gApps app;
    @Override

    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_layout);

        activity=this;
        app = (gApps) getApplication();

        dotLayout=(LinearLayout)findViewById(R.id.layout_dot);
        saveInProjectText=(TextView)findViewById(R.id.saveInProjTxt);
        backButton=(ImageView)findViewById(R.id.backBtn);
        selectedColorLayout=(LinearLayout)findViewById(R.id.selectedColorLay);
        visualizeLayout=(LinearLayout)findViewById(R.id.llVisualize);
        saveLayout=(LinearLayout)findViewById(R.id.llSave);
        findPaintLayout=(LinearLayout)findViewById(R.id.llFindPaint);
        descriptionTxt1=(TextView)findViewById(R.id.DescriptionTxt1);
        descriptionTxt2=(TextView)findViewById(R.id.DescriptionTxt2);
        openOptionLayout=(LinearLayout)findViewById(R.id.openOptionLayout);
        // The options bar is already visible here, and tapping the selected-color area or picking
        // a color only sets it visible again.
        openOptionLayout.setVisibility(View.VISIBLE);
        selectedColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionLayout.setVisibility(View.VISIBLE);
            }
        });

        childLayout = findViewById(R.id.preference_child_layout);
        parentsLayout = findViewById(R.id.preference_parents_layout);
        // Both userType and accessToken come from the app-wide private preferences file. A missing
        // userType counts as a guest.
        SharedPreferences sharedPreference = getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);
        userType = sharedPreference.getString("userType", "guestuser");
        categoryNames = new ArrayList<>();
        categoryNames.clear();
        projectList = new ArrayList<>();
        trendList = new ArrayList<>();
        colorList = new ArrayList<>();
        colorList.clear();
        favoriteTrends = new ArrayList<>();
        favoriteTrends.clear();
        parentLayout = findViewById(R.id.linearLayoutParent);
        accessToken = sharedPreference.getString("accessToken", null);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userType.equals("guestuser")) {
                    Toast.makeText(getApplicationContext(), "Please login first", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(InspirationalTrendsActivity.this, SignUpActivity.class);
                    startActivity(intent);
                } else {
                    // A signed-in user also needs a chosen color before the project picker opens,
                    // because onProjectSelected reads selectedColors at selectedColorIndex.
                    if (selectedColorIndex != -1) {
                        showSelectProjectDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "Select Color", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        visualizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColorIndex != -1) {
                    Intent intent = new Intent(InspirationalTrendsActivity.this, VisualizerActivity.class);
                    intent.putExtra("title","Paint Visualizer");
                    // Sends the chosen color's red, green and blue values and its name as separate
                    // extras to the visualizer.
                    intent.putExtra("selectedRColor",selectedColors.get(selectedColorIndex).red);
                    intent.putExtra("selectedGColor",selectedColors.get(selectedColorIndex).green);
                    intent.putExtra("selectedBColor",selectedColors.get(selectedColorIndex).blue);
                    intent.putExtra("selectedColorName",selectedColors.get(selectedColorIndex).name);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Select Color", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findPaintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the application-wide launchCount before opening the product screen.
                app.launchCount=0;
                Intent intent = new Intent(InspirationalTrendsActivity.this, OurProductActivity.class);
                startActivity(intent);
            }
        });

        // The two requests are independent and complete in any order. Until their listeners run,
        // trendList and projectList stay empty, so the project picker shows "no records" and
        // showTrend draws nothing.
        InspirationalTrendsArrayRequest2 preferenceDiscoveryRequest = new InspirationalTrendsArrayRequest2(InspirationalTrendsActivity.this, Request.Method.GET, ApiEndpoints.preferenceDiscoveryUrl,
                null, new InspirationalTrendsResponseListener(this), new InspirationalTrendsErrorListener(this));
        RequestQueueFactory.create(this).add(preferenceDiscoveryRequest);
        InspirationalTrendsArrayRequest listRequest = new InspirationalTrendsArrayRequest(InspirationalTrendsActivity.this, Request.Method.GET, ApiEndpoints.projectListUrl,
                null, new TrendsResponseListener(this), new TrendsFailureListener(this));
        RequestQueueFactory.create(this).add(listRequest);
    }
    /**
     * Static and stores the dialog on the given activity's addProjectDialog field, so the add and
     * cancel listeners can reach it through that activity. A new Dialog is built on every call, so
     * the isShowing test below is always false for it.
     */
    public static void showAddProjectDialog(InspirationalTrendsActivity activity) {
        activity.addProjectDialog = new Dialog(activity,R.style.DialogTheme);
        activity.addProjectDialog.setContentView(R.layout.dialog_add_project);
        RelativeLayout titleLayout = activity.addProjectDialog.findViewById(R.id.rl_main);
        EditText addCategoryEditText = activity.addProjectDialog.findViewById(R.id.edt_add_category);
        TextView addButton = activity.addProjectDialog.findViewById(R.id.tv_add);
        TextView cancelButton = activity.addProjectDialog.findViewById(R.id.tv_cancel);
        // Set up the click listener for the add button
        addButton.setOnClickListener(new InspirationalTrendsAddListener(activity,addCategoryEditText));
        // Set up the click listener for the cancel button
        cancelButton.setOnClickListener(new InspirationalTrendsCancelListener(activity));
        // Set the dialog to be canceled when the user touches outside of it
        activity.addProjectDialog.setCanceledOnTouchOutside(true);
        // Set the dialog to be cancelable
        activity.addProjectDialog.setCancelable(true);
        // Show the dialog if it is not already showing
        if (!activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.show();
        }
    }
    /**
     * Builds a fresh dialog each time from the current projectList. Registering this activity as
     * the adapter listener routes a pick to onProjectSelected. The search bar starts hidden behind
     * the title row, and the search icon and touch listeners toggle between the two.
     */
    private void showSelectProjectDialog() {
        selectProjectDialog = new Dialog(InspirationalTrendsActivity.this,R.style.DialogTheme);
        selectProjectDialog.setContentView(R.layout.dialog_select_project);
        TextView textTitle = selectProjectDialog.findViewById(R.id.tv_title);
        RecyclerView recyclerViewCategories = selectProjectDialog.findViewById(R.id.rv_list);
        EditText edtSearch = selectProjectDialog.findViewById(R.id.edt_search);
        AppCompatImageView searchIcon = selectProjectDialog.findViewById(R.id.aci_search);
        AppCompatImageView addIcon = selectProjectDialog.findViewById(R.id.aci_add);
        LinearLayout topLayout = selectProjectDialog.findViewById(R.id.ll_title);
        TextView noRecordsText = selectProjectDialog.findViewById(R.id.tv_no_records);
        edtSearch.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        recyclerViewCategories.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        searchIcon.setOnClickListener(new InspirationalTrendsClickListener(this,edtSearch,topLayout));
        addIcon.setOnClickListener(new InspirationalTrendsRefreshListener(this));
        edtSearch.setOnTouchListener(new InspirationalTrendsTouchListener(this,edtSearch,topLayout,textTitle));
        edtSearch.addTextChangedListener(new InspirationalTrendsSearchWatcher(this));
        textTitle.setText("Select Project");
        projectAdapter = new ProjectSelectAdapter(this,projectList, null,recyclerViewCategories,noRecordsText,true);
        projectAdapter.listener = this;
        // With no projects, the adapter is never attached and only the no-records text shows.
        if (projectList.size() > 0) {
            recyclerViewCategories.setVisibility(View.VISIBLE);
            noRecordsText.setVisibility(View.GONE);
            recyclerViewCategories.setAdapter(projectAdapter);
        } else {
            recyclerViewCategories.setVisibility(View.GONE);
            noRecordsText.setVisibility(View.VISIBLE);
        }
        selectProjectDialog.show();
        selectProjectDialog.setCanceledOnTouchOutside(true);
        selectProjectDialog.setCancelable(true);
    }
    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String selectedProjectId, String projectName) {
        selectProjectDialog.dismiss();
        projectId = selectedProjectId;
        JSONObject jsonObject;
            try {
                jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(selectedColors.get(selectedColorIndex).red + "-" + selectedColors.get(selectedColorIndex).green + "-" + selectedColors.get(selectedColorIndex).blue );
                jsonObject.put("colors",jsonArray);
                Log.d("TAG", "AddColor: " +jsonObject);
                InspirationalTrendsObjectRequest addColorInProjectRequest = new InspirationalTrendsObjectRequest(this, Request.Method.POST, ApiEndpoints.updateProjectContentUrl+projectId,
                        jsonObject, new InspirationalColorAddedListener(this), new InspirationalTrendsLogErrorListener(this));
                RequestQueueFactory.create(this).add(addColorInProjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    @Override
    public void onColorTapped(String shortName, List<ColorItem> colorList, int position, int trendPosition) {
        openOptionLayout.setVisibility(View.VISIBLE);
        selectedColors = colorList;
        selectedTrendIndex=trendPosition;
        selectedColorIndex=position;
    }
    @Override
    public void onLikeClick(int position) {
        if(userType.equals("guestuser")) {
            Toast.makeText(getApplicationContext(), "Please login first", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(InspirationalTrendsActivity.this, SignUpActivity.class);
            startActivity(intent);
        } else {
            TrendsRequest likeRequest = new TrendsRequest(InspirationalTrendsActivity.this, Request.Method.POST, ApiEndpoints.likePreferenceUrl+position,
                    null, new InspirationalTrendsLikeResponseListener(this), new TrendsErrorListener(this));
            RequestQueueFactory.create(this).add(likeRequest);
        }
    }
    @Override
    public void onItemBound(int position) {
   }
    @Override
    public void onNextClick(int position) {
        // Steps from currentIndex, not from the given position. Past either end, showTrend does
        // nothing and the current trend stays.
        showTrend(currentIndex + 1);
    }
    @Override
    public void onPreviousClick(int position) {
        showTrend(currentIndex - 1);
    }


    // Replaces the shown trend with the one at the given index, if it is in range
    public final void showTrend(int index) {
        if (trendList != null && index < trendList.size() && index >=0) {
            ColorPreference trend = trendList.get(index);
            currentIndex = index;
            parentLayout.removeAllViews(); // Clear previous view

            LayoutInflater inflater = getLayoutInflater();
            View childView = inflater.inflate(R.layout.color_preference_child, null);

            ImageView imageView = childView.findViewById(R.id.image1);
            ImageView nextButton = childView.findViewById(R.id.nxtImgView);
            ImageView previousButton = childView.findViewById(R.id.preImgView);
            ImageView likeImg = childView.findViewById(R.id.like_img);
            TextView descriptionTxt1 = childView.findViewById(R.id.DescriptionTxt1);
            RecyclerView recyclerView = childView.findViewById(R.id.recyclerView);

            // The image URL is cmsUrl followed by the trend's imageLink, and the placeholder shows
            // until it loads.
            RequestCreator imageRequest = Picasso.with(activity).load(ApiEndpoints.cmsUrl + trend.imageLink);
            imageRequest.placeholder(R.drawable.image);
            imageRequest.into(imageView, null);
            // The red heart is chosen from the trend's isLiked flag when the view is built. It
            // changes only when showTrend renders the trend again.
            likeImg.setBackgroundResource(trend.isLiked ? R.drawable.like_img_red : R.drawable.like_img);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is cleared before moving, even at the last trend where
                    // showTrend then does nothing. A color must then be picked again before save
                    // or visualize.
                    selectedColorIndex = -1;
                    showTrend(currentIndex + 1);
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColorIndex = -1;
                    showTrend(currentIndex - 1);
                }
            });

            // Default text used when the server's description is the literal string "null".
            shortDescription = "Lorem lpsum is simply dummy text of the printing and Contrary to popular belief," +
                    "Lorem lpsum is not simply random text.";
            fullDescription = "Lorem lpsum is simply dummy text of the printing and Contrary to popular belief," +
                    "Lorem lpsum is not simply random text.";

            // The description is compared to the string "null", not checked for a null reference.
            // Up to 110 characters show inline, and a bold "More" is added only when text was cut
            // or the default text is in use. For example, a 150-character description shows its
            // first 110 plus "More", and an 80-character one shows whole with no "More".
            if (!trend.description.equalsIgnoreCase("null")) {
                shortDescription = trend.description.substring(0, Math.min(110, trend.description.length()));
                fullDescription = trend.description;
                if (fullDescription.length() > 110) {
                    shortDescription += "<b> <font color='black'>" + "More" + "</font></b>";
                }
            } else {
                shortDescription += "<b> <font color='black'>" + "More" + "</font></b>";
            }
            descriptionTxt1.setText(Html.fromHtml(shortDescription));

            descriptionTxt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the inline text opens a dialog that renders fullDescription as HTML,
                    // using the mode-taking fromHtml on Android N and later and the older overload
                    // below it. Both buttons simply dismiss it.
                    final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
                    dialog.setContentView(R.layout.error_custom_dialog);

                    TextView errorMsgTxt = dialog.findViewById(R.id.errorMsgTxt);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        errorMsgTxt.setText(Html.fromHtml(fullDescription, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        errorMsgTxt.setText(Html.fromHtml(fullDescription));
                    }

                    Button ok = dialog.findViewById(R.id.btnOK);
                    Button cancel = dialog.findViewById(R.id.btnCancel);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });

            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the list element that trend refers to, before onLikeClick
                    // runs. A guest's tap therefore still toggles the local flag even though no
                    // request is sent.
                    if (trend.isLiked) {
                        trendList.get(index).isLiked = false;
                    } else trendList.get(index).isLiked = true;

                    onLikeClick(trend.id);
                }
            });

            // The cast requires trend.colors to actually be an ArrayList; any other List type
            // throws ClassCastException here.
            ColorAdapter colorAdapter = new ColorAdapter(index, (ArrayList<ColorItem>) trend.colors);
            // This listener takes the trend index from currentIndex at tap time and makes the same
            // selection update as onColorTapped.
            colorAdapter.listener = new ColorAdapter.OnColorSelectedListener() {
                @Override
                public void onColorSelected(String shortName, List<ColorItem> selectedColorList, int position) {
                    int index = currentIndex;
                    openOptionLayout.setVisibility(View.VISIBLE);
                    selectedColors = selectedColorList;
                    selectedTrendIndex = index;
                    selectedColorIndex = position;
                }
            };

            recyclerView.setAdapter(colorAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // Colors scroll horizontally in a single row under the trend image.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            parentLayout.addView(childView);
    }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home action opens MainActivity and finishes this screen. The result of the
            // superclass call is still returned.
            startActivity(new Intent(InspirationalTrendsActivity.this, MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
