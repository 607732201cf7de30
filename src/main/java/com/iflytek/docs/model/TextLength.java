/*
 * Holds counts of characters with spaces, characters without spaces, and words for a piece of
 * text, readable as public fields or through getters.
 */
package com.iflytek.docs.model;

public class TextLength {

    public int countCharsWithSpace;

    public int countCharsWithoutSpaces;

    public int countWords;

    public int getCountCharsWithSpace() {
        return countCharsWithSpace;
    }

    public int getCountCharsWithoutSpaces() {
        return countCharsWithoutSpaces;
    }

    public int getCountWords() {
        return countWords;
    }
}
