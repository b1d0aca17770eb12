/*
 * Static helpers: two read string IDs from the app manifest's meta-data through one shared lookup,
 * and one rounds a float to two decimals for display.
 */
package com.jaldeza.bibi_game.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Tools {

    public static String getChanneID(Context context) {
        return getMetaData(context, "CHANNEL_ID");
    }

    public static String getGameID(Context context) {
        return getMetaData(context, "GAME_ID");
    }

    /**
     * A meta-data value such as "1001" comes back as an Integer, so it is read as an Object. A
     * missing value gives "".
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Both a missing metaData bundle and a missing key fall through to the empty-string
            // return below.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is only logged, and the caller still gets
            // an empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Rounds half up to two decimals: 33.333332f gives 33.33, 25f gives 25.0.
     */
    public static double getFloat2(float value) {
        // Going through String.valueOf makes BigDecimal start from the float's shortest decimal
        // form, such as "33.333332", rather than its exact binary value.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
