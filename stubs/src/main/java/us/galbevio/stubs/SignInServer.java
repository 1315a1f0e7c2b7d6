package us.galbevio.stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the sign-in provider the Bootloader reaches through the browser (OAuth2
 * authorization code flow with PKCE) and for the private firmware server that asks who signed in:
 * {@code /authorize} signs in the account given on the command line (as a browser already signed
 * in would) and redirects to the loopback {@code redirect_uri} with a one-time code bound to the
 * PKCE challenge; {@code /token} trades that code and its verifier (S256) for a bearer token;
 * {@code /auth} answers {@code {"authenticated": ...}} for the token's account: true only while
 * the account stands in {@code <folder>/authorized_accounts} (one per line). Other paths are
 * served from the folder as {@link FirmwareFileServer} does (module and firmware types, ...).
 * Start the program with {@code -Dhebi.web.auth.domain=http://127.0.0.1:<port>/} and
 * {@code -Dhebi.web.firmware.private.domain=http://127.0.0.1:<port>/}.
 * Arguments: [folder (default ./firmware)] [port (default 18081)] [account (default
 * user@example.com)]; binds to loopback only.
 */
public final class SignInServer {

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "firmware").getCanonicalFile();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        String account = args.length > 2 ? args[2] : "user@example.com";
        SignInServer signIn = new SignInServer(root, account);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                switch (exchange.getRequestURI().getPath()) {
                    case "/authorize" -> signIn.authorize(exchange);
                    case "/token" -> signIn.token(exchange);
                    case "/auth" -> signIn.auth(exchange);
                    default -> FirmwareFileServer.serveFile(root, exchange);
                }
            }
        });
        server.start();
        System.out.println("Signing in " + account + " on http://127.0.0.1:" + port + "/ (private files from " + root + ")");
    }

    private record Grant(String account, String clientId, String redirectUri, String challenge) {
    }

    private final File root;
    private final String account;
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    SignInServer(File root, String account) {
        this.root = root;
        this.account = account;
    }

    void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
        String redirect = p.get("redirect_uri");
        String host = redirect == null ? null : URI.create(redirect).getHost();
        if (!"code".equals(p.get("response_type")) || p.get("client_id") == null
                || !("localhost".equals(host) || "127.0.0.1".equals(host))
                || p.get("code_challenge") == null || !"S256".equals(p.get("code_challenge_method"))) {
            send(exchange, 400, "text/plain", "invalid_request");
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new Grant(account, p.get("client_id"), redirect, p.get("code_challenge")));
        String location = redirect + "?code=" + code
                + (p.get("state") != null ? "&state=" + URLEncoder.encode(p.get("state"), StandardCharsets.UTF_8) : "");
        System.out.println("authorize " + account + " -> " + redirect);
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    void token(HttpExchange exchange) throws IOException {
        Map<String, String> p = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Grant grant = p.get("code") == null ? null : codes.remove(p.get("code"));
        if (!"POST".equals(exchange.getRequestMethod()) || !"authorization_code".equals(p.get("grant_type"))
                || grant == null || !grant.redirectUri().equals(p.get("redirect_uri"))
                || (p.get("client_id") != null && !grant.clientId().equals(p.get("client_id")))
                || p.get("code_verifier") == null || !grant.challenge().equals(s256(p.get("code_verifier")))) {
            send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, grant.account());
        send(exchange, 200, "application/json",
                "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
    }

    void auth(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String signedIn = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (signedIn == null) {
            send(exchange, 401, "application/json", "{\"error\":\"invalid_token\"}");
            return;
        }
        File list = new File(root, "authorized_accounts");
        boolean authorized = list.isFile() && Files.readAllLines(list.toPath()).stream()
                .map(String::trim).anyMatch(signedIn::equalsIgnoreCase);
        System.out.println("auth " + signedIn + " -> " + authorized);
        send(exchange, 200, "application/json", "{\"authenticated\":" + authorized + "}");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

}
