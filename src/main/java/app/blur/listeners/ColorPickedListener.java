/*
 * Pushes each color the picker reports to every place that shows it: the brightness gradient, the
 * given button, the activity's picker button, and BlurColorVideoActivity.defaultColor, which is
 * static and so shared across activity instances. The activity is reached through the
 * ColorPickerDialogClickListener passed in.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.Button;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import com.github.gzuliyujiang.colorpicker.BrightnessGradientView;
import com.github.gzuliyujiang.colorpicker.ColorGradientView;
import com.github.gzuliyujiang.colorpicker.OnColorChangedListener;

public final class ColorPickedListener implements OnColorChangedListener {
    /**
     * mode picks a switch branch, but both branches do the same updates, only writing defaultColor
     * and the picker button in opposite order.
     */
    public final int mode;
    public final ColorPickerDialogClickListener panel;
    public final BrightnessGradientView brightnessView;
    public final Button button;

    public ColorPickedListener(
            ColorPickerDialogClickListener panel,
            BrightnessGradientView brightnessView,
            Button button,
            int mode) {
        this.mode = mode;
        this.panel = panel;
        this.brightnessView = brightnessView;
        this.button = button;
    }

    @Override
    public void onColorChanged(ColorGradientView view, int color) {
        int mode = this.mode;
        ColorGradientView brightnessView = this.brightnessView;
        ColorPickerDialogClickListener panel = this.panel;
        View button = this.button;

        switch (mode) {
            case 0:
                // Only changes from the main color panel retint the brightness view; a change
                // reported by the brightness view itself leaves that view as is.
                if (view.getId() == R.id.color_picker_panel) {
                    brightnessView.setColor(color);
                }
                button.setBackgroundColor(color);
                panel.activity.pickerButton.setBackgroundColor(color);
                BlurColorVideoActivity.defaultColor = color;
                break;
            default:
                if (view.getId() == R.id.color_picker_panel) {
                    brightnessView.setColor(color);
                }
                button.setBackgroundColor(color);
                BlurColorVideoActivity.defaultColor = color;
                panel.activity.pickerButton.setBackgroundColor(color);
                break;
        }
    }
}
