/*
 * Shows a store dialog that previews two rows of six letter tiles, one built from a normal image
 * and colors and one from a slang set, together with the tile name and price, and lets the user
 * buy it. newInstance packs the image URLs, colors, price, name and a game-board flag into
 * arguments, and onViewCreated reads them back into fields and builds both rows. On Buy, a
 * game-board dialog checks the network and runs SetBackGroundTileParserAsync, which posts the
 * purchase, writes the result and the previewed colors into ApplicationConstants and reports to
 * the host activity through TilesInterfaceObserver. Otherwise the target fragment is told through
 * StoreDialogimageselction.
 */
package com.sa.wws.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sa.wws.R;
import com.sa.wws.customfont.CustomTextView;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.interfaces.StoreDialogimageselction;
import com.sa.wws.interfaces.TilesInterfaceObserver;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.parsers.SetBG;
import com.sa.wws.ui.ProfileUpdateDialoge;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

public class TilesViewrerDialog extends DialogFragment implements View.OnClickListener {
    private TextView txtvwprice,txttilename;
    private HorizontalScrollView hlvwtileslang,hlvwtilenormal;
    private String playerid,contentid,contenttype,contentcoin,gameid;
    private boolean isgameboard=false;
    /**
     * Letters for the six tiles of each row: the first row shows A to F and the second G to L.
     * adddTileview indexes them with i from 0 to 5, so each array must hold at least six entries.
     */
    private String[] aplhabets_one = new String[]{"A", "B", "C", "D", "E", "F"};
    private String[] aplhabets_two = new String[]{"G", "H", "I", "J", "K", "L"};
    private String imgurlnormal,imgurlslang;
    private String name;
    private String price;
    private String normalfontcolor,slangfontcolor;
    private String normalscorecolor,slangscorecolor;

    private GetSlanTileBackModel setSlanTileBackModel;
    private TilesInterfaceObserver tilesInterfaceObserver;

