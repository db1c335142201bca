/*
 * Runs SpeedTestActivity against an HttpServer on a free loopback port, whose URL reaches the app
 * through the system property speedtest.url. TrafficStats is shadowed by Counters, so the app's
 * byte counters rise only by what this server sends and reads. A GET answered with 200 gets 262144
 * bytes in four 64 KiB writes and adds to gets; every other request just has its body read and
 * counted. waitFor drives the looper and keeps the peak speed text and needle angle, which the
 * first test asserts were positive.
 */
package com.sellerix.rojovpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.TrafficStats;
import android.widget.TextView;

import com.sellerix.rojovpn.Views.SpeedTestActivity;
import com.sun.net.httpserver.HttpServer;

import app.vpn.VpnState;
import app.vpn.VpnStatus;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Ping, download and upload against a loopback server; stop, retest, ad while connected, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeedTestScreenTest.Counters.class)
public class SpeedTestScreenTest {
    /** The app's traffic counters: the loopback server adds what it sends and receives. */
    @Implements(TrafficStats.class)
    public static class Counters {
        /**
         * rx is the bytes the server wrote and tx the bytes it read, which the shadow reports as
         * the app's received and sent totals. gets counts successful GETs and is never reset, so
         * tests compare only before and after values.
         */
        static final AtomicLong rx = new AtomicLong(), tx = new AtomicLong(), gets = new AtomicLong();

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return rx.get();
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return tx.get();
        }
    }

    HttpServer server;
    /**
     * Volatile because server threads read it while the test thread changes it.
     */
    volatile int status = 200;
    String url;
    /**
     * Kept so tearDown can restore the default locale after the test switches it.
     */
    final java.util.Locale locale = java.util.Locale.getDefault();
    /**
     * Peaks build up over every waitFor call in a test.
     */
    float maxSpeed;
    int maxAngle;

    @Before
    public void setUp() throws Exception {
        AppHost.saveReplies(RuntimeEnvironment.getApplication());
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        Counters.rx.set(0);
        Counters.tx.set(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            long n = 0;
            try (InputStream in = x.getRequestBody()) {
                // Reads the whole request body, which is what an upload sends, and counts it in tx
                // before replying.
                for (byte[] b = new byte[65536]; (n = in.read(b)) > 0; ) {
                    Counters.tx.addAndGet(n);
                }
            }
            // Only a GET with status 200 gets a body; any other request is answered with the
            // status and no body (-1).
            boolean get = "GET".equals(x.getRequestMethod()) && status == 200;
            Counters.gets.addAndGet(get ? 1 : 0);
            // 262144 equals the four 65536-byte writes below, so the declared length matches what
            // is sent.
            x.sendResponseHeaders(status, get ? 262144 : -1);
            try {
                for (int i = 0; get && i < 4; i++) {
                    x.getResponseBody().write(new byte[65536]);
                    Counters.rx.addAndGet(65536);
                }
            } finally {
                x.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("speedtest.url", url);
    }

    @After
    public void tearDown() {
        server.stop(0);
        java.util.Locale.setDefault(locale);
        System.clearProperty("speedtest.url");
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** A non-zero result in the locale's format. */
    static boolean figure(TextView view) {
        // Under the German locale a figure looks like "12,34"; "0,00" is rejected.
        return text(view).matches("\\d+,\\d\\d") && !text(view).equals("0,00");
    }

    /** Runs the looper until cond holds (bounded), noting the highest speed and needle angle shown. */
    void waitFor(SpeedTestActivity a, BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 3000 && !cond.getAsBoolean(); i++) {
            AppHost.run(100);
            // Float.parseFloat throws if the speed text is not a plain number, which ends the
            // test.
            maxSpeed = Math.max(maxSpeed, Float.parseFloat(text(a.speedValueText)));
            maxAngle = Math.max(maxAngle, a.currentAngle);
        }
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void runRetestStopAndBack() throws Exception {
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // decimal comma: the speed text stays parseable
        SpeedTestActivity a = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        assertEquals("Speed Test", text(a.titleView));
        a.startButton.performClick();
        assertEquals("Stop", text(a.startButton));
        waitFor(a, () -> "Retest".equals(text(a.startButton)));
        assertTrue(text(a.pingText), text(a.pingText).matches("\\d+ ms"));
        assertTrue(figure(a.downloadText) && figure(a.uploadText));
        assertTrue(maxSpeed > 0 && maxAngle > 0);
        assertFalse(a.running);

        // A retest clears the results and downloads again; Stop ends it before the upload.
        long gets = Counters.gets.get();
        a.startButton.performClick();
        assertEquals("Stop", text(a.startButton));
        assertEquals("-", text(a.downloadText));
        assertEquals("-", text(a.uploadText));
        waitFor(a, () -> Counters.gets.get() > gets);
        // Stop is tapped while the download is running.
        a.startButton.performClick();
        assertEquals("Start", text(a.startButton));
        waitFor(a, () -> !"-".equals(text(a.downloadText)));
        // The download figure still appears, but in the next 3 seconds nothing more is sent and
        // the upload stays "-".
        long sent = Counters.tx.get();
        AppHost.run(3000);
        assertEquals("-", text(a.uploadText));
        assertEquals(sent, Counters.tx.get());
        assertEquals("Start", text(a.startButton));

        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void connectedTapShowsAdFirstAndFailuresEndWithError() throws Exception {
        VpnState.connectionState = VpnStatus.V2RAY_CONNECTED;
        // Binds a free port and closes it when the try block ends, so nothing listens there when
        // the app pings.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("speedtest.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        SpeedTestActivity a = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        a.startButton.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // After 100 ms the loading dialog is closed and an ad load has been logged.
        AppHost.run(100);
        assertFalse(loading.isShowing());
        assertTrue(ShadowLog.getLogsForTag("f").stream().anyMatch(l -> l.msg.startsWith("onAdLoaded")));
        // Nothing listens at the test URL: the ping fails and the run ends with the error.
        waitFor(a, () -> "Retest".equals(text(a.startButton)));
        assertTrue(text(a.pingText).startsWith("Error"));
        // The error shows both in the ping text and as a toast.
        assertEquals(text(a.pingText), ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(a.downloadText));

        // The server answers the ping but fails the download: the error ends the run, no figure.
        VpnState.connectionState = VpnStatus.V2RAY_DISCONNECTED;
        status = 500;
        System.setProperty("speedtest.url", url);
        SpeedTestActivity b = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        b.startButton.performClick();
        waitFor(b, () -> "Retest".equals(text(b.startButton)));
        assertTrue(text(b.pingText).endsWith(" ms"));
        // The toast carries the failed status code.
        assertEquals("Error: HTTP 500", ShadowToast.getTextOfLatestToast());
        // Running past the next tick shows that no download figure is written after the error.
        AppHost.run(5000); // past the meter's next tick
        assertEquals("-", text(b.downloadText));
    }
}
