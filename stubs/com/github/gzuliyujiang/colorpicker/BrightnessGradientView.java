// Stand-in for com.github.gzuliyujiang.colorpicker.BrightnessGradientView (gzuliyujiang
// AndroidPicker's ColorPicker module, not served by Maven Central): a bar from black (left) to the
// given colour at full brightness (right) that reports the colour under a touch.
package com.github.gzuliyujiang.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class BrightnessGradientView extends ColorGradientView {
    public final float[] base = {0f, 0f, 1f};

    public BrightnessGradientView(Context context) {
        super(context);
    }

    public BrightnessGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The bar takes the colour's hue and saturation; the pointer goes to its brightness. */
    @Override
    public void setColor(int color) {
        super.setColor(color);
        base[0] = hsv[0];
        base[1] = hsv[1];
    }

    @Override
    public int colorAt(float x, float y) {
        float w = Math.max(1, getWidth() - 1);
        return Color.HSVToColor(new float[]{base[0], base[1], Math.max(0f, Math.min(1f, x / w))});
    }
}
