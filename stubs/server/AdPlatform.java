// Stand-in for the ad platform (https://api.adplatform.example and https://api.adsdk.example): init2 answers the
// app's slot ids, data takes event reports, getSource answers the sources of an app; see README.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdPlatform {
    private final Properties data = new Properties();

    /** args: the key store holding the certificate for both host names, its password, the port (443). */
    public static void main(String[] args) throws Exception {
        start(args[0], args[1], args.length > 2 ? Integer.parseInt(args[2]) : 443);
    }

    public static HttpsServer start(String keyStore, String password, int port) throws Exception {
        AdPlatform platform = new AdPlatform();
        try (FileReader reader = new FileReader(new File(GameServer.DIR, "adplatform.properties"))) {
            platform.data.load(reader);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v1/common/init2", e -> platform.init(e, Forms.read("ad-platform", e)));
        server.createContext("/v1/common/data", e -> {
            Forms.read("ad-platform", e);
            Forms.answer(e, Forms.json("result", "true", "data", "ok").toString());
        });
        server.createContext("/v1/common/getSource", e -> platform.sources(e, Forms.read("ad-platform", e)));
        server.start();
        System.out.println("ad-platform listening on https://127.0.0.1:" + port);
        return server;
    }

    private void init(HttpExchange e, Map<String, String> form) throws IOException {
        if (!form.containsKey("sign")) {
            Forms.answer(e, refusal(1, "unsigned request"));
            return;
        }
        JsonObject params = new JsonObject();
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith("param.")) {
                params.addProperty(name.substring("param.".length()), data.getProperty(name));
            }
        }
        JsonObject answer = Forms.json("result", "true");
        answer.add("data", Forms.json());
        answer.getAsJsonObject("data").add("params", params);
        Forms.answer(e, answer.toString());
    }

    private void sources(HttpExchange e, Map<String, String> form) throws IOException {
        String sources = data.getProperty("sources." + form.get("appId"));
        Forms.answer(e, sources == null ? refusal(2, "unknown app")
                : Forms.json("result", "true", "data", sources).toString());
    }

    private static String refusal(int id, String message) {
        return Forms.json("result", "false", "error", Forms.json("id", id, "message", message).toString()).toString();
    }
}
