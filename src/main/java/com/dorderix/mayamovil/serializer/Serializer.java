package com.dorderix.mayamovil.serializer;

import android.content.Context;

import com.dorderix.mayamovil.utils.DebugUtils;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in files of the app's private files directory, one file a key. The
 * focused unit (vehicle, trailer or geofence) has its own key; other objects, such as the history
 * date under "date", are saved under the caller's key. Each save replaces the previous object.
 */
public class Serializer {

    /**
     * Key of the focused unit. The file name is the key plus ".ser".
     */
    private static final String FOCUSED_KEY = "focused";

    public static void saveObject(Context context, Object object) {
        saveObject(context, object, FOCUSED_KEY);
    }

    /**
     * Write failures, including an object that is not Serializable, are only logged, and the
     * previous file may then be gone.
     */
    public static synchronized void saveObject(Context context, Object object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key + ".ser", Context.MODE_PRIVATE))) {
            out.writeObject(object);
        } catch (Exception e) {
            DebugUtils.log("Serializer", "saveObject", String.valueOf(e));
        }
    }

    public static Object loadSerializedObject(Context context) {
        return loadSerializedObject(context, FOCUSED_KEY);
    }

    /**
     * Returns null when nothing was saved under the key, or when the file can't be read back (for
     * example a class changed its serialVersionUID since it was written).
     */
    public static synchronized Object loadSerializedObject(Context context, String key) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key + ".ser"))) {
            return in.readObject();
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            DebugUtils.log("Serializer", "loadSerializedObject", String.valueOf(e));
            return null;
        }
    }

    /**
     * Forgets the focused unit; objects saved under other keys stay.
     */
    public static synchronized void clearFocusedObject(Context context) {
        context.deleteFile(FOCUSED_KEY + ".ser");
    }
}
