/*
 * Two integer constants naming request states: loading and pause.
 */
package com.jaldavo.common.download.config;

public class RequestStatus {

    public static final int loading = 10;

    public static final int pause = 11;
}
