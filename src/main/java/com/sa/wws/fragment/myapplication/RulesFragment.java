/*
 * Shows the game rules from a bundled HTML page over a background image, with a back button that
 * leaves the screen. onViewCreated passes the inflated layout to initViewComponents, which sets up
 * the WebView, the title font, the back button and the background in turn. The background URL
 * comes from shared preferences. When one is stored, Glide loads it as a bitmap sized to the
 * display, and a bundled drawable is shown while it loads or if it fails; with no URL, that
 * drawable is used directly.
 */
package com.sa.wws.fragment.myapplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sa.wws.R;
import com.sa.wws.activities.WWSApplication;
import com.sa.wws.helper.ApplicationConstants;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.FontUtils;
import com.sa.wws.view.CustomRelativeLayout;

public class RulesFragment extends Fragment {

    WebView wvRules;
    TextView txtPageTitle;
    ImageView btnBack;
    private CustomRelativeLayout customRelativeLayout;

    @Override
    public View onCreateView(    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.display_rules, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up only after inflation, so findViewById on this root can find them.
        initViewComponents(view);
    }

    public void initViewComponents(View view){


        wvRules = (WebView) view.findViewById(R.id.wvRules);
        // Colour 0 is fully transparent, so the layout's background image shows through the page.
        wvRules.setBackgroundColor(0);
        // setLayerType exists only from API 11, hence the version check.
        if(Build.VERSION.SDK_INT >= 11 ){
            wvRules.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        }
        // The page is read from the app's assets folder, so it loads without a network.
        wvRules.loadUrl("file:///android_asset/rules.html");

        txtPageTitle = (TextView) view.findViewById(R.id.inviteFriendsBtn);
        txtPageTitle.setTypeface(FontUtils.getHelveticaCondensedBold(getActivity()));

        btnBack = (ImageView) view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pops this fragment off the back stack, then clears the shared ISRULEBACK flag.
                getFragmentManager().popBackStack();
                ApplicationConstants.ISRULEBACK = false;
            }
        });

        customRelativeLayout = (CustomRelativeLayout) view.findViewById(R.id.rlCustom);
        // An empty default means no URL is stored, which takes the else branch to the bundled
        // background.
        final String backImg = ApplicationSharedPreference.getInstance(WWSApplication.getInstance()).getStringValue("global_backgroundUrl","");
        if(!backImg.equals("")) {
            // The target size is the display's pixel width and height, so Glide decodes the bitmap
            // at screen size.
            Glide.with(WWSApplication.getInstance())
                    .load(backImg)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(getDeviceWidth(WWSApplication.getInstance()), getDeviceHeight(WWSApplication.getInstance())) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            customRelativeLayout.setBackgroundApplication(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // Falls back to the bundled background when the URL can't be loaded.
                            customRelativeLayout.setDefaultBg(R.drawable.gameboard_img_game_bg);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            // Shows the bundled background until the remote bitmap arrives, so the
                            // screen is not bare while loading.
                            customRelativeLayout.setDefaultBg(R.drawable.gameboard_img_game_bg);
                        }
                    });
        }else{
            customRelativeLayout.setDefaultBg(R.drawable.gameboard_img_game_bg);
        }
    }

    /**
     * Reads the display metrics through the hosting activity, so it must be called while the
     * fragment is attached.
     */
    public int getDeviceHeight(Context context){
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Same lookup as getDeviceHeight, returning the width in pixels.
     */
    public int getDeviceWidth(Context context){
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

}
