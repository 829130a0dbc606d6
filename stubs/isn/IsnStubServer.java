/*
 * Stand-in for the Inspection Support Network (ISN) order service, which cannot be had here.
 * It answers the request obnolin.IsnImportPanel sends:
 *
 *   GET /isn/orders?username=<u>&password=<p>&companykey=<k>
 *
 * With a login that matches a "user" line of the data file it returns 200 and the orders of that
 * company key, one a line, fields separated by tabs: order id, first name, last name, address,
 * city, state, zip, phone, email, inspection date (yyyy-MM-dd), time, fee. A wrong login gets 401.
 *
 * Data file (tab separated, '#' starts a comment line):
 *   user   <username> <password> <company key>
 *   order  <company key> <the twelve order fields above>
 *
 * Start: java -cp target/classes isn.IsnStubServer [data file] [port]
 * (defaults: stubs/isn/isn-data.txt, 8081); then run the program with -Disn.host=localhost:8081.
 */
package isn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IsnStubServer {

    private final List<String> lines;

    public IsnStubServer(File dataFile) throws IOException {
        lines = Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8);
    }

    public HttpServer start(InetSocketAddress address) throws IOException {
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/isn/orders", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String key = null;
        for (String line : lines) {
            String[] f = line.split("\t");
            if (f.length == 4 && f[0].equals("user") && f[1].equals(query.get("username"))
                    && f[2].equals(query.get("password")) && f[3].equals(query.get("companykey"))) {
                key = f[3];
            }
        }
        StringBuilder answer = new StringBuilder();
        for (String line : lines) {
            if (key != null && line.startsWith("order\t" + key + "\t")) {
                answer.append(line.substring(("order\t" + key + "\t").length())).append('\n');
            }
        }
        byte[] reply = (key == null ? "Login refused\n" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(key == null ? 401 : 200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/isn/isn-data.txt");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        new IsnStubServer(data).start(new InetSocketAddress(port));
        System.out.println("ISN stand-in listening on port " + port + ", data from " + data);
    }
}
