// Stands in for Logan's LoganConfig (not on Maven Central): where the log files go.
package com.dianping.logan;

public class LoganConfig {
    String mCachePath;
    String mPathPath;

    public static final class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.mCachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.mPathPath = path;
            return this;
        }

        /** The stand-in writes plain text, so the key is not used. */
        public Builder setEncryptKey16(byte[] encryptKey16) {
            return this;
        }

        /** The stand-in writes plain text, so the IV is not used. */
        public Builder setEncryptIV16(byte[] encryptIV16) {
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
