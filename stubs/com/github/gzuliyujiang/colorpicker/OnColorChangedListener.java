// Stand-in for com.github.gzuliyujiang.colorpicker.OnColorChangedListener (gzuliyujiang
// AndroidPicker's ColorPicker module, not served by Maven Central): told the colour under a touch.
package com.github.gzuliyujiang.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(ColorGradientView gradientView, int color);
}
