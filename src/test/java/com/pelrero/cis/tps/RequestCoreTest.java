/*
 * Checks the request layer below the screens: ServiceManager's bookkeeping of request ids,
 * observers and results, how ApiRequest and PortalTextRequest turn HTTP replies and parser
 * failures into RequestError values, and what a built request carries. Tests that need the network
 * first call phone.start(), after which requests go to the base URL of phone.portal. Some tests
 * instead point the static RemoteCall.environment at a local HttpServer so each reply can be
 * shaped per test. A request runs either directly through buildRequest and performRequest, whose
 * outcome lands in its error field, or through execute with a ResponseBundle callback.
 */
package com.pelrero.cis.tps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.pelrero.cis.tps.networking.RequestError;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.HttpUriRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import unnamed.ApiRequest;
import unnamed.BusService;
import unnamed.DailyAmountsParser;
import unnamed.MessageResponseParser;
import unnamed.PortalTextRequest;
import unnamed.RemoteCall;
import unnamed.ResponseBundle;
import unnamed.ServerAddress;
import unnamed.ServiceManager;
import unnamed.TaxDecisionRequest;
import unnamed.TextResources;

@RunWith(RobolectricTestRunner.class)
public class RequestCoreTest {

    /**
     * Holds the portal and the app; stopPortal runs after every test, including the one that never
     * calls start().
     */
    private final Phone phone = new Phone();

    @After
    public void stopPortal() {
        phone.portal.stop();
    }

    @Test
    public void resultStaysReadableAfterTheRequestFinished() {
        ServiceManager manager = ServiceManager.getInstance();
        BusService request = manager.createRequest(ServiceManager.ServiceType.SERVICE_GET_NEWS);
        int id = request.getServiceId();
        assertTrue(manager.addObserver(id, (o, arg) -> { }));

        Bundle result = new Bundle();
        manager.notifyResult(id, result, true);
        // Drains the main looper so any work notifyResult posted there has run before release().
        shadowOf(Looper.getMainLooper()).idle();
        request.release();

        // Once an id is complete, addObserver refuses new observers while isComplete and getResult
        // still answer after release(); an id such as -1 that was never handed out is refused and
        // reads as not complete.
        assertFalse(manager.addObserver(id, (o, arg) -> { }));
        assertTrue(manager.isComplete(id));
        assertSame(result, manager.getResult(id));
        assertFalse(manager.addObserver(-1, (o, arg) -> { }));
        assertFalse(manager.isComplete(-1));
    }

    @Test
    public void parserFailureReachesOnError() throws Exception {
        phone.start();
        // One-slot array so the anonymous callback can hand the error back to the test method.
        final RequestError[] failure = new RequestError[1];
        // The test expects MessageResponseParser to fail on the statinfo reply, and that failure
        // must arrive through onError as ERR_PARSING rather than as an exception.
        new PortalTextRequest(1000, "/portalservice/statinfo", new MessageResponseParser())
                .execute(new Bundle(), new ResponseBundle(1000) {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onError(RequestError error) {
                        failure[0] = error;
                    }
                });
        // Lets the background request and its callback finish before the assert reads failure[0].
        phone.settle();

        assertEquals(RequestError.ErrorType.ERR_PARSING, failure[0].getErrorType());
    }

    @Test
    public void httpErrorsGiveTheStoredTexts() throws Exception {
        phone.start();
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path minus its slash is the status to answer with, e.g. /403 gives 403; the
            // length -1 sends no body.
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().substring(1)), -1);
            exchange.close();
        });
        server.start();
        // RemoteCall.environment is static, so every later request goes to this server until
        // something sets it again.
        RemoteCall.environment = new ServerAddress("test", "127.0.0.1", server.getAddress().getPort(),
                ServerAddress.Protocol.WSP_HTTP, "");
        try {
            // Each pair is an HTTP status and the key of the stored text expected as the message,
            // e.g. 503 must yield ERR_NETW_HTTP, error code 503 and the text stored under 522.
            String[][] statuses = {{"403", "520"}, {"400", "521"}, {"503", "522"}};
            for (String[] status : statuses) {
                ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/" + status[0]);
                // performRequest records the failure in request.error instead of throwing.
                request.performRequest(request.buildRequest());
                assertEquals(RequestError.ErrorType.ERR_NETW_HTTP, request.error.getErrorType());
                assertEquals(Integer.parseInt(status[0]), request.error.getErrorCode());
                assertEquals(TextResources.getText(status[1]), request.error.getMessage());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gzipMarkedReplyWithoutANewlineIsKeptWhole() throws Exception {
        phone.start();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Plain bytes despite the gzip header, and no trailing newline: performRequest must
            // still return the body whole and leave error null.
            byte[] body = "{\"response\":\"ok\"}".getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RemoteCall.environment = new ServerAddress("test", "127.0.0.1", server.getAddress().getPort(),
                ServerAddress.Protocol.WSP_HTTP, "");
        try {
            ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/news");
            assertEquals("{\"response\":\"ok\"}", request.performRequest(request.buildRequest()));
            assertNull(request.error);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void congestionReplyWithoutItsListsIsAParsingError() {
        // A response object without the expected lists: parse returns null and records ERR_PARSING
        // in the parser's error field rather than throwing.
        DailyAmountsParser daily = new DailyAmountsParser();
        assertNull(daily.parse("{\"response\":{}}"));
        assertEquals(RequestError.ErrorType.ERR_PARSING, daily.error.getErrorType());
        TaxDecisionRequest decisions = new TaxDecisionRequest();
        assertNull(decisions.parse("{\"response\":{}}"));
        assertEquals(RequestError.ErrorType.ERR_PARSING, decisions.error.getErrorType());
    }

    @Test
    public void requestCarriesItsQueryAndHeaders() {
        phone.start();
        ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/vehicleservice/vehicleInfo");
        request.addParam("regnr", "ABC123");
        HttpUriRequest built = request.buildRequest();

        // Everything before '?' must be the portal's base URL plus the path.
        assertEquals(phone.portal.getBaseUrl() + "/vehicleservice/vehicleInfo", built.getURI().toString().split("\\?")[0]);
        String query = built.getURI().getRawQuery();
        assertTrue(query, query.contains("regnr=ABC123"));
        assertTrue(query, query.contains("appversion=1.16a"));
        // deviceinfo must hold three non-empty parts joined by URL-encoded colons (%3A); tps must
        // be 64 upper-case hex digits.
        assertTrue(query, query.matches(".*deviceinfo=[^&:]+%3A[^&:]+%3A[^&:]+.*"));
        assertTrue(query, query.matches(".*tps=[0-9A-F]{64}.*"));
        // Fixed header values; If-Modified-Since matches the stored "date" text that StartTest
        // finds after a first run.
        assertEquals("Basic Og==", built.getFirstHeader("Authorization").getValue());
        assertEquals("application/json", built.getFirstHeader("Accept").getValue());
        assertEquals("Mon, 01 Dec 2025 00:00:00 GMT", built.getFirstHeader("If-Modified-Since").getValue());
    }
}
