// Stand-in for Toasty (es.dmoral.toasty): not served; shows a plain platform Toast, styles ignored.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public class Toasty {
    private final Context context;
    private final CharSequence text;
    private final int textRes;
    private final int duration;

    private Toasty(Context context, CharSequence text, int textRes, int duration) {
        this.context = context;
        this.text = text;
        this.textRes = textRes;
        this.duration = duration;
    }

    public static Toasty error(Context context, CharSequence text) {
        return new Toasty(context, text, 0, Toast.LENGTH_SHORT);
    }

    public static Toasty error(Context context, CharSequence text, int duration) {
        return new Toasty(context, text, 0, duration);
    }

    public static Toasty info(Context context, CharSequence text) {
        return new Toasty(context, text, 0, Toast.LENGTH_SHORT);
    }

    public static Toasty info(Context context, CharSequence text, int duration) {
        return new Toasty(context, text, 0, duration);
    }

    public static Toasty info(Context context, int textRes) {
        return new Toasty(context, null, textRes, Toast.LENGTH_SHORT);
    }

    public static Toasty success(Context context, CharSequence text) {
        return new Toasty(context, text, 0, Toast.LENGTH_SHORT);
    }

    public static Toasty success(Context context, int textRes) {
        return new Toasty(context, null, textRes, Toast.LENGTH_SHORT);
    }

    // A detached fragment passes a null context; nothing is shown then.
    public void show() {
        if (context != null) {
            Toast.makeText(context, text != null ? text : context.getText(textRes),
                    duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    // Style settings only; the platform Toast already queues.
    public static class Config {
        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            return this;
        }

        public Config setTextSize(int sizeSp) {
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            return this;
        }

        /**
         * In Toasty, apply() keeps these settings for the toasts that follow. Here it keeps
         * nothing, so the typeface, text size, icon tint and queueing all stay at the platform
         * defaults.
         */
        public void apply() {
        }
    }
}
