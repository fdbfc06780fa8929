/*
 * Gson fills both fields by name; audio must match a raw resource name for Helper to play or copy
 * it.
 */
package com.syrovex.soundboard.model;

/**
 * One entry of res/raw/sound_list.json: a title and the name of its raw audio resource.
 */
public class Sound {
    private String title;
    private String audio;

    public String getTitle() {
        return title;
    }

    public String getAudio() {
        return audio;
    }
}
