// Stand-in for the phone's MediaStore provider (authority "media"), outside code that Robolectric
// lacks. Not in the manifest: tests register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media"). Every Uri under the
// authority is one table of images kept in an in-memory SQLite database; a Uri ending in a number
// (content://media/external/images/media/<id>) is that row. A row whose _data file is gone leaves
// every query, as the phone's media scan drops it.
package com.belsatra.photocollagegridmixer.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // With a null database name SQLite keeps the data in memory, so every row is lost with the
        // provider, where the phone's MediaStore keeps its rows.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " _display_name TEXT, datetaken INTEGER, mime_type TEXT, _data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert("images", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        dropMissingFiles();
        return helper.getWritableDatabase().query("images", projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("images", values, where(uri, selection),
                args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the row goes: the file at its _data path stays on disk, unlike the phone's
        // MediaStore, which also deletes that file.
        return helper.getWritableDatabase().delete("images", where(uri, selection),
                args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        if (!isRow(uri)) return "vnd.android.cursor.dir/image";
        Cursor c = query(uri, new String[]{"mime_type"}, null, null, null);
        String type = c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "image/jpeg";
        c.close();
        return type;
    }

    // Opens the row's file: its _data path, or for a row without one (the camera's output) a file
    // of the provider's own, files/media/<id>.jpg.
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor c = query(uri, new String[]{"_data"}, null, null, null);
        if (!isRow(uri) || !c.moveToFirst()) {
            c.close();
            throw new FileNotFoundException(uri.toString());
        }
        String path = c.getString(0);
        c.close();
        File file = path != null ? new File(path)
                : new File(getContext().getFilesDir(), "media/" + uri.getLastPathSegment() + ".jpg");
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    // What the phone's media scan does for a deleted file: its row goes. Rows without _data stay.
    private void dropMissingFiles() {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor c = db.query("images", new String[]{"_id", "_data"}, "_data IS NOT NULL", null, null, null, null);
        while (c.moveToNext())
            if (!new File(c.getString(1)).exists()) db.delete("images", "_id = ?", new String[]{c.getString(0)});
        c.close();
    }

    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }

    private static String where(Uri uri, String selection) {
        if (!isRow(uri)) return selection;
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isRow(uri)) return selectionArgs;
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        all[0] = uri.getLastPathSegment();
        if (n > 0) System.arraycopy(selectionArgs, 0, all, 1, n);
        return all;
    }
}
