package com.sa.wws.mediacontrol;

import android.content.Context;

import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.Utility;

/**
 * Plays the raw sound a {@link Sound} picks, when sound effects are switched on
 * ("pref_is_sound_on"); a Sound that picks none (0) stays silent.
 */
public class SoundController {

    private final Context context;
    private final Sound sound;

    public SoundController(Context context, Sound sound) {
        this.context = context;
        this.sound = sound;
    }

    public void playSound() {
        if (!ApplicationSharedPreference.getInstance(context).getIsSoundOn("pref_is_sound_on")) {
            return;
        }
        int resourceId = sound.getSound();
        if (resourceId != 0) {
            Utility.playButtonSound(context, resourceId);
        }
    }
}
