/*
 * Registers a new non-Facebook user with the game server and returns the resulting account. The
 * names and email must be non-empty and the email valid before a POST is sent. The server's reply
 * is parsed by RegisterUserParser into a UserModel. Failures are only logged, so callers must
 * check the result for null and for isSuccess().
 */
package com.sa.wws;

import android.content.Context;

import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.RegisterUserParser;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.StringUtils;
import com.sa.wws.utility.ValidationUtils;
import com.sa.wws.webservices.WSNameValueListGenerator;
import com.sa.wws.webservices.WebServiceHelper;

public final class RegistrationUtils {

    /**
     * Returns null when a field is empty or the email is invalid; otherwise returns whatever the
     * parser yields.
     */
    public static UserModel register(Context context, String firstName, String lastName, String email, String gcmRegID){
        UserModel userModel = null;
        if(StringUtils.isNotEmpty(firstName) && StringUtils.isNotEmpty(lastName) && StringUtils.isNotEmpty(email)){
            if(ValidationUtils.IsValidEmailAddress(email)){
                userModel = new UserModel(firstName, lastName, email);
                userModel.setFB(false);

                String regURL = "https://api.wordgame.example/v2/add_user.php";
                WebServiceHelper helper = new WebServiceHelper(regURL, WSNameValueListGenerator.getRegistrationNameValueParams(userModel.getFirstName(), userModel.getLastName(), userModel.getEmail(), gcmRegID, userModel.isFB(), 1));
                String xmlFile = helper.executePost();
                RegisterUserParser userParser = new RegisterUserParser();
                // The parser's result replaces the locally built model, so a null from the parser
                // reaches the caller as null.
                userModel = userParser.getParsedEntity(xmlFile, userModel);
                if(userModel != null){
                    if(userModel.isSuccess()){
                        LogUtils.trace("User Registered in Registration utils!!");
                        LogUtils.trace("User Name : " +  userModel.getDisplayName() + " Id = " + userModel.getId() + " Message = " + userModel.getMessage());
                    }
                    else{
                        LogUtils.trace("Error Registering User in registration utils::");
                    }
                }else{
                    LogUtils.trace("Try again in registration utils::");
                }
            }
            else{
                LogUtils.trace("Invalid Email::");
            }
        }
        else{
            LogUtils.trace("All fields are required::");
        }
        return userModel;
    }
}
