/*
 * Keeps the server base address and the last known page count. The address can be replaced through
 * the shop.server property or by assigning the field.
 */
package com.example.healthvideo.config;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.healthvideo.appliction.ApplictionModel;

public class Config {
    public static String server = System.getProperty("shop.server", "http://192.168.0.168:8080");
    public static int maxno;

    public static void maxpagno(String url) {
        ApplictionModel.getqueue().add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley runs this on the main thread once the reply arrives. Until then maxno
                // stays 0, and a non-numeric body throws NumberFormatException.
                maxno = Integer.parseInt(response.trim());
            }
        }, null));
    }
}
