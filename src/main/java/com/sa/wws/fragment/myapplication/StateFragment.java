/*
 * Drives a player's achievement screen: a win/loss ratio bar, five achievement categories in
 * mutually exclusive expandable panels, and a header of up to three chosen badges. An AsyncTask
 * posts the current checkbox selection and a flag string to a web service. When a successful
 * response arrives while the fragment is visible, the header slots and badge containers are reset
 * and rebuilt from the parsed model. Fetches start from setUserVisibleHint, onViewCreated or a
 * checkbox click, once the checkbox views exist, because the request reads their state. Clicks are
 * held to a three-badge limit kept in countChebox, which each successful refresh recounts from the
 * server's active flags.
 */
package com.sa.wws.fragment.myapplication;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.base.BaseFragment;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.enums.AcheivementEnums;
import com.sa.wws.model.GetAchievmentModel;
import com.sa.wws.parsers.AcheivementParser;
import com.sa.wws.ui.ProfileUpdateDialoge;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.view.ExpandableLayout;
import com.sa.wws.view.RoundCornerProgressBar;
import com.sa.wws.view.TextRoundCornerProgressBar;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;

/**
 * One instance is the click listener for all five achievement checkboxes. onClick tells them apart
 * by comparing the clicked view reference with each checkbox field, so those fields must stay
 * bound to the views inflated in onCreateView.
 */
