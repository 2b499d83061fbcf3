/*
 * Lets the user tint the walls of a photo with a chosen paint color and save the result into a
 * server-side project. onCreate shows the photo and an optional preset color, sends a project list
 * request and, on Android N and later, loads a shared table of named paint colors. Colors picked
 * in the explorer screen come back through onActivityResult, get a name from that table and join
 * the list behind the color adapter. A touch on the photo calls runInf, which segments the current
 * bitmap with a TensorFlow Lite model, builds a translucent mask over wall pixels and blends it in
 * with GPUImage. Saving writes the shown bitmap to a JPEG and opens the project dialog, and
 * onProjectSelected posts the file path to the chosen project. colorApplied, selectedPosition and
 * savedImagePath carry state between these steps, so a save works only after a touch has painted
 * and a list entry exists at selectedPosition.
 */
package com.dratevan.paintvisualizer.Activity;

import app.model.AppContext;
import vision.image.ImageState;
import vision.blend.BlendPresets;
import vision.blend.BlendModel;
import vision.blend.BlendFilter;
import vision.blend.BlendOptions;
import vision.blend.BlendPredictor;
import vision.image.ImageProcessor;
import vision.image.ImageBuffer;
import vision.predictor.Range;
import vision.predictor.PredictorBase;
import app.model.TensorSlot;
import app.model.TFLiteInterpreter;
import a.a.a.storage.DownloadableModel;
import a.a.a.storage.ModelDownloadManager;
import a.a.a.analytics.Event;
import a.a.a.eventfactory.EventFactory;
import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Size;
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

import com.android.volley.Request;
import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.gApps;

import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.callback.AddProjectCancelListener;
import app.visualizer.core.callback.AddProjectClickListener;
import app.visualizer.core.callback.AddProjectConfirmListener;
import app.visualizer.core.callback.ProjectListErrorListener;
import app.visualizer.core.callback.ProjectListRequest;
import app.visualizer.core.callback.ProjectListResponseListener;
import app.visualizer.core.callback.SearchClickListener;
import app.visualizer.core.callback.SearchTextWatcher;
import app.visualizer.core.callback.SearchTouchListener;
import app.visualizer.core.callback.UpdateProjectErrorListener;
import app.visualizer.core.callback.UpdateProjectRequest;
import app.visualizer.core.callback.UpdateProjectResponseListener;
import app.visualizer.core.model.ColorEntry;
import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.ProjectChoice;
import app.pager.ColorAdapter;
import app.pager.ProjectSelectAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import network.requests.RequestQueueFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import org.tensorflow.lite.Tensor;

/**
 * Acts as the listener for both the color list and the project list adapter, so item taps land in
 * onColorSelected and onProjectSelected.
 */
public class PaintVisualizerActivity extends Activity implements ColorAdapter.OnColorSelectedListener, ProjectSelectAdapter.OnProjectSelectedListener {

    public LinearLayout selectColorLayout;
    public LinearLayout selectedAreaLayout;
    public LinearLayout addColorLayout;
    public ImageView backButton;
    public ImageView actionImage;
    public List<ColorItem> colorItems;
    public ColorAdapter colorAdapter;
    public RecyclerView recyclerView;
    /**
     * Index into colorItems of the color to paint with. It starts at 0, so the first added color
     * is used until onColorSelected changes it. The touch and save handlers both check it against
     * colorItems.size() before use.
     */
    public int selectedPosition;
    public TextView saveInProjectText;
    public Dialog selectProjectDialog;
    public Dialog addProjectDialog;
    public ProjectSelectAdapter projectSelectAdapter;
    /**
     * Read by showSelectProjectDialog when the dialog opens and handed to ProjectSelectAdapter as
     * is, so the dialog shows whatever this list holds at that moment.
     */
    public List<ProjectChoice> projects;
    public Activity activity;
    public String accessToken;

