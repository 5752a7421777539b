package com.brarofen.commonnet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The app server's stand-in for tests: an HTTP server on 127.0.0.1 that DomainManager points every service at. */
public final class StubServer {
    /** Reads the request (path, query, body, headers) and gives the JSON to answer with. */
    public interface Handler {
        String answer(HttpExchange exchange) throws IOException;
    }

    private final HttpServer server;
    /** The HTTP status of the following answers. */
    public volatile int status = 200;

    private StubServer(Handler handler) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = handler.answer(exchange).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public static StubServer start(Handler handler) throws IOException {
        StubServer stub = new StubServer(handler);
        System.setProperty(DomainManager.BASE_URL_PROPERTY, stub.baseUrl());
        DomainManager.installProductDomain();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(DomainManager.BASE_URL_PROPERTY);
        DomainManager.installProductDomain();
    }
}
