/*
 * Drives the launcher screen Main under Robolectric and checks each control: the sound box writes
 * the stored flag and switches the shared Effects, the options dialog stores both names, and the
 * game, exit and rate buttons start their intents. Its static helpers launch the app from its real
 * launch intent, open a game screen as Main does and read Main's prefs file; the other screen
 * tests reuse them.
 */
package com.lanvevio.ta.tictactoefinal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Starts the app as the launcher does: from the package's launch intent. */
    static ActivityController<? extends Main> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Taking the class from the package's launch intent, not naming Main, checks that the
        // launcher entry really is Main or a subclass; asSubclass throws ClassCastException
        // otherwise.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Main> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Main.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** Opens a game screen as Main's button does. */
    static <T extends android.app.Activity> T openFromMain(int button, Class<T> screen)
            throws Exception {
        Main main = launch().get();
        main.findViewById(button).performClick();
        // The screen is built from the very intent Main recorded as started, so anything Main put
        // in it reaches the screen.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    static SharedPreferences prefs() {
        // Same file name and private mode as Main, so tests can seed values before launching or
        // inspect what Main wrote.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(Main.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void launcherOpensMainWithItsActionBarAndStoredSound() throws Exception {
        prefs().edit().putBoolean("checked", true).commit();
        // Forcing the flag off first means the last check passes only if launching read the stored
        // true and turned effects on.
        Effects.getInstance().setSoundEffectsEnabled(false);
        Main main = launch().get();
        assertNotNull(main.getSupportActionBar());
        assertNotNull(main.findViewById(R.id.adView));
        assertTrue(Effects.getInstance().soundEffectsEnabled);
    }

    @Test
    public void soundBoxSwitchesEffectsAndComesBackAfterPause() throws Exception {
        ActivityController<? extends Main> controller = launch();
        CheckBox box = (CheckBox) controller.get().findViewById(R.id.checkBoxsound);
        // Nothing is stored in this test, so the box starts unchecked.
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(Effects.getInstance().soundEffectsEnabled);
        assertTrue(prefs().getBoolean("checked", false));
        // The second launch makes a new instance, so its checked box must come from the stored
        // flag, not from the old view.
        controller.pause().stop();

        CheckBox restored = (CheckBox) launch().get().findViewById(R.id.checkBoxsound);
        assertTrue(restored.isChecked());
        restored.performClick();
        assertFalse(Effects.getInstance().soundEffectsEnabled);
        assertFalse(prefs().getBoolean("checked", true));
    }

    @Test
    public void optionsSaveBothNamesAsTypedAndClose() throws Exception {
        Main main = launch().get();
        main.findViewById(R.id.boptions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("options", shadowOf(dialog).getTitle());
        EditText p1 = dialog.findViewById(R.id.etxtp1name);
        EditText p2 = dialog.findViewById(R.id.etxtp2name);
        assertEquals("", p1.getText().toString());
        p1.setText("Ann");
        dialog.findViewById(R.id.bsave).performClick();
        assertEquals("Ann", prefs().getString("p1name", null));
        // With a null default, getString returns the empty string only if the key was written, so
        // saving stores the untouched field too.
        assertEquals("", prefs().getString("p2name", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gameButtonsOpenTheirScreens() throws Exception {
        Main main = launch().get();
        main.findViewById(R.id.b1player).performClick();
        assertEquals(SinglePlayer.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.b2players).performClick();
        assertEquals(TwoPlayers.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitBringsTheHomeScreen() throws Exception {
        Main main = launch().get();
        main.findViewById(R.id.bexite).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void rateOpensTheAppsStorePage() throws Exception {
        Main main = launch().get();
        main.findViewById(R.id.brate).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is a market URI carrying the app's package name.
        assertEquals("market://details?id=com.lanvevio.ta.tictactoefinal",
                store.getDataString());
    }
}
