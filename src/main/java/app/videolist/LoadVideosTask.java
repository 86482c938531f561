/*
 * Loads the app's saved videos for the MyVideo screen in three steps that AsyncTask runs in order.
 * First a non-cancelable progress dialog is shown on the UI thread. Next the MediaStore is queried
 * off that thread, and every readable match is appended to the activity's videoList. Back on the
 * UI thread, the dialog is dismissed, the list or the empty layout is shown, and the adapter is
 * told to refresh. The activity's videoList is the shared state, and it is filled without adapter
 * notifications until that final step.
 */
package app.videolist;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.myvideo.MyVideo;

import java.io.File;

import ui.ButtonStyler;

public final class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
    public final MyVideo activity;
    public Cursor cursor = null;
    public ProgressDialog progressDialog = null;

    public LoadVideosTask(MyVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage("Loading My Video Files...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        String[] projection = {"_id", "_data", "_display_name", "_size", "duration", "date_added", "date_added"};
        String appFolderName = this.activity.getResources().getString(R.string.app_folder_name);
        // API 29 and up query the "external" volume URI, older releases EXTERNAL_CONTENT_URI; both
        // match any _data path containing the app folder name through the %name% LIKE pattern and
        // return newest ids first. managedQuery leaves the cursor's lifetime to the activity.
        if (Build.VERSION.SDK_INT >= 29) {
            this.cursor = this.activity.managedQuery(MediaStore.Video.Media.getContentUri("external"), projection, "_data like ? ", new String[]{ButtonStyler.concat("%", appFolderName, "%")}, "_id DESC");
        } else {
            this.cursor = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ? ", new String[]{ButtonStyler.concat("%", appFolderName, "%")}, "_id DESC");
        }
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from the
        // result.
        int idColumn = this.cursor.getColumnIndexOrThrow("_id");
        if (this.cursor.moveToFirst()) {
            do {
                long videoId = this.cursor.getLong(idColumn);
                Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                String videoName = this.cursor.getString(this.cursor.getColumnIndexOrThrow("_display_name"));
                String videoPath = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                // File.length is 0 both for empty files and for paths that no longer exist, so
                // either kind is skipped.
                if (new File(videoPath).length() > 0) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    String durationText;
                    try {
                        mediaMetadataRetriever.setDataSource(videoPath);
                        durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } catch (RuntimeException e) {
                        durationText = null;
                    } finally {
                        // The retriever is released whether or not reading succeeded; a failure
                        // while releasing is ignored so the loop goes on.
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                    // A file the retriever cannot read, or one without a duration, is skipped
                    // like an empty one.
                    if (durationText == null) {
                        continue;
                    }
                    // The duration is parsed as milliseconds.
                    int durationMs = (int) Long.parseLong(durationText);
                    // format the duration as hh:mm:ss
                    int hours = durationMs / 3600000;
                    // minutes counts all minutes, not those within the hour, and seconds is what
                    // remains after them; for 3725000 ms this gives hours 1, minutes 62 and
                    // seconds 5, printed below as 01:02:05.
                    int minutes = durationMs / 60000;
                    int seconds = (durationMs - ((minutes * 60) * 1000)) / 1000;
                    // Only values under 10 get a leading zero, so 100 hours or more prints three
                    // hour digits.
                    String hourPrefix = hours < 10 ? "0" : "";
                    StringBuilder durationBuilder = new StringBuilder(hourPrefix + hours + ":");
                    String minutePrefix = minutes % 60 < 10 ? "0" : "";
                    String hoursAndMinutes = new StringBuilder(durationBuilder.append(minutePrefix).toString()).append(minutes % 60).append(":").toString();
                    String videoDuration = seconds < 10 ? hoursAndMinutes + "0" + seconds : hoursAndMinutes + seconds;
                    // The thumbnail path is the same _data value as the video path, so the row
                    // image is loaded from the video file itself.
                    String videoThumbnailPath = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                    videoUri.toString();
                    VideoItem videoItem = new VideoItem(videoName, videoPath, videoDuration, videoThumbnailPath);
                    // Added from the background thread; the adapter learns of it only through
                    // notifyDataSetChanged in onPostExecute.
                    this.activity.videoList.add(videoItem);
                }
            } while (this.cursor.moveToNext());
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean bool) {
        ProgressDialog proDialog = this.progressDialog;
        // Dismissed only while it is still showing.
        if (proDialog != null && proDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        Log.e("audio data ==", "==" + this.activity.videoList.size());
        // With no videos, the list is hidden and createStoryLayout is shown instead.
        if (this.activity.videoList.size() > 0) {
            this.activity.createStoryLayout.setVisibility(View.GONE);
            this.activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.createStoryLayout.setVisibility(View.VISIBLE);
        }
        this.activity.videoAdapter.notifyDataSetChanged();
        this.activity.timings.dumpToLog();
    }
}
