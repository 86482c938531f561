package ui;

import android.content.Context;
import android.view.View;

/**
 * Small view and text helpers shared by the editors' ratio buttons and a few string builders.
 */
public final class ButtonStyler {

    /** Fills a button's background with a colour resource (white when reset, grey when picked). */
    public static void applyBackground(Context context, int colorRes, View button) {
        // The colour is read from the context's resources on every call.
        button.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    /**
     * No separator is added: concat("Step ", 3) gives "Step 3".
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so its earlier text leads the result and the builder keeps
     * the new text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
