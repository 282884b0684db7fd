package com.lanvevio.ta.tictactoefinal;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Starts the app as the launcher does: from the package's launch intent. */
    static Main launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Main> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Main.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void launcherOpensMainWithItsActionBar() throws Exception {
        Main main = launch();
        assertNotNull(main.getSupportActionBar());
        assertNotNull(main.findViewById(R.id.adView));
    }
}
