/*
 * Bottom-sheet summary of a game, built from a NextGameItem passed in the arguments under
 * "NEXTGAME". onViewCreated works out which stored score belongs to the logged-in user and shows
 * the score in colour with a winning, tied or losing line. It also fills the opponent avatar and a
 * country or state flag through Picasso. Tapping the score row clears four global tile colour
 * strings in ApplicationConstants and passes the game id to the listener. Tapping close plays the
 * exit sound and passes the id to the other listener method.
 */
package com.sa.wws.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.helper.BitmapBorderTransformation;
import com.sa.wws.mediacontrol.SoundUtility;
import com.sa.wws.model.NextGameItem;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.TilesBackGroundSet;
import com.sa.wws.view.CustomTileTextView;
import com.squareup.picasso.Picasso;

public class NextGameFragment extends BaseFragment implements View.OnClickListener {
    private CustomTextView txt_score, txt_playername, txt_youlosing;
    private ImageView img_second_player, ivStateFlag, img_close_nextgame,
            img_countrymap;
    /**
     * Taken from the item in onViewCreated and passed unchanged to both listener methods.
     */
    private String gameid;
    private CustomTileTextView txtFistLetter2;
    private TilesBackGroundSet tilesBackGround;
    private BottomSheetOnItemClickListener clickListener;
    private RelativeLayout rl_topBoardScore;
    SoundUtility soundUtility;
    private FrameLayout flyLeft;
    /**
     * The logged-in player's score and the other player's score, assigned in onViewCreated by
     * matching the user id against player 1.
     */
    private int currentPlayerScore = 0, oPPonentScore = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundUtility = new SoundUtility();
        soundUtility.soundOverlayCommon(getActivity(), "overlaySoundEnter");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_next_game_bs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the arguments Bundle and its "NEXTGAME" entry must be present; a null item throws
        // on the next line.
        NextGameItem nextGameItem = (NextGameItem) getArguments().getSerializable("NEXTGAME");
        gameid = nextGameItem.getGameId();
        String loginuser_getprofilepic = nextGameItem.getProfilePic();
        String loginuser_name = nextGameItem.getDisplayName();
        img_close_nextgame = (ImageView) view.findViewById(R.id.img_close_nextgame);
        ivStateFlag = (ImageView) view.findViewById(R.id.img_first_player);
        img_second_player = (ImageView) view.findViewById(R.id.img_second_player);
        txt_playername = (CustomTextView) view.findViewById(R.id.txt_playername);
        txt_youlosing = (CustomTextView) view.findViewById(R.id.txt_youlosing);
        txtFistLetter2 = (CustomTileTextView) view.findViewById(R.id.txtFistLetter2);
        rl_topBoardScore = (RelativeLayout) view.findViewById(R.id.rl_topBoardScore);
        txt_score = (CustomTextView) view.findViewById(R.id.txt_score);
        flyLeft = (FrameLayout) view.findViewById(R.id.fly_left);
        // parseInt throws NumberFormatException if the P1 id is not a decimal integer. Any user
        // who does not match player 1 is treated as player 2 and is given the P2 score as their
        // own.
        if (getLoggedInUser().getId() == Integer.parseInt(nextGameItem.getP1Id())) {
            currentPlayerScore = nextGameItem.getP1Score();
            oPPonentScore = nextGameItem.getP2Score();
        } else {
            currentPlayerScore = nextGameItem.getP2Score();
            oPPonentScore = nextGameItem.getP1Score();
        }
        // With no player id, the shown name becomes "player 2". That name also feeds the
        // first-letter tile below, which then shows "P".
        if (nextGameItem.getPlayerId() == null)
        {
            loginuser_name = "player 2";
        }
        txt_playername.setText(loginuser_name);
        // For scores 12 and 9 this branch shows "12 to 9" with the 12 in green; ties use white and
        // losses use red. In each branch setColorDynamic's spanned text replaces any plain text
        // set just before it.
        if (currentPlayerScore > oPPonentScore)
        {
            txt_score.setText(currentPlayerScore + " to " + oPPonentScore);
            setColorDynamic("" + currentPlayerScore, " to " + oPPonentScore, Color.GREEN);
            txt_youlosing.setText("You're winning!");
        }
        else if (currentPlayerScore == oPPonentScore)
        {
            txt_score.setText(currentPlayerScore + " to " + oPPonentScore);
            setColorDynamic("" + currentPlayerScore, " to " + oPPonentScore, Color.WHITE);
            txt_youlosing.setText("You're tied!");
        }
        else
        {
            // The losing branch skips the plain setText because setColorDynamic sets the score
            // text anyway.
            Log.i("test", "ELSE    " + currentPlayerScore + " to " + oPPonentScore);
            setColorDynamic("" + currentPlayerScore, " to " + oPPonentScore, Color.RED);
            txt_youlosing.setText("You're losing!");
        }

