/*
 * Fades a view in or out over 500 ms with its ViewPropertyAnimator.
 */
package unnamed;

import android.view.View;

/**
 * The app's one fade helper.
 */
public class AnimUtils {
    private static final long DURATION = 500;

    public static void fadeIn(View view) {
        // Alpha goes to 0 before the view is made visible, so it never shows at full opacity
        // first.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void fadeOut(final View view) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE, set only after the fade ends, keeps the view's layout space.
                view.setVisibility(View.INVISIBLE);
            }
        }).start();
    }
}
