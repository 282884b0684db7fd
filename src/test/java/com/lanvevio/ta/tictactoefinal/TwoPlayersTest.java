/*
 * Plays the two-player screen, where taps alternate O then X on one device, reusing
 * SinglePlayerTest's helpers and Main's way of opening screens. Tests check marks and backgrounds
 * per turn, a win for each player, a draw, new game, score reset and which names show.
 */
package com.lanvevio.ta.tictactoefinal;

import static com.lanvevio.ta.tictactoefinal.SinglePlayerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersTest {

    static TwoPlayers open() throws Exception {
        return MainTest.openFromMain(R.id.b2players, TwoPlayers.class);
    }

    /** Taps the cells given as row and column digits, e.g. "11 21 12". */
    static void play(TwoPlayers game, String moves) {
        for (String move : moves.split(" "))
            game.buttons[move.charAt(0) - '0'][move.charAt(1) - '0'].performClick();
    }

    @Test
    public void tapsAlternateOAndXAndATakenCellTakesNoMark() throws Exception {
        TwoPlayers game = open();
        // The second tap on [1][1] is ignored and uses no turn, so "22" next gets X and "33" gets
        // O.
        play(game, "11 11");
        assertEquals(0, game.board[1][1]);
        assertEquals(R.drawable.o_shapefinal, background(game.buttons[1][1]));
        play(game, "22 33");
        assertEquals(1, game.board[2][2]);
        assertEquals(R.drawable.x_shapedfinal, background(game.buttons[2][2]));
        assertEquals(0, game.board[3][3]);
    }

    @Test
    public void player1WinCountsTheScoreAndPlayAgainClears() throws Exception {
        TwoPlayers game = open();
        // O takes 11, 12, 13 around X at 21, 22, so row 1 wins on the fifth tap.
        play(game, "11 21 12 22 13");
        AlertDialog dialog = result("Player (1) WIN !!");
        assertEquals("1", text(game, R.id.p1txtscore));
        assertEquals("0", text(game, R.id.p2txtscore));
        assertCellsEnabled(game.buttons, false);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitSeconds(1);
        assertFreshBoard(game.board, game.buttons);
    }

    @Test
    public void player2WinCountsItsScoreAndCancelOpensMain() throws Exception {
        TwoPlayers game = open();
        // O's 33 breaks the pattern and X's 23 completes row 2 on the sixth tap.
        play(game, "11 21 12 22 33 23");
        AlertDialog dialog = result("Player (2) WIN !!");
        assertEquals("0", text(game, R.id.p1txtscore));
        assertEquals("1", text(game, R.id.p2txtscore));
        assertCellsEnabled(game.buttons, false);

        assertCancelOpensMain(game, dialog);
    }

    @Test
    public void fullBoardWithNoLineIsADraw() throws Exception {
        TwoPlayers game = open();
        // O ends on 11, 13, 21, 32, 33 and X on 12, 22, 23, 31: rows OXO, OXX, XOO with no line,
        // so the ninth tap draws.
        play(game, "11 12 13 22 21 23 32 31 33");
        result("Game over. It's a draw!");
        assertEquals("0", text(game, R.id.p1txtscore));
        assertEquals("0", text(game, R.id.p2txtscore));
    }

    @Test
    public void newGameGivesAFreshBoardAndResetScoreZeroes() throws Exception {
        TwoPlayers game = open();
        play(game, "11 21 12 22 13");
        game.findViewById(R.id.bnew2).performClick();
        assertFreshBoard(game.board, game.buttons);
        assertEquals("1", text(game, R.id.p1txtscore));

        game.findViewById(R.id.bresetscore).performClick();
        assertEquals("0", text(game, R.id.p1txtscore));
        assertEquals("0", text(game, R.id.p2txtscore));
    }

    @Test
    public void savedNamesShowOnlyWhenBothAreSaved() throws Exception {
        MainTest.prefs().edit().putString("p1name", "Ann").commit();
        TwoPlayers game = open();
        // With only player 1's name saved, the screen keeps both default labels.
        assertEquals("Player 1", text(game, R.id.txtp1namet));
        assertEquals("Player 2", text(game, R.id.txtp2namet));

        MainTest.prefs().edit().putString("p2name", "Bob").commit();
        // Opening again builds a new screen that reads both saved names.
        game = open();
        assertEquals("Ann", text(game, R.id.txtp1namet));
        assertEquals("Bob", text(game, R.id.txtp2namet));
    }
}
