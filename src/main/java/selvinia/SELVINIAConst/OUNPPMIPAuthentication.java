package selvinia.SELVINIAConst;

import Base.NAVAIDUtil;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.commons.codec.binary.Base64;

/**
 * Licensing by IP address for machines without a dongle: the licence server
 * sends a list of licensed IP addresses signed with its key. A verified list
 * that holds this machine's address is kept in ./keys/ounppm.ipauth (the
 * offline certificate) and lets the program start while the server cannot be
 * reached. Signatures are checked with the server's public key in
 * ./keys/serverpub.jks, as the authentication client does.
 */
public class OUNPPMIPAuthentication {

	public static final String OFFLINE_CERTIFICATE_FILE = "./keys/ounppm.ipauth";

	public static boolean authenticated = false;
	public static boolean clientSocketExited = false;
	public static boolean FirstConnection = false;

	protected static String ipListDataBase64 = null;
	protected static String ipListSignatureBase64 = null;

	public static void setIPListDataBase64(String data) {
		ipListDataBase64 = data == null ? null : data.trim();
	}

	public static void setIPListSignatureBase64(String signature) {
		ipListSignatureBase64 = signature == null ? null : signature.trim();
	}

	/** This machine's IP address, or "unknown". */
	public static String getIP() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return "unknown";
		}
	}

	/** True if the signed list verifies with the server's public key and holds this machine's address. */
	protected static boolean isIPListValid(String dataBase64, String signatureBase64) {
		if (dataBase64 == null || signatureBase64 == null || dataBase64.isEmpty() || signatureBase64.isEmpty())
			return false;
		if (!OUNPPMAuthenticationClient.verifySignatureAuthenticityWithPublicKey(dataBase64, signatureBase64,
				OUNPPMAuthenticationClient.getServerPublicKey()))
			return false;
		String list = new String(Base64.decodeBase64(dataBase64), StandardCharsets.UTF_8);
		return Arrays.asList(list.split("[\\s,]+")).contains(getIP());
	}

	/** True if the stored offline certificate verifies and names this machine. */
	public static boolean isOfflineCertificateValid() {
		String cert = NAVAIDUtil.readASCIITextFile(OFFLINE_CERTIFICATE_FILE);
		if (cert == null)
			return false;
		String[] parts = cert.split("\n");
		if (parts.length < 2)
			return false;
		return isIPListValid(parts[0].trim(), parts[1].trim());
	}

	/**
	 * Checks the IP list the server sent; if it verifies and holds this machine,
	 * stores it as the offline certificate. Answers the server "true" or "false".
	 */
	public static void decodeAndValidate(BufferedReader in, BufferedWriter out) throws Exception {
		boolean valid = isIPListValid(ipListDataBase64, ipListSignatureBase64);
		if (valid)
			NAVAIDUtil.writeASCIITextFile(OFFLINE_CERTIFICATE_FILE, ipListDataBase64 + "\n" + ipListSignatureBase64);
		else
			System.out.println("OUNPPMIPAuthentication: this machine (" + getIP() + ") is not licensed by the server's IP list");
		authenticated = valid;
		out.write(valid + "\n");
		out.flush();
	}

	/**
	 * A thread (not yet started) that shows a notice while the licence server
	 * cannot be reached, until the thread is interrupted or stopped.
	 */
	public static Thread makeNewPopup() {
		return new Thread(new Runnable() {
			public void run() {
				JDialog d = null;
				try {
					if (!GraphicsEnvironment.isHeadless()) {
						d = new JOptionPane("Cannot reach the SELVINIA authentication server.\n"
								+ "Insert the USB dongle or connect to the internet; still trying...",
								JOptionPane.WARNING_MESSAGE).createDialog("SELVINIA Authentication");
						d.setModal(false);
						d.setVisible(true);
					}
					while (!Thread.currentThread().isInterrupted())
						Thread.sleep(500);
				} catch (InterruptedException e) {
				} finally {
					if (d != null)
						d.dispose();
				}
			}
		}, "OUNPPM authentication notice");
	}
}
