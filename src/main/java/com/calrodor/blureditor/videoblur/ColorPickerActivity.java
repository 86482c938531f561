/*
 * Shows a color gradient panel and a brightness strip, and lets the user pick a color either by
 * dragging in them or from a pop-up ColorPicker dialog. onCreate wires both views and the button
 * to this activity, so onColorChanged and onClick rely on it having run first. A change in the
 * panel is pushed into the brightness strip, and a change from either view recolors the button's
 * text. Tapping the button builds a new dialog seeded with the same start color as the panel,
 * whose pick result goes to a MultiCallback built with this activity.
 */
package com.calrodor.blureditor.videoblur;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calrodor.blureditor.R;
import com.github.gzuliyujiang.colorpicker.BrightnessGradientView;
import com.github.gzuliyujiang.colorpicker.ColorGradientView;
import com.github.gzuliyujiang.colorpicker.ColorPicker;
import com.github.gzuliyujiang.colorpicker.OnColorChangedListener;

import app.evsalix.MultiCallback;

public class ColorPickerActivity extends BackAbleActivity implements View.OnClickListener, OnColorChangedListener {
    public Button colorButton;
    public BrightnessGradientView brightnessView;

    @Override
    public final void onColorChanged(ColorGradientView ctx, int type) {
        // i is 1 only when the event comes from the gradient panel; events from the brightness
        // strip skip the strip update and only recolor the button text.
        int i = 0;
        if (ctx.getId() == R.id.color_picker_panel) {
            i = 1;
        }
        if (i != 0) {
            this.brightnessView.setColor(type);
        }
        this.colorButton.setTextColor(type);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.color_picker_button) {
            ColorPicker colorPicker = new ColorPicker(this);
            colorPicker.initColor = -8390657;
            // The start color is always stored in initColor; it is also written straight into the
            // dialog's gradient view only when the dialog reports its views as already built.
            if (colorPicker.initialized) {
                colorPicker.colorGradientView.setColor(-8390657);
            }
            colorPicker.onColorPickedListener = new MultiCallback(4, this);
            colorPicker.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_color);
        this.colorButton = (Button) findViewById(R.id.color_picker_button);
        this.colorButton.setOnClickListener(this);
        ColorGradientView colorGradientView = (ColorGradientView) findViewById(R.id.color_picker_panel);
        colorGradientView.setPointerDrawable(android.R.drawable.ic_menu_compass);
        colorGradientView.setColor(-8390657);
        colorGradientView.setOnColorChangedListener(this);
        this.brightnessView = (BrightnessGradientView) findViewById(R.id.color_picker_bright);
        this.brightnessView.setColor(-13143177);
        this.brightnessView.setOnColorChangedListener(this);
    }
}
