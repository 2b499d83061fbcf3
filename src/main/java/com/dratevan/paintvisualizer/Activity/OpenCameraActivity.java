/*
 * Runs a camera screen in one of two modes chosen by the "module" extra: colour match, where a tap
 * on the still image samples a pixel and adds it to the colour list, and visualizer, where a tap
 * records a point tagged with the selected colour. CameraX preview, capture and analysis use cases
 * are rebuilt together by bindCameraUseCases, with analysis callbacks on their own handler thread.
 * selectedColors is the one list shared with ColorAdapter, and selectedIndex, set from the
 * adapter's callback, picks the colour that the visualize, save and upload paths read. Saving goes
 * through a sign-in check, a project dialog built from projectList, then onProjectSelected, which
 * posts either a colour string or the saved image path with the colour name. Colour names come
 * from a catalogue parsed once from a raw JSON resource into the application object.
 */
package com.dratevan.paintvisualizer.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisConfig;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureConfig;
import androidx.camera.core.Preview;
import androidx.camera.core.PreviewConfig;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.requests.RequestQueueFactory;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity;
import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.gApps;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import app.common.support.view.KeyboardHelper;
import app.callbacks.CreateProjectClickListener;
import app.callbacks.OpenCameraAddSuccessListener;
import app.callbacks.OpenCameraArrayRequest;
import app.callbacks.OpenCameraCaptureClickListener;
import app.callbacks.OpenCameraDismissListener;
import app.callbacks.OpenCameraErrorListener2;
import app.callbacks.OpenCameraErrorListener3;
import app.callbacks.OpenCameraFrameAnalyzer;
import app.callbacks.OpenCameraListResponseListener;
import app.callbacks.OpenCameraObjectRequest2;
import app.callbacks.OpenCameraSurfaceListener;
import app.pager.ColorAdapter;
import app.pager.ProjectFilter;
import app.pager.ProjectSelectAdapter;
import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.ColorPoint;
import app.visualizer.core.model.ColorEntry;
import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.ProjectChoice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;

