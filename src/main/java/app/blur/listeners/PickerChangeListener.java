/*
 * Handler that moves the slice seek bar's play marker while the editor plays. Each message reads
 * mediaPlayer's position, updates the marker and, while both players run short of the slice's
 * right edge, reposts updateTask after 50 ms. Otherwise it pauses both players and restores the
 * play icon if they still play, then unblocks the slice and clears the bar's playing flag.
 * PlayClickListener starts the loop through running and sendEmptyMessage(0).
 */
package app.blur.listeners;

import android.os.Handler;
import android.os.Message;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.calrodor.blureditor.videoblur.customlayout.VideoSliceSeekBar;

public final class PickerChangeListener extends Handler {
    public final EditVideoActivity activity;
    /**
     * PlayClickListener sends a message only while this is false; each handled message resets it
     * to false.
     */
    public boolean running;
    public final androidx.activity.MultiplexedRunnable updateTask;

    public PickerChangeListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
        this.running = false;
        this.updateTask = new androidx.activity.MultiplexedRunnable(24, this);
    }

    public final void handleMessage(Message message) {
        EditVideoActivity editor = this.activity;
        // Once released is true, messages are dropped and nothing is reposted, which ends the
        // loop.
        if (!editor.released) {
            this.running = false;
            VideoSliceSeekBar seekBar = editor.seekBar;
            int position = editor.mediaPlayer.getCurrentPosition();
            seekBar.playing = true;
            seekBar.playPosition = seekBar.toPlayPosition(position);
            seekBar.invalidate();
            // Keep updating while both players run inside the selected slice.
            if (editor.mediaPlayer.isPlaying() && editor.previewPlayer.isPlaying() && editor.mediaPlayer.getCurrentPosition() < editor.seekBar.getRightProgress()) {
                postDelayed(this.updateTask, 50L);
            } else {
                // Reaching the right edge while playing pauses both players; if playback already
                // stopped another way, only the bar is reset.
                if (editor.mediaPlayer.isPlaying() && editor.previewPlayer.isPlaying()) {
                    editor.mediaPlayer.pause();
                    editor.previewPlayer.pause();
                    editor.playButton.setImageResource(R.drawable.play_unpress_btn);
                }

                editor.seekBar.setSliceBlocked(false);
                VideoSliceSeekBar slice = editor.seekBar;
                slice.playing = false;
                slice.invalidate();
            }
        }
    }
}
