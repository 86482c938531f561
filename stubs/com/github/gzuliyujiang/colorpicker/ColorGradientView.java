// Stand-in for com.github.gzuliyujiang.colorpicker.ColorGradientView (gzuliyujiang AndroidPicker's
// ColorPicker module, not served by Maven Central): a hue panel (hue left to right, saturation top
// to bottom) that reports the colour under a touch to its OnColorChangedListener.
package com.github.gzuliyujiang.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorGradientView extends View {
    public final float[] hsv = {0f, 1f, 1f};
    public int color = Color.RED;
    public final Paint paint = new Paint();
    public OnColorChangedListener listener;
    public Drawable pointer;
    public float pointerX = -1;
    public float pointerY = -1;

    public ColorGradientView(Context context) {
        super(context);
    }

    public ColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setPointerDrawable(int resId) {
        pointer = getContext().getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** Shows the given colour: the pointer moves to it; no listener is told. */
    public void setColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        pointerX = -1;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** The colour this view shows at (x, y). */
    public int colorAt(float x, float y) {
        float w = Math.max(1, getWidth() - 1);
        float h = Math.max(1, getHeight() - 1);
        float hue = Math.max(0f, Math.min(1f, x / w)) * 360f;
        float saturation = 1f - Math.max(0f, Math.min(1f, y / h));
        return Color.HSVToColor(new float[]{Math.min(hue, 359.9f), saturation, 1f});
    }

    public void pickAt(float x, float y) {
        color = colorAt(x, y);
        Color.colorToHSV(color, hsv);
        pointerX = x;
        pointerY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            pickAt(event.getX(), event.getY());
            if (listener != null) {
                listener.onColorChanged(this, getColor());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int step = 4;
        for (int x = 0; x < getWidth(); x += step) {
            for (int y = 0; y < getHeight(); y += step) {
                paint.setColor(colorAt(x, y));
                canvas.drawRect(x, y, x + step, y + step, paint);
            }
        }
        drawPointer(canvas);
    }

    public void drawPointer(Canvas canvas) {
        if (pointer != null && pointerX >= 0) {
            int r = Math.max(8, getHeight() / 10);
            pointer.setBounds((int) pointerX - r, (int) pointerY - r, (int) pointerX + r, (int) pointerY + r);
            pointer.draw(canvas);
        }
    }
}
