// Stand-in for the film cutter (a BLE device that can't be had), the peer BluetoothClient talks to. It advertises as
// NAME at MAC, offers FFF0 with FFF1 (notify) and FFF2 (write), parses each frame written to FFF2 and answers from its
// own state: 5A A5 kind seq cmd Llo Lhi payload sum 0D 0A, payload = [status, result, data...].
package com.inuker.bluetooth.library;

import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.function.IntUnaryOperator;

public class FakeCutter {
    public static final String NAME = "FilmCut_0001";
    public static final String MAC = "C0:FF:EE:00:00:01";
    /** The 12-byte device id as the app shows it. */
    public static final String ID = "A1B2C3D4E5F6071829304A5B";
    public static final String VERSION = "V1.0.0_0001";
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final long CUT_MS = 3000;
    /** The text of the last job cut. */
    public static volatile String lastJob;
    private int speed, pressure, wide, gearX, gearY, limit;
    private long busyUntil;
    private final ByteArrayOutputStream job = new ByteArrayOutputStream();

    FakeCutter() {
        reset();
    }

    private void reset() {
        speed = 200;
        pressure = 300;
        wide = 1600;
        gearX = gearY = 100;
        limit = 1;
        busyUntil = 0;
    }

    /** Takes one written value and returns the reply frame, or null for none. */
    byte[] receive(byte[] v) {
        if ((v[0] & 0xFF) == 0x7D) {
            // TS data: 7D seq Llo Lhi payload; the ack names the next packet, 00 when it was the last.
            job.write(v, 4, Math.min(u16(v, 2), v.length - 4));
            if (v[1] == 0) {
                cut();
            }
            return new byte[]{0x7D, v[1], 1, 0, 0, 0};
        }
        if (v.length < 7 || (v[0] & 0xFF) != 0x5A || (v[1] & 0xFF) != 0xA5 || v.length < 7 + u16(v, 5)) {
            return null;
        }
        int kind = v[2] & 0xFF, seq = v[3] & 0xFF, cmd = v[4] & 0xFF, n = u16(v, 5);
        if (kind == 0xCC && cmd == 0x30 && seq != 1) {
            // Cut data carries no checksum; seq 00 is the last packet.
            job.write(v, 7, n);
            if (seq == 0) {
                cut();
            }
            return frame(kind, seq, cmd, 0, 0);
        }
        if (v.length < 10 + n || sum(v, 7 + n) != (v[7 + n] & 0xFF)) {
            return null;
        }
        if (kind == 0xCC && cmd == 0x30) {
            job.reset();
            return frame(kind, seq, cmd, 0, 0);
        }
        if (kind == 0xAA) {
            switch (cmd) {
                case 0x10: return frame(kind, 0, cmd, 0, 0, speed & 0xFF, speed >> 8);
                case 0x11: return frame(kind, 0, cmd, 0, 0, pressure & 0xFF, pressure >> 8);
                case 0x19: return frame(kind, 0, cmd, 0, 0, wide & 0xFF, wide >> 8);
                case 0x12: return frame(kind, 0, cmd, 0, 0, gearX & 0xFF, gearX >> 8, gearY & 0xFF, gearY >> 8);
                case 0x18: return frame(kind, 0, cmd, 0, 0, limit);
                case 0x13: return frame(kind, 0, cmd, data(ID.length() / 2, i -> Integer.parseInt(ID.substring(i * 2, i * 2 + 2), 16)));
                case 0x21: return frame(kind, 0, cmd, data(VERSION.length(), VERSION::charAt));
                case 0x20: return frame(kind, 0, cmd, SystemClock.uptimeMillis() < busyUntil ? 1 : 0, 0);
                default: return null;
            }
        }
        if (kind != 0xBB) {
            return null;
        }
        switch (cmd) {
            case 0x10: speed = u16(v, 7); break;
            case 0x11: pressure = u16(v, 7); break;
            case 0x19: wide = u16(v, 7); break;
            case 0x12: gearX = u16(v, 7); gearY = u16(v, 9); break;
            case 0x18: limit = v[7] & 0xFF; break;
            case 0x16: reset(); break;
            case 0x17: busyUntil = SystemClock.uptimeMillis() + CUT_MS; break;
            case 0x1B: break;
            default: return null;
        }
        return frame(kind, 0, cmd, 0, 0);
    }

    private void cut() {
        Log.i("FakeCutter", "cutting " + job.size() + " bytes");
        lastJob = job.toString();
        job.reset();
        busyUntil = SystemClock.uptimeMillis() + CUT_MS;
    }

    private static int u16(byte[] v, int at) {
        return (v[at] & 0xFF) | (v[at + 1] & 0xFF) << 8;
    }

    private static int sum(byte[] f, int end) {
        int s = 0;
        for (int i = 2; i < end; i++) {
            s += f[i] & 0xFF;
        }
        return s & 0xFF;
    }

    private static int[] data(int n, IntUnaryOperator at) {
        int[] p = new int[n + 2];
        for (int i = 0; i < n; i++) {
            p[i + 2] = at.applyAsInt(i);
        }
        return p;
    }

    private static byte[] frame(int kind, int seq, int cmd, int... p) {
        byte[] f = new byte[p.length + 10];
        int[] head = {0x5A, 0xA5, kind, seq, cmd, p.length & 0xFF, p.length >> 8};
        for (int i = 0; i < f.length - 3; i++) {
            f[i] = (byte) (i < 7 ? head[i] : p[i - 7]);
        }
        f[f.length - 3] = (byte) sum(f, f.length - 3);
        f[f.length - 2] = 0x0D;
        f[f.length - 1] = 0x0A;
        return f;
    }
}
