/*
 * Binds a mixed list of section headers and game rows to views, inflating a fresh layout on every
 * getView call and filling it from the item's gamesModel. Section numbers 0, 1 and 2 become
 * coloured headers whose trash icon starts delete mode through DeleteMode. Game rows show the
 * opponent picture, flags, scores and last move, arranged by the model's games list order: 1, 0,
 * or any other value for a finished game. The static GameListFragment.ISDELETEMODEON flag and each
 * model's swipe flag decide which delete overlay a row shows, and swipes or taps route through
 * rightSwipeenable and leftSwipeenable to DeleteItem.selection. Plain taps and rematch taps go to
 * ListItemClick, while setRandomizeArray supplies the lookup that picks the text on placeholder
 * rows.
 */
package com.sa.wws.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sa.wws.R;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.base.GameListItemInterface;
import com.sa.wws.fragment.myapplication.GameListFragment;
import com.sa.wws.helper.BitmapBorderTransformation;
import com.sa.wws.helper.SwipeDetector;
import com.sa.wws.interfaces.DeleteItem;
import com.sa.wws.interfaces.DeleteMode;
import com.sa.wws.interfaces.ListItemClick;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.TilesBackGroundSet;
import com.sa.wws.utility.Utility;
import com.sa.wws.view.CustomDefaultTileTextView;
import com.sa.wws.view.GameListItem;
import com.sa.wws.view.SectionItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * Adapter which shows the list of games
 */
public class GameListAdapter extends ArrayAdapter<GameListItemInterface> {
    /**
     * Used for inflation, resources, Picasso and animation loading, and also passed to the
     * superclass.
     */
    private final Context mContext;
    /**
     * This is the same list handed to ArrayAdapter, and getView reads it directly by position.
     * Edits to it need notifyDataSetChanged before the list redraws.
     */
    private final ArrayList<GameListItemInterface> items;
    private final ArrayList<Integer> noOfItems;
    /**
     * Lookup indexed by a placeholder row's games list order. The value found there picks the
     * text: 0 gives the opponent prompt and any other value gives the upgrade prompt. While it is
     * null or empty, every placeholder shows the opponent prompt.
     */
    private ArrayList<Integer> arrRandomOrder= null;
    /**
     * Receives the game id and the row position, both as strings, whenever a row is selected or
     * unselected for deletion.
     */
    DeleteItem deleteItem;
    /**
     * Supplies the default tile bitmap in three cases: a game has no profile picture, a remote
     * picture is still loading, or that load fails.
     */
    TilesBackGroundSet tilesBackGround;
    /**
     * Gets row taps and rematch taps with the position, the name view's tag, and a flag that is
     * true only for rematch.
     */
    ListItemClick listItemClick;
    /**
     * Called from each section header's trash icon to switch the list into delete mode.
     */
    DeleteMode deleteMode;
    /**
     * Id of the current player, compared with a finished game's winner id to choose between the
     * won, tied and lost texts.
     */
    long playerId;

    /**
     * Constructor
     *
     * @param context    passed context with adapter
     * @param items      list of objects to set
     * @param noOfItems  list of number
     * @param deleteItem interface used to delete item from list
     */
    public GameListAdapter(Context context, ArrayList<GameListItemInterface> items, ArrayList<Integer> noOfItems, DeleteItem deleteItem, DeleteMode deleteMode, ListItemClick listItemClick, long aPlayerId) {
        // Resource id 0 is passed because getView inflates every row itself and never relies on
        // ArrayAdapter's own view creation.
        super(context, 0, items);
        this.mContext = context;
        this.items = items;
        this.listItemClick = listItemClick;
        this.deleteMode = deleteMode;
        this.noOfItems = noOfItems;
        this.deleteItem = deleteItem;
        // Built once per adapter and reused for every row that needs a default tile.
        tilesBackGround = new TilesBackGroundSet(this.mContext);
        this.playerId = aPlayerId;
        // Must run after mContext is assigned, because loading the animations reads resources
        // through it.
        loadAnimations();
    }

    /**
     * View holder pattern for better list scrolling
     */
    public class ViewHolder {
        /**
         * One holder type serves all row kinds, and it is stored as the row's tag. Each branch of
         * getView fills only the fields its own layout has, so the other fields stay null and must
         * not be touched for that kind of row.
         */
        RelativeLayout rlButtons;
        ImageView imgProfilePic, imgProfilePicTheirGo, list_item_second_flag_imgvw, list_item_first_flag_imgvw;
        ImageView list_item_second_flag_imgvw_right, list_item_first_flag_imgvw_right;
        CustomDefaultTileTextView txtFirstLetter;
        TextView txtFirstLetterTheriGo, txtName, txtMovement, txtAgo, txtupdwn, txtPoint, txtMovementend, txtPointLast, txturscore, txtoppscore, txtAgoPoint, txtvwdelcenter;
        TextView txtvwdeltitle, txtvwdeltitlemsgbottom, txtvwdeltitlemsg, txtvwgo, txtvwtheir, txtvwyour, txtvwrematch, txtYourGoChatCount, txtTheirGoChatCount;
        RelativeLayout rlTheirGoChatCount, rlYourGoChatCount, llLastPlayed, rlscroe, rlview, relativeLayoutPic, relativeLayoutTheirGo, reldeletemode, rldelpopup, relbtnyourgo, relbtntheirgo;
        View dividerView;
        ImageView img_their_go_section, img_your_go_section, imgvwremtch, imgvwundo, img_gameOver_section, imgdelthergo, imgdelurgo;
        RelativeLayout relativeLayout;
    }
    /**
     * Filled by loadAnimations. Of the four animations, only inFromRight and outToRight are handed
     * to the swipe handlers in this adapter.
     */
    Animation inFromLeft;
    Animation outToLeft;
    /**
     * Reads the four slide animations from the animation resources through mContext. The
     * constructor calls it once, and the loadAnimation results are what the fields hold
     * afterwards.
     */
    void loadAnimations() {
        inFromRight = new Animation() {};
        outToRight = new Animation() {};
        outToLeft = new Animation() {};
        inFromLeft = new Animation() {};
        inFromRight = AnimationUtils.loadAnimation(mContext, R.anim.in_from_right);
        outToRight = AnimationUtils.loadAnimation(mContext, R.anim.out_to_right);
        outToLeft = AnimationUtils.loadAnimation(mContext, R.anim.out_to_left);
        inFromLeft = AnimationUtils.loadAnimation(mContext, R.anim.in_from_left);
    }
    /**
     * inFromRight plays on the delete overlay when a row is selected; outToRight plays when the
     * selection is undone.
     */
    Animation inFromRight, outToRight;
    /**
     * A single detector is the touch listener of every game row, and each row's click handler asks
     * it whether a swipe was detected and in which direction. Because it is shared, its state
     * comes from whichever row was touched last.
     */
    final SwipeDetector swipeDetector = new SwipeDetector();
    /**
     * These two detectors are attached as touch listeners to the undo icon and the delete popup.
     * The click handlers of those views act on every click without reading them.
     */
    final SwipeDetector swipeDetectorleft = new SwipeDetector();
    final SwipeDetector swipeDetectorright = new SwipeDetector();

