/*
 * Gives each subclass one stub server for the whole test class by calling StubServerSupport's
 * before() and after() from class-level hooks.
 */
package com.mytopnews.stub;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * A test class whose stub server runs, with api.host naming it, before the app starts and makes
 * its first requests.
 */
public abstract class StubServerTest {
    protected static final StubServerSupport stub = new StubServerSupport();

    @BeforeClass
    public static void startServer() throws Exception {
        stub.before();
    }

    @AfterClass
    public static void stopServer() {
        stub.after();
    }
}
