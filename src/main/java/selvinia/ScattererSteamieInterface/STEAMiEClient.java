package selvinia.ScattererSteamieInterface;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collection;

/**
 * The client that sends messages to STEAMiE, the 3D virtual world, as one text line each:
 * the message name followed by its arguments, separated by spaces (lists are flattened).
 * A message is discarded when STEAMiE cannot be reached.
 */
public class STEAMiEClient {

	private final String host;
	private final int port;
	private Socket socket = null;
	private Writer out = null;

	public STEAMiEClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public synchronized boolean sendMessageToSTEAMiE(String msg, Object... args) {
		StringBuilder line = new StringBuilder(msg);
		for (Object a : args) {
			append(line, a);
		}
		try {
			if (socket == null || socket.isClosed()) {
				socket = new Socket();
				socket.connect(new InetSocketAddress(host, port), 200);
				out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			}
			out.write(line.append('\n').toString());
			out.flush();
			return true;
		} catch (IOException e) {
			System.out.println("STEAMiE not reachable at " + host + ":" + port + ", message '" + msg + "' discarded.");
			socket = null;
			return false;
		}
	}

	private static void append(StringBuilder line, Object a) {
		if (a instanceof Collection) {
			for (Object o : (Collection<?>) a) {
				append(line, o);
			}
		} else if (a instanceof double[]) {
			for (double d : (double[]) a) {
				line.append(' ').append(d);
			}
		} else if (a instanceof Object[]) {
			for (Object o : (Object[]) a) {
				append(line, o);
			}
		} else {
			line.append(' ').append(a);
		}
	}
}
