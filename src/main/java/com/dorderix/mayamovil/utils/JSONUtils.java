package com.dorderix.mayamovil.utils;

import org.json.JSONObject;

import java.util.Map;

public class JSONUtils {

    /**
     * One JSON object with every value as a string, e.g. {"idVehicle":"12","token":"ab"}. A null
     * value is written as JSON null.
     */
    public static String mapToJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
