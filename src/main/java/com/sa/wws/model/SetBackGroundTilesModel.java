/*
 * Holds a response with an int success code, an ImgDetails object, and a map for any extra named
 * values. Extra values are only added one at a time through setAdditionalProperty.
 */
package com.sa.wws.model;

import java.util.HashMap;
import java.util.Map;

public class SetBackGroundTilesModel {


    /**
     * Stored as a primitive int, which getSuccess boxes to an Integer, so the result is never
     * null.
     */
    private int success;
    private ImgDetails imgDetails;
    /**
     * Created at construction, so getAdditionalProperties never returns null.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     *
     * @return
     * The success
     */
    public Integer getSuccess() {
        return success;
    }

    /**
     *
     * @param success
     * The success
     */
    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     *
     * @return
     * The imgDetails
     */
    public ImgDetails getImgDetails() {
        return imgDetails;
    }

    /**
     *
     * @param imgDetails
     * The imgDetails
     */
    public void setImgDetails(ImgDetails imgDetails) {
        this.imgDetails = imgDetails;
    }

    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes made by callers alter this object's state.
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // Putting a name a second time replaces its earlier value.
        this.additionalProperties.put(name, value);
    }

}
