package com.sa.wws.socialnetworking.twitter;

import android.util.Log;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.http.AccessToken;

/**
 * Wraps a twitter4j client. The two keys and tweetMessage are static, so every instance shares
 * them; the client and tokens belong to each instance.
 */
public class TwitterApi {

	public static String twitterConsumerKey; // Key used to identify your twitter application
	public static String twitterSecretKey; // Key used to identify your twitter application
	public static String tweetMessage;
	private Twitter twitter = null;
	private int userId=0;
	private String accessToken = null;
	private String accessSecretToken = null;
	
	/**Get the Twitter Authentication
	 * @param userName
	 * @param password
	 * @return String Success on success
	 * 				  Error Message on error 
	 */
	public String getTwitterAuthentication(String userName, String password) 
	{
		String strAuthentication = "Success";
		Log.i("Key from Authentication", String.valueOf(twitterConsumerKey));
		// Keys that are null, empty or only whitespace are rejected before any network call.
		if(twitterConsumerKey!=null && !twitterConsumerKey.equals(null) && !twitterConsumerKey.trim().equals("") 
				&& twitterSecretKey!=null && !twitterSecretKey.equals(null) && !twitterSecretKey.trim().equals("")){
			//Settings for twitter
		
			System.setProperty("twitter4j.oauth.consumerKey", twitterConsumerKey);
			// These are process-wide system properties, read by twitter4j when the factory builds
			// the client, so they must be set before getInstance.
			System.setProperty("twitter4j.oauth.consumerSecret", twitterSecretKey);
			twitter = new TwitterFactory().getInstance(userName, password);
			
			try 
			{
				accessToken = null;
				accessSecretToken = null;
				AccessToken at = twitter.getOAuthAccessToken();
				//If valid user accessToken is not null
				if(at != null){ 					
					accessToken = at.getToken();
					accessSecretToken = at.getTokenSecret();
					userId = at.getUserId();
					Log.i("UserId-Authentication", userId+""); 
				}
				
				// Success needs both token parts. A null token from the server leaves them unset,
				// and the call reports failure.
				if(accessToken != null && accessSecretToken != null) 
				{
					Log.i("Authentication", "Authentication Success");
					strAuthentication = "Success";
				}
				else
				{
					Log.i("Authentication", "Authentication Fail");
					strAuthentication = "Authentication Fail";
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e("Error in getAuthentication", e.toString());
				strAuthentication = "Authentication Fail";
			}
		}
		else
		{
			strAuthentication = "Invalid twitter secret key or consumer key";
		}
		return strAuthentication;
	}
	
	/**
	 * This method is used to post tweetMessage as a status update
	 * @return String
	 */
	public String sendTwittMessage() 
	{
		// Requires getTwitterAuthentication to have run first; twitter stays null until then. An
		// empty message is rejected, but whitespace-only text is posted.
		String strTwittMessage = "Success";
		if(tweetMessage!=null && !tweetMessage.equals(null) && !tweetMessage.equals(""))
		{
			Log.i("message", tweetMessage);
			Log.i("Key from TwittMessage", twitterConsumerKey);
			//Settings for twitter
			System.setProperty("twitter4j.oauth.consumerKey", twitterConsumerKey);
			System.setProperty("twitter4j.oauth.consumerSecret", twitterSecretKey);
			Status status;
			try 
			{
				Log.i("Message Length", tweetMessage.length()+"");
				// Checked locally against String.length(), which counts UTF-16 units. A
				// 141-character message returns the error text without a request.
				if(tweetMessage.length()<=140){
					status = twitter.updateStatus(tweetMessage); //This method is used from twitter4j API
					Log.i("Status", status.getId()+"");
					// An id of 0 is treated as a failed post.
					if(status.getId()!=0){
						strTwittMessage = "Success";
					}
					else{
						strTwittMessage = "Error occured while posting tweets to twitter";
					}
				}
				else{
					strTwittMessage = "Twitt message should be less than 140 characters";
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e("Twitter Exception ", e.toString());
				// Only a failure whose text contains the HTTP status 401 gets its own message;
				// every other failure is reported as duplication.
				if(e.toString().contains("401"))
				{
					strTwittMessage = "Tweet request fail";
				}
				else
				{
					strTwittMessage = "The request is refused because of message duplication";
				}
			}
		}
		else{
			strTwittMessage = "Tweet message should not be blank";
		}
		return strTwittMessage;
	}
	
	/**
	 * This method is used to send the following request to the Twitter user
	 * @return String
	 */
	public String sendFollowRequest() 
	{
		// Also needs the client from getTwitterAuthentication; the target account name is fixed.
		String strFollowMessage = "Success";
		Log.i("Key from Following", twitterConsumerKey);
		//Settings for twitter
		System.setProperty("twitter4j.oauth.consumerKey", twitterConsumerKey);
		System.setProperty("twitter4j.oauth.consumerSecret", twitterSecretKey);
		User user;
		try 
		{
			user = twitter.createFriendship("example_account"); //This method is used from twitter4j API
			Log.i("User", user.getId()+"");
			strFollowMessage = "Success";
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e("Twitter Exception ", e.toString());
			// The outcome is classified from HTTP status codes found in the exception text: 404,
			// then 403, else a generic failure.
			if(e.toString().contains("404"))
			{
				strFollowMessage = "User does not exist";
			}
			else if(e.toString().contains("403"))
			{
				strFollowMessage = "Following request already sent";
			}
			else
			{
				strFollowMessage = "Following request fail";
			}
		}
		return strFollowMessage;
	}
}
