// Stand-in for the ad-request client's AdJSInterface (missing from the project): its hidden strings stay hidden, so decode decodes nothing.
package com.tornelin;

/**
 * Decodes nothing: the argument comes back unchanged.
 */
public class AdJSInterface {

    public static String decode(String s) {
        return s;
    }
}
