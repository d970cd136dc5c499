package com.meltafen.mos.util;

import com.meltafen.mos.HSApplication;
import com.meltafen.mos.main.language.LanguageUtil;

/**
 * Language value sent in the TOKENKEY header, read at call time.
 */
public class LocalUtil {

    public static String getLanguageHeard() {
        return LanguageUtil.getLanguage(HSApplication.getAppContext());
    }
}