public class StateFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Bundle key under which newInstance stores the page position in the fragment arguments.
     */
    public static final String KEY_POSITION = "key_position";
    /**
     * Filled on the UI thread in onPreExecute, just before doInBackground reads it, so each
     * request carries the id of the user logged in at that moment.
     */
    private String playerid = "";
    /**
     * Assigned on the background thread with the parsed response. onPostExecute works from its own
     * parameter, which holds the same object, rather than from this field.
     */
    GetAchievmentModel achievmentModel;
    /**
     * One large image per category, set in addDyanicViewChamp to the highest earned badge, or to
     * that category's level-0 image when none is earned.
     */
    private ImageView ivLastAchievementWin, ivLastAchievementPlay, ivLastAchievementSlang, ivLastAchievementRandom, ivLastAchievementFbShare;
    /**
     * Left containers collect earned badge images and right containers collect the current level
     * plus locked placeholders. Both only ever receive appended views, so onPostExecute empties
     * them before each redraw.
     */
    private LinearLayout llLeftWinChamption, llRightWinChamption, llLeftPlayaChamption, llRightPlayaChamption, llLeftSlangChamption, llRightSlangChamption,
            llLeftRandomChamption, llRightRandomChamption, llLeftFbShareChamption, llRightFbShareChamption;
    private RoundCornerProgressBar pbWinLossRatio;
    /**
     * Header texts for losses, wins and the win ratio as a whole percentage; each is overwritten
     * on every successful refresh.
     */
    private CustomTextView tvloss_ratio, tvwin_ratio, tvlosswind_ratio;
    private TextView tvAcheivemtnWinTitle, tvAcheivemtnPlayaTitle, tvAcheivemtnSlangTitle, tvAcheivemtnRandomTitle, tvAcheivemtnFBShareTitle,
            tvAcheivemtnWinCountTitle, tvAcheivemtnPlayaCountTitle, tvAcheivemtnSlangCountTitle, tvAcheivemtnRandomCountTitle, tvAcheivemtnFbShareCountTitle,
            tvAcheivemtnWinNotes, tvAcheivemtnPlayNotes, tvAcheivemtnSlangNotes, tvAcheivemtnRandomNotes, tvAcheivemtnFbShareNotes;

    private CheckBox cbAcheivementWin, cbAcheivementPlay, cbAcheivementSlang, cbAcheivementRandom, cbAcheivementFbShare;
    ArrayList<CheckBox> listCheckBoxitem = new ArrayList<>(5);

    /**
     * One expandable panel per category. Each panel includes the same child layout, which is why
     * the child lookups in onCreateView go through the panel rather than the root view.
     */
    private ExpandableLayout viewWin, viewPlaya, viewSlang, viewRandom, viewFbShare;
    /**
     * The first five are the per-panel arrows, switched between up and down drawables by the
     * expand listeners. The last three are the header slots that show the selected badges in the
     * order listAchived is built.
     */
    private ImageView ivArrowTopWinDown, ivArrowTopPlayDown, ivArrowTopSlangDown, ivArrowTopRandomDown, ivArrowTopFbShareDown,
            ivFirstItemSelected, ivSecondItemSelected, ivThirdItemSelected;
    private TextRoundCornerProgressBar pbAcheivementWin, pbAcheivementPlaya, pbAcheivementSlang, pbAcheivementRandom, pbAcheivementFbShare;

    /**
     * Current counts copied from the last successful model in setPresenterItems and shown as plain
     * numbers in each panel.
     */
    int playCount, windCount, slangCount, randomCount, fbShareCount;
    /**
     * Level strings from the server. They stay null until the first successful response, and
     * onClick treats all five being null as meaning no data has loaded yet.
     */
    private String winLevel, playLevel, slangLevel, randomLevel, fbShareLevel;
    /**
     * Highest badge index drawn. The right-hand container is filled from the current level up to
     * this value inclusive, so a lower level produces more placeholders.
     */
    private int maxImageLevel = 5;
    /**
     * Drawable name prefixes. Appending a number gives a resource name that getDrawableByName
     * resolves at runtime, for example "playa_level_" plus 2 gives "playa_level_2".
     */
    private String strAcheivement = "acheivment_level_", strAcheivementPlaya = "playa_level_", strAcheivementRandom = "random_level_",
            strAcheivementSlang = "slang_level_";
    /**
     * Drawable name written into all three header slots at the start of each successful refresh,
     * before the active badges are drawn over them. A slot with no active badge keeps this image.
     */
    private String strFlagDefault = "flag_default_1";
    private String strAcheivementDefault = "acheivment_level_0";
    /**
     * Templates whose single %s takes the needed count as a string, e.g. a win countNeeded of 10
     * produces "win 10 games".
     */
    private String strWinNotes = "win %s games", strPlayNotes = "play %s games", strSlangNotes = "play %s slang words", strRandomNotes = "random %s games played", strFbShareNotes = "shares %s on FB";
    /**
     * Carries the last earned badge drawable between the two halves of addDyanicViewChamp. Each
     * call resets it to 0 at the end, so 0 at the start of the next call means nothing has been
     * earned yet.
     */
    private int lastDrawableId = 0;
    private boolean isExpand = false;
    private String typeWin = "win";
    /**
     * Number of badges currently selected. onPostExecute sets it to 0 and setCountForCheckboxes
     * recounts it from the active flags; between refreshes setChecboxCountBound moves it up or
     * down by one per accepted click.
     */
    private int countChebox = 0;
    private int position = 0;
    /**
     * Position stored by setTags and read back by getTags and updateView. It is separate from the
     * position field and from the argument written by newInstance.
     */
    private int tempposition = 0;

    /**
     * Only records the value; nothing is redrawn here.
     */
    public void setTags(int position) {
        tempposition = position;
    }

    public int getTags() {
        return tempposition;
    }

    /**
     * Only logs, and only for tags 0, 1 and 2; any other value produces no output and the screen
     * is not touched.
     */
    public void updateView() {
        if (getTags() == 0) {
            Log.i("test", "TEST>>>>>>>>>>>>>Post000 StateFragment" + "0");
        } else if (getTags() == 1) {
            Log.i("test", "TEST>>>>>>>>>>>>>Post111 StateFragment" + "1");
        } else if (getTags() == 2) {
            Log.i("test", "TEST>>>>>>>>>>>>>Post StateFragment" + tempposition);
        }
    }

    /**
     * The position goes into the arguments Bundle rather than a field, so it is kept when the
     * framework recreates the fragment with its no-argument constructor.
     */
    public static StateFragment newInstance(int position) {
        StateFragment fragment = new StateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds every view and installs the listeners, but loads no data. The first fetch happens in
     * onViewCreated or setUserVisibleHint, after this method has assigned the fields they depend
     * on.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container only supplies layout parameters.
        View view = inflater.inflate(R.layout.state_fragment, container, false);
        viewWin = (ExpandableLayout) view.findViewById(R.id.win_view);
        viewPlaya = (ExpandableLayout) view.findViewById(R.id.playa_view);
        viewSlang = (ExpandableLayout) view.findViewById(R.id.slang_view);
        viewRandom = (ExpandableLayout) view.findViewById(R.id.random_view);
        viewFbShare = (ExpandableLayout) view.findViewById(R.id.fbshare_view);

        // The same ids appear inside each of the five panels, so each lookup is scoped to its own
        // panel to get that category's copy. A lookup on the root view would return the first
        // matching copy.
        llLeftWinChamption = (LinearLayout) viewWin.findViewById(R.id.ll_left_chamption);
        llRightWinChamption = (LinearLayout) viewWin.findViewById(R.id.ll_right_chamption);
        llLeftPlayaChamption = (LinearLayout) viewPlaya.findViewById(R.id.ll_left_chamption);
        llRightPlayaChamption = (LinearLayout) viewPlaya.findViewById(R.id.ll_right_chamption);
        llLeftSlangChamption = (LinearLayout) viewSlang.findViewById(R.id.ll_left_chamption);
        llRightSlangChamption = (LinearLayout) viewSlang.findViewById(R.id.ll_right_chamption);
        llLeftRandomChamption = (LinearLayout) viewRandom.findViewById(R.id.ll_left_chamption);
        llRightRandomChamption = (LinearLayout) viewRandom.findViewById(R.id.ll_right_chamption);
        llLeftFbShareChamption = (LinearLayout) viewFbShare.findViewById(R.id.ll_left_chamption);
        llRightFbShareChamption = (LinearLayout) viewFbShare.findViewById(R.id.ll_right_chamption);

        tvAcheivemtnWinTitle = (TextView) viewWin.findViewById(R.id.tv_acheivemtn_title);
        tvAcheivemtnPlayaTitle = (TextView) viewPlaya.findViewById(R.id.tv_acheivemtn_title);
        tvAcheivemtnSlangTitle = (TextView) viewSlang.findViewById(R.id.tv_acheivemtn_title);
        tvAcheivemtnRandomTitle = (TextView) viewRandom.findViewById(R.id.tv_acheivemtn_title);
        tvAcheivemtnFBShareTitle = (TextView) viewFbShare.findViewById(R.id.tv_acheivemtn_title);

        tvAcheivemtnWinCountTitle = (TextView) viewWin.findViewById(R.id.tvCountLevel);
        tvAcheivemtnPlayaCountTitle = (TextView) viewPlaya.findViewById(R.id.tvCountLevel);
        tvAcheivemtnSlangCountTitle = (TextView) viewSlang.findViewById(R.id.tvCountLevel);
        tvAcheivemtnRandomCountTitle = (TextView) viewRandom.findViewById(R.id.tvCountLevel);
        tvAcheivemtnFbShareCountTitle = (TextView) viewFbShare.findViewById(R.id.tvCountLevel);

        tvAcheivemtnWinNotes = (TextView) viewWin.findViewById(R.id.tv_acheivemtn_notes);
        tvAcheivemtnPlayNotes = (TextView) viewPlaya.findViewById(R.id.tv_acheivemtn_notes);
        tvAcheivemtnSlangNotes = (TextView) viewSlang.findViewById(R.id.tv_acheivemtn_notes);
        tvAcheivemtnRandomNotes = (TextView) viewRandom.findViewById(R.id.tv_acheivemtn_notes);
        tvAcheivemtnFbShareNotes = (TextView) viewFbShare.findViewById(R.id.tv_acheivemtn_notes);

        pbAcheivementWin = (TextRoundCornerProgressBar) viewWin.findViewById(R.id.pb_acheivement);
        pbAcheivementPlaya = (TextRoundCornerProgressBar) viewPlaya.findViewById(R.id.pb_acheivement);
        pbAcheivementSlang = (TextRoundCornerProgressBar) viewSlang.findViewById(R.id.pb_acheivement);
        pbAcheivementRandom = (TextRoundCornerProgressBar) viewRandom.findViewById(R.id.pb_acheivement);
        pbAcheivementFbShare = (TextRoundCornerProgressBar) viewFbShare.findViewById(R.id.pb_acheivement);

        ivArrowTopWinDown = (ImageView) viewWin.findViewById(R.id.iv_arrow_top_down);
        ivArrowTopPlayDown = (ImageView) viewPlaya.findViewById(R.id.iv_arrow_top_down);
        ivArrowTopSlangDown = (ImageView) viewSlang.findViewById(R.id.iv_arrow_top_down);
        ivArrowTopRandomDown = (ImageView) viewRandom.findViewById(R.id.iv_arrow_top_down);
        ivArrowTopFbShareDown = (ImageView) viewFbShare.findViewById(R.id.iv_arrow_top_down);

        ivLastAchievementWin = (ImageView) viewWin.findViewById(R.id.iv_cup_last);
        ivLastAchievementPlay = (ImageView) viewPlaya.findViewById(R.id.iv_cup_last);
        ivLastAchievementSlang = (ImageView) viewSlang.findViewById(R.id.iv_cup_last);
        ivLastAchievementRandom = (ImageView) viewRandom.findViewById(R.id.iv_cup_last);
        ivLastAchievementFbShare = (ImageView) viewFbShare.findViewById(R.id.iv_cup_last);

        cbAcheivementWin = (CheckBox) viewWin.findViewById(R.id.cb_achievment);
        cbAcheivementPlay = (CheckBox) viewPlaya.findViewById(R.id.cb_achievment);
        cbAcheivementSlang = (CheckBox) viewSlang.findViewById(R.id.cb_achievment);
        cbAcheivementRandom = (CheckBox) viewRandom.findViewById(R.id.cb_achievment);
        cbAcheivementFbShare = (CheckBox) viewFbShare.findViewById(R.id.cb_achievment);

        // The header slots and the ratio views sit outside the panels, so they are looked up on
        // the root view.
        ivFirstItemSelected = (ImageView) view.findViewById(R.id.iv_firstItemSelected);
        ivSecondItemSelected = (ImageView) view.findViewById(R.id.iv_secondItemSelected);
        ivThirdItemSelected = (ImageView) view.findViewById(R.id.iv_thirdItemSelected);

        tvwin_ratio = (CustomTextView) view.findViewById(R.id.tvwin_ratio);
        tvloss_ratio = (CustomTextView) view.findViewById(R.id.tvloss_ratio);
        tvlosswind_ratio = (CustomTextView) view.findViewById(R.id.tvlosswind_ratio);

        pbWinLossRatio = (RoundCornerProgressBar) view.findViewById(R.id.pbWinLossRatio);
        // Built afresh on each view creation so onPostExecute can reset the three header slots in
        // one loop. That loop reads this list without a null check, which works because every
        // fetch is started after this method has run.
        listAchivedImage = new ArrayList<>();
        listAchivedImage.add(ivFirstItemSelected);
        listAchivedImage.add(ivSecondItemSelected);
        listAchivedImage.add(ivThirdItemSelected);

        // Click listeners, not checked-change listeners, are used. Programmatic setChecked calls
        // from setPresenterItems and onClick therefore do not re-enter onClick.
        cbAcheivementWin.setOnClickListener(this);
        cbAcheivementPlay.setOnClickListener(this);
        cbAcheivementSlang.setOnClickListener(this);
        cbAcheivementRandom.setOnClickListener(this);
        cbAcheivementFbShare.setOnClickListener(this);

        // Accordion behaviour: expanding one panel collapses the other four and sets their arrows
        // to point down. Collapsing a panel only changes its own arrow, because
        // setBackgroundUpDownArrow ignores the collapsed case. The other four listeners follow the
        // same pattern for their own panel.
        viewWin.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean isExpanded) {
                setBackgroundUpDownArrow(isExpanded, ivArrowTopWinDown);
                if (isExpanded) {
                    viewPlaya.setExpand(false);
                    viewSlang.setExpand(false);
                    viewRandom.setExpand(false);
                    viewFbShare.setExpand(false);

                    ivArrowTopPlayDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopSlangDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopRandomDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopFbShareDown.setBackgroundResource(R.drawable.blue_down_arrow);

                } else {
                    // Needed because setBackgroundUpDownArrow does nothing when isExpanded is
                    // false, so the down arrow has to be set here.
                    ivArrowTopWinDown.setBackgroundResource(R.drawable.blue_down_arrow);
                }
            }
        });
        // Same accordion rule, with the play panel as the one kept open.
        viewPlaya.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean isExpanded) {
                setBackgroundUpDownArrow(isExpanded, ivArrowTopPlayDown);
                if (isExpanded) {
                    viewWin.setExpand(false);
                    viewSlang.setExpand(false);
                    viewRandom.setExpand(false);
                    viewFbShare.setExpand(false);

                    ivArrowTopWinDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopSlangDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopRandomDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopFbShareDown.setBackgroundResource(R.drawable.blue_down_arrow);
                } else {
                    ivArrowTopPlayDown.setBackgroundResource(R.drawable.blue_down_arrow);
                }
            }
        });
        // Same accordion rule, with the slang panel as the one kept open.
        viewSlang.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean isExpanded) {
                setBackgroundUpDownArrow(isExpanded, ivArrowTopSlangDown);
                if (isExpanded) {
                    viewWin.setExpand(false);
                    viewPlaya.setExpand(false);
                    viewRandom.setExpand(false);
                    viewFbShare.setExpand(false);

                    ivArrowTopWinDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopPlayDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopRandomDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopFbShareDown.setBackgroundResource(R.drawable.blue_down_arrow);
                } else {
                    ivArrowTopSlangDown.setBackgroundResource(R.drawable.blue_down_arrow);
                }
            }
        });
        // Same accordion rule, with the random panel as the one kept open.
        viewRandom.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean isExpanded) {
                setBackgroundUpDownArrow(isExpanded, ivArrowTopRandomDown);
                if (isExpanded) {
                    viewWin.setExpand(false);
                    viewPlaya.setExpand(false);
                    viewSlang.setExpand(false);
                    viewFbShare.setExpand(false);

                    ivArrowTopWinDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopPlayDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopSlangDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopFbShareDown.setBackgroundResource(R.drawable.blue_down_arrow);
                } else {
                    ivArrowTopRandomDown.setBackgroundResource(R.drawable.blue_down_arrow);
                }
            }
        });
        // Same accordion rule, with the FB share panel as the one kept open.
        viewFbShare.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand(boolean isExpanded) {
                setBackgroundUpDownArrow(isExpanded, ivArrowTopFbShareDown);
                if (isExpanded) {
                    viewWin.setExpand(false);
                    viewPlaya.setExpand(false);
                    viewSlang.setExpand(false);
                    viewRandom.setExpand(false);

                    ivArrowTopWinDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopPlayDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopSlangDown.setBackgroundResource(R.drawable.blue_down_arrow);
                    ivArrowTopRandomDown.setBackgroundResource(R.drawable.blue_down_arrow);
                } else {
                    ivArrowTopFbShareDown.setBackgroundResource(R.drawable.blue_down_arrow);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("test", "Resume State ");

    }

    /**
     * A pager can call this before onCreateView has run. In that case cbAcheivementWin is still
     * null and the fetch is left to onViewCreated; otherwise becoming visible triggers a refetch
     * with "false" as the second request parameter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && cbAcheivementWin != null) {
            getAchiementData("false");
        }
    }

    /**
     * Drawable names of the active badges, created on the first successful response and cleared on
     * each later one. Entries follow the call order in onPostExecute: play, win, slang, random, FB
     * share.
     */
    private ArrayList<String> listAchived = null;
    private ArrayList<ImageView> listAchivedImage = null;


    /**
     * Only handles the expanded case; the listeners set the down arrow themselves when a panel
     * collapses.
     */
    private void setBackgroundUpDownArrow(boolean isExpanded, ImageView ivExpandable) {
        if (isExpanded) {
            ivExpandable.setBackgroundResource(R.drawable.blue_up_arrow);
        }
    }

    /**
     * Requires a non-null model, since the title and checkbox lines dereference it before the
     * check below; onPostExecute only calls this with a successful response. It also copies the
     * level strings into the fields that onClick later parses.
     */
    private void setPresenterItems(GetAchievmentModel achievmentModel2) {
        tvAcheivemtnWinTitle.setText(achievmentModel2.getWon().getTitle());
        tvAcheivemtnPlayaTitle.setText(achievmentModel2.getPlaya().getTitle());
        tvAcheivemtnSlangTitle.setText(achievmentModel2.getSlangWords().getTitle());
        tvAcheivemtnRandomTitle.setText(achievmentModel2.getRandomeGames().getTitle());
        tvAcheivemtnFBShareTitle.setText(achievmentModel2.getFbShare().getTitle());

        // Sets the checkbox state straight from the server's active flags, replacing whatever the
        // user toggled before this refresh.
        cbAcheivementWin.setChecked(achievmentModel2.getWon().isActve());
        cbAcheivementPlay.setChecked(achievmentModel2.getPlaya().isActve());
        cbAcheivementSlang.setChecked(achievmentModel2.getSlangWords().isActve());
        cbAcheivementRandom.setChecked(achievmentModel2.getRandomeGames().isActve());
        cbAcheivementFbShare.setChecked(achievmentModel2.getFbShare().isActve());

        // Adds one per active category to countChebox, which onPostExecute has just zeroed.
        // Afterwards the count equals the number of active categories, between 0 and 5.
        setCountForCheckboxes(achievmentModel2);

        if (achievmentModel2 != null) {
            playCount = achievmentModel2.getPlaya().getCurrentCount();
            windCount = achievmentModel2.getWon().getCurrentCount();
            slangCount = achievmentModel2.getSlangWords().getCurrentCount();
            randomCount = achievmentModel2.getRandomeGames().getCurrentCount();
            fbShareCount = achievmentModel2.getFbShare().getCurrentCount();

            playLevel = achievmentModel2.getPlaya().getLevel();
            winLevel = achievmentModel2.getWon().getLevel();
            slangLevel = achievmentModel2.getSlangWords().getLevel();
            randomLevel = achievmentModel2.getRandomeGames().getLevel();
            fbShareLevel = achievmentModel2.getFbShare().getLevel();

            int playCountNeeded = achievmentModel2.getPlaya().getCountNeeded();
            int winCountNeeded = achievmentModel2.getWon().getCountNeeded();
            int slangCountNeeded = achievmentModel2.getSlangWords().getCountNeeded();
            int randomCountNeeded = achievmentModel2.getRandomeGames().getCountNeeded();
            int fbShareCountNeeded = achievmentModel2.getFbShare().getCountNeeded();

            tvAcheivemtnWinCountTitle.setText("" + windCount);
            tvAcheivemtnPlayaCountTitle.setText("" + playCount);
            tvAcheivemtnSlangCountTitle.setText("" + slangCount);
            tvAcheivemtnRandomCountTitle.setText("" + randomCount);
            tvAcheivemtnFbShareCountTitle.setText("" + fbShareCount);

            //Set the progreess bar at current value
            double progreWin = achievmentModel2.getWon().getProgress();
            // Each bar's value comes straight from the server's progress figure; currentCount and
            // countNeeded only affect the bar's text below.
            double progrePlaya = achievmentModel2.getPlaya().getProgress();
            double progreSlang = achievmentModel2.getSlangWords().getProgress();
            double progreRandom = achievmentModel2.getRandomeGames().getProgress();
            double progreFbShare = achievmentModel2.getFbShare().getProgress();

            // The progress arrives as a double and is narrowed to float before it is passed to the
            // bars.
            float progreeFloatWin = (float) progreWin;
            float progreeFloatPlaya = (float) progrePlaya;
            float progreeFloatSlang = (float) progreSlang;
            float progreeFloatRandom = (float) progreRandom;
            float progreeFloatFbShare = (float) progreFbShare;

            pbAcheivementWin.setProgress(progreeFloatWin);
            pbAcheivementPlaya.setProgress(progreeFloatPlaya);
            pbAcheivementSlang.setProgress(progreeFloatSlang);
            pbAcheivementRandom.setProgress(progreeFloatRandom);
            pbAcheivementFbShare.setProgress(progreeFloatFbShare);

            // Text is chosen per bar from the raw counts, so a bar can say "Complete!" whatever
            // progress value it was given.
            setProgressText(pbAcheivementWin, achievmentModel2.getWon().getCurrentCount(), achievmentModel2.getWon().getCountNeeded());
            setProgressText(pbAcheivementPlaya, achievmentModel2.getPlaya().getCurrentCount(), achievmentModel2.getPlaya().getCountNeeded());
            setProgressText(pbAcheivementSlang, achievmentModel2.getSlangWords().getCurrentCount(), achievmentModel2.getSlangWords().getCountNeeded());
            setProgressText(pbAcheivementRandom, achievmentModel2.getRandomeGames().getCurrentCount(), achievmentModel2.getRandomeGames().getCountNeeded());
            setProgressText(pbAcheivementFbShare, achievmentModel2.getFbShare().getCurrentCount(), achievmentModel2.getFbShare().getCountNeeded());

            // Each call appends earned badges to the left container and the remaining levels to
            // the right container of one category. FB share passes the same "acheivment_level_"
            // prefix as win, so those two categories draw the same badge images.
            addDyanicViewChamp(llLeftWinChamption, llRightWinChamption, winLevel, AcheivementEnums.WIN, strAcheivement);
            addDyanicViewChamp(llLeftPlayaChamption, llRightPlayaChamption, playLevel, AcheivementEnums.PLAY, strAcheivementPlaya);
            addDyanicViewChamp(llLeftSlangChamption, llRightSlangChamption, slangLevel, AcheivementEnums.SLANG, strAcheivementSlang);
            addDyanicViewChamp(llLeftRandomChamption, llRightRandomChamption, randomLevel, AcheivementEnums.RANDOM, strAcheivementRandom);
            addDyanicViewChamp(llLeftFbShareChamption, llRightFbShareChamption, fbShareLevel, AcheivementEnums.FB_SHARE, strAcheivement);

            // The int is concatenated with "" to make a String for the %s placeholder.
            tvAcheivemtnWinNotes.setText(String.format(strWinNotes, winCountNeeded + ""));
            tvAcheivemtnSlangNotes.setText(String.format(strSlangNotes, slangCountNeeded + ""));
            tvAcheivemtnPlayNotes.setText(String.format(strPlayNotes, playCountNeeded + ""));
            tvAcheivemtnRandomNotes.setText(String.format(strRandomNotes, randomCountNeeded + ""));
            tvAcheivemtnFbShareNotes.setText(String.format(strFbShareNotes, fbShareCountNeeded + ""));
        }
    }

    /**
     * Increments rather than assigns, so the result is only a true count when the caller has
     * zeroed countChebox first, as onPostExecute does.
     */
    private void setCountForCheckboxes(GetAchievmentModel achievmentModel2) {
        if (achievmentModel2.getWon().isActve()) {
            countChebox++;
        }
        if (achievmentModel2.getPlaya().isActve()) {
            countChebox++;
        }
        if (achievmentModel2.getSlangWords().isActve()) {
            countChebox++;
        }
        if (achievmentModel2.getRandomeGames().isActve()) {
            countChebox++;
        }
        if (achievmentModel2.getFbShare().isActve()) {
            countChebox++;
        }
    }

    /**
     * Exact equality decides the text: 3 of 10 shows "3/10", 10 of 10 shows "Complete!", and 12 of
     * 10 shows "12/10".
     */
    private void setProgressText(TextRoundCornerProgressBar pbTextUpdate, int currentCount, int countNeeded) {
        if (currentCount == countNeeded) {
            pbTextUpdate.setProgressText("Complete!");
        } else {
            pbTextUpdate.setProgressText(currentCount + "/" + countNeeded);
        }
    }


    @TargetApi(16)
    private void addDyanicViewChamp(LinearLayout llLeftChamption, LinearLayout rlRightChamption, String count, AcheivementEnums enumType, String typeDrawableName) {

        if (count != null) {
            int countChampition = Integer.parseInt(count);
            int futureLevel = countChampition - maxImageLevel;
            int acheivedLevel = countChampition - 1;
            futureLevel = Math.abs(futureLevel);

            Log.e("SNFCount", "futureLevel" + futureLevel);
            Log.e("SNFCount", "acheivedLevel" + acheivedLevel);

            // Runs from 1 to level minus 1, so levels 0 and 1 add nothing to the left container.
            for (int index = 1; index <= acheivedLevel; index++) {
                int drawableID = getDrawableByName(typeDrawableName + index);
                setImageInLayoutContainer(llLeftChamption, drawableID);
                lastDrawableId = drawableID;
            }

            // Only the branch matching enumType runs. Each falls back to its own category's
            // level-0 drawable, except FB share, which uses the win one.
            if (enumType == AcheivementEnums.WIN) {
                if (lastDrawableId != 0) {
                    ivLastAchievementWin.setImageResource(lastDrawableId);
                } else
                    ivLastAchievementWin.setImageResource(R.drawable.acheivment_level_0);
            }

            if (enumType == AcheivementEnums.SLANG) {
                if (lastDrawableId != 0) {
                    ivLastAchievementSlang.setImageResource(lastDrawableId);
                } else
                    ivLastAchievementSlang.setImageResource(R.drawable.slang_level_0);
            }

            if (enumType == AcheivementEnums.PLAY) {
                if (lastDrawableId != 0) {
                    ivLastAchievementPlay.setImageResource(lastDrawableId);
                } else
                    ivLastAchievementPlay.setImageResource(R.drawable.playa_level_0);
            }

            if (enumType == AcheivementEnums.RANDOM) {
                if (lastDrawableId != 0) {
                    ivLastAchievementRandom.setImageResource(lastDrawableId);
                } else
                    ivLastAchievementRandom.setImageResource(R.drawable.random_level_0);
            }

            if (enumType == AcheivementEnums.FB_SHARE) {
                if (lastDrawableId != 0) {
                    ivLastAchievementFbShare.setImageResource(lastDrawableId);
                } else
                    ivLastAchievementFbShare.setImageResource(R.drawable.acheivment_level_0);
            }

            // Reset so the next category does not inherit this one's badge as its "last achieved"
            // image.
            lastDrawableId = 0;

            // The first pass draws the current level's own image and later passes draw prefix0
            // placeholders. With level 0, index 0 draws prefix0 too, giving six placeholders; with
            // levels above maxImageLevel the loop does not run.
            for (int index = countChampition; index <= maxImageLevel; index++) {
                if (index == countChampition) {
                    int drawableID = getDrawableByName(typeDrawableName + index);
                    setImageInLayoutContainer(rlRightChamption, drawableID);
                } else {
                    int drawableID = getDrawableByName(typeDrawableName + "0");
                    setImageInLayoutContainer(rlRightChamption, drawableID);
                }
            }
        }

    }

    /**
     * Each call adds a new ImageView, so calling it twice for the same badge shows it twice.
     * Dimensions are read as pixels and truncated by the int cast.
     */
    private void setImageInLayoutContainer(LinearLayout llChamption, int drawableID) {
        int width = (int) getResources().getDimension(R.dimen.width_champi);
        int height = (int) getResources().getDimension(R.dimen.height_champi);
        int marging = (int) getResources().getDimension(R.dimen.margin_imgview);
        int margingRight = (int) getResources().getDimension(R.dimen.margin_right_imgview);
        ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams paramLeftLinear = new LinearLayout.LayoutParams(width, height);
        paramLeftLinear.setMargins(marging, 0, margingRight, 0);
        imageView.setLayoutParams(paramLeftLinear);
        imageView.setImageResource(drawableID);
        llChamption.addView(imageView);
    }

    /**
     * Looks the drawable up by name at runtime; getIdentifier returns 0 when no drawable has that
     * name. Needs an attached activity, because getActivity() is dereferenced.
     */
    public int getDrawableByName(String strImageName) {
        int id = getActivity().getResources().getIdentifier(strImageName, "drawable", getActivity().getPackageName());
        return id;
    }

    /**
     * Covers the case where setUserVisibleHint(true) arrived before the views existed. Outside a
     * pager the hint keeps its default of true, so this is where such a fragment makes its first
     * fetch.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            getAchiementData("false");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Refetches achievements and rebuilds the screen. addDyanicViewChamp only appends, so all ten
     * containers are emptied when a successful response is drawn; otherwise each refresh would
     * duplicate the badges. The
     * containers are null-checked because they are bound only in onCreateView. Offline, the dialog
     * is shown and the current views and count are left as they are.
     */
    public void getAchiementData(String strNew) {
        if (NetworkUtils.haveNetworkConnection(getActivity())) {
            // Reads the checkboxes before the request so the server receives the current
            // selection, e.g. "won,slang_words". The flag goes second as params[1].
            String itemChecked = setStringChckedItem();
            String[] arryCheckedItem = {itemChecked, strNew};
            new SuggestWordAyntask().execute(arryCheckedItem);
        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }

    }

    /**
     * CheckBox toggles itself before calling its click listener, so isCheckedItem is already the
     * new state. Example: countChebox is 2 and win has level "3". The level becomes 2, which is
     * not zero, so setChecboxCountBound raises the count to 3 and returns true, and a refetch with
     * "true" is sent.
     */
    @Override
    public void onClick(View v) {
        CheckBox checkBox = ((CheckBox) v);
        boolean isCheckedItem = checkBox.isChecked();
        boolean isZeroSet = false;
        // Before any data has loaded, the toggle is undone and nothing else happens.
        if (winLevel == null && playLevel == null && slangLevel == null && randomLevel == null && fbShareLevel == null) {
            checkBox.setChecked(!isCheckedItem);
            return;
        }
        if (v == cbAcheivementPlay) {
            // A level of "0" or "1" ends at 0, so the badge counts as not earned and is forced
            // off. A level of "2" or more can be selected. The other four branches apply the same
            // rule to their own level.
            int playLevelCount = Integer.parseInt(playLevel);
            if (playLevelCount != 0) {
                playLevelCount = playLevelCount - 1;
            }
            if (playLevelCount == 0) {
                isZeroSet = true;
                checkBox.setChecked(false);
            }
        } else if (v == cbAcheivementWin) {
            int winLevelCount = Integer.parseInt(winLevel);
            if (winLevelCount != 0) {
                winLevelCount = winLevelCount - 1;
            }
            if (winLevelCount == 0) {
                isZeroSet = true;
                checkBox.setChecked(false);
            }
        } else if (v == cbAcheivementSlang) {
            int SlangLevelCount = Integer.parseInt(slangLevel);
            if (SlangLevelCount != 0) {
                SlangLevelCount = SlangLevelCount - 1;
            }
            if (SlangLevelCount == 0) {
                isZeroSet = true;
                checkBox.setChecked(false);
            }


        } else if (v == cbAcheivementRandom) {
            int RandomLevelCount = Integer.parseInt(randomLevel);
            if (RandomLevelCount != 0) {
                RandomLevelCount = RandomLevelCount - 1;
            }
            if (RandomLevelCount == 0) {
                isZeroSet = true;
                checkBox.setChecked(false);
            }
        } else if (v == cbAcheivementFbShare) {
            int fBSHARELevelCount = Integer.parseInt(fbShareLevel);
            if (fBSHARELevelCount != 0) {
                fBSHARELevelCount = fBSHARELevelCount - 1;
            }
            if (fBSHARELevelCount == 0) {
                isZeroSet = true;
                checkBox.setChecked(false);
            }
        }

        // A badge that has not been earned gets the "not earned" dialog while fewer than three are
        // selected. With three or more, it goes to setChecboxCountBound, which rejects the click
        // and the limit dialog appears instead.
        if (isZeroSet && countChebox < 3) {
            ProfileUpdateDialoge profileUpdateDialoge = new ProfileUpdateDialoge("You can't show off a badge you haven't earned, yet!");
            profileUpdateDialoge.show(getFragmentManager(), "Message");
        } else {
            // An accepted click refetches with the new selection. On success the server's active
            // flags then replace the local checkbox states and countChebox.
            boolean isCheckedOnLiveUpdate = setChecboxCountBound((CheckBox) v, isCheckedItem);
            if (countChebox <= 3 && isCheckedOnLiveUpdate) {
                getAchiementData("true");
            } else {
                ProfileUpdateDialoge profileUpdateDialoge = new ProfileUpdateDialoge("You can only select 3 badges to show in game. Uncheck another one first!");
                profileUpdateDialoge.show(getFragmentManager(), "Message");
            }
        }
    }

    /**
     * Builds a comma-separated list of checked categories in a fixed order, drops the trailing
     * comma, and returns "" when nothing is checked.
     */
    private String setStringChckedItem() {
        StringBuilder strbSelectedCheckItem = new StringBuilder();
        if (cbAcheivementWin.isChecked()) {
            strbSelectedCheckItem.append("won").append(",");
        }
        if (cbAcheivementPlay.isChecked()) {
            strbSelectedCheckItem.append("playa").append(",");
        }
        if (cbAcheivementSlang.isChecked()) {
            strbSelectedCheckItem.append("slang_words").append(",");
        }
        if (cbAcheivementRandom.isChecked()) {
            strbSelectedCheckItem.append("random_game").append(",");
        }
        if (cbAcheivementFbShare.isChecked()) {
            strbSelectedCheckItem.append("fb_share").append(",");
        }
        String selectedItemString = "";
        if (strbSelectedCheckItem.toString().length() > 0) {
            strbSelectedCheckItem.deleteCharAt(strbSelectedCheckItem.length() - 1);
            selectedItemString = strbSelectedCheckItem.toString();
        }
        return selectedItemString;
    }

    /**
     * At the limit of 3, checking is undone and returns false, while unchecking lowers the count
     * and returns true. Below the limit, any click moves the count by one and returns true.
     */
    private boolean setChecboxCountBound(CheckBox v, boolean isCheckedItem) {
        boolean isCheckLive = false;
        if (countChebox >= 3) {
            if (isCheckedItem) {
                v.setChecked(false);
            } else {
                countChebox--;
                isCheckLive = true;
            }
        } else {
            if (isCheckedItem) {
                countChebox++;
                isCheckLive = true;
            } else {
                countChebox--;
                isCheckLive = true;
            }
        }
        return isCheckLive;
    }

    /**
     * Requires listAchived to be non-null, which onPostExecute ensures before calling this. Only
     * the first three entries are drawn; further active badges are skipped.
     */
    private void setImageHeaderAcheived() {

        for (int index = 0; index < listAchived.size(); index++) {
            String acheivedLevel = listAchived.get(index);
            int drawableID = getDrawableByName(acheivedLevel);
            if (index == 0) {
                ivFirstItemSelected.setImageResource(drawableID);
            }
            if (index == 1) {
                ivSecondItemSelected.setImageResource(drawableID);
            }
            if (index == 2) {
                ivThirdItemSelected.setImageResource(drawableID);
            }
        }
    }

    /**
     * The first parameter carries the level of whichever category is passed. Example: level "3"
     * and active adds achievedOffset plus 2, e.g. "playa_level_2". An empty or null level counts
     * as 0. A checkbox is only ever enabled here, when the level is exactly 1; this method never
     * disables one.
     */
    private void setArrayListDrawableItems(String winLevel, boolean isActiveItem, AcheivementEnums enumAchieved, CheckBox cbChek, String achievedOffset) {
        int countChampition = 0;
        if (!TextUtils.isEmpty(winLevel)) {
            countChampition = Integer.parseInt(winLevel);
        }
        int acheivedLevel = countChampition - 1;
        if (isActiveItem) {
            listAchived.add(achievedOffset + (acheivedLevel));
        }
        if (countChampition == 1) {
            cbChek.setEnabled(true);
        }
    }

    /**
     * Runs one achievements request per instance. params[0] is the selection string and params[1]
     * the flag, both passed through to the request parameters together with playerid.
     */
    public class SuggestWordAyntask extends AsyncTask<String, Void, GetAchievmentModel> {
        String parameterPass = "";

        /**
         * Runs on a background thread; the result is handed to onPostExecute on the UI thread.
         */
        @Override
        protected GetAchievmentModel doInBackground(String... params) {
            achievmentModel = new AcheivementParser().
                    getParsedEntity(new WebServiceHelper("http://api.game-server.example/v2/get_player_achievements.php",
                            WSNameValueListGenerator.setParamsAcheivement(playerid, params[0], params[1])).executePost());
            parameterPass = params[1];
            return achievmentModel;
        }

        /**
         * Runs on the UI thread before doInBackground, so playerid is in place when the request is
         * built.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            playerid = getLoggedInUser().getId() + "";
        }

        /**
         * Results that arrive while the fragment is not visible are dropped and not retried. The
         * order of steps matters. The header slots are reset before setImageHeaderAcheived draws
         * over them, listAchived is filled before it is read, and countChebox and the badge
         * containers are cleared before setPresenterItems recounts and appends.
         */
        @Override
        protected void onPostExecute(GetAchievmentModel achievmentModel) {
            super.onPostExecute(achievmentModel);
            if (isVisible()) {
                if (achievmentModel != null && achievmentModel.getSuccess() == 1) {
                    String loss = achievmentModel.getGamewon().getLoss();
                    String win = achievmentModel.getGamewon().getWin();
                    // The ratio is scaled to a percentage and truncated, so 0.456 shows as 45 on
                    // the bar and "45%" in the text.
                    double ratioPercen = achievmentModel.getGamewon().getStaticratio() * 100;
                    int progressWinLoss = (int) ratioPercen;
                    pbWinLossRatio.setProgress(progressWinLoss);
                    tvloss_ratio.setText(loss);
                    tvwin_ratio.setText(win);
                    tvlosswind_ratio.setText(progressWinLoss + "%");

                    if (listAchived != null) {
                        listAchived.clear();
                    } else {
                        listAchived = new ArrayList<>();
                    }

                    for (int index = 0; index < listAchivedImage.size(); index++) {
                        int drawableID = getDrawableByName(strFlagDefault);
                        ImageView imageView = listAchivedImage.get(index);
                        imageView.setImageResource(drawableID);
                    }

                    // These locals shadow the level fields, which are only updated later inside
                    // setPresenterItems.
                    String playLevel = achievmentModel.getPlaya().getLevel();
                    String winLevel = achievmentModel.getWon().getLevel();
                    String slangLevel = achievmentModel.getSlangWords().getLevel();
                    String randomLevel = achievmentModel.getRandomeGames().getLevel();
                    String fbShareLevel = achievmentModel.getFbShare().getLevel();

                    setArrayListDrawableItems(playLevel, achievmentModel.getPlaya().isActve(), AcheivementEnums.PLAY, cbAcheivementPlay, strAcheivementPlaya);
                    setArrayListDrawableItems(winLevel, achievmentModel.getWon().isActve(), AcheivementEnums.WIN, cbAcheivementWin, strAcheivement);
                    setArrayListDrawableItems(slangLevel, achievmentModel.getSlangWords().isActve(), AcheivementEnums.SLANG, cbAcheivementSlang, strAcheivementSlang);
                    setArrayListDrawableItems(randomLevel, achievmentModel.getRandomeGames().isActve(), AcheivementEnums.RANDOM, cbAcheivementRandom, strAcheivementRandom);
                    setArrayListDrawableItems(fbShareLevel, achievmentModel.getFbShare().isActve(), AcheivementEnums.FB_SHARE, cbAcheivementFbShare, strAcheivement);

                    countChebox = 0;
                    if (llRightFbShareChamption != null)
                        llRightFbShareChamption.removeAllViews();
                    if (llLeftFbShareChamption != null)
                        llLeftFbShareChamption.removeAllViews();

                    if (llRightRandomChamption != null)
                        llRightRandomChamption.removeAllViews();
                    if (llLeftRandomChamption != null)
                        llLeftRandomChamption.removeAllViews();

                    if (llRightPlayaChamption != null)
                        llRightPlayaChamption.removeAllViews();
                    if (llLeftPlayaChamption != null)
                        llLeftPlayaChamption.removeAllViews();

                    if (llRightSlangChamption != null)
                        llRightSlangChamption.removeAllViews();
                    if (llLeftSlangChamption != null)
                        llLeftSlangChamption.removeAllViews();

                    if (llRightWinChamption != null)
                        llRightWinChamption.removeAllViews();
                    if (llLeftWinChamption != null)
                        llLeftWinChamption.removeAllViews();

                    // Draws the active badges over the default flags, then fills every panel from
                    // the same model.
                    setImageHeaderAcheived();
                    setPresenterItems(achievmentModel);
                }
            }
        }
    }

}
