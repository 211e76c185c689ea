/*
 * Relative layout with two background setters: one wraps a bitmap in a BitmapDrawable, and the
 * other takes a drawable resource id.
 */
package com.sa.wws.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout  {

    private Context ctx;


	public CustomRelativeLayout(Context context) {
		super(context);
		ctx = context;
	}
	
	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 		
		ctx = context;
	}

	public void setBackgroundApplication(Bitmap url) {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk < 16) {
		    // The one-argument BitmapDrawable constructor is not given this view's Resources,
		    // unlike the API 16+ branch.
		    this.setBackgroundDrawable(new BitmapDrawable(url));
		} else if (Build.VERSION.SDK_INT >= 16){
		    // This condition always holds once the first branch fails, so this branch is the API
		    // 16+ path.
		    this.setBackground(new BitmapDrawable(getResources(), url));
		}
	}
	
	/**
	 * The argument is a drawable resource id and is passed straight to setBackgroundResource.
	 */
	public void setDefaultBg(int gameboard_img_game_bg){
		this.setBackgroundResource(gameboard_img_game_bg);

	}

}
