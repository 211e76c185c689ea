/*
 * Wraps Facebook login and sharing in one shared object whose fields carry state between calls.
 * fbLogin starts a login and registers callbacks that forward results to the caller's listener.
 * performPublish records a pending share (a photo or a link post), creates the share dialog, and
 * either runs the share at once or first asks for the publish_actions permission.
 * handlePendingAction runs the recorded action, and the post methods put it back as pending when
 * they can neither show a dialog nor share through ShareApi. Content, image and permissions must
 * be set through the setters before the calls that use them.
 */
package com.sa.wws.socialnetworking.facebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.sa.wws.facebook.base.FacebookEnum;
import com.sa.wws.facebook.base.IfaceBookLogin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FbUtils {
	private static FbUtils fbInstanc = new FbUtils();
	public static final String PERMISSION = "publish_actions";
	private static final String REQUEST_FIELDS = TextUtils.join(",", new String[] { "id", "name", "email", "picture",
			"first_name", "last_name", "locale", "link", "updated_time", "verified" });
	private boolean canPresentShareDialog;
	private boolean canPresentShareDialogWithPhotos;
	private ShareDialog shareDialog;
	private String[] permission;
	private Bitmap bitmapImage;
	private String title;
	private String imageUrl;
	private String uriString;
	private String contentTitle;
	private String contentDescription;
	private String alertMessage;
	/**
	 * The share waiting to be completed, where NONE means nothing is queued; it is read and
	 * cleared by handlePendingAction and the login callbacks.
	 */
	private FacebookEnum pendingAction = FacebookEnum.NONE;
	private FacebookCallback<Sharer.Result> fbShareListerner;
	IfaceBookLogin fbLoginListener;
	Activity context;
	CallbackManager callbackManager;

	FbUtils() {

	}

	public static FbUtils getInstance() {

		if (fbInstanc == null)
			fbInstanc = new FbUtils();
		return fbInstanc;
	}

	public boolean isLoggedIn() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null;
	}

	public void logOut() {
		
		LoginManager.getInstance().logOut();
	}

	/**
	 * True only when a current token exists and publish_actions is among its granted permissions.
	 */
	private boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null && accessToken.getPermissions().contains("publish_actions");
	}

	/**
	 * Unlike the callback registered in fbLogin, cancel and error reach the listener only when a
	 * share is pending, and errors only when they are authorization failures. Both cases also drop
	 * the pending share.
	 */
	private FacebookCallback<LoginResult> logicCallback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
			handlePendingAction();
			fbLoginListener.onSuccess(loginResult);
		}

		@Override
		public void onCancel() {
			if (pendingAction != FacebookEnum.NONE) {
				pendingAction = FacebookEnum.NONE;
				fbLoginListener.onCancel();
			}

		}

		@Override
		public void onError(FacebookException exception) {
			if (pendingAction != FacebookEnum.NONE && (exception instanceof FacebookAuthorizationException)) {

				pendingAction = FacebookEnum.NONE;
				fbLoginListener.onError(exception);
			}

		}
	};

	/**
	 * The pending value is copied and cleared before dispatch, so postPhoto or postStatusUpdate
	 * can set it again when they cannot finish; clearing it afterwards would erase that.
	 */
	private void handlePendingAction() {
		FacebookEnum previouslyPendingAction = pendingAction;
		// These actions may re-set pendingAction if they are still pending.
		pendingAction = FacebookEnum.NONE;

		switch (previouslyPendingAction) {
		case POST_PHOTO:
			postPhoto();
			break;
		case POST_STATUS_UPDATE:
			postStatusUpdate();
			break;
		default:
			break;
		}
	}

	/**
	 * The image URL is added only when one was set, while the title, description and content URL
	 * come from the setters either way.
	 */
	private ShareLinkContent getShareLinkContent() {
		ShareLinkContent content;
		String imageUrl = getImageUrl();
		if (imageUrl == null) {
			content = new ShareLinkContent.Builder().setContentTitle(getContentTitle())
					.setContentDescription(getContentDescription()).setContentUrl(Uri.parse(getUriString())).build();
		} else {
			content = new ShareLinkContent.Builder().setContentTitle(getContentTitle())
					.setContentDescription(getContentDescription()).setImageUrl(Uri.parse(imageUrl))
					.setContentUrl(Uri.parse(getUriString())).build();
		}
		return content;
	}

	/**
	 * Whether the dialog is used depends on the flag set through setCanPresentShareDialog, not on
	 * a check of the dialog itself. shareDialog is created in performPublish, which must have run
	 * first.
	 */
	private void postStatusUpdate() {
		Profile profile = Profile.getCurrentProfile();
		ShareLinkContent linkContent = getShareLinkContent();
		if (getCanPresentShareDialog()) {
			shareDialog.show(linkContent);
		} else if (profile != null && hasPublishPermission()) {
			ShareApi.share(linkContent, fbShareListerner);
		} else {
			pendingAction = FacebookEnum.POST_STATUS_UPDATE;
		}
	}

	/**
	 * getPermission must return an array before this call, since its length is read. A non-empty
	 * array starts a read-permission login, and an empty one registers logicCallback instead. The
	 * callback registered after that is added on every call; it shows a toast on error and runs
	 * any pending share on success.
	 */
	public void fbLogin(CallbackManager callbackManager, Activity context, IfaceBookLogin fbLoginListener) {
		this.callbackManager = callbackManager;
		this.fbLoginListener = fbLoginListener;
		this.context = context;
		if (getPermission().length > 0)
			LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList(getPermission()));
		else
			LoginManager.getInstance().registerCallback(callbackManager, logicCallback);

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.d("Success", "Login");
				handlePendingAction();
				loginResult.getAccessToken();

				fbLoginListener.onSuccess(loginResult);

			}

			@Override
			public void onCancel() {
				fbLoginListener.onCancel();
			}

			@Override
			public void onError(FacebookException error) {
				Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
				fbLoginListener.onError(error);
			}
		});
	}

	/**
	 * pendingAction is set before the token check, so when publish permission is missing the
	 * action survives the permission request and can be run by handlePendingAction once a login
	 * success callback fires. Without a token nothing runs unless allowNoToken is true, though the
	 * action still stays recorded.
	 */
	public void performPublish(FacebookEnum action, boolean allowNoToken, Activity context,
			CallbackManager callbackManager, FacebookCallback<Sharer.Result> fbShareListerner) {
		this.context = context;
		pendingAction = action;
		this.fbShareListerner = fbShareListerner;
		shareDialog = new ShareDialog(context);
		shareDialog.registerCallback(callbackManager, fbShareListerner);
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			pendingAction = action;
			if (hasPublishPermission()) {
				// We can do the action right away.
				handlePendingAction();
			} else {
				// We need to get new permissions, then complete the action when we get called back.

				List<String> permissionNeeds = Arrays.asList("publish_actions");
				LoginManager.getInstance().logInWithPublishPermissions(context, permissionNeeds);
			}
			return;
		}

		if (allowNoToken) {
			pendingAction = action;
			handlePendingAction();
		}
	}

	/**
	 * The bitmap from setBitmapImage is wrapped as a single-photo share. Unlike postStatusUpdate,
	 * dialog support is checked with ShareDialog on every call and stored in
	 * canPresentShareDialogWithPhotos.
	 */
	private void postPhoto() {
		SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(getBitmapImage()).build();
		List<SharePhoto> photos = new ArrayList<SharePhoto>();
		photos.add(sharePhoto);
		SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder().setPhotos(photos).build();
		canPresentShareDialogWithPhotos = ShareDialog.canShow(SharePhotoContent.class);
		if (canPresentShareDialogWithPhotos) {
			shareDialog.show(sharePhotoContent);
		} else if (hasPublishPermission()) {
			ShareApi.share(sharePhotoContent, fbShareListerner);
		} else {
			pendingAction = FacebookEnum.POST_PHOTO;
		}
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContentDescription() {
		return contentDescription;
	}

	public void setContentDescription(String contentDescription) {
		this.contentDescription = contentDescription;
	}

	public String getUriString() {
		return uriString;
	}

	public void setUriString(String uriString) {
		this.uriString = uriString;
	}

	public void setCanPresentShareDialog(boolean canPresentShareDialog) {
		this.canPresentShareDialog = canPresentShareDialog;
	}

	public boolean getCanPresentShareDialog() {
		return canPresentShareDialog;
	}

	public Bitmap getBitmapImage() {
		return bitmapImage;
	}

	public void setBitmapImage(Bitmap bitmapImage) {
		this.bitmapImage = bitmapImage;
	}

	public String[] getPermission() {
		return permission;
	}

	public void setPermission(String[] permission) {
		this.permission = permission;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
