package app.videocrop.listeners;

import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;

import ui.ButtonStyler;

/**
 * Click handler shared by every crop-ratio button; it resets all of them, then highlights the
 * clicked one and applies its ratio to the crop overlay.
 */
public final class CropRatioClickListener implements View.OnClickListener {
    private final BlurCropVideoActivity activity;

    public CropRatioClickListener(BlurCropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every button field read here must already be bound, or the reset below throws before any
        // ratio is applied.
        BlurCropVideoActivity act = activity;

        // Reset selection UI (bg + text) for all ratio buttons.
        ButtonStyler.applyBackground(act, R.color.white, act.btnOriginal);
        // The reset covers every button so that only one can look selected, whichever was
        // highlighted before.
        ButtonStyler.applyBackground(act, R.color.white, act.btnSquare);
        ButtonStyler.applyBackground(act, R.color.white, act.btnLandscape);
        ButtonStyler.applyBackground(act, R.color.white, act.btnPortrait);
        ButtonStyler.applyBackground(act, R.color.white, act.btnUnivision);
        ButtonStyler.applyBackground(act, R.color.white, act.btnUltrawide);
        ButtonStyler.applyBackground(act, R.color.white, act.btn43);
        ButtonStyler.applyBackground(act, R.color.white, act.btn32);
        ButtonStyler.applyBackground(act, R.color.white, act.btn23);
        ButtonStyler.applyBackground(act, R.color.white, act.btn54);
        ButtonStyler.applyBackground(act, R.color.white, act.btn45);
        ButtonStyler.applyBackground(act, R.color.white, act.btn75);
        ButtonStyler.applyBackground(act, R.color.white, act.btn57);
        ButtonStyler.applyBackground(act, R.color.white, act.btn21);
        ButtonStyler.applyBackground(act, R.color.white, act.btn12);
        ButtonStyler.applyBackground(act, R.color.white, act.btnWhatsapp);
        // Text colour is reset too, but no case below sets a selected text colour, so selection
        // shows through the background only.
        act.btnOriginal.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btnSquare.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btnLandscape.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btnPortrait.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btnUnivision.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btnUltrawide.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn43.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn32.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn23.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn54.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn45.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn75.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn57.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn21.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btn12.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.btnWhatsapp.setTextColor(act.getResources().getColor(R.color.settings_txt));

        // Ids not listed below fall through the switch: all buttons stay reset and the crop ratio
        // is left unchanged.
        int id = v.getId();

        // Apply ratio + highlight. (Only the matching button gets selected.)
        switch (id) {
            // The original ratio is taken from the video view's current layout size in pixels,
            // e.g. 1080 by 608, so it follows whatever size the prepared listener last set.
            case R.id.btn_original:
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btnOriginal);
                // This passes raw layout params, so it depends on the video view holding an
                // explicit size; a match or wrap constant here would be a negative value, not a
                // size.
                act.cutView.setAspectRatio(
                        act.videoView.getLayoutParams().width,
                        act.videoView.getLayoutParams().height
                );
                break;

            case R.id.btn_square:
                act.cutView.setAspectRatio(1, 1);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btnSquare);
                break;

            case R.id.btn_landscape:
                act.cutView.setAspectRatio(16, 9);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btnLandscape);
                break;

            case R.id.btn_portrait:
                act.cutView.setAspectRatio(9, 16);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btnPortrait);
                break;

            // Ratios are passed as width then height, so 18:9 is wider than 16:9 and 22:9 wider
            // still.
            case R.id.btn_univision:
                act.cutView.setAspectRatio(18, 9);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btnUnivision);
                break;

            case R.id.btn_ultrawide:
                act.cutView.setAspectRatio(22, 9);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btnUltrawide);
                break;

            case R.id.btn_43:
                act.cutView.setAspectRatio(4, 3);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn43);
                break;

            case R.id.btn_32:
                act.cutView.setAspectRatio(3, 2);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn32);
                break;

            case R.id.btn_23:
                act.cutView.setAspectRatio(2, 3);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn23);
                break;

            case R.id.btn_54:
                act.cutView.setAspectRatio(5, 4);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn54);
                break;

            case R.id.btn_45:
                act.cutView.setAspectRatio(4, 5);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn45);
                break;

            case R.id.btn_75:
                act.cutView.setAspectRatio(7, 5);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn75);
                break;

            case R.id.btn_57:
                act.cutView.setAspectRatio(5, 7);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn57);
                break;

            case R.id.btn_21:
                act.cutView.setAspectRatio(2, 1);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn21);
                break;

            case R.id.btn_12:
                act.cutView.setAspectRatio(1, 2);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btn12);
                break;

            case R.id.btn_whatsapp:
                // Uses the same 9:16 ratio as portrait; only the highlighted button differs.
                act.cutView.setAspectRatio(9, 16);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.btnWhatsapp);
                break;
        }
    }
}
