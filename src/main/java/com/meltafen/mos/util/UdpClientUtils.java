package com.meltafen.mos.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

public class UdpClientUtils {

    public interface OnUpdListener {
        public void onUdpCompleted(String ipAddress);

        public void onUdpError(String error);
    }

    /**
     * Broadcasts bytes to port on a background thread and reports through listener, once; each
     * call keeps its own listener.
     */
    public static void sendSocket(byte[] bytes, int port, OnUpdListener listener) {
        // Set by whichever of the reply, the timer and a failure reports first, so the listener
        // hears once.
        AtomicBoolean reported = new AtomicBoolean();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress destination = InetAddress.getByName(System.getProperty("mos.broadcast", "255.255.255.255"));
                    DatagramPacket dp = new DatagramPacket(bytes, bytes.length, destination, port);
                    DatagramSocket server = new DatagramSocket();
                    try {
                        server.send(dp);
                    } catch (IOException e) {
                        server.close();
                        throw e;
                    }
                    RxTimer rxTimer = new RxTimer();
                    // After 3 seconds with no reply, closing the socket makes receive throw.
                    // Because the error is reported before that happens, the catch block does
                    // not report a second time.
                    rxTimer.timer(3000,new RxTimer.RxAction() {
                        @Override
                        public void action(long number) {
                            if(!server.isClosed()){
                                if (!reported.getAndSet(true)) {
                                    listener.onUdpError("未找到打印驱动");
                                }
                                server.close();
                            }
                        }
                    });
                    // Only the first 10 bytes of a reply are kept. A reply shorter than 3 bytes
                    // still passes the check below on whatever is left in the zeroed buffer.
                    byte[] buf = new byte[10];
                    DatagramPacket reply = new DatagramPacket(buf, buf.length);
                    server.receive(reply);
                    byte[] header = reply.getData();

                    // 判断字节是否一致，一致返回IP地址
                    if (header[0] == 0x44 && header[1] == 0x59
                            && header[2] == 0x4a && !reported.getAndSet(true)) {
                        // Marking the call reported makes the timer and catch paths skip their
                        // callbacks, so at most one callback fires.
                        listener.onUdpCompleted(reply.getAddress().getHostAddress());
                    } else if (!reported.getAndSet(true)) {
                        listener.onUdpError("未找到打印驱动");
                    }
                    server.close();
                    rxTimer.cancel();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (!reported.getAndSet(true)) {
                        listener.onUdpError(e.getMessage());
                    }
                }
            }
        });
        t.start();
    }
}