        img_close_nextgame.setOnClickListener(this);
        rl_topBoardScore.setOnClickListener(this);
        // The literal string "false" is handled the same way as an empty picture value.
        if (!StringUtils.isEmpty(loginuser_getprofilepic) && !loginuser_getprofilepic.equals("false")) {
            String profilePic = loginuser_getprofilepic;
            String httpsPic = profilePic.substring(0, 4) + "s" + profilePic.substring(4, profilePic.length());
            // Loads the URL as given, resized to 150x150 with a border transform; the placeholder
            // shows while loading and also on failure.
            Picasso.with(getActivity()).load(profilePic).placeholder(R.drawable.ic_user_place_holder).error(R.drawable.ic_user_place_holder).resize(150, 150).transform(new BitmapBorderTransformation(0, 5, 0)).into(img_second_player);
        } else {
            // no picture: show the name's first letter on a tile background
            String getFirstLetter = "";
            String name = loginuser_name;
            if (!TextUtils.isEmpty(name)) {
                // Takes the first character of the name and upper-cases it; an empty or null name
                // leaves the letter blank.
                getFirstLetter = name.substring(0, 1).toUpperCase();
            }
            // The avatar image gets the tile bitmap, while the letter is set on the separate tile
            // text view.
            tilesBackGround = new TilesBackGroundSet(getActivity());
            setTilesBackgroundUserName(tilesBackGround, img_second_player);
            txtFistLetter2.setText(getFirstLetter);
        }
        // Uses the state flag only for a United States entry that has a state name; otherwise it
        // uses the country flag.
        String strCountryFlag = setCountryNameFlag(nextGameItem.getCountryName(), nextGameItem.getStateName(), nextGameItem.getCountryFlag(), nextGameItem.getStateFlag());
        // A null or empty flag URL loads nothing, so the layout's image stays in place.
        if (strCountryFlag != null && !strCountryFlag.equalsIgnoreCase("")) {
            Picasso.with(this.getActivity()).load(strCountryFlag).placeholder(R.drawable.ic_user_place_holder).error(R.drawable.ic_user_place_holder).transform(new BitmapBorderTransformation(0, 5, 0)).into(ivStateFlag);
        }

    }

    /**
     * The "United States" match ignores case. strStateName must be non-null whenever the country
     * matches, or equalsIgnoreCase throws. For example, "united states" with "Ohio" returns
     * stateFlag, and "Canada" returns countryFlag.
     */
    private String setCountryNameFlag(String countryName, String strStateName, String countryFlag, String stateFlag) {
        if (countryName != null && countryName.equalsIgnoreCase("United States") && !strStateName.equalsIgnoreCase("")) {
            return stateFlag;
        } else {
            return countryFlag;
        }
    }

    /**
     * Builds the score from two spans, the first string in the given colour and the second always
     * white, and writes the result to txt_score as spannable text. For example, "5", " to 8", RED
     * shows a red 5 followed by a white " to 8".
     */
    private void setColorDynamic(String score, String opponentScore, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //colored part
        String firstPoint = score;
        SpannableString redSpannable = new SpannableString(firstPoint);
        redSpannable.setSpan(new ForegroundColorSpan(color), 0, firstPoint.length(), 0);
        builder.append(redSpannable);
        //white part
        String secondPoint = opponentScore;
        SpannableString whiteSpannable = new SpannableString(secondPoint);
        whiteSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, secondPoint.length(), 0);
        builder.append(whiteSpannable);
        Log.i("test", "txt_score" + builder.toString());
        txt_score.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Implemented by the host; both methods receive this fragment's game id.
     */
    public interface BottomSheetOnItemClickListener {
        void onItemClickNextGame(String gameId);

        void onItemClickNextGameBacktogam(String gameId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_topBoardScore:
                if (clickListener != null) {
                    // The four globals are cleared before the listener call, and only when a
                    // listener is set.
                    ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = "";
                    ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = "";
                    ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = "";
                    ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = "";
                    clickListener.onItemClickNextGame(gameid);
                }
                break;
            case R.id.img_close_nextgame:
                // The exit sound plays even when no listener is set.
                soundUtility.soundOverlayCommon(getActivity(), "overlaySoundExit");
                if (clickListener != null)
                    clickListener.onItemClickNextGameBacktogam(gameid);
                break;
        }
    }

    /**
     * The passed TilesBackGroundSet supplies the bitmap through setGlobalBackground, and the
     * result is shown unchanged in the given image view.
     */
    private void setTilesBackgroundUserName(TilesBackGroundSet tilesBackGround, ImageView imgFirstPlayer) {
        Bitmap bitmapPlayer1 = tilesBackGround.setGlobalBackground();
        imgFirstPlayer.setImageBitmap(bitmapPlayer1);
    }

    /**
     * Read only when a click happens. Until a listener is set, taps on the score row do nothing
     * and taps on close only play the sound.
     */
    public void setOnItemClickListener(BottomSheetOnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
