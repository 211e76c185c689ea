/*
 * Holds the product identifier that the purchase screens buy and check.
 */
package com.sa.wws.inappbilling;

public class GoPro {

	public final static String SKU =  "com.sa.wws.gopro";
}
