/*
 * A plain stand-in for STEAMiE, the 3D virtual world that shows SELVINIA's scatterers and iteration
 * positions. STEAMiE is a whole engine and is not rebuilt here: this program accepts SELVINIA's
 * connection and prints each message it gets, one line each (the message name, then its arguments).
 *
 * Run from the project root:  java stubs/steamie/STEAMiEStandIn.java [port]
 * (the port defaults to STEAMIE_PORT in OUNPPMSettings.properties).
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

public class STEAMiEStandIn {

	public static void main(String[] args) throws Exception {
		int port = 12683;
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("OUNPPMSettings.properties")) {
			p.load(in);
			port = Integer.parseInt(p.getProperty("STEAMIE_PORT", "12683").trim());
		} catch (Exception e) {
		}
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		}
		try (ServerSocket server = new ServerSocket(port)) {
			System.out.println("STEAMiE stand-in listening on port " + port);
			while (true) {
				Socket s = server.accept();
				new Thread(() -> printMessages(s)).start();
			}
		}
	}

	private static void printMessages(Socket s) {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"))) {
			System.out.println("SELVINIA connected from " + s.getRemoteSocketAddress());
			String line;
			while ((line = r.readLine()) != null) {
				System.out.println("received: " + line);
			}
			System.out.println("SELVINIA disconnected");
		} catch (Exception e) {
			System.out.println("connection lost: " + e.getMessage());
		}
	}
}
