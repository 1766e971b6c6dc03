/*
 * Holds one video's file path and display name, exposed only through getters.
 */
package com.example.healthvideo.bean;

public class Videolist {
    private String video;
    private String name;

    public String getVideo() {
        return video;
    }

    public String getName() {
        return name;
    }
}
