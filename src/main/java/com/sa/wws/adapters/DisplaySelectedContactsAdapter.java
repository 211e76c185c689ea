/*
 * Shows user search results as rows with a picture or first-letter tile beside the display name.
 * For game type 1002 an extra invite row sits at position 0, so the count grows by one and user
 * positions shift down by one; other game types show users only. The invite row calls the
 * InviteClickListener given through setListener, while user rows carry their UserModel as tag and
 * use the hosting DisplaySelectedContactActivity's contactsClickListener.
 */
package com.sa.wws.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.activities.DisplaySelectedContactActivity;
import com.sa.wws.helper.BitmapBorderTransformation;
import com.sa.wws.model.UserModel;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.TilesBackGroundSet;
import com.sa.wws.view.CustomDefaultTileTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DisplaySelectedContactsAdapter extends ArrayAdapter<UserModel> {

    private final Context context;
    private final List<UserModel> lstUserModels;
    private ImageView imgUserPic;
    private TextView txtuserModel;
    private static final int INVITE_VIEW_TYPE = 0;
    private static final int USER_VIEW_TYPE = 1;
    private CustomDefaultTileTextView txtFirstLetter;
    private final int gameType;
    private LayoutInflater inflater;
    /**
     * Must be set before the invite row is tapped, since the header's click handler calls it
     * directly.
     */
    private InviteClickListener listener;

    public void setListener(InviteClickListener listener) {
        this.listener = listener;
    }

    public DisplaySelectedContactsAdapter(Context context, List<UserModel> lstUserModels, int gameType) {

        super(context, R.layout.custom_display_contacts, lstUserModels);
        this.context = context;
        this.lstUserModels = lstUserModels;
        this.gameType = gameType;
        tilesBackGround = new TilesBackGroundSet(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Game type 1002 shows an invite row first
        return position == 0 && gameType == 1002 ? INVITE_VIEW_TYPE
                : USER_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the header and user layouts chosen through getItemViewType.
        return 2;
    }

    @Override
    public int getCount() {
        // Three users with game type 1002 give a count of four, with the header first.
        return (gameType == 1002) ? lstUserModels.size() + 1 : lstUserModels.size();
    }


    TilesBackGroundSet tilesBackGround;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row without using convertView; the view fields point at
        // whichever row was built last.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View rowView;

        if (getItemViewType(position)== 0) {
            rowView = inflater.inflate(R.layout.custom_display_contacts_header, parent, false);
            imgUserPic = (ImageView) rowView.findViewById(R.id.imgUserPicture);
            txtuserModel = (TextView) rowView.findViewById(R.id.txtDisplayContacts);
            txtuserModel.setText(R.string.invite_new_friends);
            // The header picture is a fixed drawable loaded through Picasso, with the yellow tile
            // as placeholder and error image and a border transform applied.
            Picasso.with(context).load(R.drawable.ic_facebook_friendz).placeholder(R.drawable.gameboard_img_yellow_tile).error(R.drawable.gameboard_img_yellow_tile).transform(new BitmapBorderTransformation(0, 15, 0)).into(imgUserPic);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInviteFBFriendsClicked();
                }
            });
        } else {

            rowView = inflater.inflate(R.layout.custom_display_contacts, parent, false);
            imgUserPic = (ImageView) rowView.findViewById(R.id.imgUserPicture);
            txtFirstLetter = (CustomDefaultTileTextView) rowView.findViewById(R.id.txtFirstLetter);
            txtuserModel = (TextView) rowView.findViewById(R.id.txtDisplayContacts);

            // Under game type 1002, position 2 maps to list index 1 because position 0 is the
            // header.
            final UserModel userModel = lstUserModels.get((gameType == 1002) ? position - 1 : position);

            txtuserModel.setText(userModel.getDisplayName());

            txtuserModel.setTag(txtuserModel.getId(), userModel);
            // A picture URL is used only when it is non-empty and not the literal string "false";
            // otherwise a default tile bitmap shows the first letter of the display name, which
            // must therefore be non-empty.
            if (!(StringUtils.isEmpty(userModel.getProfilePic()) || userModel.getProfilePic().equals("false"))) {
                imgUserPic.setVisibility(View.VISIBLE);
                txtuserModel.setVisibility(View.VISIBLE);
                Picasso.with(context).load(userModel.getProfilePic()).placeholder(R.drawable.gameboard_img_yellow_tile).error(R.drawable.gameboard_img_yellow_tile).transform(new BitmapBorderTransformation(0, 15, 0)).into(imgUserPic);
                txtFirstLetter.setText("");
            } else {
                imgUserPic.setVisibility(View.VISIBLE);
                txtFirstLetter.setText(""+userModel.getDisplayName().charAt(0));
                Bitmap bitmapOld = tilesBackGround.setDefaultTileList();
                imgUserPic.setImageBitmap(bitmapOld);
                txtuserModel.setVisibility(View.VISIBLE);
                txtFirstLetter.setText(""+userModel.getDisplayName().charAt(0));
            }


            // The tag carries the user to the row's click listener through the clicked view.
            rowView.setTag(userModel);

            // The cast requires the adapter's context to be a DisplaySelectedContactActivity; any
            // other context throws ClassCastException here.
            rowView.setOnClickListener(((DisplaySelectedContactActivity) context).contactsClickListener);
        }

        return rowView;
    }

    public interface InviteClickListener {
        void onInviteFBFriendsClicked();
    }
}
