/*
 * Plays one video full screen: a VideoView becomes the whole content, gets its path from the
 * intent's "href" extra and starts at once.
 */
package com.dyft.kjhi.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

public class Player_health extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("href"));
        videoView.start();
    }
}
