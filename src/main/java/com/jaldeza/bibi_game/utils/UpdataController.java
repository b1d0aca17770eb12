/*
 * Fetches an APK from one URL into the app's external downloads folder, then starts the system
 * installer on it. startLoad runs load and then install on a fresh thread, so install only sees a
 * fully written file. Any IOException stops the chain and is only logged, so no installer opens.
 * Progress goes through the given Handler, which delivers each UpdataInfo on that handler's own
 * thread.
 */
package com.jaldeza.bibi_game.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update off the main thread, sends the handler what=1 with an UpdataInfo as bytes
 * arrive, and hands the whole APK to the system installer.
 */
public class UpdataController {
    private Handler handler;
    private Context context;
    private String url;

    public UpdataController(Handler handler, Context context, String url) {
        this.handler = handler;
        this.context = context;
        this.url = url;
    }

    public void startLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    install(load());
                } catch (IOException e) {
                    Log.e("UpdataController", "download failed: " + url, e);
                }
            }
        }).start();
    }

    private File load() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            // getContentLength gives -1 when the server sends no length, and that -1 is passed on
            // unchanged as the total.
            long total = connection.getContentLength();
            long current = 0;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // One message per read: a 30000-byte body in reads of at most 8192 bytes gives at
                // least four messages, the last with current equal to total.
                handler.obtainMessage(1, new UpdataInfo(current, total)).sendToTarget();
            }
        } finally {
            // Closing in finally releases the file and the connection even when a read or write
            // throws; the exception still reaches startLoad.
            out.close();
            in.close();
            connection.disconnect();
        }
        return file;
    }

    /**
     * The manifest targets below 24, where the installer takes a file:// Uri.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Bytes written so far and the expected total, built fresh for each message so a receiver
     * never sees the values change.
     */
    public static class UpdataInfo {
        private long currenSize;
        private long totlaSize;

        public UpdataInfo(long currenSize, long totlaSize) {
            this.currenSize = currenSize;
            this.totlaSize = totlaSize;
        }

        public long getCurrenSize() {
            return currenSize;
        }

        public long getTotlaSize() {
            return totlaSize;
        }
    }
}
