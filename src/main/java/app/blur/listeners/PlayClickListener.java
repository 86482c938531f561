/*
 * Toggles playback of the editor's two players together. When both play it pauses them, shows the
 * play icon and clears the seek bar's playing flag; otherwise it seeks both to the slice's left
 * edge, starts them, puts the marker there and starts PickerChangeListener's update loop, which
 * keeps the marker moving and stops playback at the right edge.
 */
package app.blur.listeners;

import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.calrodor.blureditor.videoblur.customlayout.VideoSliceSeekBar;

public final class PlayClickListener implements View.OnClickListener {

    public final EditVideoActivity activity;

    public PlayClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override
    public void onClick(View view) {
        EditVideoActivity a = this.activity;

        // Both players must be playing to count as playing; if only one is, the click restarts
        // both from the slice start.
        if (a.mediaPlayer.isPlaying() && a.previewPlayer.isPlaying()) {
            a.mediaPlayer.pause();
            a.previewPlayer.pause();

            a.playButton.setImageResource(R.drawable.play_unpress_btn);

            a.seekBar.setSliceBlocked(false);
            VideoSliceSeekBar s = a.seekBar;
            s.playing = false;
            s.invalidate();

        } else {
            a.mediaPlayer.seekTo(a.seekBar.getLeftProgress());
            a.previewPlayer.seekTo(a.seekBar.getLeftProgress());
            a.mediaPlayer.start();
            a.previewPlayer.start();

            VideoSliceSeekBar s = a.seekBar;
            int value = s.getLeftProgress();
            s.playing = true;
            s.playPosition = s.toPlayPosition(value);
            s.invalidate();

            // Start the periodic progress updates if they are not running yet.
            PickerChangeListener g = a.pickerListener;
            if (!g.running) {
                g.running = true;
                g.sendEmptyMessage(0);
            }

            a.playButton.setImageResource(R.drawable.pause_unpress_btn);
        }
    }
}
