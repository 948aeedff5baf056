// Stand-in for the shop's order server, another program that cannot be reached here: it takes the
// orders that Check_outActivity posts, on 127.0.0.1 at the given port.
// Start: java -cp target/classes orderserver.OrderServer 8080
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderServer {
    public static final String PATH = "/best_deals/new_version/new_order.php";
    private static final String[] REQUIRED = {"name", "number", "product_name", "payment_mode"};

    /** Starts the server; port 0 takes a free one, read back from getAddress(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final AtomicInteger orders = new AtomicInteger();
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 200;
                String answer;
                if (!"POST".equals(exchange.getRequestMethod())) {
                    status = 405;
                    answer = "POST only";
                } else {
                    Map<String, String> form = parseForm(exchange.getRequestBody());
                    answer = null;
                    for (String field : REQUIRED) {
                        if (form.get(field) == null || form.get(field).isEmpty()) {
                            status = 400;
                            answer = "missing " + field;
                            break;
                        }
                    }
                    if (answer == null) {
                        answer = String.valueOf(orders.incrementAndGet());
                        System.out.println("order " + answer + ": " + form);
                    }
                }
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("order server on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }
}
