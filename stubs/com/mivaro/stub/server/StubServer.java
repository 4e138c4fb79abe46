// Stands in for the app's back-end: answers each path with the JSON file of that path from a data folder, and records the requests.
package com.mivaro.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves files from a data folder over loopback HTTP, so start must run before getBaseUrl or stop.
 * Each request is logged under this object's lock before the file is read, and getRequests hands
 * back a copy of that log. A path maps to the path plus ".json"; a missing file, or one that
 * resolves outside the folder, gets a 404 with no body.
 */
public class StubServer {
    private final File dataDir;
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Binds 127.0.0.1 on a free port.
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = "GET".equals(exchange.getRequestMethod())
                ? (exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery())
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), path, body));
        }
        File file = new File(dataDir, path + ".json");
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator);
        byte[] reply = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? reply.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /**
     * One request the server got; the body is the query string for GET, the form for POST.
     */
    public static class Request {
        private final String method;
        private final String path;
        private final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String getMethod() {
            return method;
        }

        public String getPath() {
            return path;
        }

        public String getBody() {
            return body;
        }

        /**
         * The decoded value of one form field, null when absent.
         */
        public String param(String name) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (key.equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /**
     * Serves the data folder given as the first argument until killed.
     */
    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(new File(args[0]));
        stub.start();
        System.out.println(stub.getBaseUrl());
    }
}
