package us.galbevio.gui.lib;


import fi.iki.elonen.NanoHTTPD;

/**
 * Local HTTP server on a free loopback port that receives the browser's redirect of the OAuth2
 * authorization code flow at /callback, exchanges the code (with the PKCE verifier of the open
 * request) for an access token and reports the resulting authorization to the controller.
 */
final class AuthCallbackServer extends NanoHTTPD {

    AuthCallbackServer(AuthController controller) {
        super("localhost", 0);
        this.controller = controller;
    }

    private final AuthController controller;

    @Override
    public Response serve(IHTTPSession session) {
        if (!"/callback".equals(session.getUri()))
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        String code = session.getParms().get("code");
        if (code == null || controller.authorizationUrl == null)
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT,
                    "Sign-in failed: " + session.getParms().getOrDefault("error", "no authorization code"));
        try {
            controller.accessToken = controller.oauthService.getAccessToken(code,
                    controller.authorizationUrl.getPkce().getCodeVerifier());
            controller.authorizationUrl = null;
            boolean authorized = controller.isAuthorized();
            controller.callback.accept(authorized);
            return newFixedLengthResponse(authorized
                    ? "Signed in. You can close this window."
                    : "Signed in, but this account is not authorized.");
        } catch (Exception e) {
            controller.callback.accept(false);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "Sign-in failed: " + e.getMessage());
        }
    }
}
