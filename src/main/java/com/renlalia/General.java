package com.renlalia;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Text helpers and the error sound shared by the screens.
 */
public class General {

    /**
     * True when the text is not empty and every character is a digit 0-9. "12" gives true; "",
     * "1A" and "-1" give false.
     */
    public static boolean isNumeric(String aInput){
        if (aInput.isEmpty()){
            return false;
        }
        for (int i = 0; i < aInput.length(); i++){
            if (aInput.charAt(i) < '0' || aInput.charAt(i) > '9'){
                return false;
            }
        }
        return true;
    }

    /**
     * The last n characters of the text, or the whole text when it is shorter.
     */
    public static String right(String aInput, int n){
        if (aInput.length() <= n){
            return aInput;
        }
        return aInput.substring(aInput.length() - n);
    }

    /**
     * Plays a short error tone; no sound file is shipped.
     */
    public static void PlayIncorrectSound(Context context){
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 300);
    }
}
