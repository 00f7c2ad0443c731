package com.ay.shakemountain.server;

import java.io.IOException;
import java.net.URI;

/**
 * One stand-in server for the whole test JVM, on the address the build gives in shakemountain.server.
 * Its package is kept out of Robolectric's sandboxes (AppTestRunner), so every test shares it.
 */
public final class SharedServer {
    private static StandInServer server;

    public static synchronized StandInServer get() {
        if (server == null) {
            try {
                server = StandInServer.start(URI.create(System.getProperty("shakemountain.server")).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
