package com.brarofen.common.aop.privacy;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * One place for reads of privacy-sensitive system settings (for example the Android id), so every
 * such read goes through here. A read the system refuses gives null.
 */
public class SettingSystemHook {

    public static String getString(ContentResolver resolver, String name) {
        if (resolver == null || name == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(resolver, name);
        } catch (SecurityException e) {
            return null;
        }
    }
}
