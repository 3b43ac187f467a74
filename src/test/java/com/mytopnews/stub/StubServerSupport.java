/*
 * Runs a stub API server and publishes its address through the api.host system property, and
 * offers static helpers that pump Robolectric's main looper so replies posted there are handled.
 * before() starts the server and sets the property; after() clears the property and stops the
 * server. It works as a per-test @Rule, or by calling before() and after() directly from class
 * hooks. idleUntil and settle wait for work to finish: idleUntil on a condition, settle on
 * OkHttp's dispatcher and the looper's queue.
 */
package com.mytopnews.stub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.user.api.net.RequestSender;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * The stub server with the api.host setting naming it: a @Rule per test, or before() and after()
 * from @BeforeClass and @AfterClass where the app's start already makes requests.
 */
public class StubServerSupport extends ExternalResource {
    public StubApiServer server;

    @Override
    public void before() throws IOException {
        // The server is started first because the property is set from host(), which the running
        // server supplies.
        server = StubApiServer.start(0);
        System.setProperty("api.host", server.host());
    }

    @Override
    public void after() {
        // The property is cleared before the stop, so nothing that reads api.host after this point
        // is given the address of a server that is shutting down.
        System.clearProperty("api.host");
        server.stop();
    }

    /**
     * Lets the server's replies reach the main looper until done (at most 5 s); returns done.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 passes of 10 ms make the 5 s ceiling. The condition is checked before each pass, so
        // a condition that is already true returns at once without idling.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The condition is checked once more, so a condition that became true during the last idle
        // still returns true; false means the time ran out.
        return done.getAsBoolean();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Turns a timeout into a test failure instead of a false that the caller could ignore.
        assertTrue(idleUntil(done));
    }

    /** Runs the main looper until no request is in flight and no reply waits. */
    public static void settle() throws InterruptedException {
        // A do-while idles at least once. It keeps going while the shared client still has running
        // calls or the looper has queued messages, and it has no time limit.
        do {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        } while (RequestSender.client().dispatcher().runningCallsCount() > 0 || !shadowOf(getMainLooper()).isIdle());
    }
}
