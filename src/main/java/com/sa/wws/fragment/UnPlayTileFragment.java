/*
 * Shows, as a dialog pinned near the top of the screen, a three-column grid of the tiles the
 * server reports as unplayed for one game and player. onCreateView reads the game and player ids
 * from the fragment arguments and sets up the grid. When a network connection exists, it then
 * starts SearchUser. That task posts both ids on a background thread, parses the reply into an
 * UnPlayTile and rotates the tile list. Back on the main thread it either fills the grid through
 * UnPlayTileRecyclerViewAdapter or shows a message. The close image tells the host activity
 * through ClickListenerUnplayed before the dialog dismisses itself.
 */
package com.sa.wws.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.model.UnPlayTile;
import com.sa.wws.model.UnPlayedArray;
import com.sa.wws.parsers.UnPlayedTileParser;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.ui.GridSpacingItemDecoration;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class UnPlayTileFragment extends DialogFragment {


    /**
     * Argument keys: COURSE_INDEX carries the game id and UNPLAYED_PLAYER_ID the player id, and
     * onCreateView reads both as longs.
     */
    public static final String COURSE_INDEX = "COURSE_INDEX";
    public static final String SEMESTER = "SEMESTER";
    public static final String UNPLAYED_PLAYER_ID = "unplayed_playerid";
    /**
     * Set from the host activity in onAttach; stays null when the activity does not implement
     * ClickListenerUnplayed, because the cast failure is swallowed.
     */
    ClickListenerUnplayed clickListenerUnplaye;
    private RecyclerView recyclerView;
    private ImageView img_close_nextgame;
    /**
     * Replaced on the background thread by the parsed tile list once the reply reports success.
     */
    private List<UnPlayedArray> unplaytileModelArrayList;
    private UnPlayTileRecyclerViewAdapter unPlayTilesAdapter;
    private Long unplaygame_id, player_id;

    private UnPlayTile unplayModel;
    private RelativeLayout rldataLoad;
    private TextView txtErrorvwmsg;
    private FrameLayout frmDialoge;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the DialogAnimation style to the window's enter and exit transitions.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // With the line above, neither a touch outside nor the back key closes the dialog, which
        // leaves the close image as the way out.
        setCancelable(false);
        // Window features must be requested before any content is added to the window, so this
        // call runs while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            clickListenerUnplaye = (ClickListenerUnplayed) context;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frg_unplaytile, container, false);
        unplaytileModelArrayList = new ArrayList<UnPlayedArray>();
        // Bundle.getLong yields 0 when a key is absent, so a missing id is sent to the server as
        // "0".
        unplaygame_id = getArguments().getLong(COURSE_INDEX);
        player_id = getArguments().getLong(UNPLAYED_PLAYER_ID);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.class_list_view);
        frmDialoge = (FrameLayout) rootView.findViewById(R.id.frmDialoge);
        rldataLoad = (RelativeLayout) rootView.findViewById(R.id.rldataLoad);
        txtErrorvwmsg = (TextView) rootView.findViewById(R.id.txtErrorvwmsg);
        // Three columns, matching the span count given to the spacing decoration and the
        // column-by-column index mapping in the adapter.
        GridLayoutManager gridLayoutManagerVertical = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 50, false));
        recyclerView.setLayoutManager(gridLayoutManagerVertical);
        img_close_nextgame = (ImageView) rootView.findViewById(R.id.img_close_nextgame);
        img_close_nextgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is notified before this dialog dismisses itself.
                clickListenerUnplaye.dismiss();
                dismiss();

            }
        });
        // Without a connection no request is made, and the grid stays empty behind the alert.
        if (NetworkUtils.haveNetworkConnection(getActivity())) {
            new SearchUser().execute();
        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }

        return rootView;
    }

    /**
     * Runs the request off the main thread and shows a progress dialog, which onPostExecute closes
     * while the fragment is still added.
     */
    public class SearchUser extends AsyncTask<Void, Void, UnPlayTile> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        @Override
        protected UnPlayTile doInBackground(Void... params) {
            // Both ids are sent as decimal strings, so a game id of 42 becomes "42".
            unplayModel = new UnPlayedTileParser().getParsedEntity(new WebServiceHelper(
                    "https://api.wordgame.example/v2/get_unplayed_tiles.php",
                    WSNameValueListGenerator.getUnPlayedTileNameValuePair(unplaygame_id + "", player_id + "")).executePost());

            if (unplayModel.isSuccess()) {
                unplaytileModelArrayList = unplayModel.getUnPlayedArray();
                // Move the first tile to the end of the list
                if (!unplaytileModelArrayList.isEmpty()) {
                    // For tiles [A, B, C] this leaves [B, C, A]; a list of one tile is unchanged.
                    UnPlayedArray item = unplaytileModelArrayList.get(0);
                    unplaytileModelArrayList.remove(0);
                    unplaytileModelArrayList.add(item);
                }
            }
            // The parsed model is returned even when the reply failed, so onPostExecute can choose
            // which message to show.
            return unplayModel;
        }

        @Override
        protected void onPostExecute(UnPlayTile lstUnPlayTiles) {
            super.onPostExecute(lstUnPlayTiles);
            // The task can finish after the dialog has gone, so UI work is skipped unless it is
            // still added.
            if (isAdded()) {
                if (lstUnPlayTiles.isSuccess()) {
                    List<UnPlayedArray> unPlayedArray = lstUnPlayTiles.getUnPlayedArray();
                    // A lone entry flagged as success carries a server message, which is shown as
                    // an alert instead of a one-tile grid.
                    if (unPlayedArray != null && unPlayedArray.size() == 1 && unPlayedArray.get(0).isSuccess()) {
                        Utility.showAlertDialog(getActivity(), unPlayedArray.get(0).getErrorMessage());
                    } else {
                        if (unPlayedArray.isEmpty()) {
                            // An empty successful list shows the generic WS_SUCCESS_FALSE text.
                            Utility.showAlertDialog(getActivity(), WebServiceConstants.WS_SUCCESS_FALSE);
                        } else {
                            unPlayTilesAdapter = new UnPlayTileRecyclerViewAdapter(getActivity(), unPlayedArray);
                            recyclerView.setAdapter(unPlayTilesAdapter);
                            Log.i("test", unplaytileModelArrayList.size() + "SIZE OF ARRRY");
                        }
                    }
                } else {
                    // On a failed reply this dialog closes, and the server's error message opens
                    // in a CommonMessageDialog through the same fragment manager.
                    dismiss();
                    FragmentManager fm = getFragmentManager();
                    CommonMessageDialog SponsorDialog = new CommonMessageDialog(lstUnPlayTiles.getErrorMessage());
                    SponsorDialog.show(fm, "fragment_edit_name");
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        }
    }


    /**
     * Implemented by the host activity; dismiss is called when the user taps the close image.
     */
    public interface ClickListenerUnplayed {
        public void dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();

        // Centers the dialog horizontally and anchors it to the top, so the y offset below counts
        // down from the top edge.
        window.setGravity(Gravity.CENTER | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // 100dp converted to pixels, for example 200px at a display density of 2.0.
        params.y = dpToPx(100);

        window.setAttributes(params);
    }

    /**
     * Scales by the display density and truncates through the int cast, so 100dp at density 1.5
     * gives 150.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}
