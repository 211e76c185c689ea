/*
 * Holds string keys for Facebook profile data and joins ten of them into a single comma-separated
 * field list.
 */
package com.sa.wws.facebook.base;

import android.text.TextUtils;

public class FBConstant {
    //for facebook
    public static final String EMAIL = "email";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String LOCALE = "locale";
    public static final String LINK = "link";
    public static final String UPDATED_TIME = "updated_time";
    public static final String VERIFIED = "verified";
    public static final String IS_SILHOUETTE = "is_silhouette";
    public static final String FIELDS = "fields";
    public static final String GRAPH_OBJECT = "graphObject";
    public static final String DATA = "data";
    public static final String PICTURE = "picture";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String URL = "url";

    /**
     * Built once when the class loads, giving
     * "id,name,email,picture,first_name,last_name,locale,link,updated_time,verified".
     * IS_SILHOUETTE, FIELDS, GRAPH_OBJECT, DATA and URL are not in the list, so a key appears in
     * the joined string only if it is added to this array.
     */
    public static final String REQUEST_FIELDS = TextUtils.join(",", new String[]{
            ID,
            NAME,
            EMAIL,
            PICTURE,
            FIRST_NAME,
            LAST_NAME,
            LOCALE,
            LINK,
            UPDATED_TIME,
            VERIFIED
    });

}
