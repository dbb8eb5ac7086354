package com.telvimex.imsakiye;

import com.telvimex.imsakiye.stubs.PrayerTimesServer;

import java.io.IOException;

/** Starts the prayer-times stand-in once and points the app's requests at it (JVM proxy). */
public final class ServiceStandIn {

    private static PrayerTimesServer server;

    public static synchronized void answer() throws IOException {
        if (server == null) {
            server = PrayerTimesServer.start();
        }
        server.useAsProxy();
    }
}
