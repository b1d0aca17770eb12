/*
 * Runs the update dialog's download end to end against a loopback HTTP server serving a fixed
 * 30000-byte body. Each test gets a fresh server on a free port and a dialog pointed at it. The
 * download runs on a background thread, so awaitInstaller polls for the installer intent and then
 * drains the main looper so queued progress reaches the views. The tests cover the Wi-Fi path, the
 * ask-first path off Wi-Fi, and the rounding behind the progress text.
 */
package com.jaldeza.bibi_game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldeza.bibi_game.dialog.TipDialog;
import com.jaldeza.bibi_game.dialog.VersionUpdataDialog;
import com.jaldeza.bibi_game.utils.Tools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final byte[] apk = new byte[30000];
    private HttpServer server;
    private VersionUpdataDialog dialog;

    @Before
    public void serveApkOnLoopback() throws IOException {
        // One non-zero byte in the middle makes the byte-for-byte comparison catch a shifted or
        // truncated copy.
        apk[12345] = 7;
        // Port 0 lets the system pick a free port, read back from getAddress when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bibi.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Sending the real length gives the client a known total, so progress can reach
                // 100%.
                exchange.sendResponseHeaders(200, apk.length);
                exchange.getResponseBody().write(apk);
                exchange.close();
            }
        });
        server.start();
        dialog = new VersionUpdataDialog(activity,
                "http://localhost:" + server.getAddress().getPort() + "/bibi.apk");
        dialog.show();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void onWifiDownloadsAndOpensTheInstaller() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected Wi-Fi network, so the click goes straight to the download
        // with no tip.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.btn_updata).performClick();
        // The switch from buttons to progress area happens on the click itself, before any bytes
        // arrive.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_updata_btn).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_updata).getVisibility());

        Intent install = awaitInstaller();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file", install.getData().getScheme());
        // The file Uri's path is the saved file, which must equal the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // After the looper drains, the last message carries 30000 of 30000, shown as 100.0%
        // through getFloat2.
        assertEquals("100.0%", ((TextView) dialog.findViewById(R.id.tv_load)).getText().toString());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void offWifiAsksFirst() throws Exception {
        // Without Wi-Fi set, the click shows a TipDialog instead and leaves the update buttons in
        // place.
        dialog.findViewById(R.id.btn_updata).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TipDialog);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_updata_btn).getVisibility());

        // Negative closes the tip and starts nothing, so the buttons stay visible.
        tip.findViewById(R.id.btn_negative).performClick();
        assertFalse(tip.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_updata_btn).getVisibility());

        dialog.findViewById(R.id.btn_updata).performClick();
        // Confirming in the tip starts the same download as the Wi-Fi path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_updata).getVisibility());
        assertNotNull(awaitInstaller());
    }

    @Test
    public void progressRoundsToTwoDecimals() {
        // 100f / 3 is 33.333332f, whose decimal string rounds half up to 33.33, so a delta of 0
        // holds.
        assertEquals(33.33, Tools.getFloat2(100f / 3), 0);
        assertEquals(66.67, Tools.getFloat2(200f / 3), 0);
        // 25f keeps one decimal after doubleValue, so the text is 25.0% and not 25.00%.
        assertEquals("25.0%", Tools.getFloat2(25f) + "%");
    }

    private Intent awaitInstaller() throws InterruptedException {
        // Gives up after ten seconds so a failed download fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Runs messages queued on the main looper, such as progress posted from the download
        // thread, before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no installer intent", intent);
        return intent;
    }
}
