package com.meltafen.mos.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpClientUtils {

    public interface OnUpdListener {
        public void onUdpCompleted(String ipAddress);

        public void onUdpError(String error);
    }

    private static OnUpdListener onUpdListener;

    /**
     * Broadcasts bytes to port on a background thread and reports through listener. The listener
     * is held in a static field, so a second call before the first finishes replaces it for both.
     */
    public static void sendSocket(byte[] bytes, int port, OnUpdListener listener) {
        onUpdListener = listener;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress destination = InetAddress.getByName("255.255.255.255");
                    DatagramPacket dp = new DatagramPacket(bytes, bytes.length, destination, port);
                    DatagramSocket server = new DatagramSocket();
                    server.send(dp);
                    RxTimer rxTimer = new RxTimer();
                    // After 3 seconds with no reply, closing the socket makes receive throw.
                    // Because the listener is cleared before that happens, the catch block does
                    // not report a second time.
                    rxTimer.timer(3000,new RxTimer.RxAction() {
                        @Override
                        public void action(long number) {
                            if(!server.isClosed()){
                                server.close();
                                if (onUpdListener != null) {
                                    onUpdListener.onUdpError("未找到打印驱动");
                                    onUpdListener = null;
                                }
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
                            && header[2] == 0x4a && onUpdListener != null) {
                        // The reported address is this fixed string, not the sender of the reply.
                        onUpdListener.onUdpCompleted("192.168.10.105");
                        // Clearing the listener makes the timer and catch paths skip their
                        // callbacks, so at most one callback fires.
                        onUpdListener = null;
                    }
                    server.close();
                    rxTimer.cancel();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (onUpdListener != null) {
                        onUpdListener.onUdpError(e.getMessage());
                        onUpdListener = null;
                    }
                }
            }
        });
        t.start();
    }
}
