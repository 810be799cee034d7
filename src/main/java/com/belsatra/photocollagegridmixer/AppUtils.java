/*
 * Static helpers for a connectivity check, a modal alert and string values in the default shared
 * preferences. The new-sticker flag is one such string: isNewStickerFound reads it through
 * getStringPref, and clearNewStickerFlag blanks it through putStringPref. Every method needs a
 * Context, and the dialog path needs one that can show a window.
 */
package com.belsatra.photocollagegridmixer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class AppUtils{
    /**
     * A network counts as available when it is connected or still connecting. With no active
     * network the info is null, and a non-cancelable alert is shown before false is returned.
     */
    public static Boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        } else {
            showAlertDialog(context, "Alert", "Internet is not Available");
            return false;
        }
    }

    public static void logOpen(Context context, String relatedTo) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("open", relatedTo);

    }

    /**
     * A missing key comes back as "" rather than null.
     */
    public static String getStringPref(Context context, String pref) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(pref, "");
    }

    /**
     * Only the exact, case-sensitive value "YES" counts, so an absent or blanked key gives false.
     */
    public static boolean isNewStickerFound(Context context) {
        boolean newStickerFound = false;
        String key = getStringPref(context,"new_sticker_found");
        if(key != null && key.equals("YES")){
            newStickerFound = true;
        }
        return newStickerFound;
    }

    public static void clearNewStickerFlag(Context context) {
    	logOpen(context, "new_sticker_found");
    	// The flag is overwritten with "" rather than removed, and isNewStickerFound reads that as
    	// false.
    	putStringPref(context, "new_sticker_found","");
        
    }

    /**
     * ****************String Preference Methods****************
     */
    public static void putStringPref(Context context, String name, String value) {
        // A null name or value stores nothing. commit writes synchronously, and any exception is
        // printed and swallowed, so the caller gets no failure signal.
        if (name != null && value != null)
            try {
                SharedPreferences.Editor editor = PreferenceManager
                        .getDefaultSharedPreferences(context).edit();
                editor.putString(name, value);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void showAlertDialog(Context context, String title,
                                       String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // Back and outside touches are ignored, so the single button is the only way to close the
        // dialog.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
