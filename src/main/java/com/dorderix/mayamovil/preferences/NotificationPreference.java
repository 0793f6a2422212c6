/*
 * Keeps the push-server login state in the app's default shared preferences: a boolean flag and a
 * login id. setIsLoggedOnPushServer writes the flag and stores the id only when the flag is true.
 * After a logout, getIdLoginPush therefore still returns the id stored by the last login.
 */
package com.dorderix.mayamovil.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NotificationPreference {
	public static boolean isLoggedOnPushServer(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getBoolean("isLoggedOnPushServer", false );
	}
	public static void setIsLoggedOnPushServer(Context context, boolean isLogged, String idLogin){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("isLoggedOnPushServer", isLogged);

        // The flag is committed synchronously in its own edit before the id is written in a second
        // edit.
        editor.commit();
        
        if (isLogged) {
			setIdLoginPush(context, idLogin);
		}
	}
	
	private static void setIdLoginPush(Context context, String idLoginPush) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("idLoginPush", idLoginPush);
        editor.commit();
	}
	public static String getIdLoginPush(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns the text "no id found" instead of null when no id has ever been stored.
		return pref.getString("idLoginPush",  "no id found");
	}
}
