// Stand-in for the LAN print box (a device that can't be had): answers the app's UDP discovery ("HSZN" -> "DYJ") on
// 127.0.0.1:8001 and serves print/margin and photo/print over HTTP on 127.0.0.1:5000, keeping the last printed picture.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PrintBox {
    public static final int UDP_PORT = 8001, HTTP_PORT = 5000;
    /** The printer's margins in mm, answered by print/margin. */
    public volatile int marginWidth = 4, marginHeight = 6;
    /** The last photo/print: the PNG bytes, its pixel size and the printable size in mm that came with it. */
    public volatile byte[] lastImage;
    public volatile int lastImageWidth, lastImageHeight, lastWidth, lastHeight;
    private DatagramSocket udp;
    private HttpServer http;
    private ExecutorService executor;

    public PrintBox start() throws IOException {
        InetAddress host = InetAddress.getByName("127.0.0.1");
        udp = new DatagramSocket(new InetSocketAddress(host, UDP_PORT));
        Thread t = new Thread(this::answer, "printbox-udp");
        t.setDaemon(true);
        t.start();
        http = HttpServer.create(new InetSocketAddress(host, HTTP_PORT), 0);
        http.createContext("/", this::handle);
        executor = Backend.startDaemon(http);
        return this;
    }

    public void stop() {
        udp.close();
        http.stop(0);
        executor.shutdownNow();
    }

    private void answer() {
        byte[] buf = new byte[64];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                if (p.getLength() >= 4 && new String(buf, 0, 4, StandardCharsets.US_ASCII).equals("HSZN")) {
                    udp.send(new DatagramPacket(new byte[]{'D', 'Y', 'J'}, 3, p.getSocketAddress()));
                }
            } catch (IOException e) {
                if (!udp.isClosed()) e.printStackTrace();
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object reply;
        int status = 200;
        if (!"POST".equals(ex.getRequestMethod())) {
            status = 405;
            reply = "POST only";
        } else if (path.equals("/print/margin")) {
            reply = Backend.map("width", marginWidth, "height", marginHeight);
        } else if (path.equals("/photo/print")) {
            Map<String, String> f = Backend.form(ex);
            String image = f.getOrDefault("image", "");
            try {
                byte[] png = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
                if (png.length < 24 || png[0] != (byte) 0x89 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') throw new IllegalArgumentException("not a PNG");
                int w = Integer.parseInt(f.get("width")), h = Integer.parseInt(f.get("height"));
                lastImageWidth = ByteBuffer.wrap(png, 16, 8).getInt();
                lastImageHeight = ByteBuffer.wrap(png, 20, 4).getInt();
                lastWidth = w;
                lastHeight = h;
                lastImage = png;
                System.out.println("[printbox] printed " + lastImageWidth + "x" + lastImageHeight + " px on " + w + "x" + h + " mm");
                reply = Backend.ok();
            } catch (RuntimeException e) {
                status = 400;
                reply = "bad print request: " + e.getMessage();
            }
        } else {
            status = 404;
            reply = "not found";
        }
        Backend.send(ex, status, "application/json; charset=utf-8", Backend.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}
