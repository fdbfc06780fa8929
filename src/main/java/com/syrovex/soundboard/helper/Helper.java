/*
 * Keeps one application context and one MediaPlayer for the process. Playback loads the raw
 * resource whose name a Sound gives. Sharing and tone setting both copy that resource into the
 * shared media store through insertAudio first, then hand the resulting content URI to a share
 * chooser or to RingtoneManager. init must run before getInstance or setSong is used.
 */
package com.syrovex.soundboard.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.syrovex.soundboard.api.model.AndroidAppInfo;
import com.syrovex.soundboard.model.Sound;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

/**
 * Plays, shares and sets sounds, and shares apps. The application hands it its context at start.
 */
public class Helper {

    /**
     * Written into each media-store row and also set on the share intent, so the two always agree.
     */
    private static final String AUDIO_TYPE = "audio/x-wav";

    private static Helper instance;

    private final Context context;
    /**
     * Only one sound plays at a time: the previous player is released before a new one is made.
     */
    private MediaPlayer mediaPlayer;

    private Helper(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new Helper(context);
    }

    public static Helper getInstance() {
        return instance;
    }

    public String inputStreamToString(InputStream inputStream) {
        // The \A delimiter matches only at the start of input, so a single next call returns the
        // whole stream; an empty stream gives the empty string. Closing the scanner also closes
        // the stream.
        try (Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    public void playSound(Sound sound) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create prepares the player synchronously, so start can follow at once.
        mediaPlayer = MediaPlayer.create(context, getAudioId(sound));
        mediaPlayer.start();
    }

    public void shareAudio(Activity activity, Sound sound) {
        // Each share inserts a new media-store row flagged as music, then grants the receiving app
        // read access to that URI.
        final Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(AUDIO_TYPE)
                .putExtra(Intent.EXTRA_STREAM, insertAudio(sound, MediaStore.Audio.AudioColumns.IS_MUSIC))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Makes the sound the default tone of the given RingtoneManager type.
     */
    public static void setSong(int type, Sound sound) {
        // Maps the type to its media-store column: TYPE_RINGTONE to IS_RINGTONE, TYPE_NOTIFICATION
        // to IS_NOTIFICATION, and any other type, such as TYPE_ALARM, to IS_ALARM.
        final String flag = type == RingtoneManager.TYPE_RINGTONE ? MediaStore.Audio.AudioColumns.IS_RINGTONE
                : type == RingtoneManager.TYPE_NOTIFICATION ? MediaStore.Audio.AudioColumns.IS_NOTIFICATION
                : MediaStore.Audio.AudioColumns.IS_ALARM;
        // Static, so it reaches the context through the singleton. Writing the system default
        // needs the write-settings grant.
        RingtoneManager.setActualDefaultRingtoneUri(instance.context, type, instance.insertAudio(sound, flag));
    }

    public void shareAndroidApp(AndroidAppInfo appInfo) {
        final Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, appInfo.getTitle() + "\n" + appInfo.getUrl());
        // The stored context is the application, not an activity, so NEW_TASK is needed for
        // startActivity to work outside an activity's task.
        context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private int getAudioId(Sound sound) {
        // Looks the name up among the raw resources at run time; getIdentifier returns 0 when no
        // raw resource has that name.
        return context.getResources().getIdentifier(sound.getAudio(), "raw", context.getPackageName());
    }

    /**
     * Copies the sound's audio into the media store as an entry of the kind that the flag names.
     */
    private Uri insertAudio(Sound sound, String flag) {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, sound.getTitle());
        values.put(MediaStore.MediaColumns.MIME_TYPE, AUDIO_TYPE);
        // The flag column, such as IS_RINGTONE, decides which system picker lists the new entry.
        values.put(flag, true);

        final ContentResolver resolver = context.getContentResolver();
        // Inserting the row first yields the URI, and the resource bytes are then streamed into
        // the file behind it.
        final Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = context.getResources().openRawResource(getAudioId(sound));
             OutputStream out = resolver.openOutputStream(uri)) {
            // Copies in 4096-byte chunks until read returns -1; for example, a 10,000-byte
            // resource is written as 4096, 4096 and 1808 bytes.
            final byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // An I/O error is only printed, and the URI is still returned even if the copy stopped
            // early.
            e.printStackTrace();
        }
        return uri;
    }
}
