package com.alipay.sdk.app;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StandInServer;

/**
 * Test-only stand-in for the payment service: the user pays an order, so PayTask answers paid
 * (9000) and the service tells the stand-in server that the order is paid: the order is marked paid
 * once and its U-coins are credited. Nothing outside the tests can do either.
 */
public final class PaymentService {
    private static final String UNPAID = PayTask.result;

    private PaymentService() {
    }

    /** Pays the order transNo: PayTask answers paid from now on and the server is notified. */
    public static void pay(StandInServer server, String transNo) {
        PayTask.result = "resultStatus={9000};memo={};result={}";
        synchronized (server) {
            JsonObject state = server.state();
            for (JsonElement e : state.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (transNo.equals(order.get("transNo").getAsString()) && "unpaid".equals(order.get("status").getAsString())) {
                    order.addProperty("status", "paid");
                    for (JsonElement u : state.getAsJsonArray("users")) {
                        JsonObject user = u.getAsJsonObject();
                        if (user.get("id").equals(order.get("uid"))) {
                            user.addProperty("amt", user.get("amt").getAsInt() + order.get("amt").getAsInt());
                        }
                    }
                }
            }
        }
    }

    /** PayTask answers unpaid again. */
    public static void reset() {
        PayTask.result = UNPAID;
    }
}