    /**
     * Local path of the last JPEG written by the save handler. onProjectSelected sends it, so it
     * must be set before the project dialog opens, which the save handler ensures by storing it
     * first.
     */
    public String savedImagePath;
    public static String lastProjectId;
    public gApps app;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them;
     * onProjectSelected sets it and appends it to the update URL.
     */
    public static String selectedProjectId;
    /**
     * Set by the touch handler just before painting, and the save handler refuses to save while it
     * is false. This class never sets it back to false, so it stays true for the life of the
     * activity.
     */
    public boolean colorApplied = false;
    /**
     * Table used to give picked RGB values a name. On Android N and later onCreate replaces it
     * with the application's cached list; otherwise it stays empty and names fall back to the
     * dashed R-G-B form.
     */
    public List<ColorEntry> colorEntries = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.visualizer_select_wall);
        activity = PaintVisualizerActivity.this;
        app = (gApps) getApplication();
        backButton = findViewById(R.id.backBtn);
        selectColorLayout = findViewById(R.id.selectColorLayout);
        selectedAreaLayout = findViewById(R.id.llSelectedArea);
        addColorLayout = findViewById(R.id.llAddColor);
        recyclerView = findViewById(R.id.recyclerView);
        actionImage = findViewById(R.id.action_image);
        saveInProjectText = findViewById(R.id.saveInProjTxt);
        colorItems = new ArrayList<>();
        projects = new ArrayList<>();
        // The adapter is built on the same list object that onCreate and onActivityResult add to,
        // so it sees new entries after notifyDataSetChanged. The cast holds because colorItems was
        // just created as an ArrayList.
        colorAdapter = new ColorAdapter(0, (ArrayList<ColorItem>) colorItems);

        colorAdapter.listener = PaintVisualizerActivity.this;

        recyclerView.setAdapter(colorAdapter);

        // Sends request code 1, but onActivityResult checks only for result code 2, so a color
        // picked after this launch is added whatever the request code.
        addColorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent selectColorIntent = new Intent(PaintVisualizerActivity.this, ColoExplorerActivity.class);
                selectColorIntent.putExtra("module", "paintVisualizer");
                startActivityForResult(selectColorIntent, 1);

            }
        });

        // Opens the same explorer with plain startActivity and without the module extra, so
        // onActivityResult is not called and a color picked from here does not join the list.
        selectColorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent explorerIntent = new Intent(PaintVisualizerActivity.this, ColoExplorerActivity.class);
                startActivity(explorerIntent);
            }
        });

        // Goes to VisualizerActivity explicitly and finishes this screen, the same as the home
        // menu item and the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(PaintVisualizerActivity.this, VisualizerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Preferences private to the app, named after ApiEndpoints.appName; the token read here is
        // read again on each save tap below.
        final SharedPreferences sharedPreferences = getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);
        accessToken = sharedPreferences.getString("accessToken", null);
        // Both values are read again at each tap on save, so a login finished in SignUpActivity
        // counts at once. A missing value counts as guest.
        saveInProjectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accessToken = sharedPreferences.getString("accessToken", null);

                if(sharedPreferences.getString("userType", "guestuser").equals("guestuser")) {
                    Toast.makeText(PaintVisualizerActivity.this.getApplicationContext(), "Please login first", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PaintVisualizerActivity.this, SignUpActivity.class);
                    startActivity(intent);
                }else {

                    // colorApplied only shows that some touch started painting; it is not tied to
                    // the entry now selected.
                    if (!colorApplied) {
                        Toast.makeText(getApplicationContext(), "Apply color then save project.", Toast.LENGTH_SHORT).show();
                    } else {

                        // Guards against an empty list: with selectedPosition 0 and no colors,
                        // size 0 is not greater than 0, so the user is asked to pick a color.
                        if (selectedPosition >= 0 && colorItems.size() > selectedPosition) {
                            // The file goes into the shared public Pictures directory, named by
                            // the current time in milliseconds plus a fixed suffix.
                            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    "" + System.currentTimeMillis() + "_JDCameraX.jpg");

                            try {
                                FileOutputStream fout = new FileOutputStream(photo);
                                // Saves whatever the view shows now, which after a touch is the
                                // blended bitmap from runInf, as JPEG at quality 100. A drawable
                                // that is not a BitmapDrawable throws ClassCastException, caught
                                // below with the same toast as a failed write.
                                Bitmap bitmap = ((BitmapDrawable) actionImage.getDrawable()).getBitmap();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                                fout.flush();
                                fout.close();

                                savedImagePath = photo.getPath();

                                // The dialog opens only after the file is flushed, closed and its
                                // path stored, so a project picked from it has a path to send.
                                showSelectProjectDialog(PaintVisualizerActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(PaintVisualizerActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PaintVisualizerActivity.this, "Select color", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });


        // Extras are optional: "value" holds the path of the photo to show, and the R, G and B
        // keys preset one color as the first list entry.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String imagePath = bundle.getString("value");
            // Picasso loads the file off the main thread and shows the placeholder until then, so
            // for a short time the view holds the placeholder drawable rather than the photo.
            RequestCreator imageRequest = Picasso.with(getApplicationContext()).load(new File(imagePath));
            imageRequest.placeholder(R.drawable.duco);
            imageRequest.into(actionImage, null);

            // All three channel keys must be present. The name falls back to the dashed form, for
            // example "12-34-56", and unlike onActivityResult this path does not look the name up
            // in colorEntries.
            if (bundle.containsKey("selectedRColor") && bundle.containsKey("selectedGColor") && bundle.containsKey("selectedBColor")){

                int selectedR = bundle.getInt("selectedRColor", 0);
                int selectedG = bundle.getInt("selectedGColor", 0);
                int selectedB = bundle.getInt("selectedBColor", 0);
                String selectedName = bundle.getString("selectedColorName", selectedR + "-" + selectedG + "-" + selectedB);

                ColorItem colorItem = new ColorItem();
                colorItem.name = selectedName;
                colorItem.red = selectedR;
                colorItem.green = selectedG;
                colorItem.blue = selectedB;

                colorItems.add(colorItem);
            }

        }


        // Paints the walls of the photo now shown with the color at selectedPosition.
        actionImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Any failure, including the RuntimeException that runInf throws when the model
                // asset is missing, is only logged, so the screen keeps running.
                try {

                    // Get the image from imageview which you have set
                    Bitmap bitmap = ((BitmapDrawable) ((ImageView)view).getDrawable()).getBitmap();

                    // Map the touch point into the image's coordinates
                    Matrix inverse = new Matrix();
                    ((ImageView) view).getImageMatrix().invert(inverse);
                    float touchedPoint[] = {event.getX(), event.getY()};
                    inverse.mapPoints(touchedPoint);

                    float imageX = touchedPoint[0];
                    float imageY = touchedPoint[1];

                    if(colorItems.size()>selectedPosition){
                        int red = colorItems.get(selectedPosition).red;
                        int green = colorItems.get(selectedPosition).green;
                        int blue = colorItems.get(selectedPosition).blue;

                        // colorApplied is set before runInf runs, so it stays true even if
                        // painting then fails and only logs.
                        colorApplied = true;
                        // runInf runs on the calling thread, here the UI thread that delivered the
                        // touch, and replaces the view's bitmap when done.
                        runInf(PaintVisualizerActivity.this, Color.rgb(red,green,blue));
                    }else{
                        Toast.makeText(PaintVisualizerActivity.this, "Select color", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Log.e("", e.toString());
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });


        // Sent once per onCreate, with response and error listeners built on this activity; the
        // select-project dialog later lists whatever the projects field holds when it opens.
        ProjectListRequest projectListRequest = new ProjectListRequest(this, Request.Method.GET, ApiEndpoints.projectListUrl, null,
                new ProjectListResponseListener(this), new ProjectListErrorListener(this));
        RequestQueueFactory.create(this).add(projectListRequest);


        /*Json Decoding for matching RGB value with the Color names*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            // The parsed table lives on the application object, so the raw resource is read and
            // parsed once per process and later instances of this screen reuse it.
            if (app.cachedItems.size()==0) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(getResources().openRawResource(R.raw.colors)));

                // do reading, usually loop until end of file reading
                StringBuilder sb = new StringBuilder();
                String mLine = null;

                try {
                    mLine = reader.readLine();
                    while (mLine != null) {
                        sb.append(mLine); // process line
                        sb.append("\n");
                        mLine = reader.readLine();
                    }
                    reader.close();
                    // The resource must be one JSON array of objects with Parent, Code,
                    // ColourName, R, G and B. A missing key or an unreadable file ends in a
                    // RuntimeException that stops onCreate.
                    JSONArray colorList = new JSONArray(sb.toString());
                    for (int i = 0; i < colorList.length(); i++) {
                        JSONObject jsonObject = colorList.getJSONObject(i);

                        ColorEntry colorEntry = new ColorEntry();
                        colorEntry.parent = jsonObject.getString("Parent");
                        colorEntry.code = jsonObject.getString("Code");
                        colorEntry.colourName = jsonObject.getString("ColourName");
                        colorEntry.red = jsonObject.getInt("R");
                        colorEntry.green = jsonObject.getInt("G");
                        colorEntry.blue = jsonObject.getInt("B");

                        app.cachedItems.add(colorEntry);
                    }

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Shares the application's list rather than copying it, so both names refer to the
            // same entries.
            colorEntries = app.cachedItems;

        }
    }


    /*Method to print the select project dialog box*/

    public static void showSelectProjectDialog(PaintVisualizerActivity activity) {
        // Each call builds a new dialog and stores it on the activity, replacing the earlier
        // reference; onProjectSelected dismisses the one stored here.
        activity.selectProjectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.selectProjectDialog.setContentView(R.layout.dialog_select_project);
        TextView tv_title = (TextView) activity.selectProjectDialog.findViewById(R.id.tv_title);
        RecyclerView rv_projects_list = (RecyclerView) activity.selectProjectDialog.findViewById(R.id.rv_list);
        EditText edt_search = (EditText) activity.selectProjectDialog.findViewById(R.id.edt_search);
        ImageView aci_search = (AppCompatImageView) activity.selectProjectDialog.findViewById(R.id.aci_search);
        ImageView aci_add = (AppCompatImageView) activity.selectProjectDialog.findViewById(R.id.aci_add);
        LinearLayout ll_title = (LinearLayout) activity.selectProjectDialog.findViewById(R.id.ll_title);
        TextView tv_no_records = (TextView) activity.selectProjectDialog.findViewById(R.id.tv_no_records);
        // The dialog opens in title mode with the search field hidden; SearchClickListener and
        // SearchTouchListener get both views so they can switch between them.
        edt_search.setVisibility(View.GONE);
        ll_title.setVisibility(View.VISIBLE);
        rv_projects_list.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        aci_search.setOnClickListener(new SearchClickListener(activity, edt_search, ll_title));
        aci_add.setOnClickListener(new AddProjectClickListener(activity));
        edt_search.setOnTouchListener(new SearchTouchListener(activity, edt_search, ll_title, tv_title));
        edt_search.addTextChangedListener(new SearchTextWatcher(activity));
        tv_title.setText("Select Project");
        // The adapter shares the activity's projects list and reports picks back through
        // onProjectSelected, because the activity is set as its listener.
        activity.projectSelectAdapter = new ProjectSelectAdapter(activity, activity.projects, null, rv_projects_list, tv_no_records, true);
        activity.projectSelectAdapter.listener = activity;
        // With no projects the list gets no adapter and only the no-records text shows; the add
        // button is still wired, so a project can be created from here.
        if (activity.projects.size() > 0) {
            rv_projects_list.setVisibility(View.VISIBLE);
            tv_no_records.setVisibility(View.GONE);
            rv_projects_list.setAdapter(activity.projectSelectAdapter);
        } else {
            rv_projects_list.setVisibility(View.GONE);
            tv_no_records.setVisibility(View.VISIBLE);
        }
        // Cancel settings applied after show still take effect on the shown dialog, and a tap
        // outside closes it with no project chosen.
        activity.selectProjectDialog.show();
        activity.selectProjectDialog.setCanceledOnTouchOutside(true);
        activity.selectProjectDialog.setCancelable(true);
    }

    /**
     * Builds a fresh add-project dialog whose confirm and cancel listeners get the activity and
     * the name field. The isShowing check is on this new dialog, which has not been shown yet.
     */
    public static void showAddProjectDialog(PaintVisualizerActivity activity) {
        activity.addProjectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.addProjectDialog.setContentView(R.layout.dialog_add_project);
        RelativeLayout rl_main = (RelativeLayout) activity.addProjectDialog.findViewById(R.id.rl_main);
        EditText edt_add_category = (EditText) activity.addProjectDialog.findViewById(R.id.edt_add_category);
        TextView tv_add = (TextView) activity.addProjectDialog.findViewById(R.id.tv_add);
        TextView tv_cancel = (TextView) activity.addProjectDialog.findViewById(R.id.tv_cancel);
        tv_add.setOnClickListener(new AddProjectConfirmListener(activity, edt_add_category));
        tv_cancel.setOnClickListener(new AddProjectCancelListener(activity));
        activity.addProjectDialog.setCanceledOnTouchOutside(true);
        activity.addProjectDialog.setCancelable(true);
        if (!activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.show();
        }
    }


    /*Method to get color code which is selected by user*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 marks a picked color. Any other result, such as a cancel, leaves the list
        // as it was.
        if (resultCode == 2) {
            selectedAreaLayout.setVisibility(View.VISIBLE);

            int selectedR = data.getIntExtra("selectedRColor", 0);
            int selectedG = data.getIntExtra("selectedGColor", 0);
            int selectedB = data.getIntExtra("selectedBColor", 0);

            ColorItem colorItem = new ColorItem();

            // Default name is the raw channels joined by dashes, for example "12-200-7". It is
            // kept when no table entry lies within 80 of all three channels, or when the table is
            // empty.
            String colorName = selectedR+"-"+selectedG+"-"+selectedB;

            List<ColorEntry> similarColor = new ArrayList<>();

            if (colorEntries != null){

                boolean exactMatch = false;

                // An exact match wins, and the first equal entry in table order is taken.
                for (int i = 0; i < colorEntries.size(); i++) {

                    if (colorEntries.get(i).red == selectedR && colorEntries.get(i).green == selectedG && colorEntries.get(i).blue == selectedB){
                        colorName = colorEntries.get(i).colourName;
                        exactMatch = true;
                        break;
                    }
                }

                // Without an exact match, widen the tolerance step by step until a similar color is found
                if (!exactMatch) {

                // Tolerances grow 2, 4, 6, 8, 10, 15, 20, 25, 30, 40, 50, 60, 70, 80, each a box
                // of plus or minus t on every channel. A step runs only if all earlier ones found
                // nothing, so similarColor holds only that step's hits, and the first hit in table
                // order is taken, not the closest. Example: picked (100, 150, 200) and entry (103,
                // 149, 198) fail at 2 because 103 > 102, and pass at 4.
                for (int i = 0; i < colorEntries.size(); i++) {
                    if (colorEntries.get(i).red <= selectedR+2 && colorEntries.get(i).red >= selectedR-2 &&
                            colorEntries.get(i).green <= selectedG+2 && colorEntries.get(i).green >= selectedG-2 &&
                            colorEntries.get(i).blue <= selectedB+2 && colorEntries.get(i).blue >= selectedB-2){

                        similarColor.add(colorEntries.get(i));
                    }
                }

                if (similarColor.size()>0){
                    colorName = similarColor.get(0).colourName;
                }else{

                    for (int i = 0; i < colorEntries.size(); i++) {
                        if (colorEntries.get(i).red <= selectedR+4 && colorEntries.get(i).red >= selectedR-4 &&
                                colorEntries.get(i).green <= selectedG+4 && colorEntries.get(i).green >= selectedG-4 &&
                                colorEntries.get(i).blue <= selectedB+4 && colorEntries.get(i).blue >= selectedB-4){

                            similarColor.add(colorEntries.get(i));
                        }
                    }

                    if (similarColor.size()>0){
                        colorName = similarColor.get(0).colourName;
                    }else{

                        for (int i = 0; i < colorEntries.size(); i++) {
                            if (colorEntries.get(i).red <= selectedR+6 && colorEntries.get(i).red >= selectedR-6 &&
                                    colorEntries.get(i).green <= selectedG+6 && colorEntries.get(i).green >= selectedG-6 &&
                                    colorEntries.get(i).blue <= selectedB+6 && colorEntries.get(i).blue >= selectedB-6){

                                similarColor.add(colorEntries.get(i));
                            }
                        }

                        if (similarColor.size()>0){
                            colorName = similarColor.get(0).colourName;
                        }else{

                            for (int i = 0; i < colorEntries.size(); i++) {
                                if (colorEntries.get(i).red <= selectedR+8 && colorEntries.get(i).red >= selectedR-8 &&
                                        colorEntries.get(i).green <= selectedG+8 && colorEntries.get(i).green >= selectedG-8 &&
                                        colorEntries.get(i).blue <= selectedB+8 && colorEntries.get(i).blue >= selectedB-8){

                                    similarColor.add(colorEntries.get(i));
                                }
                            }

                            if (similarColor.size()>0){
                                colorName = similarColor.get(0).colourName;
                            }else{

                                for (int i = 0; i < colorEntries.size(); i++) {
                                    if (colorEntries.get(i).red <= selectedR+10 && colorEntries.get(i).red >= selectedR-10 &&
                                            colorEntries.get(i).green <= selectedG+10 && colorEntries.get(i).green >= selectedG-10 &&
                                            colorEntries.get(i).blue <= selectedB+10 && colorEntries.get(i).blue >= selectedB-10){

                                        similarColor.add(colorEntries.get(i));
                                    }
                                }

                                if (similarColor.size()>0){
                                    colorName = similarColor.get(0).colourName;
                                }else{

                                    for (int i = 0; i < colorEntries.size(); i++) {
                                        if (colorEntries.get(i).red <= selectedR+15 && colorEntries.get(i).red >= selectedR-15 &&
                                                colorEntries.get(i).green <= selectedG+15 && colorEntries.get(i).green >= selectedG-15 &&
                                                colorEntries.get(i).blue <= selectedB+15 && colorEntries.get(i).blue >= selectedB-15){

                                            similarColor.add(colorEntries.get(i));
                                        }
                                    }

                                    if (similarColor.size()>0){
                                        colorName = similarColor.get(0).colourName;
                                    }else{

                                        for (int i = 0; i < colorEntries.size(); i++) {
                                            if (colorEntries.get(i).red <= selectedR+20 && colorEntries.get(i).red >= selectedR-20 &&
                                                    colorEntries.get(i).green <= selectedG+20 && colorEntries.get(i).green >= selectedG-20 &&
                                                    colorEntries.get(i).blue <= selectedB+20 && colorEntries.get(i).blue >= selectedB-20){

                                                similarColor.add(colorEntries.get(i));
                                            }
                                        }

                                        if (similarColor.size()>0){
                                            colorName = similarColor.get(0).colourName;
                                        }else{

                                            for (int i = 0; i < colorEntries.size(); i++) {
                                                if (colorEntries.get(i).red <= selectedR+25 && colorEntries.get(i).red >= selectedR-25 &&
                                                        colorEntries.get(i).green <= selectedG+25 && colorEntries.get(i).green >= selectedG-25 &&
                                                        colorEntries.get(i).blue <= selectedB+25 && colorEntries.get(i).blue >= selectedB-25){

                                                    similarColor.add(colorEntries.get(i));
                                                }
                                            }

                                            if (similarColor.size()>0){
                                                colorName = similarColor.get(0).colourName;
                                            }else{

                                                for (int i = 0; i < colorEntries.size(); i++) {
                                                    if (colorEntries.get(i).red <= selectedR+30 && colorEntries.get(i).red >= selectedR-30 &&
                                                            colorEntries.get(i).green <= selectedG+30 && colorEntries.get(i).green >= selectedG-30 &&
                                                            colorEntries.get(i).blue <= selectedB+30 && colorEntries.get(i).blue >= selectedB-30){

                                                        similarColor.add(colorEntries.get(i));
                                                    }
                                                }

                                                if (similarColor.size()>0){
                                                    colorName = similarColor.get(0).colourName;
                                                }else{

                                                    for (int i = 0; i < colorEntries.size(); i++) {
                                                        if (colorEntries.get(i).red <= selectedR+40 && colorEntries.get(i).red >= selectedR-40 &&
                                                                colorEntries.get(i).green <= selectedG+40 && colorEntries.get(i).green >= selectedG-40 &&
                                                                colorEntries.get(i).blue <= selectedB+40 && colorEntries.get(i).blue >= selectedB-40){

                                                            similarColor.add(colorEntries.get(i));
                                                        }
                                                    }

                                                    if (similarColor.size()>0){
                                                        colorName = similarColor.get(0).colourName;
                                                    }else{


                                                        for (int i = 0; i < colorEntries.size(); i++) {
                                                            if (colorEntries.get(i).red <= selectedR+50 && colorEntries.get(i).red >= selectedR-50 &&
                                                                    colorEntries.get(i).green <= selectedG+50 && colorEntries.get(i).green >= selectedG-50 &&
                                                                    colorEntries.get(i).blue <= selectedB+50 && colorEntries.get(i).blue >= selectedB-50){

                                                                similarColor.add(colorEntries.get(i));
                                                            }
                                                        }

                                                        if (similarColor.size()>0){
                                                            colorName = similarColor.get(0).colourName;
                                                        }else{

                                                            for (int i = 0; i < colorEntries.size(); i++) {
                                                                if (colorEntries.get(i).red <= selectedR+60 && colorEntries.get(i).red >= selectedR-60 &&
                                                                        colorEntries.get(i).green <= selectedG+60 && colorEntries.get(i).green >= selectedG-60 &&
                                                                        colorEntries.get(i).blue <= selectedB+60 && colorEntries.get(i).blue >= selectedB-60){

                                                                    similarColor.add(colorEntries.get(i));
                                                                }
                                                            }

                                                            if (similarColor.size()>0) {
                                                                colorName = similarColor.get(0).colourName;
                                                            }else {

                                                                for (int i = 0; i < colorEntries.size(); i++) {
                                                                    if (colorEntries.get(i).red <= selectedR+70 && colorEntries.get(i).red >= selectedR-70 &&
                                                                            colorEntries.get(i).green <= selectedG+70 && colorEntries.get(i).green >= selectedG-70 &&
                                                                            colorEntries.get(i).blue <= selectedB+70 && colorEntries.get(i).blue >= selectedB-70){

                                                                        similarColor.add(colorEntries.get(i));
                                                                    }
                                                                }

                                                                if (similarColor.size()>0) {
                                                                    colorName = similarColor.get(0).colourName;
                                                                }else {

                                                                    for (int i = 0; i < colorEntries.size(); i++) {
                                                                        if (colorEntries.get(i).red <= selectedR+80 && colorEntries.get(i).red >= selectedR-80 &&
                                                                                colorEntries.get(i).green <= selectedG+80 && colorEntries.get(i).green >= selectedG-80 &&
                                                                                colorEntries.get(i).blue <= selectedB+80 && colorEntries.get(i).blue >= selectedB-80){

                                                                            similarColor.add(colorEntries.get(i));
                                                                        }
                                                                    }

                                                                    // If even the 80 step finds nothing, colorName keeps
                                                                    // the dashed default set above.
                                                                    if (similarColor.size()>0) {
                                                                        colorName = similarColor.get(0).colourName;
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
            }
            // The item keeps the exact picked channels; only its name comes from the table.
            colorItem.name = colorName;
            colorItem.red = selectedR;
            colorItem.green = selectedG;
            colorItem.blue = selectedB;

            colorItems.add(colorItem);
            // Full refresh of the adapter. selectedPosition is not moved to the new item, so
            // painting keeps using the entry picked last, or entry 0.
            colorAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onColorSelected(String name, List<ColorItem> list, int pos) {
        // Only the index is kept; the color is read from colorItems at touch time, so pos must
        // index that same list.
        selectedPosition = pos;

    }


    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String projectId, String projectName) {
        // Dismisses the dialog stored by showSelectProjectDialog, so that method must have run
        // first.
        selectProjectDialog.dismiss();
        selectedProjectId = projectId;
        try {
            // Body is {"galleryImages": [savedImagePath]}, a one-element array holding the local
            // file path written by the save handler.
            JSONObject body = new JSONObject();
            JSONArray images = new JSONArray();
            images.put(savedImagePath);
            body.put("galleryImages", images);
            Log.d("TAG", "AddColor: "+ body);

            // The project id is appended to the update URL as is; the reply goes to the listener
            // pair built with this activity.
            UpdateProjectRequest request = new UpdateProjectRequest(this, Request.Method.POST, ApiEndpoints.updateProjectContentUrl + selectedProjectId, body,
                    new UpdateProjectResponseListener(this), new UpdateProjectErrorListener(this));
            RequestQueueFactory.create(this).add(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item behaves like the back button view: start VisualizerActivity and finish.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(PaintVisualizerActivity.this, VisualizerActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed() {
        // Replaces the default back handling with an explicit start of VisualizerActivity followed
        // by finish.
        Intent intent = new Intent(PaintVisualizerActivity.this, VisualizerActivity.class);
        startActivity(intent);
        finish();
    }


    /*Method to apply the selected color on the wall area of the image*/

    public static void runInf(PaintVisualizerActivity activity, int color){

        // File and model names are built from the fixed size "small". The file must be among the
        // root assets, or the method throws before doing any other work.
        String model_file = "living_room_seg_" + "SMALL".toLowerCase() + ".json";
        String model_name = "vision-living-room-segmentation-model-" + "SMALL".toLowerCase();
        List<String> assets_list = null;
        try {
            // list("") lists the root of the app's assets; an IOException there is rethrown
            // unchecked.
            assets_list = Arrays.asList(AppContext.getAppContext().getResources().getAssets().list(""));
            if ( !assets_list.contains(model_file) ) {
                throw new RuntimeException("You have not included Living Room Segmentation Model (SMALL) in the your app/build.gradle dependencies.\n\n" +
                        "dependencies {\n" +
                        "   implementation \"ai.fritz:" + model_name + ":+\"\n" +
                        "}\n\n" +
                        "Please add and resync your project ");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        BlendModel blendModel = BlendModel.fromAsset(model_file, BlendPresets.presets);

        Bitmap bitmap = ((BitmapDrawable) activity.actionImage.getDrawable()).getBitmap();
        // A mutable ARGB_8888 copy is handed to the processor, so the model input comes from a
        // bitmap separate from the one the view draws.
        Bitmap conf_bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        ImageProcessor processor = ImageProcessor.create(conf_bmp);


        ArrayList<BlendFilter> filters = new ArrayList<BlendFilter>();
        // The same constant BlendFilter.WALL (the wall) is used again further down to decide
        // which entries of predictor.classes receive the chosen color.
        filters.add(BlendFilter.WALL);

        // Only WALL is requested, and strength 0.3 is passed on to the predictor.
        BlendOptions blendOptions = new BlendOptions();
        blendOptions.filters = filters;
        blendOptions.strength = 0.3f;

        BlendPredictor predictor = new BlendPredictor(blendModel, blendOptions);

        // Resize the model when its tensor shapes differ from the expected input and output sizes
        int[] inputShape = predictor.engine.getInputTensor(0).shape();
        boolean needsResize;
        // Shape index 2 is taken as width and index 1 as height, so a shape [1, 384, 512, 3] gives
        // Size(512, 384). The output shape is checked only when the input shape already matches.
        if (!new Size(inputShape[2], inputShape[1]).equals(predictor.size)) {
            needsResize = true;
        } else {
            int[] outputShape = predictor.engine.getOutputTensor(0).shape();
            needsResize = !new Size(outputShape[2], outputShape[1]).equals(predictor.outputSize);
        }
        if (needsResize) {
            predictor.resizeTensors();
        }

        TensorSlot inputSlot = predictor.inputSlot;
        Range range = PredictorBase.defaultRange;
        // The shape is read after any resize so the exported image matches the current input size.
        int[] slotShape = inputSlot.getTensor().shape();

        // The photo is requested at the slot's width and height, so the bytes line up with the
        // input tensor.
        ImageBuffer preparedImage = processor.exportBytes(new Size(slotShape[2], slotShape[1]));
        Tensor inputTensor = inputSlot.tensor;
        // A UINT8 model gets raw bytes; any other type gets one float per kept byte.
        boolean isInt = inputTensor.dataType() == DataType.UINT8;
        // Copy the RGB bytes of each RGBA pixel into the input buffer, skipping alpha
        if (isInt) {
            ((Buffer) inputSlot.getBuffer()).rewind();
            byte[] copyData = preparedImage.copyData();
            int byteCount = 0;
            for (byte b : copyData) {
                byteCount++;
                // Every fourth byte is dropped. Example: an 8-byte buffer for two pixels feeds 6
                // values, bytes 1 to 3 and 5 to 7 counting from one.
                if (byteCount % 4 != 0) {
                    inputSlot.getBuffer().put(b);
                }
            }
        } else {
            ((Buffer) inputSlot.getBuffer()).rewind();
            byte[] copyData = preparedImage.copyData();
            int byteCount = 0;
            for (byte b : copyData) {
                byteCount++;
                if (byteCount % 4 != 0) {
                    ByteBuffer buffer = inputSlot.getBuffer();
                    // The mask 255 undoes Java's signed byte, so -1 becomes 255 and -128 becomes
                    // 128; the value then has range.min subtracted and is divided by range.max.
                    float value = b & 255;
                    if (range != null) {
                        value = (value - range.min) / range.max;
                    }
                    buffer.putFloat(value);
                }
            }
        }


        TFLiteInterpreter tFLiteInterpreter = predictor.engine;
        ByteBuffer inputBuffer = predictor.inputSlot.buffer;
        ByteBuffer outputBuffer = predictor.outputSlot.buffer;

        DownloadableModel downloadableModel = tFLiteInterpreter.watcher;
        // A model update check starts only when a watcher exists, auto-update is on, and at least
        // CHECK_INTERVAL milliseconds have passed since lastCheckedAt.
        if (downloadableModel != null && AppContext.autoUpdateModels && System.currentTimeMillis() - downloadableModel.lastCheckedAt >= DownloadableModel.CHECK_INTERVAL) {
            ModelDownloadManager.startDownload(AppContext.getAppContext(), downloadableModel.model, false);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ON_MODEL_DOWNLOAD");
            intentFilter.addAction("ON_JOB_FINISHED");
            // compareAndSet lets the watcher be registered as a receiver for ON_MODEL_DOWNLOAD and
            // ON_JOB_FINISHED at most once, however often this method runs.
            if (downloadableModel.registered.compareAndSet(false, true)) {
                Context context = AppContext.getAppContext();
                if (context != null) {
                    context.registerReceiver(downloadableModel, intentFilter);
                }
            }
            // Resetting the timestamp means this block runs at most once per CHECK_INTERVAL milliseconds.
            downloadableModel.lastCheckedAt = System.currentTimeMillis();
        }
        // Wall-clock start for the logged inference time; the interpreter's native duration is
        // reported to analytics separately.
        long currentTimeMillis = System.currentTimeMillis();

        // Run the interpreter with one input buffer and one output buffer
        Interpreter interpreter = tFLiteInterpreter.interpreter;
        Object[] inputs = {inputBuffer};
        Map<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, outputBuffer);
        // Results are written into outputBuffer, which the argmax loop below reads by absolute
        // index.
        interpreter.runForMultipleInputsOutputs(inputs, outputs);

        Log.d(TFLiteInterpreter.TAG, "Inference Time: " + (System.currentTimeMillis() - currentTimeMillis));
        long inferenceNanos = interpreter.getLastNativeInferenceDurationNanoseconds();
        Event predictionTimingEvent = EventFactory.predictionTimingEvent(tFLiteInterpreter.model, inferenceNanos);
        AppContext.getSessionManager().trackEvent(predictionTimingEvent);

        // The mask is built at the model's output size, not the photo size, and scaled to the
        // photo later.
        int height = predictor.outputSize.getHeight();
        int width = predictor.outputSize.getWidth();

        int[][] classIndices = new int[height][width];
        float[][] confidences = new float[height][width];

        ((Buffer) outputBuffer).rewind();

        // Pick the most confident class for every pixel of the output
        for (int i = 0; i < height; i++) {
            // Values are stored pixel by pixel, row by row, with predictor.classes.length values per
            // pixel. Example: with width 4 and 3 entries, row 2 starts at index 24 and pixel 1 of
            // that row at 27. Value k is then read at byte (27 + k) times byteSize, which is 108 +
            // 4k for 4-byte floats.
            int rowOffset = i * width * predictor.classes.length;
            for (int j = 0; j < width; j++) {
                int pixelOffset = predictor.classes.length * j + rowOffset;
                // maxConfidence starts at 0, so a pixel whose values are all 0 or less gets class
                // 0 with confidence 0. Ties keep the lower index because the test is strict.
                float maxConfidence = 0.0f;
                int bestClass = 0;
                for (int k = 0; k < predictor.classes.length; k++) {
                    TensorSlot outputSlot = predictor.outputSlot;
                    int byteSize = outputSlot.getTensor().dataType().byteSize();
                    // getFloat with an index reads without moving the buffer position, so the loop
                    // order does not change which value is read.
                    float confidence = outputSlot.getBuffer().getFloat(byteSize * (pixelOffset + k));
                    if (confidence > maxConfidence) {
                        maxConfidence = confidence;
                        bestClass = k;
                    }
                }
                classIndices[i][j] = bestClass;
                confidences[i][j] = maxConfidence;
            }
        }


        BlendFilter[] blendFilters = predictor.classes;
        Size outputSize = predictor.outputSize;

        BlendFilter blendFilter = BlendFilter.WALL;
        // Only entries of predictor.classes whose label equals that of WALL, ignoring case, get color.
        // All others get 0 and stay transparent in the mask.
        int[] filterColors = new int[blendFilters.length];
        for (int i = 0; i < blendFilters.length; i++) {
            BlendFilter filter = blendFilters[i];

            // Labels are compared, not objects, so any class sharing WALL's label counts as wall.
            if (blendFilter.label.equalsIgnoreCase(filter.label)) {
                filterColors[i] = color;
            } else {
                filterColors[i] = 0;
            }
        }

        int maskWidth = outputSize.getWidth();
        int maskHeight = outputSize.getHeight();
        // Pixels are stored row by row at index i * maskWidth + j, the order Bitmap.createBitmap
        // reads when the stride equals the width.
        int[] pixels = new int[maskHeight * maskWidth];
        for (int i = 0; i < maskHeight; i++) {
            for (int j = 0; j < maskWidth; j++) {
                int classIndex = classIndices[i][j];
                float confidence = confidences[i][j];


                // A zero entry marks an index that is not painted. The color passed from onTouch
                // comes from Color.rgb, which always sets alpha 0xFF. So even black (0xFF000000)
                // is nonzero and gets painted.
                if (filterColors[classIndex] == 0) {
                    pixels[(i * maskWidth) + j] = 0;
                } else if (confidence > 0.5f) {
                    pixels[(i * maskWidth) + j] = (filterColors[classIndex] & 0xffffff) | 0xb4000000;  // alpha 180
                } else if (confidence < 0.5f) {
                    pixels[(i * maskWidth) + j] = 0;
                } else {
                    float alphaFactor = Math.max(0.0f, (confidence - 0.5f) / 0.0f);
                    float maxAlpha = 180;
                    pixels[(i * maskWidth) + j] = (int) Math.min(alphaFactor * maxAlpha, maxAlpha) << 24 | (filterColors[classIndex] & 0xffffff);
                }
            }
        }
        final Bitmap mask = Bitmap.createBitmap(pixels, outputSize.getWidth(), outputSize.getHeight(), Bitmap.Config.ARGB_8888);

        long blendStart = System.currentTimeMillis();

        // The processor's image becomes the base photo; its ImageState width and height size a new
        // ARGB_8888 bitmap that the allocation is copied into.
        ImageState image = processor.process();

        Bitmap photo = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
        image.allocation.copyTo(photo);

        // Filtering is off, so the mask is scaled by nearest neighbour and wall edges stay blocky;
        // at a 2x scale each mask pixel becomes a 2 by 2 block.
        final Bitmap scaledMask = Bitmap.createScaledBitmap(mask, photo.getWidth(), photo.getHeight(), false);


        final Context ctx = AppContext.getAppContext();
        GPUImage gpuImage = new GPUImage(ctx);
        // The color blend takes hue and saturation from the mask and brightness from the photo,
        // weighted by the mask's alpha. Shading on the wall therefore survives, and transparent
        // mask pixels leave the photo as it was.
        GPUImageColorBlendFilter overlay = new GPUImageColorBlendFilter();
        overlay.setBitmap(scaledMask);

        gpuImage.setImage(photo);
        gpuImage.setFilter(overlay);
        Bitmap blended = gpuImage.getBitmapWithFilterApplied(photo);
        long blendEnd = System.currentTimeMillis();

        Log.d("c","Blend Time: "+ (blendEnd-blendStart));

        // The view now shows the blended bitmap, so the next touch paints on top of this result
        // and a save writes it.
        activity.actionImage.setImageBitmap(blended);

    }

}
