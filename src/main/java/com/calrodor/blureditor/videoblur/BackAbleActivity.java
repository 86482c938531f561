/*
 * Activity base whose goBack view callback finishes the activity and ignores the view.
 */
package com.calrodor.blureditor.videoblur;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class BackAbleActivity extends FragmentActivity {

    public void goBack(View view) {
        finish();
    }
}
