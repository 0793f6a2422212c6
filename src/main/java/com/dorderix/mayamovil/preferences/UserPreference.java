/*
 * Holds the signed-in user's session data in the app's default shared preferences: login flag,
 * user name, password, client code, token and an autocomplete JSON object. Each getter reads one
 * key and each setter commits one key synchronously. The string getters return null when their key
 * was never written. The request classes read the token from here for every payload, and
 * RequestLogin writes the client code, user name, password and token before it sends.
 */
package com.dorderix.mayamovil.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class UserPreference {
	public static boolean isLoggedUser(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Stays false until setIsLoggedUser(true) has been committed.
		return pref.getBoolean("isLogged", false );
	}
	public static void setIsLoggedUser(Context context, boolean isLogged){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("isLogged", isLogged);
        editor.commit();
	}
	
	public static String getUserName(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString("username",  null);
	}
	public static void setUserName(Context context, String username) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("username", username);
        editor.commit();
	}

	public static String getPassword(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString("password",  null);
	}
	public static void setPassword(Context context, String password) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("password", password);
        editor.commit();
	}

	public static String getClientCode(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString("clientcode",  null);
	}
	public static void setClientCode(Context context, String clientcode) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("clientcode", clientcode);
        editor.commit();
	}
	
	public static String getToken(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString("token",  null);
	}
	public static void setToken(Context context, String token) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("token", token);
        editor.commit();
	}
	
	/**
	 * Returns the stored autocomplete object, or a new empty object when the stored text cannot be
	 * parsed.
	 */
	public static JSONObject getAutoComplete(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		try {
			
			JSONParser parser = new JSONParser();
			// Logs the raw stored text before parsing; when nothing has been saved, the default
			// "{}" is what gets logged.
			Log.i("Preferences", pref.getString("autoComplete",  "{}"));
			
			// Parses with json-simple; the default "{}" gives an empty JSONObject.
			return (JSONObject) parser.parse(pref.getString("autoComplete",  "{}"));
		} catch (ParseException e) {
			Log.e("Preferences","Cannot load AutoComplete preferences", e);
		}
		
		// Reached only after a ParseException has been logged.
		return new JSONObject();
		
	}
	public static void setAutoComplete(Context context, JSONObject ref) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stored as the toJSONString text, which is the form getAutoComplete parses back.
        editor.putString("autoComplete", ref.toJSONString());
        editor.commit();
	}
	
}
