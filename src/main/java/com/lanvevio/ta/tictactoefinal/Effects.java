/*
 * Keeps one process-wide SoundPool holding the two click sounds and plays one of them by number
 * while the shared enabled flag is on. The pool is created and both sounds loaded only by the
 * first init call, so init must have run before playSound is called with effects on;
 * setSoundEffectsEnabled only flips the flag that playSound checks.
 */
package com.lanvevio.ta.tictactoefinal;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The app's two click sounds, shared by all screens. Sound 1 is raw click and sound 2 is raw
 * click3; they play only while sound effects are enabled.
 */
public class Effects {
    private static final Effects instance = new Effects();
    SoundPool soundPool;
    int clickSoundId, click3SoundId;
    boolean soundEffectsEnabled;

    public static Effects getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Every screen calls this; the first call makes the one pool that all of them share.
        if (soundPool != null)
            return;
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(context, R.raw.click, 1);
        click3SoundId = soundPool.load(context, R.raw.click3, 1);
    }

    public void setSoundEffectsEnabled(boolean enabled) {
        soundEffectsEnabled = enabled;
    }

    public void playSound(int sound) {
        if (!soundEffectsEnabled)
            return;
        // Numbers other than 1 and 2 play nothing, even while enabled.
        if (sound == 1)
            soundPool.play(clickSoundId, 1, 1, 1, 0, 1);
        else if (sound == 2)
            soundPool.play(click3SoundId, 1, 1, 1, 0, 1);
    }
}
