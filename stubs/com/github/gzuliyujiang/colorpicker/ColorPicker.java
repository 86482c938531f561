// Stand-in for com.github.gzuliyujiang.colorpicker.ColorPicker (gzuliyujiang AndroidPicker's
// ColorPicker module, not served by Maven Central): a dialog with a hue panel, a brightness bar and
// an OK button that hands the chosen colour to its OnColorPickedListener. Shrunk member names as the
// app calls them: J = initial colour, I = views built, G = the hue panel, K = the listener.
package com.github.gzuliyujiang.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class ColorPicker extends Dialog implements OnColorChangedListener {
    public int J = 0xFFFFFFFF;
    public boolean I;
    public ColorGradientView G;
    public BrightnessGradientView H;
    public OnColorPickedListener K;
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
        G = new ColorGradientView(getContext());
        H = new BrightnessGradientView(getContext());
        okButton = new Button(getContext());
        okButton.setText(android.R.string.ok);
        root.addView(G, new LinearLayout.LayoutParams(size, size));
        root.addView(H, new LinearLayout.LayoutParams(size, size / 6));
        root.addView(okButton);
        setContentView(root);
        G.setOnColorChangedListener(this);
        H.setOnColorChangedListener(this);
        G.setColor(J);
        H.setColor(J);
        picked = J;
        okButton.setOnClickListener(v -> {
            if (K != null) {
                K.onColorPicked(picked);
            }
            dismiss();
        });
        I = true;
    }

    @Override
    public void onColorChanged(ColorGradientView gradientView, int color) {
        if (gradientView == G) {
            H.setColor(color);
        }
        picked = color;
    }
}
