package com.sa.wws.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sa.wws.R;
import com.sa.wws.base.BaseActivity;

/**
 * Shows the tweet page given in the "url" extra (a Twitter web intent) inside the app.
 */
public class TwitterWebActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter_web);
		WebView wvTwitter = (WebView) findViewById(R.id.wvTwitter);
		wvTwitter.setBackgroundColor(0);
		wvTwitter.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		// The tweet page needs scripts, and its links stay in this view.
		wvTwitter.getSettings().setJavaScriptEnabled(true);
		wvTwitter.setWebViewClient(new WebViewClient());
		wvTwitter.loadUrl(getIntent().getStringExtra("url"));
	}
}
