/*
 * Main menu screen: it loads a banner ad, turns sound effects on or off from a saved flag, and
 * gives buttons for one or two players, rating the app, going to the home screen and an options
 * dialog. The sound checkbox is stored in two places. The shared file MY_PREFS_NAME holds it under
 * "checked", which onCreate reads. This activity's own preferences hold it under "check", which
 * onPause writes and onResume reads back into the checkbox.
 */
package com.lanvevio.ta.tictactoefinal;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main extends ActionBarActivity {
    private AudioManager myAudioManager;
    Dialog optionsDialog;
    CheckBox cksound;
    boolean isChecked;
    boolean checkedo;
    SharedPreferences sharedpreferences;
    /**
     * Public name of the shared preferences file that holds "checked", "p1name" and "p2name".
     */
    public static final String MY_PREFS_NAME = "MyPREFERENCES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Effects is set up with this activity before any listener below can call playSound or
        // setSoundEffectsEnabled on it.
        Effects.getInstance().init(this);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // A first launch has no stored key, so the default false leaves sound effects off.
        Boolean checkvalue = prefs.getBoolean("checked", false);

        if (checkvalue) {
            Effects.getInstance().setSoundEffectsEnabled(true);
        } else if (!checkvalue)
            Effects.getInstance().setSoundEffectsEnabled(false);



        // One Dialog is built here and reused on every options click; its content view is replaced
        // each time.
        optionsDialog = new Dialog(this);


        cksound = (CheckBox) findViewById(R.id.checkBoxsound);

        // Runs on user taps, and also when onResume calls setChecked with a value different from
        // the current one, so Effects and the "checked" key follow the checkbox in both cases.
        cksound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Effects.getInstance().setSoundEffectsEnabled(true);
                    sharedpreferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("checked", true);
                    // commit writes synchronously, so the flag is on disk before the handler
                    // returns.
                    editor.commit();


                }
                if (!isChecked) {
                    Effects.getInstance().setSoundEffectsEnabled(false);
                    sharedpreferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("checked", false);
                    editor.commit();


                }
            }
        });


        Button bt1 = (Button) findViewById(R.id.b1player);
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Effects.getInstance().playSound(2);
                Intent i = new Intent(Main.this, SinglePlayer.class);
                startActivity(i);

            }
        });
        Button bt2 = (Button) findViewById(R.id.b2players);
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Effects.getInstance().playSound(2);
                Intent i = new Intent(Main.this, TwoPlayers.class);
                startActivity(i);
            }
        });

        Button rate = (Button) findViewById(R.id.brate);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects.getInstance().playSound(2);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        Button exit = (Button) findViewById(R.id.bexite);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects.getInstance().playSound(2);
                // Opens the home screen in a new task instead of finishing, so this activity stays
                // alive in its back stack.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


            }
        });


        Button options = (Button) findViewById(R.id.boptions);
        options.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Effects.getInstance().playSound(2);
                LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                optionsDialog.setTitle("options");
                // Inflated afresh on each click, so both name fields start empty rather than
                // showing saved names.
                View vv = inflater.inflate(R.layout.options, null);
                optionsDialog.setContentView(vv);
                // Final so the save listener below can capture these fields.
                final EditText p1etxt = (EditText) vv.findViewById(R.id.etxtp1name);
                final EditText p2etxt = (EditText) vv.findViewById(R.id.etxtp2name);

                // Found through the dialog, which works only because setContentView(vv) ran just
                // before.
                Button bsaveb = (Button) optionsDialog.findViewById(R.id.bsave);
                bsaveb.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Empty fields are saved as empty strings and overwrite any earlier names.
                        String pnamep1 = p1etxt.getText().toString();
                        String pnamep2 = p2etxt.getText().toString();
                        sharedpreferences = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("p1name", pnamep1);
                        editor.putString("p2name", pnamep2);
                        editor.commit();
                        optionsDialog.dismiss();

                    }
                });
                optionsDialog.show();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // save state
        boolean sound = cksound.isChecked();
        // Saved under "check" in preferences private to this activity, separate from the "checked"
        // key in the shared file.
        save(sound);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads "check" with default false; setChecked fires the listener only if this changes the
        // checkbox, and then the shared "checked" key and Effects are updated too.
        boolean sound = load();
        cksound.setChecked(sound);
    }

    private void save(boolean isChecked) {
        // getPreferences uses a file named after this activity, so only code in this class reads
        // it through this call.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("check", isChecked);
        editor.commit();
    }

    private boolean load() {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        boolean sound = settings.getBoolean("check", false);
        return sound;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
