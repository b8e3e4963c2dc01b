package cn.norbeto.pda.sdk;

/**
 * How the scanner hands its results to applications.
 */
public enum ScanReceiveMode {
    BROADCAST_CALLBACK
}
