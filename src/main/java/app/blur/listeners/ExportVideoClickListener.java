/*
 * Builds an FFmpeg command that renders the trimmed part of the current video over one of three
 * backgrounds, then runs it in the background. It reads the trim range, the preview surface's
 * margins and size, and the activity's blurBackground and colorBackground flags. The chosen
 * argument array is stored in activity.exportCommand and passed to FFmpegCommand.runAsync. A
 * ViewHolderCallback built with the activity and the output path receives the result.
 */
package app.blur.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.google.android.gms.internal.measurement.ViewHolderCallback;

import java.io.File;
import java.io.FileOutputStream;

public final class ExportVideoClickListener implements View.OnClickListener {
  public final EditVideoActivity activity;

  public ExportVideoClickListener(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // If either player is running, both are paused and the play button is set back to its play
    // icon.
    if (activity.mediaPlayer.isPlaying() || activity.previewPlayer.isPlaying()) {
      activity.mediaPlayer.pause();
      activity.previewPlayer.pause();
      activity.playButton.setImageResource(R.drawable.play_unpress_btn);
    }
    int ww = 0;
    int hh = 0;
    int xx = 0;
    int yy = 0;

    String lopIn = EditVideoActivity.videoPath;
    // The output file is named with a timestamp followed by "-crop.mp4"; outputDirectory is joined
    // directly to that name, so it must already end with a separator.
    String lopOut =
        activity.outputDirectory
            + okio.FileUtils.timeStamp(System.currentTimeMillis())
            + "-"
            + "crop"
            + ".mp4";

    // The preview surface's left and top margins and its width and height give the rectangle the
    // video occupies on the square canvas; the blur branch does not use them.
    FrameLayout.LayoutParams rootParams =
        (FrameLayout.LayoutParams) activity.previewSurface.getLayoutParams();
    xx = rootParams.leftMargin;
    yy = rootParams.topMargin;
    ww = rootParams.width;
    hh = rootParams.height;
    // Trim times are in milliseconds and become whole seconds by integer division, and end is a
    // duration, not an end point: a range of 5500 to 15200 gives start 5 and end 9, because 9700 /
    // 1000 is 9.
    int startTime = activity.trimRange.startTime / 1000;
    int endTime =
        (activity.trimRange.endTime - activity.trimRange.startTime) / 1000;
    String start = "" + startTime;
    String end = "" + endTime;

    Log.e("==Blur Video Add", "******");
    // Blurred band cropped from the video, overlaid on the scaled video
    if (activity.blurBackground && !activity.colorBackground) {
      Log.e("==Blur Video Add", "1");
    Log.e("width", activity.screenWidth + "");
    Log.e("width", activity.screenWidth + "");
    Log.e("w", ww + "");
    Log.e("h", hh + "");
    Log.e("x", xx + "");
    Log.e("y", yy + "");

      // Here the crop size and position and the overlay y are fixed numbers, not taken from the
      // preview layout; a smaller video's band is cut to fit inside it.
      int bandHeight = Math.min(300, activity.videoHeight);
      // Example: a 1080-high video gives a band 300 high starting at row 200; a 250-high video
      // gives a band 250 high starting at row 0.
      int bandTop = Math.min(200, activity.videoHeight - bandHeight);
      // The blurred band is placed at the top-left of an empty canvas the size of the video, and
      // that canvas is drawn over the second input, scaled to the video size, starting at row
      // bandTop; shortest=1 ends the output when the shorter input ends.
      String ss =
          "nullsrc=size="
              + activity.videoWidth
              + "x"
              + activity.videoHeight
              + "[base];"
              + " [0:v] setpts="
              + "PTS-STARTPTS, "
              + "crop="
              + Math.min(720, activity.videoWidth)
              + ":"
              + bandHeight
              + ":"
              + 0
              + ":"
              + bandTop
              + "[one];"
              + " [1:v] setpts="
              + "PTS-STARTPTS, "
              + "scale="
              + activity.videoWidth
              + "x"
              + activity.videoHeight
              + "[two];"
              + " [one]"
              + "boxblur=50[blur];"
              + "[base][blur]overlay=0:0[three];"
              + " [two][three] overlay=shortest=1:x="
              + 0
              + ":y="
              + bandTop;

      // The same input is opened twice so one copy can be cropped and blurred while the other is
      // scaled; its audio, if it has any, is copied from the first.
      activity.exportCommand =
          new String[] {
              "-y",
              "-ss",
              start,
              "-t",
              end,
              "-i",
              lopIn,
              "-ss",
              start,
              "-t",
              end,
              "-i",
              lopIn,
              "-filter_complex",
              ss,
              "-map",
              "0:a?",
              "-c:a",
              "copy",
              "-strict",
              "experimental",
              "-t",
              end,
              lopOut
          };
    } else if (!activity.blurBackground && !activity.colorBackground) {
      // Video scaled into the frame rectangle over a full-size copy of itself
      Log.e("==Blur Video Add", "2");
      // A full copy of the video is scaled to a screenWidth square and laid on an empty canvas of
      // the same size; the second copy is scaled to ww by hh and drawn over it at the margins xx,
      // yy.
      String fil =
          "nullsrc=size="
              + activity.screenWidth
              + "x"
              + activity.screenWidth
              + " [base];"
              + " [0:v] setpts="
              + "PTS-STARTPTS, "
              + "scale="
              + activity.screenWidth
              + "x"
              + activity.screenWidth
              + "[one];"
              + " [1:v] setpts="
              + "PTS-STARTPTS, "
              + "scale="
              + ww
              + "x"
              + hh
              + "[two];"
              + "[base][one]overlay=0:0[three];"
              + " [three][two] overlay=shortest=1:x="
              + xx
              + ":y="
              + yy;

      activity.exportCommand =
          new String[] {
              "-y",
              "-ss",
              start,
              "-t",
              end,
              "-i",
              lopIn,
              "-ss",
              start,
              "-t",
              end,
              "-i",
              lopIn,
              "-filter_complex",
              fil,
              "-map",
              "0:a?",
              "-c:a",
              "copy",
              "-strict",
              "experimental",
              "-t",
              end,
              lopOut
          };
    } else if (!activity.blurBackground && activity.colorBackground) {
      // Video overlaid on a solid-colour background image
      Log.e("==Blur Video Add", "3");
      // The background is a square bitmap with screenWidth on each side, filled with
      // selectedColor, so FFmpeg can read it as its second input.
      Bitmap backgroundImage =
          Bitmap.createBitmap(activity.screenWidth, activity.screenWidth, Bitmap.Config.ARGB_8888);
      new Canvas(backgroundImage).drawColor(activity.selectedColor);

      ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
      File directory =
          cw.getDir(
              activity.getResources().getString(com.onesignal.R.string.app_name),
              Context.MODE_PRIVATE);
      // Every export overwrites the same tempbg.jpg in the app's private directory, which is named
      // after the app_name string.
      File background = new File(directory, "tempbg" + ".jpg");
      FileOutputStream fileOutputStream = null;
      try {
        fileOutputStream = new FileOutputStream(background);
        backgroundImage.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            fileOutputStream);
        fileOutputStream.close();
      } catch (Exception e) {
        // If writing the image fails, only the stack trace is printed, and the command is still
        // built with this path.
        e.printStackTrace();
      }
      // The video is scaled to ww:hh, the colour image to the screenWidth square, and the video is
      // laid on the image at xx, yy; the result is scaled to 720x720 and labelled [v1].
      String filter =
          "[0:v]"
              + "scale="
              + ww
              + ":"
              + hh
              + "[scaled_video];"
              + "[1:v]"
              + "scale="
              + activity.screenWidth
              + "x"
              + activity.screenWidth
              + "[blur_image];"
              + "[blur_image][scaled_video]overlay="
              + xx
              + ":"
              + yy
              + ", scale=720x720"
              + "[v1]";

      // -loop 1 repeats the still image as a video stream, and the trailing -t end limits the
      // output to the trim length. Only [v1] and the first input's audio, if it has any, are
      // mapped.
      activity.exportCommand =
          new String[] {
              "-y",
              "-ss",
              start,
              "-t",
              end,
              "-i",
              lopIn,
              "-loop",
              "1",
              "-i",
              background.getAbsolutePath(),
              "-filter_complex",
              filter,
              "-map",
              "0:a?",
              "-map",
              "[v1]",
              "-c:a",
              "copy",
              "-strict",
              "experimental",
              "-t",
              end,
              lopOut
          };
    }

    // When blurBackground and colorBackground are both true, none of the branches above sets a
    // command, so exportCommand runs with whatever it already held. An exception thrown while
    // starting the job is only printed.
    try {
      FFmpegCommand.runAsync(
          activity.exportCommand,
          new ViewHolderCallback(
              activity, lopOut, 18));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
