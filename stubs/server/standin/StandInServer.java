// Stands in for the app's feed servers (and, through the handlers mounted on it, the sign-in
// server): serves the sample feeds under stubs/server/data on http://localhost:8765.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves stubs/server/data/&lt;path&gt; at http://localhost:8765/&lt;path&gt;, except that a page parameter
 * (curpg=N or page=N, N &gt; 1) serves &lt;path without extension&gt;_pN.&lt;extension&gt; when that file exists,
 * and a search (query=WORD) serves &lt;path without extension&gt;_WORD.&lt;extension&gt; when that file exists.
 * A missing file answers 404.
 */
public final class StandInServer {

	public static final int PORT = 8765;

	public static final String BASE_URL = "http://localhost:" + PORT;

	private static final Pattern PAGE_PARAMETER = Pattern.compile("(?:^|&)(?:curpg|page)=(\\d+)");

	private static final Pattern SEARCH_PARAMETER = Pattern.compile("(?:^|&)query=(\\w+)");

	private static HttpServer server;

	private StandInServer() {
	}

	/**
	 * Starts the server once; when the port is taken, another stand-in is taken to be serving.
	 *
	 * @return the base URL
	 */
	public static synchronized String start() {
		if (server != null) {
			return BASE_URL;
		}
		try {
			HttpServer created = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
			created.createContext("/", new FileHandler(dataDirectory()));
			created.createContext("/sso/", new SignInHandler());
			created.setExecutor(Executors.newCachedThreadPool(runnable -> {
				Thread thread = new Thread(runnable, "stand-in-server");
				thread.setDaemon(true);
				return thread;
			}));
			created.start();
			server = created;
		} catch (BindException e) {
			// Another worktree's tests already serve on the port.
		} catch (IOException e) {
			throw new IllegalStateException("Stand-in server could not start", e);
		}
		return BASE_URL;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/**
	 * The data directory: stubs/server/data of the project, found from the working directory.
	 */
	static File dataDirectory() {
		File directory = new File(System.getProperty("user.dir"));
		while (directory != null) {
			File data = new File(directory, "stubs/server/data");
			if (data.isDirectory()) {
				return data;
			}
			directory = directory.getParentFile();
		}
		return new File("stubs/server/data");
	}

	static final class FileHandler implements HttpHandler {

		private final File root;

		FileHandler(File root) {
			this.root = root;
		}

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				File file = resolve(exchange.getRequestURI().getPath(),
						exchange.getRequestURI().getRawQuery());
				if (file == null) {
					send(exchange, 404, "Not found".getBytes("UTF-8"), "text/plain");
				} else {
					send(exchange, 200, Files.readAllBytes(file.toPath()), contentType(file.getName()));
				}
			} finally {
				exchange.close();
			}
		}

		private File resolve(String path, String query) throws IOException {
			if (path == null || path.contains("..")) {
				return null;
			}
			File file = new File(root, path);
			if (query != null) {
				Matcher matcher = PAGE_PARAMETER.matcher(query);
				Matcher search = SEARCH_PARAMETER.matcher(query);
				if (matcher.find() && Integer.parseInt(matcher.group(1)) > 1) {
					file = withSuffix(file, "_p" + matcher.group(1));
				} else if (search.find() && withSuffix(file, "_" + search.group(1)).isFile()) {
					file = withSuffix(file, "_" + search.group(1));
				}
			}
			return file.isFile() ? file : null;
		}

		private static File withSuffix(File file, String suffix) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			return new File(file.getParentFile(),
					dot < 0 ? name + suffix : name.substring(0, dot) + suffix + name.substring(dot));
		}

		private static String contentType(String name) {
			if (name.endsWith(".json")) {
				return "application/json; charset=utf-8";
			} else if (name.endsWith(".xml")) {
				return "text/xml; charset=utf-8";
			}
			return "text/plain; charset=utf-8";
		}
	}

	/**
	 * Writes a whole answer; handlers mounted on the server use it too.
	 */
	public static void send(HttpExchange exchange, int status, byte[] body, String contentType)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream output = exchange.getResponseBody();
			output.write(body);
			output.close();
		}
	}
}
