/*
 * Stand-in for the cloud upload SDK's Configuration and its Builder (Qiniu Android SDK, builder methods
 * obfuscated; not served under these names): the settings UploadManager uploads with.
 */
package com.d.a.b;

import com.d.a.b.a.FileRecorder;

public class Configuration {
    /** Block size of the real SDK's resumable uploads; kept, the stand-in sends one request. */
    final int chunkSize;
    /** Size above which the real SDK uploads in resumable blocks; kept, the stand-in sends one request. */
    final int putThreshold;
    /** Seconds. */
    final int connectTimeout;
    /** Seconds. */
    final int responseTimeout;
    final FileRecorder recorder;
    final KeyGenerator keyGen;

    private Configuration(Builder b) {
        chunkSize = b.chunkSize;
        putThreshold = b.putThreshold;
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        recorder = b.recorder;
        keyGen = b.keyGen;
    }

    public static class Builder {
        private int chunkSize = 256 * 1024;
        private int putThreshold = 512 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private FileRecorder recorder;
        private KeyGenerator keyGen;

        public Builder() {
        }

        /** chunkSize. */
        public Builder a(int size) {
            chunkSize = size;
            return this;
        }

        /** putThreshold. */
        public Builder b(int size) {
            putThreshold = size;
            return this;
        }

        /** connectTimeout, seconds. */
        public Builder c(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** responseTimeout, seconds. */
        public Builder d(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder recorder(FileRecorder recorder, KeyGenerator keyGen) {
            this.recorder = recorder;
            this.keyGen = keyGen;
            return this;
        }

        /** build. */
        public Configuration a() {
            return new Configuration(this);
        }
    }
}
