// Stand-in for the game's server (SERVER_URL): login tokens, order queries (billing always answers unpaid),
// prop notices, gift codes, resource file lists and cloud saves, kept in memory; see README.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    public static final String BASE = "/quick-game-server/mobile";
    public static final File DIR = new File("stubs/server");

    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, String> archives = new ConcurrentHashMap<>();
    private final Set<String> redeemed = ConcurrentHashMap.newKeySet();
    private final Properties gifts = new Properties();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
    }

    public static HttpServer start(int port) throws IOException {
        GameServer game = new GameServer();
        try (FileReader reader = new FileReader(new File(DIR, "gifts.properties"))) {
            game.gifts.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE + "/quickuser/getLoginToken", e -> game.login(e, Forms.read("game-server", e)));
        server.createContext(BASE + "/quickorder/payQuery", e -> {
            Forms.read("game-server", e);
            Forms.answer(e, envelope(200, Forms.json("orderState", 0, "supplyNum", 0), "unpaid"));
        });
        server.createContext(BASE + "/quickorder/notifyProp", e -> {
            Forms.read("game-server", e);
            Forms.answer(e, envelope(200, null, "ok"));
        });
        server.createContext(BASE + "/quickgiftbag/exchangeGiftbag", e -> game.gift(e, Forms.read("game-server", e)));
        server.createContext(BASE + "/cloudapi/getTencentFileList", e -> fileList(e, Forms.read("game-server", e)));
        server.createContext(BASE + "/userArchive/uploadUserArchive", e -> game.archive(e, Forms.read("game-server", e), true));
        server.createContext(BASE + "/userArchive/getUserArchive", e -> game.archive(e, Forms.read("game-server", e), false));
        server.start();
        System.out.println("game-server listening on http://127.0.0.1:" + port);
        return server;
    }

    public static String envelope(int status, JsonElement data, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        envelope.addProperty("msg", msg);
        return envelope.toString();
    }

    private void login(HttpExchange e, Map<String, String> form) throws IOException {
        String uid = form.getOrDefault("uid", "");
        if (uid.isEmpty()) {
            Forms.answer(e, envelope(400, null, "uid missing"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        users.put(token, uid);
        Forms.answer(e, envelope(200, new JsonPrimitive(token), "ok"));
    }

    private void gift(HttpExchange e, Map<String, String> form) throws IOException {
        String code = form.getOrDefault("redeemCode", "");
        String number = gifts.getProperty(code);
        if (number == null) {
            Forms.answer(e, envelope(404, null, "兑换码无效"));
        } else if (!redeemed.add(form.get("uid") + "/" + code)) {
            Forms.answer(e, envelope(409, null, "兑换码已使用"));
        } else {
            Forms.answer(e, envelope(200, Forms.json("propNumber", Integer.parseInt(number), "redeemCode", code), "兑换成功"));
        }
    }

    private static void fileList(HttpExchange e, Map<String, String> form) throws IOException {
        String prefix = form.getOrDefault("prefix", "/");
        File[] files = new File(new File(DIR, "files"), prefix).listFiles(File::isFile);
        JsonArray list = new JsonArray();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                list.add(Forms.json("key", prefix + file.getName(), "size", file.length()));
            }
        }
        Forms.answer(e, envelope(200, list, "ok"));
    }

    private void archive(HttpExchange e, Map<String, String> form, boolean upload) throws IOException {
        String uid = users.get(String.valueOf(e.getRequestHeaders().getFirst("token")));
        if (uid == null) {
            Forms.answer(e, envelope(401, null, "not logged in"));
            return;
        }
        String key = uid + "/" + form.get("gameId");
        if (upload) {
            archives.put(key, form.getOrDefault("archiveContent", ""));
        }
        Forms.answer(e, envelope(200, archives.containsKey(key) ? new JsonPrimitive(archives.get(key)) : null, "ok"));
    }
}
