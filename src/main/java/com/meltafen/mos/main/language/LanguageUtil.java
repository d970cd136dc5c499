/*
 * Stores the chosen language code in the LanguageConfig preferences and applies it to a Context's
 * locale. setLanguage writes the code, and getLanguage reads it back, falling back to the device's
 * default language when none is stored. attachBaseContext and updateResources return a new context
 * carrying that locale on API 24 and later. changeAppLanguage instead rewrites the configuration
 * of an existing Resources object.
 */
package com.meltafen.mos.main.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    public static Context attachBaseContext(Context context){
        Context newContext = context;
        // Below API 24 the given context is returned unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newContext = updateResources(context);
        }
        return newContext;
    }

    public static Context updateResources(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(Locale.forLanguageTag(getLanguage(context).replace("-r", "-")));
        return context.createConfigurationContext(configuration);
    }

    public static void setLanguage(Context context, String language){
        SharedPreferences sp = context.getSharedPreferences("LanguageConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("language", language);
        // commit writes synchronously before returning, unlike apply; LanguageActivity kills the
        // process right after this call, so the write must be complete first.
        editor.commit();
    }

    public static String getLanguage(Context context){
        SharedPreferences sp = context.getSharedPreferences("LanguageConfig", Context.MODE_PRIVATE);
        String language = sp.getString("language", null);
        if (language != null){
            return language;
        }
        // Example: on a device set to German with nothing stored, this returns de.
        return Locale.getDefault().getLanguage();
    }

    public static void changeAppLanguage(Context context) {
        // 本地语言设置
        String language = getLanguage(context);
        // Leaves the resources untouched when the stored or default code is empty.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.forLanguageTag(language.replace("-r", "-")));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
