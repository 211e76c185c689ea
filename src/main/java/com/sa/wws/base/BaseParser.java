package com.sa.wws.base;

import java.util.ArrayList;

/**
 * @param <T>
 * @description Parent class of all Parser classes.
 */
public abstract class BaseParser<T> {
    
    /**
     * Parses the content as JSon
     *
     * @return T the T type depending on the Model Class.
     */
    public abstract T getParsedEntity();
    
    /**
     * Parses the content as JSon
     *
     * @param strJsonContent json response
     * @return T the T type depending on the Model Class.
     */
    public T getParsedEntity(String strJsonContent){
    	// Every overload returns null unless a subclass overrides it, so an overload a parser does
    	// not implement yields null.
    	return null;
    }
    public T getParsedEntity(String strJsonContent, boolean isOtp){
    	return null;
    }
	public T getParsedEntity(String strJsonContent, ArrayList<String> ids) {
		return null;
	}

	public T getParsedEntity(String strJsonContent, T object) {
		return null;
	}
}
