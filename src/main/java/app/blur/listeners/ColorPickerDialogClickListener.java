/*
 * Opens the colour picker as a bottom sheet in the activity's shared dialog, and sets selectedTab
 * to 2 first. It inflates fresh content on each click, sizes it against the display metrics and
 * shows it. It then wires the colour panel and brightness bar to ColorPickedListener instances
 * that share the preview button. Because the content is rebuilt on each click, listeners from an
 * earlier opening go away with the old view.
 */
package app.blur.listeners;

import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import com.github.gzuliyujiang.colorpicker.BrightnessGradientView;
import com.github.gzuliyujiang.colorpicker.ColorGradientView;

public final class ColorPickerDialogClickListener implements View.OnClickListener {
    public final BlurColorVideoActivity activity;

    public ColorPickerDialogClickListener(BlurColorVideoActivity blurColorVideoActivity) {
        this.activity = blurColorVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlurColorVideoActivity blurColorVideoActivity = this.activity;
        try {
            blurColorVideoActivity.selectedTab = 2;
            // Inflated with a null parent; the MarginLayoutParams cast below relies on
            // setContentView having given the view margin-capable params, otherwise it throws and
            // the catch ends the click.
            View contentView = LayoutInflater.from(blurColorVideoActivity).inflate(R.layout.dialog_content_xn, (ViewGroup) null);
            blurColorVideoActivity.dialog.setContentView(contentView);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // The dialog is the screen width minus 16dp.
            // For example, 1080px at density 3 gives 1080 - 48 = 1032px.
            marginLayoutParams.width = blurColorVideoActivity.getResources().getDisplayMetrics().widthPixels - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, blurColorVideoActivity.getResources().getDisplayMetrics()));
            float screenHeight = blurColorVideoActivity.getResources().getDisplayMetrics().heightPixels;
            // The sheet's height is the screen height divided by 1.8, less 16dp: a 2400px screen
            // at density 3 gives 1333 - 48 = 1285px.
            float dialogHeight = (float) (screenHeight / 1.8d);
            Log.e("Size", "==" + blurColorVideoActivity.getResources().getDisplayMetrics().heightPixels);
            marginLayoutParams.height = ((int) dialogHeight) - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, blurColorVideoActivity.getResources().getDisplayMetrics()));
            // An 8dp bottom margin keeps the sheet off the bottom edge.
            marginLayoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, blurColorVideoActivity.getResources().getDisplayMetrics());
            contentView.setLayoutParams(marginLayoutParams);
            blurColorVideoActivity.dialog.setCanceledOnTouchOutside(true);
            // Gravity.BOTTOM anchors the dialog to the bottom edge to match the BottomDialog
            // animation.
            blurColorVideoActivity.dialog.getWindow().setGravity(Gravity.BOTTOM);
            blurColorVideoActivity.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            blurColorVideoActivity.dialog.show();
            Button colorButton = (Button) contentView.findViewById(R.id.color_picker_button);
            // The preview button starts with the activity's static default colour, not the panel's
            // starting colour set below.
            colorButton.setBackgroundColor(BlurColorVideoActivity.defaultColor);
            BrightnessGradientView brightnessGradientView = (BrightnessGradientView) contentView.findViewById(R.id.color_picker_bright);
            brightnessGradientView.setColor(-13143177);
            ColorGradientView colorGradientView = (ColorGradientView) contentView.findViewById(R.id.color_picker_panel);
            colorGradientView.setPointerDrawable(android.R.drawable.ic_menu_compass);
            colorGradientView.setColor(-8390657);
            // Both listeners get the same brightness view and button and differ only in the last
            // argument: 0 for the colour panel and 1 for the brightness bar.
            colorGradientView.setOnColorChangedListener(new ColorPickedListener(this, brightnessGradientView, colorButton, 0));
            brightnessGradientView.setOnColorChangedListener(new ColorPickedListener(this, brightnessGradientView, colorButton, 1));
            ((ImageButton) contentView.findViewById(R.id.btn_closeBtn)).setOnClickListener(new DismissPopupClickListener(this));
            ((ImageButton) contentView.findViewById(R.id.closeBtn)).setOnClickListener(new DismissPopupClickListener2(this));
        } catch (Exception unused) {
        }
    }
}
