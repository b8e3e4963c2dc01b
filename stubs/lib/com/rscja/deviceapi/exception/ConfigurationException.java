// Stand-in for the Chainway device API's configuration error (com.rscja.deviceapi.exception).
package com.rscja.deviceapi.exception;

public class ConfigurationException extends Exception {
}