public class OpenCameraActivity extends AppCompatActivity
        implements View.OnClickListener,ColorAdapter.OnColorSelectedListener, ProjectSelectAdapter.OnProjectSelectedListener {

    /**
     * captureButton is hidden in both modes and is only clicked through callOnClick from the
     * save-project control; its listener is attached in bindCameraUseCases, so until the first
     * bind that click does nothing.
     */
    public FloatingActionButton captureButton;
    public FloatingActionButton acceptButton;
    public FloatingActionButton rejectButton;
    public TextureView textureView;
    public ImageView bitmapView;
    public LinearLayout bottomLayout;

    /**
     * Matched against the request code in onRequestPermissionsResult to tell this permission
     * request from others.
     */
    public int permissionRequestCode = 101;
    /**
     * Every entry must be granted before the camera is bound; hasPermissions returns false on the
     * first one that is not.
     */
    public final String[] requiredPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public Bitmap bitmap;
    public Activity context;



    /**
     * These use cases are replaced on every bindCameraUseCases call; setCameraPaused unbinds
     * preview and imageAnalysis but leaves imageCapture bound.
     */
    public ImageCapture imageCapture;
    public ImageAnalysis imageAnalysis;
    public Preview preview;
    /**
     * A fresh thread is started on each bind and the previous one is asked to quit, so at most one
     * is kept by this field.
     */
    public HandlerThread analysisThread;
    public LinearLayout optionLayout;
    public LinearLayout hintLayout, saveProjectLayout, findPaintsLayout, saveLayout;
    public LinearLayout selectedAreaLayout,addColorLayout;
    public RecyclerView recyclerView;
    public ColorAdapter colorAdapter;
    public Dialog selectDialog, addProjectDialog;
    /**
     * endpointSuffix holds the chosen project id and is appended to updateProjectContentUrl by
     * both upload paths; being static, it is shared by every instance of this activity.
     */
    public static String selectedName, endpointSuffix;
    /**
     * Read from shared preferences in onCreate and again on each save tap, and sent as a Bearer
     * header by addColorRemote; it is null when no token was ever stored.
     */
    public String accessToken;
    /**
     * Starts empty and is handed to ProjectSelectAdapter when the dialog opens; if still empty at
     * that moment, the dialog shows its no-records view and attaches no adapter.
     */
    public List<ProjectChoice> projectList;
    public ProjectSelectAdapter projectAdapter;
    public LinearLayout visualizeLayout;
    /**
     * Compared with "colorMatch" throughout; any other value runs the visualizer path, and a null
     * value makes those comparisons throw.
     */
    public static String moduleName;
    /**
     * Set only after the accept button writes a JPEG, and sent as the sole galleryImages entry
     * when a project is chosen in visualizer mode.
     */
    public static String savedImagePath;
    /**
     * Stays this empty list below Android N, since the catalogue is only loaded there; with no
     * entries findNearestColorName falls back to the "r-g-b" string.
     */
    public List<ColorEntry> colorCatalog = new ArrayList<>();

    static {
        // Runs once when the class is initialised, before the frameMat field initialiser creates a
        // Mat; a failure is only logged and onCreate still proceeds.
        boolean loaded = OpenCVLoader.initDebug();
        if (loaded) {
            Log.d("SUCCESS", "OpenCV loaded");
        } else {
            Log.d("ERROR", "Unable to load OpenCV");
        }
    }

    /**
     * Only its width and height are read here, to map a visualizer touch into frame coordinates;
     * an empty Mat gives 0 for both.
     */
    public Mat frameMat = new Mat();
    /**
     * Set on every visualizer tap, including taps made while no colour is selected.
     */
    public boolean pointPending = false;
    /**
     * -1 means no colour chosen; onColorSelected sets it, and the visualize, save and upload paths
     * index selectedColors with it, so it must be in range before they run.
     */
    public int selectedIndex = -1;
    /**
     * Wrapped as a synchronized list; selecting a colour or returning from the colour explorer
     * replaces it with a new empty list rather than clearing it.
     */
    public List<ColorPoint> markedPoints = Collections.synchronizedList(new ArrayList<ColorPoint>());
    /**
     * The same list object is handed to ColorAdapter, so adding here and calling
     * notifyDataSetChanged is how new colours appear.
     */
    public List<ColorItem> selectedColors;
    public ActionBar actionBar;
    public gApps app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any listener can fire, because toasts inside them use this reference.
        context = this;
        setContentView(R.layout.camera_layout);
        actionBar=getSupportActionBar();

        app = (gApps) getApplication();
        optionLayout = findViewById(R.id.openOptionLayout);
        saveProjectLayout = findViewById(R.id.openSaveProjectLayout);
        findPaintsLayout = findViewById(R.id.findPaintsLayout);
        selectedAreaLayout = findViewById(R.id.llSelectedArea);
        saveLayout = findViewById(R.id.llSave);
        addColorLayout = findViewById(R.id.llAddColor);
        recyclerView = findViewById(R.id.recyclerView);
        visualizeLayout = findViewById(R.id.llVisualize);
        hintLayout = findViewById(R.id.linearLayoutHint);
        captureButton = findViewById(R.id.btnCapture);
        acceptButton = findViewById(R.id.btnAccept);
        rejectButton = findViewById(R.id.btnReject);
        bottomLayout = findViewById(R.id.llBottom);
        textureView = findViewById(R.id.textureView);
        bitmapView = findViewById(R.id.ivBitmap);
        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        projectList = new ArrayList<>();
        selectedColors = new ArrayList<>();


        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with a "module" entry; without extras this line
        // throws.
        moduleName = bundle.getString("module");
        // Colour match hides capture, the bottom bar, add-colour, the selected-area strip and
        // save-project; the visualizer keeps save-project visible, and capture is hidden in both.
        if(moduleName.equals("colorMatch")){
            actionBar.setTitle("Colour Match");
            captureButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            addColorLayout.setVisibility(View.GONE);
            selectedAreaLayout.setVisibility(View.GONE);
            saveProjectLayout.setVisibility(View.GONE);
        }
        else{
            actionBar.setTitle("Colour Visualizer");
            captureButton.setVisibility(View.GONE);
            saveProjectLayout.setVisibility(View.VISIBLE);
        }
        hintLayout.setVisibility(View.VISIBLE);

        // A starting colour is taken only when all three channel keys are present; the name comes
        // from the extra if given, otherwise from findNearestColorName against colorCatalog as it
        // stands at this point.
        if(bundle.containsKey("selectedRColor") && bundle.containsKey("selectedGColor") && bundle.containsKey("selectedBColor")) {
            int r = bundle.getInt("selectedRColor", 0);
            int g = bundle.getInt("selectedGColor", 0);
            int b = bundle.getInt("selectedBColor", 0);
            ColorItem colorItem = new ColorItem();
            if(bundle.containsKey("selectedColorName")) {
                colorItem.name = bundle.getString("selectedColorName");
            } else {
                colorItem.name = findNearestColorName(r, g, b);
            }
            colorItem.red = r;
            colorItem.green = g;
            colorItem.blue = b;
            selectedColors.add(colorItem);
        }
        // The preferences file is named by ApiEndpoints.appName; the same object is captured by
        // the save listeners below and re-read at each tap.
        SharedPreferences preferences = this.getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);
        accessToken = preferences.getString("accessToken", null);


        // The cast holds only because selectedColors was created as an ArrayList just above.
        colorAdapter = new ColorAdapter(0, (ArrayList<ColorItem>) selectedColors);
        colorAdapter.listener = this;
        recyclerView.setAdapter(colorAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // horizontal orientation
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        addColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is sent, but onActivityResult acts on result code 2 alone and
                // ignores the request code.
                Intent intent = new Intent(OpenCameraActivity.this,ColoExplorerActivity.class);
                intent.putExtra("module","openCamera");
                startActivityForResult(intent,1);
            }
        });
        bitmapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hint is hidden on any touch, and the event's action is never checked, so
                // each delivered touch event in a gesture is handled the same way.
                hintLayout.setVisibility(View.GONE);
                if (frameMat == null) return false;
                // Colour match: the touched pixel of the displayed image becomes a new colour
                // entry named by the nearest catalogue colour.
                if(moduleName.equals("colorMatch")) {
                    ImageView imageView = (ImageView) v;
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    imageView.setDrawingCacheEnabled(true);
                    // A copy of the drawing cache is sampled at the touch point in view
                    // coordinates. A touch outside the bitmap makes getPixel throw, and no colour is added.
                    Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
                    imageView.setDrawingCacheEnabled(false);
                    int pixel;
                    int r = 0;
                    int g = 0;
                    int b = 0;
                    try {
                        pixel = bitmap.getPixel(x, y);
                        r = Color.red(pixel);
                        b = Color.blue(pixel);
                        g = Color.green(pixel);
                    } catch (Exception ignore) {
                        return false;
                    }

                    // The copied cache bitmap is freed once its pixel has been read.
                    bitmap.recycle();
                    ColorItem colorItem = new ColorItem();
                    colorItem.red = r;
                    colorItem.green = g;
                    colorItem.blue = b;
                    colorItem.name = findNearestColorName(r, g, b);
                    selectedColors.add(colorItem);
                    RelativeLayout colorLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.color_explorer_item, null);
                    LinearLayout colorLayoutVal = colorLayout.findViewById(R.id.colorLayoutVal);
                    TextView nameTextView = colorLayout.findViewById(R.id.tvName);
                    colorLayoutVal.setBackgroundColor(Color.rgb(r,g,b));
                    nameTextView.setText(r+"-"+g+"-"+b);
                    // After a pick, the selected-area strip is shown and save-project hidden.
                    selectedAreaLayout.setVisibility(View.VISIBLE);
                    saveProjectLayout.setVisibility(View.GONE);
                    // refresh the colour list
                    colorAdapter.notifyDataSetChanged();
                }else {
                    // Visualizer mode: the touch is mapped into frame coordinates and stored with
                    // the selected colour as a marked point.
                    saveProjectLayout.setVisibility(View.VISIBLE);
                    pointPending = true;

                    // compute center crop bounds
                    final double rawW = frameMat.width();
                    final double rawH = frameMat.height();

                    // The frame is assumed centred in the texture view; e.g. view width 1080 and
                    // frame width 960 give leftShift 60, so a touch at x=100 maps to targetX 40,
                    // while a frame wider than the view gives a negative shift.
                    final double leftShift = (textureView.getWidth() - rawW) / 2;
                    final double topShift = (textureView.getHeight() - rawH) / 2;

                    final double targetX = event.getX() - leftShift;
                    final double targetY = event.getY() - topShift;

                    double selectRed = 0;
                    double selectGreen = 0;
                    double selectBlue = 0;
                    // A point is stored only when selectedIndex is a valid position; otherwise the
                    // user is asked to pick a colour and nothing is recorded.
                    if (selectedColors.size() > selectedIndex && selectedIndex != -1) {
                        selectRed = selectedColors.get(selectedIndex).red;
                        selectGreen = selectedColors.get(selectedIndex).green;
                        selectBlue = selectedColors.get(selectedIndex).blue;
                        markedPoints.add(new ColorPoint(targetX, targetY, new double[]{selectRed, selectGreen, selectBlue}));
                    } else {
                        Toast.makeText(context, "Select Colour", Toast.LENGTH_SHORT).show();
                    }

                }
                return false;
            }
        });



        // request runtime permissions if necessary
        if (!hasPermissions()) {
            // Binding is then left to onRequestPermissionsResult, which binds once every
            // permission is granted and finishes the activity otherwise.
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        } else {
            // bound once the texture view is laid out, as its size sets the preview's
            textureView.post(new Runnable() {
                @Override
                public void run() {
                    bindCameraUseCases();
                }
            });
        }

        visualizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the visualizer with the selected colour's channels and name; selectedIndex
                // must point into selectedColors here.
                Intent intent = new Intent(OpenCameraActivity.this, VisualizerActivity.class);
                intent.putExtra("title", "Colour Visualizer");
                intent.putExtra("selectedRColor",selectedColors.get(selectedIndex).red);
                intent.putExtra("selectedGColor",selectedColors.get(selectedIndex).green);
                intent.putExtra("selectedBColor",selectedColors.get(selectedIndex).blue);
                intent.putExtra("selectedColorName", selectedColors.get(selectedIndex).name);
                startActivity(intent);
            }
        });

        findPaintsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application's launchCount is reset to 0 before the product list opens.
                app.launchCount = 0;
                Intent intent = new Intent(OpenCameraActivity.this, OurProductActivity.class);
                startActivity(intent);
            }
        });
        // The two listeners below read the sign-in state at each tap, so a login completed later in
        // SignUpActivity counts at once.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                accessToken = preferences.getString("accessToken", null);
                // A missing userType counts as "guestuser", so only a stored non-guest type
                // passes; guests get a toast and the sign-up screen.
                if (preferences.getString("userType", "guestuser").equals("guestuser")) {
                    Toast.makeText(getApplicationContext(), "Please login first", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(OpenCameraActivity.this, SignUpActivity.class);
                    startActivity(intent1);
                } else {
                    // Saving a colour needs a valid selection; the project dialog then leads to
                    // onProjectSelected, which in colour-match mode posts the colour.
                    if (selectedIndex>=0 && selectedColors.size()>selectedIndex) {
                        showSelectProjectDialog();
                    }else{
                        Toast.makeText(OpenCameraActivity.this, "Select color", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        saveProjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessToken = preferences.getString("accessToken", null);
                if (preferences.getString("userType", "guestuser").equals("guestuser")) {
                    Toast.makeText(getApplicationContext(), "Please login first", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(OpenCameraActivity.this, SignUpActivity.class);
                    startActivity(intent1);
                } else {
                    if (selectedIndex>=0 && selectedColors.size()>selectedIndex) {
                        // Triggers a capture through captureButton's listener from
                        // bindCameraUseCases; the accept button later saves the image and opens
                        // the project dialog.
                        captureButton.callOnClick();
                    } else{
                        Toast.makeText(OpenCameraActivity.this, "Select color", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // GET request for the project list
        OpenCameraArrayRequest arrayRequest = new OpenCameraArrayRequest(this, Request.Method.GET, ApiEndpoints.projectListUrl,
                null, new OpenCameraListResponseListener(this), new OpenCameraErrorListener3(this));
        // The list response and errors are handled by the listener objects, which receive this
        // activity.
        RequestQueueFactory.create(this).add(arrayRequest);

        // The catalogue is parsed only on Android N and later; on older versions colorCatalog
        // stays empty.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // app.cachedItems lives on the application object, so the raw resource is parsed once
            // per process and reused by later instances of this screen.
            if (app.cachedItems.size() == 0) {
                BufferedReader br = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.colors)));
                StringBuilder returnString = new StringBuilder();
                String line = "";
                try {
                    // Each line is appended with a newline; a read failure is rethrown unchecked
                    // and ends onCreate.
                    while ((line = br.readLine()) != null) {
                        returnString.append(line + "\n");
                    }
                    br.close();
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
                try {
                    JSONArray jsonArray = new JSONArray(returnString.toString());
                    // Each element must have Parent, Code, ColourName, R, G and B, or the
                    // JSONException is rethrown; entries parsed before a failure stay in the
                    // cache.
                    for (int index = 0; index < jsonArray.length(); index++) {

                        JSONObject rootColor = jsonArray.getJSONObject(index);
                        ColorEntry colorEntry = new ColorEntry();
                        colorEntry.parent = rootColor.getString("Parent");
                        colorEntry.code = rootColor.getString("Code");
                        colorEntry.colourName = rootColor.getString("ColourName");
                        colorEntry.red = rootColor.getInt("R");
                        colorEntry.green = rootColor.getInt("G");
                        colorEntry.blue = rootColor.getInt("B");
                        app.cachedItems.add(colorEntry);
                    }
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            // colorCatalog refers to the application's list itself, not a copy.
            colorCatalog = app.cachedItems;
        }
    }

    /**
     * Rebuilds preview, capture and analysis from scratch and binds them to this activity's
     * lifecycle; callers post it to the texture view so the view's size is known.
     */
    public final void bindCameraUseCases() {

        // detach all use cases
        CameraX.unbindAll();

        // compute target aspect ratio and resolution using texture size
        final Rational targetAspectRatio = new Rational(textureView.getWidth(), textureView.getHeight());
        // Width and height are taken as a pixel size, e.g. a 1080x1920 view asks for a 1080x1920
        // preview with a 1080:1920 ratio.
        final Size screen = new Size(textureView.getWidth(), textureView.getHeight());

        //region [Preview]
        PreviewConfig.Builder previewBuilder = new PreviewConfig.Builder();
        previewBuilder.setTargetAspectRatio(targetAspectRatio);
        previewBuilder.setTargetResolution(screen);
        final PreviewConfig previewConfig = previewBuilder.build();
        preview = new Preview(previewConfig);

        // Preview output goes to OpenCameraSurfaceListener, which receives this activity.
        preview.setOnPreviewOutputUpdateListener(
                new OpenCameraSurfaceListener(this));
        //endregion


        //region [ImageCapture]
        // set capture mode and target rotation
        ImageCaptureConfig.Builder captureBuilder = new ImageCaptureConfig.Builder();
        // Capture favours speed over quality, and the rotation is taken from the display at bind
        // time, so a later rotation needs a rebind.
        captureBuilder.setCaptureMode(ImageCapture.CaptureMode.MIN_LATENCY);
        captureBuilder.setTargetRotation(getWindowManager().getDefaultDisplay().getRotation());
        final ImageCaptureConfig captureConfig = captureBuilder.build();
        imageCapture = new ImageCapture(captureConfig);
        // The capture listener is replaced on every bind so it always holds the current
        // imageCapture.
        captureButton.setOnClickListener(new OpenCameraCaptureClickListener(this,imageCapture));
        //endregion

        //region [ImageAnalysis]
        // handler thread for frame analysis
        // the thread of the last bind, whose analysis was unbound above, ends
        if (analysisThread != null) analysisThread.quitSafely();
        // Starting the thread before its looper is read below is required, because getLooper waits
        // for a started thread.
        analysisThread = new HandlerThread("OpenCVAnalysis");
        analysisThread.start();

        // config
        ImageAnalysisConfig.Builder analysisBuilder = new ImageAnalysisConfig.Builder();
        // With the latest-image mode and a queue depth of 1, frames that arrive while the analyzer
        // is busy are dropped and it always gets the newest one.
        analysisBuilder.setImageReaderMode(ImageAnalysis.ImageReaderMode.ACQUIRE_LATEST_IMAGE);
        // Analyzer callbacks run on the analysis thread's looper, not on the main thread.
        analysisBuilder.setCallbackHandler(new Handler(analysisThread.getLooper()));
        analysisBuilder.setImageQueueDepth(1);
        final ImageAnalysisConfig frameInferenceConfig = analysisBuilder.build();
        ImageAnalysis analysis = new ImageAnalysis(frameInferenceConfig);

        // set the analyzer; start analysing if none was set before
        analysis.setAnalyzer(new OpenCameraFrameAnalyzer(this));
        imageAnalysis = analysis;
        //endregion

        // bind preview, capture and analysis to this activity's lifecycle
        CameraX.bindToLifecycle(this, preview, imageCapture, analysis);
    }

    /**
     * Pausing unbinds preview and analysis and hides the texture view; resuming shows it and posts
     * a full rebind, which replaces every use case.
     */
    public final void setCameraPaused(boolean paused) {
        if (paused) {
            // unbind preview and analysis use cases
            CameraX.unbind(preview, imageAnalysis);
            textureView.setVisibility(View.GONE);
        } else {
            // make camera previewView visible
            textureView.setVisibility(View.VISIBLE);
            // re-bind the use cases
            textureView.post(new Runnable() {
                @Override
                public void run() {
                    bindCameraUseCases();
                }
            });
        }
    }

    /**
     * Checks each required permission in order and stops at the first one not granted.
     */
    public final boolean hasPermissions() {
        for (String permission : requiredPermissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAccept:
                // The file goes to the public Pictures directory under a name prefixed by the
                // current time in milliseconds, so repeated saves do not collide.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "_JDCameraX.jpg");
                try {

                    OutputStream outputStream = new FileOutputStream(file);
                    // bitmapView must hold a BitmapDrawable; any exception here, including a
                    // failed cast or write, is printed, savedImagePath keeps its old value and the
                    // camera stays paused.
                    Bitmap bitmap = ((BitmapDrawable) bitmapView.getDrawable()).getBitmap();
                    // JPEG at quality 100, the highest the compressor accepts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // Recorded before the dialog opens, because onProjectSelected sends this path
                    // in visualizer mode.
                    savedImagePath = file.getPath();
                    setCameraPaused(false);
                    captureButton.setVisibility(View.GONE);
                    showSelectProjectDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnReject:
                setCameraPaused(false);
                break;
        }
    }

    /**
     * Returns a catalogue colour name for the channels: an exact match first, otherwise the first
     * catalogue entry inside the smallest tolerance box that holds any entry.
     */
    public final String findNearestColorName(int r, int g, int b) {
        // Fallback result: the channels joined by hyphens, e.g. 12,34,56 gives "12-34-56";
        // returned when colorCatalog is null or no entry is within 80 on all three channels.
        String colorName = r + "-" + g + "-" + b;
        ArrayList<ColorEntry> nearbyColors = new ArrayList<>();
        if (colorCatalog !=null) {
            for (int i = 0; i < colorCatalog.size(); i++) {
                // The first exact match in catalogue order wins.
                if (colorCatalog.get(i).red == r && colorCatalog.get(i).green == g && colorCatalog.get(i).blue == b) {
                    return colorCatalog.get(i).colourName;
                }
            }
            // widen the tolerance step by step until a catalogue colour is found
            for (int i = 0; i < colorCatalog.size(); i++) {
                if (colorCatalog.get(i).red <= r + 2 && colorCatalog.get(i).red >= r - 2 && colorCatalog.get(i).green <= g + 2
                        && colorCatalog.get(i).green >= g - 2 && colorCatalog.get(i).blue <= b + 2 && colorCatalog.get(i).blue >= b - 2) {
                    // A box test: each channel is compared on its own, inclusively; e.g. for
                    // 100,150,200 the entry 101,151,199 fits a tolerance of 2, while 103,150,200
                    // does not.
                    nearbyColors.add(colorCatalog.get(i));
                }
            }
            // Each wider pass runs only while nothing has been found, so nearbyColors only ever
            // holds entries from the first tolerance that matched; the steps go 2, 4, 6, 8, 10,
            // 15, 20, 25, 30, 40, 50, 60, 70, 80.
            if (nearbyColors.size() <= 0) {
                for (int i = 0; i < colorCatalog.size(); i++) {
                    if (colorCatalog.get(i).red <= r + 4 && colorCatalog.get(i).red >= r - 4 && colorCatalog.get(i).green <= g + 4
                            && colorCatalog.get(i).green >= g - 4 && colorCatalog.get(i).blue <= b + 4 && colorCatalog.get(i).blue >= b - 4) {
                        nearbyColors.add(colorCatalog.get(i));
                    }
                }
                if (nearbyColors.size() <= 0) {
                    for (int i = 0; i <colorCatalog.size();
                         i++) {
                        if (colorCatalog.get(i).red <= r + 6 && colorCatalog.get(i).red >= r - 6 && colorCatalog.get(i).green <= g + 6
                                && colorCatalog.get(i).green >= g - 6 && colorCatalog.get(i).blue <= b + 6 && colorCatalog.get(i).blue >= b - 6) {
                            nearbyColors.add(colorCatalog.get(i));
                        }
                    }
                    if (nearbyColors.size() <= 0) {
                        for (int i = 0; i <colorCatalog.size();
                             i++) {
                            if (colorCatalog.get(i).red <= r + 8 && colorCatalog.get(i).red >= r - 8 && colorCatalog.get(i).green <= g + 8
                                    && colorCatalog.get(i).green >= g - 8 && colorCatalog.get(i).blue <= b + 8 && colorCatalog.get(i).blue >= b - 8) {
                                nearbyColors.add(colorCatalog.get(i));
                            }
                        }
                        if (nearbyColors.size() <= 0) {
                            for (int i = 0; i <colorCatalog.size();
                                 i++) {
                                if (colorCatalog.get(i).red <= r + 10 && colorCatalog.get(i).red >= r - 10 && colorCatalog.get(i).green <= g + 10
                                        && colorCatalog.get(i).green >= g - 10 && colorCatalog.get(i).blue <= b + 10 && colorCatalog.get(i).blue >= b - 10) {
                                    nearbyColors.add(colorCatalog.get(i));
                                }
                            }
                            if (nearbyColors.size() <= 0) {
                                for (int i = 0; i <colorCatalog.size();
                                     i++) {
                                    // From here the step grows by 5, then by 10 after 30, so
                                    // results become coarser as the distance grows.
                                    if (colorCatalog.get(i).red <= r + 15 && colorCatalog.get(i).red >= r - 15 && colorCatalog.get(i).green <= g + 15
                                            && colorCatalog.get(i).green >= g - 15 && colorCatalog.get(i).blue <= b + 15 && colorCatalog.get(i).blue >= b - 15) {
                                        nearbyColors.add(colorCatalog.get(i));
                                    }
                                }
                                if (nearbyColors.size() <= 0) {
                                    for (int i = 0; i <colorCatalog.size();
                                         i++) {
                                        if (colorCatalog.get(i).red <= r + 20 && colorCatalog.get(i).red >= r - 20 && colorCatalog.get(i).green <= g + 20
                                                && colorCatalog.get(i).green >= g - 20 && colorCatalog.get(i).blue <= b + 20 && colorCatalog.get(i).blue >= b - 20) {
                                            nearbyColors.add(colorCatalog.get(i));
                                        }
                                    }
                                    if (nearbyColors.size() <= 0) {
                                        for (int i = 0; i <colorCatalog.size();
                                             i++) {
                                            if (colorCatalog.get(i).red <= r + 25 && colorCatalog.get(i).red >= r - 25 && colorCatalog.get(i).green <= g + 25
                                                    && colorCatalog.get(i).green >= g - 25 && colorCatalog.get(i).blue <= b + 25 && colorCatalog.get(i).blue >= b - 25) {
                                                nearbyColors.add(colorCatalog.get(i));
                                            }
                                        }
                                        if (nearbyColors.size() <= 0) {
                                            for (int i = 0; i <colorCatalog.size();
                                                 i++) {
                                                if (colorCatalog.get(i).red <= r + 30 && colorCatalog.get(i).red >= r - 30 && colorCatalog.get(i).green <= g + 30
                                                        && colorCatalog.get(i).green >= g - 30 && colorCatalog.get(i).blue <= b + 30 && colorCatalog.get(i).blue >= b - 30) {
                                                    nearbyColors.add(colorCatalog.get(i));
                                                }
                                            }
                                            if (nearbyColors.size() <= 0) {
                                                for (int i = 0; i <colorCatalog.size();
                                                     i++) {
                                                    if (colorCatalog.get(i).red <= r + 40 && colorCatalog.get(i).red >= r - 40 && colorCatalog.get(i).green <= g + 40
                                                            && colorCatalog.get(i).green >= g - 40 && colorCatalog.get(i).blue <= b + 40 && colorCatalog.get(i).blue >= b - 40) {
                                                        nearbyColors.add(colorCatalog.get(i));
                                                    }
                                                }
                                                if (nearbyColors.size() <= 0) {
                                                    for (int i = 0; i <colorCatalog.size();
                                                         i++) {
                                                        if (colorCatalog.get(i).red <= r + 50 && colorCatalog.get(i).red >= r - 50 && colorCatalog.get(i).green <= g + 50
                                                                && colorCatalog.get(i).green >= g - 50 && colorCatalog.get(i).blue <= b + 50 && colorCatalog.get(i).blue >= b - 50) {
                                                            nearbyColors.add(colorCatalog.get(i));
                                                        }
                                                    }
                                                    if (nearbyColors.size() <= 0) {
                                                        for (int i = 0; i <colorCatalog.size();
                                                             i++) {
                                                            if (colorCatalog.get(i).red <= r + 60 && colorCatalog.get(i).red >= r - 60 && colorCatalog.get(i).green <= g + 60
                                                                    && colorCatalog.get(i).green >= g - 60 && colorCatalog.get(i).blue <= b + 60 && colorCatalog.get(i).blue >= b - 60) {
                                                                nearbyColors.add(colorCatalog.get(i));
                                                            }
                                                        }
                                                        if (nearbyColors.size() <= 0) {
                                                            for (int i = 0; i <colorCatalog.size();
                                                                 i++) {
                                                                if (colorCatalog.get(i).red <= r + 70 && colorCatalog.get(i).red >= r - 70 && colorCatalog.get(i).green <= g + 70
                                                                        && colorCatalog.get(i).green >= g - 70 && colorCatalog.get(i).blue <= b + 70 && colorCatalog.get(i).blue >= b - 70) {
                                                                    nearbyColors.add(colorCatalog.get(i));
                                                                }
                                                            }
                                                            if (nearbyColors.size() <= 0) {
                                                                for (int i = 0; i <colorCatalog.size();
                                                                     i++) {
                                                                    if (colorCatalog.get(i).red <= r + 80 && colorCatalog.get(i).red >= r - 80 && colorCatalog.get(i).green <= g + 80
                                                                            && colorCatalog.get(i).green >= g - 80 && colorCatalog.get(i).blue <= b + 80 && colorCatalog.get(i).blue >= b - 80) {
                                                                        nearbyColors.add(colorCatalog.get(i));
                                                                    }
                                                                }
                                                                if (nearbyColors.size() <= 0) {
                                                                    // Nothing lies within 80 on every channel, so the
                                                                    // hyphenated channel string is returned.
                                                                    return colorName;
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
            // The first entry in catalogue order is taken, not the nearest; e.g. for 100,150,200
            // with 109,159,209 listed before 109,150,200, both first fit at tolerance 10 and the
            // first one is returned.
            colorName = nearbyColors.get(0).colourName;
        }
        return colorName;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (hasPermissions()) {
                // Binds directly instead of posting to the texture view as the other call sites
                // do.
                bindCameraUseCases();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Builds a new project-picker dialog on every call, with search, add-project and filtering
     * wired up; a chosen project comes back through onProjectSelected.
     */
    public final void showSelectProjectDialog() {
        selectDialog = new Dialog(OpenCameraActivity.this, R.style.DialogTheme);

        selectDialog.setContentView(R.layout.dialog_select_project);
        TextView title = selectDialog.findViewById(R.id.tv_title);
        RecyclerView recyclerView = selectDialog.findViewById(R.id.rv_list);
        final EditText searchEdit = selectDialog.findViewById(R.id.edt_search);
        AppCompatImageView searchIcon = selectDialog.findViewById(R.id.aci_search);
        AppCompatImageView addIcon = selectDialog.findViewById(R.id.aci_add);
        final LinearLayout titleLayout = selectDialog.findViewById(R.id.ll_title);
        final TextView noRecords = selectDialog.findViewById(R.id.tv_no_records);
        // Opens with the title row visible and the search field hidden; the search icon swaps
        // them.
        searchEdit.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
            }
        });
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-project dialog on top of this one.
                showAddProjectDialog(OpenCameraActivity.this);
            }
        });
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                }
                // a tap on the right-hand drawable clears and hides the search field
                if (searchEdit.getCompoundDrawables()[2] != null) {
                    // A hit means the x coordinate falls within the drawable's width from the
                    // right edge; e.g. a 600-pixel field with a 48-pixel icon clears on x of 552
                    // or more.
                    if (event.getX() >= searchEdit.getWidth() - searchEdit.getCompoundDrawables()[2].getBounds().width()) {
                        searchEdit.setText("");
                        searchEdit.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.VISIBLE);
                        KeyboardHelper.hideSoftKeyboard(title, getApplicationContext());
                    }
                }
                // Returning false lets the field still handle the touch itself, such as placing
                // the cursor.
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reruns ProjectFilter with the whole current text against the
                // adapter.
                if (projectAdapter != null) {
                    new ProjectFilter(projectAdapter).filter(s.toString());
                }
            }
        });
        title.setText("Select Project");

        // The adapter is created before the dialog is shown, so the filter above finds it on the
        // first keystroke.
        projectAdapter = new ProjectSelectAdapter(this, projectList, null, recyclerView, noRecords, true);
        projectAdapter.listener = this;
        // With an empty projectList no adapter is attached at all, and the dialog shows only the
        // no-records view.
        if (projectList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noRecords.setVisibility(View.GONE);
            recyclerView.setAdapter(projectAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noRecords.setVisibility(View.VISIBLE);
        }
        selectDialog.show();
        selectDialog.setCanceledOnTouchOutside(true);
        // The dialog can be closed by back or by tapping outside, which leaves endpointSuffix
        // unchanged and sends nothing.
        selectDialog.setCancelable(true);
    }

    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String projectId, String projectName) {
        selectDialog.dismiss();
        endpointSuffix = projectId;
        if(moduleName.equals("colorMatch")) {
            addColorRemote();
        }else {
            try {
                // Body shape: {"galleryImages":[savedImagePath],"colors":[name of the selected
                // colour]}; selectedIndex must still point into selectedColors.
                JSONObject jsonObject = new JSONObject();
                JSONArray images = new JSONArray();
                images.put(savedImagePath);
                jsonObject.put("galleryImages", images);
                JSONArray colors = new JSONArray();
                colors.put(selectedColors.get(selectedIndex).name);
                jsonObject.put("colors", colors);
                Log.d("TAG", "AddColor: " + jsonObject);
                // POST request
                OpenCameraObjectRequest2 request = new OpenCameraObjectRequest2(OpenCameraActivity.this, Request.Method.POST,
                        ApiEndpoints.updateProjectContentUrl + endpointSuffix, jsonObject,
                        new OpenCameraAddSuccessListener(OpenCameraActivity.this),
                        new OpenCameraErrorListener2(OpenCameraActivity.this));
                RequestQueueFactory.create(OpenCameraActivity.this).add(request);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the selected colour as a hyphenated channel string, e.g. {"colors":["12-34-56"]}, to
     * the project held in endpointSuffix.
     */
    public final void addColorRemote() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(selectedColors.get(selectedIndex).red + "-" + selectedColors.get(selectedIndex).green + "-"
                    + selectedColors.get(selectedIndex).blue);
            jsonObject.put("colors", jsonArray);
            Log.d("TAG", "AddColor: " + jsonObject);
            // POST request
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.updateProjectContentUrl + endpointSuffix, jsonObject,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            Log.e("responsePreference", String.valueOf(response));
                            Toast.makeText(context, "Colour Added Successfully", Toast.LENGTH_SHORT).show();
                            // selectedIndex is read when the response arrives, so the flag is
                            // cleared on whichever colour is selected at that time.
                            selectedColors.get(selectedIndex).pending = false;
                            colorAdapter.notifyDataSetChanged();
                            // A success hides the option row; a failure below is only logged and
                            // leaves the row and pending flag as they are.
                            optionLayout.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error", String.valueOf(error));
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Headers are built when the request is sent, so the token is the one held in
                    // accessToken at that moment.
                    HashMap<String, String> headers = new HashMap<>();
                    String token = OpenCameraActivity.this.accessToken;
                    headers.put("Authorization", "Bearer " + token);
                    return headers;
                }
            };
            RequestQueueFactory.create(this).add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, taking the activity, so the listeners and dialog field all work through that
     * activity; each call creates a new dialog and stores it in addProjectDialog.
     */
    public static void showAddProjectDialog(OpenCameraActivity activity) {
        activity.addProjectDialog = new Dialog(activity, R.style.DialogTheme);
        activity.addProjectDialog.setContentView(R.layout.dialog_add_project);
        RelativeLayout layout = activity.addProjectDialog.findViewById(R.id.rl_main);
        EditText editText = activity.addProjectDialog.findViewById(R.id.edt_add_category);
        TextView tv_add = activity.addProjectDialog.findViewById(R.id.tv_add);
        TextView tv_cancel = activity.addProjectDialog.findViewById(R.id.tv_cancel);

        // CreateProjectClickListener gets the text field to read the project name from;
        // OpenCameraDismissListener handles cancel.
        tv_add.setOnClickListener(new CreateProjectClickListener(activity, editText));
        tv_cancel.setOnClickListener(new OpenCameraDismissListener(activity));
        activity.addProjectDialog.setCanceledOnTouchOutside(true);
        activity.addProjectDialog.setCancelable(true);
        if (!activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.show();
        }
    }

    @Override
    public void onColorSelected(String colorName, List<ColorItem> colors, int position) {
        if(moduleName.equals("colorMatch")){
            optionLayout.setVisibility(View.VISIBLE);
        }else{
            optionLayout.setVisibility(View.GONE);
        }
        selectedIndex = position;
        markedPoints = Collections.synchronizedList(new ArrayList<ColorPoint>());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==2){
            markedPoints = Collections.synchronizedList(new ArrayList<ColorPoint>());
            selectedAreaLayout.setVisibility(View.VISIBLE);

            int selectedRColor = data.getIntExtra("selectedRColor",0);
            int selectedGColor = data.getIntExtra("selectedGColor",0);
            int selectedBColor= data.getIntExtra("selectedBColor",0);
            ColorItem colorItem = new ColorItem();
            // The returned colour is named by the catalogue and appended; selectedIndex is left
            // unchanged, so the new colour is not selected automatically.
            colorItem.name = findNearestColorName(selectedRColor, selectedGColor, selectedBColor);
            colorItem.red = selectedRColor;
            colorItem.green = selectedGColor;
            colorItem.blue = selectedBColor;
            selectedColors.add(colorItem);

            colorAdapter.notifyDataSetChanged();
        }
    }
}
