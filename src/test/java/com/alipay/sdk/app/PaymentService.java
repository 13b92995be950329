package com.alipay.sdk.app;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/**
 * Test-only stand-in for the payment service: the user pays an order, so PayTask answers paid
 * (9000) and the service tells the stand-in server, at its notify route, that the order is paid.
 */
public final class PaymentService {
    private static final String UNPAID = PayTask.result;

    private PaymentService() {
    }

    /** Pays the order transNo: PayTask answers paid from now on and the server is notified. */
    public static void pay(String transNo) throws IOException {
        PayTask.result = "resultStatus={9000};memo={};result={}";
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/alipay/notify").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("out_trade_no=" + transNo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // the service reads "success"
            }
        }
    }

    /** PayTask answers unpaid again. */
    public static void reset() {
        PayTask.result = UNPAID;
    }
}
