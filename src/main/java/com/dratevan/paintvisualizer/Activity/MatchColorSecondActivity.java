/*
 * Lets the user tap a photo to pick colours from it, names each picked colour from a colour table,
 * and posts a chosen colour to one of the user's projects. onCreate loads the image from the file
 * path in the intent extras and starts a GET for the project list. It fills the application-wide
 * colour table once from a raw JSON resource and points cached_color_items at it. A tap reads the
 * pixel under the finger, names it through getName and appends it to selectedColors, which the
 * horizontal adapter displays. Choosing an entry sets selectedIndex, which the visualize, save and
 * project-selection paths all read.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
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

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.gApps;

import app.callbacks.AddProjectClickListener2;
import app.callbacks.ColorAddedListener;
import app.callbacks.DismissDialogClickListener2;
import app.callbacks.MatchColorClickListener;
import app.callbacks.MatchColorSecondArrayRequest;
import app.callbacks.MatchColorSecondErrorListener;
import app.callbacks.MatchColorSecondErrorLogger;
import app.callbacks.MatchColorSecondLoadListener;
import app.callbacks.MatchColorSecondRequest;
import app.callbacks.MatchColorTextWatcher;
import app.callbacks.SearchClearTouchListener;
import app.callbacks.ShowEditTextClickListener;
import app.visualizer.core.model.ColorEntry;
import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.ProjectChoice;
import app.pager.ColorAdapter;
import app.pager.ProjectSelectAdapter;
import app.visualizer.core.ApiEndpoints;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import network.requests.RequestQueueFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It use to matched the selected color 
 * 
 */
public class MatchColorSecondActivity extends Activity implements ProjectSelectAdapter.OnProjectSelectedListener, ColorAdapter.OnColorSelectedListener {
    /**
     * openOptionLayout starts hidden and is only made visible once a colour in the strip is
     * chosen; hintLayout is hidden on the first touch of the image.
     */
    public LinearLayout visualizeLayout, saveLayout, findPaintsLayout, openOptionLayout, hintLayout;
    public ImageView backButton;
    public Dialog projectSelectDialog, addProjectDialog;
    public static String prefsName;
    public List<ProjectChoice> projects;
    public String accessToken;
    public List<ColorItem> selectedColors;
    public ColorAdapter colorAdapter;
    public gApps app;
    public String projectId;
    /**
     * Index into selectedColors of the colour last chosen in the strip. It starts at 0 and changes
     * only in onColorSelected.
     */
    public int selectedIndex;
    public ImageView actionImage;
    public ProjectSelectAdapter projectAdapter;
    public RecyclerView recyclerView;
    /**
     * Starts as an empty list. On API level N and above, onCreate replaces it with the same list
     * object held in app.cachedItems. Otherwise it stays empty, and getName then returns the
     * "r-g-b" fallback for every colour.
     */
    public List<ColorEntry> cached_color_items = new ArrayList<ColorEntry>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (gApps) getApplication();

        //initialize view  
        setContentView(R.layout.match_color_layout);
        openOptionLayout = findViewById(R.id.openOptionLayout);
        findPaintsLayout = findViewById(R.id.findPaintsLayout);
        visualizeLayout = findViewById(R.id.llVisualize);
        saveLayout = findViewById(R.id.llSave);
        recyclerView = findViewById(R.id.recyclerView);
        hintLayout = findViewById(R.id.linearLayoutHint);
        openOptionLayout.setVisibility(View.GONE);
        projects = new ArrayList<>();


        selectedColors = new ArrayList<>();

        // get access token from shared prefs
        SharedPreferences prefs = this.getSharedPreferences(ApiEndpoints.appName, MODE_PRIVATE);
        // Null when no token has been stored.
        accessToken = prefs.getString("accessToken", null);
        backButton = findViewById(R.id.backBtn);
        actionImage = findViewById(R.id.action_image);

