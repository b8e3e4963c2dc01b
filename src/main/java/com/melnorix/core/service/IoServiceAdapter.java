/*
 * Polls the connectors of registered sessions on one background thread and feeds what they deliver
 * to each session's decoder. listen starts the thread through listen_1, which takes each session
 * in turn and opens its connector if needed. It reads bursts of bytes into the shared mBuffer and
 * copies each chunk into buff for decode, then calls decode with null once the burst ends.
 * Failures go to the session handler's onExceptionCaught, followed by a 50 ms pause. stop ends the
 * loop; TIME_OUT, switched by set1D and set2D, bounds only the busy-wait in listen_2.
 */
package com.melnorix.core.service;

import android.util.Log;

import com.melnorix.core.sesion.IoSession;
import com.melnorix.utils.FalconException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class IoServiceAdapter implements IoService {
    public static final String TAG = "BS:IoServiceAdapter";

    /**
     * Static and shared by every instance; used only as the spin bound in listen_2, where
     * 4,500,000 gives 1,500,000 steps of 3.
     */
    public static int TIME_OUT = 450 * 10 * 1000;
    public static int TIME_OUT_1D = 450 * 10 * 1000;
    public static int TIME_OUT_2D = 800 * 10 * 1000;

    /**
     * Scratch state reused for every session: mBuffer takes raw reads, mBufferLength the count of
     * the last read, and buff has the same capacity so a chunk of up to mBuffer.length bytes fits.
     */
    byte[] mBuffer = new byte[1024];
    int mBufferLength = 0;
    ByteBuffer buff = ByteBuffer.allocate(mBuffer.length);
    /**
     * Connector of the session being serviced; it is reassigned on each turn so the IOException
     * handler closes the right one.
     */
    private IoConnector connect = null;

    /**
     * When true, every chunk is logged with its bytes rendered as a String, plus a summary per
     * burst.
     */
    private boolean listen_debug = true; // use for debug
    /**
     * Visited in insertion order on every pass; the list has no locking of its own.
     */
    private ArrayList<IoSession> mArrayList = new ArrayList<IoSession>();

    /**
     * The reader loop runs only while this still refers to it, so nulling or replacing it makes an
     * older thread exit after its current pass.
     */
    private volatile Thread mThread = null;
    private volatile boolean mRunFlag;

    public IoServiceAdapter() {
    }

    /**
     * Changes TIME_OUT for all instances; a running listen_2 picks it up at its next busy-wait.
     */
    public static void set2D() {
        TIME_OUT = TIME_OUT_2D;
    }

    public static void set1D() {
        TIME_OUT = TIME_OUT_1D;
    }

    @Override
    public void addSession(IoSession session) {

        // Duplicates are not checked, so a session added twice is polled twice per pass.
        mArrayList.add(session);
    }

    @Override
    public void listen() {

        // listen always uses the listen_1 loop; listen_2 runs only when called directly.
        listen_1();
    }

    public void listen_1() {
        // A call while a reader thread is registered does nothing; after stop, a new thread can
        // start while the old one finishes its pass.
        if (mThread == null) {
            mRunFlag = true;
            // reader thread: opens the connectors and polls them for data
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // t2 keeps the longest burst time seen by this thread and feeds only the log.
                    long t2 = 0;
                    long costTime = 0;

                    Log.d(TAG, "listen start");

                    while (mRunFlag && mThread == Thread.currentThread()) {
                        for (IoSession session : mArrayList) {

                            connect = session.getIoConnector();

                            long first = 0;
                            long start = 0;
                            long end = 0;
                            int byte_read = 0;
                            try {
                                // Opening lazily here also recovers from the IOException path,
                                // which closes the connector; the next pass reopens it.
                                if (!connect.isOpen()) {
                                    connect.open();
                                }
                                int tt = 0;
                                // With nothing waiting, the thread sleeps 50 ms and moves on, so
                                // each idle session adds 50 ms to a pass.
                                if ((tt = connect.available()) > 0) {
                                    start = end = System.currentTimeMillis();
                                    first = start;
                                    int read = 0;
                                    int t1 = 0;
                                    // keep reading until no data has arrived for 30 ms
                                    while (true) {
                                        end = System.currentTimeMillis();
                                        // start is reset after every read, so the 30 ms window
                                        // restarts: reads at 0, 20 and 45 ms end the burst near 75
                                        // ms. t1 counts turns and read counts reads.
                                        if (30 > (end - start)) {
                                            t1++;
                                            if ((tt = connect.available()) > 0) {

                                                // Clamped to the array size: a 1,500-byte backlog is
                                                // read as 1,024 bytes, then the remaining 476 on the
                                                // next turn.
                                                if (tt > mBuffer.length) {
                                                    tt = mBuffer.length;
                                                }
                                                if (tt > 0) {
                                                    // mBufferLength, not tt, bounds the copy and the
                                                    // logged string.
                                                    mBufferLength = connect.read(mBuffer, 0, tt);
                                                    byte_read += mBufferLength;
                                                    read++;

                                                    start = end = System.currentTimeMillis();

                                                    if (listen_debug) {
                                                        Log.d(TAG, System.currentTimeMillis() + "[" + read + "/" + t1 + "]read bufflength:" + mBufferLength + "[" + new String(mBuffer, 0, mBufferLength) + "]");
                                                    }
                                                    // clear, put and flip leave buff holding exactly
                                                    // this chunk from position 0. The decoder has to
                                                    // take what it needs during the call, because the
                                                    // next chunk overwrites buff.
                                                    buff.clear();
                                                    buff.put(mBuffer, 0, mBufferLength);
                                                    buff.flip();
                                                    session.getDecoder().decode(session, buff, session.getDecoderOutput());
                                                }
                                            } else {
                                                // Idle turns inside the window poll about every 2
                                                // ms.
                                                Thread.sleep(2);
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    // The cost includes the final quiet 30 ms that ended the
                                    // burst.
                                    costTime = System.currentTimeMillis() - first;
                                    if (costTime > t2) {
                                        t2 = costTime;
                                    }
                                    if (listen_debug) {
                                        Log.d(TAG, "read end. data length:" + byte_read
                                                + ", time cost:" + costTime + "ms including timeout:" + 30 + ". " + read + "/" + t1 + ". max time cost:" + t2);
                                    }

                                    // The null call marks the end of the burst; BarcodeDecoder
                                    // uses it to forward its collected bytes.
                                    session.getDecoder().decode(session, null, session.getDecoderOutput());

                                } else {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException ie) {
                                    }
                                }

                            } catch (FalconException fae) {

                                // Unlike the IOException path, a FalconException leaves the
                                // connector as it is.
                                Log.e(TAG, "listen fae:" + fae.getMessage());

                                session.getIoHandler().onExceptionCaught(session, fae);

                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException ie) {
                                }
                            } catch (IOException ioe) {

                                try {
                                    // Closing forces a fresh open on the next pass; an error while
                                    // closing is ignored.
                                    connect.close();
                                } catch (FalconException ex) {

                                }

                                Log.e(TAG, "listen ioe:" + ioe.getMessage());

                                session.getIoHandler().onExceptionCaught(session, ioe);

                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException ie) {
                                }
                            } catch (Exception e) {

                                // Any other failure, including one thrown by the decoder, is
                                // reported and the loop goes on to the next session.
                                Log.e(TAG, "listen e:" + e.getMessage());

                                session.getIoHandler().onExceptionCaught(session, e);

                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException ie) {
                                }
                            }

                        } //for

                    } // while
                    // Only the owning thread clears the slot, so a thread started by a later
                    // listen call is not wiped.
                    if (mThread == Thread.currentThread()) {
                        mThread = null;
                    }
                } //run
            });
            mThread.start();

        }
    }

    /**
     * Alternative reader loop with three differences from listen_1: one read of up to 1,024 bytes
     * per available check, a busy-wait after each chunk, and a null decode on every idle poll
     * rather than once per burst.
     */
    public void listen_2() {
        if (mThread == null) {
            mRunFlag = true;
            // reader thread: opens the connectors and polls them for data
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // flag is false while a burst is in progress, so the end-of-read log appears
                    // once per burst.
                    boolean flag = true;
                    long start = 0;

                    Log.d(TAG, "listen start");

                    while (mRunFlag && mThread == Thread.currentThread()) {

                        for (IoSession session : mArrayList) {

                            connect = session.getIoConnector();

                            try {

                                if (!connect.isOpen()) {

                                    connect.open();
                                }

                                if (connect.available() > 0) {

                                    start = System.currentTimeMillis();

                                    flag = false;

                                    // Asks for the full array length regardless of how many bytes
                                    // are available.
                                    mBufferLength = connect.read(mBuffer, 0, mBuffer.length);

                                    if (listen_debug) {

                                        Log.d(TAG, "read bufflength:" + mBufferLength);
                                    }

                                    buff.clear();

                                    buff.put(mBuffer, 0, mBufferLength);

                                    buff.flip();

                                    session.getDecoder()
                                            .decode(session, buff, session.getDecoderOutput());

                                    // busy-wait delay before polling again
                                    int i = 0;
                                    // Spins about TIME_OUT/3 times: 1,500,000 steps with the 1D
                                    // value, and 2,666,667 with the 2D value of 8,000,000.
                                    while (i < TIME_OUT) {
                                        i += 3;
                                    }
                                } else {

                                    if (!flag) {

                                        if (listen_debug) {

                                            Log.d(TAG, "read end. " + (
                                                    System.currentTimeMillis() - start));
                                        }

                                        flag = true;
                                    }

                                    // Runs on every idle poll, roughly every 50 ms per session, so
                                    // decoders get null calls even with no new data;
                                    // BarcodeDecoder then sends only if its buffer holds bytes.
                                    session.getDecoder()
                                            .decode(session, null, session.getDecoderOutput());

                                    try {

                                        Thread.sleep(50);

                                    } catch (InterruptedException ie) {
                                    }
                                }
                            } catch (FalconException fae) {

                                Log.e(TAG, "listen fae:" + fae.getMessage());

                                session.getIoHandler().onExceptionCaught(session, fae);

                                try {

                                    Thread.sleep(50);

                                } catch (InterruptedException ie) {
                                }
                            } catch (IOException ioe) {

                                try {

                                    // As in listen_1, closing makes the next pass reopen the
                                    // connector.
                                    connect.close();

                                } catch (FalconException ex) {
                                }

                                Log.e(TAG, "listen ioe:" + ioe.getMessage());

                                session.getIoHandler().onExceptionCaught(session, ioe);

                                try {

                                    Thread.sleep(50);

                                } catch (InterruptedException ie) {
                                }
                            } catch (Exception e) {

                                Log.e(TAG, "listen e:" + e.getMessage());

                                session.getIoHandler().onExceptionCaught(session, e);

                                try {

                                    Thread.sleep(50);

                                } catch (InterruptedException ie) {
                                }
                            }
                        }
                    }
                    if (mThread == Thread.currentThread()) {
                        mThread = null;
                    }

                }

            });

            mThread.start();
        }
    }

    @Override
    public void stop() {

        // Connectors opened by the reader thread are not closed here.
        Log.d(TAG, "stop");

        // Clears the flag and releases the thread slot; the thread finishes its current pass over
        // the sessions before exiting.
        mRunFlag = false;
        mThread = null;
    }
}
