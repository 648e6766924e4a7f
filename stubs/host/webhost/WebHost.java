// Stand-in for the app's web host, service.example (stubs/): the ad service's five .php endpoints
// under /lifestyle_adservice/, with the app lists of apps.json, and the files under www/ (the 15
// frames, the app icons). It listens on 127.0.0.1:80, where stubs/hosts points service.example.
package webhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebHost {
    static final File ROOT = new File("stubs/host");
    /** POSTs to updatecount.php by clickedpackagename. */
    public static final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    /** POSTs to updatedownloadcount.php by packagename. */
    public static final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    /** While false, the app lists answer {"success":0}. */
    public static volatile boolean serving = true;
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", WebHost::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(ROOT, "www" + path);
        byte[] body = new byte[0];
        int status = 200;
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
            body = answer(path.substring(path.lastIndexOf('/') + 1), form).getBytes(StandardCharsets.UTF_8);
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String answer(String endpoint, Map<String, String> form) throws IOException {
        if (endpoint.equals("updatecount.php")) {
            clicks.merge(form.get("clickedpackagename"), 1, Integer::sum);
            return "{\"success\":1}";
        }
        if (endpoint.equals("updatedownloadcount.php")) {
            downloads.merge(form.get("packagename"), 1, Integer::sum);
            return "{\"success\":1}";
        }
        try {
            JSONArray apps = new JSONObject(new String(Files.readAllBytes(new File(ROOT, "apps.json").toPath()),
                    StandardCharsets.UTF_8)).optJSONArray(endpoint);
            if (!serving || apps == null) {
                return "{\"success\":0}";
            }
            return new JSONObject().put("success", 1).put("data", apps).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