    /**
     * Argument keys must match those read in onViewCreated. textnormal and textslang become font
     * colors, and txtnormalsub and txtslangsub become score colors; all four are later passed to
     * Color.parseColor.
     */
    public static TilesViewrerDialog newInstance( boolean isgameboard,String imgurnormal,String imgurlslang, String textnormal, String textslang, String price, String name,String txtnormalsub,String txtslangsub) {
        TilesViewrerDialog frag = new TilesViewrerDialog();
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("imgurlnormal", imgurnormal);
        args.putString("imgurlslang", imgurlslang);
        args.putString("normalfontcolor", textnormal);
        args.putString("slangfontcolor", textslang);
        args.putString("name", name);
        args.putString("normalscorecolor", txtnormalsub);
        args.putString("slangscorecolor", txtslangsub);
        args.putBoolean("isgameboard",isgameboard);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates the layout whose views onViewCreated binds; getDialog() here relies on the
        // dialog already built by onCreateDialog.
        View view = inflater.inflate(R.layout.dialoge_store_tiles, container);
        // Together with setCancelable(false), this leaves the close icon or a finished purchase as
        // the ways to close the dialog, since back presses and outside touches are ignored.
        getDialog().setCanceledOnTouchOutside(false);
        // A fully transparent color (0) replaces the half-transparent black set on the same window
        // in onCreateDialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCancelable(false);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {

            // The cast fails unless the host implements TilesInterfaceObserver; any exception is
            // rethrown as a ClassCastException naming the context.
            tilesInterfaceObserver = (TilesInterfaceObserver) context;

        } catch (Exception e) {
            throw new ClassCastException(context.toString() + " must implement TilesInterfaceObserver");
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hlvwtileslang = (HorizontalScrollView) view.findViewById(R.id.hlvwtileslang);
        hlvwtilenormal = (HorizontalScrollView) view.findViewById(R.id.hlvwtilenormal);
        txttilename = (TextView) view.findViewById(R.id.dialog_slang_name_txtvw);
        txtvwprice = (TextView) view.findViewById(R.id.dialog_price_txtvw);
        ImageView imgvwclose = (ImageView) view.findViewById(R.id.imgvwclose);
        imgvwclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Bundle bundle = getArguments();

        // Without arguments, as from the no-argument newInstance, neither row is built and the
        // fields keep their defaults.
        if(bundle!=null){
            imgurlnormal = bundle.getString("imgurlnormal");
            imgurlslang = bundle.getString("imgurlslang");
            normalfontcolor = bundle.getString("normalfontcolor");
            slangfontcolor = bundle.getString("slangfontcolor");
            normalscorecolor = bundle.getString("normalscorecolor");
            slangscorecolor = bundle.getString("slangscorecolor");
            isgameboard = bundle.getBoolean("isgameboard");
            // getString with a default returns "10" when the key is missing or holds null, so
            // passing null as price or name still shows "10".
            price  = getArguments().getString("price", "10");
            name  = getArguments().getString("name", "10");
            // Neither newInstance shown writes these five keys, so they are null unless the caller
            // adds them to the arguments; they are sent with the purchase request.
            playerid = getArguments().getString("playerid");
            contentid = getArguments().getString("contentid");
            contenttype = getArguments().getString("contenttype");
            contentcoin = getArguments().getString("contentcoin");
            gameid = getArguments().getString("gameid");

            txtvwprice.setText(price);
            txttilename.setText(name);
            // true selects letters A to F for the normal row, and false selects G to L for the
            // slang row.
            adddTileview(imgurlnormal, normalfontcolor, hlvwtilenormal, normalscorecolor, true);
            adddTileview(imgurlslang, slangfontcolor, hlvwtileslang, slangscorecolor, false);
        }



        Button btnbuy = (Button) view.findViewById(R.id.dialog_buy_btn);
        btnbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Game-board purchases go to the server. Store purchases are handed to the target
                // fragment, which must be set with setTargetFragment and implement
                // StoreDialogimageselction, or the cast or call fails.
                if(isgameboard){
                    setBGAndTile();
                }else {
                    StoreDialogimageselction listener  = (StoreDialogimageselction) getTargetFragment();
                    listener.imageBuyTile();
                }
            }
        });

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a translucent, title-less dialog with a dimmed background (black at alpha 130 of
        // 255), centered and sized to its content, using the DialogAnimation window animation.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialoge_store_tiles, null);
        Drawable d = new ColorDrawable(Color.BLACK); d.setAlpha(130);
        dialog.getWindow().setBackgroundDrawable(d); dialog.getWindow().setContentView(view);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // onCreateView later sets this back to false on the same dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Builds one horizontal row of six inflated tile views inside hlvw. Each tile shows the image
     * Glide loads from imgurl and one letter, using textcolor for the letter and textcolorsub for
     * the sub-text. Color.parseColor throws IllegalArgumentException for a string it cannot parse,
     * so both colors must look like "#RRGGBB" or be a known color name.
     */
    private void adddTileview(String imgurl, String textcolor, HorizontalScrollView hlvw, String textcolorsub, boolean isfirst) {
        LinearLayout topLinearLayout = new LinearLayout(getActivity());
        topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            final LinearLayout featureLayout = (LinearLayout) View.inflate(getActivity(), R.layout.tile_source_row, null);
            ImageView imgtile = (ImageView) featureLayout.findViewById(R.id.img_tile_top);
            CustomTextView txt_top_latter = (CustomTextView) featureLayout.findViewById(R.id.txt_top_latter_main);
            CustomTextView txt_top_latter_sub = (CustomTextView) featureLayout.findViewById(R.id.txt_top_latter_sub);

            if (isfirst) {
                txt_top_latter.setText(String.valueOf(aplhabets_one[i]));
            } else {
                txt_top_latter.setText(String.valueOf(aplhabets_two[i]));
            }
            txt_top_latter.setTextColor(Color.parseColor(textcolor));
            txt_top_latter_sub.setTextColor(Color.parseColor(textcolorsub));
            Glide.with(getActivity()).load(imgurl).into(imgtile);
            topLinearLayout.addView(featureLayout);

        }
        // HorizontalScrollView accepts only one direct child, so each scroll view must receive
        // exactly one call; a second addView on it throws IllegalStateException.
        hlvw.addView(topLinearLayout);
    }

    public void setBGAndTile() {
        // Runs the purchase only when a connection is present; otherwise it shows an alert and
        // leaves the dialog open.
        if (NetworkUtils.haveNetworkConnection(getActivity())) {
            new SetBackGroundTileParserAsync().execute();
        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }
    }

    /**
     * Creates a dialog with no arguments, so onViewCreated builds no tile rows.
     */
    public static TilesViewrerDialog newInstance() {
        TilesViewrerDialog frag = new TilesViewrerDialog();
        return frag;
    }

    /**
     * Inner, non-static task, so it can read the dialog's fields and call dismiss(); it also
     * stores its result in setSlanTileBackModel.
     */
    public class SetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelable spinner shown while the request runs and dismissed in onPostExecute.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected GetSlanTileBackModel doInBackground(Void... arg0) {

            // Runs off the main thread. It posts the player, content, type, coin count, the
            // literal "TRUE" and the game id to the endpoint and parses the reply with SetBG.
            setSlanTileBackModel = new SetBG()
                    .getParsedEntity(new WebServiceHelper(
                            "https://api.wordgame.example/v2/set_slang_tiles_images.php",
                            WSNameValueListGenerator.setAllBackgroundimages(playerid,contentid,contenttype,contentcoin,"TRUE",gameid)).executePost());
            return setSlanTileBackModel;

        }

        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {

            super.onPostExecute(lstUnPlayTiles);
            // Once the dialog has left its screen (closed before the reply), there is no screen
            // to update or close.
            if (!isAdded()) {
                return;
            }
            // On failure, the server message is shown in a ProfileUpdateDialoge and this dialog
            // closes; the getActivity() check guards the fragment manager call.
            if (!lstUnPlayTiles.getSuccess()) {
                if(getActivity()!=null){
                    ProfileUpdateDialoge profileUpdateDialoge = new ProfileUpdateDialoge(lstUnPlayTiles.getMessage());
                    profileUpdateDialoge.show(getFragmentManager(), "Message");
                    dismiss();
                }
            }else{
                // Only the first returned image's pair id is kept as the selected board pair; an
                // empty list leaves the previous value in place.
                if(setSlanTileBackModel.getSlangTilesImages().size()>0){
                    ApplicationConstants.SELECTED_BOARD_PAIR_ID=setSlanTileBackModel.getSlangTilesImages().get(0).getPairId();
                }
                // Updates shared globals: remaining coins come from the reply, the default-tile
                // flag is set, cached bitmaps are cleared, and the four previewed colors become
                // the game board's tile colors.
                ApplicationConstants.GLOBAL_COINS_REMAIN = lstUnPlayTiles.getSlangCoin();
                ApplicationConstants.IS_DEFAULTTILE = true;
                ApplicationConstants.MYBITMAP_SLANG =null;
                ApplicationConstants.MYBITMAP_NORMAL =null;
                ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_FONT_COLOR = normalfontcolor;
                ApplicationConstants.GLOBAL_GAMEBNORMAL_TILE_SCORE_COLOR = normalscorecolor;
                ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_FONT_COLOR = slangfontcolor;
                ApplicationConstants.GLOBAL_GAMEBSLANG_TILE_SCORE_COLOR = slangscorecolor;
                // Tells the host activity the tile name, the slang image URL and the coin balance
                // from the reply.
                tilesInterfaceObserver.onTilesObserverBoard(name,imgurlslang,setSlanTileBackModel.getSlangCoin());
            }

            // Both branches reach this point, so the spinner closes and the dialog is dismissed
            // after either outcome.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            dismiss();
        }
    }
}
