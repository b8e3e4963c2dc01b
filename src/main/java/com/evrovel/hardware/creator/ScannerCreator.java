package com.evrovel.hardware.creator;

import android.content.Context;
import android.util.Log;

import com.evrovel.hardware.scanner.Scanner;

/**
 * Builds a scanner from its class name through the class's (Context) constructor.
 */
public class ScannerCreator {
    private Context context;

    public ScannerCreator(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the class can't be loaded or built.
     */
    public Scanner createScanner(String className) {
        try {
            return (Scanner) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            Log.e("ScannerCreator", "createScanner " + className, e);
            return null;
        }
    }
}
