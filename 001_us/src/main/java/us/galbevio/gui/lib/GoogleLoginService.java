/*
 * Runs the Google sign-in flow and exposes whether the user is signed in as a JavaFX property.
 * postConstruct starts a local callback server, points the OAuth redirect at that server's port
 * and hands the built service to the controller. The controller reports login changes back through
 * setLoggedIn, and an hourly job re-checks authorization while the user is signed in. preDestroy
 * stops both, so it needs postConstruct to have run first.
 */
package us.galbevio.gui.lib;

import com.github.scribejava.apis.GoogleApi20;
import com.github.scribejava.core.builder.ServiceBuilder;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

/**
 * Handles the Google Sign-In.
 */
public class GoogleLoginService {

    public GoogleLoginService(DocumentViewer webViewer) {
        this.webViewer = Check.checkNotNull(webViewer);
    }

    public AuthController callbackServer = null;
    public final BooleanProperty loggedIn = new SimpleBooleanProperty(false);

    /**
     * Property writes go through the FX thread so that callers on the callback server's or the
     * refresh job's threads can use this.
     */
    private void setLoggedIn(final boolean value) {
        FxUtils.runOnFxThread(() -> loggedIn.set(value));
    }

    @PostConstruct
    public void postConstruct() throws IOException {
        callbackServer = new AuthController(webViewer, this::setLoggedIn);
        callbackServer.server.start();
        // The port is read after start, so the redirect URL names the port the server is actually
        // listening on.
        String callbackUrl = "http://localhost:" + callbackServer.server.getListeningPort() + "/callback";
        callbackServer.oauthService = new ServiceBuilder("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .callback(callbackUrl)
                .scope("openid profile email")
                .responseType("code")
                .httpClient(callbackServer.client)
                .build(Settings.AUTH_DOMAIN == null ? GoogleApi20.instance() : new GoogleApi20() {
                    // the endpoints under the domain the setting names
                    @Override
                    public String getAccessTokenEndpoint() {
                        // When Settings.AUTH_DOMAIN is set, token and authorization requests go to
                        // its "token" and "authorize" paths instead of Google's default endpoints.
                        return Environment.buildUrl(Settings.AUTH_DOMAIN, "token").toString();
                    }

                    @Override
                    protected String getAuthorizationBaseUrl() {
                        return Environment.buildUrl(Settings.AUTH_DOMAIN, "authorize").toString();
                    }
                });
        // First runs one hour after postConstruct, then an hour after each run ends. Only a
        // signed-in state is re-checked, so the job can sign the user out but never in.
        refreshExecutor.scheduleWithFixedDelay(() -> {
            if (loggedIn.get()) {
                final boolean isLogged = callbackServer.isAuthorized();
                FxUtils.runOnFxThread(() -> loggedIn.set(isLogged));
            }
        }, 1, 1, TimeUnit.HOURS);
    }

    @PreDestroy
    public void preDestroy() {
        // callbackServer is null until postConstruct runs, so calling this first throws a
        // NullPointerException.
        callbackServer.server.stop();
        refreshExecutor.shutdown();
    }

    private final DocumentViewer webViewer;

    private final ScheduledExecutorService refreshExecutor =
            Executors.newSingleThreadScheduledExecutor(
                    new ThreadFactoryBuilder().daemon().build());

}
