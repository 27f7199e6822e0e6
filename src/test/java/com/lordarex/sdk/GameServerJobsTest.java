package com.lordarex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lordarex.sdk.platform.StoreUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import server.Forms;
import server.GameServer;

/** Messages 20–26, 41, 100 and 101: MainActivity → QpySingle → QpyProxy → the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameServerJobsTest {
    private static final String PAY_QUERY = GameServer.BASE + "/quickorder/payQuery";
    private static boolean billingReplaced;
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.startServers();
        if (!billingReplaced) {
            billingReplaced = true;
            // Billing that has been paid, for orders named paid-…, and a refusal (400) for bad-…; the stand-in answers unpaid.
            AppHost.gameServer.removeContext(PAY_QUERY);
            AppHost.gameServer.createContext(PAY_QUERY, e -> {
                String order = Forms.read("game-server", e).get("gameOrder");
                Forms.answer(e, order.startsWith("paid-") ? GameServer.envelope(200, Forms.json("orderState", 2, "supplyNum", 8), "paid")
                        : order.startsWith("bad-") ? GameServer.envelope(400, null, "unknown order")
                        : GameServer.envelope(200, Forms.json("orderState", 0, "supplyNum", 0), "unpaid"));
            });
        }
        main = AppHost.launch();
        AppHost.printed.clear();
    }

    private JSONObject send(int type, String message, int replyType) throws Exception {
        main.recieveMessageFromUnity(type, message);
        assertTrue("no reply of type " + replyType, AppHost.runUntil(() -> reply(replyType) != null, 10000));
        return new JSONObject(reply(replyType));
    }

    private static String reply(int type) {
        for (String message : AppHost.toGame()) {
            if (message.startsWith("{\"type\":" + type + ",")) {
                return message;
            }
        }
        return null;
    }

    private String login() throws Exception {
        String token = send(20, "{\"userName\":\"ann\",\"userId\":\"u1\",\"token\":\"t1\"}", 27).getString("content");
        AppHost.printed.clear();
        return token;
    }

    private void buy(String orderId) {
        main.recieveMessageFromUnity(21, "{\"goodsId\":\"gem\",\"goodsName\":\"Gem\",\"price\":6,\"extrasParams\":\"x\",\"cpOrderID\":\"" + orderId + "\"}");
    }

    private String orders() {
        return StoreUtils.getString(main, "paystorekey");
    }

    @Test
    public void loginGivesTheGameTheServerToken() throws Exception {
        String token = login();
        assertEquals(32, token.length());

        main.recieveMessageFromUnity(20, "{\"userName\":\"bob\",\"userId\":\"\",\"token\":\"t2\"}");
        AppHost.runUntil(() -> !AppHost.requests("getLoginToken").isEmpty(), 5000);
        AppHost.run(1000);
        assertEquals(null, reply(27));
    }

    @Test
    public void unpaidOrderIsQueriedThreeTimesAndAnswersPayResult1() throws Exception {
        login();
        buy("o-1");
        assertTrue(orders().contains("\"orderId\":\"o-1\""));

        JSONObject result = new JSONObject(send(23, "{\"resultCode\":0,\"cpOrderId\":\"o-1\"}", 21).getString("content"));
        assertEquals(1, result.getInt("payResult"));
        assertEquals("gem", result.getString("goodsId"));
        assertEquals("o-1", result.getString("orderId"));
        assertEquals(3, AppHost.requests("payQuery").size());
        assertTrue(orders().contains("o-1"));

        AppHost.printed.clear(); // an order that is not in the store is still named
        result = new JSONObject(send(23, "{\"resultCode\":0,\"cpOrderId\":\"o-gone\"}", 21).getString("content"));
        assertEquals("o-gone", result.getString("orderId"));
    }

    @Test
    public void paidOrderAnswersPayResult0AndIsDroppedAtSupplyNum8() throws Exception {
        login();
        buy("paid-1");
        JSONObject result = new JSONObject(send(23, "{\"resultCode\":0,\"cpOrderId\":\"paid-1\"}", 21).getString("content"));
        assertEquals(0, result.getInt("payResult"));
        assertEquals(1, AppHost.requests("payQuery").size());
        assertFalse(orders().contains("paid-1"));
    }

    @Test
    public void refusedOrderIsCountedAndDroppedAtTheTenthRefusal() throws Exception {
        login();
        buy("bad-1");
        for (int check = 1; check <= 4; check++) {
            int queries = 3 * check;
            main.recieveMessageFromUnity(23, "{\"resultCode\":0,\"cpOrderId\":\"bad-1\"}");
            AppHost.runUntil(() -> AppHost.requests("payQuery").size() == queries, 10000);
            AppHost.run(500);
            assertEquals(check < 4, orders().contains("bad-1"));
        }
        assertEquals(null, reply(21));
    }

    @Test
    public void recheckQueriesEveryCachedOrder() throws Exception {
        login();
        buy("o-2");
        buy("o-3");
        main.recieveMessageFromUnity(25, "");
        assertTrue(AppHost.runUntil(() -> AppHost.requests("gameOrder=o-3").size() > 0, 30000));
        assertTrue(AppHost.requests("gameOrder=o-2").size() > 0);
    }

    @Test
    public void deliveredPropDropsTheOrderAndTellsTheServer() throws Exception {
        login();
        buy("o-4");
        main.recieveMessageFromUnity(22, "");
        main.recieveMessageFromUnity(22, "o-4");
        assertFalse(orders().contains("o-4"));
        assertTrue(AppHost.runUntil(() -> !AppHost.requests("notifyProp").isEmpty(), 5000));
        AppHost.run(500);
        assertEquals(1, AppHost.requests("notifyProp").size());
        assertTrue(AppHost.requests("notifyProp").get(0).contains("gameOrder=o-4"));
    }

    @Test
    public void giftCodeOfEightCharactersIsExchangedOncePerUser() throws Exception {
        login();
        main.recieveMessageFromUnity(24, "GIFT202");
        AppHost.run(1000);
        assertTrue(AppHost.requests("exchangeGiftbag").isEmpty());

        JSONObject gift = new JSONObject(send(24, "GIFT2026", 24).getString("content"));
        assertEquals(5, gift.getInt("propNumber"));
        assertEquals("兑换成功", gift.getString("msg"));

        AppHost.printed.clear();
        JSONObject again = new JSONObject(send(24, "GIFT2026", 24).getString("content"));
        assertEquals(0, again.getInt("propNumber"));
        assertTrue(again.has("msg"));
    }

    @Test
    public void resourceListComesFromTheServer() throws Exception {
        login();
        JSONObject list = new JSONObject(send(26, "{\"gameName\":\"62835016\",\"versionCode\":\"9\"}", 26).getString("content"));
        assertEquals("/62835016/9/level1.bundle", list.getJSONArray("data").getJSONObject(0).getString("key"));
        assertEquals(2, list.getJSONArray("data").length());
    }

    @Test
    public void cloudSaveIsUploadedAndDownloadedForTheUser() throws Exception {
        login();
        assertEquals(200, new JSONObject(send(100, "{\"level\":7}", 100).getString("content")).getInt("status"));
        assertEquals("{\"level\":7}", new JSONObject(send(101, "", 101).getString("content")).getString("data"));
    }

    @Test
    public void photoIsScannedAndTheCloudSaveIsKept() throws Exception {
        login();
        send(100, "{\"level\":7}", 100);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        assertTrue(photo.createNewFile());
        main.recieveMessageFromUnity(41, photo.getPath());
        AppHost.run(1000);

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(photo), scan.getData());
        assertEquals("{\"level\":7}", new JSONObject(send(101, "", 101).getString("content")).getString("data"));
    }

    @Test
    public void cpOrderIdIsTheProductKeyAndThirtyTwoHexCharacters() {
        assertTrue(main.getCpOrderID().matches("62835016[0-9a-f]{32}"));
    }
}
