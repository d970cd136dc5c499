/*
 * Drives a cutting device over one BLE connection: it subscribes to a notify characteristic,
 * writes command frames to a write characteristic, and routes each reply frame back to a listener
 * field for that command. A request method writes its frame. When the write reports success, it
 * parks the caller's listener in the matching field and restarts one shared 5-second timer, which
 * reports a timeout if that field is still set when it fires. The notify handler chooses a branch
 * from the frame's class byte and command byte, cancels the timer, passes the decoded value or
 * status byte to the listener and clears the field. Cut progress is the exception: progress frames
 * leave the cut listeners registered, and only an error, a failed write or a timeout removes them.
 */
package com.inuker.bluetooth.library.cc;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.R;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.UUID;

/**
 * One instance serves one device address, and every listener slot and the timer belong to that
 * instance, so two devices need two writers.
 */
public class BluetoothLeWriter {

    private static final String TAG = "BluetoothLe";
    // 蓝牙uuid 服务
    public static final UUID UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    // 蓝牙uuid 注册通知
    public static final UUID UUID_NOTIFY_DATA_RECEIVE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    // 蓝牙uuid 发送数据
    public static final UUID UUID_WRITE_DATA_RECEIVE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * The constructor overwrites this initializer with 400, so a constructed instance holds 400
     * unless a caller assigns it later.
     */
    public int packageSize = 128;
    /**
     * Used only to load the localized write-failure and timeout texts that are passed to
     * onError(String).
     */
    private Context mContext;
    private BluetoothClient mClient;
    /**
     * Address used for every write; the constructor subscribes to notifications with the same
     * value.
     */
    private String address;
    /**
     * Listener for the 0xCC/0x30 cut frames. sendCutFirst sets it after a successful write, and
     * sendCut reuses it without installing one of its own.
     */
    private OnCutListener onCutListener;
    /**
     * Listener for frames whose first byte is 0x7D. Only setOnTsCutListener sets it; sendTsCut
     * times it out or fails it but never assigns it.
     */
    private OnCutListener onTsCutListener;
    /**
     * Each slot from here down serves one command. It holds the caller's listener from a
     * successful write until the reply, a timeout or an error is delivered, and it is then set
     * back to null so the outcome is reported once.
     */
    private OnGetListener deviceResetListener;
    private OnGetListener getWideFormatListener;
    private OnGetListener setWideFormatListener;
    private OnGetListener getKnifePressureListener;
    private OnGetListener setKnifePressureListener;
    private OnGetListener getSpeedListener;
    private OnGetListener setSpeedListener;
    private OnGetGearListener getGearRatioListener;
    private OnGetListener setGearListener;
    private OnGetListener getLimitListener;
    private OnGetListener setLimitListener;
    private OnGetStringListener getDeviceIdListener;
    private OnGetStringListener getDeviceVersionListener;
    private OnGetListener getDeviceStatusListener;
    private OnGetListener setKnifeResetListener;
    private OnGetListener tryCutListener;
    /**
     * A single timer is shared by every request. Each successful write cancels whatever timeout is
     * running and starts its own, and each recognised reply cancels it, so only the most recent
     * request is timed.
     */
    private RxTimer rxTimer = new RxTimer();
    /**
     * Used only by runOn, which posts work to this handler's thread.
     */
    private final Handler mHandler;

