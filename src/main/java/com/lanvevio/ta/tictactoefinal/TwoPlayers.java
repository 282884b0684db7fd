/*
 * Runs a two-player tic-tac-toe game on one device. Nine buttons map to cells of a board array,
 * and each tap marks the cell for the player named by the turn field, then checks for a win or a
 * draw. onCreate loads the layout, an ad and the New and Reset Score buttons, then setBoard wires
 * the cells, reads player names and the sound setting from shared preferences, and empties the
 * board. onClick disables the tapped cell, then lets the inner AI class draw the mark, record it
 * in board and check again, and finally flips turn. On a result, checkBoard raises a score, locks
 * the cells and shows a dialog that either clears the board or opens the Main activity.
 */
package com.lanvevio.ta.tictactoefinal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Handles every tap itself: the New and Reset Score buttons and all nine cells share this one
 * listener, and onClick tells them apart by comparing the View reference.
 */
public class TwoPlayers extends ActionBarActivity  implements View.OnClickListener,SoundPool.OnLoadCompleteListener {
    // declare part
    AI ai;
    /**
     * Loop counters kept as fields rather than locals, so every nested loop in this class,
     * including those inside dialog listeners, reuses the same two variables.
     */
    int row, column;
    /**
     * Sized 4x4 but only indexes 1 to 3 are used; row and column 0 stay null, which is why every
     * loop runs from 1 to 3.
     */
    Button[][] buttons;
    /**
     * Running win counts; they survive New and Play Again and go back to zero only through the
     * Reset Score button.
     */
    int p1score, p2score;
    TextView txtp1score, txtp2score, textView;
    TextView p1name, p2name;
    /**
     * Rebuilt on each setBoard call, with the previous pool released first; sounds themselves are
     * played through Effects.
     */
    SoundPool sp;
    int clickSoundId, click2SoundId;
    // cell values: 0 = player 1, 1 = player 2, 2 = empty
    int[][] board;
    int moveCount = 0;
    /**
     * 0 means player 1 (O shape, value 0 in board) moves next, 1 means player 2 (X shape, value
     * 1); onClick flips it after each accepted move. It is never reset, so after a round player 1
     * wins in five moves (turns 0,1,0,1,0) the flip leaves 1, and player 2 opens the next round.
     */
    int turn = 0;
    Button  resetscore, newb2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any findViewById call, since the views come from the p2layout content
        // set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2layout);
        // Effects must be initialised with this context before setBoard and the click handlers
        // call setSoundEffectsEnabled or playSound on it.
        Effects.getInstance().init(this);
        // Requests a banner from Google Mobile Ads for the adView in the layout; the game does not
        // depend on whether it loads.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        newb2 = (Button) findViewById(R.id.bnew2);
        newb2.setOnClickListener(this);
        resetscore = (Button) findViewById(R.id.bresetscore);
        resetscore.setOnClickListener(this);

