/*
 * Holds one slang word with its definition, an id and a numeric timestamp. The fields are public,
 * so callers can write them directly and skip the setters, which do nothing more than assign.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;

public class NewSlangWordsModel extends BaseModel {

    /**
     * Public and mutable; writing the field and calling setId have the same effect.
     */
    public long id  = 0;
    public String slangWord = "";
    public String slangDefinition = "";
    /**
     * A long starting at 0; no time unit or base is fixed here.
     */
    public long dateTime = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSlangWord() {
        return slangWord;
    }

    public void setSlangWord(String slangWord) {
        this.slangWord = slangWord;
    }

    public String getSlangDefinition() {
        return slangDefinition;
    }

    public void setSlangDefinition(String slangDefinition) {
        this.slangDefinition = slangDefinition;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