    /**
     * Subscribes to notifications at once, using the address argument. bleNotifyResponse is
     * already assigned at this point because instance field initializers run before the
     * constructor body, even though the field is declared further down.
     */
    public BluetoothLeWriter(Context mContext, BluetoothClient mClient, String address, Handler mHandler) {
        // This replaces the 128 initializer, so every instance starts with a value of 400.
        this.packageSize = 400;
        this.mContext = mContext;
        this.mClient = mClient;
        this.mClient.notify(address, UUID_SERVICE, UUID_NOTIFY_DATA_RECEIVE, bleNotifyResponse);
        this.address = address;
        this.mHandler = mHandler;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Dispatches every notification frame. A first byte of 0x7D marks a ts-cut frame and is tested
     * first. Otherwise byte 2 gives the reply class (0xAA for the get requests, 0xBB for the set
     * requests, 0xCC for cuts) and byte 4 gives the command code, at the same positions the
     * request frames use. Unknown combinations are ignored and leave the timer running.
     */
    private BleNotifyResponse bleNotifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Every incoming frame is logged as hex at error level before any branch runs,
            // including frames that match no branch.
            Log.e(TAG, "BleNotifyResponse - >" + Arrays.byteArrayToHexStr(value));
            // Masking with 0xff turns the signed Java byte into 0..255. Without the mask, a byte
            // such as 0xAA would be negative and would never equal the int constants above 0x7F
            // used in these tests.
            if ((0xff & value[0]) == 0x7d) {
                // 切割过程
                rxTimer.cancel();
                // Byte 5 is the status for this frame type. Zero means progress, reported from
                // byte 1, and the listener stays registered for later frames; any other value is
                // passed on as the error code and ends the session.
                if (value[5] == 0x00) {
                    // With no listener set, the frame is still consumed and the timer is still
                    // cancelled, so the progress is simply lost.
                    if (onTsCutListener != null)
                        onTsCutListener.onProgress(0xff & value[1]);
                } else {
                    if (onTsCutListener != null) {
                        onTsCutListener.onError(0xff & value[5]);
                        onTsCutListener = null;
                    }
                }
            } else if ((0xff & value[2]) == 0xaa) {
                // 返回的数据处理
                if ((0xff & value[4]) == 0x19) {
                    // 获取宽幅
                    rxTimer.cancel();
                    // In the 0xAA and 0xBB replies, byte 8 is the status byte: zero means success,
                    // and any payload starts at byte 9. Frames must be at least as long as the
                    // highest index a branch reads, because no length check is made.
                    if (value[8] == 0x00) {
                        if (getWideFormatListener != null) {
                            // The payload is a two-byte little-endian value, low byte at index 9
                            // and high byte at index 10. For the bytes 2C 01 this gives (0x01 <<
                            // 8) + 0x2C = 300.
                            getWideFormatListener.onGet(((0xff & value[10]) << 8) + (0xff & value[9]));
                            // Clearing the field after delivery means a repeated reply finds null
                            // and is ignored, and the timeout callback, which checks the same
                            // field, does nothing.
                            getWideFormatListener = null;
                        }
                    } else {
                        if (getWideFormatListener != null) {
                            // Device error codes go out raw, as 0..255, through onError(int),
                            // while timeouts and write failures use onError(String).
                            getWideFormatListener.onError(0xff & value[8]);
                            getWideFormatListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x11) {
                    // 获取刀头压力
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (getKnifePressureListener != null) {
                            // Decoded the same little-endian way as the wide-format reply.
                            getKnifePressureListener.onGet(((0xff & value[10]) << 8) + (0xff & value[9]));
                            getKnifePressureListener = null;
                        }
                    } else {
                        if (getKnifePressureListener != null) {
                            getKnifePressureListener.onError(0xff & value[8]);
                            getKnifePressureListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x10) {
                    // 获取切割速度
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (getSpeedListener != null) {
                            // Code 0x10 here is the speed query; the setting reply with the same
                            // code reaches setSpeedListener only because its class byte is 0xBB.
                            getSpeedListener.onGet(((0xff & value[10]) << 8) + (0xff & value[9]));
                            getSpeedListener = null;
                        }
                    } else {
                        if (getSpeedListener != null) {
                            getSpeedListener.onError(0xff & value[8]);
                            getSpeedListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x12) {
                    // 获取齿轮降幅比
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (getGearRatioListener != null) {
                            // The gear ratio comes back as two little-endian 16-bit values, in
                            // bytes 9-10 and bytes 11-12, in the same order in which setGear
                            // writes point.x and point.y.
                            getGearRatioListener.onGet(
                                    ((0xff & value[10]) << 8) + (0xff & value[9]),
                                    ((0xff & value[12]) << 8) + (0xff & value[11])
                            );
                            getGearRatioListener = null;
                        }
                    } else {
                        if (getGearRatioListener != null) {
                            getGearRatioListener.onError(0xff & value[8]);
                            getGearRatioListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x18) {
                    // 获取切割上限
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (getLimitListener != null) {
                            // Only one payload byte is read here, the same size as the flag that
                            // setLimit sends.
                            getLimitListener.onGet(value[9]);
                            getLimitListener = null;
                        }
                    } else {
                        if (getLimitListener != null) {
                            getLimitListener.onError(0xff & value[8]);
                            getLimitListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x13) {
                    // 获取机器码
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (getDeviceIdListener != null) {
                            // Twelve bytes, at indices 9 through 20, form the machine code and are
                            // passed on as a hex string, so this reply must be at least 21 bytes
                            // long.
                            byte[] bytesId = {
                                    value[9],
                                    value[10],
                                    value[11],
                                    value[12],
                                    value[13],
                                    value[14],
                                    value[15],
                                    value[16],
                                    value[17],
                                    value[18],
                                    value[19],
                                    value[20]
                            };
                            getDeviceIdListener.onGet(Arrays.byteArrayToHexStr(bytesId));
                            getDeviceIdListener = null;
                        }
                    } else {
                        if (getDeviceIdListener != null) {
                            getDeviceIdListener.onError(0xff & value[8]);
                            getDeviceIdListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x21) {
                    // 获取主控ROM版本号
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (getDeviceVersionListener != null) {

                            // Eleven bytes, at indices 9 through 19, are turned into the version
                            // string by Arrays.stringByAsciiByte.
                            byte[] versionBytes = {
                                    value[9],
                                    value[10],
                                    value[11],
                                    value[12],
                                    value[13],
                                    value[14],
                                    value[15],
                                    value[16],
                                    value[17],
                                    value[18],
                                    value[19]
                            };
                            getDeviceVersionListener.onGet(Arrays.stringByAsciiByte(versionBytes));
                            getDeviceVersionListener = null;
                        }
                    } else {
                        if (getDeviceVersionListener != null) {
                            getDeviceVersionListener.onError(0xff & value[8]);
                            getDeviceVersionListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x20) {
                    // 获取状态
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (getDeviceStatusListener != null) {
                            // The status reply carries its value in byte 7 rather than in the
                            // payload area from byte 9 on.
                            getDeviceStatusListener.onGet(0xff & value[7]);
                            getDeviceStatusListener = null;
                        }
                    } else {
                        if (getDeviceStatusListener != null) {
                            getDeviceStatusListener.onError(0xff & value[8]);
                            getDeviceStatusListener = null;
                        }
                    }
                }


            } else if ((0xff & value[2]) == 0xbb) {
                // 返回的设置处理
                if ((0xff & value[4]) == 0x1b) {
                    // 设置刀头复位
                    rxTimer.cancel();
                    // Each setting reply reports success through onGet with byte 7 of the frame,
                    // not with the value that was written.
                    if (value[8] == 0x00) {
                        if (setKnifeResetListener != null) {
                            setKnifeResetListener.onGet(0xff & value[7]);
                            setKnifeResetListener = null;
                        }
                    } else {
                        if (setKnifeResetListener != null) {
                            setKnifeResetListener.onError(0xff & value[8]);
                            setKnifeResetListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x10) {
                    // 设置切割速度
                    rxTimer.cancel();
                    // Code 0x10 is also used by the speed query; the 0xBB class byte tested above
                    // is what sends this reply here instead of to getSpeedListener.
                    if (value[8] == 0x00) {
                        if (setSpeedListener != null) {
                            setSpeedListener.onGet(0xff & value[7]);
                            setSpeedListener = null;
                        }
                    } else {
                        if (setSpeedListener != null) {
                            setSpeedListener.onError(0xff & value[8]);
                            setSpeedListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x11) {
                    // 设置刀头压力
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (setKnifePressureListener != null) {
                            setKnifePressureListener.onGet(0xff & value[7]);
                            setKnifePressureListener = null;
                        }
                    } else {
                        if (setKnifePressureListener != null) {
                            setKnifePressureListener.onError(0xff & value[8]);
                            setKnifePressureListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x12) {
                    // 设置齿轮降幅比
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (setGearListener != null) {
                            setGearListener.onGet(0xff & value[7]);
                            setGearListener = null;
                        }
                    } else {
                        if (setGearListener != null) {
                            setGearListener.onError(0xff & value[8]);
                            setGearListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x18) {
                    // 设置切割上限
                    rxTimer.cancel();
                    if (value[8] == 0x00) {
                        if (setLimitListener != null) {
                            setLimitListener.onGet(0xff & value[7]);
                            setLimitListener = null;
                        }
                    } else {
                        if (setLimitListener != null) {
                            setLimitListener.onError(0xff & value[8]);
                            setLimitListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x19) {
                    // 设置宽幅
                    rxTimer.cancel();
                    // This reply reaches setWideFormatListener, which setWideFormat fills before
                    // its write rather than after it.
                    if (value[8] == 0x00) {
                        if (setWideFormatListener != null) {
                            setWideFormatListener.onGet(0xff & value[7]);
                            setWideFormatListener = null;
                        }
                    } else {
                        if (setWideFormatListener != null) {
                            setWideFormatListener.onError(0xff & value[8]);
                            setWideFormatListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x16) {
                    // 设备复位
                    rxTimer.cancel();
                    // Device reset is acknowledged under code 0x16, the command that deviceReset
                    // sends.
                    if (value[8] == 0x00) {
                        if (deviceResetListener != null) {
                            deviceResetListener.onGet(0xff & value[7]);
                            deviceResetListener = null;
                        }
                    } else {
                        if (deviceResetListener != null) {
                            deviceResetListener.onError(0xff & value[8]);
                            deviceResetListener = null;
                        }
                    }
                } else if ((0xff & value[4]) == 0x17) {
                    // 试切命令
                    rxTimer.cancel();
                    // The trial-cut acknowledgement is handled like any other setting; it does not
                    // touch the cut listeners.
                    if (value[8] == 0x00) {
                        if (tryCutListener != null) {
                            tryCutListener.onGet(0xff & value[7]);
                            tryCutListener = null;
                        }
                    } else {
                        if (tryCutListener != null) {
                            tryCutListener.onError(0xff & value[8]);
                            tryCutListener = null;
                        }
                    }
                }

            } else if ((0xff & value[2]) == 0xcc) {
                // 切操作返回处理
                if ((0xff & value[4]) == 0x30) {
                    rxTimer.cancel();
                    // On success the cut listener is kept, so every chunk sent by sendCut reports
                    // through it. Progress is taken from byte 3 here, unlike the other replies.
                    // Only an error status clears the listener.
                    if (value[8] == 0x00) {
                        if (onCutListener != null)
                            onCutListener.onProgress(0xff & value[3]);
                    } else {
                        if (onCutListener != null) {
                            onCutListener.onError(0xff & value[8]);
                            onCutListener = null;
                        }
                    }
                }
            }
        }

        // The result of the notify subscription is ignored, so a failed subscription is not
        // reported here.
        @Override
        public void onResponse(int code) {

        }
    };

    /**
     * Callback for replies that decode to text. onGet receives the hex or ASCII string,
     * onError(String) receives the localized write-failure or timeout text, and onError(int)
     * receives the device's status byte.
     */
    public interface OnGetStringListener {
        void onGet(String result);

        void onError(String message);

        void onError(int error);
    }

    /**
     * Callback for the gear query, whose reply holds two 16-bit values.
     */
    public interface OnGetGearListener {
        void onGet(int result1, int result2);

        void onError(String message);

        void onError(int error);
    }

    /**
     * Callback for numeric queries and for setting acknowledgements. For a query onGet receives
     * the decoded value; for a setting it receives byte 7 of the reply.
     */
    public interface OnGetListener {
        void onGet(int result);

        void onError(String message);

        void onError(int error);
    }

    /**
     * Sends a fixed query frame. Frames are laid out as 5A A5, class byte, 00, command code,
     * payload length, 00, payload, checksum, 0D 0A. The checksum is the low byte of the sum of the
     * bytes from the class byte to the end of the payload, here 0xAA + 0x19 = 0xC3.
     */
    public void getWideFormat(OnGetListener onGetListener) {
        // The write goes through writeNoRsp; a callback code of 0 is treated as success, and any
        // other code as failure.
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00190000C30D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        // The listener is stored only after the write succeeds. On failure it gets
                        // onError(String) at once, the slot is left as it was, and no timer
                        // starts.
                        if (code == 0) {
                            getWideFormatListener = onGetListener;
                            // Cancelling first replaces the timeout of any earlier request that is
                            // still waiting, so that request is no longer timed.
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    // The null check turns this timeout into a no-op when a reply
                                    // has already cleared the field.
                                    if (getWideFormatListener != null) {
                                        getWideFormatListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getWideFormatListener = null;
                                    }
                                }
                            });
                        } else {
                            onGetListener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Same pattern as getWideFormat with command 0x11; the checksum is 0xAA + 0x11 = 0xBB.
     */
    public void getKnifePressure(OnGetListener onGetListener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00110000BB0D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            getKnifePressureListener = onGetListener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (getKnifePressureListener != null) {
                                        getKnifePressureListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getKnifePressureListener = null;
                                    }
                                }
                            });
                        } else {
                            onGetListener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Command 0x10; the checksum is 0xAA + 0x10 = 0xBA. The reply is routed by class byte 0xAA,
     * which keeps it apart from the speed setting.
     */
    public void getSpeed(OnGetListener onGetListener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00100000BA0D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            getSpeedListener = onGetListener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (getSpeedListener != null) {
                                        getSpeedListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getSpeedListener = null;
                                    }
                                }
                            });
                        } else {
                            onGetListener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Same pattern as getWideFormat, but the result goes to an OnGetGearListener with two values.
     * Command 0x12; the checksum is 0xAA + 0x12 = 0xBC.
     */
    public void getGear(OnGetGearListener onGetListener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00120000BC0D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            getGearRatioListener = onGetListener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (getGearRatioListener != null) {
                                        getGearRatioListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getGearRatioListener = null;
                                    }
                                }
                            });
                        } else {
                            onGetListener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Command 0x18; the checksum is 0xAA + 0x18 = 0xC2. Like the request methods below it, this
     * one is package-private.
     */
    void getLimit(OnGetListener onGetListener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00180000C20D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            getLimitListener = onGetListener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (getLimitListener != null) {
                                        getLimitListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getLimitListener = null;
                                    }
                                }
                            });
                        } else {
                            onGetListener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Command 0x13; the checksum is 0xAA + 0x13 = 0xBD. The reply must carry twelve payload bytes.
     */
    void getDeviceID(OnGetStringListener listener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00130000BD0D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            getDeviceIdListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (getDeviceIdListener != null) {
                                        getDeviceIdListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getDeviceIdListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Command 0x21; the checksum is 0xAA + 0x21 = 0xCB.
     */
    void getDeviceVersion(OnGetStringListener listener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00210000CB0D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            getDeviceVersionListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (getDeviceVersionListener != null) {
                                        getDeviceVersionListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getDeviceVersionListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Command 0x20; the checksum is 0xAA + 0x20 = 0xCA.
     */
    void getDeviceStatus(OnGetListener listener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5AA00200000CA0D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            getDeviceStatusListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (getDeviceStatusListener != null) {
                                        getDeviceStatusListener.onError(mContext.getString(R.string.k_write_time_out));
                                        getDeviceStatusListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * The first setting frame without a payload: class 0xBB, command 0x1B, checksum 0xBB + 0x1B =
     * 0xD6.
     */
    void setKnifeReset(OnGetListener listener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5BB001B0000D60D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            setKnifeResetListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (setKnifeResetListener != null) {
                                        setKnifeResetListener.onError(mContext.getString(R.string.k_write_time_out));
                                        setKnifeResetListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Sends the speed as a two-byte little-endian payload. The constant 205 is the fixed part of
     * the checksum sum: 0xBB + 0x00 + 0x10 + 0x02 + 0x00 = 0xCD = 205. For example, a value of 300
     * (0x012C) gives the payload 2C 01, the checksum (0x2C + 205 + 0x01) & 0xff = 0xFA, and the
     * frame 5AA5BB001002002C01FA0D0A.
     */
    void setSpeed(int value, OnGetListener listener) {
        // Only the low 16 bits of value are sent, because the masks drop the higher bits; a
        // negative value is sent as its two's-complement low bytes.
        String order = "5AA5BB00100200" + String.format("%02x", value & 0xff) + String.format("%02x", value >> 8 & 0xff);

        // 校验字节
        int checksum = (value & 0xff) + 205 + (value >> 8 & 0xff) & 0xff;

        // Addition binds tighter than &, so the mask applies to the whole checksum sum and keeps
        // it in 0..255 for the two-digit format.
        order = order + String.format("%02x", checksum) + "0D0A";

        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray(order),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            setSpeedListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (setSpeedListener != null) {
                                        setSpeedListener.onError(mContext.getString(R.string.k_write_time_out));
                                        setSpeedListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Same layout as setSpeed with command 0x11; 206 = 0xBB + 0x11 + 0x02 = 0xCE.
     */
    void setKnifePressure(int value, OnGetListener listener) {
        String order = "5AA5BB00110200" + String.format("%02x", value & 0xff) + String.format("%02x", value >> 8 & 0xff);

        // 校验字节
        int checksum = (value & 0xff) + 206 + (value >> 8 & 0xff) & 0xff;

        order = order + String.format("%02x", checksum) + "0D0A";

        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray(order),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            setKnifePressureListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (setKnifePressureListener != null) {
                                        setKnifePressureListener.onError(mContext.getString(R.string.k_write_time_out));
                                        setKnifePressureListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Sends four payload bytes in this order: x low, x high, y low, y high. Here 209 = 0xBB + 0x12
     * + 0x04 = 0xD1. For x = 1 and y = 2 the payload is 01 00 02 00 and the checksum is 209 + 1 +
     * 2 = 0xD4.
     */
    void setGear(Point point, OnGetListener listener) {
        String order = "5AA5BB00120400"
                + String.format("%02x", point.x & 0xff)
                + String.format("%02x", point.x >> 8 & 0xff)
                + String.format("%02x", point.y & 0xff)
                + String.format("%02x", point.y >> 8 & 0xff);

        // 校验字节
        int checksum = (point.x & 0xff) + 209
                + (point.x >> 8 & 0xff) + (point.y & 0xff) + (point.y >> 8 & 0xff);

        // The mask is applied at format time, because four bytes plus 209 can add up to well over
        // 255.
        order = order + String.format("%02x", checksum & 0xff) + "0D0A";

        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray(order),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            setGearListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (setGearListener != null) {
                                        setGearListener.onError(mContext.getString(R.string.k_write_time_out));
                                        setGearListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Sends a one-byte flag payload. 0xD4 = 0xBB + 0x18 + 0x01, plus 1 when the flag is 01, so
     * enabling produces 5AA5BB0018010001D50D0A and disabling produces 5AA5BB0018010000D40D0A.
     */
    void setLimit(boolean enable, OnGetListener listener) {
        String order = "5AA5BB00180100"
                + (enable ? "01" : "00");
        order = order + String.format("%02x", 0xd4 + (enable ? 1 : 0));
        order += "0D0A";

        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray(order),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            setLimitListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (setLimitListener != null) {
                                        setLimitListener.onError(mContext.getString(R.string.k_write_time_out));
                                        setLimitListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Unlike the other setters, this one stores the listener before writing, so the slot is filled
     * even if the write fails, and the failure branch has to clear it. Here 214 = 0xBB + 0x19 +
     * 0x02 = 0xD6.
     */
    void setWideFormat(int value, OnGetListener setWideFormatListener) {
        // The parameter shadows the field, which is why the callbacks below reach the field
        // through BluetoothLeWriter.this.
        this.setWideFormatListener = setWideFormatListener;
        String order = "5AA5BB00190200" + String.format("%02x", value & 0xff) + String.format("%02x", value >> 8 & 0xff);

        // 校验字节
        int checksum = (value & 0xff) + 214 + (value >> 8 & 0xff) & 0xff;

        order = order + String.format("%02x", checksum) + "0D0A";

        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray(order),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (BluetoothLeWriter.this.setWideFormatListener != null) {
                                        BluetoothLeWriter.this.setWideFormatListener.onError(mContext.getString(R.string.k_write_time_out));
                                        BluetoothLeWriter.this.setWideFormatListener = null;
                                    }
                                }
                            });
                        } else {
                            // A failed write is reported through the field, which was set above,
                            // and the field is then cleared so that a late reply is ignored.
                            if (BluetoothLeWriter.this.setWideFormatListener != null) {
                                BluetoothLeWriter.this.setWideFormatListener.onError(mContext.getString(R.string.k_write_failure));
                                BluetoothLeWriter.this.setWideFormatListener = null;
                            }
                        }
                    }

                }
        );
    }

    /**
     * Starts a cut: writes the hex frame built by the caller and, on success, installs listener as
     * onCutListener so that the 0xCC/0x30 frames and the cut timeout reach it. It must run before
     * sendCut, which installs no listener.
     */
    void sendCutFirst(String order, OnCutListener listener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray(order),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            BluetoothLeWriter.this.onCutListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (BluetoothLeWriter.this.onCutListener != null) {
                                        // The cut timeout uses a fixed English string instead of a
                                        // localized resource.
                                        BluetoothLeWriter.this.onCutListener.onError("cut timer out.");
                                        BluetoothLeWriter.this.onCutListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Sends a further cut frame through mClient.write rather than writeNoRsp, and reports to the
     * onCutListener left by sendCutFirst. Each successful write restarts the 5-second timeout and
     * each cut reply cancels it, so the listener times out only if no reply follows the latest
     * chunk.
     */
    void sendCut(String order) {
        final byte[] bytes = Arrays.hexStrToByteArray(order);
        mClient.write(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                bytes,
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (BluetoothLeWriter.this.onCutListener != null) {
                                        BluetoothLeWriter.this.onCutListener.onError("cut timer out.");
                                        BluetoothLeWriter.this.onCutListener = null;
                                    }
                                }
                            });
                        } else if (BluetoothLeWriter.this.onCutListener != null) {
                            BluetoothLeWriter.this.onCutListener.onError(mContext.getString(R.string.k_write_failure));
                            BluetoothLeWriter.this.onCutListener = null;
                        }
                    }

                }
        );
    }

    /**
     * Must be called before sendTsCut, because no other method assigns this field; progress and
     * errors from 0x7D frames go to whatever is set here.
     */
    public void setOnTsCutListener(OnCutListener onTsCutListener) {
        this.onTsCutListener = onTsCutListener;
    }

    /**
     * The counterpart of sendCut for the 0x7D frames: write with callback, a shared timeout on
     * success, and onTsCutListener cleared on timeout or on a failed write.
     */
    void sendTsCut(String order) {
        final byte[] bytes = Arrays.hexStrToByteArray(order);
        mClient.write(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                bytes,
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (BluetoothLeWriter.this.onTsCutListener != null) {
                                        BluetoothLeWriter.this.onTsCutListener.onError("cut timer out.");
                                        BluetoothLeWriter.this.onTsCutListener = null;
                                    }
                                }
                            });
                        } else if (BluetoothLeWriter.this.onTsCutListener != null) {
                            BluetoothLeWriter.this.onTsCutListener.onError(mContext.getString(R.string.k_write_failure));
                            BluetoothLeWriter.this.onTsCutListener = null;
                        }
                    }

                }
        );
    }

    /**
     * Command 0x17 in class 0xBB; the checksum is 0xBB + 0x17 = 0xD2.
     */
    void tryCut(OnGetListener listener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5bb00170000D20D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            tryCutListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (tryCutListener != null) {
                                        tryCutListener.onError(mContext.getString(R.string.k_write_time_out));
                                        tryCutListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Carries a one-byte payload of 00; the checksum is 0xBB + 0x16 + 0x01 + 0x00 = 0xD2.
     */
    void deviceReset(OnGetListener listener) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray("5AA5BB0016010000D20D0A"),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            deviceResetListener = listener;
                            rxTimer.cancel();
                            rxTimer.timer(5000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    if (deviceResetListener != null) {
                                        deviceResetListener.onError(mContext.getString(R.string.k_write_time_out));
                                        deviceResetListener = null;
                                    }
                                }
                            });
                        } else {
                            listener.onError(mContext.getString(R.string.k_write_failure));
                        }
                    }

                }
        );
    }

    /**
     * Writes any hex frame without a listener or timer and ignores the write result, so it neither
     * fills a slot nor disturbs the shared timeout.
     */
    void sendTest(String order) {
        mClient.writeNoRsp(address, UUID_SERVICE, UUID_WRITE_DATA_RECEIVE,
                Arrays.hexStrToByteArray(order),
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                    }

                }
        );
    }

    /**
     * Posts runnable to the handler's message queue, so it runs later on that handler's thread
     * instead of the caller's.
     */
    private void runOn(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Callbacks for a cut session. The notify handler and the timeout and failure paths in this
     * class call onProgress, onError(int) and onError(String).
     */
    public interface OnCutListener {

        void onError(int error);

        void onError(String message);

        void onComplete();

        void onProgress(int num);

        void onFirstComplete();
    }
}
