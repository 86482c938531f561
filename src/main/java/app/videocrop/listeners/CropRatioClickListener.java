/*
 * Handles taps on the sixteen aspect-ratio buttons of the blur crop screen. Each tap first puts
 * every button back to a white background and the settings text color. It then switches on the
 * tapped view's id to give that one button the gray background and to lock the crop overlay to its
 * ratio. The original button takes its ratio from the preview's current layout size rather than a
 * fixed pair, so it follows whatever size the prepared listener gave the preview. All state lives
 * on the activity, whose button fields are all dereferenced on every tap.
 */
package app.videocrop.listeners;

import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;

import ui.ButtonStyler;

public final class CropRatioClickListener implements View.OnClickListener {
    /**
     * The screen whose buttons, overlay and preview are read on every tap; nothing is cached
     * between taps.
     */
    private final BlurCropVideoActivity activity;

    public CropRatioClickListener(BlurCropVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Resetting every button before highlighting one leaves exactly one gray button after a
     * matched tap, and none if the id matches no case.
     */
    @Override
    public void onClick(View v) {
        BlurCropVideoActivity act = activity;

        // Reset selection UI (bg + text) for all ratio buttons.
        ButtonStyler.applyBackground(act, R.color.white, act.originalButton);
        ButtonStyler.applyBackground(act, R.color.white, act.squareButton);
        ButtonStyler.applyBackground(act, R.color.white, act.landscapeButton);
        ButtonStyler.applyBackground(act, R.color.white, act.portraitButton);
        ButtonStyler.applyBackground(act, R.color.white, act.univisionButton);
        ButtonStyler.applyBackground(act, R.color.white, act.ultrawideButton);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio43Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio32Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio23Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio54Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio45Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio75Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio57Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio21Button);
        ButtonStyler.applyBackground(act, R.color.white, act.ratio12Button);
        ButtonStyler.applyBackground(act, R.color.white, act.whatsappButton);
        // Text color is only reset, never changed for the selected button, so the selection shows
        // through the background alone.
        act.originalButton.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.squareButton.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.landscapeButton.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.portraitButton.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.univisionButton.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ultrawideButton.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio43Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio32Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio23Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio54Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio45Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio75Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio57Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio21Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.ratio12Button.setTextColor(act.getResources().getColor(R.color.settings_txt));
        act.whatsappButton.setTextColor(act.getResources().getColor(R.color.settings_txt));

        // The ratio is chosen by the id, so one listener can serve all sixteen buttons.
        int id = v.getId();

        // Apply ratio + highlight. (Only the matching button gets selected.)
        switch (id) {
            case R.id.btn_original:
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.originalButton);
                // The preview's layout width and height become the ratio. After fitting a
                // 1920x1080 clip to a 1080 wide screen, that is 1080:607.
                act.cutView.setAspectRatio(
                        act.textureView.getLayoutParams().width,
                        act.textureView.getLayoutParams().height
                );
                break;

            case R.id.btn_square:
                // Ratios are passed as width, height pairs in the same order the original case
                // uses, so 1:1 gives a square box.
                act.cutView.setAspectRatio(1, 1);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.squareButton);
                break;

            case R.id.btn_landscape:
                // 16:9 is wider than tall; the portrait case swaps the pair to turn the box
                // upright.
                act.cutView.setAspectRatio(16, 9);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.landscapeButton);
                break;

            case R.id.btn_portrait:
                act.cutView.setAspectRatio(9, 16);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.portraitButton);
                break;

            case R.id.btn_univision:
                // 18:9 reduces to 2:1, the same shape the 2:1 button produces, though each keeps
                // its own highlight.
                act.cutView.setAspectRatio(18, 9);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.univisionButton);
                break;

            case R.id.btn_ultrawide:
                // 22:9 is about 2.44 widths per height, the widest choice here.
                act.cutView.setAspectRatio(22, 9);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ultrawideButton);
                break;

            case R.id.btn_43:
                act.cutView.setAspectRatio(4, 3);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio43Button);
                break;

            case R.id.btn_32:
                act.cutView.setAspectRatio(3, 2);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio32Button);
                break;

            case R.id.btn_23:
                // 2:3 and the other flipped pairs below mirror their wide counterparts, giving the
                // same box turned upright.
                act.cutView.setAspectRatio(2, 3);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio23Button);
                break;

            case R.id.btn_54:
                act.cutView.setAspectRatio(5, 4);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio54Button);
                break;

            case R.id.btn_45:
                act.cutView.setAspectRatio(4, 5);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio45Button);
                break;

            case R.id.btn_75:
                act.cutView.setAspectRatio(7, 5);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio75Button);
                break;

            case R.id.btn_57:
                act.cutView.setAspectRatio(5, 7);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio57Button);
                break;

            case R.id.btn_21:
                act.cutView.setAspectRatio(2, 1);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio21Button);
                break;

            case R.id.btn_12:
                act.cutView.setAspectRatio(1, 2);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.ratio12Button);
                break;

            case R.id.btn_whatsapp:
                // Uses 9:16, the same pair as the portrait case; only the highlighted button
                // differs.
                act.cutView.setAspectRatio(9, 16);
                ButtonStyler.applyBackground(act, R.color.gray_bg, act.whatsappButton);
                break;
        }
    }
}
