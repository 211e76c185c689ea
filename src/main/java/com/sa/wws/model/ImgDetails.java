package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * Type of the "img_details" object of a background/tile answer; the parsers map that object by
 * hand, so nothing is read through this class.
 */
public class ImgDetails extends BaseModel {
}
