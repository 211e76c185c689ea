/*
 * Checks whether a string roughly looks like an email address, using one case-insensitive regular
 * expression.
 */
package com.sa.wws.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils 
{
    public static boolean IsValidEmailAddress(final String emailAddress) 
    {
        CharSequence inputStr = emailAddress;
        String expression = ".+@.+\\.[a-z]+";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if(matcher.matches())
        {
        	return true;
        }
        else
        {
        	return false;
        }
    }
}
