/*
 * Reports a fixed version string for this library.
 */
package com.priderex.deviceapi;

public class VersionInfo {
    public static String getVersion(){
        return "ver20221029";
    }
}
