// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, not served by Maven Central).
// No local proxy: the first request of a URL plays it from the network while a background thread saves it
// into the app's cache folder; later requests get the saved file's path, so the player reads it from disk.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HttpProxyCacheServer {
    private final File dir;

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    public String getProxyUrl(String url) {
        File cached = new File(dir, Integer.toHexString(url.hashCode()) + "-" + url.length());
        if (cached.isFile()) {
            return cached.getAbsolutePath();
        }
        new Thread(() -> {
            File part = new File(cached.getPath() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                part.delete();
                return;
            }
            part.renameTo(cached);
        }).start();
        return url;
    }
}
