/*
 * Lets the user set sound and music levels and four on/off options, saving each change to
 * ApplicationSharedPreference as it happens. onCreate binds views and listeners first;
 * setDefaultdata then loads the saved values into them. The toggle rows flip a boolean key and
 * redraw their icon through SettingsPrefrenceenum.setImageBG, and the info icons open a
 * ProfileUpdateDialoge. The slang-word key written here is the one NewGameActivity reads when it
 * creates a game.
 */
package com.sa.wws.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.interfaces.SettingsPrefrenceenum;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.ProfileUpdateDialoge;

public class NewSettingsActivity extends FragmentActivity implements View.OnClickListener{
	private RelativeLayout relslngwrd,relslngwrdday,relslngwrsharing,relslngwrsharingpoints;
	private ImageView imgvwslngwrd,imgvwslngwrdday,imgvwslngshring,imgvwslngshringpoints;
	private ImageView img_top_sselect,img_bottom_sselect,img_bottom_gselect,img_top_gselect,imgvwtiletop,imgvwtilebottom;
	TextView txtvbackname,txtvtilename;
	private Button btnBack;
	private Resources res;
	private SeekBar seekmusic, seeksound;
 private ImageView imgvwinfosound,imgvwinfomusic,imgvwinfoword,imgvwinfowordday,imgvwinfoslngshare,imgvwinfopointshare,imgvwinftileset,imgvwinfoback,imgvwbacktop,imgvwbackbottom;
 
