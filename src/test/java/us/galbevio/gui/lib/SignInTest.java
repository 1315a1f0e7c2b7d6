package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.jupiter.api.Test;

/**
 * The Bootloader's sign-in: the service's answer is read through the registered adapter (field
 * "authenticated", nothing else grants), and the local callback refuses a redirect without an
 * authorization code, leaving the login signed out.
 */
class SignInTest {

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
