/*
 * Drives the achievements screen end to end against a server. It registers and logs in players and
 * records a win by having the opponent give up. It then opens the screen through the home menu and
 * checks the statistics and badge levels shown there. The badge tests click checkboxes, then read
 * the achievements back from the server through AcheivementParser to confirm what was saved: an
 * earned badge is kept, while an unearned one and a fourth one are refused. One test feeds the
 * parser hand-built JSON, and helpers such as signUp, post, launch and waitFor are inherited.
 */
package com.sa.wws;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sa.wws.model.GameModel;
import com.sa.wws.model.GetAchievmentModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.AcheivementParser;
import com.sa.wws.webservices.WSNameValueListGenerator;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AchievementsTest extends AppTest {

    @Test
    public void statisticsComeFromFinishedGames() throws Exception {
        UserModel ann = logIn(signUp("Ann", "Lee", "stats@example.com"));
        win(ann, 1003, signUp("Bob", "Ray", "stats2@example.com").getId());
        Activity main = openAchievements();
        // One finished game won and none lost gives 1 win, 0 losses and a 100% ratio.
        assertEquals("1", text(main, R.id.tvwin_ratio));
        assertEquals("0", text(main, R.id.tvloss_ratio));
        assertEquals("100%", text(main, R.id.tvlosswind_ratio));
        // A single win puts the win badge at level 1; a game against a chosen opponent (1003)
        // leaves the random-game count at 0.
        assertEquals("1", text(main.findViewById(R.id.win_view), R.id.tvCountLevel));
        assertEquals("win 10 games", text(main.findViewById(R.id.win_view), R.id.tv_acheivemtn_notes));
        assertEquals("0", text(main.findViewById(R.id.random_view), R.id.tvCountLevel));
    }

    @Test
    public void anEarnedBadgeIsShownAndAnUnearnedOneRefused() throws Exception {
        UserModel ann = logIn(signUp("Ann", "Lee", "badge@example.com"));
        win(ann, 1003, signUp("Bob", "Ray", "badge2@example.com").getId());
        Activity main = openAchievements();
        ImageView first = (ImageView) main.findViewById(R.id.iv_firstItemSelected);
        box(main, R.id.win_view).performClick();
        // The click is saved asynchronously, so the test polls until the header image shows the
        // level-1 badge before it asks the server.
        waitFor(() -> Shadows.shadowOf(first.getDrawable()).getCreatedFromResId() == R.drawable.acheivment_level_1);
        assertTrue(serverAchievements(ann).getWon().isActve());
        box(main, R.id.random_view).performClick();
        assertEquals("You can't show off a badge you haven't earned, yet!", shownMessage());
        // A refused click is undone on screen, and the server's copy stays inactive.
        assertFalse(box(main, R.id.random_view).isChecked());
        assertFalse(serverAchievements(ann).getRandomeGames().isActve());
    }

    @Test
    public void atThreeBadgesAFourthIsRefusedAndUncheckingIsSent() throws Exception {
        UserModel ann = logIn(signUp("Ann", "Lee", "three@example.com"));
        signUp("Bob", "Ray", "three2@example.com");
        // Bob is signed up first so there is a player to draw as the random opponent; one win is
        // then enough for the win, playa and random badges to be accepted.
        win(ann, 1001, 0);
        Activity main = openAchievements();
        for (int section : new int[]{R.id.win_view, R.id.playa_view, R.id.random_view}) {
            box(main, section).performClick();
            // settle lets each save finish before the next click, so the three-badge limit is
            // reached in a known order.
            settle();
        }
        assertTrue(serverAchievements(ann).getRandomeGames().isActve());
        box(main, R.id.slang_view).performClick();
        assertEquals("You can only select 3 badges to show in game. Uncheck another one first!", shownMessage());
        // Unchecking is allowed at the limit and is sent to the server, which then drops the win
        // badge but keeps playa.
        box(main, R.id.win_view).performClick();
        waitFor(() -> !serverAchievements(ann).getWon().isActve());
        assertTrue(serverAchievements(ann).getPlaya().isActve());
    }

    @Test
    public void parserFillsEveryCategoryThroughGson() {
        // One category string is reused for four sections; random_game carries only a level, so
        // its other fields keep their defaults.
        String category = "{\"title\":\"Winner\",\"level\":\"3\",\"is_active\":true,\"current_count\":12,\"count_needed\":25,\"progress\":48.0}";
        GetAchievmentModel model = new AcheivementParser().getParsedEntity("{\"success\":1,\"won\":" + category
                + ",\"playa\":" + category + ",\"slang_words\":" + category + ",\"random_game\":{\"level\":\"1\"},\"fb_share\":"
                + category + ",\"gamewon\":{\"win\":\"3\",\"loss\":\"2\",\"staticratio\":0.6}}");
        assertEquals(1, model.getSuccess());
        assertEquals("3", model.getWon().getLevel());
        assertTrue(model.getSlangWords().isActve());
        assertEquals(12, model.getPlaya().getCurrentCount());
        assertEquals(25, model.getFbShare().getCountNeeded());
        assertEquals(48.0, model.getWon().getProgress(), 0);
        assertEquals("1", model.getRandomeGames().getLevel());
        assertFalse(model.getRandomeGames().isActve());
        assertEquals(0.6, model.getGamewon().getStaticratio(), 0);
        // Without a success field the parsed success is 0, and an empty reply, which
        // WebServiceHelper returns on failure, parses to null.
        assertEquals(0, new AcheivementParser().getParsedEntity("{\"won\":" + category + "}").getSuccess());
        assertNull(new AcheivementParser().getParsedEntity(""));
    }

    /** A game of the given type that the opponent (for 1003) or the drawn random opponent gives up. */
    private static void win(UserModel winner, int type, long opponent) {
        GameModel game = createGame(winner, type, opponent, true);
        // Player 2 quits the game, so the win goes to the player who created it.
        post("give_up.php", WSNameValueListGenerator.getGiveUpNameValueParams(4, game.getPlayer2().getId(), game.getId()));
    }

    /** Home → menu tab → achievements sub-tab, until the server's statistics are shown. */
    private static Activity openAchievements() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.rel_nav_icon4).performClick();
        main.findViewById(R.id.rel_achievements).performClick();
        // The ratio field stays empty until the server's reply is shown, so waiting for it makes
        // the later reads see server data.
        waitFor(() -> !text(main, R.id.tvlosswind_ratio).isEmpty());
        return main;
    }

    private static GetAchievmentModel serverAchievements(UserModel user) {
        // Reads the stored achievements by sending no categories and the is_update string "false".
        return new AcheivementParser().getParsedEntity(post("get_player_achievements.php",
                WSNameValueListGenerator.setParamsAcheivement("" + user.getId(), "", "false")));
    }

    private static CheckBox box(Activity main, int section) {
        // Every badge section uses the same checkbox id, so the search starts from the section
        // view to find the right one.
        return (CheckBox) main.findViewById(section).findViewById(R.id.cb_achievment);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View section, int id) {
        return ((TextView) section.findViewById(id)).getText().toString();
    }
}