    public NewSettingsActivity() {}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting_fragment);
		/**
		 * To initialize all the view components on Layout 
		 */
		initViewControls();
		
		// Must run after initViewControls, which assigns the views setDefaultdata fills in;
		// because the seek-bar listeners are already attached by then, restoring the levels also
		// goes through them.
		setDefaultdata();
	}

	

	private void initViewControls() {
	    relslngwrd        		 	=(RelativeLayout)findViewById(R.id.relslngwrd);
		relslngwrdday 			 	=(RelativeLayout)findViewById(R.id.relslngwrdday);
		relslngwrsharing 	 	    =(RelativeLayout)findViewById(R.id.relslngwrsharing);
		relslngwrsharingpoints 		=(RelativeLayout)findViewById(R.id.relslngwrsharingpoints);
	
		imgvwslngwrd 	 			=(ImageView)findViewById(R.id.imgvwslngwrd);
		imgvwslngwrdday 	 		=(ImageView)findViewById(R.id.imgvwslngwrdday);
		imgvwslngshring 	 		=(ImageView)findViewById(R.id.imgvwslngshring);
		imgvwslngshringpoints 		=(ImageView)findViewById(R.id.imgvwslngshringpoints);
		img_top_sselect 	 		=(ImageView)findViewById(R.id.img_top_sselect);
		img_bottom_sselect 	 		=(ImageView)findViewById(R.id.img_bottom_sselect);
		img_bottom_gselect 	 		=(ImageView)findViewById(R.id.img_bottom_gselect);
		img_top_gselect 	 		=(ImageView)findViewById(R.id.img_top_gselect);
		
		txtvbackname 	 			=(TextView)findViewById(R.id.txtvbackname);
		txtvtilename 	 			=(TextView)findViewById(R.id.txtvtilename);
		
		imgvwinfosound 	 			=(ImageView)findViewById(R.id.imgvwinfosound);
		imgvwinfomusic 	 			=(ImageView)findViewById(R.id.imgvwinfomusic);
		imgvwinfoword 	 			=(ImageView)findViewById(R.id.imgvwinfoword);
		imgvwinfowordday 	 		=(ImageView)findViewById(R.id.imgvwinfowordday);
		imgvwinfoslngshare 	 		=(ImageView)findViewById(R.id.imgvwinfoslngshare);
		imgvwinfopointshare 	 	=(ImageView)findViewById(R.id.imgvwinfopointshare);
		imgvwinftileset 	 		=(ImageView)findViewById(R.id.imgvwinftileset);
		imgvwinfoback 	 			=(ImageView)findViewById(R.id.imgvwinfoback);
		
		btnBack						= (Button)findViewById(R.id.btnBack);
		// Both sliders are looked up here and only filled with stored levels later, in
		// setDefaultdata.
		seeksound					= (SeekBar)findViewById(R.id.seeksound);
		seekmusic					= (SeekBar)findViewById(R.id.seekmusic);
		// The menu's settings tab shares this layout without the sliders, so they start hidden.
		seeksound.setVisibility(View.VISIBLE);
		seekmusic.setVisibility(View.VISIBLE);
		
		
		relslngwrd.setOnClickListener(this);
		relslngwrdday.setOnClickListener(this);
		relslngwrsharing.setOnClickListener(this);
		relslngwrsharingpoints.setOnClickListener(this);
		imgvwinfosound.setOnClickListener(this);
		imgvwinfomusic.setOnClickListener(this);
		imgvwinfoword.setOnClickListener(this);
		imgvwinfowordday.setOnClickListener(this);
		imgvwinfoslngshare.setOnClickListener(this);
		imgvwinfopointshare.setOnClickListener(this);
		imgvwinftileset.setOnClickListener(this);
		imgvwinfoback.setOnClickListener(this);
		
		seeksound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		// Each progress change, whether from a drag or from setProgress, is saved at once under
		// sound_value; fromUser is never checked.
		seeksound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			  

			   @Override
			   public void onStopTrackingTouch(SeekBar seekBar) {
			    

			   }

			   @Override
			   public void onStartTrackingTouch(SeekBar seekBar) {
			   

			   }

			   @Override
			   public void onProgressChanged(SeekBar seekBar, int progress,
			     boolean fromUser) 
			   {
				   ApplicationSharedPreference.getInstance(NewSettingsActivity.this).setIntegerValue("sound_value", progress);
			   }
			  });
		
		
		// Same as the sound bar, saving under music_value.
		seekmusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			  

			   @Override
			   public void onStopTrackingTouch(SeekBar seekBar) {
			    

			   }

			   @Override
			   public void onStartTrackingTouch(SeekBar seekBar) {
			   

			   }

			   @Override
			   public void onProgressChanged(SeekBar seekBar, int progress,
			     boolean fromUser) {
				   ApplicationSharedPreference.getInstance(NewSettingsActivity.this).setIntegerValue("music_value", progress);
			 
			   }
			  });
		
		// Back has its own listener rather than this class's onClick, so that switch has no case
		// for it.
		btnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View view) {
	// A new dialog is built on every click, including the toggle rows, where it is never shown;
	// every info icon shows this same dialog under the same tag.
	ProfileUpdateDialoge	profileUpdateDialoge = new ProfileUpdateDialoge("Welcome");
		switch (view.getId()) {
		case R.id.imgvwinftileset:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;
		case R.id.imgvwinfosound:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;
		case R.id.imgvwinfomusic:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;
		case R.id.relslngwrd:
			// Each toggle row stores the opposite of the saved flag, then re-reads the key to draw
			// its icon, so the icon always follows what was stored. Example:
			// pref_on_off_slang_word is true, a tap stores false, the icon is drawn for false, and
			// the next game NewGameActivity creates sends isSlanOn 0.
			if(ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_word"))
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_on_off_slang_word", false);
				SettingsPrefrenceenum.setImageBG(imgvwslngwrd,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_word"), this);
			}
			else
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_on_off_slang_word", true);
				SettingsPrefrenceenum.setImageBG(imgvwslngwrd,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_word"), this);
			}
			break;
		case R.id.imgvwinfoword:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;

		case R.id.relslngwrdday:
			// Same flip-then-redraw pattern, on the slag_words_day key and its icon.
			if(ApplicationSharedPreference.getInstance(this).getBooleanValue("slag_words_day"))
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("slag_words_day", false);
				SettingsPrefrenceenum.setImageBG(imgvwslngwrdday,ApplicationSharedPreference.getInstance(this).getBooleanValue("slag_words_day"), this);
			}
			else
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("slag_words_day", true);
				SettingsPrefrenceenum.setImageBG(imgvwslngwrdday,ApplicationSharedPreference.getInstance(this).getBooleanValue("slag_words_day"), this);
			}
			break;
		case R.id.imgvwinfowordday:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;
		case R.id.relslngwrsharing:
			// Same pattern for pref_on_off_slang_sharing, which is stored here and only drives its
			// own icon in this code.
			if(ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_sharing"))
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_on_off_slang_sharing", false);
				SettingsPrefrenceenum.setImageBG(imgvwslngshring,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_sharing"), this);
			}
			else
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_on_off_slang_sharing", true);
				SettingsPrefrenceenum.setImageBG(imgvwslngshring,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_sharing"), this);
			}
			break;
		case R.id.imgvwinfoslngshare:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;
		case R.id.relslngwrsharingpoints:
			// Same pattern for pref_on_off_points_sharing and the points-sharing icon.
			if(ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_points_sharing"))
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_on_off_points_sharing", false);
				SettingsPrefrenceenum.setImageBG(imgvwslngshringpoints,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_points_sharing"), this);
			}
			else
			{
				ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_on_off_points_sharing", true);
				SettingsPrefrenceenum.setImageBG(imgvwslngshringpoints,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_points_sharing"), this);
			}
			break;
		case R.id.imgvwinfopointshare:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;
		case R.id.imgvwinfoback:
			profileUpdateDialoge.show(getSupportFragmentManager(), "Parking");
			break;
		}
		
	}



	/**
	 * Loads every control from storage using the two-argument getters, passing 20 for the levels
	 * and false for the toggles, while onClick reads with the one-argument getBooleanValue; both
	 * paths must use the same key strings, or a toggle would flip one key while the screen shows
	 * another.
	 */
	private void setDefaultdata() {
		// setProgress triggers the slider's listener whenever the value changes, so the level read
		// here is written straight back under the same key before the user touches anything.
		seekmusic.setProgress(ApplicationSharedPreference.getInstance(this).getIntegerValue("music_value", 20));
		seeksound.setProgress(ApplicationSharedPreference.getInstance(this).getIntegerValue("sound_value",20));
		
		SettingsPrefrenceenum.setImageBG(imgvwslngwrd,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_word", false), this);
		SettingsPrefrenceenum.setImageBG(imgvwslngwrdday,ApplicationSharedPreference.getInstance(this).getBooleanValue("slag_words_day", false), this);
		SettingsPrefrenceenum.setImageBG(imgvwslngshring,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_slang_sharing", false), this);
		SettingsPrefrenceenum.setImageBG(imgvwslngshringpoints,ApplicationSharedPreference.getInstance(this).getBooleanValue("pref_on_off_points_sharing", false), this);
	}
}
