package us.galbevio.stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the firmware HTTP server the firmware clients reach under the domain they read from
 * the property or environment variable {@code hebi.web.firmware.domain}: serves the files of a
 * folder by path, so a request for {@code <domain>/latest/application/<file>} answers
 * {@code <folder>/latest/application/<file>} (likewise {@code bootloader}, {@code bootloader_loader}).
 * A path naming a folder answers that folder's {@code index.json}, so {@code latest/<type>/<file>}
 * (the latest version's hash) and {@code latest/<type>/<file>/file} (the firmware file) can both
 * stand. Unknown paths answer 404. Start the program with
 * {@code -Dhebi.web.firmware.domain=http://127.0.0.1:<port>/}.
 * Arguments: [folder (default ./firmware)] [port (default 18080)]; binds to loopback only.
 */
public final class FirmwareFileServer {

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "firmware").getCanonicalFile();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> serveFile(root, exchange));
        server.start();
        System.out.println("Serving " + root + " on http://127.0.0.1:" + port + "/");
    }

    /**
     * Answers the file (or folder's index.json) under root the request's path names, else 404.
     */
    static void serveFile(File root, HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (file.isDirectory()) file = new File(file, "index.json");
        boolean found = file.isFile() && file.toPath().startsWith(root.toPath());
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (found ? 200 : 404));
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

}
