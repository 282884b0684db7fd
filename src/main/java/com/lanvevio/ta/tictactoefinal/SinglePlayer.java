/*
 * Runs a single-player tic-tac-toe screen where the user places O marks on a 3x3 grid of buttons
 * and a built-in opponent answers with X marks one second later. Each cell tap writes 0 into the
 * shared board array, disables that cell, locks the other cells and calls checkBoard. Only when
 * that finds no win or draw does the tap post a delayed Runnable to the handler, which unlocks the
 * cells and calls AI.takeTurn. The AI writes 1 through markSquare, which also calls checkBoard, so
 * both players' moves end in the same win, loss or draw dialogs. setBoard must run before any tap,
 * because it fills board, buttons and the view fields that every handler reads.
 */
package com.lanvevio.ta.tictactoefinal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Cell codes used throughout: 0 is the user's O, 1 is the phone's X, and 2 is empty. Rows and
 * columns run from 1 to 3, and index 0 of each array is never filled or read.
 */
public class SinglePlayer extends ActionBarActivity implements
		OnClickListener, OnLoadCompleteListener {
	Button bnew, resetscore;
	/**
	 * A 4x4 array so that the 1-based indices 1..3 can be used directly. Row 0 and column 0 stay
	 * at their default of 0 and are never checked.
	 */
	int board[][];
	/**
	 * p1score counts the user's wins and p2score counts the phone's wins. setBoard does not clear
	 * them, so they survive a new game and are zeroed only by the reset-score button.
	 */
	int p1score, p2score;
	AI ai;
	/**
	 * Holds the nine cell buttons at the same [row][col] positions as board, so a button and its
	 * cell value are always addressed with the same pair.
	 */
	Button[][] buttons;
	/**
	 * i and j are shared loop counters used by setBoard and by checkBoard, including the loops
	 * inside the dialog listeners.
	 */
	int i, j, k = 0;
	TextView textView, txtp1score, txtp2score, p1names;
	/**
	 * Recreated on every setBoard call. The ids below are stored, but the sounds in this class are
	 * played through Effects.playSound.
	 */
	SoundPool sp;
	int clickSoundId, click2SoundId;
	// Holds the phone's delayed move, so that a new game or leaving the screen can cancel it.
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p1layout);
		// Effects must be initialised before any playSound(1) or playSound(2) call made from the
		// tap handlers or the AI.
		Effects.getInstance().init(SinglePlayer.this);
		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Wired here rather than in setBoard, because setBoard runs again on every new game and
		// this button keeps the same listener.
		resetscore = (Button) findViewById(R.id.bresetscore);
		resetscore.setOnClickListener(this);

		setBoard();
	}

	/**
	 * Rebuilds a fresh game on the current views. It creates new arrays and an AI, looks up every
	 * view, reloads the sounds, applies the saved name and sound setting, sets every cell to
	 * empty, and registers the cell and new-game listeners. The scores are left as they are.
	 */
	private void setBoard() {
		// AI has no fields of its own, so a new instance only reads and writes this activity's
		// board and buttons.
		ai = new AI();
		// The arrays are replaced rather than cleared. Any code still holding the old arrays would
		// no longer affect the game, which is why a new game cancels the pending move before
		// calling setBoard.
		buttons = new Button[4][4];
		board = new int[4][4];
		textView = (TextView) findViewById(R.id.dialogue);
		txtp1score = (TextView) findViewById(R.id.txtp1score);
		txtp2score = (TextView) findViewById(R.id.txtp2score);
		p1names = (TextView) findViewById(R.id.txtp1name);

		// On a new game the previous pool is released before a new one is built, so only one
		// SoundPool is held at a time.
		if (sp != null)
			sp.release();
		sp = new SoundPool(11, AudioManager.STREAM_MUSIC, 0);
		sp.setOnLoadCompleteListener(this);
		clickSoundId = sp.load(this, R.raw.click, 1);
		click2SoundId = sp.load(this, R.raw.click3, 1);

		// Reads the private preferences file. The name stored under p1name and the checked flag
		// stored there control the label and the sound effects.
		SharedPreferences prefs = getSharedPreferences("MyPREFERENCES",
				Context.MODE_PRIVATE);
		String restoredText = prefs.getString("p1name", null);
		Boolean checkvalue = prefs.getBoolean("checked", false);
		// A missing checked key defaults to false, which turns sound effects off.
		if (checkvalue == true)
			Effects.getInstance().setSoundEffectsEnabled(true);
		else if (checkvalue == false)
			Effects.getInstance().setSoundEffectsEnabled(false);

		// When no name is stored, the label keeps whatever text the layout gives it.
		if (restoredText != null) {

			p1names.setText(restoredText);
		}

		bnew = (Button) findViewById(R.id.bnew);

		// R.id.one is stored at [1][3] and R.id.three at [1][1], and the same reversal applies to
		// each row. The eight lines that checkBoard tests stay the same set when columns 1 and 3
		// are swapped, so this order does not change who wins.
		buttons[1][3] = (Button) findViewById(R.id.one);
		buttons[1][2] = (Button) findViewById(R.id.two);
		buttons[1][1] = (Button) findViewById(R.id.three);

		buttons[2][3] = (Button) findViewById(R.id.four);
		buttons[2][2] = (Button) findViewById(R.id.five);
		buttons[2][1] = (Button) findViewById(R.id.six);

		buttons[3][3] = (Button) findViewById(R.id.seven);
		buttons[3][2] = (Button) findViewById(R.id.eight);
		buttons[3][1] = (Button) findViewById(R.id.nine);

		// Every playable cell starts as 2 (empty). The AI's random pick and the draw check both
		// rely on this value.
		for (i = 1; i <= 3; i++) {
			for (j = 1; j <= 3; j++) {
				board[i][j] = 2;

			}
		}

		for (i = 1; i <= 3; i++) {
			for (j = 1; j <= 3; j++) {

				buttons[i][j].setBackgroundResource(R.drawable.b4);

			}
		}

		// Listeners are set again on each setBoard call. Setting a listener replaces the old one,
		// so each tap still produces a single onClick.
		buttons[1][3].setOnClickListener(this);
		buttons[1][2].setOnClickListener(this);
		buttons[1][1].setOnClickListener(this);

		buttons[2][3].setOnClickListener(this);
		buttons[2][2].setOnClickListener(this);
		buttons[2][1].setOnClickListener(this);

		buttons[3][3].setOnClickListener(this);
		buttons[3][2].setOnClickListener(this);
		buttons[3][1].setOnClickListener(this);
		bnew.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// New game: unlocks and enables all nine cells, drops any phone move still waiting on the
		// handler, then rebuilds the board with setBoard.
		if (v == bnew) {
			Effects.getInstance().playSound(1);
			buttons[3][2].setClickable(true);
			buttons[3][3].setClickable(true);
			buttons[2][1].setClickable(true);
			buttons[2][2].setClickable(true);
			buttons[3][1].setClickable(true);
			buttons[2][3].setClickable(true);
			buttons[1][2].setClickable(true);
			buttons[1][1].setClickable(true);
			buttons[1][3].setClickable(true);

			buttons[3][2].setEnabled(true);
			buttons[3][3].setEnabled(true);
			buttons[2][1].setEnabled(true);
			buttons[2][2].setEnabled(true);
			buttons[3][1].setEnabled(true);
			buttons[2][3].setEnabled(true);
			buttons[1][2].setEnabled(true);
			buttons[1][1].setEnabled(true);
			buttons[1][3].setEnabled(true);
			// Without this, a move posted from the last game could run against the new, empty
			// board one second later.
			handler.removeCallbacksAndMessages(null);
			setBoard();
		}
		

		// Clears both tallies and refreshes their labels. The board is left untouched, so a game
		// in progress continues.
		if (v == resetscore) {
			Effects.getInstance().playSound(1);
			p1score = 0;
			p2score = 0;
			txtp1score.setText(Integer.toString(p1score));

			txtp2score.setText(Integer.toString(p2score));
		}
		// Each of the nine cell blocks follows the same steps: sound, disable the tapped cell,
		// lock the other eight, write 0, draw the O, then check the board. Only when the game goes
		// on does the block schedule the phone's move.
		if (v == buttons[1][3]) {

			// The click sound plays before the enabled check, so it sounds even when the rest of
			// the block is skipped.
			Effects.getInstance().playSound(1);
			if (buttons[1][3].isEnabled()) {
				// Disabling the tapped cell keeps it from being chosen again. It stays disabled
				// until a new game or Play Again.
				buttons[1][3].setEnabled(false);

				// The other cells are made unclickable rather than disabled, so their enabled
				// state still marks which ones are free for the AI's turn.
				buttons[3][2].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[3][1].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][1].setClickable(false);
				board[1][3] = 0;
				textView.setText("");
				buttons[1][3].setBackgroundResource(R.drawable.o_shapefinal);

				// checkBoard returns true on a win or a draw. In that case it has already shown
				// the dialog and disabled all cells, so no phone move is scheduled.
				if (!checkBoard()) {
					// During this one-second delay only the other cells are locked. The new-game
					// button cancels this move, and reset-score still responds.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// Clickability comes back for all eight other cells, including ones
							// already played. Those stay disabled, so they still ignore taps.
							buttons[3][2].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[3][1].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][1].setClickable(true);
							// The phone's reply runs one second after the tap, on the same handler
							// that new game and onDestroy clear.
							ai.takeTurn();

						}
					}, 1000);

				}

			}
		}

		if (v == buttons[1][2]) {

			Effects.getInstance().playSound(1);
			if (buttons[1][2].isEnabled()) {
				buttons[1][2].setEnabled(false);

				buttons[3][2].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[3][1].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[1][1].setClickable(false);
				buttons[1][2].setBackgroundResource(R.drawable.o_shapefinal);
				board[1][2] = 0;
				textView.setText("");

				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							// Here takeTurn runs before the cells are unlocked. Both steps happen
							// in one Runnable on the UI thread, so no tap can land between them
							// and the order has no visible effect.
							ai.takeTurn();
							buttons[3][2].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[3][1].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][3].setClickable(true);
							buttons[1][1].setClickable(true);

						}
					}, 1000);

				}

			}
		}

		// Same steps as the other cell blocks, for the cell stored at [1][1].
		if (v == buttons[1][1]) {

			Effects.getInstance().playSound(1);
			if (buttons[1][1].isEnabled()) {
				buttons[1][1].setEnabled(false);

				buttons[3][2].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[3][1].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[1][1].setBackgroundResource(R.drawable.o_shapefinal);

				board[1][1] = 0;
				textView.setText("");
				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							ai.takeTurn();
							buttons[3][2].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[3][1].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][3].setClickable(true);

						}
					}, 1000);

				}
			}
		}

		// Same steps as the other cell blocks, for the cell stored at [2][3].
		if (v == buttons[2][3]) {

			Effects.getInstance().playSound(1);
			if (buttons[2][3].isEnabled()) {
				buttons[2][3].setEnabled(false);

				buttons[3][2].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[3][1].setClickable(false);
				buttons[1][1].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[2][3].setBackgroundResource(R.drawable.o_shapefinal);

				board[2][3] = 0;
				textView.setText("");
				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							ai.takeTurn();
							buttons[3][2].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[3][1].setClickable(true);
							buttons[1][1].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][3].setClickable(true);

						}
					}, 1000);

				}
			}
		}

		// The centre cell, [2][2], which lies on four of the eight lines that checkBoard tests.
		if (v == buttons[2][2]) {

			Effects.getInstance().playSound(1);
			if (buttons[2][2].isEnabled()) {
				buttons[2][2].setEnabled(false);

				buttons[3][2].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[3][1].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][1].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[2][2].setBackgroundResource(R.drawable.o_shapefinal);
				board[2][2] = 0;
				textView.setText("");
				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							buttons[3][2].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[3][1].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][1].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][3].setClickable(true);
							ai.takeTurn();

						}
					}, 1000);

				}

			}
		}

		// Same steps as the other cell blocks, for the cell stored at [2][1].
		if (v == buttons[2][1]) {

			Effects.getInstance().playSound(1);
			if (buttons[2][1].isEnabled()) {
				buttons[2][1].setEnabled(false);

				buttons[3][2].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[3][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][1].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[2][1].setBackgroundResource(R.drawable.o_shapefinal);
				board[2][1] = 0;
				textView.setText("");
				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							buttons[3][2].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[3][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][1].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][3].setClickable(true);
							ai.takeTurn();

						}
					}, 1000);

				}
			}
		}

		// Same steps as the other cell blocks, for the cell stored at [3][3].
		if (v == buttons[3][3]) {

			Effects.getInstance().playSound(1);
			if (buttons[3][3].isEnabled()) {
				buttons[3][3].setEnabled(false);

				buttons[3][2].setClickable(false);
				buttons[3][1].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][1].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[3][3].setBackgroundResource(R.drawable.o_shapefinal);
				board[3][3] = 0;
				textView.setText("");
				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							buttons[3][2].setClickable(true);

							buttons[3][1].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][1].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][3].setClickable(true);
							ai.takeTurn();

						}
					}, 1000);

				}

			}
		}

		// Same steps as the other cell blocks, for the cell stored at [3][2].
		if (v == buttons[3][2]) {

			Effects.getInstance().playSound(1);
			if (buttons[3][2].isEnabled()) {
				buttons[3][2].setEnabled(false);

				buttons[3][1].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][1].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[3][2].setBackgroundResource(R.drawable.o_shapefinal);
				board[3][2] = 0;
				textView.setText("");
				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							buttons[3][1].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][1].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][3].setClickable(true);
							ai.takeTurn();

						}
					}, 1000);

				}
			}
		}

		// Same steps as the other cell blocks, for the cell stored at [3][1].
		if (v == buttons[3][1]) {

			Effects.getInstance().playSound(1);
			if (buttons[3][1].isEnabled()) {
				buttons[3][1].setEnabled(false);

				buttons[3][2].setClickable(false);
				buttons[3][3].setClickable(false);
				buttons[2][1].setClickable(false);
				buttons[2][2].setClickable(false);
				buttons[2][3].setClickable(false);
				buttons[1][1].setClickable(false);
				buttons[1][2].setClickable(false);
				buttons[1][3].setClickable(false);
				buttons[3][1].setBackgroundResource(R.drawable.o_shapefinal);
				board[3][1] = 0;
				textView.setText("");
				if (!checkBoard()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							ai.takeTurn();
							buttons[3][2].setClickable(true);
							buttons[3][3].setClickable(true);
							buttons[2][1].setClickable(true);
							buttons[2][2].setClickable(true);
							buttons[2][3].setClickable(true);
							buttons[1][1].setClickable(true);
							buttons[1][2].setClickable(true);
							buttons[1][3].setClickable(true);

						}
					}, 1000);

				}

			}
		}
	}

	@Override
	protected void onDestroy() {
		// Drops a phone move that is still waiting, so it cannot run against this activity's views
		// after it is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

	}

	/**
	 * Tests the board after every move. An all-0 line means the user wins, an all-1 line means the
	 * phone wins, and a full board with neither means a draw. Each outcome shows a dialog that
	 * cannot be dismissed with back, and the two wins also bump a score and disable every cell. It
	 * returns true for any of the three outcomes.
	 */
	private boolean checkBoard() {

		boolean gameOver = false;
		// The eight lines are both diagonals, then column 2, column 3, rows 1, 2 and 3, and column
		// 1. For example, O at [1][3], [2][2] and [3][1] makes the second test true, and p1score
		// goes from 0 to 1.
		if ((board[1][1] == 0 && board[2][2] == 0 && board[3][3] == 0)
				|| (board[1][3] == 0 && board[2][2] == 0 && board[3][1] == 0)
				|| (board[1][2] == 0 && board[2][2] == 0 && board[3][2] == 0)
				|| (board[1][3] == 0 && board[2][3] == 0 && board[3][3] == 0)
				|| (board[1][1] == 0 && board[1][2] == 0 && board[1][3] == 0)
				|| (board[2][1] == 0 && board[2][2] == 0 && board[2][3] == 0)
				|| (board[3][1] == 0 && board[3][2] == 0 && board[3][3] == 0)
				|| (board[1][1] == 0 && board[2][1] == 0 && board[3][1] == 0)) {
			// show() does not block, so the score update and cell disabling below run at once,
			// while the dialog waits for a choice.
			new AlertDialog.Builder(SinglePlayer.this)
					.setMessage("You Win !!")
					.setCancelable(false)
					.setPositiveButton("Play Again",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									// Play Again resets the cells and board in place without
									// calling setBoard. The SoundPool, arrays and AI are reused,
									// and the scores are kept.
									buttons[3][2].setClickable(true);
									buttons[3][3].setClickable(true);
									buttons[2][1].setClickable(true);
									buttons[2][2].setClickable(true);
									buttons[3][1].setClickable(true);
									buttons[2][3].setClickable(true);
									buttons[1][2].setClickable(true);
									buttons[1][1].setClickable(true);
									buttons[1][3].setClickable(true);

									buttons[1][3].setEnabled(true);
									buttons[1][3]
											.setBackgroundResource(R.drawable.b4);
									Effects.getInstance().playSound(1);
									buttons[1][2].setEnabled(true);
									buttons[1][2]
											.setBackgroundResource(R.drawable.b4);
									buttons[1][1].setEnabled(true);
									buttons[1][1]
											.setBackgroundResource(R.drawable.b4);
									buttons[2][3].setEnabled(true);
									buttons[2][3]
											.setBackgroundResource(R.drawable.b4);
									buttons[2][2].setEnabled(true);
									buttons[2][2]
											.setBackgroundResource(R.drawable.b4);
									buttons[2][1].setEnabled(true);
									buttons[2][1]
											.setBackgroundResource(R.drawable.b4);
									buttons[3][3].setEnabled(true);
									buttons[3][3]
											.setBackgroundResource(R.drawable.b4);
									buttons[3][2].setEnabled(true);
									buttons[3][2]
											.setBackgroundResource(R.drawable.b4);
									buttons[3][1].setEnabled(true);
									buttons[3][1]
											.setBackgroundResource(R.drawable.b4);
									// Board values go back to 2 only after the buttons are reset,
									// and this happens only when the user picks Play Again.
									for (i = 1; i <= 3; i++)
										for (j = 1; j <= 3; j++)
											board[i][j] = 2;

								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Cancel opens the Main activity with a new Intent. This
									// listener does not reset the board.
									Intent s = new Intent(SinglePlayer.this,
											Main.class);
									startActivity(s);

								}
							}).show();
			// The score changes before the user answers the dialog, so it counts even when Cancel
			// is chosen.
			p1score++;
			txtp1score.setText(Integer.toString(p1score));
			// Disables every cell so that no move can be made under the dialog. The dialog's
			// buttons enable them again.
			for (i = 1; i <= 3; i++)
				for (j = 1; j <= 3; j++)
					buttons[i][j].setEnabled(false);

			gameOver = true;
		} else if ((board[1][1] == 1 && board[2][2] == 1 && board[3][3] == 1)
				|| (board[1][3] == 1 && board[2][2] == 1 && board[3][1] == 1)
				|| (board[1][2] == 1 && board[2][2] == 1 && board[3][2] == 1)
				|| (board[1][3] == 1 && board[2][3] == 1 && board[3][3] == 1)
				|| (board[1][1] == 1 && board[1][2] == 1 && board[1][3] == 1)
				|| (board[2][1] == 1 && board[2][2] == 1 && board[2][3] == 1)
				|| (board[3][1] == 1 && board[3][2] == 1 && board[3][3] == 1)
				|| (board[1][1] == 1 && board[2][1] == 1 && board[3][1] == 1)) {
			// Phone win, reached only when no all-0 line exists, because the user's lines are
			// tested first. The dialog matches the user-win one apart from its message, and the
			// score goes to p2score.
			new AlertDialog.Builder(SinglePlayer.this)
					.setMessage("Android Win !!")
					.setCancelable(false)
					.setPositiveButton("Play Again",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									buttons[3][2].setClickable(true);
									buttons[3][3].setClickable(true);
									buttons[2][1].setClickable(true);
									buttons[2][2].setClickable(true);
									buttons[3][1].setClickable(true);
									buttons[2][3].setClickable(true);
									buttons[1][2].setClickable(true);
									buttons[1][1].setClickable(true);
									buttons[1][3].setClickable(true);

									buttons[1][3].setEnabled(true);
									buttons[1][3]
											.setBackgroundResource(R.drawable.b4);
									Effects.getInstance().playSound(1);
									buttons[1][2].setEnabled(true);
									buttons[1][2]
											.setBackgroundResource(R.drawable.b4);
									buttons[1][1].setEnabled(true);
									buttons[1][1]
											.setBackgroundResource(R.drawable.b4);
									buttons[2][3].setEnabled(true);
									buttons[2][3]
											.setBackgroundResource(R.drawable.b4);
									buttons[2][2].setEnabled(true);
									buttons[2][2]
											.setBackgroundResource(R.drawable.b4);
									buttons[2][1].setEnabled(true);
									buttons[2][1]
											.setBackgroundResource(R.drawable.b4);
									buttons[3][3].setEnabled(true);
									buttons[3][3]
											.setBackgroundResource(R.drawable.b4);
									buttons[3][2].setEnabled(true);
									buttons[3][2]
											.setBackgroundResource(R.drawable.b4);
									buttons[3][1].setEnabled(true);
									buttons[3][1]
											.setBackgroundResource(R.drawable.b4);
									for (i = 1; i <= 3; i++)
										for (j = 1; j <= 3; j++)
											board[i][j] = 2;

								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									Intent s = new Intent(SinglePlayer.this,
											Main.class);
									startActivity(s);

								}
							}).show();

			// This branch normally runs from markSquare inside the delayed Runnable, so the cells
			// that Runnable later makes clickable are already disabled by the loop below.
			p2score++;

			txtp2score.setText(Integer.toString(p2score));
			for (i = 1; i <= 3; i++)
				for (j = 1; j <= 3; j++)
					buttons[i][j].setEnabled(false);
			gameOver = true;
		} else {
			// empty becomes true as soon as any cell is still 2. The draw dialog runs only when it
			// stays false, meaning the board is full with no line.
			boolean empty = false;
			// For example, a full board with no three-in-a-row never sets empty, so the draw
			// dialog shows. A board with even one cell still 2 skips it and returns false.
			for (i = 1; i <= 3; i++)
				for (j = 1; j <= 3; j++)
					if (board[i][j] == 2) {
						empty = true;
						// This break leaves only the inner loop. The outer loop keeps scanning,
						// but empty stays true.
						break;
					}

			// No score changes on a draw, and the cells are not disabled here. Since every cell
			// was disabled when it was played, a full board has none left that can be tapped.
			if (!empty) {
				gameOver = true;
				new AlertDialog.Builder(SinglePlayer.this)
						.setMessage("Game over. It's a draw!")
						.setCancelable(false)
						.setPositiveButton("Play Again",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int id) {

										buttons[3][2].setClickable(true);
										buttons[3][3].setClickable(true);
										buttons[2][1].setClickable(true);
										buttons[2][2].setClickable(true);
										buttons[3][1].setClickable(true);
										buttons[2][3].setClickable(true);
										buttons[1][2].setClickable(true);
										buttons[1][1].setClickable(true);
										buttons[1][3].setClickable(true);

										buttons[1][3].setEnabled(true);
										buttons[1][3]
												.setBackgroundResource(R.drawable.b4);
										Effects.getInstance().playSound(1);
										buttons[1][2].setEnabled(true);
										buttons[1][2]
												.setBackgroundResource(R.drawable.b4);
										buttons[1][1].setEnabled(true);
										buttons[1][1]
												.setBackgroundResource(R.drawable.b4);
										buttons[2][3].setEnabled(true);
										buttons[2][3]
												.setBackgroundResource(R.drawable.b4);
										buttons[2][2].setEnabled(true);
										buttons[2][2]
												.setBackgroundResource(R.drawable.b4);
										buttons[2][1].setEnabled(true);
										buttons[2][1]
												.setBackgroundResource(R.drawable.b4);
										buttons[3][3].setEnabled(true);
										buttons[3][3]
												.setBackgroundResource(R.drawable.b4);
										buttons[3][2].setEnabled(true);
										buttons[3][2]
												.setBackgroundResource(R.drawable.b4);
										buttons[3][1].setEnabled(true);
										buttons[3][1]
												.setBackgroundResource(R.drawable.b4);
										for (i = 1; i <= 3; i++)
											for (j = 1; j <= 3; j++)
												board[i][j] = 2;

									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										Intent s = new Intent(SinglePlayer.this,
												Main.class);
										startActivity(s);
									}
								}).show();
			}

		}
		// Only the cell tap handlers use this value. markSquare ignores it.
		return gameOver;

	}

	/**
	 * Picks and plays the phone's X. It reads and writes the enclosing activity's board and
	 * buttons directly.
	 */
	private class AI {
		/**
		 * Cells are tried in a fixed order, [1][1], [1][2], [1][3], [2][1] and onward to [3][3].
		 * The first empty cell whose line already holds two O marks is taken, so with threats at
		 * both [1][3] and [3][3] it picks [1][3]. The tests look only at 0 values. For example, O
		 * at [1][1] and [1][2] with [1][3] empty marks [1][3].
		 */
		public void takeTurn() {
			// Block any winning lines
			if ((board[1][1] == 2)
					&& ((board[1][2] == 0 && board[1][3] == 0)
							|| (board[2][2] == 0 && board[3][3] == 0) || (board[2][1] == 0 && board[3][1] == 0)))
				markSquare(1, 1);
			else if ((board[1][2] == 2)
					&& ((board[2][2] == 0 && board[3][2] == 0) || (board[1][1] == 0 && board[1][3] == 0)))
				markSquare(1, 2);
			else if ((board[1][3] == 2)
					&& ((board[1][1] == 0 && board[1][2] == 0)
							|| (board[3][1] == 0 && board[2][2] == 0) || (board[2][3] == 0 && board[3][3] == 0)))
				markSquare(1, 3);
			else if ((board[2][1] == 2)
					&& ((board[2][2] == 0 && board[2][3] == 0) || (board[1][1] == 0 && board[3][1] == 0)))
				markSquare(2, 1);
			else if ((board[2][2] == 2)
					&& ((board[1][1] == 0 && board[3][3] == 0)
							|| (board[1][2] == 0 && board[3][2] == 0)
							|| (board[3][1] == 0 && board[1][3] == 0) || (board[2][1] == 0 && board[2][3] == 0)))
				markSquare(2, 2);
			else if ((board[2][3] == 2)
					&& ((board[2][1] == 0 && board[2][2] == 0) || (board[1][3] == 0 && board[3][3] == 0)))
				markSquare(2, 3);
			else if ((board[3][1] == 2)
					&& ((board[1][1] == 0 && board[2][1] == 0)
							|| (board[3][2] == 0 && board[3][3] == 0) || (board[2][2] == 0 && board[1][3] == 0)))
				markSquare(3, 1);
			else if ((board[3][2] == 2)
					&& ((board[1][2] == 0 && board[2][2] == 0) || (board[3][1] == 0 && board[3][3] == 0)))
				markSquare(3, 2);
			else if ((board[3][3] == 2)
					&& ((board[1][1] == 0 && board[2][2] == 0)
							|| (board[1][3] == 0 && board[2][3] == 0) || (board[3][1] == 0 && board[3][2] == 0)))
				markSquare(3, 3);

			// Otherwise pick a random empty square
			else {

				// nextInt(4) returns 0..3, so index 0 must be rejected. Each try hits a given
				// playable cell with probability 1/16, so with 4 empty cells about one try in four
				// succeeds.
				Random rand = new Random();
				int row = rand.nextInt(4);
				int col = rand.nextInt(4);
				// The loop ends only when it draws an empty cell. takeTurn is scheduled only after
				// checkBoard returned false, which means it found a cell still at 2.
				while (row == 0 || col == 0 || board[row][col] != 2) {
					row = rand.nextInt(4);
					col = rand.nextInt(4);
				}

				markSquare(row, col);

			}
		}

		/**
		 * The parameters i and j hide the shared counter fields. checkBoard, called below, still
		 * uses those fields for its own loops.
		 */
		private void markSquare(int i, int j) {
			// Disabling the button marks the cell as taken in the UI, matching the 1 written to
			// board.
			buttons[i][j].setEnabled(false);

			buttons[i][j].setBackgroundResource(R.drawable.x_shapedfinal);
			board[i][j] = 1;

			Effects.getInstance().playSound(2);
			// This is the only place the phone's win is detected. The dialog and the score update
			// for it happen inside this call.
			checkBoard();
		}

	}

}
