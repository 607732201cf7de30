/*
 * Holds a set of text formatting attributes: inline flags such as bold and italic, block settings
 * such as list, indent, header and align, and style strings such as colour, size and font. Gson
 * maps the hyphenated JSON keys onto codeBlock and lineHeight. Two Formats are equal when all
 * sixteen fields match, and hashCode mixes the same sixteen fields, so Formats can be compared or
 * used as map keys.
 */
package com.iflytek.docs.model;

import android.text.TextUtils;

import java.util.Arrays;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Format {
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strike;
    public String list;
    public boolean blockquote;
    public int indent;
    public String align;
    public String background;
    public String color;
    public String size;
    public int header;
    public String font;
    @SerializedName("code-block")
    public String codeBlock;
    public String script;
    @SerializedName("line-height")
    public String lineHeight;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        }

        // Requires the exact class, so an instance of a subclass never equals a Format and
        // equality stays symmetric.
        if (obj.getClass() != Format.class) {
            return false;
        }

        final Format other = (Format) obj;
        // Negates a chain of difference checks, so it returns true only when no field differs.
        // TextUtils.equals treats two null strings as equal and a null string and a non-null
        // string as different.
        return !(other.bold != bold
                || other.italic != italic
                || other.underline != underline
                || other.strike != strike
                || other.blockquote != blockquote
                || other.header != header
                || other.indent != indent
                || !TextUtils.equals(other.list, list)
                || !TextUtils.equals(other.align, align)
                || !TextUtils.equals(other.background, background)
                || !TextUtils.equals(other.color, color)
                || !TextUtils.equals(other.size, size)
                || !TextUtils.equals(other.font, font)
                || !TextUtils.equals(other.script, script)
                || !TextUtils.equals(other.codeBlock, codeBlock)
                || !TextUtils.equals(other.lineHeight, lineHeight));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes each primitive and uses each string's hashCode, with 0 for null,
        // so two Formats that are equal under equals get the same hash.
        return Arrays.hashCode(new Object[]{bold, italic, underline, strike, blockquote, header,
                indent, list, align, background, color, size, font, script, codeBlock, lineHeight});
    }

    @NonNull
    @Override
    public String toString() {
        return "Format[ bold: " + bold + ", italic: " + italic + ", underline: " + underline
                + ", strike: " + strike + ", list: " + list + ", indent: " + indent
                + ", align: " + align + ", background: " + background + ", color: " + color
                + ", size: " + size + ", header: " + header + ", font: " + font + ", codeBlock: " + codeBlock
                + ", script: " + script + ", lineHeight: " + lineHeight + " ]";
    }
}
