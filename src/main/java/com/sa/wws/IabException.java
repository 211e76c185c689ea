package com.sa.wws;

/**
 * A failed in-app billing call (e.g. consuming an item that is not owned).
 */
public class IabException extends Exception {

    public IabException(int response, String message) {
        super(new IabResult(response, message).getMessage());
    }
}
