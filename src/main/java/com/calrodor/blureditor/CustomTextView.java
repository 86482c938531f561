/*
 * A text view that reads a font file name from its custom styleable attribute and applies that
 * asset as its typeface. Only the two constructors that receive an AttributeSet apply a font, so
 * the context-only one keeps the default. If loading the asset throws, the message is logged and
 * the default typeface stays.
 */
package com.calrodor.blureditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import attrs.CropStyleables;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(@NonNull Context context) {
        super(context);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFontFromAttributes(context, attrs);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontFromAttributes(context, attrs);
    }

    public final void applyFontFromAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Index 0 is the first entry of the CropStyleables.customTextView array. When the
        // attribute is not set, getString gives null, which is passed on to createFromAsset as is.
        TypedArray attributes = context.obtainStyledAttributes(attrs, CropStyleables.customTextView);
        String fontName = attributes.getString(0);
        Typeface typeface;

        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            // The TypedArray is recycled on the failure path too, because obtainStyledAttributes
            // hands out an array that has to be recycled once read.
            attributes.recycle();
            return;
        }

        setTypeface(typeface);
        attributes.recycle();
    }
}
