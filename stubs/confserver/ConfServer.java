package confserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's config and report server (get_ad_space_config, _v6, _v8, space_upload):
 * a small HTTP server on 127.0.0.1 that answers from the JSON of placements and controls it is
 * given ({"id", "placements": [...], "controls": [...]}) and records every request it receives.
 * The SDK reaches it through the system property obvavo.server (app.net.HttpClient).
 */
public final class ConfServer {
    private final JsonObject conf;
    private final List<String> paths = new ArrayList<>();
    private final List<JsonObject> bodies = new ArrayList<>();
    private HttpServer server;

    public ConfServer(String json) {
        this.conf = JsonParser.parseString(json).getAsJsonObject();
    }

    /** Starts on a free loopback port and points the SDK at it. */
    public ConfServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("obvavo.server", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies of the requests received at the path that ends with name, oldest first. */
    public synchronized List<JsonObject> received(String name) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).endsWith("/" + name)) {
                found.add(bodies.get(i));
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        synchronized (this) {
            paths.add(path);
            bodies.add(body);
        }
        JsonObject reply = answer(path.substring(path.lastIndexOf('/') + 1), body);
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject answer(String endpoint, JsonObject body) {
        JsonObject reply = new JsonObject();
        if (endpoint.equals("space_upload")) {
            reply.addProperty("code", 0);
            reply.addProperty("message", "recorded");
            return reply;
        }
        if (!endpoint.startsWith("get_ad_space_config")) {
            return null;
        }
        if (conf.has("id") && !conf.get("id").equals(body.get("id"))) {
            reply.addProperty("code", 404);
            reply.addProperty("message", "unknown config id " + body.get("id"));
            return reply;
        }
        reply.addProperty("code", 0);
        reply.addProperty("message", "ok");
        JsonObject controlConf = new JsonObject();
        controlConf.add("controls", conf.get("controls"));
        JsonObject data = new JsonObject();
        data.add("adChannelGames", placements(body.has("adType") ? body.get("adType").getAsString() : null));
        if (endpoint.equals("get_ad_space_config_v6")) {
            // the extra (control) config
            reply.add("controlConf", controlConf);
        } else if (endpoint.equals("get_ad_space_config_v8")) {
            // the placements of one ad type
            reply.add("data", data);
        } else {
            data.add("controls", conf.get("controls"));
            data.add("adConfig", placements(null));
            reply.add("data", data);
            reply.add("controlConf", controlConf);
        }
        return reply;
    }

    private JsonArray placements(String adType) {
        JsonArray found = new JsonArray();
        for (JsonElement placement : conf.getAsJsonArray("placements")) {
            if (adType == null || adType.equals(placement.getAsJsonObject().get("adType").getAsString())) {
                found.add(placement);
            }
        }
        return found;
    }
}
