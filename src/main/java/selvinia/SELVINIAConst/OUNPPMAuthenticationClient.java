/*
 * Runs client authentication against a list of servers over mutually authenticated TLS on a
 * background thread, then checks a signed list sent by the server, stores it, and reports the
 * result through a callback. startAsyncAuthentication creates an instance and starts run(). run()
 * loads the client key store and the trust store, then tries each server through
 * establishConnection, which connects directly or through an HTTP CONNECT tunnel built by
 * doTunnelHandshake. It then feeds each line from the server to processMessage until the server
 * sends TerminateSession. The received base64 data and signature pass a clock check in
 * verifyClientTimeStamp and are written to ./keys/ounppm.auth by updateBlackList; enforceBlackList
 * reads that file back through getBlackList(). The static ServerFound flag and static fields of
 * OUNPPMIPAuthentication carry the outcome between calls, and the remaining static methods check
 * SHA1withRSA signatures against the public key stored in ./keys/serverpub.jks.
 */
package selvinia.SELVINIAConst;

import Base.NAVAIDUtil;

import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.swing.JOptionPane;

import selvinia.SELVINIAApp;
import selvinia.Version;

import org.apache.commons.codec.binary.Base64;

public class OUNPPMAuthenticationClient implements HandshakeCompletedListener, Runnable {

    /**
     * Set by establishConnection when a connection succeeds; run then uses it for the data
     * exchange and closes it once at the end, so it holds only the most recently created socket.
     */
    protected SSLSocket socket = null;
    /**
     * Replaced twice at the end of run: first with an empty instance, then by enforceBlackList
     * with one built from the stored auth file. A clone of it is what the callback receives.
     */
    protected OUNPPMClientAuthenticationInfo info = null;
    protected IFaceOUNPPMAuthenticationClientCallback callback = null;
    /**
     * Starts empty and is replaced only when processMessage handles SendingBlackListData. The
     * signature field below follows the same rule.
     */
    protected String blackListDataBase64 = "";
    protected String blackListSignatureBase64 = "";
    /**
     * Static, so it is shared by every instance and is never set back to false here. Once it is
     * true, the server loop in run does nothing, and that includes runs of later instances.
     */
    public static boolean ServerFound = false; //true if server found.
    /**
     * Shared format for the client time sent in GetOUNPPMVersionInfo and for the getTime helpers;
     * Locale.US makes the month abbreviation English whatever the system locale is.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM y '@' HH:mm:ss:SSS zzz", Locale.US);
    protected Semaphore mutexHYPERPLANE_NRM_VEC = new Semaphore(1);
    /**
     * Filled only on the path where the serial number is -2, from the line the server sends after
     * TerminateSession; the same value is echoed back to the server.
     */
    public String sessionID;

    /**
     * Runs the whole authentication on a new thread so the caller returns at once; the result
     * comes later through callback. If the thread can't be created or started, the error is only
     * printed.
     */
    public static void startAsyncAuthentication(IFaceOUNPPMAuthenticationClientCallback callback) {
        try {
            OUNPPMAuthenticationClient client = new OUNPPMAuthenticationClient(callback);
            Thread t = new Thread(client);
            t.start();
        } catch (Exception e) {
            System.out.println("ERROR Spawning Authentication Client Thread...");
            e.printStackTrace();
        }
    }

    public OUNPPMAuthenticationClient(IFaceOUNPPMAuthenticationClientCallback callback) {
        this.callback = callback;
    }
    
