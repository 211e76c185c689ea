package com.sa.wws.utility;

import java.util.ArrayList;

/**
 * String Helper Methods
 * 
 */
public class StringUtils {

	/**
	 * Whitespace-only strings and the literal text "null" count as empty. isNotEmpty is the exact
	 * negation.
	 */
	public static boolean isEmpty(String param){
		return (param == null) ||
				(param.trim().length() < 1) || (param.equals("null"));
	}
	
	public static boolean isNotEmpty(String str) {
		return str != null && str.trim().length() > 0 && !str.equals("null");
	}
	

    /**
     * This method remove spaces from the end of the word.
     * 
     * @param str String 
     * @return String 
     */
    public static String rtrim(String str){
    	// Strips only the space character, not tabs. Any string that trim() empties returns "".
    	String retVal=null;
    	
    	if(str==null){
    		retVal=null;
    	}
    	else if(str.trim().equals("")){
    		retVal="";
    	}else{
    		int i=0;
    		for(i=str.length()-1; i >=0 ; i--){
    			char c=str.charAt(i);
    			if(c!=' '){
    				break;
    			}
    		}
    		retVal=str.substring(0, i+1);
    	}
    	
		return retVal;
	}
	
	/**
	 * This method remove specified characters from the end of the word.
	 * 
	 * @param str String 
	 * @param charWant char
	 * @return String 
	 */
	public static String rtrim(String str, char charWant){
    	// Any string that trim() empties returns "" whatever charWant is, e.g. rtrim("  ", 'x')
    	// gives "". Otherwise rtrim("axx", 'x') gives "a".
    	String retVal=null;
    	
    	if(str==null){
    		retVal=null;
    	}
    	else if(str.trim().equals("")){
    		retVal="";
    	}else{
    		int i=0;
    		for(i=str.length()-1; i >=0 ; i--){
    			char c=str.charAt(i);
    			if(c!=charWant){
    				break;
    			}
    		}
    		retVal=str.substring(0, i+1);
    	}
    	
		return retVal;
	}	
	

	/**
	 * This method remove spaces from the beginning of the word.
	 * 
	 * @param str String 
	 * @return String 
	 */
	public static String ltrim(String str){
    	String retVal=null;
    	
    	if(str==null){
    		retVal=null;
    	}
    	else if(str.trim().equals("")){
    		retVal="";
    	}else{
    		int i=0;
    		while(i<=str.length()-1){
    			char c=str.charAt(i);
    			if(c==' '){
    				i++;
    			}else{
    				break;
    			}
    		}
    		retVal=str.substring(i, str.length());
    	}
    	
		return retVal;
	}

	/**
	 * This method remove specified characters from the beginning of the word.
	 * 
	 * @param str String 
	 * @param charWant char
	 * @return String 
	 */
	public static String ltrim(String str, char charWant){
    	String retVal=null;
    	
    	if(str==null){
    		retVal=null;
    	}
    	else if(str.trim().equals("")){
    		retVal="";
    	}else{
    		int i=0;
    		while(i<=str.length()-1){
    			char c=str.charAt(i);
    			if(c==charWant){
    				i++;
    			}else{
    				break;
    			}
    		}
    		retVal=str.substring(i, str.length());
    	}
    	
		return retVal;
	}
	
	/**
	 * This method clip a certain string, given the max length, and a suffix to
	 * add as a indication it was clipped.
	 * 
	 * @param str
	 *            String
	 * @param maxLength
	 *            int
	 * @param suffix
	 *            String
	 * @return String
	 */
	public static String clipWithSuffix(final String str, final int maxLength,
			final String suffix) {
		// Example: maxLength 10 and suffix "..." leave 7 characters, so an 11-character string
		// becomes its first 7 plus "...". If the suffix is longer than maxLength, the result is
		// the suffix alone.
		int realMaxLen = maxLength - suffix.length();
		if (realMaxLen < 0)
			realMaxLen = 0;

		if (str.length() > maxLength)
			return str.substring(0, realMaxLen) + suffix;

		return str;
	}
	
	/**
     *   Returns an string separated by a delimiter
     *   
     *    e.g.
     *   
     *    join( ["First","Second","Third"] " | ") -> "First | Second | Third"
     * 
     * @param arr 
     * @param seperator
     * @return
     */
    public static String join(ArrayList<String> arr, String seperator) 
    {
         
        StringBuilder result = new StringBuilder(); 
        // An empty list throws IndexOutOfBoundsException at the final get. A single element comes
        // back with no separator.
        for(int i = 0;i < arr.size()-1;i++)
        {
                result.append(arr.get(i));
                result.append(seperator);
        }
 
        result.append(arr.get(arr.size()-1));
        return result.toString();
    }
	
    /**
     * This method splits the received string into array
     * 
     * @param arrAsString
     * @return 
     */
    public static String[] split(String arrAsString){
    	// Trailing empty fields are dropped, so "a,b,," gives two elements.
    	return arrAsString.split(",");
    }
    
    /**
     * This method remove all lower case from given input i.e returns only Uppercase characters (A-Z).
     * 
     * @param input
     * @return
     */
    public static String removeLowercase(String input){
    	// Keeps every character Character.isUpperCase accepts, including non-ASCII capitals, and
    	// drops digits and spaces: "Hello World 2" gives "HW".
    	String retVal=null;
    	if(input==null){
    		retVal=null;
    	}else{
    		retVal="";
    		for(int i=0;i<input.length();i++){
    			char c = input.charAt(i);
    			if(Character.isUpperCase(c)){
    				retVal+=c;
    			}
    		}
    	}
    	return retVal;
    }

    /**
     * Splits the given string on hyphens.
     */
    public static String[] splitByUnderScore(String titleBundle) {
    	return titleBundle.split("-");
    }
}
