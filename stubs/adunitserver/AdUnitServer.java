// Stand-in for the app maker's ad-unit / version server, written for this app: answers POST
// /getadkey on 127.0.0.1 with an encrypted, serialized main._mydata computed from the request and
// the system properties adunit.newest, adunit.minimum, adunit.key and adunit.id.
package adunitserver;

import anywheresoftware.b4a.object.B4XEncryption;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import com.ellalia.my.fnal.main;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class AdUnitServer {
    private final HttpServer server;
    private final String password;

    private AdUnitServer(HttpServer server, String password) {
        this.server = server;
        this.password = password;
    }

    /** Listens on 127.0.0.1:port (0 picks a free port, see getPort). */
    public static AdUnitServer start(int port, String password) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final AdUnitServer a = new AdUnitServer(s, password);
        s.createContext("/getadkey", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                a.handle(ex);
            }
        });
        s.start();
        return a;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] answer;
        try {
            InputStream in = ex.getRequestBody();
            byte[] body = in.readAllBytes();
            in.close();
            answer = answer(body);
        } catch (Exception e) {
            answer = null;
        }
        if (answer == null) {
            ex.sendResponseHeaders(400, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, answer.length);
            OutputStream out = ex.getResponseBody();
            out.write(answer);
            out.close();
        }
        ex.close();
    }

    /** The encrypted answer, or null for a request that is not a GetAdUnit _mydata. */
    private byte[] answer(byte[] body) throws Exception {
        B4XSerializator ser = new B4XSerializator();
        B4XEncryption enc = new B4XEncryption();
        Object o = ser.ConvertBytesToObject(enc.Decrypt(body, password));
        if (!(o instanceof main._mydata) || !"GetAdUnit".equals(((main._mydata) o).CaseType))
            return null;
        main._mydata req = (main._mydata) o;
        double minimum = Double.parseDouble(System.getProperty("adunit.minimum", "1"));
        main._mydata res = new main._mydata();
        res.Initialize();
        res.CaseType = "rGetAdUnit";
        res.PackageName = req.PackageName;
        res.Arg1 = System.getProperty("adunit.newest", "1");
        res.Arg2 = Double.parseDouble(req.Arg2) >= minimum ? "1" : "0";
        res.Arg3 = System.getProperty("adunit.key", "pub-0000000000000000");
        res.Arg4 = System.getProperty("adunit.id", "ca-app-pub-0000000000000000/0000000000");
        return enc.Encrypt(ser.ConvertObjectToBytes(res), password);
    }
}
