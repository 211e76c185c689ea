package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

/**
 * A special square or slang detail of a game: its type and the letter type it applies to.
 */
public class SpecialTile extends BaseModel {

    private String special_type;
    private String special_char_type;

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public void setSpecial_char_type(String special_char_type) {
        this.special_char_type = special_char_type;
    }
}
