/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * e.k: the source of a plain media file at a URI (progressive download). Preparing opens the URI and
 * reads the file's boxes up to the movie header: the duration (mvhd) and the picture size (the first
 * track header with one). Data that is not an MP4/3GP file is an error, as is a failed open.
 */
package com.google.android.exoplayer.e;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource_;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class k implements SampleSource_ {
    private final Uri uri;
    private final com.google.android.exoplayer.i.p dataSource;
    private volatile long durationMs = -1;
    private volatile int width;
    private volatile int height;

    public k(Uri uri, com.google.android.exoplayer.i.p dataSource, com.google.android.exoplayer.i.l allocator,
             int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    @Override
    public void prepare() throws IOException {
        InputStream in = dataSource.a(uri);
        try {
            DataInputStream data = new DataInputStream(in);
            boolean first = true;
            while (true) {
                long size;
                int type;
                try {
                    size = data.readInt() & 0xffffffffL;
                } catch (EOFException end) {
                    break;
                }
                type = data.readInt();
                long header = 8;
                if (size == 1) {
                    size = data.readLong();
                    header = 16;
                }
                if (first && type != box("ftyp")) {
                    throw new IOException("not a playable media file: " + uri);
                }
                first = false;
                if (type == box("moov")) {
                    byte[] moov = new byte[(int) (size - header)];
                    data.readFully(moov);
                    readMovie(moov);
                    break;
                }
                if (size == 0) {
                    break;
                }
                skipFully(data, size - header);
            }
            if (first) {
                throw new IOException("empty media file: " + uri);
            }
        } finally {
            in.close();
        }
    }

    private void readMovie(byte[] moov) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(moov));
        int left = moov.length;
        while (left >= 8) {
            int size = in.readInt();
            int type = in.readInt();
            if (size < 8 || size > left) {
                throw new IOException("broken movie header: " + uri);
            }
            byte[] payload = new byte[size - 8];
            in.readFully(payload);
            left -= size;
            if (type == box("mvhd")) {
                readMovieHeader(payload);
            } else if (type == box("trak") && width == 0) {
                readTrack(payload);
            }
        }
    }

    private void readMovieHeader(byte[] payload) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
        int version = in.readInt() >>> 24;
        long timescale;
        long duration;
        if (version == 1) {
            skipFully(in, 16);
            timescale = in.readInt() & 0xffffffffL;
            duration = in.readLong();
        } else {
            skipFully(in, 8);
            timescale = in.readInt() & 0xffffffffL;
            duration = in.readInt() & 0xffffffffL;
        }
        if (timescale > 0) {
            durationMs = duration * 1000 / timescale;
        }
    }

    private void readTrack(byte[] trak) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(trak));
        int left = trak.length;
        while (left >= 8) {
            int size = in.readInt();
            int type = in.readInt();
            if (size < 8 || size > left) {
                return;
            }
            byte[] payload = new byte[size - 8];
            in.readFully(payload);
            left -= size;
            if (type == box("tkhd")) {
                DataInputStream header = new DataInputStream(new ByteArrayInputStream(payload));
                int version = header.readInt() >>> 24;
                skipFully(header, version == 1 ? 84 : 72);
                width = header.readInt() >> 16;
                height = header.readInt() >> 16;
                return;
            }
        }
    }

    private static int box(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    private static void skipFully(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            int skipped = in.skipBytes((int) Math.min(count, Integer.MAX_VALUE));
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    @Override
    public long durationMs() {
        return durationMs;
    }

    @Override
    public int videoWidth() {
        return width;
    }

    @Override
    public int videoHeight() {
        return height;
    }
}
