/*
 * Plays the one-player screen under Robolectric: the user is O and the phone answers with X about
 * a second later on the main looper. Board cells are indexed 1 to 3 and hold 0 for O, 1 for X and
 * 2 for empty; preset writes straight into the board array without touching buttons, so a test can
 * start mid-game, and waitSeconds advances the looper clock so delayed moves and dialog actions
 * run.
 */
package com.lanvevio.ta.tictactoefinal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

    static SinglePlayer open() throws Exception {
        return MainTest.openFromMain(R.id.b1player, SinglePlayer.class);
    }

    /** Sets the board from rows such as "OX. .O. ..X" (row 1 first, column 1 first). */
    static void preset(int[][] board, String rows) {
        String cells = rows.replace(" ", "");
        for (int k = 0; k < 9; k++)
            board[k / 3 + 1][k % 3 + 1] = "OX.".indexOf(cells.charAt(k));
    }

    static void waitSeconds(int seconds) {
        // Advancing the main looper's clock runs every post due within that time, such as the
        // phone's delayed answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int background(Button cell) {
        // The drawable resource the background was loaded from, so marks are checked by resource
        // id rather than by pixels.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    static AlertDialog result(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        // Result dialogs must not be cancelable, so only their buttons close them.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    static void assertCellsEnabled(Button[][] buttons, boolean enabled) {
        for (int i = 1; i <= 3; i++)
            for (int j = 1; j <= 3; j++)
                assertEquals(enabled, buttons[i][j].isEnabled());
    }

    static void assertFreshBoard(int[][] board, Button[][] buttons) {
        assertCellsEnabled(buttons, true);
        for (int i = 1; i <= 3; i++)
            for (int j = 1; j <= 3; j++) {
                // A fresh board has every cell at the empty code 2 with background b4.
                assertEquals(2, board[i][j]);
                assertEquals(R.drawable.b4, background(buttons[i][j]));
            }
    }

    static void assertCancelOpensMain(Activity game, AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The wait lets any delayed start run before Main's intent is looked for.
        waitSeconds(1);
        assertEquals(Main.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapMarksOAndThePhoneAnswersOnAnEmptyCellASecondLater() throws Exception {
        SinglePlayer game = open();
        game.buttons[2][2].performClick();
        assertEquals(0, game.board[2][2]);
        assertEquals(R.drawable.o_shapefinal, background(game.buttons[2][2]));
        // While the phone is thinking, cells stop being clickable.
        assertFalse(game.buttons[1][1].isClickable());

        // At 900 ms no X is there yet; after another second, 1.9 s in all, exactly one X exists,
        // cells are clickable again and tapping that X changes nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        int xs = 0;
        for (int i = 1; i <= 3; i++)
            for (int j = 1; j <= 3; j++)
                if (game.board[i][j] == 1) xs++;
        assertEquals(0, xs);

        waitSeconds(1);
        assertTrue(game.buttons[1][1].isClickable());
        assertEquals(0, game.board[2][2]);
        for (int i = 1; i <= 3; i++)
            for (int j = 1; j <= 3; j++)
                if (game.board[i][j] == 1) {
                    xs++;
                    assertEquals(R.drawable.x_shapedfinal, background(game.buttons[i][j]));
                    game.buttons[i][j].performClick();
                    assertEquals(1, game.board[i][j]);
                }
        assertEquals(1, xs);
    }

    @Test
    public void phoneBlocksTheFirstOpenTwoOLineInItsOrder() throws Exception {
        SinglePlayer game = open();
        preset(game.board, "OO. ... ...");
        game.buttons[2][2].performClick();
        // Only one X may appear, so the other two open O lines stay empty.
        waitSeconds(1);
        // [1][3], [3][2] and [3][3] each finish an O line; [1][3] is tested first.
        assertEquals(1, game.board[1][3]);
        assertEquals(2, game.board[3][2]);
        assertEquals(2, game.board[3][3]);
    }

    @Test
    public void winCountsTheScoreLocksTheCellsAndPlayAgainClears() throws Exception {
        SinglePlayer game = open();
        preset(game.board, "OO. ... ...");
        // Tapping [1][3] finishes row 1, and the win dialog shows at once without advancing the
        // looper.
        game.buttons[1][3].performClick();
        AlertDialog dialog = result("You Win !!");
        assertEquals("1", text(game, R.id.txtp1score));
        assertEquals("0", text(game, R.id.txtp2score));
        assertCellsEnabled(game.buttons, false);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitSeconds(1);
        assertFreshBoard(game.board, game.buttons);
    }

    @Test
    public void phoneWinCountsItsScoreAndCancelOpensMain() throws Exception {
        SinglePlayer game = open();
        // After the tap at [3][2] the only empty cell is [2][3], so the phone must take it, and
        // that X completes row 2 as X X X.
        preset(game.board, "OXO XX. O.X");
        game.buttons[3][2].performClick();
        waitSeconds(1);
        AlertDialog dialog = result("Android Win !!");
        assertEquals("0", text(game, R.id.txtp1score));
        assertEquals("1", text(game, R.id.txtp2score));
        assertCellsEnabled(game.buttons, false);

        assertCancelOpensMain(game, dialog);
    }

    @Test
    public void fullBoardWithNoLineIsADraw() throws Exception {
        SinglePlayer game = open();
        preset(game.board, "OXO OXX XO.");
        // The tap gives rows OXO, OXX, XOO with no line of one mark, and the draw shows at once
        // without any phone move.
        game.buttons[3][3].performClick();
        result("Game over. It's a draw!");
        assertEquals("0", text(game, R.id.txtp1score));
        assertEquals("0", text(game, R.id.txtp2score));
    }

    @Test
    public void newGameKeepsScoresAndResetScoreKeepsTheBoard() throws Exception {
        SinglePlayer game = open();
        preset(game.board, "OO. ... ...");
        game.buttons[1][3].performClick();
        // A new game clears the board but keeps the win just counted.
        game.findViewById(R.id.bnew).performClick();
        assertEquals("1", text(game, R.id.txtp1score));
        assertFreshBoard(game.board, game.buttons);

        game.buttons[2][2].performClick();
        game.findViewById(R.id.bresetscore).performClick();
        assertEquals("0", text(game, R.id.txtp1score));
        assertEquals("0", text(game, R.id.txtp2score));
        assertEquals(0, game.board[2][2]);

        // A new game within the second before the phone's answer cancels that answer.
        game.findViewById(R.id.bnew).performClick();
        waitSeconds(1);
        assertFreshBoard(game.board, game.buttons);
    }

    @Test
    public void savedPlayerNameReplacesTheLabel() throws Exception {
        // Each open() builds Main and the screen anew, so a name saved before opening is read by
        // the screen.
        MainTest.prefs().edit().putString("p1name", "Ann").commit();
        assertEquals("Ann", text(open(), R.id.txtp1name));
    }
}
