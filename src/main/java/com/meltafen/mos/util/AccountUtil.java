package com.meltafen.mos.util;

/**
 * Format checks for the account typed at sign-up and password reset.
 */
public class AccountUtil {

    public static boolean isEmail(String account) {
        return account.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * countryCode is the area code without "+". Numbers for 86 must be Chinese mobile numbers; other
     * areas accept 5 to 15 digits.
     */
    public static boolean isMobile(String countryCode, String account) {
        return account.matches("86".equals(countryCode) ? "1[3-9]\\d{9}" : "\\d{5,15}");
    }
}
