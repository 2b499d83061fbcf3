/*
 * Lists the device's external-storage images grouped by bucket folder, so the user can pick a
 * photo or take a new one with the camera. onCreate wires the views and, once storage permission
 * is available, calls loadImages. loadImages queries the media store newest first, fills the
 * static folders list with one ChoiceGroup per bucket, moves any folder titled camera to the front
 * and shows group 0 in the grid. showFolderDialog lists the same folders in a dialog, and a tapped
 * row comes back through onProjectSelected, which rebuilds the grid for that group. A tapped photo
 * reaches onPhotoClick, which hands its path to the next screen.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevan.paintvisualizer.R;

import app.callbacks.ColorMatchFirstClickListener;
import app.callbacks.ColorMatchFirstTouchListener;
import app.callbacks.ColorMatchFirstSearchWatcher;
import app.pager.PhotoFolderAdapter;
import app.pager.ProjectSelectAdapter;
import app.visualizer.core.ChoiceGroup;

import java.util.ArrayList;
import java.util.Objects;

public class ColorMatchFirstActivity extends Activity implements PhotoFolderAdapter.OnPhotoClickListener, ProjectSelectAdapter.OnProjectSelectedListener {
    /**
     * Static, so the grouped folders outlive this activity and are shared by every instance and by
     * the adapters built from it. loadImages clears and refills it, while showFolderDialog and
     * onProjectSelected read whatever it holds at that moment.
     */
    public static ArrayList<ChoiceGroup> folders=new ArrayList<ChoiceGroup>();
        public GridView gridView;
        public PhotoFolderAdapter gridAdapter;
        public ImageView backButton;
        public ImageView cameraIcon,selectFolderIcon;
        public ProgressBar progressBar;
        /**
         * Set by the bucket scan in loadImages; true when the current cursor row's bucket already
         * has a group, in which case position holds that group's index.
         */
        public boolean bucketFound;
        /**
         * Created by showFolderDialog and dismissed in onProjectSelected, so a folder selection
         * can only follow the dialog having been built.
         */
        public Dialog folderDialog;
        public TextView selectFolderText;
    public LinearLayout selectPhotoLayout;
    /**
     * The dialog's adapter, kept so onProjectSelected can read its filteredItems.
     */
    public ProjectSelectAdapter folderAdapter;
        @Override
        public void onCreate(Bundle savedInstanceState )
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.match_color_first_layout);
            gridView = (GridView) findViewById(R.id.grid_view);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            backButton=(ImageView) findViewById(R.id.backBtn);
            cameraIcon=(ImageView) findViewById(R.id.cameraIcon);
            selectPhotoLayout=(LinearLayout) findViewById(R.id.selectPhotoLayout);
            selectFolderText=(TextView) findViewById(R.id.tvSelectFolder);
            selectFolderIcon=(ImageView) findViewById(R.id.iv_SelectFolder);
            selectFolderIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFolderDialog(ColorMatchFirstActivity.this);
                }
            });
            // The camera icon first shows a notice dialog. Only its OK button opens the camera
            // screen, tagged with the module extra "colorMatch"; Cancel just closes the dialog.
            cameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog cameraDialog=new Dialog(ColorMatchFirstActivity.this,R.style.DialogTheme);
                    cameraDialog.setContentView(R.layout.error_custom_dialog);
                    TextView msgTxt=(TextView) cameraDialog.findViewById(R.id.errorMsgTxt);
                    msgTxt.setText("Colour shade may differ depending on the phone resolution");
                   Button okBtn=(Button) cameraDialog.findViewById(R.id.btnOK);
                   Button cancelBtn=(Button) cameraDialog.findViewById(R.id.btnCancel);
                   okBtn.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {

                           cameraDialog.dismiss();
                           Intent i=new Intent(ColorMatchFirstActivity.this,OpenCameraActivity.class);
                           i.putExtra("module","colorMatch");
                           startActivity(i);

                       }
                   });
                   cancelBtn.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           cameraDialog.dismiss();
                       }
                   });
                    cameraDialog.show();
                }
            });

            // Opens the second screen with no image path and finishes this one. onPhotoClick
            // differs: it passes a path and keeps this screen on the back stack.
            selectPhotoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(ColorMatchFirstActivity.this,MatchColorSecondActivity.class);
                    startActivity(i);
                    finish();
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(ColorMatchFirstActivity.this,MainActivity.class);
                    startActivity(i);
                    finish();
                }
            });
            // Grid item taps do nothing here; photo taps reach onPhotoClick through the adapter's
            // listener instead.
            gridView.setOnItemClickListener( new AdapterView.OnItemClickListener()
            {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

           }
           });
            // Permission is requested only when both storage permissions are denied; if either is
            // already granted, images load at once. Request code 100 is matched in
            // onRequestPermissionsResult.
            if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(ColorMatchFirstActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);

            } else {
                Log.e("Else", "Else");
                // Any exception from loadImages is logged and swallowed, so the screen still
                // opens, possibly with an empty grid.
                try {
                    loadImages();
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

        }




    /**
     * A static helper that takes the activity explicitly and stores the dialog and its adapter on
     * it, so later callbacks can reach them. These include onProjectSelected and the search
     * listeners, which are also given the activity.
     */
    public static void showFolderDialog(final ColorMatchFirstActivity colorMatchFirstActivity) {
        colorMatchFirstActivity.folderDialog = new Dialog(colorMatchFirstActivity, R.style.DialogTheme);
        colorMatchFirstActivity.folderDialog.setContentView(R.layout.dialog_select_project);
        TextView tv_title= (TextView) colorMatchFirstActivity.folderDialog.findViewById(R.id.tv_title);
        final RecyclerView rv_list=(RecyclerView) colorMatchFirstActivity.folderDialog.findViewById(R.id.rv_list);
        final TextView tv_no_records=(TextView) colorMatchFirstActivity.folderDialog.findViewById(R.id.tv_no_records);
        final LinearLayout llTitle = (LinearLayout) colorMatchFirstActivity.folderDialog.findViewById(R.id.ll_title);
        final EditText edittextSearch = (EditText) colorMatchFirstActivity.folderDialog.findViewById(R.id.edt_search);
        final ImageView imgBtnSearch = (AppCompatImageView) colorMatchFirstActivity.folderDialog.findViewById(R.id.aci_search);
        final ImageView imgBtnAdd = (AppCompatImageView) colorMatchFirstActivity.folderDialog.findViewById(R.id.aci_add);


        // The dialog opens showing the title bar with the search field hidden. The search click
        // and touch listeners receive both views so they can switch between them.
        edittextSearch.setVisibility(View.GONE);
        llTitle.setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager rvManager=new LinearLayoutManager(colorMatchFirstActivity.getApplicationContext());
        rv_list.setLayoutManager(rvManager);

        imgBtnSearch.setOnClickListener(new ColorMatchFirstClickListener(colorMatchFirstActivity,edittextSearch,llTitle));
        imgBtnAdd.setVisibility(View.GONE);
        edittextSearch.setOnTouchListener(new ColorMatchFirstTouchListener(colorMatchFirstActivity,edittextSearch,llTitle,tv_title));
        edittextSearch.addTextChangedListener(new ColorMatchFirstSearchWatcher(colorMatchFirstActivity));

        tv_title.setText("Select Folder" );

        // The adapter gets the static folders list itself plus the no-records view. Setting
        // listener routes a tapped row to onProjectSelected on this activity.
        colorMatchFirstActivity.folderAdapter=new ProjectSelectAdapter(colorMatchFirstActivity,null,folders,rv_list,tv_no_records,true);
        colorMatchFirstActivity.folderAdapter.listener=colorMatchFirstActivity;
        // The adapter is attached only when there is at least one folder; with none, the list is
        // hidden and the no-records text is shown instead.
        if(folders.size()>0)
        {
            rv_list.setVisibility(View.VISIBLE);
            tv_no_records.setVisibility(View.GONE);
            rv_list.setAdapter(colorMatchFirstActivity.folderAdapter);
        }
        else
        {
            rv_list.setVisibility(View.GONE);
            tv_no_records.setVisibility(View.VISIBLE);
        }


        colorMatchFirstActivity.folderDialog.show();
        colorMatchFirstActivity.folderDialog.setCanceledOnTouchOutside(true);
        colorMatchFirstActivity.folderDialog.setCancelable(true);

    }

    /**
     * Rebuilds folders from scratch: each image row is appended to the group whose title equals
     * its bucket name, or else starts a new group. Rows arrive newest first, so newer images lead
     * within each group and in group order. For example, rows (Camera a), (Other b), (Camera c)
     * give Camera [a, c] and Other [b].
     */
    public ArrayList<ChoiceGroup> loadImages() {
        folders.clear();
        progressBar.setVisibility(View.VISIBLE);
        Uri uri;
        Cursor cursor;
        int column_index_data, column_index_folder_name;
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = { MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

        // Only the file path and bucket name columns are fetched, and a null selection means every
        // image under the external content URI.
        cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null,  MediaStore.Images.Media.DATE_TAKEN +" DESC");

        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int position=0;
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);

            // Scans the groups linearly for one with the same title. Objects.equals lets a null
            // bucket name match a group whose title is also null.
            for(int i=0;i<folders.size();i++) {
                if (Objects.equals(folders.get(i).title, cursor.getString(column_index_folder_name)))
                {
                    bucketFound=true;
                    position=i;
                    break;
                }
                else
                    bucketFound=false;
            }
            if(bucketFound)
            {
                // The group's list is replaced by a copy with the new path appended, rather than
                // being added to in place.
                ArrayList<String> items= new ArrayList<>();
                items.addAll(folders.get(position).items);
                items.add(absolutePathOfImage);
              folders.get(position). items=items;

            }
            else {
                ArrayList<String> items= new ArrayList<>();
                ChoiceGroup group=new ChoiceGroup();
                items.add(absolutePathOfImage);
                group.title=cursor.getString(column_index_folder_name);
                group.items=items;
                try
                {
                   folders.add(group);
                } catch(Exception e)
                {
                    e.printStackTrace();
                }
            }



        }
        cursor.close();
        // Move the camera folder to the front
        for(int i=0;i<folders.size();i++)
        {
            if("camera".equalsIgnoreCase(folders.get(i).title))
            {
                ChoiceGroup temp=folders.get(0);
                folders.set(0,folders.get(i));
                folders.set(i,temp);
                break;
            }
        }


            // Group 0 is shown by default. With no images, folders.get(0) throws, the catch logs
            // it and the grid gets no adapter.
            try {
                selectFolderText.setText(folders.get(0).title);
                gridAdapter = new PhotoFolderAdapter(getApplicationContext(),folders,0);
                gridAdapter.listener=this;
                progressBar.setVisibility(View.GONE);
                gridView.setAdapter(gridAdapter);
            }catch(Exception e)
            {
                e.printStackTrace();
            }
        // Returns the same static list that was filled, not a copy.
        return folders;
    }

    /**
     * Home/Up goes to MainActivity and finishes this screen, then still passes the item to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Handle item selection
        switch( item.getItemId() )
        {
            // This ID represents the Home or Up button.
            case android.R.id.home:

                this.startActivity(new Intent(this, MainActivity.class)	);
                this.finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back is replaced by an explicit start of MainActivity plus finish, so this screen is not
     * left behind it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }




    /**
     * position indexes the adapter's filtered list, which may be narrowed by a search.
     */
    @Override
    public void onProjectSelected(int position, ProjectSelectAdapter adapter, String projectId, String itemName) {
        progressBar.setVisibility(View.VISIBLE);

        // Relies on showFolderDialog having set folderDialog, since this callback is only wired to
        // that dialog's adapter.
        folderDialog.dismiss();
        selectFolderText.setText(itemName);
        // The filtered list yields the chosen group, and indexOf turns it into its index in the
        // full folders list, which is what PhotoFolderAdapter receives. For example, a search that
        // leaves only the group at folders index 3 gives position 0 but index 3.
        gridAdapter = new PhotoFolderAdapter(getApplicationContext(),folders,folders.indexOf(adapter.filteredItems.get(position)));
        gridAdapter.listener=this;
        gridView.setAdapter(gridAdapter);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPhotoClick(String path) {
        // Starts the next screen with the tapped image's path under "value" and does not finish
        // this one.
        Intent i =new Intent(getApplicationContext(),MatchColorSecondActivity.class);
        i.putExtra("value",path);
        startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Results are checked in order: each denied entry before the first granted one shows
            // the toast, and the first granted entry loads images and returns. So [DENIED,
            // GRANTED] shows one toast and then loads, while [DENIED, DENIED] shows it twice and
            // loads nothing.
            for(int i=0;i<grantResults.length;i++) {
                if (grantResults.length > 0
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        loadImages();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    Toast.makeText(ColorMatchFirstActivity.this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
