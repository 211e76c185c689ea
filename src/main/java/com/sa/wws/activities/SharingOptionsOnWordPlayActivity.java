/*
 * Shows a share popup whose heading depends on which intent extra the caller set, then hands the
 * share text to Facebook, Twitter or Instagram when the user taps its icon. onCreate stores the
 * text and the screenshot path in fields, and the click handlers read them later. Twitter, a
 * Facebook dialog that can be shown, a started Instagram intent and Cancel all finish the screen.
 * The no-network, no-Facebook-dialog and no-Instagram paths leave the popup open.
 */
package com.sa.wws.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.CommonMessageDialog;
import com.sa.wws.utility.NetworkUtils;
import com.sa.wws.utility.Utility;

import java.io.File;

/**
 * Share popup on the board's sharing_dialog layout, with the board popup's Facebook, Twitter and
 * Instagram actions. Extras: "sharingText", and "beast_mode", "totalScore" (Long),
 * "isFromSlangWord" or "word_of_day" for the heading; "gameboard_screenshot" (a file path) is the
 * picture for Instagram.
 */
public class SharingOptionsOnWordPlayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Text shown on the popup and sent to every share target; it is null when the caller set no
	 * "sharingText" extra.
	 */
	private String sharingText;
	/**
	 * Path of the board picture; when it is null, Instagram is sent text only.
	 */
	private String screenshotPath;
	/**
	 * Ticked means the user no longer wants this popup; the box is read only when Cancel is
	 * tapped.
	 */
	private CheckBox chkShowAgain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharing_dialog);
		Intent intent = getIntent();
		sharingText = intent.getStringExtra("sharingText");
		screenshotPath = intent.getStringExtra("gameboard_screenshot");

		TextView txtDialogMessage = (TextView) findViewById(R.id.txt_dialog_message);
		TextView tvTitleDialog = (TextView) findViewById(R.id.tvTitleDialog);
		((TextView) findViewById(R.id.tvShareInfo)).setText(sharingText);
		chkShowAgain = (CheckBox) findViewById(R.id.chkshow_again);
		findViewById(R.id.img_fb).setOnClickListener(this);
		findViewById(R.id.img_twitter).setOnClickListener(this);
		findViewById(R.id.img_insta).setOnClickListener(this);
		findViewById(R.id.btnCancel).setOnClickListener(this);

		// The checks run in this order, so the first match wins: an intent with beast_mode true
		// and a totalScore shows the beast mode heading and ignores the score.
		if (intent.getBooleanExtra("beast_mode", false)) {
			txtDialogMessage.setText("BEAST MODE!");
			tvTitleDialog.setText(getString(R.string.beast_mode_explain));
		} else if (intent.hasExtra("totalScore")) {
			txtDialogMessage.setText("EPIC MOVE!");
			// The score is joined as text, so a Long of 120 shows as "120 pts!".
			tvTitleDialog.setText(intent.getSerializableExtra("totalScore") + " pts!");
		} else if (intent.getBooleanExtra("isFromSlangWord", false)) {
			txtDialogMessage.setText("SLANG!");
			tvTitleDialog.setText("");
		} else if (intent.getBooleanExtra("word_of_day", false)) {
			txtDialogMessage.setText("WORD OF THE DAY!");
			tvTitleDialog.setText("");
		} else {
			// Started from the game-over screen
			txtDialogMessage.setText(R.string.gameovr);
			tvTitleDialog.setText("");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_fb:
			shareOnFacebook();
			break;
		case R.id.img_twitter:
			Utility.shareOnTwitter(sharingText, this);
			finish();
			break;
		case R.id.img_insta:
			shareOnInstagram();
			break;
		case R.id.btnCancel:
			// Only Cancel saves the checkbox; leaving through a share icon leaves the preference
			// as it was.
			if (chkShowAgain.isChecked()) {
				ApplicationSharedPreference.getInstance(this).setBooleanValue("pref_on_off_slang_sharing", false);
			}
			finish();
			break;
		default:
			break;
		}
	}

	private void shareOnFacebook() {
		// With no network the alert is shown and the popup stays, so the user can try again.
		if (!NetworkUtils.haveNetworkConnection(this)) {
			NetworkUtils.showInternetAlertDialog(this);
			return;
		}
		// canShow is false when the SDK cannot present a link-share dialog; a toast is shown
		// instead and the popup stays open.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			new ShareDialog(this).show(new ShareLinkContent.Builder()
					.setContentTitle(sharingText)
					.setContentDescription(sharingText)
					.setImageUrl(Uri.parse("http://api.tileapp.example/images/icon.png"))
					.setContentUrl(Uri.parse("http://www.boardapp.example/downloads.html"))
					.build());
			// The popup closes as soon as the dialog is requested; the share result is not
			// awaited.
			finish();
		} else {
			Utility.toast("Facebook sharing is not available.", this);
		}
	}

	/**
	 * Sends the screenshot, or the text when there is none, to the Instagram app.
	 */
	private void shareOnInstagram() {
		// If the Instagram app is not installed, a message dialog replaces the share and nothing
		// is sent.
		if (!GiveUpDialogActivity.appInstalledOrNot(this, "com.instagram.android")) {
			new CommonMessageDialog(getString(R.string.alert_txt_dialog_instalshare))
					.show(getSupportFragmentManager(), getString(R.string.app_name1));
			return;
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if (screenshotPath != null) {
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(screenshotPath)));
		} else {
			shareIntent.setType("text/plain");
		}
		// The text goes along with both the picture share and the text-only share.
		shareIntent.putExtra(Intent.EXTRA_TEXT, sharingText);
		// Setting the package sends the intent straight to Instagram, with no app chooser.
		shareIntent.setPackage("com.instagram.android");
		startActivity(shareIntent);
		finish();
	}
}
