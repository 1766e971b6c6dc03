/*
 * Keeps one Volley request queue for the whole process, created when the application starts;
 * getqueue returns null before onCreate has run.
 */
package com.example.healthvideo.appliction;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ApplictionModel extends Application {
    private static RequestQueue queue;

    @Override
    public void onCreate() {
        super.onCreate();
        queue = Volley.newRequestQueue(this);
    }

    public static RequestQueue getqueue() {
        return queue;
    }
}
