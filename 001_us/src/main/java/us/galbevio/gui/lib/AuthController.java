package us.galbevio.gui.lib;

import com.github.scribejava.core.model.OAuth2AccessToken;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.Verb;
import com.github.scribejava.core.oauth.OAuth20Service;
import com.github.scribejava.core.pkce.AuthorizationUrlWithPKCE;

import fi.iki.elonen.NanoHTTPD;

import java.io.StringReader;
import java.util.function.Consumer;

/**
 * Holds the state of the OAuth2 + PKCE Authorization Code flow.
 */
public final class AuthController {

    /**
     * Both arguments go through a.a before being stored.
     */
    public AuthController(DocumentViewer webViewer, Consumer<Boolean> callback) {
        this.webViewer = a.a(webViewer);
        this.callback = a.a(callback);
    }

    final Consumer<Boolean> callback;

    // Used to open URLs
    public final DocumentViewer webViewer;

    /**
     * Created eagerly with each controller.
     */
    public final ServiceClient client = new ServiceClient(Environment.create());

    // OAuth2 used for authorization code flow
    public OAuth20Service oauthService;

    // Reference to an open PKCE request
    public volatile AuthorizationUrlWithPKCE authorizationUrl = null;

    // Reference to retrieved OAuth2 token
    private volatile OAuth2AccessToken accessToken = null;

    // Local HTTP server
    public final NanoHTTPD server = new AuthCallbackServer(this);

    /**
     * @return true if authorized, false otherwise
     */
    public final boolean isAuthorized() {
        try {
            // Queries the auth endpoint under the private firmware domain and reports its
            // authorized flag.
            String url = Environment.resolveUrl(Settings.PRIVATE_FIRMWARE_DOMAIN, "auth").toString();
            OAuthRequest request = new OAuthRequest(Verb.GET, url);
            String body = oauthService.execute(request).getBody();

            // Parse the JSON response body
            hs gson = Environment.GSON;
            Object result;
            // An empty body yields null, so the cast and field read below then fail with an
            // exception.
            if (body == null) {
                result = null;
            } else {
                mi reader = gson.a(new StringReader(body));
                result = gson.a(reader, AuthResponse.class);
                hs.a(result, reader);
            }
            return ((AuthResponse) jw.b(AuthResponse.class).cast(result)).authorized;
        } catch (Exception e) {
            // Every failure, network or parse, is rethrown through au.a_2.
            throw au.a_2(e);
        }
    }

}
