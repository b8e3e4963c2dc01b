/*
 * Lists barcode types, each pairing a display name with a command token. obtain maps a name to a
 * constant: it tries the constant name first, falls back to matching typeName, and returns UNKNOWN
 * when neither matches. The get*Command methods build scanner parameter keys by joining
 * CMD_PREFIX, the token and a suffix from SymbologyConstants.
 */
package cn.norbeto.pda.sdk;

/**
 * 条码类型
 */
public enum Symbology {
    ANKERPLEASSEY("ANKERPLEASSEY", "ankerpleassey"),
    AZTEC("AZTEC", "aztec"),
    BC412("BC412", "bc412"),
    CODE11("CODE11", "code11"),
    HANXIN("HANXIN", "hanxin"),
    INDUSTRIAL("Industrial", "industrial"),
    /**
     * INTERLEAVED and INT25 share the token int25, so both produce the same keys, for example
     * sym_int25_enable.
     */
    INTERLEAVED("Interleaved", "int25"),
    MATRIX25("Matrix25", "matrix25"),
    ISBT128("ISBT128", "isbt"),
    GS1128("UCCEAN128", "gs1_128"),
    MSIPLESSEY("MSI Plessey", "msi"),
    UKPLESSEY("UK Plessey", "uk"),
    GS1LIMI("GS1LIMI", "gs1limi"),
    MICROQR("Micro QR", "microqr"),
    CODE128("CODE128", "code128"),
    CODABAR("CODABAR", "codabar"),
    CODE39("CODE39", "code39"),
    CODE93("CODE93", "code93"),
    DATAMATRIX("DATAMATRIX", "datamatrix"),
    EAN13("EAN13", "ean13"),
    EAN8("EAN8", "ean8"),
    INT25("INT25", "int25"),
    MICROPDF417("Micro PDF417", "micropdf"),
    PDF417("PDF417", "pdf417"),
    QR("QRCODE", "qr"),
    UPCA("UPCA", "upca"),
    UPCE("UPCE", "upce0"),
    UPCE1("UPCE1", "upce1_upce1"),
    CHINAPOST("China Post", "chinapost"),
    GS1DB("GS1DB", "gs1db"),
    GS1EXPA("GS1EXPA", "gs1expa"),
    MaxiCode("MaxiCode", "MAXIC"),
    UNKNOWN("UNKNOWN", "");	    /* 未知条码 */


    /**
     * obtain matches this in its fallback, and getTypeName returns it.
     */
    final String typeName;
    final String command;

    Symbology(String typeName, String symbologyCommand) {
        this.typeName = typeName;
        this.command = symbologyCommand;
    }

    public static Symbology obtain(String barcodeTypeName) {
        Symbology result;
        try {
            // valueOf throws IllegalArgumentException for an unmatched name and
            // NullPointerException for null, and both are caught. For null, the loop then finds no
            // equal typeName, so the result is UNKNOWN.
            result = valueOf(barcodeTypeName);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
            // The loop does not break, so a later constant with the same typeName would win. For
            // example, "Micro QR" yields MICROQR and "QRCODE" yields QR.
            for (Symbology item : values()) {
                if (item.typeName.equals(barcodeTypeName)) {
                    result = item;
                }
            }
        }
        if (result == null) {
            result = UNKNOWN;
        }

        return result;
    }

    public String getTypeName() {
        return typeName;
    }

    String getEnableCommand() {
        // For CODE128 this yields sym_code128_enable. The other builders differ only in the
        // suffix, for example sym_code128_max.
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_ENABLE;
    }

    String getCheckEnableCommand() {
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_CHECK_ENABLE;
    }

    String getCheckTransmitEnableCommand() {
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_CHECK_TRANSMIT_ENABLE;
    }

    String getMaxLengthCommand() {
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_MAX_LENGTH;
    }

    String getMinLengthCommand() {
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_MIN_LENGTH;
    }

    String getStartStopTransmitEnableCommand() {
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_START_STOP_TRANSMIT_ENABLE;
    }

    String get2DigitAddendaCommand() {
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_2_DIGIT_ADDENDA_ENABLE;
    }

    String get5DigitAddendaCommand() {
        return SymbologyConstants.CMD_PREFIX + command + SymbologyConstants.CMD_SYMBOLOGY_5_DIGIT_ADDENDA_ENABLE;
    }
}
