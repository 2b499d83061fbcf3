// Stands in for the device's media store (the provider behind MediaStore's "media" authority),
// which Robolectric does not have: it serves the images under the folder that the system property
// stubs.media.images names, each in the bucket of its parent folder (none for a file at that
// folder's top, as for one at the storage root), dated by the file's time.
// Register it for MediaStore.AUTHORITY, e.g. Robolectric.setupContentProvider(MediaProvider.class,
// MediaStore.AUTHORITY).
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> images = new ArrayList<>();
        File root = new File(System.getProperty("stubs.media.images", ""));
        collect(root, images);
        images.sort(Comparator.comparingLong(File::lastModified));
        // Whatever column sortOrder names, rows are ordered by file time alone: newest first when
        // it ends in DESC, oldest first otherwise. The uri, selection and selectionArgs are
        // ignored, unlike the media store.
        if (sortOrder != null && sortOrder.endsWith("DESC")) images.sort(Comparator.comparingLong(File::lastModified).reversed());
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File image : images) {
            // Columns other than the three below stay null, and a null projection is not widened
            // to all columns as the media store does.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (projection[i].equals(MediaStore.MediaColumns.DATA)) row[i] = image.getAbsolutePath();
                if (projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) row[i] = image.getParentFile().equals(root) ? null : image.getParentFile().getName();
                if (projection[i].equals(MediaStore.Images.Media.DATE_TAKEN)) row[i] = image.lastModified();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<File> images) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, images);
            else if (f.getName().matches("(?i).*\\.(jpe?g|png)")) images.add(f);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
