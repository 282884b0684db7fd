/*
 * Checks, through Robolectric's shadow of the shared pool, that sound 1 plays only the click
 * resource and sound 2 the click3 resource while effects are on, and that neither plays once they
 * are turned off.
 */
package com.lanvevio.ta.tictactoefinal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void soundsPlayTheirOwnClickOnlyWhileEnabled() {
        Effects effects = Effects.getInstance();
        effects.init(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf(effects.soundPool);

        effects.setSoundEffectsEnabled(true);
        effects.playSound(1);
        assertTrue(pool.wasResourcePlayed(R.raw.click));
        assertFalse(pool.wasResourcePlayed(R.raw.click3));
        effects.playSound(2);
        assertTrue(pool.wasResourcePlayed(R.raw.click3));

        // Clearing the record first lets the off-state checks see only plays made after the
        // switch.
        pool.clearPlayed();
        effects.setSoundEffectsEnabled(false);
        effects.playSound(1);
        effects.playSound(2);
        assertFalse(pool.wasResourcePlayed(R.raw.click));
        assertFalse(pool.wasResourcePlayed(R.raw.click3));
    }
}
