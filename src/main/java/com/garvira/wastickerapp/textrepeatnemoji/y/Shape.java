package com.garvira.wastickerapp.textrepeatnemoji.y;

/**
 * One custom shape of a character, as a row of ShapeDatabase's shape table: single is
 * default_shape, character shape_char, double default_thick_shape, singleReverse
 * default_flip_shape, doubleReverse default_flip_thick_shape, mode use_custom, and the use flags
 * ("true" or "false") is_select, is_thick, is_flip and is_flip_thick. singleCopy is not stored.
 */
public class Shape {
    private String single;
    private char character;
    private String singleCopy;
    /**
     * The field is named doubleShape because double is a Java keyword; getDouble() and setDouble()
     * read and write it.
     */
    private String doubleShape;
    private String singleReverse;
    private String doubleReverse;
    /**
     * Holds any int; this class gives no meaning to particular values.
     */
    private int mode;
    /**
     * The four use flags are strings, so a reader compares them with "true" rather than testing a
     * boolean. Null or any other text is held unchanged.
     */
    private String useSingle;
    private String useDouble;
    private String useSingleReverse;
    private String useDoubleReverse;

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public char getCharacter() {
        return character;
    }

    public void setCharacter(char character) {
        this.character = character;
    }

    public void setSingleCopy(String singleCopy) {
        this.singleCopy = singleCopy;
    }

    public String getDouble() {
        return doubleShape;
    }

    public void setDouble(String doubleShape) {
        this.doubleShape = doubleShape;
    }

    public String getSingleReverse() {
        return singleReverse;
    }

    public void setSingleReverse(String singleReverse) {
        this.singleReverse = singleReverse;
    }

    public String getDoubleReverse() {
        return doubleReverse;
    }

    public void setDoubleReverse(String doubleReverse) {
        this.doubleReverse = doubleReverse;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUseSingle() {
        return useSingle;
    }

    public void setUseSingle(String useSingle) {
        this.useSingle = useSingle;
    }

    public String getUseDouble() {
        return useDouble;
    }

    public void setUseDouble(String useDouble) {
        this.useDouble = useDouble;
    }

    public String getUseSingleReverse() {
        return useSingleReverse;
    }

    public void setUseSingleReverse(String useSingleReverse) {
        this.useSingleReverse = useSingleReverse;
    }

    public String getUseDoubleReverse() {
        return useDoubleReverse;
    }

    public void setUseDoubleReverse(String useDoubleReverse) {
        this.useDoubleReverse = useDoubleReverse;
    }
}
