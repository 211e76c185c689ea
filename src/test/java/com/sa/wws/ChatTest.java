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
import com.sa.wws.parsers.CreateGameParser;
import com.sa.wws.parsers.GetChatParser;
import com.sa.wws.parsers.PickGameParser;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat of a game (jobs J52-J54), opened as the board's chat button opens it. */
public class ChatTest extends AppTest {

    private static int players;
    private UserModel ann, bob;
    private GameModel game;

    @Test
    public void historyShowsBothSidesOfTheConversation() throws Exception {
        start();
        say(bob, ann, "Hi Ann");
        say(ann, bob, "Hi Bob");
        ListView list = open().findViewById(R.id.listview_chat);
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
        say(bob, ann, "Your turn");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Your turn", row(list, 1, R.id.txtReciever));
    }

    @Test
    public void sentMessageReachesTheOpponent() throws Exception {
        start();
        ChatActivity chat = open();
        ((EditText) chat.findViewById(R.id.txt_chat_edittext)).setText("Good game");
        chat.findViewById(R.id.imgButtonSendChat).performClick();
        ListView list = chat.findViewById(R.id.listview_chat);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Good game", row(list, 0, R.id.txtSent));
        assertEquals("", ((TextView) chat.findViewById(R.id.txt_chat_edittext)).getText().toString());
        List<ChatModel> bobsChat = new GetChatParser().getParsedEntity(post("get_chat.php",
                WSNameValueListGenerator.getChatNameValuePair(bob.getId(), ann.getId(), game.getId(), 0)));
        assertEquals("Good game", bobsChat.get(0).getChatMessage());
        assertEquals(0, bobsChat.get(0).getMeSent());
    }

    @Test
    public void chatParsersReadRepliesAndFailures() {
        List<ChatModel> chats = new GetChatParser().getParsedEntity("{\"success\":1,\"chats\":[{\"chat_id\":7,\"sender_id\":2,"
                + "\"receiver_id\":1,\"message\":\"Hi\",\"game_id\":3,\"me_sent\":0},{\"chat_id\":\"x\"}]}");
        assertEquals(1, chats.size());
        assertEquals(7, chats.get(0).getChatId());
        assertTrue(new GetChatParser().getParsedEntity("{\"success\":0}").isEmpty());
        assertEquals(9, new AddChatParser().getParsedEntity("{\"success\":1,\"chat_id\":9}").getChatId());
        assertEquals(0, new AddChatParser().getParsedEntity("{\"success\":0,\"chat_id\":9}").getChatId());
    }

    /** Ann, logged in, and a game she created against Bob. */
    private void start() {
        players++;
        ann = logIn(signUp("Ann", "Lee", "chat-ann" + players + "@example.com"));
        bob = signUp("Bob", "Ray", "chat-bob" + players + "@example.com");
        game = new CreateGameParser().getParsedEntity(post("create_game.php",
                WSNameValueListGenerator.getCreateGameContactNameValueParams(ann.getId(), GameType.BY_CONTACT_LIST, bob.getId(), 0)));
    }

    /** The chat screen with the extras the board's chat button gives it: the game as the board loaded it, and its type. */
    private ChatActivity open() {
        GameModel loaded = new PickGameParser().getParsedEntity(post("pick_game.php",
                WSNameValueListGenerator.getPickGameNameValueParams(ann.getId(), game.getId())));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("gameModel", loaded).putExtra("gameType", 0);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private void say(UserModel from, UserModel to, String message) {
        assertTrue(post("add_chat.php", WSNameValueListGenerator.getAddChatNameValuePair(from.getId(), to.getId(), game.getId(), message))
                .contains("\"success\":1"));
    }

    private static String post(String endpoint, List<NameValuePair> params) {
        return new WebServiceHelper("https://api.wordgame.example/v2/" + endpoint, params).executePost();
    }

    /** The text of a row's view, looked up by the id of a sent or a received row. */
    private static String row(ListView list, int position, int textId) {
        ListAdapter adapter = list.getAdapter();
        View view = adapter.getView(position, null, list);
        return ((TextView) view.findViewById(textId)).getText().toString();
    }
}
