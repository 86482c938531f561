/*
 * Handles taps on the face-blur aspect-ratio buttons. Each tap first repaints all seventeen
 * buttons white with the settings text colour. It then reads the tapped view's id, passes the
 * matching width and height pair to the crop overlay's setVideoSize, and turns only that button
 * gray. The overlay therefore gets one ratio per tap, and the gray highlight always marks the last
 * handled id. An id that matches no branch leaves every button white and the overlay unchanged.
 */
package app.blur.listeners;

import android.util.Log;
import android.view.View;

import ui.ButtonStyler;
import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;

/**
 * Buttons are told apart only by view id, so the same listener class can be set on any of them.
 */
public final class FaceBlurRatioClickListener implements View.OnClickListener {
    public final FaceCalroDorActivity activity;

    public FaceBlurRatioClickListener(FaceCalroDorActivity faceCalroDorActivity) {
        this.activity = faceCalroDorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceCalroDorActivity faceCalroDorActivity = this.activity;
        Log.e("====", "==Cluick");
        // Reset step: every background goes white before one is reselected, so the previous gray
        // highlight is cleared whichever button it was on.
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.freeButton);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.originalButton);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.squareButton);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.landscapeButton);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.portraitButton);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.univisionButton);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ultrawideButton);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio43Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio32Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio23Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio54Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio45Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio75Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio57Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio21Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.ratio12Button);
        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.white, faceCalroDorActivity.whatsappButton);
        // Text colour is reset for every button too, and no branch changes it afterwards, so the
        // selected button differs from the others only by its background.
        faceCalroDorActivity.freeButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.originalButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.squareButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.landscapeButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.portraitButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.univisionButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ultrawideButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio43Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio32Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio23Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio54Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio45Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio75Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio57Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio21Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.ratio12Button.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        faceCalroDorActivity.whatsappButton.setTextColor(faceCalroDorActivity.getResources().getColor(R.color.settings_txt));
        // The nested ifs and switches only set the order of lookup; each handled id reaches a
        // single branch that sets one ratio and highlights one button.
        int id = view.getId();
        // btn_free is checked first and passes 0 and 0 rather than a ratio.
        if (id != R.id.btn_free) {
            if (id != R.id.btn_landscape) {
                switch (id) {
                    // The numbered buttons pass the sides from their names, width first: btn_12
                    // gives 1 by 2, which is a tall shape.
                    case R.id.btn_12:
                        faceCalroDorActivity.cutBlurView.setVideoSize(1, 2);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio12Button);
                        return;
                    // btn_21 is btn_12 reversed; each reversed pair, such as 4:3 and 3:4 or 5:7
                    // and 7:5, has its own branch and its own button.
                    case R.id.btn_21:
                        faceCalroDorActivity.cutBlurView.setVideoSize(2, 1);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio21Button);
                        return;
                    case R.id.btn_23:
                        faceCalroDorActivity.cutBlurView.setVideoSize(2, 3);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio23Button);
                        return;
                    case R.id.btn_32:
                        faceCalroDorActivity.cutBlurView.setVideoSize(3, 2);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio32Button);
                        return;
                    case R.id.btn_43:
                        faceCalroDorActivity.cutBlurView.setVideoSize(4, 3);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio43Button);
                        return;
                    // 4:5 and 5:4 follow the same rule: the first argument is always the width
                    // part.
                    case R.id.btn_45:
                        faceCalroDorActivity.cutBlurView.setVideoSize(4, 5);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio45Button);
                        return;
                    case R.id.btn_54:
                        faceCalroDorActivity.cutBlurView.setVideoSize(5, 4);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio54Button);
                        return;
                    case R.id.btn_57:
                        faceCalroDorActivity.cutBlurView.setVideoSize(5, 7);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio57Button);
                        return;
                    case R.id.btn_75:
                        faceCalroDorActivity.cutBlurView.setVideoSize(7, 5);
                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ratio75Button);
                        return;
                    default:
                        switch (id) {
                            // Original passes the texture view's current layout size in pixels,
                            // such as 1080x1920 after FaceBlurPreparedListener has fitted it, so
                            // the ratio follows the last fit applied to the view.
                            case R.id.btn_original:
                                faceCalroDorActivity.cutBlurView.setVideoSize(faceCalroDorActivity.textureView.getLayoutParams().width, faceCalroDorActivity.textureView.getLayoutParams().height);
                                ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.originalButton);
                                return;
                            // Portrait and WhatsApp both pass 9:16, so they set the same shape but
                            // highlight different buttons.
                            case R.id.btn_portrait:
                                faceCalroDorActivity.cutBlurView.setVideoSize(9, 16);
                                ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.portraitButton);
                                return;
                            default:
                                switch (id) {
                                    case R.id.btn_square:
                                        faceCalroDorActivity.cutBlurView.setVideoSize(1, 1);
                                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.squareButton);
                                        return;
                                    // Ultrawide passes 22:9, wider than landscape's 16:9.
                                    case R.id.btn_ultrawide:
                                        faceCalroDorActivity.cutBlurView.setVideoSize(22, 9);
                                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.ultrawideButton);
                                        return;
                                    // Univision's 18:9 is the same proportion as btn_21's 2:1,
                                    // written unreduced.
                                    case R.id.btn_univision:
                                        faceCalroDorActivity.cutBlurView.setVideoSize(18, 9);
                                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.univisionButton);
                                        return;
                                    case R.id.btn_whatsapp:
                                        faceCalroDorActivity.cutBlurView.setVideoSize(9, 16);
                                        ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.whatsappButton);
                                        return;
                                    // Unhandled ids return after the reset, leaving all buttons
                                    // white and the overlay's ratio unchanged.
                                    default:
                                        return;
                                }
                        }
                }
            } else {
                // Landscape passes 16:9, the reverse of portrait's 9:16.
                faceCalroDorActivity.cutBlurView.setVideoSize(16, 9);
                ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.landscapeButton);
                return;
            }
        } else {
            faceCalroDorActivity.cutBlurView.setVideoSize(0, 0);
            ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.freeButton);
            return;
        }
    }
}
