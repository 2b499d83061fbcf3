/*
 * Lets the user pick a gallery photo to paint. onCreate wires the buttons, loads image folders
 * once storage permission is available (at once or in onRequestPermissionsResult), and reads an
 * optional preset color and title from the intent. loadImageFolders rebuilds the static folders
 * list, which both the photo grid's adapter and the folder dialog read. Picking a folder swaps the
 * grid's adapter, and tapping a photo opens PaintVisualizerActivity. The camera path opens
 * OpenCameraActivity instead, and both forward the preset color when one exists.
 */
package com.dratevan.paintvisualizer.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevan.paintvisualizer.R;

import app.callbacks.SearchToggleClickListener;
import app.callbacks.VisualizerClearTouchListener;
import app.callbacks.SearchTextWatcher;
import app.pager.ProjectSelectAdapter;
import app.pager.PhotoFolderAdapter;
import app.visualizer.core.ChoiceGroup;
import app.visualizer.core.model.ColorItem;

import java.util.ArrayList;
import java.util.Objects;

public class VisualizerActivity extends Activity implements PhotoFolderAdapter.OnPhotoClickListener, ProjectSelectAdapter.OnProjectSelectedListener {

    public ImageView backButton, cameraButton;
    public GridView gridView;
    public ImageView selectFolderButton;
    public LinearLayout selectPhotoLayout;
    public TextView selectFolderText;
    public TextView titleText;
    /**
     * Null unless the launching intent had extras; when set, its channels and name are forwarded
     * to the camera and paint screens under the keys they arrived with.
     */
    public ColorItem selectedColor;
    /**
     * Created by showFolderDialog and dismissed by onProjectSelected, so a folder selection relies
     * on the dialog having been shown.
     */
    public Dialog folderDialog;
    /**
     * folderFound is scratch state for the per-row lookup in loadImageFolders; returnToMain starts
     * true and is cleared when the intent has extras, deciding whether back reopens MainActivity.
     */
    public boolean folderFound, returnToMain = true;

