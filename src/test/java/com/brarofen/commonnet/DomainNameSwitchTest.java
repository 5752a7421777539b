/*
 * Checks how DomainManager builds the base URLs from system properties, and where a service built
 * by CommonServiceFactory sends a call whose Domain-Name header names a domain. A loopback
 * HttpServer on a free port keeps the last request's URI and Domain-Name header. Each test sets
 * the properties and then calls installProductDomain. stop clears them and reinstalls, so later
 * tests see the defaults again.
 */
package com.brarofen.commonnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The base URLs come from the settings (system properties) and a service's Domain-Name header
 * sends its call to the base URL of that domain, on a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainNameSwitchTest {

    /**
     * One GET whose Domain-Name header names BASE_URL_PAPI, and no other domain setting.
     */
    interface PapiService {
        @Headers({"Domain-Name: BASE_URL_PAPI"})
        @GET("Api/andCheck?format=json")
        Call<ResponseBody> andCheck();
    }

    private HttpServer server;
    /**
     * The handler runs on the server's thread, so the test thread reads the value through atomic
     * references.
     */
    private final AtomicReference<String> path = new AtomicReference<>();
    private final AtomicReference<String> domainHeader = new AtomicReference<>();
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. Backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().toString());
            domainHeader.set(exchange.getRequestHeaders().getFirst("Domain-Name"));
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Ends in '/' so that domain names and relative paths append cleanly.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty(DomainManager.BASE_URL_PROPERTY);
        System.clearProperty(DomainManager.DOMAIN_URL_PROPERTY_PREFIX + "BASE_URL_Y");
        DomainManager.installProductDomain();
    }

    @Test
    public void settingsNameTheBaseUrls() {
        System.setProperty(DomainManager.BASE_URL_PROPERTY, base);
        System.setProperty(DomainManager.DOMAIN_URL_PROPERTY_PREFIX + "BASE_URL_Y", base + "y/");
        DomainManager.installProductDomain();

        assertEquals(base + "BASE_URL_PAPI/", DomainManager.fetchDomainUrl("BASE_URL_PAPI"));
        // A property named by the prefix plus the domain name overrides that rule.
        assertEquals(base + "y/", DomainManager.fetchDomainUrl("BASE_URL_Y"));
    }

    @Test
    public void domainNameHeaderChoosesTheServer() throws Exception {
        System.setProperty(DomainManager.BASE_URL_PROPERTY, base);
        DomainManager.installProductDomain();

        Response<ResponseBody> response = CommonServiceFactory.getInstance()
                .createCommonService(PapiService.class).andCheck().execute();

        assertEquals(200, response.code());
        // The relative path of the call is appended under the domain's URL.
        assertEquals("/BASE_URL_PAPI/Api/andCheck?format=json", path.get());
        // The header picks the URL and is not sent on to the server.
        assertNull(domainHeader.get());
    }
}
