/*
 * Previews a background that can be bought, showing its name, its price and a larger image loaded
 * through Picasso, and handles the buy button. The isgameboard argument decides what buying does.
 * When it is true, SetBackGroundTileParserAsync posts the player, content, coin and game details
 * to the server, updates shared values in ApplicationConstants on success and reports to the host
 * activity through onFragmentToActivity. Otherwise the purchase is handed to the target fragment
 * as a StoreDialogimageselction. onAttach requires the host activity to implement
 * onFragmentToActivity, and the dialog closes once the server request finishes, whatever its
 * outcome.
 */
package com.sa.wws.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.interfaces.StoreDialogimageselction;
import com.sa.wws.interfaces.onFragmentToActivity;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.parsers.SetBG;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BackgroundViewrertDialog extends DialogFragment {

    private String contentlargerurl = "";
    private String playerid;
    private String contentid;
    private String contenttype;
    private String contentcoin;
    private String gameid;
    private boolean isgameboard = false;
    private onFragmentToActivity mFragmentToActivityListener;
    private Button btnbuy;
    private TextView txtvwprice, txtbgname;
    private ImageView iv_photo_dialoge;
    private GetSlanTileBackModel setSlanTileBackModel;

    /**
     * Puts price, imgurl and name into the arguments bundle under those keys.
     */
    public static BackgroundViewrertDialog newInstance(boolean isgamboard, String price, String backgimagepath, String name) {
        BackgroundViewrertDialog frag = new BackgroundViewrertDialog();
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("imgurl", backgimagepath);
        args.putString("name", name);
        frag.setArguments(args);
        return frag;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialoge_bg, container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnbuy = (Button) view.findViewById(R.id.dialog_buy_btn);
        txtvwprice = (TextView) view.findViewById(R.id.dialog_price_txtvw);
        txtbgname = (TextView) view.findViewById(R.id.dialog_bg_name_txtvw);
        iv_photo_dialoge = (ImageView) view.findViewById(R.id.iv_photo_dialoge);
        ImageView imgvwclose = (ImageView) view.findViewById(R.id.imgvwclose);
        imgvwclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each key falls back to its own default when absent: "10" for price and name, false for
        // isgameboard and null for the other strings.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String price = this.getArguments().getString("price", "10");
            String name = this.getArguments().getString("name", "10");
            isgameboard = bundle.getBoolean("isgameboard");
            playerid = this.getArguments().getString("playerid");
            contentid = this.getArguments().getString("contentid");
            contenttype = this.getArguments().getString("contenttype");
            contentcoin = this.getArguments().getString("contentcoin");
            contentlargerurl = bundle.getString("contentlargerurl");
            gameid = this.getArguments().getString("gameid");
            txtbgname.setText(name);
            txtvwprice.setText(price);
            // The bitmap reaches the image view through mTarget's onBitmapLoaded, and a failed
            // load leaves the view as it was.
            Picasso.with(getActivity()).load(contentlargerurl).placeholder(R.drawable.ic_gameover_dialog_bg).into(mTarget);

        }

        Button btnbuy = (Button) view.findViewById(R.id.dialog_buy_btn);
        btnbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag chooses between buying through the server here and delegating to the
                // fragment set as this dialog's target, which must implement
                // StoreDialogimageselction for the cast to succeed.
                if (isgameboard) {
                    setBGAndTile();
                } else {
                    StoreDialogimageselction listener = (StoreDialogimageselction) getTargetFragment();
                    listener.imageBuyBG();
                }

            }
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialoge_bg, null);

        // Black at alpha 130 out of 255, about half opaque, dims the screen behind the
        // translucent-themed dialog.
        Drawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(130);
        dialog.getWindow().setBackgroundDrawable(d);
        dialog.getWindow().setContentView(view);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // A touch outside the content cancels this dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Kept in a field because Picasso holds only a weak reference to a Target, so an inline one
     * could be collected before the image arrives.
     */
    Target mTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            iv_photo_dialoge.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mFragmentToActivityListener = (onFragmentToActivity) context;
        } catch (Exception e) {
            // Fails at attach time, since the success path of the buy request calls this listener
            // without a null check.
            throw new ClassCastException(context.toString() + " must implement onFragmentToActivity");
        }
    }

    /**
     * Without a connection only the alert shows, and the dialog stays open.
     */
    public void setBGAndTile() {
        if (NetworkUtils.haveNetworkConnection(getActivity())) {
            new SetBackGroundTileParserAsync().execute();
        } else {
            NetworkUtils.showInternetAlertDialog(getActivity());
        }
    }

    public class SetBackGroundTileParserAsync extends AsyncTask<Void, Void, GetSlanTileBackModel> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);

            progressDialog.setProgress(0);
            progressDialog.show();

        }

        @Override
        protected GetSlanTileBackModel doInBackground(Void... params) {
            // Sends a fixed "TRUE" flag along with the player, content, coin and game values, and
            // runs on the background thread.
            setSlanTileBackModel = new SetBG().getParsedEntity(new WebServiceHelper(
                    "https://api.wordgame.example/v2/set_tiles_images.php",
                    WSNameValueListGenerator.setAllBackgroundimages(playerid, contentid, contenttype, contentcoin, "TRUE", gameid)).executePost());
            return setSlanTileBackModel;
        }

        @Override
        protected void onPostExecute(GetSlanTileBackModel lstUnPlayTiles) {
            super.onPostExecute(lstUnPlayTiles);
            // On failure the message is shown only while the fragment is still attached to an
            // activity.
            if (!lstUnPlayTiles.getSuccess()) {
                if (getActivity() != null) {
                    Utility.showAlertDialog(getActivity(), lstUnPlayTiles.getMessage());
                    dismiss();

                }
            } else {
                // On success the global coin balance comes from the reply, and the first default
                // background's name, if there is one, becomes the selected board background.
                ApplicationConstants.GLOBAL_COINS_REMAIN = lstUnPlayTiles.getSlangCoin();
                if (setSlanTileBackModel.getDefaultBgImages().size() > 0) {
                    ApplicationConstants.SELECTED_BOARD_BACKGROUND = setSlanTileBackModel.getDefaultBgImages().get(0).getBackgroundName();
                }
                ApplicationConstants.IS_DEFAULTBG = true;
                // The host receives the large image URL, true and the new coin balance.
                mFragmentToActivityListener.onFragmentActivityGameBoarBG(contentlargerurl, true, lstUnPlayTiles.getSlangCoin());

            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Reached on both branches, so the dialog closes once the request completes.
            dismiss();

        }
    }

    /**
     * Creates the dialog without arguments, so onViewCreated skips reading them and the fields
     * keep their defaults, with isgameboard false and contentlargerurl empty.
     */
    public static BackgroundViewrertDialog newInstance() {
        BackgroundViewrertDialog frag = new BackgroundViewrertDialog();
        return frag;
    }
}
