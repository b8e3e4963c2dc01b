package com.elriren.scannlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