        // The "value" extra must hold a path to an image file. When there are no extras at all, no
        // image is loaded.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            String imgPath = bun.getString("value");
            RequestCreator imageRequest = Picasso.with(getApplicationContext()).load(new File(imgPath));
            imageRequest.placeholder(R.drawable.duco);
            // The placeholder drawable shows until Picasso finishes decoding the file into
            // actionImage.
            imageRequest.into(actionImage, null);
        }
        // touching the image picks the pixel colour and adds it to the palette
        actionImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hint is hidden on every touch event, including ones whose pixel lookup
                // fails.
                hintLayout.setVisibility(View.GONE);
                int redValue = 0;
                int blueValue = 0;
                int greenValue = 0;
                int pixel;
                try {
                    // Get the bitmap
                    Bitmap bitmap = ((BitmapDrawable)((ImageView) v).getDrawable()).getBitmap();

                    // Get the view's matrix
                    Matrix viewMatrix = new Matrix();
                    ((ImageView) v).getImageMatrix().invert(viewMatrix);

                    // Map the point using the matrix -> pixel offset in bitmap
                    float[] eventXY = new float[] {event.getX(), event.getY()};
                    viewMatrix.mapPoints(eventXY);

                    // Get the pixel!
                    pixel = bitmap.getPixel((int) eventXY[0], (int) eventXY[1]);
                    redValue = Color.red(pixel);
                    blueValue = Color.blue(pixel);
                    greenValue = Color.green(pixel);
                }
                catch (Exception e) {
                    Log.e("",e.toString());
                    // On any failure nothing is added to the list, and the event is left to the
                    // view's own handling.
                    return false;
                }
                // Found the color
                ColorItem ci = new ColorItem();
                // The type field is set to the fixed string "1" for every colour picked from the
                // image.
                ci.type = "1";
                ci.red = redValue;
                ci.green = greenValue;
                ci.blue = blueValue;

                // getName reads cached_color_items, which onCreate fills at the end of its run.
                // Touch events can only arrive after onCreate has returned.
                String colorName = getName(redValue, greenValue, blueValue);

                ci.name = colorName;

                // Every successful touch event appends a new entry, even when it is the same
                // colour as an earlier one. The list only grows while the activity lives.
                selectedColors.add(ci);
                // The adapter was built on this same list object, so notifying it is enough to
                // show the new entry.
                colorAdapter.notifyDataSetChanged();
                return false;
            }
        });

        // The cast holds because selectedColors was created as an ArrayList above. Sharing the
        // list, rather than copying it, is what lets the touch handler's additions appear in the
        // strip.
        colorAdapter = new ColorAdapter(0, (ArrayList<ColorItem>) selectedColors);
        // Registers this activity so that taps on strip entries reach onColorSelected.
        colorAdapter.listener = this;
        recyclerView.setAdapter(colorAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //go to the visualizer activity 
        visualizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the RGB channels and name of the entry at selectedIndex as separate
                // extras. With an empty list, get(selectedIndex) throws IndexOutOfBoundsException.
                Intent intent = new Intent(MatchColorSecondActivity.this,VisualizerActivity.class);
                intent.putExtra("selectedRColor",selectedColors.get(selectedIndex).red);
                intent.putExtra("selectedGColor",selectedColors.get(selectedIndex).green);
                intent.putExtra("selectedBColor",selectedColors.get(selectedIndex).blue);
                intent.putExtra("selectedColorName",selectedColors.get(selectedIndex).name);
                startActivity(intent);

            }
        });
        // go to Our products activity 
        findPaintsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the launch counter held on the Application object before the product
                // screen is opened.
                app.launchCount=0;
                Intent intent = new Intent(MatchColorSecondActivity.this,OurProductActivity.class);
                startActivity(intent);
            }
        });
        // Read once when the activity is created, with "guestuser" used when nothing is stored. A
        // login that happens while this activity stays open is not seen here.
        final String userType = prefs.getString("userType", "guestuser");
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guest users are sent to sign-up instead of being shown the project picker.
                if (userType.equals("guestuser")) {
                    Toast.makeText(getApplicationContext(), "Please login first", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MatchColorSecondActivity.this, SignUpActivity.class);
                    startActivity(intent);
                }
                else {
                    // The dialog opens only when selectedIndex points at an existing entry,
                    // because onProjectSelected will read selectedColors.get(selectedIndex).
                    if (selectedIndex >= 0 && selectedColors.size() > selectedIndex) {
                        showSelectProjectDialog(MatchColorSecondActivity.this);
                    }
                    else {
                        Toast.makeText(MatchColorSecondActivity.this, "Select color", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        // get project list

        MatchColorSecondArrayRequest jsonArrayRequest = new MatchColorSecondArrayRequest(this, Request.Method.GET, ApiEndpoints.projectListUrl, null, new MatchColorSecondLoadListener(this), new MatchColorSecondErrorLogger(this));
        RequestQueueFactory.create(this).add(jsonArrayRequest);
        // The colour table is only loaded and attached on API level N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            // app.cachedItems lives on the Application object, so the raw file is parsed only by
            // the first instance of this activity. Later instances reuse the filled list.
            if (app.cachedItems.size() == 0) {
                BufferedReader inp = new BufferedReader(new InputStreamReader(this.getResources()
                        .openRawResource(R.raw.colors)));
                StringBuilder sb = new StringBuilder();
                try {
                    String readLine = null;
                    // Reassembles the resource line by line into one string, because JSONArray
                    // needs the whole text at once.
                    while ((readLine = inp.readLine()) != null) {
                        sb.append(readLine).append("\n");
                    }
                    inp.close();
                    String input = sb.toString();

                    // The resource must be a JSON array of objects. Each object needs the keys
                    // Parent, Code, ColourName, R, G and B, and a missing key or wrong type throws
                    // JSONException.
                    JSONArray ja = new JSONArray(input);
                    ColorEntry ce;
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        ce = new ColorEntry();
                        ce.parent = jo.getString("Parent");
                        ce.code = jo.getString("Code");
                        ce.colourName = jo.getString("ColourName");
                        ce.red = jo.getInt("R");
                        ce.green = jo.getInt("G");
                        ce.blue = jo.getInt("B");
                        app.cachedItems.add(ce);

                    }
                } catch (Exception e) {

                    // Any read or parse failure is rethrown unchecked, so a broken resource stops
                    // onCreate instead of leaving a half-empty table. Entries parsed before the
                    // failure stay in app.cachedItems.
                    throw new RuntimeException(e);
                }
            }
            // This assigns a reference, not a copy, so this activity and the application share one
            // list.
            cached_color_items = app.cachedItems;
        }
    }

    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String selectedProjectId, String projectName) {
        projectSelectDialog.dismiss();
        projectId = selectedProjectId;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // The colour is encoded as a "red-green-blue" string inside a one-element array.
            // Choosing (255, 128, 0) gives the body {"colors":["255-128-0"]}.
            jsonArray.put(selectedColors.get(selectedIndex).red + "-" + selectedColors.get(selectedIndex).green + "-" + selectedColors.get(selectedIndex).blue);

            jsonObject.put("colors", jsonArray);
            Log.d("TAG", "AddColor: " + jsonObject);
            // The project id is appended directly to the update URL, and the request is sent as a
            // POST. ColorAddedListener handles success, and MatchColorSecondErrorListener handles
            // failure.
            MatchColorSecondRequest addColorRequest = new MatchColorSecondRequest(this, Request.Method.POST, ApiEndpoints.updateProjectContentUrl + projectId, jsonObject, new ColorAddedListener(this), new MatchColorSecondErrorListener(this));
            RequestQueueFactory.create(this).add(addColorRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onColorSelected(String colorName, List<ColorItem> colors, int position) {
        // The option buttons stay hidden until a colour has been chosen at least once. After that
        // they remain visible.
        openOptionLayout.setVisibility(View.VISIBLE);
        selectedIndex = position;
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home action opens MainActivity and closes this screen. The call still
            // falls through to the superclass.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    //show addproject dialog 
    public static void showAddProjectDialog(MatchColorSecondActivity activity) {
        activity.addProjectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.addProjectDialog.setContentView(R.layout.dialog_add_project);
        RelativeLayout rlMain = (RelativeLayout) activity.addProjectDialog.findViewById(R.id.rl_main);
        EditText edtAddCategory = (EditText) activity.addProjectDialog.findViewById(R.id.edt_add_category);
        TextView tvAdd = (TextView) activity.addProjectDialog.findViewById(R.id.tv_add);
        TextView tvCancel = (TextView) activity.addProjectDialog.findViewById(R.id.tv_cancel);
        tvAdd.setOnClickListener(new AddProjectClickListener2(activity, edtAddCategory));
        tvCancel.setOnClickListener(new DismissDialogClickListener2(activity));
        activity.addProjectDialog.setCanceledOnTouchOutside(true);
        activity.addProjectDialog.setCancelable(true);

        if (!activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.show();
        }
    }

    //showselectProjectDialog

    public static void showSelectProjectDialog(MatchColorSecondActivity activity) {
        activity.projectSelectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.projectSelectDialog.setContentView(R.layout.dialog_select_project);
        TextView tvTitle = activity.projectSelectDialog.findViewById(R.id.tv_title);
        RecyclerView rvList = activity.projectSelectDialog.findViewById(R.id.rv_list);
        EditText edtSearch = activity.projectSelectDialog.findViewById(R.id.edt_search);
        AppCompatImageView aciSearch = activity.projectSelectDialog.findViewById(R.id.aci_search);
        AppCompatImageView aciAdd = activity.projectSelectDialog.findViewById(R.id.aci_add);
        LinearLayout llTitle = activity.projectSelectDialog.findViewById(R.id.ll_title);
        TextView tvNoRecord = activity.projectSelectDialog.findViewById(R.id.tv_no_records);
        // The search field starts hidden and the title row shown. The search icon's listener
        // switches the two, and the touch listener on the field is given both views plus the
        // title.
        edtSearch.setVisibility(View.GONE);
        llTitle.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));

        // click listener
        aciSearch.setOnClickListener(new ShowEditTextClickListener(activity, edtSearch, llTitle));
        // The add icon is handed to MatchColorClickListener with this activity.
        aciAdd.setOnClickListener(new MatchColorClickListener(activity));
        edtSearch.setOnTouchListener(new SearchClearTouchListener(activity, edtSearch, llTitle, tvTitle));
        edtSearch.addTextChangedListener(new MatchColorTextWatcher(activity));
        tvTitle.setText("Select Project");
        // The adapter receives the list view and the no-records label along with the projects
        // list. Setting its listener to the activity routes a row choice to onProjectSelected.
        activity.projectAdapter = new ProjectSelectAdapter(activity, activity.projects, null, rvList, tvNoRecord, true);
        activity.projectAdapter.listener = activity;
        // With no projects loaded, the empty-state label is shown and the list is never given an
        // adapter.
        if (activity.projects.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            tvNoRecord.setVisibility(View.GONE);
            rvList.setAdapter(activity.projectAdapter);
        } else {
            rvList.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
        }
        activity.projectSelectDialog.show();
        activity.projectSelectDialog.setCanceledOnTouchOutside(true);
        activity.projectSelectDialog.setCancelable(true);
        
        
    }

    //get the matched color
    public  String getName(int r, int g, int b) {
        // The fallback name when no entry matches, even at ±80, or when the table is empty. For
        // (12, 34, 56) the result is "12-34-56".
        String colorName = r + "-" + g + "-" + b;
        ArrayList<ColorEntry> matches = new ArrayList<>();
        if(cached_color_items != null) {

            // An exact match returns at once with the first such entry in list order. Later
            // duplicates with the same RGB are never reached.
            for(int i=0;i<cached_color_items.size();i++){
                if(cached_color_items.get(i).red==r && cached_color_items.get(i).green==g && cached_color_items.get(i).blue==b)
                {
                    return cached_color_items.get(i).colourName;

                }

            }
            // The search widens in fixed tolerance steps of 2, 4, 6, 8, 10, 15, 20, 25, 30, 40,
            // 50, 60, 70 and 80. A wider step is tried only when every narrower one found nothing,
            // so matches only ever holds the matches of one step. Each channel is checked on
            // its own (a box, not a distance). For (100, 150, 200) against an entry (103, 148,
            // 205): ±2 fails on red, ±4 fails on blue, ±6 matches.
            for(int i=0;i<cached_color_items.size();i++) {

                // Bounds are inclusive on both sides. Channel values near 0 or 255 make the box
                // reach past the valid range, which changes nothing because no stored entry lies
                // out there.
                if (cached_color_items.get(i).red <= r + 2 && cached_color_items.get(i).red >= r - 2 && cached_color_items.get(i).green <= g + 2 && cached_color_items.get(i).green >= g - 2 && cached_color_items.get(i).blue <= b + 2 && cached_color_items.get(i).blue >= b - 2) {
                    matches.add(cached_color_items.get(i));

                }
            }
            if(matches.size()>0) {
                // The winner is the first match in table order, not the one closest to the touched
                // colour. Two entries both within ±2 are chosen by their position in the raw
                // resource.
                colorName = matches.get(0).colourName;
            }
            else{

                for(int i=0;i<cached_color_items.size();i++) {

                    if (cached_color_items.get(i).red <= r + 4 && cached_color_items.get(i).red >= r - 4 && cached_color_items.get(i).green <= g + 4 && cached_color_items.get(i).green >= g - 4 && cached_color_items.get(i).blue <= b + 4 && cached_color_items.get(i).blue >= b - 4) {
                        matches.add(cached_color_items.get(i));

                    }
                }
                // Reaching this step means the ±2 pass added nothing, so matches is still empty
                // and only ±4 hits can be in it here.
                if(matches.size()>0) {
                    colorName = matches.get(0).colourName;
                }
                else{

                    for(int i=0;i<cached_color_items.size();i++) {

                        if (cached_color_items.get(i).red <= r + 6 && cached_color_items.get(i).red >= r - 6 && cached_color_items.get(i).green <= g + 6 && cached_color_items.get(i).green >= g - 6 && cached_color_items.get(i).blue <= b + 6 && cached_color_items.get(i).blue >= b - 6) {
                            matches.add(cached_color_items.get(i));

                        }
                    }
                    // Each else branch runs only after the previous pass found nothing. A colour
                    // whose nearest entry differs by 5 on one channel and by 0 on the others is
                    // named here, at ±6.
                    if(matches.size()>0) {
                        colorName = matches.get(0).colourName;
                    }
                    else{

                        for(int i=0;i<cached_color_items.size();i++) {

                            if (cached_color_items.get(i).red <= r + 8 && cached_color_items.get(i).red >= r - 8 && cached_color_items.get(i).green <= g + 8 && cached_color_items.get(i).green >= g - 8 && cached_color_items.get(i).blue <= b + 8 && cached_color_items.get(i).blue >= b - 8) {
                                matches.add(cached_color_items.get(i));

                            }
                        }
                        // With ±8, an entry at (108, 92, 100) matches a touched (100, 100, 100),
                        // because each channel differs by exactly 8.
                        if(matches.size()>0) {
                            colorName = matches.get(0).colourName;
                        }
                        else{

                            for(int i=0;i<cached_color_items.size();i++) {

                                if (cached_color_items.get(i).red <= r + 10 && cached_color_items.get(i).red >= r - 10 && cached_color_items.get(i).green <= g + 10 && cached_color_items.get(i).green >= g - 10 && cached_color_items.get(i).blue <= b + 10 && cached_color_items.get(i).blue >= b - 10) {
                                    matches.add(cached_color_items.get(i));

                                }
                            }
                            // The same first-in-table rule applies at ±10. The widths grow by 2 up
                            // to here and by 5 from here on.
                            if(matches.size()>0) {
                                colorName = matches.get(0).colourName;
                            }
                            else{

                                for(int i=0;i<cached_color_items.size();i++) {

                                    if (cached_color_items.get(i).red <= r + 15 && cached_color_items.get(i).red >= r - 15 && cached_color_items.get(i).green <= g + 15 && cached_color_items.get(i).green >= g - 15 && cached_color_items.get(i).blue <= b + 15 && cached_color_items.get(i).blue >= b - 15) {
                                        matches.add(cached_color_items.get(i));

                                    }
                                }
                                // From ±15 onward a single wide box can hold many entries, so the
                                // table order decides the name more and more.
                                if(matches.size()>0) {
                                    colorName = matches.get(0).colourName;
                                }
                                else{

                                    for(int i=0;i<cached_color_items.size();i++) {

                                        if (cached_color_items.get(i).red <= r + 20 && cached_color_items.get(i).red >= r - 20 && cached_color_items.get(i).green <= g + 20 && cached_color_items.get(i).green >= g - 20 && cached_color_items.get(i).blue <= b + 20 && cached_color_items.get(i).blue >= b - 20) {
                                            matches.add(cached_color_items.get(i));

                                        }
                                    }
                                    // At ±20 a touched (50, 50, 50) accepts any entry whose
                                    // channels all fall in 30 through 70.
                                    if(matches.size()>0) {
                                        colorName = matches.get(0).colourName;
                                    }
                                    else{

                                        for(int i=0;i<cached_color_items.size();i++) {

                                            if (cached_color_items.get(i).red <= r + 25 && cached_color_items.get(i).red >= r - 25 && cached_color_items.get(i).green <= g + 25 && cached_color_items.get(i).green >= g - 25 && cached_color_items.get(i).blue <= b + 25 && cached_color_items.get(i).blue >= b - 25) {
                                                matches.add(cached_color_items.get(i));

                                            }
                                        }
                                        // At ±25 each channel accepts a range of 51 values.
                                        if(matches.size()>0) {
                                            colorName = matches.get(0).colourName;
                                        }
                                        else{
                                            for(int i=0;i<cached_color_items.size();i++) {

                                                if (cached_color_items.get(i).red <= r + 30 && cached_color_items.get(i).red >= r - 30 && cached_color_items.get(i).green <= g + 30 && cached_color_items.get(i).green >= g - 30 && cached_color_items.get(i).blue <= b + 30 && cached_color_items.get(i).blue >= b - 30) {
                                                    matches.add(cached_color_items.get(i));

                                                }
                                            }
                                            // At ±30 the steps start growing by 10 at a time.
                                            if(matches.size()>0) {
                                                colorName = matches.get(0).colourName;
                                            }
                                            else{
                                                for(int i=0;i<cached_color_items.size();i++) {

                                                    if (cached_color_items.get(i).red <= r + 40 && cached_color_items.get(i).red >= r - 40 && cached_color_items.get(i).green <= g + 40 && cached_color_items.get(i).green >= g - 40 && cached_color_items.get(i).blue <= b + 40 && cached_color_items.get(i).blue >= b - 40) {
                                                        matches.add(cached_color_items.get(i));

                                                    }
                                                }
                                                if(matches.size()>0) {
                                                    // At ±40 each channel accepts up to 81 values.
                                                    colorName = matches.get(0).colourName;
                                                }
                                                else{
                                                    for(int i=0;i<cached_color_items.size();i++) {

                                                        if (cached_color_items.get(i).red <= r + 50 && cached_color_items.get(i).red >= r - 50 && cached_color_items.get(i).green <= g + 50 && cached_color_items.get(i).green >= g - 50 && cached_color_items.get(i).blue <= b + 50 && cached_color_items.get(i).blue >= b - 50) {
                                                            matches.add(cached_color_items.get(i));

                                                        }
                                                    }
                                                    if(matches.size()>0) {
                                                        // At ±50 a touched (0, 0, 0) accepts any entry with
                                                        // every channel at 50 or below.
                                                        colorName = matches.get(0).colourName;
                                                    }
                                                    else{
                                                        for(int i=0;i<cached_color_items.size();i++) {

                                                            if (cached_color_items.get(i).red <= r + 60 && cached_color_items.get(i).red >= r - 60 && cached_color_items.get(i).green <= g + 60 && cached_color_items.get(i).green >= g - 60 && cached_color_items.get(i).blue <= b + 60 && cached_color_items.get(i).blue >= b - 60) {
                                                                matches.add(cached_color_items.get(i));

                                                            }
                                                        }
                                                        if(matches.size()>0) {
                                                            // At ±60 each channel accepts up to 121 values.
                                                            colorName = matches.get(0).colourName;
                                                        }
                                                        else{
                                                            for(int i=0;i<cached_color_items.size();i++) {

                                                                if (cached_color_items.get(i).red <= r + 70 && cached_color_items.get(i).red >= r - 70 && cached_color_items.get(i).green <= g + 70 && cached_color_items.get(i).green >= g - 70 && cached_color_items.get(i).blue <= b + 70 && cached_color_items.get(i).blue >= b - 70) {
                                                                    matches.add(cached_color_items.get(i));

                                                                }
                                                            }
                                                            if(matches.size()>0) {
                                                                // At ±70 each channel accepts up to 141 values.
                                                                colorName = matches.get(0).colourName;
                                                            }
                                                            else{
                                                                for(int i=0;i<cached_color_items.size();i++) {

                                                                    if (cached_color_items.get(i).red <= r + 80 && cached_color_items.get(i).red >= r - 80 && cached_color_items.get(i).green <= g + 80 && cached_color_items.get(i).green >= g - 80 && cached_color_items.get(i).blue <= b + 80 && cached_color_items.get(i).blue >= b - 80) {
                                                                        matches.add(cached_color_items.get(i));

                                                                    }
                                                                }
                                                                // This is the last pass. An entry must differ by
                                                                // more than 80 on at least one channel to miss it,
                                                                // and then colorName keeps its "r-g-b" default.
                                                                if(matches.size()>0) {
                                                                    colorName = matches.get(0).colourName;
                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }
        // Reached after the widening passes, or straight away when cached_color_items is null.
        // When an exact match exists, the method has already returned earlier.
        return colorName;
    }


}
