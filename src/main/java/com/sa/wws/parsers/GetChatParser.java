/*
 * Parses chat messages from a JSON response into ChatModel entries. Each entry holds chat, sender,
 * receiver and game ids, the message text and the me_sent value. The raw text is recorded first.
 * Each parse replaces the stored list, which getParsedEntity() then returns.
 */
package com.sa.wws.parsers;

import android.util.Log;

import com.sa.wws.base.BaseParser;
import com.sa.wws.model.ChatModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChatParser extends BaseParser<List<ChatModel>> {

    private ChatModel chatModel;

    private List<ChatModel> listChatModels;

    private String responseString = "";

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }

    @Override
    public ArrayList<ChatModel> getParsedEntity() {
        return (ArrayList<ChatModel>) listChatModels;
    }

    @Override
    public ArrayList<ChatModel> getParsedEntity(String response) {
        try {
            this.responseString = response;
            JSONObject json = new JSONObject(response);
            // The list is created after the JSON parses. Invalid text returns null.
            listChatModels = new ArrayList<ChatModel>();

            Log.i("test", "get chat" + response);

            boolean success = json.getInt("success") == 1 ? true : false;
            // A success value other than 1 returns an empty list, while invalid JSON or a bad
            // entry returns null, so callers can tell the two cases apart.
            if (success) {
                JSONArray chatsArray = json.getJSONArray("chats");
                for (int iCount = 0; iCount < chatsArray.length(); iCount++) {
                    ChatModel chatsModel = new ChatModel();
                    JSONObject jsonObject = chatsArray.getJSONObject(iCount);
                    // All ids must be numeric. A bad entry throws, and null is returned.
                    chatsModel.setChatId(jsonObject.getLong("chat_id"));
                    chatsModel.setSenderId(jsonObject.getLong("sender_id"));
                    chatsModel.setReceiverId(jsonObject.getLong("receiver_id"));
                    chatsModel.setChatMessage(jsonObject.getString("message"));
                    chatsModel.setGameId(jsonObject.getLong("game_id"));
                    // me_sent is kept as the raw integer rather than turned into a boolean.
                    chatsModel.setMeSent(jsonObject.getInt("me_sent"));
                    listChatModels.add(chatsModel);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            listChatModels = null;
        }
        return (ArrayList<ChatModel>) listChatModels;
    }
}
