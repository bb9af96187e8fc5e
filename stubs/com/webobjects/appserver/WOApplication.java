// Stand-in for WebObjects' WOApplication: serves the pages over HTTP with the JDK's server.
// Arguments "-Key value" are settings: WOPort (default 8080), WOApplicationName.
package com.webobjects.appserver;

import com.sun.net.httpserver.*;
import java.net.*;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WOApplication {

    static String packageName;

    public WOApplication() {
    }

    public String name() {
        return System.getProperty("WOApplicationName", "RealEstate");
    }

    /**
     * Returns once the server is listening, which ApplicationTest.start needs; WebObjects' main
     * runs the application loop instead and does not return.
     */
    public static void main(String[] argv, Class applicationClass) {
        try {
            for (int i = 0; i + 1 < argv.length; i += 2) {
                System.setProperty(argv[i].substring(1), argv[i + 1]);
            }
            packageName = applicationClass.getPackageName();
            applicationClass.getConstructor().newInstance();
            int port = Integer.getInteger("WOPort", 8080);
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            server.createContext("/", WOApplication::handle);
            server.start();
            System.out.println("Serving http://localhost:" + port + "/");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // "/" answers a new session's Main page; "/session/page/element" follows a link or form of a page answered before.
    static void handle(HttpExchange exchange) throws java.io.IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> form = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : (query + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
                }
            }
            WORequest request = new WORequest(form);
            String[] path = exchange.getRequestURI().getPath().split("/");
            WOComponent page;
            if (path.length == 0) {
                page = new WOContext(request).pageWithName("Main");
            } else {
                page = WOSession.sessions.get(path[1]).pages.get(Integer.parseInt(path[2]));
                page.context().request = request;
                page = page.invoke(Integer.parseInt(path[3]));
            }
            body = page.answer();
        } catch (Throwable e) {
            while (e.getCause() != null) {
                e = e.getCause();
            }
            status = 500;
            body = WOComponent.escape(e.toString());
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
