/*
 * Tests the chat screen of one game between Ann, who is logged in, and Bob. Each test first calls
 * start(), which creates both users and the game and fills the shared fields that say() and open()
 * read. say() posts messages straight to add_chat.php. open() builds ChatActivity with the extras
 * the board passes. Rows of listview_chat are then read through the adapter, where received text
 * sits in txtReciever and sent text in txtSent. The last test feeds canned JSON replies to the two
 * chat parsers.
 */
package com.sa.wws;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sa.wws.activities.ChatActivity;
import com.sa.wws.helper.GameType;
import com.sa.wws.model.ChatModel;
import com.sa.wws.model.GameModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.AddChatParser;
import com.sa.wws.parsers.GetChatParser;
import com.sa.wws.webservices.WSNameValueListGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chat of a game, opened as the board's chat button opens it. */
public class ChatTest extends AppTest {

    /**
     * Filled by start() and read by say() and open(), so every test calls start() before either of
     * them.
     */
    private UserModel ann, bob;
    private GameModel game;

    @Test
    public void historyShowsBothSidesOfTheConversation() throws Exception {
        start();
        // Bob writes to Ann, so on Ann's screen this is a received row and is expected first, in
        // txtReciever.
        say(bob, ann, "Hi Ann");
        say(ann, bob, "Hi Bob");
        ListView list = open().findViewById(R.id.listview_chat);
        // The adapter is null until the first chat reply is bound, so the null check must come
        // before getCount().
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Hi Ann", row(list, 0, R.id.txtReciever));
        assertEquals("Hi Bob", row(list, 1, R.id.txtSent));
    }

    @Test
    public void newMessagesArriveWhileTheChatIsOpen() throws Exception {
        start();
        say(bob, ann, "Hi Ann");
        ListView list = open().findViewById(R.id.listview_chat);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Posted after the list has shown one row, so it can only appear if the open screen
        // fetches the chat again by itself.
        say(bob, ann, "Your turn");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Your turn", row(list, 1, R.id.txtReciever));
    }

    @Test
    public void sentMessageReachesTheOpponent() throws Exception {
        start();
        ChatActivity chat = open();
        ((EditText) chat.findViewById(R.id.txt_chat_edittext)).setText("Good game");
        // Sends whatever the edit text holds, which is "Good game" here.
        chat.findViewById(R.id.imgButtonSendChat).performClick();
        ListView list = chat.findViewById(R.id.listview_chat);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Good game", row(list, 0, R.id.txtSent));
        // After a send, the input box is expected to be empty again.
        assertEquals("", ((TextView) chat.findViewById(R.id.txt_chat_edittext)).getText().toString());
        // Reads the same chat from Bob's side, with Bob's id before Ann's, to prove the message
        // reached the server for him.
        List<ChatModel> bobsChat = new GetChatParser().getParsedEntity(post("get_chat.php",
                WSNameValueListGenerator.getChatNameValuePair(bob.getId(), ann.getId(), game.getId(), 0)));
        assertEquals("Good game", bobsChat.get(0).getChatMessage());
        // Ann sent the message, so in Bob's copy it is flagged 0 in me_sent.
        assertEquals(0, bobsChat.get(0).getMeSent());
    }

    @Test
    public void opponentMessageJustBeforeOwnSendStillArrives() throws Exception {
        start();
        say(ann, bob, "Hi Bob");
        ChatActivity chat = open();
        ListView list = chat.findViewById(R.id.listview_chat);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Bob's message lands on the server after Ann's list has loaded but before she sends, so
        // only a fetch made around the send can bring it in.
        say(bob, ann, "Hi Ann");
        ((EditText) chat.findViewById(R.id.txt_chat_edittext)).setText("Your turn");
        chat.findViewById(R.id.imgButtonSendChat).performClick();
        // Three rows: "Hi Bob", Ann's "Your turn" and Bob's "Hi Ann".
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Bob's message is expected last, at index 2, after Ann's own send at index 1, and as a
        // received row.
        assertEquals("Hi Ann", row(list, 2, R.id.txtReciever));
    }

    @Test
    public void chatParsersReadRepliesAndFailures() {
        List<ChatModel> chats = new GetChatParser().getParsedEntity("{\"success\":1,\"chats\":[{\"chat_id\":7,\"sender_id\":2,"
                + "\"receiver_id\":1,\"message\":\"Hi\",\"game_id\":3,\"me_sent\":0}]}");
        assertEquals(1, chats.size());
        assertEquals(7, chats.get(0).getChatId());
        // A chat_id that is not a number makes the whole parse return null, rather than skipping
        // the bad entry.
        assertNull(new GetChatParser().getParsedEntity("{\"success\":1,\"chats\":[{\"chat_id\":\"x\"}]}"));
        // A failed reply gives an empty list, not null.
        assertTrue(new GetChatParser().getParsedEntity("{\"success\":0}").isEmpty());
        assertEquals(9, new AddChatParser().getParsedEntity("{\"success\":1,\"chat_id\":9}").getChatId());
        // chat_id is read only on success; with success 0 the 9 in the reply is ignored and the id
        // stays 0.
        assertEquals(0, new AddChatParser().getParsedEntity("{\"success\":0,\"chat_id\":9}").getChatId());
    }

    /** Ann, logged in, and a game she created against Bob. */
    private void start() {
        ann = logIn(newUser("Ann", "Lee"));
        bob = newUser("Bob", "Ray");
        // Ann creates the game by contact list with Bob as opponent.
        game = createGame(ann, GameType.BY_CONTACT_LIST, bob.getId(), false);
    }

    /** The chat screen with the extras the board's chat button gives it: the game as the board loaded it, and its type. */
    private ChatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("gameModel", pickGame(ann, game.getId())).putExtra("gameType", 0);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private void say(UserModel from, UserModel to, String message) {
        // Success is judged by a substring of the raw reply, not by parsing it.
        assertTrue(post("add_chat.php", WSNameValueListGenerator.getAddChatNameValuePair(from.getId(), to.getId(), game.getId(), message))
                .contains("\"success\":1"));
    }

    /** The text of a row's view, looked up by the id of a sent or a received row. */
    private static String row(ListView list, int position, int textId) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter inflate a fresh row, so the result does not depend
        // on which rows the ListView has laid out. The id picks the side: a row of the other side
        // is expected to lack that view, so the lookup also checks which side the row is on.
        View view = adapter.getView(position, null, list);
        return ((TextView) view.findViewById(textId)).getText().toString();
    }
}
