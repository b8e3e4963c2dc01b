// Stand-in for the Urovo ROM's scanner trigger modes.
package android.device.scanner.configuration;

public enum Triggering { HOST, PULSE, CONTINUOUS }
