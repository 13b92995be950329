package com.sydedor.commonschool.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.ForceUpdateDialogActivity;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The reply rules every server call goes through, over a real request to a local server. */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseHandlerTest {
    private HttpServer server;
    private String base;
    private volatile String body;
    private volatile int status = 200;
    private String outcome;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Sends one request whose reply is the given body and says which callback it reached. */
    private String reply(String replyBody) {
        body = replyBody;
        outcome = null;
        new HttpRequestManager().get(RuntimeEnvironment.getApplication(), base + "any", null, new JsonResponseHandler() {
            @Override
            public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
                outcome = "success:" + message;
            }

            @Override
            public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                outcome = "failure:" + statusCode;
            }

            @Override
            public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
                outcome = "message:" + responseString;
            }
        });
        TestSupport.waitUntil(() -> outcome != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return outcome;
    }

    @Test
    public void codesAndErrnosReachTheirCallbacks() {
        assertEquals("success:好", reply("{\"code\":\"1000\",\"msg\":\"好\",\"data\":{}}"));
        assertEquals("message:手机号或密码错误", reply("{\"code\":\"1001\",\"msg\":\"手机号或密码错误\"}"));
        assertEquals("success:ok", reply("{\"errno\":\"0\",\"error\":\"ok\"}"));
        assertEquals("success:done", reply("{\"errno\":\"1\",\"error\":\"done\"}"));
        assertEquals("message:bad", reply("{\"errno\":\"2\",\"error\":\"bad\"}"));
        assertEquals("success:zip code saved", reply("{\"errno\":\"0\",\"error\":\"zip code saved\"}"));
    }

    @Test
    public void aBodyThatIsNotJsonOrAnHttpFailureIsReported() {
        assertEquals("message:服务器数据错误！", reply("<html>oops</html>"));
        assertEquals("message:服务器数据错误！", reply("{\"data\":{}}"));
        status = 500;
        assertEquals("failure:500", reply("{\"code\":\"1000\",\"msg\":\"\"}"));
    }

    @Test
    public void code2001OpensTheForceUpdateScreenAnd995TheLoginExpiredOne() {
        assertNull(reply("{\"code\":\"2001\",\"msg\":\"请升级\"}"));
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForceUpdateDialogActivity.class.getName(), update.getComponent().getClassName());
        assertNull(update.getStringExtra("ACTION"));
        assertNull(reply("{\"code\":\"995\",\"msg\":\"登录已失效\"}"));
        Intent expired = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForceUpdateDialogActivity.class.getName(), expired.getComponent().getClassName());
        assertEquals("login", expired.getStringExtra("ACTION"));
    }
}
