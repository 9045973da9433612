// Stand-in for the crash-report server that crashreport posts to (the real one is not available):
// a plain HTTP server on 127.0.0.1 that answers 200 to a POST and keeps each body as a new numbered
// file (1.txt, 2.txt, ...) in a folder. Beside the app: java stubs/crashreceiver/CrashReceiver.java PORT FOLDER
package crashreceiver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CrashReceiver {
	private CrashReceiver() {
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("crash receiver at http://127.0.0.1:" + args[0] + "/, reports in " + args[1]);
	}

	/** Listens on 127.0.0.1 at the port; the server's one thread stores the bodies in order. */
	public static HttpServer start(int port, final Path folder) throws IOException {
		Files.createDirectories(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			try {
				if (!"POST".equals(exchange.getRequestMethod())) {
					exchange.sendResponseHeaders(405, -1);
					return;
				}
				byte[] body;
				try (InputStream in = exchange.getRequestBody()) {
					body = in.readAllBytes();
				}
				int n = 1;
				while (Files.exists(folder.resolve(n + ".txt")))
					n++;
				Files.write(folder.resolve(n + ".txt"), body);
				exchange.sendResponseHeaders(200, -1);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
