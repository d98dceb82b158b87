/*
 * Queries the external image store on the AsyncTask background thread for image ids, newest first.
 * It collects each id with its content Uri into two parallel lists. onPostExecute hands both lists
 * to the listener on the main thread unless exit was requested.
 */
package com.ixrono.app.utils.uploadpic;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 后台读取相册图片，按添加时间倒序给出 Uri 和图片 id
 */
public class LoadLoacalPhotoCursorTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private OnLoadPhotoCursor onLoadPhotoCursor;
    private boolean exitTasksEarly;
    private final ArrayList<Uri> uriList = new ArrayList<>();
    private final ArrayList<Long> idList = new ArrayList<>();

    public interface OnLoadPhotoCursor {
        void onLoadPhotoSursorResult(ArrayList<Uri> uris, ArrayList<Long> origIds);
    }

    public LoadLoacalPhotoCursorTask(Context context) {
        this.context = context;
    }

    public void setOnLoadPhotoCursor(OnLoadPhotoCursor onLoadPhotoCursor) {
        this.onLoadPhotoCursor = onLoadPhotoCursor;
    }

    public void setExitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor leaves both lists empty, and the empty lists are still delivered.
        if (cursor != null) {
            // The flag is checked on every row, so a cancelled load stops early while the lists
            // keep the rows already read.
            while (!exitTasksEarly && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                idList.add(id);
                // Index i of uriList and index i of idList describe the same image.
                uriList.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
            }
            cursor.close();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!exitTasksEarly && onLoadPhotoCursor != null) {
            onLoadPhotoCursor.onLoadPhotoSursorResult(uriList, idList);
        }
    }
}