    /**
     * The steps run in this order: build the TLS context, build the server list, try the offline
     * certificate, try servers until one connects, then close everything and report through the
     * callback. If either key store fails to load, the method returns before the callback is ever
     * invoked.
     */
    @Override
    public void run() {
        BufferedReader in = null;
        BufferedWriter out = null;
        //Create SSL Socket Context
        SSLContext ssl = null;
        try {
            // The client key store supplies the certificate this client presents during the
            // handshake, so the server can authenticate the client as well.
            KeyStore clientKeys = KeyStore.getInstance("JKS");
            clientKeys.load(new FileInputStream("./keys/OUNPPMClient.jks"),
                    "<client-store-password>".toCharArray());

            KeyManagerFactory clientKeyManager = KeyManagerFactory.getInstance("SunX509");
            clientKeyManager.init(clientKeys, "<client-key-password>".toCharArray());

            // The trust store holds the server's public certificate, so the handshake accepts only
            // a server whose chain verifies against it.
            KeyStore serverPub = KeyStore.getInstance("JKS");
            serverPub.load(new FileInputStream("./keys/serverpub.jks"),
                    "<server-store-password>".toCharArray());
            TrustManagerFactory trustManager = TrustManagerFactory.getInstance("SunX509");
            trustManager.init(serverPub);


            // The context is pinned to TLSv1.2 and uses the key managers and trust managers built
            // above.
            ssl = SSLContext.getInstance("TLSv1.2");
            ssl.init(clientKeyManager.getKeyManagers(), trustManager.getTrustManagers(), SecureRandom.getInstance("SHA1PRNG"));
        } catch (Exception e) {
            System.out.println("Exception in key store.");
            e.printStackTrace();
            return;
        }
        
        // The built-in host is tried first. After it comes one entry per line of
        // additionalAuthenticationServers.txt, in file order, with each line added without
        // trimming.
        ArrayList<String> servers = new ArrayList<String>();
        servers.add("auth-server.example"); //make this the first server in the list
        //additional servers also in the list
        String additionalText = NAVAIDUtil.readASCIITextFile("additionalAuthenticationServers.txt");
        // If the file read returns null, split throws NullPointerException. The empty catch turns
        // that into "only the built-in server".
        try {
            String lines[] = additionalText.split("\n");
            for (int i = 0; i < lines.length; i++) {
                servers.add(lines[i]);
            }
        } catch (NullPointerException ex) //no additional servers file
        {
        }
        String server;
        // The popup thread is created here but not started. It is started only after a failed
        // connection on the -2 serial path.
        Thread popup = OUNPPMIPAuthentication.makeNewPopup();
        // A valid offline certificate marks the client authenticated and sets ServerFound, which
        // stops the for loop below before it makes any attempt.
        if(OUNPPMIPAuthentication.isOfflineCertificateValid())
        {
            OUNPPMIPAuthentication.authenticated = true;
            ServerFound = true;
            popup.stop();
        }
        // The outer loop runs the server list again only when no server was found, the serial
        // number is -2 and the offline certificate check passed; every other path leaves through
        // the return at the bottom.
        connection_Flow:
        while (true) {
            // The loop ends at the first server whose TLS connection succeeds, because ServerFound
            // becomes true at that point.
            for (int i = 0; i < servers.size() && !ServerFound; i++) {
                server = servers.get(i);
                if (!establishConnection(ssl, server)) 
                {
                    //If the connection failed for any reason, jump to the next iteration of the for loop.
                    System.out.println("WARNING: Failed to connect to authentication server... trying the next server.");
                    // On the -2 serial path a failed attempt shows the popup. A fresh thread is
                    // started when the previous one has finished, and an interrupted one is
                    // resumed.
                    if(!popup.isAlive() && SELVINIAConst.getSerialNumber() == -2)
                    {
                        popup = OUNPPMIPAuthentication.makeNewPopup();
                        popup.start();
                    } else if(popup.isInterrupted() && SELVINIAConst.getSerialNumber() == -2)
                    {
                        popup.resume();
                    }
                    OUNPPMIPAuthentication.clientSocketExited = true;
                    continue;
                }
                // ServerFound is set as soon as the TLS connection exists. If the exchange below
                // then throws, the continue still ends the for loop, because the loop condition
                // now fails.
                ServerFound = true;
                OUNPPMIPAuthentication.clientSocketExited = false;
                popup.interrupt();
                try {
                    socket.startHandshake();
                    out = new BufferedWriter(new OutputStreamWriter(
                            socket.getOutputStream(), "UTF-8"));
                    in = new BufferedReader(new InputStreamReader(
                            socket.getInputStream(), "UTF-8"));
                    String line;
                    // Reads one line per pass and hands it to processMessage; the loop ends only
                    // when that method returns false, which happens on TerminateSession.
                    do {
                        line = in.readLine();
                    } while (processMessage(line, in, out));
                    
                    //If connect is first time
                    if(SELVINIAConst.getSerialNumber() == -2)
                    {
                        sessionID = in.readLine();
                        out.write(sessionID+"\n");
                        out.flush();
                        
                        //Read if session is validated /rejected
                        String SessionIdValid = in.readLine();
                        switch(SessionIdValid)
                        {
                            case "true":System.out.println("SessionId Validated");
                                        break;
                            case "false":System.out.println("Invalid SessionID");
                                        System.exit(0);
                                        break;
                            default:break;
                        }
                        OUNPPMIPAuthentication.decodeAndValidate(in,out);
                    }
                    //Now determine if the data sent is valid or not
                    //If it is, just process the blacklist.
                    if (verifyClientTimeStamp(blackListDataBase64, blackListSignatureBase64)) {
                        updateBlackList(blackListDataBase64, blackListSignatureBase64);
                    } else {
                        System.out.println("OUNPPMAuthenticationClient:: This machine's time is incorrect");
                    }
                    // This is reached whether or not the time check passed; a failed check only
                    // prints a message.
                    OUNPPMIPAuthentication.authenticated = true;
                } catch (Exception e) {                    
                    System.out.println("WARNING: Failed to connect to authentication server... Stack Trace is below:\n");
                    System.out.println("Trying next server in list.");
                    StringWriter stackTrace = new StringWriter();
                    e.printStackTrace(new PrintWriter(stackTrace));
                    System.out.println(stackTrace.toString());
                    e.printStackTrace();
                    continue;
                }
            } //end for(int i = 0; i < servers.size(); i++)
            
            //If the server was not found check if the saved certificate is valid.
            if (!ServerFound && SELVINIAConst.getSerialNumber() == -2) {
                
                if(OUNPPMIPAuthentication.isOfflineCertificateValid())
                {
                    OUNPPMIPAuthentication.authenticated = true;
                    popup.stop();
                } else {
                    JOptionPane.showMessageDialog(null, "Client authentication is unsuccessful!\nThe application will now close.\nInsert USB dongle or connect to the internet before relaunching.");
                    SELVINIAApp.getSELVINIAView().getFrame().dispatchEvent(new WindowEvent(SELVINIAApp.getSELVINIAView().getFrame(), WindowEvent.WINDOW_CLOSING));
                    System.exit(0);
                }
            }            
            // This flag is set on every pass of the outer loop, before the decision to retry is
            // made.
            OUNPPMIPAuthentication.FirstConnection = true;
            // This is reached with ServerFound false only when the certificate check above passed,
            // so the whole server list is tried again.
            if (!ServerFound && SELVINIAConst.getSerialNumber() == -2) {                
                continue connection_Flow;
            }           
            // Closes the streams and the socket of the last connection. The streams stay null if
            // no exchange was started.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                if (socket != null) {
                    socket.close();
                }
                if (popup != null) {
                    popup.stop();                        
                }
                OUNPPMIPAuthentication.clientSocketExited = true;
            } catch (Exception e) {
                System.out.println("WARNING: Exception in closing the Secure Socket...");
                e.printStackTrace();
            } finally {
                //Create a new client authentication info class that has a completely
                //up to date black list.
                info = new OUNPPMClientAuthenticationInfo();
                enforceBlackList();
                if (callback != null) {
                    callback.onOUNPPMAuthenticationClientCheckComplete(info.cloneMe());
                } else {
                    System.out.println("OUNPPMAuthenticationClient has null callback, not invoking callback.");
                }
            }
            return;
        }
    }

    /**
     * Asks the default ProxySelector how it would route https to the host, then opens either a
     * tunnelled or a direct TLS socket on port 443 and completes the handshake. Any exception
     * along the way makes it return false.
     */
    private boolean establishConnection(SSLContext ssl, String server) {
        
        List<Proxy> proxies;
        // Asks the JDK's default proxy selector to use the operating system's proxy settings.
        System.setProperty("java.net.useSystemProxies", "true"); 
        
        try {   
            proxies = ProxySelector.getDefault().select(
                    new URI("https://"+server));
        } catch (Exception e) {
            return false;
        }
        try{
            // Only the first proxy returned is used. A DIRECT entry has a null address and so
            // takes the direct branch.
            if (proxies.get(0).address() != null) {
                /* The system has identified a PROXY */
                /* Create HTTP Tunnel and then a TCP socket connection */
                String tunnelHost = ((InetSocketAddress) proxies.get(0).address()).getHostName();
                int tunnelPort = ((InetSocketAddress) proxies.get(0).address()).getPort();
                Socket tunnel = new Socket(tunnelHost, tunnelPort);
                // The CONNECT exchange must finish on the plain socket before TLS is layered on
                // top of it; otherwise the proxy's HTTP reply would be read as TLS data.
                doTunnelHandshake(tunnel, server, 443);
                System.out.println("Attempting to authenticate via proxy: "
                        + ((InetSocketAddress) proxies.get(0).address()).getHostName().toString()
                        + ":" + ((InetSocketAddress) proxies.get(0).address()).getPort());
                
                // Wrap the tunnel in an SSL socket
                socket = (SSLSocket) ssl.getSocketFactory().createSocket(tunnel, server, 443, true);
            } 
            else {
                System.out.println("Attempting to authenticate via direct connection.");
                socket = (SSLSocket) ssl.getSocketFactory().createSocket(server, 443);
            }
            System.out.println("   Attemping Secure Session Handshake now...");                    
            // Handshake failures, such as a server certificate not found in the trust store, show
            // up here as exceptions and lead to a false return.
            socket.startHandshake();
            System.out.println("   Secure Session Established...");
            
            return true;
        }
        catch(Exception e)
        {
            System.out.println("WARNING: Failed to connect to authentication server... Stack Trace is below:\n");
            System.out.println("Trying next server in list.");
            StringWriter stackTrace = new StringWriter();
            System.out.println(stackTrace.toString());
            return false;
        }
    }

    /**
     * Sends an HTTP CONNECT for host:port on the raw proxy socket and reads the proxy's reply up
     * to the blank line that ends the headers. It throws IOException on end of stream or when the
     * status line doesn't begin with "HTTP/1.0 200".
     */
    private void doTunnelHandshake(Socket tunnel, String host, int port)
            throws IOException {
        // Create HTTP Tunnel - Very simple implementation for Java
        OutputStream out = tunnel.getOutputStream();
        String javaVersion = "Java/" + System.getProperty("java.version");
        // The User-Agent is "Java/" plus the Java version. When the http.agent property is set,
        // its value is placed in front of that.
        String userAgent = System.getProperty("http.agent") == null ? javaVersion : System.getProperty("http.agent") + " " + javaVersion;

        String msg = "CONNECT " + host + ":" + port + " HTTP/1.0\n"
                + "User-Agent: "
                + userAgent + "\r\n\r\n";
        byte b[];
        try {
            // If the JVM doesn't recognise the charset name ASCII7, the platform default encoding
            // is used instead.
            b = msg.getBytes("ASCII7");
        } catch (UnsupportedEncodingException ignored) {
            /* Fall back to the platform default encoding */
            b = msg.getBytes();
        }
        out.write(b);
        out.flush();

        /* Store the reply so it can be included in the error message. */
        byte reply[] = new byte[200];
        int replyLen = 0;
        int newlinesSeen = 0;
        boolean headerDone = false;     /* Done on first newline */

        InputStream in = tunnel.getInputStream();
        boolean error = false;

        // The loop stops after two line feeds with only \r between them, which is the empty line
        // ending the headers. For "HTTP/1.0 200 OK\r\n\r\n", the first \n ends the status line and
        // sets headerDone, the \r is skipped, and the second \n brings newlinesSeen to 2.
        while (newlinesSeen < 2) {
            int i = in.read();
            if (i < 0) {
                throw new IOException("Unexpected EOF from proxy");
            }
            if (i == '\n') {
                headerDone = true;
                ++newlinesSeen;
            } else if (i != '\r') {
                // Any other character resets the count. After the status line ends, such
                // characters are no longer stored.
                newlinesSeen = 0;
                if (!headerDone && replyLen < reply.length) {
                    reply[replyLen++] = (byte) i;
                }
            }
        }

        String replyStr;
        try {
            replyStr = new String(reply, 0, replyLen, "ASCII7");
        } catch (UnsupportedEncodingException ignored) {
            replyStr = new String(reply, 0, replyLen);
        }

        // This is a plain prefix test on the stored status line only; the header lines after it
        // are read but never looked at.
        if (!replyStr.startsWith("HTTP/1.0 200")) {
            throw new IOException("Unable to tunnel through " + host
                    + ":" + port + ".  Proxy returns \"" + replyStr + "\"");
        }
    }

    /**
     * @return false when the server ends the session, true to keep reading
     */
    protected boolean processMessage(String message, BufferedReader in, BufferedWriter out) throws Exception {
        // A null line, which readLine returns at end of stream, gives true, so the caller keeps
        // reading.
        if (message == null) {
            return true;
        }

        // The reply holds the version info, the serial number and the client's current time in
        // DATE_FORMAT. On the -2 serial path it is followed by one extra line with the client IP.
        if (message.equals("GetOUNPPMVersionInfo")) {
            System.out.println("Processing GetOUNPPMVersionInfo...");
            String v = Version.getFileVersionInfo()+"\n"
                    +"UID: "+SELVINIAConst.getSerialNumber()+"\n"
                    +"ClientTimeNow: "+DATE_FORMAT.format(new Date())+"\n";
            out.write(v);
            out.flush();
            if(SELVINIAConst.getSerialNumber() == -2)
            {
                out.write(OUNPPMIPAuthentication.getIP()+"\n");
                out.flush();
            }
        } else if (message.equals("SendingBlackListData")) {
            System.out.println("Processing SendingBlackListData");
            // Each command that carries data reads exactly one more line, so the server must send
            // the payload on the line directly after the command.
            blackListDataBase64 = in.readLine();
            System.out.println("Black List Data base 64 is:\n" + blackListDataBase64);
        } else if (message.startsWith("SendingBlackListSignature")) {
            System.out.println("Processing SendingBlackListSignature");
            blackListSignatureBase64 = in.readLine();
            System.out.println("Black List Sig base 64 is:\n" + blackListSignatureBase64);
        } else if (message.equals("SendingIPListData")) {
            System.out.println("Processing SendingIPListData");            
            // The IP list data and signature are stored statically in OUNPPMIPAuthentication
            // rather than in this instance.
            OUNPPMIPAuthentication.setIPListDataBase64(in.readLine());
        } else if (message.startsWith("SendingIPListSignature")) {
            System.out.println("Processing SendingIPListSignature");
            OUNPPMIPAuthentication.setIPListSignatureBase64(in.readLine());
        } else if (message.equals("TerminateSession")) {
            System.out.println("Processing TerminateSession...");
            return false;
        } 
        return true;
    }

    /**
     * Rebuilds info from the signature-checked contents of ./keys/ounppm.auth. When the dongle id
     * is not in the list and info reports that it is within the grace period, the hyperplane point
     * is replaced by the hyperpoint multiplied by -1.0. Any exception is printed and leaves info
     * as it was.
     */
    protected void enforceBlackList() {
        try {
            Date now = new Date();
            info = new OUNPPMClientAuthenticationInfo(getBlackList());
            if (info != null) {
                // diff is the milliseconds since the server timestamp in the stored list,
                // converted to hours only for the printout; for example, 5,400,000 ms prints as
                // 1.5.
                long diff = (now.getTime() - info.getServerTS().getTime());
                double diffHours = diff / (60 * 60 * 1000.0);
                System.out.println("DiffHours is " + diffHours);
                if (!info.containsID(info.getDongleID()) && info.isWithinGracePeriod()) {
                    info.setHyperplanePt(info.getHyperpoint().multiply(-1.0));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Mandatory Authentication update required. Software is unusable until updates are complete.");
        }
    }

    /**
     * Decodes both base64 strings and passes the bytes to the byte-array overload. The
     * commons-codec decoder accepts both the standard and the URL-safe alphabet.
     */
    public static boolean verifySignatureAuthenticityWithPublicKey(String dataBase64, String signatureBase64, PublicKey key) {
        byte[] dataBytes = Base64.decodeBase64(dataBase64);
        byte[] signatureBytes = Base64.decodeBase64(signatureBase64);
        return verifySignatureAuthenticityWithPublicKey(dataBytes, signatureBytes, key);
    }

    /**
     * Verifies and parses the received list, then compares its time offset against a 25-hour
     * tolerance. An offset of 90,000,000 ms is exactly 25.0 hours and passes; one millisecond more
     * fails. Any exception returns false. The local info hides the field, so this check leaves the
     * field unchanged.
     */
    protected boolean verifyClientTimeStamp(String blackListDataBase64, String blackListSignatureBase64) {
        try {
            OUNPPMClientAuthenticationInfo info = new OUNPPMClientAuthenticationInfo(getBlackList(blackListDataBase64, blackListSignatureBase64));
            long diff = info.getTimeOffsetMSec();
            double diffHours = diff / (60 * 60 * 1000.0);
            System.out.println("DiffHours is " + diffHours);
            //tolerate up to 25 hours of clock difference
            if (Math.abs(diffHours) > 25) {
                System.out.println("OUNPPMAuthenticationClient:: This machine's time is incorrect. This machines says the time is "
                        + info.getClientTStoString() + " but the time should be closer to "
                        + info.getServerTStoString() + ".\n"
                        + "Set your machine's time to the correct time and try again. Authentication Update failed.");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            System.out.println("OUNPPMAuthenticationClient::verifyClientTimeStampMalformed encoutered an error...\n");
            return false;
        }
    }

    /**
     * Writes the data and the signature, one per line, to ./keys/ounppm.auth, but only when the
     * signature verifies against the stored server public key. getBlackList() reads back exactly
     * this two-line layout.
     */
    protected void updateBlackList(String blackListDataBase64, String blackListSignatureBase64) {
        try {
            //Use the local server public key to verify the signature
            PublicKey serverPublicKey = getServerPublicKey();
            //Verify blackListDat with the blackListSig        
            if (verifySignatureAuthenticityWithPublicKey(blackListDataBase64, blackListSignatureBase64, serverPublicKey)) {
                //Overwrite the old black list.
                System.out.println("Signature is good");
                NAVAIDUtil.writeASCIITextFile("./keys/ounppm.auth", blackListDataBase64 + "\n" + blackListSignatureBase64);
                System.out.println("Updated Auth List");
            } else {
                System.out.println("Black List Signature failed...\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Failed to update ./keys/ounppm.auth");
        }
    }

    /**
     * Logs the cipher suite, the protocol, the peer host and the subject of each X.509 peer
     * certificate. It runs only for sockets on which this object has been registered with
     * addHandshakeCompletedListener.
     */
    @Override
    public void handshakeCompleted(HandshakeCompletedEvent event) {
        System.out.println("handshake completed");
        try {
            SSLSession session;
            System.out.println("getCipherSuite: " + event.getCipherSuite());
            session = event.getSession();
            System.out.println("getProtocol: " + session.getProtocol());
            System.out.println("getPeerHost: " + session.getPeerHost());
            Certificate[] certs = event.getPeerCertificates();
            for (int i = 0; i < certs.length; i++) {
                if (certs[i] instanceof X509Certificate) {
                    X509Certificate cert = (X509Certificate) certs[i];
                    System.out.println("Cert #" + i + ": " + cert.getSubjectDN().getName());
                }
            }
        } catch (Exception e) {
            System.out.println("handshakeCompleted: "+e);
        }
    }

    public static String getTimeNow() {
        Date now = new Date();
        return DATE_FORMAT.format(now);
    }

    /**
     * Returns null instead of throwing when the text doesn't match DATE_FORMAT.
     */
    public static Date getTimeFromString(String time) {
        //format: dd MMM y @ HH:mm:ss:SSS zzz
        try {
            Date d = DATE_FORMAT.parse(time);
            return d;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getTimeFromDate(Date time) {
        //format: dd MMM y @ HH:mm:ss:SSS zzz
        return DATE_FORMAT.format(time);
    }

    /**
     * A standalone test. It opens a mutually authenticated TLS socket to a test host on port 8889
     * with the same key stores as run, prints every line until the stream ends, then waits for
     * input on stdin before closing.
     */
    public static void doOtherTest(String args[]) {
        SSLSocket socket = null;
        BufferedReader in = null;
        try {
            KeyStore clientKeys = KeyStore.getInstance("JKS");
            clientKeys.load(new FileInputStream("./keys/OUNPPMClient.jks"),
                    "<client-store-password>".toCharArray());

            KeyManagerFactory clientKeyManager = KeyManagerFactory.getInstance("SunX509");
            clientKeyManager.init(clientKeys, "<client-key-password>".toCharArray());

            KeyStore serverPub = KeyStore.getInstance("JKS");
            serverPub.load(new FileInputStream("./keys/serverpub.jks"),
                    "<server-store-password>".toCharArray());
            TrustManagerFactory trustManager = TrustManagerFactory.getInstance("SunX509");
            trustManager.init(serverPub);

            //Set security keys/certs and create SSLContext
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(clientKeyManager.getKeyManagers(), trustManager.getTrustManagers(), SecureRandom.getInstance("SHA1PRNG"));
            final String server = "test-server.example";
            socket = (SSLSocket) ssl.getSocketFactory().createSocket(server, 8889);
            socket.startHandshake();
            in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String data;
            while ((data = in.readLine()) != null) {
                System.out.println(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.out.println("Client exiting...");
            try {
                // Blocks until a byte arrives on standard input, so the output stays visible
                // before the sockets are closed.
                System.in.read();
                if (in != null) {
                    in.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A standalone test that signs a fixed text with SHA1withRSA, using the private key from
     * ./keys/OUNPPMServer.jks. It then verifies against the certificate in serverpub.jks after
     * changing the first byte of the text to 'a', so the expected result is "Signature failed...".
     */
    public static void signatureTest() {
        SSLSocket socket = null;
        BufferedReader in = null;
        try {
            KeyStore clientKeys = KeyStore.getInstance("JKS");
            clientKeys.load(new FileInputStream("./keys/OUNPPMClient.jks"),
                    "<client-store-password>".toCharArray());

            KeyManagerFactory clientKeyManager = KeyManagerFactory.getInstance("SunX509");
            clientKeyManager.init(clientKeys, "<client-key-password>".toCharArray());

            KeyStore serverPub = KeyStore.getInstance("JKS");
            serverPub.load(new FileInputStream("./keys/serverpub.jks"),
                    "<server-store-password>".toCharArray());
            TrustManagerFactory trustManager = TrustManagerFactory.getInstance("SunX509");
            trustManager.init(serverPub);

            serverPub.getKey("OUNPPMServerKeys",
                    "<server-store-password>".toCharArray());

            KeyStore serverPri = KeyStore.getInstance("JKS");
            serverPri.load(new FileInputStream("./keys/OUNPPMServer.jks"),
                    "<server-store-password>".toCharArray());
            TrustManagerFactory serverPriTrustManager = TrustManagerFactory.getInstance("SunX509");
            serverPriTrustManager.init(serverPri);
            PrivateKey serverPriKey = (PrivateKey) serverPri.getKey("OUNPPMServerKeys",
                    "<server-key-password>".toCharArray());
            System.out.println("Server Private Key is: " + serverPriKey.getAlgorithm());
            String data = "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n"
                    + "Here is a signed string with important stuff that can't be faked, but openly readable\n";
            byte[] dataBytes = data.getBytes("UTF8");

            Signature sig = Signature.getInstance("SHA1withRSA");

            sig.initSign(serverPriKey);
            sig.update(dataBytes);

            byte[] signedData = sig.sign();
            System.out.println("Original plain text was : " + data);

            System.out.println("Signature is : " + new String(signedData));
            String hex = NAVAIDUtil.convertStringToHex(signedData.toString());
            System.out.println("Signature is : " + hex);
            System.out.println("Signature is : " + NAVAIDUtil.convertHexToString(hex));
            System.out.println("=== Now trying to verify signature ===");
            //Tamper with the data so verifying the signature fails
            String tampered = data;
            byte[] bytes = tampered.getBytes("UTF8");
            // The first character of the text is 'H', so writing 'a' changes the bytes and
            // verification against the original signature must fail.
            bytes[0] = (byte) 'a';
            tampered = new String(bytes, "UTF8");
            byte[] tamperedBytes = tampered.getBytes("UTF8");
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(serverPub.getCertificate("OUNPPMServerKeys"));
            verifier.update(tamperedBytes);
            boolean signIsGood = verifier.verify(signedData);
            if (signIsGood) {
                System.out.println("Signature is good");
            } else {
                System.out.println("Signature failed...");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.out.println("Client exiting...");
            try {
                if (in != null) {
                    in.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Loads ./keys/serverpub.jks on every call and returns the public key of the certificate
     * stored under the alias OUNPPMServerKeys. Any failure returns null, and the verify methods
     * then report false.
     */
    public static PublicKey getServerPublicKey() {
        PublicKey serverPublicKey = null;
        try {
            //Read the server public key from the local key store
            KeyStore serverPub = KeyStore.getInstance("JKS");
            serverPub.load(new FileInputStream("./keys/serverpub.jks"),
                    "<server-store-password>".toCharArray());
            TrustManagerFactory trustManager = TrustManagerFactory.getInstance("SunX509");
            trustManager.init(serverPub);

            serverPublicKey = serverPub.getCertificate("OUNPPMServerKeys").getPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverPublicKey;
    }
    
    /**
     * Returns the decoded UTF-8 text only when the signature verifies; otherwise it returns null.
     */
    public static String getBlackList(String blackListDataBase64, String blackListSignatureBase64) {
        String blackList = null;        
        PublicKey serverPublicKey;        
                
        //Use the local server public key to verify the signature
        serverPublicKey = getServerPublicKey();

        //Verify blackListDat with the blackListSig        
        if (verifySignatureAuthenticityWithPublicKey(
                blackListDataBase64, blackListSignatureBase64, serverPublicKey)) {

            byte data[] = Base64.decodeBase64(blackListDataBase64);
            try {
                blackList = new String(data, "UTF8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return blackList;
    }

    /**
     * Reads the two-line file written by updateBlackList: line one is the base64 data and line two
     * is the signature, both trimmed. If the text can't be split into two lines, the catch returns
     * null.
     */
    public static String getBlackList() {
        String blackList = null;
        String authText = NAVAIDUtil.readASCIITextFile("./keys/ounppm.auth");
        String blackListDataBase64 = null, blackListSignatureBase64 = null;
        String parts[];
        try {
            parts = authText.split("\n");
            blackListDataBase64 = parts[0].trim();
            blackListSignatureBase64 = parts[1].trim();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("./keys/ounppm.auth does not exist or was tampered with, returning a null blacklist...");
            return blackList;
        }
        PublicKey serverPublicKey;        
        
        //Use the local server public key to verify the signature
        serverPublicKey = getServerPublicKey();

        //Verify blackListDat with the blackListSig        
        if (verifySignatureAuthenticityWithPublicKey(
                blackListDataBase64, blackListSignatureBase64, serverPublicKey)) {

            byte data[] = Base64.decodeBase64(blackListDataBase64);
            try {
                blackList = new String(data, "UTF8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return blackList;
    }

    /**
     * Encodes the file bytes as base64 only so that the string overload can decode them back to
     * the same bytes. The signature is taken from the second line of the auth file.
     */
    public static boolean verifyFileWithPublicKey(String pathToFile, String pathToAuthFile) {

        byte dat[] = NAVAIDUtil.readBinaryFile(pathToFile);
        String datBase64 = Base64.encodeBase64URLSafeString(dat);
        String piece[] = NAVAIDUtil.readASCIITextFile(pathToAuthFile).split("\\n");

        //Verify File with the signature from the auth file
        if (verifySignatureAuthenticityWithPublicKey(
                datBase64, piece[1], getServerPublicKey())) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike verifyFileWithPublicKey, this takes the whole .auth file as the base64 signature and
     * returns false when either file read returns null.
     */
    public static boolean verifyOUNPPMJarFileWithPublicKey(String pathToJar) {

        byte dat[] = NAVAIDUtil.readBinaryFile(pathToJar);
        String sigBase64 = NAVAIDUtil.readASCIITextFile(pathToJar + ".auth");
        if (dat == null) {
            System.out.println("./dist/SELVINIA.jar could not be read. Cannot verify authenticity.");
            return false;
        }
        if (sigBase64 == null) {
            System.out.println("./dist/SELVINIA.jar.auth could not be read. Cannot verify authenticity without signature.");
            return false;
        }
        byte sig[] = Base64.decodeBase64(sigBase64);

        //Verify File with the signature from the .auth file
        if (verifySignatureAuthenticityWithPublicKey(
                dat, sig, getServerPublicKey())) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * The core check used by every overload: SHA1withRSA over the raw bytes. Any exception, such
     * as a null key, is printed and gives false.
     */
    public static boolean verifySignatureAuthenticityWithPublicKey(byte[] data, byte[] signature, PublicKey key) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(data);
            boolean signIsGood = verifier.verify(signature);
            if (!signIsGood) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prints whether ./dist/SELVINIA.jar verifies against the signature on the second line of
     * ./dist/SELVINIA.jar.auth.
     */
    public static void main(String args[]) throws Exception {
        System.out.println("Verify of jar is "
                + verifyFileWithPublicKey(
                "./dist/SELVINIA.jar",
                "./dist/SELVINIA.jar.auth"));
    }
}