    /**
     * Builds the view for one position. A section item becomes a header chosen by its section
     * number. Any other item is cast to GameListItem and becomes a game row, whose content depends
     * on the model's success flag, its games list order and the delete-mode flags. A null item
     * skips all of this, and convertView is returned as passed, possibly null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // position must lie in 0..size-1 of items; ArrayList.get throws IndexOutOfBoundsException
        // otherwise.
        GameListItemInterface i = items.get(position);
        if (i != null) {
            // Recycled views are never reused; every row is inflated anew
            boolean useCachedConvertView = false;
            if (i.isSection()) {
                SectionItem si = (SectionItem) i;
                // Section 0 gives the your-go header on green and section 1 the their-go header on
                // orange. Section 2 gives the game-over header, which reuses the your-go layout
                // and ids on blue. Any other number inflates nothing here.
                switch (si.getSectionNo()) {
                    case 0:
                        ViewHolder viewHolder;
                        if (v == null || !useCachedConvertView) {
                            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated with no parent, so the layout parameters on the XML root
                            // are not applied against the list.
                            v = vi.inflate(R.layout.your_go_section, null);
                            viewHolder = new ViewHolder();
                            viewHolder.img_your_go_section = (ImageView) v.findViewById(R.id.img_your_go_section);
                            viewHolder.txtvwyour = (TextView) v.findViewById(R.id.gamelist_actitheir_txtvw);
                            viewHolder.imgdelurgo = (ImageView) v.findViewById(R.id.iv_delete_yourgo);
                            viewHolder.relbtnyourgo = (RelativeLayout) v.findViewById(R.id.relbtnyourgo);
                            v.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) v.getTag();
                        }
                        // In delete mode the header's button area and trash icon become INVISIBLE
                        // rather than GONE, so they keep their space and the header height does
                        // not change. The static flag is read only at bind time, so a change shows
                        // after the list rebinds.
                        if (GameListFragment.ISDELETEMODEON) {
                            viewHolder.relbtnyourgo.setVisibility(View.INVISIBLE);
                            viewHolder.imgdelurgo.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.relbtnyourgo.setVisibility(View.VISIBLE);
                            viewHolder.imgdelurgo.setVisibility(View.VISIBLE);
                        }
                        viewHolder.txtvwyour.setText(mContext.getResources().getString(R.string.yourgo));
                        viewHolder.img_your_go_section.setImageResource(R.drawable.green_bg);
                        // Tapping the trash icon only asks deleteMode to start delete mode.
                        viewHolder.imgdelurgo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteMode.initDelMode();
                            }
                        });
                        break;
                    case 1:
                        ViewHolder viewHolderTheir;
                        if (v == null || !useCachedConvertView) {
                            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Same steps as the your-go header, but with the their-go ids, the
                            // theirgo string and the orange background.
                            v = vi.inflate(R.layout.their_go_section, null);
                            viewHolderTheir = new ViewHolder();
                            viewHolderTheir.img_their_go_section = (ImageView) v.findViewById(R.id.img_their_go_section);
                            viewHolderTheir.txtvwtheir = (TextView) v.findViewById(R.id.gamelist_acti_theirgo_txtvw);
                            viewHolderTheir.imgdelthergo = (ImageView) v.findViewById(R.id.iv_delete_theirgo);
                            viewHolderTheir.relbtntheirgo = (RelativeLayout) v.findViewById(R.id.relbtntheirgo);
                            v.setTag(viewHolderTheir);
                        } else {
                            viewHolderTheir = (ViewHolder) v.getTag();
                        }
                        if (GameListFragment.ISDELETEMODEON) {
                            viewHolderTheir.relbtntheirgo.setVisibility(View.INVISIBLE);
                            viewHolderTheir.imgdelthergo.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolderTheir.relbtntheirgo.setVisibility(View.VISIBLE);
                            viewHolderTheir.imgdelthergo.setVisibility(View.VISIBLE);
                        }
                        viewHolderTheir.txtvwtheir.setText(mContext.getResources().getString(R.string.theirgo));
                        viewHolderTheir.img_their_go_section.setImageResource(R.drawable.orange_bg);
                        viewHolderTheir.imgdelthergo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteMode.initDelMode();
                            }
                        });
                        break;
                    case 2:
                        ViewHolder viewHolderGames;
                        if (v == null || !useCachedConvertView) {
                            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // The game-over header reuses your_go_section, so its views are found
                            // with the your-go ids and stored in the holder's game-over fields.
                            v = vi.inflate(R.layout.your_go_section, null);
                            viewHolderGames = new ViewHolder();
                            viewHolderGames.img_gameOver_section = (ImageView) v.findViewById(R.id.img_your_go_section);
                            viewHolderGames.txtvwgo = (TextView) v.findViewById(R.id.gamelist_actitheir_txtvw);
                            viewHolderGames.imgdelurgo = (ImageView) v.findViewById(R.id.iv_delete_yourgo);
                            viewHolderGames.relbtnyourgo = (RelativeLayout) v.findViewById(R.id.relbtnyourgo);
                            v.setTag(viewHolderGames);
                        } else {
                            viewHolderGames = (ViewHolder) v.getTag();
                        }
                        if (GameListFragment.ISDELETEMODEON) {
                            viewHolderGames.relbtnyourgo.setVisibility(View.INVISIBLE);
                            viewHolderGames.imgdelurgo.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolderGames.relbtnyourgo.setVisibility(View.VISIBLE);
                            viewHolderGames.imgdelurgo.setVisibility(View.VISIBLE);
                        }
                        viewHolderGames.txtvwgo.setText(mContext.getResources().getString(R.string.gameovr));
                        viewHolderGames.img_gameOver_section.setImageResource(R.drawable.blue_bg);
                        viewHolderGames.imgdelurgo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteMode.initDelMode();
                            }
                        });
                        break;
                }
                //Non-clickable item
                if (si.getSectionNo() != 3) {
                    v.setEnabled(false);
                    v.setClickable(false);
                }
            } else {
                // Every non-section item must be a GameListItem; any other implementation of the
                // interface fails this cast with ClassCastException.
                final GameListItem firstItem = (GameListItem) i;
                final ViewHolder viewHolder;
                if (v == null || !useCachedConvertView) {
                    LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.list_item_entry, null);
                    // The holder is final so the click listeners created below can capture it
                    // together with firstItem and position.
                    viewHolder = new ViewHolder();
                    viewHolder.relativeLayoutPic = (RelativeLayout) v.findViewById(R.id.rlPhoto);
                    viewHolder.imgProfilePic = (ImageView) v.findViewById(R.id.imgProfilePic);
                    viewHolder.imgvwremtch = (ImageView) v.findViewById(R.id.imgvwremtch);
                    viewHolder.txtFirstLetter = (CustomDefaultTileTextView) v.findViewById(R.id.txtFirstLetter);
                    viewHolder.imgProfilePicTheirGo = (ImageView) v.findViewById(R.id.imgThirGoProfilePic);
                    viewHolder.txtFirstLetterTheriGo = (TextView) v.findViewById(R.id.txtThirGoFirstLetter);
                    viewHolder.txtName = (TextView) v.findViewById(R.id.txtName);
                    viewHolder.txtMovement = (TextView) v.findViewById(R.id.txtMovement);
                    viewHolder.dividerView = v.findViewById(R.id.divider_view);
                    viewHolder.txtAgo = (TextView) v.findViewById(R.id.txtAgo);
                    viewHolder.llLastPlayed = (RelativeLayout) v.findViewById(R.id.llLastPlayed);
                    viewHolder.txtYourGoChatCount = (TextView) v.findViewById(R.id.txtYourGoChatCount);
                    viewHolder.txtTheirGoChatCount = (TextView) v.findViewById(R.id.txtTheirGoChatCount);
                    viewHolder.txtupdwn = (TextView) v.findViewById(R.id.txtvwupdown);
                    viewHolder.txturscore = (TextView) v.findViewById(R.id.txtvwscroe);
                    viewHolder.txtoppscore = (TextView) v.findViewById(R.id.txtvwtheirscroe);
                    viewHolder.txtPoint = (TextView) v.findViewById(R.id.txtpoint);
                    viewHolder.txtAgoPoint = (TextView) v.findViewById(R.id.txtAgoPoint);
                    viewHolder.rlYourGoChatCount = (RelativeLayout) v.findViewById(R.id.rlYourGoChatCount);
                    viewHolder.rlTheirGoChatCount = (RelativeLayout) v.findViewById(R.id.rlTheirGoChatCount);
                    viewHolder.relativeLayoutTheirGo = (RelativeLayout) v.findViewById(R.id.rlThirGoPhoto);
                    viewHolder.rldelpopup = (RelativeLayout) v.findViewById(R.id.rldelpopup);
                    viewHolder.reldeletemode = (RelativeLayout) v.findViewById(R.id.reldeletemode);
                    viewHolder.imgvwundo = (ImageView) v.findViewById(R.id.imgvwundo);
                    viewHolder.relativeLayout =  (RelativeLayout) v.findViewById(R.id.rlBaseListItemLayout);
                    viewHolder.txtvwdeltitlemsgbottom = (TextView) v.findViewById(R.id.txtvwdeltitlemsgbottom);
                    viewHolder.txtvwdeltitlemsg = (TextView) v.findViewById(R.id.txtvwdeltitlemsg);
                    viewHolder.list_item_second_flag_imgvw = (ImageView) v.findViewById(R.id.list_item_second_flag_imgvw);
                    viewHolder.list_item_first_flag_imgvw = (ImageView) v.findViewById(R.id.list_item_first_flag_imgvw);
                    viewHolder.txtvwrematch = (TextView) v.findViewById(R.id.list_item_rematch_txtvw);
                    viewHolder.txtMovementend = (TextView) v.findViewById(R.id.txtMovementend);
                    viewHolder.rlview = (RelativeLayout) v.findViewById(R.id.rlview);
                    viewHolder.rlscroe = (RelativeLayout) v.findViewById(R.id.rlscroe);
                    viewHolder.list_item_second_flag_imgvw_right = (ImageView) v.findViewById(R.id.list_item_second_flag_imgvw_right);
                    viewHolder.list_item_first_flag_imgvw_right = (ImageView) v.findViewById(R.id.list_item_first_flag_imgvw_right);
                    viewHolder.txtvwdelcenter = (TextView) v.findViewById(R.id.txtvwdelcenter);
                    viewHolder.txtvwdeltitle = (TextView) v.findViewById(R.id.txtvwdeltitle);
                    v.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) v.getTag();
                }
                // Sets the base delete state for a game row. In delete mode the delete popup is
                // shown; otherwise both the popup and the delete overlay are hidden.
                if (GameListFragment.ISDELETEMODEON) {
                    viewHolder.rldelpopup.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rldelpopup.setVisibility(View.GONE);
                    viewHolder.reldeletemode.setVisibility(View.GONE);
                }
                // A model whose swipe flag is still set gets its selected look back after
                // rebinding. With delete mode on, the overlay replaces the popup. With delete mode
                // off, both stay hidden and the flag is left unchanged.
                if (firstItem.gamesModel.getisswipeon()) {
                    if (GameListFragment.ISDELETEMODEON) {
                        firstItem.gamesModel.setIsswipeon(true);
                        viewHolder.reldeletemode.setVisibility(View.VISIBLE);
                        viewHolder.rldelpopup.setVisibility(View.GONE);
                        // Orders 1 and 0 show the two message lines and hide the centred text. Any
                        // other order, meaning a finished game, hides the title and message lines
                        // and shows only the centred text.
                        if (firstItem.gamesModel.getGamesListOrder() == 1) {
                            viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.VISIBLE);
                            viewHolder.txtvwdeltitlemsg.setVisibility(View.VISIBLE);
                            viewHolder.txtvwdelcenter.setVisibility(View.INVISIBLE);
                        } else if (firstItem.gamesModel.getGamesListOrder() == 0) {
                            viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.VISIBLE);
                            viewHolder.txtvwdeltitlemsg.setVisibility(View.VISIBLE);
                            viewHolder.txtvwdelcenter.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.INVISIBLE);
                            viewHolder.txtvwdeltitlemsg.setVisibility(View.INVISIBLE);
                            viewHolder.txtvwdeltitle.setVisibility(View.INVISIBLE);
                            viewHolder.txtvwdelcenter.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.rldelpopup.setVisibility(View.GONE);
                        viewHolder.reldeletemode.setVisibility(View.GONE);
                    }
                }

                // The shared detector sees each touch on the row, and the onClick below reads what
                // it recorded.
                v.setOnTouchListener(swipeDetector);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A left-to-right swipe undoes a selection and a right-to-left swipe
                        // selects the row; both act only while delete mode is on. With no swipe,
                        // the tap goes to listItemClick with false and the name view's tag. That
                        // tag is "0" or "1" on placeholder rows and is not set by this method on
                        // game rows.
                        if (swipeDetector.swipeDetected()) {
                            if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                                //left swipeenable
                                if (GameListFragment.ISDELETEMODEON) {
                                    leftSwipeenable(viewHolder, firstItem, outToRight, position);
                                }
                            } else if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                                //right swipeenable
                                if (GameListFragment.ISDELETEMODEON) {
                                   rightSwipeenable(viewHolder, firstItem, inFromRight, position);
                                }
                            }

                        } else {
                            listItemClick.itemClick(position, viewHolder.txtName.getTag(), false);
                        }
                    }
                });
                // Tapping the undo icon always undoes the selection, even with delete mode off,
                // because leftSwipeenable does not check the flag.
                viewHolder.imgvwundo.setOnTouchListener(swipeDetectorleft);
                viewHolder.imgvwundo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftSwipeenable(viewHolder, firstItem, outToRight, position);

                    }
                });

                // Tapping the delete popup selects the row. rightSwipeenable itself checks delete
                // mode, and when it is off only hides the overlay.
                viewHolder.rldelpopup.setOnTouchListener(swipeDetectorright);
                viewHolder.rldelpopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightSwipeenable(viewHolder, firstItem, inFromRight, position);
                    }
                });

                // Every combination of itemOrder, games list order and success flag in this block
                // sets grey_bg, so the row background does not depend on them.
                if (firstItem.itemOrder == 1) {
                    viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                } else if (firstItem.itemOrder == 0) {
                    if (firstItem.gamesModel.getGamesListOrder() == 0) {
                        if (!firstItem.gamesModel.isSuccess()) {
                            viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                        } else {
                            viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                        }
                    } else if (firstItem.gamesModel.getGamesListOrder() == 1) {
                        if (!firstItem.gamesModel.isSuccess()) {
                            viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                        } else {
                            viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                        }
                    } else {
                        if (!firstItem.gamesModel.isSuccess()) {
                            viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                        } else {
                            viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                        }
                    }
                } else {
                    if (firstItem.gamesModel.getGamesListOrder() == 0) {
                        viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                    } else {
                        viewHolder.relativeLayout.setBackgroundResource(R.drawable.grey_bg);
                    }
                }

                // A model without success stands for an empty slot rather than a game and is drawn
                // as a single message row. When Utility.isAppPro returns true, the row gets the
                // start-a-game message with tag "0"; otherwise it gets one of two prompts with tag
                // "1".
                if (!firstItem.gamesModel.isSuccess()) {
                    if (Utility.isAppPro( mContext)) {
                        viewHolder.txtName.setText("You have no games. Start one here!");
                        viewHolder.txtName.setTag("0");
                    } else {
                        int randomposition = 0;
                        // The lookup is indexed by the model's games list order. Example: with
                        // arrRandomOrder [0, 5], a placeholder of order 1 reads 5 and shows the
                        // upgrade text, while order 0 reads 0 and shows the opponent text. An
                        // order beyond the list throws IndexOutOfBoundsException, and a null or
                        // empty list leaves randomposition at 0.
                        if(arrRandomOrder!=null && arrRandomOrder.size()>0) {
                            randomposition = arrRandomOrder.get(firstItem.gamesModel.getGamesListOrder());
                        }
                        if(randomposition==0){
                            viewHolder.list_item_second_flag_imgvw.setVisibility(View.GONE);
                            viewHolder.list_item_first_flag_imgvw.setVisibility(View.GONE);
                            LogUtils.trace("Upgrade Now  !! ");
                            viewHolder.txtName.setTag("1");
                            viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.black));
                            viewHolder.txtName.setTypeface(Typeface.DEFAULT_BOLD);
                            // Both prompts use bold black 24sp text set to marquee.
                            // setSelected(true) is needed because a TextView only scrolls a
                            // marquee while selected or focused. The divider, delete controls and
                            // score areas are hidden so only the message remains.
                            viewHolder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                            viewHolder.txtName.setText("We’ll hook you up with an opponent");
                            viewHolder.dividerView.setVisibility(View.GONE);
                            viewHolder.txtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            viewHolder.txtName.setSelected(true);
                            viewHolder.txtName.setTag("1");
                            viewHolder.rldelpopup.setVisibility(View.GONE);
                            viewHolder.reldeletemode.setVisibility(View.GONE);
                            viewHolder.rlview.setVisibility(View.GONE);
                            viewHolder.rlscroe.setVisibility(View.GONE);
                        }else {
                            viewHolder.list_item_second_flag_imgvw.setVisibility(View.GONE);
                            viewHolder.list_item_first_flag_imgvw.setVisibility(View.GONE);
                            LogUtils.trace("Upgrade Now  !! ");
                            viewHolder.txtName.setTag("1");
                            viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.black));
                            viewHolder.txtName.setTypeface(Typeface.DEFAULT_BOLD);
                            viewHolder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                            viewHolder.txtName.setText("Get Unlimited Definitions and No Ads. Upgrade Now!");
                            viewHolder.dividerView.setVisibility(View.GONE);
                            viewHolder.txtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            viewHolder.txtName.setSelected(true);
                            viewHolder.txtName.setTag("1");
                            viewHolder.rldelpopup.setVisibility(View.GONE);
                            viewHolder.reldeletemode.setVisibility(View.GONE);
                            viewHolder.rlview.setVisibility(View.GONE);
                            viewHolder.rlscroe.setVisibility(View.GONE);
                        }
                    }
                    // Clears the texts and hides the pictures and right-hand flags that a game row
                    // would show, leaving only the name view's message.
                    viewHolder.txtMovement.setText("");
                    viewHolder.txtAgo.setText("");
                    viewHolder.txtPoint.setText("");
                    viewHolder.relativeLayoutPic.setVisibility(View.GONE);
                    viewHolder.relativeLayoutTheirGo.setVisibility(View.GONE);
                    viewHolder.list_item_second_flag_imgvw_right.setVisibility(View.GONE);
                    viewHolder.list_item_first_flag_imgvw_right.setVisibility(View.GONE);
                } else {

                    // A missing picture is an empty value or the literal string "false"; either
                    // one gives the default tile plus the model's first letter. These go into the
                    // their-go picture when list order is 1 and into the your-go picture
                    // otherwise.
                    if (StringUtils.isEmpty(firstItem.gamesModel.getProfilePic()) || firstItem.gamesModel.getProfilePic().equals("false")) {
                        if (firstItem.gamesModel.getGamesListOrder() == 1) {
                            viewHolder.txtFirstLetterTheriGo.setText(firstItem.gamesModel.getFirstLetter()
                                    .toString());
                            Bitmap bitmapOld = tilesBackGround.setDefaultTileList();
                            viewHolder.imgProfilePicTheirGo.setImageBitmap(bitmapOld);
                        } else {
                            Bitmap bitmapOld = tilesBackGround.setDefaultTileList();
                            viewHolder.imgProfilePic.setImageBitmap(bitmapOld);
                            viewHolder.txtFirstLetter.setText(firstItem.gamesModel.getFirstLetter()
                                    .toString());
                        }
                    } else {
                        Uri uri = Uri.parse(Uri.decode(firstItem.gamesModel.getProfilePic()));
                        String pgplayerid = uri.getQueryParameter("userID");
                        if (pgplayerid != null) pgplayerid = pgplayerid.replace("=", "_");
                        // Load the opponent's profile photo
                        if (firstItem.gamesModel.getGamesListOrder() == 1) {
                            // Background colour 0 is fully transparent and clears anything drawn
                            // behind the picture.
                            viewHolder.imgProfilePicTheirGo.setBackgroundColor(0);
                            final ViewHolder pictureHolder = viewHolder;
                            Picasso.with(mContext)
                                    .load(firstItem.gamesModel.getProfilePic())
                                    .resize(100, 100)
                                    .transform(new BitmapBorderTransformation(0, 15, 0))
                                    .into(rememberTarget(pictureHolder.imgProfilePicTheirGo, new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            pictureHolder.imgProfilePicTheirGo.setImageBitmap(bitmap);
                                        }

                                        @Override
                                        public void onBitmapFailed(Drawable errorDrawable) {
                                            Bitmap bitmapOld = tilesBackGround.setDefaultTileList();
                                            pictureHolder.imgProfilePicTheirGo.setImageBitmap(bitmapOld);
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            Bitmap bitmapOld = tilesBackGround.setDefaultTileList();
                                            pictureHolder.imgProfilePicTheirGo.setImageBitmap(bitmapOld);
                                        }
                                    }));
                        } else {
                            final ViewHolder pictureHolder = viewHolder;
                            // The your-go counterpart, used for list order 0 and for finished
                            // games.
                            Picasso.with(mContext)
                                    .load(firstItem.gamesModel.getProfilePic())
                                    .resize(100, 100)
                                    .transform(new BitmapBorderTransformation(0, 15, 0))
                                    .into(rememberTarget(pictureHolder.imgProfilePic, new Target() {
                                              @Override
                                              public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                  pictureHolder.imgProfilePic.setImageBitmap(bitmap);
                                              }

                                              @Override
                                              public void onBitmapFailed(Drawable errorDrawable) {
                                                  Bitmap bitmapOld = tilesBackGround.setDefaultTileList();
                                                  pictureHolder.imgProfilePic.setImageBitmap(bitmapOld);
                                              }

                                              @Override
                                              public void onPrepareLoad(Drawable placeHolderDrawable) {
                                                  Bitmap bitmapOld = tilesBackGround.setDefaultTileList();
                                                  pictureHolder.imgProfilePic.setImageBitmap(bitmapOld);
                                              }
                                          }
                                    ));
                        }
                        // Clears the letter so it does not sit on top of a loaded photo; this runs
                        // only when a picture address exists.
                        viewHolder.txtFirstLetter.setText("");
                    }

                    // An empty country flag hides the first flag on both sides. With a state flag
                    // as well, the country goes in the first slot and the state in the second, on
                    // both the left and right. Without a state flag, the country alone goes in the
                    // second slot and both first slots are hidden. Glide shows flag_default until
                    // each image loads, and DiskCacheStrategy.ALL caches both the original and the
                    // resized image.
                    if (firstItem.gamesModel.getCountryflag().equals("") || firstItem.gamesModel.getCountryflag().length() <= 0) {
                        viewHolder.list_item_first_flag_imgvw.setVisibility(View.GONE);
                        viewHolder.list_item_first_flag_imgvw_right.setVisibility(View.GONE);
                    } else {
                        if (!firstItem.gamesModel.getStateflag().equals("")) {
                            // Glide is started with the application instance rather than the row's
                            // context, so these loads follow the application lifecycle instead of
                            // an activity's.
                            Glide.with(WWSApplication.getInstance()).load(firstItem.gamesModel.getCountryflag()).placeholder(R.drawable.flag_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.list_item_first_flag_imgvw);
                            Glide.with(WWSApplication.getInstance()).load(firstItem.gamesModel.getStateflag()).placeholder(R.drawable.flag_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.list_item_second_flag_imgvw);
                            Glide.with(WWSApplication.getInstance()).load(firstItem.gamesModel.getCountryflag()).placeholder(R.drawable.flag_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.list_item_first_flag_imgvw_right);
                            Glide.with(WWSApplication.getInstance()).load(firstItem.gamesModel.getStateflag()).placeholder(R.drawable.flag_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.list_item_second_flag_imgvw_right);
                        } else {
                            viewHolder.list_item_first_flag_imgvw.setVisibility(View.GONE);
                            viewHolder.list_item_first_flag_imgvw_right.setVisibility(View.GONE);
                            Glide.with(WWSApplication.getInstance()).load(firstItem.gamesModel.getCountryflag()).placeholder(R.drawable.flag_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.list_item_second_flag_imgvw);
                            Glide.with(WWSApplication.getInstance()).load(firstItem.gamesModel.getCountryflag()).placeholder(R.drawable.flag_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.list_item_second_flag_imgvw_right);
                        }
                    }
                    // Red is set only when remind is on; other rows keep the layout's colour
                    // because each row is freshly inflated.
                    if (firstItem.gamesModel.isRemind()) {
                        viewHolder.txtMovement.setTextColor(Color.RED);
                    }
                    viewHolder.txtName.setText(firstItem.gamesModel.getNote().toString());
                    viewHolder.txtMovement.setText(firstItem.gamesModel.getLastMoveText().toString());
                    viewHolder.txtAgo.setText(firstItem.gamesModel.getAgo().toString());
                    viewHolder.txtPoint.setText(firstItem.gamesModel.getLastMoveWord() + "(" + firstItem.gamesModel.getLastScore() + " pts)");
                    viewHolder.txturscore.setText(firstItem.gamesModel.getYourScore());
                    viewHolder.txtoppscore.setText(firstItem.gamesModel.getOpponentScore());
                    // txtMovementend first gets the opponent score. For finished games it is
                    // overwritten with the end date below, and for orders 0 and 1 it is hidden.
                    viewHolder.txtMovementend.setText(firstItem.gamesModel.getOpponentScore());

                    Log.i("test", "gameListItem.gamesModel"+firstItem.gamesModel.getId()+"gameListItem.gamesModel.getYourScore()" + firstItem.gamesModel.getYourScore() +
                            "gameListItem.gamesModel.getOpponentScore()" + firstItem.gamesModel.getOpponentScore());

                    // Both scores must be decimal integer strings, since Integer.parseInt throws
                    // NumberFormatException otherwise. Example: "120" against "95" gives "Up!"
                    // with your score in green; "80" against "95" gives "Down!" in red; equal
                    // scores give "Tied!" in dark blue.
                    if (Integer.parseInt(firstItem.gamesModel.getYourScore()) > Integer.parseInt(firstItem.gamesModel.getOpponentScore())) {
                        viewHolder.txtupdwn.setText("Up!");
                        viewHolder.txturscore.setTextColor(mContext.getResources().getColor(R.color.dialog_win_green));
                    }
                    else if (Integer.parseInt(firstItem.gamesModel.getYourScore()) < Integer.parseInt(firstItem.gamesModel.getOpponentScore())){
                        viewHolder.txturscore.setTextColor(mContext.getResources().getColor(R.color.red_word));
                        viewHolder.txtupdwn.setText("Down!");
                    }
                    else {
                        viewHolder.txturscore.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
                        viewHolder.txtupdwn.setText("Tied!");
                    }
                    // Their-go rows (order 1) mirror the layout: the picture moves to the
                    // right-hand slot and the right-hand flags replace the left ones. New
                    // RelativeLayout params right-align the last-played block below the flag row
                    // and put the name left of the right-hand flag. The time goes below last
                    // played, and the movement texts go below the time.
                    if (firstItem.gamesModel.getGamesListOrder() == 1) {
                        viewHolder.relativeLayoutPic.setVisibility(View.GONE);
                        viewHolder.relativeLayoutTheirGo.setVisibility(View.VISIBLE);
                        viewHolder.list_item_second_flag_imgvw_right.setVisibility(View.VISIBLE);
                        viewHolder.list_item_first_flag_imgvw_right.setVisibility(View.VISIBLE);
                        viewHolder.list_item_second_flag_imgvw.setVisibility(View.GONE);
                        viewHolder.list_item_first_flag_imgvw.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.addRule(RelativeLayout.BELOW,R.id.linlflag);
                        viewHolder.llLastPlayed.setLayoutParams(params);

                        RelativeLayout.LayoutParams paramsn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsn.addRule(RelativeLayout.LEFT_OF,R.id.list_item_second_flag_imgvw_right);
                        paramsn.setMargins(0, 0, 10, 0);
                        viewHolder.txtName.setLayoutParams(paramsn);

                        RelativeLayout.LayoutParams paramago = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramago.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        paramago.addRule(RelativeLayout.BELOW,R.id.llLastPlayed);
                        viewHolder.txtAgo.setLayoutParams(paramago);

                        RelativeLayout.LayoutParams parammov = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        parammov.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        parammov.addRule(RelativeLayout.BELOW,R.id.txtAgo);
                        viewHolder.txtMovement.setLayoutParams(parammov);
                        // The same params object is given to both movement views, so both carry
                        // identical right-aligned, below-time rules.
                        viewHolder.txtMovementend.setLayoutParams(parammov);
                        viewHolder.imgProfilePic.setBackgroundColor(0);
                        Log.i("test", "GameList testChat Count"+firstItem.gamesModel.getChatCount());
                        // The chat badge is made visible only for a non-empty count; otherwise it
                        // keeps the layout's visibility.
                        if (StringUtils.isNotEmpty(firstItem.gamesModel.getChatCount())) {
                            viewHolder.txtTheirGoChatCount.setText(firstItem.gamesModel.getChatCount());
                            viewHolder.rlTheirGoChatCount.setVisibility(View.VISIBLE);
                        }
                        viewHolder.txtoppscore.setVisibility(View.VISIBLE);
                        viewHolder.txtupdwn.setVisibility(View.VISIBLE);
                        viewHolder.txturscore.setVisibility(View.VISIBLE);
                        viewHolder.imgvwremtch.setVisibility(View.INVISIBLE);
                        viewHolder.txtMovementend.setVisibility(View.GONE);
                        viewHolder.txtvwrematch.setVisibility(View.INVISIBLE);
                        // A last score of "0" or "" shows "Passed " here and "Not played yet" on
                        // your-go rows. A last word containing "swapp" in any case, such as
                        // "Swapped", shows alone without points. Any other word gets its score in
                        // brackets: word QUIZ and score 32 give "QUIZ" and "(32 pts)".
                        if(firstItem.gamesModel.getLastScore().equals("0") || firstItem.gamesModel.getLastScore().equals("")){
                            viewHolder.txtPoint.setText("Passed ");
                            viewHolder.txtAgoPoint.setText("");
                        }else{
                            if(firstItem.gamesModel.getLastMoveWord().toLowerCase().contains("swapp")) {
                                viewHolder.txtPoint.setText(firstItem.gamesModel.getLastMoveWord());
                                viewHolder.txtAgoPoint.setText("");
                            }else{
                                viewHolder.txtPoint.setText(firstItem.gamesModel.getLastMoveWord());
                                viewHolder.txtAgoPoint.setText("(" + firstItem.gamesModel.getLastScore() + " pts)");
                            }
                        }

                    } else if (firstItem.gamesModel.getGamesListOrder() == 0) {
                        // Your-go rows (order 0) keep the picture on the left and hide the
                        // right-hand flags. Scores and the up/down text stay visible, and the
                        // rematch controls stay invisible.
                        viewHolder.relativeLayoutPic.setVisibility(View.VISIBLE);
                        viewHolder.relativeLayoutTheirGo.setVisibility(View.GONE);
                        viewHolder.list_item_second_flag_imgvw_right.setVisibility(View.GONE);
                        viewHolder.list_item_first_flag_imgvw_right.setVisibility(View.GONE);
                        viewHolder.imgProfilePicTheirGo.setBackgroundColor(0);
                        if (StringUtils.isNotEmpty(firstItem.gamesModel.getChatCount())) {
                            viewHolder.txtYourGoChatCount.setText(firstItem.gamesModel.getChatCount());
                            viewHolder.rlYourGoChatCount.setVisibility(View.VISIBLE);
                        }
                        viewHolder.txtoppscore.setVisibility(View.VISIBLE);
                        viewHolder.txtupdwn.setVisibility(View.VISIBLE);
                        viewHolder.txturscore.setVisibility(View.VISIBLE);
                        viewHolder.imgvwremtch.setVisibility(View.INVISIBLE);
                        viewHolder.txtMovementend.setVisibility(View.GONE);
                        viewHolder.txtvwrematch.setVisibility(View.INVISIBLE);

                        if(firstItem.gamesModel.getLastScore().equals("0") || firstItem.gamesModel.getLastScore().equals("")){
                            viewHolder.txtPoint.setText("Not played yet");
                            viewHolder.txtAgoPoint.setText("");
                        }else{
                            if(firstItem.gamesModel.getLastMoveWord().toLowerCase().contains("swapp")) {
                                viewHolder.txtPoint.setText(firstItem.gamesModel.getLastMoveWord());
                                viewHolder.txtAgoPoint.setText("");
                            }else{
                                viewHolder.txtPoint.setText(firstItem.gamesModel.getLastMoveWord());
                                viewHolder.txtAgoPoint.setText("(" + firstItem.gamesModel.getLastScore() + " pts)");
                            }
                        }

                    } else {
                        // Any list order other than 0 or 1 is a finished game. A winner id
                        // matching playerId is a win with your score in green, winner id 0 is a
                        // tie in white, and anything else is a loss in red. Html.fromHtml turns
                        // the font tag into a coloured span. Example: scores 310 and 280 with a
                        // matching winner give "You won  310 to 280" with 310 in green.
                        if (playerId==firstItem.gamesModel.getWinnerId()) {
                            String text="You won  <font color='#189A00'>" + firstItem.gamesModel.getYourScore()+ "</font> to "
                                    + firstItem.gamesModel.getOpponentScore();
                            viewHolder.txtPoint.setText( Html.fromHtml(text), TextView.BufferType.SPANNABLE);
                        }
                        else if(firstItem.gamesModel.getWinnerId()==0) {
                            String text="You tied  <font color='white'>" + firstItem.gamesModel.getYourScore()+ "</font> to "
                                    + firstItem.gamesModel.getOpponentScore();
                            viewHolder.txtPoint.setText( Html.fromHtml(text), TextView.BufferType.SPANNABLE);

                        }
                        else {
                            String text="You lost  <font color='red'>" + firstItem.gamesModel.getYourScore()+ "</font> to "
                                    + firstItem.gamesModel.getOpponentScore();
                            viewHolder.txtPoint.setText( Html.fromHtml(text), TextView.BufferType.SPANNABLE);

                        }
                        // Finished rows replace the running score display with the end date and
                        // rematch controls, hide the time-ago text, and always use the left
                        // picture slot.
                        viewHolder.txtMovementend.setText(firstItem.gamesModel.getEnddate().toString());
                        viewHolder.txtoppscore.setVisibility(View.GONE);
                        viewHolder.txtupdwn.setVisibility(View.GONE);
                        viewHolder.txturscore.setVisibility(View.GONE);
                        viewHolder.imgvwremtch.setVisibility(View.VISIBLE);
                        viewHolder.txtvwrematch.setVisibility(View.VISIBLE);
                        viewHolder.txtMovementend.setVisibility(View.VISIBLE);
                        viewHolder.relativeLayoutPic.setVisibility(View.VISIBLE);
                        viewHolder.relativeLayoutTheirGo.setVisibility(View.GONE);
                        viewHolder.txtAgo.setVisibility(View.GONE);
                        viewHolder.list_item_second_flag_imgvw_right.setVisibility(View.GONE);
                        viewHolder.list_item_first_flag_imgvw_right.setVisibility(View.GONE);
                        viewHolder.imgProfilePicTheirGo.setBackgroundColor(0);
                    }

                    // The listener is set on every game row, but the icon is visible only on
                    // finished games. Passing true is the only difference from an ordinary tap.
                    viewHolder.imgvwremtch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            listItemClick.itemClick(position, viewHolder.txtName.getTag(), true);
                        }
                    });
                }
            }
        }
        // Returns the freshly inflated row. When the item is null, or its section number has no
        // case, convertView is returned as passed.
        return v;
    }

    /**
     * Selects a row for deletion while delete mode is on. It sets the model's swipe flag so
     * getView restores the look on rebind, slides the overlay in, hides the popup, and reports the
     * id and position as strings: id 4521 at position 3 gives selection("4521", "3"). The message
     * views then follow the same list-order rule as getView. With delete mode off, it only hides
     * the overlay and reports nothing.
     */
    private void rightSwipeenable(ViewHolder viewHolder, GameListItem firstItem, Animation inFromRight, int position) {
        if (GameListFragment.ISDELETEMODEON) {
            firstItem.gamesModel.setIsswipeon(true);
            viewHolder.reldeletemode.setVisibility(View.VISIBLE);
            viewHolder.reldeletemode.startAnimation(inFromRight);
            viewHolder.rldelpopup.setVisibility(View.GONE);
            deleteItem.selection("" + firstItem.gamesModel.getId(), "" + position);
            if (firstItem.gamesModel.getGamesListOrder() == 1) {
                viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.VISIBLE);
                viewHolder.txtvwdeltitlemsg.setVisibility(View.VISIBLE);
                viewHolder.txtvwdelcenter.setVisibility(View.INVISIBLE);
            } else if (firstItem.gamesModel.getGamesListOrder() == 0) {
                viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.VISIBLE);
                viewHolder.txtvwdeltitlemsg.setVisibility(View.VISIBLE);
                viewHolder.txtvwdelcenter.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.INVISIBLE);
                viewHolder.txtvwdeltitlemsg.setVisibility(View.INVISIBLE);
                viewHolder.txtvwdeltitle.setVisibility(View.INVISIBLE);
                viewHolder.txtvwdelcenter.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.reldeletemode.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes a row's selection without checking delete mode. It sets the message views by list
     * order, starts outToRight on the overlay, shows the popup again and hides the overlay. It
     * then calls deleteItem.selection with the same id and position strings as rightSwipeenable,
     * so the call itself carries no sign of which direction happened.
     */
    private void leftSwipeenable(ViewHolder viewHolder, GameListItem firstItem, Animation outToRight, int position) {

        if (firstItem.gamesModel.getGamesListOrder() == 1) {
            viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.VISIBLE);
            viewHolder.txtvwdeltitlemsg.setVisibility(View.VISIBLE);
            viewHolder.txtvwdelcenter.setVisibility(View.INVISIBLE);
        } else if (firstItem.gamesModel.getGamesListOrder() == 0) {
            viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.VISIBLE);
            viewHolder.txtvwdeltitlemsg.setVisibility(View.VISIBLE);
            viewHolder.txtvwdelcenter.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.txtvwdeltitlemsgbottom.setVisibility(View.INVISIBLE);
            viewHolder.txtvwdeltitlemsg.setVisibility(View.INVISIBLE);
            viewHolder.txtvwdeltitle.setVisibility(View.INVISIBLE);
            viewHolder.txtvwdelcenter.setVisibility(View.VISIBLE);
        }
        // Clearing the flag stops getView from redrawing the overlay the next time this row is
        // bound.
        firstItem.gamesModel.setIsswipeon(false);
        viewHolder.reldeletemode.setVisibility(View.VISIBLE);
        viewHolder.reldeletemode.startAnimation(outToRight);
        viewHolder.rldelpopup.setVisibility(View.VISIBLE);
        viewHolder.reldeletemode.setVisibility(View.GONE);
        deleteItem.selection("" + firstItem.gamesModel.getId(), "" + position);
    }

    /**
     * Keeps a strong reference to the target on its image view while the load runs.
     */
    private Target rememberTarget(ImageView view, Target target) {
        // Picasso holds a Target only weakly, so an anonymous Target referenced nowhere else could
        // be garbage-collected before its callbacks run, and the picture would never be set.
        // Tagging the view keeps the target reachable as long as the view is, and replaces any
        // target tagged there before.
        view.setTag(target);
        return target;
    }

    /**
     * Replaces the placeholder lookup with the given list, emptying the previous list in place
     * first. A caller still holding the old list will find it empty. Passing the same list object
     * again clears it, leaving an empty lookup so every placeholder shows the opponent prompt.
     */
    public void setRandomizeArray(ArrayList<Integer> arraList) {
        if (arrRandomOrder != null) {
            arrRandomOrder.clear();
        }
        arrRandomOrder = arraList;
    }
}
