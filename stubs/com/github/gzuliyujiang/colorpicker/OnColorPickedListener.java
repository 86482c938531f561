// Stand-in for com.github.gzuliyujiang.colorpicker.OnColorPickedListener (gzuliyujiang
// AndroidPicker's ColorPicker module, not served by Maven Central): told the colour confirmed in
// the ColorPicker dialog.
package com.github.gzuliyujiang.colorpicker;

public interface OnColorPickedListener {
    void onColorPicked(int pickedColor);
}
