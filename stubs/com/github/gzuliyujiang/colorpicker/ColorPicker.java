// Stand-in for com.github.gzuliyujiang.colorpicker.ColorPicker (gzuliyujiang AndroidPicker's
// ColorPicker module, not served by Maven Central): a dialog with a hue panel, a brightness bar and
// an OK button that hands the chosen colour to its OnColorPickedListener. The app sets the initial
// colour, the hue panel's colour once the views are built, and the listener through the fields.
package com.github.gzuliyujiang.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class ColorPicker extends Dialog implements OnColorChangedListener {
    public int initColor = 0xFFFFFFFF;
    public boolean initialized;
    public ColorGradientView colorGradientView;
    public BrightnessGradientView brightnessGradientView;
    public OnColorPickedListener onColorPickedListener;
    public Button okButton;
    public int picked;

    public ColorPicker(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int size = (int) (240 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        colorGradientView = new ColorGradientView(getContext());
        brightnessGradientView = new BrightnessGradientView(getContext());
        okButton = new Button(getContext());
        okButton.setText(android.R.string.ok);
        root.addView(colorGradientView, new LinearLayout.LayoutParams(size, size));
        root.addView(brightnessGradientView, new LinearLayout.LayoutParams(size, size / 6));
        root.addView(okButton);
        setContentView(root);
        colorGradientView.setOnColorChangedListener(this);
        brightnessGradientView.setOnColorChangedListener(this);
        colorGradientView.setColor(initColor);
        brightnessGradientView.setColor(initColor);
        picked = initColor;
        okButton.setOnClickListener(v -> {
            if (onColorPickedListener != null) {
                onColorPickedListener.onColorPicked(picked);
            }
            dismiss();
        });
        initialized = true;
    }

    @Override
    public void onColorChanged(ColorGradientView gradientView, int color) {
        if (gradientView == colorGradientView) {
            brightnessGradientView.setColor(color);
        }
        picked = color;
    }
}
