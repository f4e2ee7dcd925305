package com.liulishuo.tydus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.List;

import stub.server.StubServer;

/**
 * Starts the server stand-in on a free port for each test and points the app at it through the
 * tydus.server setting.
 */
public final class ServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("tydus.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("tydus.server");
        server.stop();
    }

    public String url() {
        return server.url();
    }

    /**
     * The one way a class gets paid for: the pay stand-ins answer unpaid and the server marks
     * nothing paid on its own.
     */
    public void markPaid(String account, String klassId) {
        server.markPaid(account, klassId);
    }

    /** The last code that the server sent to a mobile number or e-mail address. */
    public String lastSmsCode(String account) {
        return server.lastSmsCode(account);
    }

    /** The orders the user made, each as "klassId couponId amountInCents paid|unpaid". */
    public List<String> orders(String account) {
        return server.orders(account);
    }

    /** What the server kept of a kind: feedback, trace, ums, events:<user id>. */
    public List<JsonElement> received(String kind) {
        return server.received(kind);
    }

    /** A user (id, mobile or e-mail) as the server keeps them, with their push registration. */
    public JsonObject userState(String account) {
        return server.userState(account);
    }

    /** While set, the server answers every request with 503. */
    public void refuse(boolean refusing) {
        server.refuse(refusing);
    }
}
