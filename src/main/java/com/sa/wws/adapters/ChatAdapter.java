/*
 * A list adapter for chat messages that picks one of two row layouts per message: a sent layout
 * when getMeSent() returns 1 and a receiver layout for any other value. Each getView call inflates
 * a new row with the activity's inflater and fills its text view with the message text.
 */
package com.sa.wws.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.model.ChatModel;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

	private final List<ChatModel> lstchatModels;
	private final Activity activity;
	TextView txtSent,txtReciever;
	private ChatModel chatModel;

	public ChatAdapter(List<ChatModel> lstChatModel, Activity activity) {
		this.activity = activity;
		this.lstchatModels = lstChatModel;
	}

	@Override
	public int getCount() {
		return lstchatModels.size();
	}

	@Override
	public Object getItem(int position) {
		return lstchatModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are simply row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();

		View chatView;
		chatModel = new ChatModel();
		chatModel = lstchatModels.get(position);
		// Only sent rows get the "meSent" tag on their text view; receiver rows are left untagged.
		if (chatModel.getMeSent() == 1) {
			chatView = inflater.inflate(R.layout.message_sent, null);
			txtSent = (TextView) chatView.findViewById(R.id.txtSent);
			txtSent.setText(chatModel.getChatMessage());
			txtSent.setTag("meSent");
		} else {
			chatView = inflater.inflate(R.layout.reciever_chat, null);
			txtReciever = (TextView) chatView.findViewById(R.id.txtReciever);
			txtReciever.setText(chatModel.getChatMessage());
		}
		return chatView;
	}
}
