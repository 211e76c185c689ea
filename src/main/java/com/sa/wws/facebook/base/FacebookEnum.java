package com.sa.wws.facebook.base;

/**
 * Kinds of facebook action.
 */
public enum FacebookEnum {
    //default case
    NONE,
    //photo case
    POST_PHOTO,
    //status case
    POST_STATUS_UPDATE
}
