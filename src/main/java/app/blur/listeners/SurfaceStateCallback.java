/*
 * Two instances of this callback, one for each editor surface and told apart by index, set up
 * playback in EditVideoActivity. When the first surface is created, its holder is stored and the
 * main MediaPlayer is created on it. When the other surface is created, the preview player is
 * created, and both players are started once both exist. The main player is muted, the preview
 * player gets its listeners, and the trim seek bar and progress updates are started. All state is
 * held in fields of the activity, and the second callback depends on the first having already run.
 */
package app.blur.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.calrodor.blureditor.videoblur.customlayout.VideoSliceSeekBar;

/**
 * Wait for surface creation, only then commence media playback.
 */
public final class SurfaceStateCallback implements SurfaceHolder.Callback {
    /**
     * A value of 0 marks the main playback surface; any other value marks the preview surface,
     * whose callback starts both players.
     */
    public final int index;
    public final EditVideoActivity activity;

    public SurfaceStateCallback(EditVideoActivity activity, int index) {
            this.index = index;
            this.activity = activity;
        }

    @Override
    public final void surfaceChanged(SurfaceHolder h, int f, int w, int ht) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder h) {
        switch (index) {
            case 0:
                Log.d("SurfaceSwitch", "First surface created!");
            activity.playHolder = h;
                // Do I have something to play?
                if (EditVideoActivity.videoPath != null) {
                    try {
                        // MediaPlayer.create returns a prepared player, or null if creation fails.
                        // If an exception is thrown instead, it is only printed and mediaPlayer
                        // keeps its earlier value.
                        activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), activity.videoUri, activity.playHolder);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            break;
            default:
                Log.d("SurfaceSwitch", "Second surface created!");
            activity.previewHolder = h;
                // Do I have something to play?
                if (EditVideoActivity.videoPath != null) {
                    // If so, begin playback
                    try {
                        // Only two exception types are caught here, so any other failure from
                        // create goes to the caller.
                        activity.previewPlayer = MediaPlayer.create(activity.getApplicationContext(), activity.videoUri, activity.previewHolder);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // Both players are started here; the first surface's callback comes first, so
                    // a null player is one that could not open the video, and the screen closes.
                    if (activity.previewPlayer == null || activity.mediaPlayer == null) {
                        activity.finish();
                        return;
                    }
                    activity.previewPlayer.start();

                    activity.mediaPlayer.start();
                    // The main player is muted, so only the preview player is heard.
                    activity.mediaPlayer.setVolume(0, 0);

                    // The prepared and completion listeners are attached only to the preview
                    // player. Both use mode 0 with this callback as target, which PreparedListener
                    // uses to reach the activity's seek bar.
                    activity.previewPlayer.setOnPreparedListener(new PreparedListener(0, this));
                activity.previewPlayer.setOnCompletionListener(new VideoCompletionListener(0, this));

                    VideoSliceSeekBar seekBar =
                            activity.seekBar;

                    int leftProgress = seekBar.getLeftProgress();

                    // The seek bar is marked as dragging, and its left pixel offset is recomputed
                    // from the left thumb's progress before the redraw.
                    seekBar.dragging = true;
                    seekBar.leftOffset = seekBar.progressToOffset(leftProgress);

                    seekBar.invalidate();

                    // Start the periodic progress updates only once
                    PickerChangeListener boundary = activity.pickerListener;
                    // running stays set after the first start, so creating the preview surface
                    // again does not send message 0 a second time.
                    if (!boundary.running) {
                        boundary.running = true;
                        boundary.sendEmptyMessage(0);
                    }
                }
            break;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder h) {
        // Destroying either surface only writes a log entry; the players and the stored holders
        // are left as they are.
        switch (index) {
            case 0:
                Log.d("SurfaceSwitch", "First surface destroyed!");
                break;
            default:
                Log.d("SurfaceSwitch", "third surface destroyed!");
                break;
        }
    }
}
