// Stand-in for uz.shift.colorpicker.OnColorChangedListener (LineColorPicker, not served by Maven
// Central), in the package the app names: told the colour picked on the line.
package com.calrodor.blureditor.videoblur.uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
