/*
 * Runs a Google OAuth 2.0 login through the browser: after injection it starts a localhost HTTP
 * server with a /callback endpoint, then builds the OAuth service whose redirect URI points at
 * that server. When the browser returns with a code, the handler sends the code, the PKCE verifier
 * and the redirect URI to the login server's auth/login and reports the outcome through
 * resultCallback. isLoggedIn asks that server's auth endpoint for the current status.
 */
package us.galbevio.gui.lib;

import com.github.scribejava.apis.GoogleApi20;
import com.github.scribejava.core.builder.ServiceBuilder;
import com.github.scribejava.core.model.OAuth2AccessToken;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.Response;
import com.github.scribejava.core.model.Verb;
import com.github.scribejava.core.oauth.OAuth20Service;
import com.github.scribejava.core.pkce.AuthorizationUrlWithPKCE;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

public class GoogleLogin {

    /**
     * Receives true or false for each handled callback, on an executor thread; it does nothing
     * until replaced.
     */
    public Consumer<Boolean> resultCallback = status -> {
    };

    @Inject
    public WebViewer webViewer;

    @PostConstruct
    public void startServer() throws IOException {
        // Start local http server to receive callbacks
        int localPort;
        try {
            // Port 0 lets the OS pick a free port, and binding to localhost keeps it off other
            // interfaces. The port is read only after start, and the redirect URI below needs it.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/callback", exchange -> {

                if (!"GET".equals(exchange.getRequestMethod()))
                    return;

                // Load parameters
                Map<String, String> params;
                {
                    String result = exchange.getRequestURI().getQuery();
                    if (result == null) {
                        params = null;
                    } else {
                        params = new HashMap<>();
                        // Values are not URL-decoded, and a repeated key keeps its last value;
                        // "a=b=c" stores b under a, and a bare "a" stores an empty string.
                        String valuePairs[] = result.split("&");
                        for (String valuePair : valuePairs) {
                            final String valuePairSplit[] = valuePair.split("=");
                            if (valuePairSplit.length > 1) {
                                params.put(valuePairSplit[0], valuePairSplit[1]);
                            } else {
                                params.put(valuePairSplit[0], "");
                            }

                        }
                    }
                }

                // Check for error
                if (params.containsKey("error")) {
                    // An error parameter from the provider reports failure and answers 400.
                    resultCallback.accept(false);
                    sendResponse(400, "error", exchange);
                    return;
                }

                // Authenticate via login server
                try {
                    final String code = params.get("code");
                    // authorizationUrl must be set before the browser is sent here; if it is null,
                    // this throws and the catch below answers 401.
                    final String verifier = authorizationUrl.getPkce().getCodeVerifier();
                    final String url = HttpUtil.buildUrl(baseUrl, "auth", "login").toString();
                    final OAuthRequest request = new OAuthRequest(Verb.POST, url);
                    request.addBodyParameter("code", code);
                    request.addBodyParameter("verifier", verifier);
                    // OAuth requires the token exchange to use the same redirect URI as the
                    // authorization request.
                    request.addBodyParameter("callback", oauthService.getConfig().getCallback());
                    Response response = oauthService.execute(request);
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException(response.getBody());
                    }

                    resultCallback.accept(true);
                    sendResponse(200, "Successfully logged in. You can close this window.", exchange);
                } catch (Exception ex) {
                    resultCallback.accept(false);
                    // Any failure, including a non-2xx reply from the login server, reports false
                    // and answers 401, echoing the callback request's body.
                    sendResponse(401, exchange.getRequestBody().readAllBytes(), exchange);
                }

            });
            // The injected executor runs the handlers; field injection fills it before this
            // @PostConstruct method runs.
            server.setExecutor(executorService);
            server.start();
            localPort = server.getAddress().getPort();
        } catch (Throwable t) {
            throw new RuntimeException("Failed to create embedded http server", t);
        }

        // Build OAuth using server callback
        final String callback = "http://localhost:" + localPort + "/callback";
        // This is built after the server starts because the callback URL embeds the chosen port.
        oauthService = new ServiceBuilder("YOUR_GOOGLE_CLIENT_ID")
                .callback(callback)
                .scope("openid profile email")
                .responseType("code")
                .httpClient(httpClient)
                .build(GoogleApi20.instance());
    }

    public final boolean isLoggedIn() {
        try {
            final String url = HttpUtil.buildUrl(baseUrl, "auth").toString();
            final OAuthRequest request = new OAuthRequest(Verb.GET, url);
            // Lenient parsing accepts loosely formatted JSON; any failure is rethrown rather than
            // mapped to false.
            final JsonReader reader = JsonReader.from(oauthService.execute(request).getBody());
            reader.lenient = true;
            return reader.read(LoginStatus.parser()).loggedIn;
        } catch (Exception e) {
            throw Exceptions.rethrow(e);
        }
    }

    private static void sendResponse(int status, String response, HttpExchange exchange) throws IOException {
        sendResponse(status, response.getBytes(StandardCharsets.UTF_8), exchange);
    }

    private static void sendResponse(int status, byte[] response, HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(status, response.length);
        OutputStream os = exchange.getResponseBody();
        os.write(response);
        os.flush();
        os.close();
    }

    @PreDestroy
    public void stopServer() {
        // A zero delay stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    // Pre-authentication
    private static final String baseUrl = Preconditions.getBaseUrl();
    private final OkHttpScribeClient httpClient = new OkHttpScribeClient(HttpUtil.getClient());
    public OAuth20Service oauthService;
    /**
     * Volatile so that a value written on another thread is visible to the callback handler on its
     * executor thread.
     */
    public volatile AuthorizationUrlWithPKCE authorizationUrl = null;


    // Callback
    @Inject
    private ExecutorService executorService;
    private HttpServer server;
    private volatile OAuth2AccessToken accessToken = null;

}
