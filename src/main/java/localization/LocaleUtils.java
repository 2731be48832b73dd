/*
 * Reads the first locale of the context's resource configuration and returns its ISO language
 * code.
 */
package localization;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** The language the app's resources are shown in ("en", "el", ...). */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static String getLanguage(Context context) {
        // From API 24 the configuration holds a locale list. Earlier versions have only the single
        // locale field.
        Locale locale = Build.VERSION.SDK_INT >= 24
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }
}
