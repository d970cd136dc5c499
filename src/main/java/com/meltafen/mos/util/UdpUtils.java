package com.meltafen.mos.util;

import com.inuker.bluetooth.library.cc.BluetoothException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

public class UdpUtils {

    public interface OnPaddingLister {
        void onSuccess(float left, float top);

        void onFailed(String error);
    }

    public interface OnUpdListener {
        public void onUdpCompleted(String ipAddress);

        public void onUdpError(String error);
    }

    /**
     * Cold Observable: each subscription sends one broadcast and emits the host address of the
     * first reply if its header matches, or an error. It never calls onComplete, so subscribers see
     * either one value or an error.
     */
    public static Observable<String> sendSocket(byte[] bytes, int port) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                try {
                    InetAddress destination = InetAddress.getByName(System.getProperty("mos.broadcast", "255.255.255.255"));
                    DatagramPacket dp = new DatagramPacket(bytes, bytes.length, destination, port);
                    DatagramSocket server = new DatagramSocket();
                    // An error or a disposed subscription closes the socket, which ends a receive
                    // still waiting; the catch below then reports nothing more.
                    emitter.setCancellable(server::close);
                    server.send(dp);
                    RxTimer rxTimer = new RxTimer();
                    // After 3 seconds the timer signals an error, which closes the socket.
                    rxTimer.timer(3000, new RxTimer.RxAction() {
                        @Override
                        public void action(long number) {
                            if (!server.isClosed() && !emitter.isDisposed()) {
                                emitter.onError(new BluetoothException("未找到打印驱动"));
                            }
                        }
                    });
                    // Replies are truncated to 10 bytes, and only the first three are compared.
                    byte[] buf = new byte[10];
                    DatagramPacket reply = new DatagramPacket(buf, buf.length);
                    server.receive(reply);
                    byte[] header = reply.getData();

                    // 判断字节是否一致，一致返回IP地址
                    if (header[0] == 0x44 && header[1] == 0x59 && header[2] == 0x4a) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(reply.getAddress().getHostAddress());
                        }
                    } else if (!emitter.isDisposed()) {
                        emitter.onError(new BluetoothException("未找到打印驱动"));
                    }
                    // Cancelling before close keeps the timer from raising an error after a reply
                    // was handled.
                    rxTimer.cancel();
                    server.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(new BluetoothException(e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Listener form of the same broadcast. Each call reports to its own listener, once.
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
                    // On timeout, closing the socket unblocks receive. Because the error is
                    // reported first, the IOException that follows is not reported twice.
                    rxTimer.timer(3000, new RxTimer.RxAction() {
                        @Override
                        public void action(long number) {
                            if (!server.isClosed()) {
                                if (!reported.getAndSet(true)) {
                                    listener.onUdpError("未找到打印驱动");
                                }
                                server.close();
                            }
                        }
                    });
                    byte[] buf = new byte[10];
                    DatagramPacket reply = new DatagramPacket(buf, buf.length);
                    server.receive(reply);
                    byte[] header = reply.getData();
                    // 判断字节是否一致，一致返回IP地址
                    if (header[0] == 0x44 && header[1] == 0x59
                            && header[2] == 0x4a && !reported.getAndSet(true)) {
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
