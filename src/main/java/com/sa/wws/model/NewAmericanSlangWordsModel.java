package com.sa.wws.model;

/**
 * A dictionary word from get_slang_words_v2.php. Word and definition are kept in the inherited
 * slangWord/slangDefinition fields; dictionaryType 1 and isDeleted 1 steer the dictionary insert.
 */
public class NewAmericanSlangWordsModel extends NewSlangWordsModel {

    private String category;
    private int dictionaryType;
    private int isDeleted;

    public String getWord() {
        return slangWord;
    }

    public void setWord(String word) {
        this.slangWord = word;
    }

    public String getDefinition() {
        return slangDefinition;
    }

    public void setDefinition(String definition) {
        this.slangDefinition = definition;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDictionaryType() {
        return dictionaryType;
    }

    public void setDictionaryType(int dictionaryType) {
        this.dictionaryType = dictionaryType;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }
}
