package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The Bootloader's sign-in: the browser's redirect to the local callback is traded for a token with
 * the PKCE verifier, and the private domain's {@code /auth} decides whether the account may use the
 * signed-in actions.
 */
class SignInTest {

    @Test
    void signsInThroughTheBrowserWhileThePrivateServerListsTheAccount() throws Exception {
        Path root = StandIns.start();
        FirmwareApiTest.startFx(); // the login flag is set on the FX thread
        Files.writeString(root.resolve("authorized_accounts"), StandIns.ACCOUNT + "\n");
        String[] page = new String[1];
        GoogleLoginService login = new GoogleLoginService(url -> page[0] = StandIns.browse(url));
        login.postConstruct();
        try {
            // as the window's login button does
            AuthController l = login.callbackServer;
            l.authorizationUrl = l.oauthService.getAuthorizationUrlWithPKCE(Map.of("approval_prompt", "force"));
            l.webViewer.showDocument(l.authorizationUrl.getAuthorizationUrl());
            assertEquals("Signed in. You can close this window.", page[0]);
            for (int i = 0; i < 100 && !login.loggedIn.get(); i++) Thread.sleep(20);
            assertTrue(login.loggedIn.get());

            // the hourly recheck, once the private server no longer lists the account
            Files.writeString(root.resolve("authorized_accounts"), "bob@example.com\n");
            assertFalse(l.isAuthorized());
        } finally {
            login.preDestroy();
        }
    }

    @Test
    void onlyTheServiceFieldGrantsAndACallbackWithoutCodeIsRefused() throws Exception {
        assertTrue(Environment.gson.fromJson("{\"authenticated\": true}", AuthResponse.class).authorized);
        assertFalse(Environment.gson.fromJson("{\"authorized\": true}", AuthResponse.class).authorized);

        GoogleLoginService login = new GoogleLoginService(url -> { });
        login.postConstruct();
        try {
            int port = login.callbackServer.server.getListeningPort();
            assertEquals("http://localhost:" + port + "/callback", login.callbackServer.oauthService.getCallback());
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/callback?error=access_denied").openConnection();
            assertEquals(400, c.getResponseCode());
            assertFalse(login.loggedIn.get());
        } finally {
            login.preDestroy();
        }
    }
}