        // Builds the playing state last, after the control buttons have their listeners.
        setBoard();
    }

    /**
     * Creates a fresh AI helper and fresh buttons and board arrays, then looks up the views again,
     * so it also serves as the full reset for the New button. Scores and turn are fields it leaves
     * untouched.
     */
    private void setBoard() {
        this.ai = new AI();
        buttons = new Button[4][4];
        this.board = new int[4][4];
        textView = (TextView) findViewById(R.id.dialogue);
        txtp1score = (TextView) findViewById(R.id.p1txtscore);
        txtp2score = (TextView) findViewById(R.id.p2txtscore);
        p1name = (TextView) findViewById(R.id.txtp1namet);
        p2name = (TextView) findViewById(R.id.txtp2namet);

        // Reads values stored under MyPREFERENCES: the two player names and the checked flag that
        // turns sound effects on or off.
        SharedPreferences prefs = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        String restoredText1 = prefs.getString("p1name", null);
        String restoredText2 = prefs.getString("p2name",null);
        // The unconditional true is overridden just below, so the stored checked flag (default
        // false when absent) decides whether sounds play.
        Effects.getInstance().setSoundEffectsEnabled(true);
        Boolean checkvalue = prefs.getBoolean("checked",false);
        if(checkvalue){
            Effects.getInstance().setSoundEffectsEnabled(true);
        }else if(!checkvalue){
            Effects.getInstance().setSoundEffectsEnabled(false);
        }
        // Names are applied only when both are stored; if either is missing, both labels keep the
        // text from the layout.
        if (restoredText1 != null && restoredText2 != null) {

            p1name.setText(restoredText1);
            p2name.setText(restoredText2);
        }
        //SoundPool
        if (sp != null)
            sp.release();
        // Up to 11 simultaneous streams on the music stream; the listener set next is called when
        // the click sample finishes loading.
        sp = new SoundPool(11, AudioManager.STREAM_MUSIC, 0);
        sp.setOnLoadCompleteListener(this);
        clickSoundId = sp.load(this, R.raw.click, 1);

        // Button array
        buttons[1][3] = (Button)findViewById(R.id.one);
        // Cells are stored with their column mirrored: the first button in each row of the layout
        // goes to column 3 and the third to column 1. Win checks cover all eight lines, so the
        // mirroring does not change who wins.
        buttons[1][2] = (Button)findViewById(R.id.two);
        buttons[1][1] = (Button)findViewById(R.id.three);
        buttons[2][3] = (Button)findViewById(R.id.four);
        buttons[2][2] = (Button)findViewById(R.id.five);
        buttons[2][1] = (Button)findViewById(R.id.six);
        buttons[3][3] = (Button)findViewById(R.id.seven);
        buttons[3][2] = (Button)findViewById(R.id.eight);
        buttons[3][1] = (Button)findViewById(R.id.nine);
        // Value 2 marks an empty cell; checkBoard's draw test looks for it.
        for (row = 1; row <= 3; row++)
        {
            for (column = 1; column <= 3; column++)
            {
                board[row][column] = 2;
            }
        }
        // Resets each cell to the blank drawable; markSquare later swaps in the O or X image.
        for(row=1;row<=3;row++){
            for(column=1;column<=3;column++) {
                buttons[row][column].setBackgroundResource(R.drawable.b4);
            }
        }
        // Each cell is wired to the same onClick, which finds the cell by identity against
        // buttons.
        buttons[1][3].setOnClickListener(this);
        buttons[1][2].setOnClickListener(this);
        buttons[1][1].setOnClickListener(this);
        buttons[2][3].setOnClickListener(this);
        buttons[2][2].setOnClickListener(this);
        buttons[2][1].setOnClickListener(this);
        buttons[3][3].setOnClickListener(this);
        buttons[3][2].setOnClickListener(this);
        buttons[3][1].setOnClickListener(this);
    }

    // Implement OnClickListener
    @Override
    public void onClick(View v) {
        // New game: re-enables every cell and then rebuilds the whole board via setBoard, which
        // replaces the buttons and board arrays.
        if (v == newb2)
        {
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
            // After this, buttons and board point at the new arrays that setBoard built, so the
            // later blocks in this method act on those.
            setBoard();

        }
        // Clears only the tallies; the board and the current round carry on.
        if(v == resetscore)
        {
            Effects.getInstance().playSound(1);
            p1score = 0;
            p2score = 0;
            txtp1score.setText(Integer.toString(p1score));
            txtp2score.setText(Integer.toString(p2score));
        }
        // A New press also enters this block, so playSound(1) is called a second time and every
        // cell is blanked and re-enabled again.
        if (v == newb2) {
            Effects.getInstance().playSound(1);
            buttons[1][3].setEnabled(true);
            buttons[1][3].setText("");
            buttons[1][3].setBackgroundResource(R.drawable.b4);
            buttons[1][2].setEnabled(true);
            buttons[1][2].setText("");
            buttons[1][2].setBackgroundResource(R.drawable.b4);
            buttons[1][1].setEnabled(true);
            buttons[1][1].setText("");
            buttons[1][1].setBackgroundResource(R.drawable.b4);
            buttons[2][3].setEnabled(true);
            buttons[2][3].setText("");
            buttons[2][3].setBackgroundResource(R.drawable.b4);
            buttons[2][2].setEnabled(true);
            buttons[2][2].setText("");
            buttons[2][2].setBackgroundResource(R.drawable.b4);
            buttons[2][1].setEnabled(true);
            buttons[2][1].setText("");
            buttons[2][1].setBackgroundResource(R.drawable.b4);
            buttons[3][3].setEnabled(true);
            buttons[3][3].setText("");
            buttons[3][3].setBackgroundResource(R.drawable.b4);
            buttons[3][2].setEnabled(true);
            buttons[3][2].setText("");
            buttons[3][2].setBackgroundResource(R.drawable.b4);
            buttons[3][1].setEnabled(true);
            buttons[3][1].setText("");
            buttons[3][1].setBackgroundResource(R.drawable.b4);
            // Board cells go back to 2 (empty) so the draw test and win tests start from a clear
            // grid.
            for (row = 1; row <= 3; row++) {
                for (column = 1; column <= 3; column++) {
                    board[row][column] = 2;
                }
            }
        }
        // The isEnabled test ignores taps on cells already played or locked after a result;
        // disabling the cell first stops a second tap marking it again.
        if ((v == buttons[1][3]) && (buttons[1][3].isEnabled())) {
            buttons[1][3].setEnabled(false);
            textView.setText("");
            // checkBoard runs before the mark. On a board still in play it shows nothing and
            // returns false, so the move goes ahead; the result of this move is detected by the
            // second checkBoard inside markSquare.
            if (!checkBoard())
            {
                // markSquare reads turn to decide whose mark to place, so it must run before turn
                // is flipped below.
                this.ai.markSquare(1,3);
                // Flips turn even when the move just ended the round, since markSquare's result is
                // not used here.
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[1][2]) && buttons[1][2].isEnabled()) {
            buttons[1][2].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                this.ai.markSquare(1,2);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[1][1]) && buttons[1][1].isEnabled()) {
            buttons[1][1].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                ai.markSquare(1,1);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[2][3]) && buttons[2][3].isEnabled()) {
            buttons[2][3].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                ai.markSquare(2,3);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[2][2]) && buttons[2][2].isEnabled()) {
            buttons[2][2].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                ai.markSquare(2,2);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[2][1]) && buttons[2][1].isEnabled()) {
            buttons[2][1].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                ai.markSquare(2,1);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[3][3]) && buttons[3][3].isEnabled()) {
            buttons[3][3].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                ai.markSquare(3,3);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[3][2]) && buttons[3][2].isEnabled()) {
            buttons[3][2].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                ai.markSquare(3,2);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
        if ((v == buttons[3][1]) && buttons[3][1].isEnabled()) {
            buttons[3][1].setEnabled(false);
            textView.setText("");
            if (!checkBoard()) {
                ai.markSquare(3,1);
                if(turn==1)
                {
                    turn=0;
                } else if(turn==0) {
                    turn=1;
                }
            }
        }
    }

    /**
     * Required by SoundPool.OnLoadCompleteListener; loading completion needs no action here.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

    }

    /**
     * Returns true when player 1 has a line, player 2 has a line, or no cell holds 2. Wins are
     * tested before the draw, so a full board with a line counts as a win. Each result shows a
     * dialog that cannot be dismissed with Back.
     */
    private boolean checkBoard() {
        boolean gameOver = false;
        // Tests all eight lines for value 0: both diagonals, the three rows with a fixed first
        // index, and the three lines with a fixed second index. For example board[2][1],
        // board[2][2] and board[2][3] all 0 gives a player 1 win.
        if ((board[1][1] == 0 && board[2][2] == 0 && board[3][3] == 0)
                || (board[1][3] == 0 && board[2][2] == 0 && board[3][1] == 0)
                || (board[1][2] == 0 && board[2][2] == 0 && board[3][2] == 0)
                || (board[1][3] == 0 && board[2][3] == 0 && board[3][3] == 0)
                || (board[1][1] == 0 && board[1][2] == 0 && board[1][3] == 0)
                || (board[2][1] == 0 && board[2][2] == 0 && board[2][3] == 0)
                || (board[3][1] == 0 && board[3][2] == 0 && board[3][3] == 0)
                || (board[1][1] == 0 && board[2][1] == 0 && board[3][1] == 0)
                )
        {
            // show() returns at once, so the score and locking below run while the dialog is on
            // screen.
            new AlertDialog.Builder(this)
                    .setMessage("Player (1) WIN !!")
                    .setCancelable(false)
                    .setPositiveButton("Play Again",
                            new DialogInterface.OnClickListener() {
                                // Play Again clears the cells and board but not turn or the
                                // scores, so the next round continues the tallies.
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    Effects.getInstance().playSound(1);
                                    buttons[1][3].setEnabled(true);
                                    buttons[1][3].setText("");
                                    buttons[1][3].setBackgroundResource(R.drawable.b4);
                                    buttons[1][2].setEnabled(true);
                                    buttons[1][2].setText("");
                                    buttons[1][2].setBackgroundResource(R.drawable.b4);
                                    buttons[1][1].setEnabled(true);
                                    buttons[1][1].setText("");
                                    buttons[1][1].setBackgroundResource(R.drawable.b4);
                                    buttons[2][3].setEnabled(true);
                                    buttons[2][3].setText("");
                                    buttons[2][3].setBackgroundResource(R.drawable.b4);
                                    buttons[2][2].setEnabled(true);
                                    buttons[2][2].setText("");
                                    buttons[2][2].setBackgroundResource(R.drawable.b4);
                                    buttons[2][1].setEnabled(true);
                                    buttons[2][1].setText("");
                                    buttons[2][1].setBackgroundResource(R.drawable.b4);
                                    buttons[3][3].setEnabled(true);
                                    buttons[3][3].setText("");
                                    buttons[3][3].setBackgroundResource(R.drawable.b4);
                                    buttons[3][2].setEnabled(true);
                                    buttons[3][2].setText("");
                                    buttons[3][2].setBackgroundResource(R.drawable.b4);
                                    buttons[3][1].setEnabled(true);
                                    buttons[3][1].setText("");
                                    buttons[3][1].setBackgroundResource(R.drawable.b4);
                                    for (row = 1; row <= 3; row++) {
                                        for (column = 1; column <= 3; column++) {
                                            board[row][column] = 2;
                                        }
                                    }
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                // Cancel opens the Main activity with a new Intent.
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    Intent intent = new Intent(
                                            TwoPlayers.this,
                                            Main.class);
                                    startActivity(intent);
                                }
                            }).show();
            // Counted here once per win, after the dialog is shown.
            p1score++;
            txtp1score.setText(Integer.toString(p1score));
            // Disables all nine cells so no further taps are accepted until Play Again or New
            // re-enables them.
            for (row = 1; row <= 3; row++) {
                for (column = 1; column <= 3; column++) {
                    buttons[row][column].setEnabled(false);
                }
            }
            gameOver = true;
        } else if (board[1][1] == 1 && board[2][2] == 1 && board[3][3] == 1
                || board[1][3] == 1 && board[2][2] == 1 && board[3][1] == 1
                || board[1][2] == 1 && board[2][2] == 1 && board[3][2] == 1
                || board[1][3] == 1 && board[2][3] == 1 && board[3][3] == 1
                || board[1][1] == 1 && board[1][2] == 1 && board[1][3] == 1
                || board[2][1] == 1 && board[2][2] == 1 && board[2][3] == 1
                || board[3][1] == 1 && board[3][2] == 1 && board[3][3] == 1
                || board[1][1] == 1 && board[2][1] == 1 && board[3][1] == 1)
        {
            // Same flow as the player 1 branch, for lines filled with value 1.
            new AlertDialog.Builder(this)
                    .setMessage("Player (2) WIN !!")
                    .setCancelable(false)
                    .setPositiveButton("Play Again",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    Effects.getInstance().playSound(1);
                                    buttons[1][3].setEnabled(true);
                                    buttons[1][3].setText("");
                                    buttons[1][3].setBackgroundResource(R.drawable.b4);
                                    buttons[1][2].setEnabled(true);
                                    buttons[1][2].setText("");
                                    buttons[1][2].setBackgroundResource(R.drawable.b4);
                                    buttons[1][1].setEnabled(true);
                                    buttons[1][1].setText("");
                                    buttons[1][1].setBackgroundResource(R.drawable.b4);
                                    buttons[2][3].setEnabled(true);
                                    buttons[2][3].setText("");
                                    buttons[2][3].setBackgroundResource(R.drawable.b4);
                                    buttons[2][2].setEnabled(true);
                                    buttons[2][2].setText("");
                                    buttons[2][2].setBackgroundResource(R.drawable.b4);
                                    buttons[2][1].setEnabled(true);
                                    buttons[2][1].setText("");
                                    buttons[2][1].setBackgroundResource(R.drawable.b4);
                                    buttons[3][3].setEnabled(true);
                                    buttons[3][3].setText("");
                                    buttons[3][3].setBackgroundResource(R.drawable.b4);
                                    buttons[3][2].setEnabled(true);
                                    buttons[3][2].setText("");
                                    buttons[3][2].setBackgroundResource(R.drawable.b4);
                                    buttons[3][1].setEnabled(true);
                                    buttons[3][1].setText("");
                                    buttons[3][1].setBackgroundResource(R.drawable.b4);
                                    for (row = 1; row <= 3; row++) {
                                        for (column = 1; column <= 3; column++) {
                                            board[row][column] = 2;
                                        }
                                    }
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    Intent intent = new Intent(
                                            TwoPlayers.this,
                                            Main.class);
                                    startActivity(intent);
                                }
                            }).show();
            // Player 2's tally, shown in its own TextView.
            p2score++;
            txtp2score.setText(Integer.toString(p2score));
            for (row = 1; row <= 3; row++)
            {
                for (column = 1; column <= 3; column++)
                {
                    buttons[row][column].setEnabled(false);
                }
            }
            gameOver = true;
        } else
        {
            // Draw test: the board is full when no cell still holds 2.
            boolean empty = false;
            for (row = 1; row <= 3; row++)
            {
                for (column = 1; column <= 3; column++)
                {
                    if (board[row][column] == 2)
                    {
                        empty = true;
                        // Leaves only the inner loop; the outer loop keeps going, but empty stays
                        // true once set, so the result is the same.
                        break;
                    }
                }
            }
            // Reached only with no winning line and no empty cell. The cells need no locking here,
            // since each was disabled when it was tapped.
            if (!empty)
            {
                gameOver = true;
                // Unlike a win, a draw changes neither score.
                new AlertDialog.Builder(this)
                        .setMessage("Game over. It's a draw!")
                        .setCancelable(false)
                        .setPositiveButton("Play Again",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        Effects.getInstance().playSound(1);
                                        buttons[1][3].setEnabled(true);
                                        buttons[1][3].setText("");
                                        buttons[1][3].setBackgroundResource(R.drawable.b4);
                                        buttons[1][2].setEnabled(true);
                                        buttons[1][2].setText("");
                                        buttons[1][2].setBackgroundResource(R.drawable.b4);
                                        buttons[1][1].setEnabled(true);
                                        buttons[1][1].setText("");
                                        buttons[1][1].setBackgroundResource(R.drawable.b4);
                                        buttons[2][3].setEnabled(true);
                                        buttons[2][3].setText("");
                                        buttons[2][3].setBackgroundResource(R.drawable.b4);
                                        buttons[2][2].setEnabled(true);
                                        buttons[2][2].setText("");
                                        buttons[2][2].setBackgroundResource(R.drawable.b4);
                                        buttons[2][1].setEnabled(true);
                                        buttons[2][1].setText("");
                                        buttons[2][1].setBackgroundResource(R.drawable.b4);
                                        buttons[3][3].setEnabled(true);
                                        buttons[3][3].setText("");
                                        buttons[3][3].setBackgroundResource(R.drawable.b4);
                                        buttons[3][2].setEnabled(true);
                                        buttons[3][2].setText("");
                                        buttons[3][2].setBackgroundResource(R.drawable.b4);
                                        buttons[3][1].setEnabled(true);
                                        buttons[3][1].setText("");
                                        buttons[3][1].setBackgroundResource(R.drawable.b4);
                                        for (row = 1; row <= 3; row++) {
                                            for (column = 1; column <= 3; column++) {
                                                board[row][column] = 2;
                                            }
                                        }
                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        Intent intent = new Intent(
                                                TwoPlayers.this,
                                                Main.class);
                                        startActivity(intent);
                                    }
                                }).show();
            }
        }
        // The first checkBoard call in onClick uses this value to decide whether to play the move;
        // markSquare ignores it.
        return gameOver;
    }

    /**
     * Inner class, so it reads and writes the activity's turn, buttons and board directly;
     * setBoard replaces it with a new instance each time.
     */
    private class AI {
        /**
         * Draws the current player's mark on cell (x, y), stores 0 or 1 in board, plays that
         * player's sound and then checks for a result. The caller must ensure x and y are in 1 to
         * 3 and the cell is empty.
         */
        private void markSquare(int x,int y)
        {
            // Player 1 gets the O drawable and sound 1.
            if(turn==0)
            {
                buttons[x][y].setBackgroundResource(R.drawable.o_shapefinal);
                board[x][y] = 0;
                Effects.getInstance().playSound(1);
                checkBoard();
            }
            // Player 2 gets the X drawable and sound 2; turn is not changed in this method, so
            // only one of the two branches runs per call.
            if(turn==1)
            {
                buttons[x][y].setBackgroundResource(R.drawable.x_shapedfinal);
                board[x][y] = 1;
                Effects.getInstance().playSound(2);
                checkBoard();
            }
        }
    }

}
