/*
 * Stand-in for the report vault server, which cannot be had here. It takes the form POST that
 * obnolin.ReportUploader sends to /ReverseServlet/ReverseServlet, checks the login against a
 * users file (one "username=password" a line), decodes the PDF from Base64 and stores it with
 * the client fields it got (<fileName> and <fileName>.properties in the storage folder).
 * It speaks HTTPS with the self-signed key in vault.p12 (password vault-stub), made for the
 * vault's host name; the program trusts it through -Djavax.net.ssl.trustStore=stubs/reportvault/vault.p12.
 *
 * Start: java -cp target/classes reportvault.ReportVaultStub [port] [users file] [storage folder]
 * (defaults: 8080, stubs/reportvault/users.properties, "Report Vault").
 */
package reportvault;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReportVaultStub {

    private final Properties users = new Properties();
    private final File storage;

    public ReportVaultStub(File usersFile, File storage) throws IOException {
        try (FileInputStream in = new FileInputStream(usersFile)) {
            users.load(in);
        }
        this.storage = storage;
        storage.mkdirs();
    }

    public HttpServer start(int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        try (FileInputStream in = new FileInputStream("stubs/reportvault/vault.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "vault-stub".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "vault-stub".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException ex) {
            throw new IOException(ex);
        }
        server.createContext("/ReverseServlet/ReverseServlet", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String answer;
        String password = users.getProperty(String.valueOf(form.get("username")));
        if (password == null || !password.equals(form.get("password"))) {
            answer = "Username/Password incorrect";
        } else {
            String fileName = new File(form.getOrDefault("fileName", "report.pdf")).getName();
            try (OutputStream out = new FileOutputStream(new File(storage, fileName))) {
                out.write(Base64.getDecoder().decode(form.remove("pdf")));
            }
            Properties fields = new Properties();
            form.remove("password");
            fields.putAll(form);
            try (OutputStream out = new FileOutputStream(new File(storage, fileName + ".properties"))) {
                fields.store(out, "Uploaded report");
            }
            answer = "Upload Successful";
        }
        byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File users = new File(args.length > 1 ? args[1] : "stubs/reportvault/users.properties");
        File storage = new File(args.length > 2 ? args[2] : "Report Vault");
        new ReportVaultStub(users, storage).start(port);
        System.out.println("Report vault stand-in listening on port " + port + ", storing in " + storage);
    }
}
