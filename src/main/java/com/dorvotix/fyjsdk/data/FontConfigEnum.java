package com.dorvotix.fyjsdk.data;

/**
 * Dot-matrix fonts of the 296 x 128 label, read from the app assets: each glyph is row x col dots,
 * row by row, col / 8 bytes a row, most significant bit first; glyph n starts at n x row x col / 8.
 * Chinese fonts (hz16, hz24) are indexed by the UTF-16 code up to U+9FFF and hold GB2312's characters (others are
 * blank), the ASCII fonts by the character code, and STATUS_FONT holds the three glyphs 拆, 直, 互.
 */
public enum FontConfigEnum {
    FROM_FONT("hz16", 16, 16),
    TRANSIT_FONT_MAX_NINE("hz24", 24, 24),
    TRANSIT_FONT_MIN_TEN("hz24", 24, 24),
    AREA_FONT("asc48", 48, 24),
    SERIAL_NUM_FONT("2b16a", 16, 8),
    SERIAL_NUM_FONT_BIG("asc24", 24, 16),
    STATUS_FONT("status48", 48, 48);

    private final String fontName;
    private final int row;
    private final int col;

    FontConfigEnum(String fontName, int row, int col) {
        this.fontName = fontName;
        this.row = row;
        this.col = col;
    }

    public String getFontName() {
        return fontName;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }
}
