package us.galbevio.gui.lib;

import com.github.scribejava.core.model.OAuth2AccessToken;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.Verb;
import com.github.scribejava.core.oauth.OAuth20Service;
import com.github.scribejava.core.pkce.AuthorizationUrlWithPKCE;

import fi.iki.elonen.NanoHTTPD;

import com.google.gson.Gson;
import java.util.function.Consumer;

/**
 * Holds the state of the OAuth2 + PKCE Authorization Code flow.
 */
public final class AuthController {

    /**
     * Both arguments go through Check.checkNotNull before being stored.
     */
    public AuthController(DocumentViewer webViewer, Consumer<Boolean> callback) {
        this.webViewer = Check.checkNotNull(webViewer);
        this.callback = Check.checkNotNull(callback);
    }

    final Consumer<Boolean> callback;

    // Used to open URLs
    public final DocumentViewer webViewer;

    /**
     * Created eagerly with each controller.
     */
    public final OkHttpClientAdapter client = new OkHttpClientAdapter(Environment.getClient());

    // OAuth2 used for authorization code flow
    public OAuth20Service oauthService;

    // Reference to an open PKCE request
    public volatile AuthorizationUrlWithPKCE authorizationUrl = null;

    // Reference to retrieved OAuth2 token
    volatile OAuth2AccessToken accessToken = null;

    // Local HTTP server
    public final NanoHTTPD server = new AuthCallbackServer(this);

    /**
     * @return true if authorized, false otherwise
     */
    public final boolean isAuthorized() {
        try {
            // Queries the auth endpoint under the private firmware domain and reports its
            // authorized flag.
            String url = Environment.buildUrl(Settings.PRIVATE_FIRMWARE_DOMAIN, "auth").toString();
            OAuthRequest request = new OAuthRequest(Verb.GET, url);
            oauthService.signRequest(accessToken, request);
            String body = oauthService.execute(request).getBody();

            // Parse the JSON response body
            Gson gson = Environment.gson;
            Object result;
            // An empty body yields null, so the cast and field read below then fail with an
            // exception.
            if (body == null) {
                result = null;
            } else {
                result = gson.fromJson(body, AuthResponse.class);
            }
            return AuthResponse.class.cast(result).authorized;
        } catch (Exception e) {
            // Every failure, network or parse, is rethrown through Throwables.propagate.
            throw Throwables.propagate(e);
        }
    }

}
