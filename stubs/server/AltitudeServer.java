/*
 * Stand-in for the altitude server (the maker's weather service), which cannot be had here.
 * It answers the app's request, POST /weather/altitude/v0/sdk with JSON {language, latitude,
 * longitude}, with {"seaLevelPressure": p0, "altitudeCode": 1}, p0 being the sea-level pressure of
 * an area of its data file that holds the position. The file, read again at each request,
 * has a line an area: name = south, west, north, east (degrees), sea-level pressure (hPa). A
 * position that no area holds gets the "no data" code 0, with the standard atmosphere's 1013.25
 * hPa. A malformed request or coordinates out of range get 400. Each request and answer is logged.
 *
 * It serves HTTPS on 127.0.0.1 with a self-signed certificate that it makes at start (with the
 * JDK's keytool) and writes, PEM encoded, to <dir>/altitude-server.crt, with the port in
 * <dir>/altitude-server.port, for the run that trusts it.
 *
 * Run: java stubs/server/AltitudeServer.java <port, 0 for any> <data file> <dir>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AltitudeServer {
    private static final Pattern NUMBER_FIELD = Pattern.compile("\"(latitude|longitude)\"\\s*:\\s*(-?[0-9]+(?:\\.[0-9]+)?)");

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path data = Path.of(args[1]);
        Path dir = Files.createDirectories(Path.of(args[2]));
        char[] password = "altitude".toCharArray();
        Path keys = dir.resolve("altitude-server.p12");
        Files.deleteIfExists(keys);
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", new String(password), "-keypass", new String(password));
        run(keytool, "-exportcert", "-rfc", "-alias", "server", "-keystore", keys.toString(), "-storepass",
                new String(password), "-file", dir.resolve("altitude-server.crt").toString());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/weather/altitude/v0/sdk", exchange -> answer(exchange, data));
        server.start();
        Files.writeString(dir.resolve("altitude-server.port"), String.valueOf(server.getAddress().getPort()));
        System.out.println("altitude server on https://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("request " + exchange.getRequestMethod() + " " + body);
        Double latitude = null;
        Double longitude = null;
        Matcher field = NUMBER_FIELD.matcher(body);
        while (field.find()) {
            if (field.group(1).equals("latitude")) {
                latitude = Double.valueOf(field.group(2));
            } else {
                longitude = Double.valueOf(field.group(2));
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !body.trim().startsWith("{") || latitude == null
                || longitude == null || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            reply(exchange, 400, "{\"error\":\"bad request\"}");
            return;
        }
        Properties areas = new Properties();
        try (InputStream in = Files.newInputStream(data)) {
            areas.load(in);
        }
        for (String name : areas.stringPropertyNames()) {
            double[] area = Arrays.stream(areas.getProperty(name).split(",")).mapToDouble(v -> Double.parseDouble(v.trim())).toArray();
            if (latitude >= area[0] && longitude >= area[1] && latitude <= area[2] && longitude <= area[3]) {
                reply(exchange, 200, "{\"seaLevelPressure\":" + area[4] + ",\"altitudeCode\":1}");
                return;
            }
        }
        reply(exchange, 200, "{\"seaLevelPressure\":1013.25,\"altitudeCode\":0}");
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        System.out.println("answer " + status + " " + json);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + output);
        }
    }
}