    public PhotoFolderAdapter imageAdapter;
    public ProjectSelectAdapter folderAdapter;
    /**
     * Static and shared: loadImageFolders clears and refills it, and both the grid adapter and the
     * dialog adapter are built on it.
     */
    public static ArrayList<ChoiceGroup> folders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visualizer_layout);

        gridView = (GridView) findViewById(R.id.grid_view);
        backButton = (ImageView) findViewById(R.id.backBtn);
        cameraButton = (ImageView) findViewById(R.id.cameraImg);
        selectFolderButton = (ImageView) findViewById(R.id.iv_SelectFolder);
        selectFolderText = (TextView) findViewById(R.id.tvSelectFolder);
        titleText = (TextView) findViewById(R.id.txtTitle);

        selectFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolderDialog(VisualizerActivity.this);
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(VisualizerActivity.this, R.style.DialogTheme);
                dialog.setContentView(R.layout.error_custom_dialog);

                TextView dialogText = (TextView) dialog.findViewById(R.id.errorMsgTxt);
                dialogText.setText("For the best visualizer experience take the wide angle in camera with good light surrounding.");

                Button dialogButton = (Button) dialog.findViewById(R.id.btnOK);
                Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);

                // if button is clicked, close the custom dialog

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The camera screen is tagged with module "visualizer"; color extras are
                        // added only when a preset exists, as in onPhotoClick.
                        Intent camera = new Intent(VisualizerActivity.this, OpenCameraActivity.class);
                        camera.putExtra("module", "visualizer");
                        if (selectedColor != null) {
                            camera.putExtra("selectedRColor", selectedColor.red);
                            camera.putExtra("selectedGColor", selectedColor.green);
                            camera.putExtra("selectedBColor", selectedColor.blue);
                            camera.putExtra("selectedColorName", selectedColor.name);
                        }
                        startActivity(camera);
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        selectPhotoLayout = (LinearLayout) findViewById(R.id.selectPhotoLayout);
        selectPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });

        // The request is made only when neither storage permission is held; if either is granted,
        // folders load directly. Code 100 is the one onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    VisualizerActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    100);
        } else {
            Log.e("Else", "Else");
            try {
                // An exception during the load is printed and the grid is left without an adapter.
                loadImageFolders();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Bundle extras = getIntent().getExtras();
        // Any extras mean a launch with a preset, so back only finishes. Missing channels default
        // to 0 and the name to "R-G-B"; for example 255, 128 and 0 with no name give "255-128-0".
        if (extras != null) {
            returnToMain = false;
            int selectedRColor = extras.getInt("selectedRColor", 0);
            int selectedGColor = extras.getInt("selectedGColor", 0);
            int selectedBColor = extras.getInt("selectedBColor", 0);
            String defaultColorName = selectedRColor + "-" + selectedGColor + "-" + selectedBColor;
            String selectedColorName = extras.getString("selectedColorName", defaultColorName);
            selectedColor = new ColorItem();
            selectedColor.name = selectedColorName;
            selectedColor.red = selectedRColor;
            selectedColor.green = selectedGColor;
            selectedColor.blue = selectedBColor;
            // The title keeps its layout text unless a "title" extra is supplied.
            if (extras.containsKey("title")) {
                titleText.setText(extras.getString("title"));
            }
        }
    }

    /**
     * Queries every external image's path and bucket name, newest taken first, and groups paths by
     * bucket. Rows arrive newest first, so each folder's paths stay newest first and folders are
     * ordered by their newest photo. Example: rows Camera/a, Downloads/b, Camera/c give [Camera:
     * a, c] and [Downloads: b].
     */
    public ArrayList<ChoiceGroup> loadImageFolders() {
        // Clearing first makes repeated calls (from onCreate and the permission result) rebuild
        // the list instead of appending to it.
        folders.clear();
        ArrayList<String> list;
        ChoiceGroup chGroup;
        final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        final Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_bucket = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int i = 0;

        while (cursor.moveToNext()) {
            String path = cursor.getString(column_index_data);
            // A match sets folderFound true and stops with i at that group; each mismatch sets it
            // false, so i is meaningful only when folderFound is true.
            for (int j = 0; j < folders.size(); j++) {
                if (Objects.equals(folders.get(j).title, cursor.getString(column_bucket))) {
                    folderFound = true;
                    i = j;
                    break;
                } else {
                    folderFound = false;
                }
            }

            if (folderFound) {
                // The group's items are copied into a new list with the path appended, and the new
                // list replaces the old one.
                list = new ArrayList<>();
                list.addAll(folders.get(i).items);
                list.add(path);
                folders.get(i).items = list;
            } else {
                list = new ArrayList<>();
                list.add(path);
                chGroup = new ChoiceGroup();
                chGroup.title = cursor.getString(column_bucket);
                chGroup.items = list;

                try {
                    folders.add(chGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        ChoiceGroup theItem;
        // Swaps the first folder titled camera, any case, into index 0 so it opens by default.
        // Example: [Downloads, Screenshots, Camera] becomes [Camera, Screenshots, Downloads].
        for (int j = 0; j < folders.size(); j++) {
            if ("camera".equalsIgnoreCase(folders.get(j).title)) {
                theItem = folders.get(0);
                folders.set(0, folders.get(j));
                folders.set(j, theItem);
                break;
            }
        }
        // With no images, folders.get(0) throws and the catch leaves label and grid unchanged. The
        // adapter's third argument is a folder index into folders, as in onProjectSelected.
        try {
            selectFolderText.setText(folders.get(0).title);
            imageAdapter = new PhotoFolderAdapter(getApplicationContext(), folders, 0);
            imageAdapter.listener = this;
            gridView.setAdapter(imageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folders;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 100: {

                // Results are read in order: each denial before the first grant shows a toast, and
                // the first grant loads folders and returns. Denied then granted shows one toast
                // and still loads; an empty array does nothing.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length > 0
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        // permission granted
                        try {
                            loadImageFolders();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        // permission denied
                        Toast.makeText(this, "The app was not allowed to read or write to your storage." +
                                        " Hence, it cannot function properly. Please consider granting it this permission",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the folder picker over the static folders list and stores the dialog on act so
     * onProjectSelected can dismiss it. The search field starts hidden behind the title row and
     * the add icon is hidden. An empty list shows the no-records text instead of the recycler.
     */
    public static void showFolderDialog(final VisualizerActivity act) {

        act.folderDialog = new Dialog(act, R.style.DialogTheme);
        act.folderDialog.setContentView(R.layout.dialog_select_project);

        TextView tv_title, tv_no_records;
        RecyclerView rv_list;
        AppCompatImageView aci_search, aci_add;
        EditText edt_search;
        LinearLayout ll_title;

        tv_title = (TextView) act.folderDialog.findViewById(R.id.tv_title);
        rv_list = (RecyclerView) act.folderDialog.findViewById(R.id.rv_list);
        edt_search = (EditText) act.folderDialog.findViewById(R.id.edt_search);
        aci_search = (AppCompatImageView) act.folderDialog.findViewById(R.id.aci_search);
        aci_add = (AppCompatImageView) act.folderDialog.findViewById(R.id.aci_add);
        ll_title = (LinearLayout) act.folderDialog.findViewById(R.id.ll_title);
        tv_no_records = (TextView) act.folderDialog.findViewById(R.id.tv_no_records);

        edt_search.setVisibility(View.GONE);
        ll_title.setVisibility(View.VISIBLE);

        rv_list.setLayoutManager(new LinearLayoutManager(act.getApplicationContext()));

        aci_search.setOnClickListener(new SearchToggleClickListener(act, edt_search, ll_title));

        aci_add.setVisibility(View.GONE);

        edt_search.setOnTouchListener(new VisualizerClearTouchListener(act, edt_search, ll_title, tv_title));

        edt_search.addTextChangedListener(new SearchTextWatcher(act));
        tv_title.setText("Select Folder");

        // Setting act as listener routes a tapped row back through onProjectSelected.
        act.folderAdapter = new ProjectSelectAdapter(act, null, VisualizerActivity.folders, rv_list, tv_no_records, true);
        act.folderAdapter.listener = act;

        if (VisualizerActivity.folders.size() > 0) {
            rv_list.setVisibility(View.VISIBLE);
            tv_no_records.setVisibility(View.GONE);
            rv_list.setAdapter(act.folderAdapter);
        } else {
            rv_list.setVisibility(View.GONE);
            tv_no_records.setVisibility(View.VISIBLE);
        }
        act.folderDialog.show();
        act.folderDialog.setCanceledOnTouchOutside(true);
        act.folderDialog.setCancelable(true);
    }

    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String projectId, String folderName) {

        // position indexes the adapter's filtered list, and folderName becomes the folder label.
        selectFolderText.setText(folderName);
        // indexOf maps the filtered entry back to its place in the full list, since a search can
        // shorten it; filtered [Downloads] at position 0 against folders [Camera, Downloads] gives
        // index 1.
        imageAdapter = new PhotoFolderAdapter(getApplicationContext(), folders, folders.indexOf(adapter.filteredItems.get(position)));
        imageAdapter.listener = this;
        gridView.setAdapter(imageAdapter);
        folderDialog.dismiss();
    }

    @Override
    public void onPhotoClick(String path) {
        // The chosen image path travels under "value", with the preset color extras added when one
        // exists.
        Intent paintVisualizer = new Intent(getApplicationContext(), PaintVisualizerActivity.class);
        paintVisualizer.putExtra("value", path);
        if (selectedColor != null) {
            paintVisualizer.putExtra("selectedRColor", selectedColor.red);
            paintVisualizer.putExtra("selectedGColor", selectedColor.green);
            paintVisualizer.putExtra("selectedBColor", selectedColor.blue);
            paintVisualizer.putExtra("selectedColorName", selectedColor.name);
        }
        startActivity(paintVisualizer);

    }

    @Override
    public void onBackPressed() {
        // Only a launch without extras reopens MainActivity; either way this screen finishes.
        if (returnToMain) {
            Intent back = new Intent(VisualizerActivity.this, MainActivity.class);
            startActivity(back);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home action opens MainActivity whatever returnToMain holds, then still falls through
        // to the superclass handler.
        if (id == android.R.id.home) {
            Intent previous = new Intent(VisualizerActivity.this, MainActivity.class);
            startActivity(previous);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
