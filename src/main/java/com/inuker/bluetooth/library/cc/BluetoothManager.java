package com.inuker.bluetooth.library.cc;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.HandlerThread;
import android.util.Log;

import com.inuker.bluetooth.library.R;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluetoothManager implements IBluetoothClient {
    /**
     * Singleton slot filled by getInstance; the public constructor can still create other
     * instances that do not share this one's state.
     */
    private static BluetoothManager instance;
    private final static String TAG = "IBluetoothClient";
    /**
     * Kept for the getString lookups of the localized error and not-connected messages.
     */
    private Context mContext;
    /**
     * Shared client supplying the raw Bluetooth client, the searcher and one BluetoothLeWriter per
     * device address.
     */
    private BluetoothLeInitialization mClient;
    /**
     * Address of the bound device, read by every command Observable and by the AutoConnectTask
     * thread; volatile so that thread sees bindDevice and unBindDevice changes made on other
     * threads.
     */
    private volatile String connectMac;
    /**
     * Caller's connection listener; connectStatusChangeListener notifies it after autoListener on
     * each connect or disconnect.
     */
    private IBluetoothConnector iBluetoothConnector;
    /**
     * The running auto-connect task, or null; startAutoConnect and endAutoConnect keep at most one
     * task referenced here.
     */
    private AutoConnectTask autoConnectTask;
    /**
     * Second connection listener slot, registered separately from iBluetoothConnector but notified
     * from the same callbacks.
     */
    private IBluetoothConnector autoListener;
    /**
     * One timer shared by every getBindDeviceId call; each cancel or timer call on it affects
     * whichever timeout is currently set, whichever call set it.
     */
    private RxTimer rxTimer = new RxTimer();

    /**
     * Synchronized so that two threads making the first call together still create only one
     * instance; later calls ignore their context and return the instance built from the first one.
     */
    public synchronized static BluetoothManager getInstance(Context context){
        if (instance == null){
            instance = new BluetoothManager(context);
        }
        return instance;
    }

    public BluetoothManager(Context context) {
        this.mContext = context;
        this.mClient = BluetoothLeInitialization.getInstance(context);
        HandlerThread workerThread = new HandlerThread("bluetooth worker");
        workerThread.start();
    }

    @Override
    public boolean isConnected() {
        // With no bound address this returns false at once, without asking the client.
        if (connectMac != null){
            return mClient.isConnected(connectMac);
        }
        return false;
    }

    @Override
    public boolean bluetoothIsOpened() {
        return mClient.getClient().isBluetoothOpened();
    }

    @Override
    public boolean openBluetooth() {
        return mClient.getClient().openBluetooth();
    }

    @Override
    public Observable<SearchResult> search(int searchTimeout) {
        // Observable.create defers the work, so each subscription starts a new scan lasting
        // searchTimeout, and results are emitted as they arrive instead of being gathered first.
        return Observable.create(new ObservableOnSubscribe<SearchResult>() {
            @Override
            public void subscribe(ObservableEmitter<SearchResult> emitter) throws Throwable {
                Set<SearchResult> searchResults = new HashSet<>();
                mClient.getBluetoothSearcher().search(searchTimeout, new BluetoothSearcher.OnSearchCallback() {

                    // Deduplication set for this scan only; whether a repeated device counts as
                    // already seen depends on SearchResult's equals and hashCode.
                    private Set<SearchResult> searchResults = new HashSet<>();

                    @Override
                    public void onSearchStarted() {

                    }

                    @Override
                    public void onDeviceFounded(SearchResult device) {
                        // Only devices whose name contains this fixed substring are emitted; all
                        // others are dropped without notice.
                        if (device.getName().contains("FilmCut_")) {
                            if (!this.searchResults.contains(device)) {
                                this.searchResults.add(device);
                                emitter.onNext(device);
                            }
                        }
                    }

                    @Override
                    public void onSearchCanceled() {
                        // A cancelled scan and a scan that ran to its timeout both end the stream
                        // normally, so subscribers cannot tell them apart.
                        emitter.onComplete();
                    }

                    @Override
                    public void onSearchStopped() {
                        emitter.onComplete();
                    }

                    @Override
                    public void onSearchError(String msg) {
                        // Search failures arrive as text and are wrapped unchanged in a
                        // BluetoothException.
                        emitter.onError(new BluetoothException(msg));
                    }

                });
            }
        });
    }

    @Override
    public void disConnect() {
        // Only the link is dropped; connectMac stays set, so later commands still target the same
        // address and report it as not connected.
        mClient.getClient().disconnect(connectMac);
    }

    @Override
    public Observable<Integer> getWideFormat() {
        // This is the pattern most command methods share: nothing is sent until subscription, each
        // subscription sends a new request, and a successful reply yields one value followed by
        // completion.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                // The connection check runs at subscribe time, so an Observable built while
                // disconnected still works if it is subscribed after the link is up.
                if (!mClient.isConnected(connectMac)){
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }else {
                    mClient.getBluetoothLeWriter(connectMac).getWideFormat(new BluetoothLeWriter.OnGetListener() {
                        @Override
                        public void onGet(int format) {
                            // One reply gives exactly one item and ends the stream, so subscribers
                            // can treat the result like a single value.
                            emitter.onNext(format);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(String error) {
                            emitter.onError(new BluetoothException(error));
                        }

                        @Override
                        public void onError(int errorCode) {
                            // Numeric codes from the writer become localized messages; codes
                            // outside 1 to 11 all share one generic message.
                            emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                        }
                    });
                }
            }
        });
    }

    @Override
    public Observable<Integer> getKnifePressure() {
        // Same pattern as getWideFormat; the writer's integer reply is passed through as is.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac)) {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                } else {
                    mClient.getBluetoothLeWriter(connectMac).getKnifePressure(new BluetoothLeWriter.OnGetListener() {
                        @Override
                        public void onGet(int data) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(String info) {
                            emitter.onError(new BluetoothException(info));
                        }

                        @Override
                        public void onError(int errorCode) {
                            emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                        }
                    });
                }
            }
        });
    }

    @Override
    public Observable<Integer> getSpeed() {
        // Same request, reply and error mapping as getWideFormat, for the writer's getSpeed call.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac)) {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                } else {
                    mClient.getBluetoothLeWriter(connectMac).getSpeed(new BluetoothLeWriter.OnGetListener() {
                        @Override
                        public void onGet(int data) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(String info) {
                            emitter.onError(new BluetoothException(info));
                        }

                        @Override
                        public void onError(int errorCode) {
                            emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                        }
                    });
                }
            }
        });
    }

    @Override
    public Observable<Point> getGear() {
        // The writer reports two integers, and they are packed into one Point, x first and y
        // second.
        return Observable.create(new ObservableOnSubscribe<Point>() {
            @Override
            public void subscribe(ObservableEmitter<Point> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac)) {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                } else {
                    mClient.getBluetoothLeWriter(connectMac).getGear(new BluetoothLeWriter.OnGetGearListener() {
                        @Override
                        public void onGet(int x, int y) {
                            emitter.onNext(new Point(x,y));
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(String info) {
                            emitter.onError(new BluetoothException(info));
                        }

                        @Override
                        public void onError(int errorCode) {
                            emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                        }
                    });
                }
            }
        });
    }

    @Override
    public Observable<Integer> getLimit() {
        // Same pattern as getWideFormat; the int reply from getLimit is emitted unchanged.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                {
                    mClient.getBluetoothLeWriter(connectMac).getLimit(new BluetoothLeWriter.OnGetListener() {
                        @Override
                        public void onGet(int data) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(String info) {
                            emitter.onError(new BluetoothException(info));
                        }

                        @Override
                        public void onError(int errorCode) {
                            emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                        }
                    });
                }
            }
        });
    }

    @Override
    public Observable<String> getDeviceID() {
        // Uses the string listener variant, so the reply is emitted as the writer's String without
        // conversion.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac)) {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }else
                    {
                        mClient.getBluetoothLeWriter(connectMac).getDeviceID(new BluetoothLeWriter.OnGetStringListener() {
                            @Override
                            public void onGet(String data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<String> getDeviceVersion() {
        // String reply, same flow as getDeviceID, for the version query.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac)) {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                {
                    mClient.getBluetoothLeWriter(connectMac).getDeviceVersion(new BluetoothLeWriter.OnGetStringListener() {
                        @Override
                        public void onGet(String data) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(String info) {
                            emitter.onError(new BluetoothException(info));
                        }

                        @Override
                        public void onError(int errorCode) {
                            emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                        }
                    });
                }
            }
        });
    }

    @Override
    public Observable<Integer> getDeviceStatus() {
        // Integer status reply, emitted once, followed by completion.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }else
                    {
                        mClient.getBluetoothLeWriter(connectMac).getDeviceStatus(new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> knifeReset() {
        // Calls the writer's setKnifeReset and emits whatever int it reports back.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                    {
                        mClient.getBluetoothLeWriter(connectMac).setKnifeReset(new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> setSpeed(int speed) {
        // The speed argument is passed to the writer unchanged, with no range check here; the
        // writer's int reply becomes the single item.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                    {
                        mClient.getBluetoothLeWriter(connectMac).setSpeed(speed, new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> setKnifePressure(int pressure) {
        // Pressure is forwarded without validation; the emitted int is the writer's reply, not the
        // value sent.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }else
                    {
                        mClient.getBluetoothLeWriter(connectMac).setKnifePressure(pressure, new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> setGear(Point point) {
        // The Point is handed to the writer as is; any packing of x and y happens there.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }else
                    {
                        mClient.getBluetoothLeWriter(connectMac).setGear(point, new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> setLimit(boolean limit) {
        // The boolean goes straight to the writer's setLimit; the int it reports is the only item.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                    {
                        mClient.getBluetoothLeWriter(connectMac).setLimit(limit, new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> setWideFormat(int wideFormat) {
        // The value is forwarded unchanged, as in setSpeed.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }else
                    {
                        mClient.getBluetoothLeWriter(connectMac).setWideFormat(wideFormat, new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> sendCut(String gltText, String path, int paperWidth, int paperHeight, boolean bh, boolean bv, int rang) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac)) {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                } else {
                    List<String> cmdList = new ArrayList<>();
                    String allCmd = "";
                    // Only the path decides whether gltText is decrypted: any path containing
                    // ".blt" anywhere, not only as the extension, takes the decrypt branch.
                    if (path.contains(".blt")) {
                        allCmd = Arrays.decrypt(gltText, "abcd1234");
                    } else {
                        allCmd = gltText;
                    }
                    // The cut text is rebuilt before packing: rotated by rang degrees, mirrored
                    // when requested, and shifted into the sheet.
                    allCmd = addCutWL(allCmd, paperWidth, paperHeight, bh, bv, rang);
                    byte[] allCmdbyte = Arrays.Arrlist2Arr(Arrays.ConvertString(allCmd, allCmd.length()));
                    // Four values derived from the command length go into the header packet, which
                    // is cmdList entry 0 and is sent before any data.
                    int[] pkg = Arrays.convertNumber2(allCmd.length());
                    ArrayList<Integer> floodBytes = Arrays.ConvertString("test", 16);
                    // The header is written as two lowercase hex digits per value: four length
                    // values, then sixteen values from ConvertString, then one check byte, then
                    // 0D0A. The check byte is the low eight bits of 273 plus those twenty values;
                    // for example, a sum of 0x1F3 gives "f3".
                    cmdList.add("5AA5CC01" + "30" + "14" + "00" + String.format("%02x", pkg[0]) + String.format("%02x", pkg[1]) +
                            String.format("%02x", pkg[2]) + String.format("%02x", pkg[3]) + String.format("%02x", floodBytes.get(0))
                            + String.format("%02x", floodBytes.get(1)) + String.format("%02x", floodBytes.get(2)) + String.format("%02x", floodBytes.get(3))
                            + String.format("%02x", floodBytes.get(4)) + String.format("%02x", floodBytes.get(5)) + String.format("%02x", floodBytes.get(6))
                            + String.format("%02x", floodBytes.get(7)) + String.format("%02x", floodBytes.get(8)) + String.format("%02x", floodBytes.get(9))
                            + String.format("%02x", floodBytes.get(10)) + String.format("%02x", floodBytes.get(11)) + String.format("%02x", floodBytes.get(12))
                            + String.format("%02x", floodBytes.get(13)) + String.format("%02x", floodBytes.get(14)) + String.format("%02x", floodBytes.get(15))
                            + String.format("%02x", (273 + pkg[0] + pkg[1] + pkg[2] + pkg[3] + floodBytes.get(0) + floodBytes.get(1) + floodBytes.get(2) + floodBytes.get(3)
                            + floodBytes.get(4) + floodBytes.get(5) + floodBytes.get(6) + floodBytes.get(7) + floodBytes.get(8) + floodBytes.get(9) + floodBytes.get(10)
                            + floodBytes.get(11) + floodBytes.get(12) + floodBytes.get(13) + floodBytes.get(14) + floodBytes.get(15)) & 0xFF) + "0D0A");
                    // Each chunk holds packageSize minus 10 bytes, written as two hex characters
                    // per byte. Example: packageSize 200 gives 190-byte chunks, so cutStrList cuts
                    // the hex string every 380 characters, and only the last chunk may be shorter.
                    List<String> cmd = Arrays.cutStrList(Arrays.byteArrayToHexStr(allCmdbyte), (mClient.getBluetoothLeWriter(connectMac).packageSize - 7 - 3) * 2);
                    for (int i = 0; i < cmd.size(); i++) {
                        String sequence = "";
                        int len = cmd.get(i).length() / 2;//每包多少字节数(byte 为单位)
                        // The last packet is always numbered 00, whatever its position. The header
                        // already uses 01, so data chunk i is numbered i+2. Example: chunk 0 is 02
                        // and chunk 1 is 03. After FF the numbers start again at 02.
                        if (i == cmd.size() - 1)
                            sequence = "00";//如果为最后的数据包
                        else {
                            if ((i + 2) <= 0xFF)
                                sequence = String.format("%02x", i + 2);//其他数据包
                            else {
                                //序号超过0xFF后回绕
                                int secondIndex = i % 0xFE + 2;
                                sequence = String.format("%02x", secondIndex);
                            }
                        }
                        // A data packet is the fixed prefix, the sequence byte, "30", the chunk
                        // length in two bytes with the low byte first, then the chunk's hex.
                        // Example: a 300-byte chunk has length 0x012C, written "2c01".
                        cmdList.add("5AA5CC" + sequence + "30" + String.format("%02x", len & 0xFF)//小端表示
                                + String.format("%02x", (len >> 8) & 0xFF) + cmd.get(i));
                    }
                    // Kept in a one-element array because the anonymous listener below must
                    // advance it, and captured locals must be effectively final.
                    int[] packetIndex = {0};

                    Log.e(TAG, "发送第" + packetIndex[0] + ",数据 -》" + cmdList.get(packetIndex[0]));

                    // Only the header goes out here; each later packet is sent from onProgress, so
                    // the writer drives the pace of the transfer.
                    mClient.getBluetoothLeWriter(connectMac).sendCutFirst(cmdList.get(packetIndex[0]), new BluetoothLeWriter.OnCutListener() {
                        @Override
                        public void onProgress(int progress) {
                            // Only zero versus non-zero matters here. Zero ends the stream, and
                            // any other value advances to the next packet, so the writer must
                            // report 0 rather than another non-zero value after the last packet,
                            // or cmdList.get would run past the end.
                            if (progress == 0)
                            {
                                emitter.onComplete();
                            } else //progress info
                            {
                                // Advanced before the percentage is computed, so after the
                                // header's report the first value is 1/(size-1) of 100.
                                packetIndex[0]++;
                                float value;
                                // Percentage of packets sent after the header. Example: 5 packets
                                // in cmdList and index 2 gives 2/4*100 = 50. A list with only the
                                // header would divide by zero in float, which gives NaN or
                                // Infinity rather than an exception.
                                value = ((float) packetIndex[0] / (float) (cmdList.size() - 1)) * 100;
                                emitter.onNext((int) value);
                                // Sent on whichever thread the writer calls back on; packets
                                // therefore go out strictly one at a time, each after the previous
                                // one is reported.
                                mClient.getBluetoothLeWriter(connectMac).sendCut(cmdList.get(packetIndex[0]));
                            }
                        }

                        @Override
                        public void onError(String info) {
                            emitter.onError(new BluetoothException(info));
                        }

                        @Override
                        public void onError(int errorCode) {
                            emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFirstComplete() {

                        }
                    });
                }
            }

        });
    }

    @Override
    public Observable<Integer> sendTs(String gltText, String path, int paperWidth, int paperHeight) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                    {
                        List<String> cmdList = new ArrayList<>();
                        String allCmd = "";
                        if (path.contains(".blt")) {
                            allCmd = Arrays.decrypt(gltText, "abcd1234");
                        } else {
                            allCmd = gltText;
                        }
                        // Always rotates by 30 degrees with no mirroring, whatever the caller has
                        // set elsewhere.
                        allCmd = addCutWL(allCmd, paperWidth, paperHeight, false, false, 30);

                        byte[] allCmdbyte = Arrays.Arrlist2Arr(Arrays.ConvertString(allCmd, allCmd.length()));
                        // Each chunk holds packageSize minus 7 bytes; for example, packageSize 200
                        // gives 193 bytes, or 386 hex characters.
                        List<String> cmd = Arrays.cutStrList(Arrays.byteArrayToHexStr(allCmdbyte), (mClient.getBluetoothLeWriter(connectMac).packageSize - 4 - 3) * 2);
                        for (int i = 0; i < cmd.size(); i++) {
                            String sequence = "";
                            int len = cmd.get(i).length() / 2;//每包多少字节数(byte 为单位)
                            if (i == cmd.size() - 1)
                                sequence = "00";//如果为最后的数据包
                            else {
                                // Chunk i is numbered i+1, and the last chunk is always 00
                                // whatever its position, as in sendCut but offset by one.
                                if ((i + 1) <= 0xFF)
                                    sequence = String.format("%02x", i + 1);//其他数据包
                                else {
                                    //序号超过0xFF后回绕
                                    int secondIndex = (((i / 0xFD) - 1) * 2) + (i - 0xFD) + 1;
                                    // Values from the wrap formula, traced through it: i=255 gives
                                    // 0+2+1 = 3, and i=300 gives 0+47+1 = 48, formatted as "03"
                                    // and "30".
                                    sequence = String.format("%02x", secondIndex);
                                }
                            }
                            // A packet is 7D, the sequence byte, the length low byte then high
                            // byte, then the chunk's hex digits.
                            String sendStr = "7D" + sequence + String.format("%02x", len & 0xFF) + String.format("%02x", (len >> 8) & 0xFF) + cmd.get(i);
                            cmdList.add(sendStr);
                        }
                        // The listener is registered before the first packet is sent, so the reply
                        // to that packet already finds it.
                        mClient.getBluetoothLeWriter(connectMac).setOnTsCutListener(new BluetoothLeWriter.OnCutListener() {
                            @Override
                            public void onProgress(int i) {
                                // Zero completes the stream; any other i is used directly as the
                                // index of the next packet in cmdList.
                                if (i == 0)
                                {
                                    emitter.onComplete();
                                } else //progress info
                                {
                                    Log.e(TAG, "发送第" + i + ",数据 -》" + cmdList.get(i));
                                    float value;
                                    // Percentage of packets so far; for example, 5 packets and i=2
                                    // give 2/4*100 = 50.
                                    value = ((float) i / (float) (cmdList.size() - 1)) * 100;
                                    emitter.onNext((int) value);
                                    mClient.getBluetoothLeWriter(connectMac).sendTsCut(cmdList.get(i));
                                }
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onFirstComplete() {

                            }
                        });
                        // Packet 0 is sent directly; the rest follow from onProgress.
                        mClient.getBluetoothLeWriter(connectMac).sendTsCut(cmdList.get(0));
                        Log.e(TAG, "发送第" + 0 + ",数据 -》" + cmdList.get(0));
                }
            }
        });
    }

    @Override
    public Observable<Integer> tryCut() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                    {
                        mClient.getBluetoothLeWriter(connectMac).tryCut(new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public Observable<Integer> deviceReset() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                if (!mClient.isConnected(connectMac))
                {
                    emitter.onError(new BluetoothException(mContext.getString(R.string.k_bluetooth_not_connect)));
                }
                else
                    {
                        mClient.getBluetoothLeWriter(connectMac).deviceReset(new BluetoothLeWriter.OnGetListener() {
                            @Override
                            public void onGet(int data) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(String info) {
                                emitter.onError(new BluetoothException(info));
                            }

                            @Override
                            public void onError(int errorCode) {
                                emitter.onError(new BluetoothException(getErrorMsg(errorCode)));
                            }
                        });
                }
            }
        });
    }

    @Override
    public void bindDevice(String mac) {
        connectMac = mac;
    }

    @Override
    public void unBindDevice(String mac) {
        connectMac = null;
    }

    @Override
    public void registerBluetoothConnectorListener(IBluetoothConnector connector) {
        iBluetoothConnector = connector;
    }

    @Override
    public void unRegisterBluetoothConnectorListener() {
        iBluetoothConnector = null;
    }

    @Override
    public void registerAutoBluetoothConnectListener(IBluetoothConnector connector) {
        autoListener = connector;
    }

    @Override
    public void unRegisterAutoBluetoothConnectListener() {
        autoListener = null;
    }

    @Override
    public void registerBluetoothStatusListener(IBluetoothStatusListener bluetoothStatusListener) {
        mClient.setiBluetoothStatusListener(bluetoothStatusListener);
    }

    @Override
    public void unRegisterBluetoothStatusListener() {
        mClient.setiBluetoothStatusListener(null);
    }

    /**
     * Each call starts a new task. The previous task is cancelled first.
     */
    @Override
    public void startAutoConnect() {
        endAutoConnect();
        autoConnectTask = new AutoConnectTask();
        autoConnectTask.execute("");
    }

    /**
     * cancel(false) does not interrupt the worker thread; the loop stops at its next isCancelled
     * check, and a connect attempt already started still runs its callback.
     */
    @Override
    public void endAutoConnect() {
        if (autoConnectTask != null){
            autoConnectTask.cancel(false);
            autoConnectTask = null;
        }
    }

    @Override
    public Observable<String> getBindDeviceId(String mac) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                // One retry and 5000 ms limits for both connecting and service discovery, the same
                // options AutoConnectTask uses.
                mClient.getClient().connect(mac, new BleConnectOptions.Builder()
                                .setConnectRetry(1)
                                .setConnectTimeout(5000)
                                .setServiceDiscoverRetry(1)
                                .setServiceDiscoverTimeout(5000)
                                .build(),
                        new BleConnectResponse() {
                            @Override
                            public void onResponse(int code, BleGattProfile data) {
                                // 0 is the only code treated as success at each step; any other
                                // code ends the stream with an error.
                                if (code == 0) {
                                    // The MTU is raised to 512 before any notify or write, so the
                                    // reply carrying the id is requested only on a link whose MTU
                                    // request succeeded.
                                    mClient.getClient().requestMtu(mac, 512, new BleMtuResponse() {
                                        @Override
                                        public void onResponse(int code,Integer mtu) {
                                            if (code == 0)
                                            {
                                                //启动notify回调,接收返回信息
                                                mClient.getClient().notify(mac, BluetoothLeWriter.UUID_SERVICE,
                                                        BluetoothLeWriter.UUID_NOTIFY_DATA_RECEIVE, new BleNotifyResponse() {
                                                            @Override
                                                            public void onNotify(UUID service, UUID character, byte[] value) {
                                                                // A reply is matched by two fixed byte values at
                                                                // offsets 2 and 4, the same values the request below
                                                                // carries at those offsets; other notifications are
                                                                // ignored, and a payload shorter than 21 bytes would
                                                                // make the index reads throw.
                                                                if ((value[4] & 0xff) == 0x13 && (value[2] & 0xff) == 0xAA)
                                                                {
                                                                    // The timeout is stopped as soon as a matching reply
                                                                    // arrives, whatever its result.
                                                                    rxTimer.cancel();
                                                                    // Byte 8 holds the result; zero means success, and
                                                                    // any other value is reported as failure.
                                                                    if (value[8] == 0)//success
                                                                    {
                                                                        // The id is the twelve bytes at offsets 9 to 20,
                                                                        // converted to hex, so it is 24 characters long.
                                                                        String id = Arrays.byteArrayToHexStr(new byte[]{value[9],value[10],value[11],value[12],value[13],value[14],value[15],value[16],value[17],value[18],value[19],value[20]});
                                                                        mClient.getClient().disconnect(mac);
                                                                        emitter.onNext(id);
                                                                    }else
                                                                        {
                                                                            mClient.getClient().disconnect(mac);
                                                                            emitter.onError(new BluetoothException("获取设备Id失败"));
                                                                        }
                                                                }
                                                            }

                                                            @Override
                                                            public void onResponse(int notifyCode) {
                                                                // The request is written only once notifications are
                                                                // enabled, so the reply cannot arrive before a
                                                                // listener exists.
                                                                if (notifyCode == 0) {
                                                                    //write 命令
                                                                    mClient.getClient().write(mac, BluetoothLeWriter.UUID_SERVICE,
                                                                            BluetoothLeWriter.UUID_WRITE_DATA_RECEIVE, Arrays.hexStrToByteArray("5AA5AA00130000BD0D0A"), new BleWriteResponse() {
                                                                                @Override
                                                                                public void onResponse(int code) {
                                                                                    // The timeout is armed only after the write
                                                                                    // succeeds; it is cancelled first so an earlier
                                                                                    // timer on the shared rxTimer does not also fire.
                                                                                    if (code == 0) {
                                                                                        rxTimer.cancel();
                                                                                        // If no matching reply arrives within 5000 ms, the
                                                                                        // device is disconnected and the stream fails.
                                                                                        rxTimer.timer(5000L, new RxTimer.RxAction() {
                                                                                            @Override
                                                                                            public void action(long number) {
                                                                                                mClient.getClient().disconnect(mac);
                                                                                                emitter.onError(new BluetoothException("获取设备id超时"));
                                                                                            }
                                                                                        });
                                                                                    } else {
                                                                                        mClient.getClient().disconnect(mac);
                                                                                        emitter.onError(new BluetoothException("获取设备Id失败"));
                                                                                    }
                                                                                }
                                                                            });
                                                                } else
                                                                {
                                                                    // Failing to enable notifications also disconnects,
                                                                    // since the link is already up at this point.
                                                                    mClient.getClient().disconnect(mac);
                                                                    emitter.onError(new BluetoothException("连接错误"));
                                                                }
                                                            }

                                                        });

                                                    }else {
                                                        mClient.getClient().disconnect(mac);
                                                        emitter.onError(new BluetoothException("连接错误"));
                                                    }
                                                }
                                            });

                                } else {
                                    // No disconnect here, because the connect itself did not
                                    // succeed.
                                    emitter.onError(new BluetoothException("连接错误"));
                                }
                            }
                        });
            }
        });
    }


    /**
     * Background retry loop for the bound address; its onPostExecute runs on the main thread and
     * switches over to status-listener tracking once a connection is made.
     */
    private class AutoConnectTask extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... params) {
            // Atomic flags, so the connect callback can change loop state from another thread.
            AtomicBoolean loop = new AtomicBoolean(true);
            AtomicBoolean connecting = new AtomicBoolean(false);
            while (loop.get() && !isCancelled()) {
                if (connectMac != null && connectMac.length() != 0) {
                    // The connecting flag keeps attempts from overlapping: a new connect starts
                    // only after the previous one has failed and reset the flag.
                    if (!connecting.get()) {
                        Log.e(TAG, "自动连接尝试-----");
                        connecting.set(true);
                        mClient.getClient().connect(connectMac, new BleConnectOptions.Builder()
                                        .setConnectRetry(1)
                                        .setConnectTimeout(5000)
                                        .setServiceDiscoverRetry(1)
                                        .setServiceDiscoverTimeout(5000)
                                        .build(),
                                new BleConnectResponse() {
                                    @Override
                                    public void onResponse(int code, BleGattProfile data) {
                                        if (code == 0) {
                                            // Clearing loop makes doInBackground return after its
                                            // current sleep, which leads to onPostExecute.
                                            loop.set(false);
                                            // The MTU request here uses 403, and its result is
                                            // only logged; a failure does not stop the task.
                                            mClient.getClient().requestMtu(connectMac, 403, new BleMtuResponse() {
                                                @Override
                                                public void onResponse(int code, Integer data) {
                                                    Log.d(TAG, "requestMtu code - >" + code);
                                                }
                                            });
                                            try {
                                                // This sleep runs on the callback's thread, not on
                                                // the loop's thread.
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Clearing the flag lets the next pass of the loop
                                            // start a fresh attempt.
                                            connecting.set(false);
                                        }
                                    }
                                });
                    }
                    try {
                        // Paces the loop at about one check per second while an address is bound.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            mClient.getClient().registerConnectStatusListener(connectMac, connectStatusChangeListener);
            // Reports status 16 directly because the connection was made before the listener was
            // registered, so no status change would be delivered for it.
            connectStatusChangeListener.onConnectStatusChanged(connectMac, 16);
        }
    }

    /**
     * Shared by the auto-connect path: status 16 is reported as connected and 32 as disconnected;
     * other statuses do nothing.
     */
    private BleConnectStatusListener connectStatusChangeListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            switch (status) {
                // autoListener is notified before iBluetoothConnector; either may be null and is
                // then skipped.
                case 16: {
                    if (autoListener != null) {
                        autoListener.onConnected();
                    }
                    if (iBluetoothConnector != null) {
                        iBluetoothConnector.onConnected();
                    }
                    Log.e(TAG, "Connected!!!");
                    break;
                }
                // On a disconnect the listener removes itself using connectMac, not the mac
                // argument, so it must still match the address it was registered with.
                case 32: {
                    // 做销毁
                    mClient.getClient().unregisterConnectStatusListener(connectMac, connectStatusChangeListener);
                    // Shared client state is cleared before either listener hears of the
                    // disconnect.
                    mClient.disConnected();
                    Log.e(TAG, "DisConnected!!!");
                    if (autoListener != null) {
                        autoListener.onDisconnected();
                    }
                    if (iBluetoothConnector != null) {
                        iBluetoothConnector.onDisconnected();
                    }
                    break;
                }
            }
        }

    };


    /**
     * Maps writer error codes 1 to 11 to their own string resources; any other code, including 0
     * and negative values, gets the 12error message.
     */
    private String getErrorMsg(int error) {
        String msg = "";
        switch (error) {
            case 1:
                msg = mContext.getString(R.string.k_bluetooth_1error);
                break;
            case 2:
                msg = mContext.getString(R.string.k_bluetooth_2error);
                break;
            case 3:
                msg = mContext.getString(R.string.k_bluetooth_3error);
                break;
            case 4:
                msg = mContext.getString(R.string.k_bluetooth_4error);
                break;
            case 5:
                msg = mContext.getString(R.string.k_bluetooth_5error);
                break;
            case 6:
                msg = mContext.getString(R.string.k_bluetooth_6error);
                break;
            case 7:
                msg = mContext.getString(R.string.k_bluetooth_7error);
                break;
            case 8:
                msg = mContext.getString(R.string.k_bluetooth_8error);
                break;
            case 9:
                msg = mContext.getString(R.string.k_bluetooth_9error);
                break;
            case 10:
                msg = mContext.getString(R.string.k_bluetooth_10error);
                break;
            case 11:
                msg = mContext.getString(R.string.k_bluetooth_11error);
                break;
            default:
                msg = mContext.getString(R.string.k_bluetooth_12error);
                break;
        }
        return msg;
    }

    /**
     * Because of the surrounding .*, true means at least one ASCII letter; since . skips line
     * terminators, a string with a line break gives false.
     */
    public boolean isContainsLetter(String s) {
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = pattern.matcher(s);
        return m.matches();
    }

    /**
     * The pattern allows zero digits, so an empty string counts as numeric; signs, spaces and
     * non-ASCII digits do not.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches() ) {
            return false;
        }
        return true;
    }

    /**
     * 先指令，PD，X1,Y1,PU，X2,Y2等
     */
    private void loadPoint(CutterPoint point,String[] data)
    {
        // Fields alternate x then y, starting with x, and both tags are stripped from every field.
        // Example: the fields "PD100", "200", "300", "400" give x [100, 300] and y [200, 400]; an
        // odd field count leaves one more x than y, and a non-digit remainder makes
        // Integer.valueOf throw.
        for (int j = 0; j < data.length; j++) {
            if (j == 0) {
                point.xList.add(Integer.valueOf(data[j].replace("PD", "").replace("PU", "")));
            } else if (j == 1) {
                point.yList.add(Integer.valueOf(data[j].replace("PD", "").replace("PU", "")));
            } else {
                if (j % 2 == 0) {
                    point.xList.add(Integer.valueOf(data[j].replace("PD", "").replace("PU", "")));
                } else {
                    point.yList.add(Integer.valueOf(data[j].replace("PD", "").replace("PU", "")));
                }
            }
        }
    }

    /**
     * Rebuilds the cut text as IN;PA;, then one PU or PD command per coordinate pair after
     * rotation, mirroring and shifting, then ;PG;. Anything other than PU and PD items is dropped
     * from the output.
     */
    private String addCutWL(String cmd,int width, int height,boolean bh,boolean bv,double rang) {
        // String.split drops trailing empty strings, so a final ";" adds no empty item.
        String[] data = cmd.split(";");
        List<CutterPoint> pointList = new ArrayList<>();
        //先将所有坐标点读取出来
        for (int i = 0; i < data.length; i++) {//遍历所有坐标以及状态
            String info = data[i];
            if (!info.isEmpty())
            {
                String[] dIndex = info.split(",");
                // Items with fewer than two comma fields, such as IN or PA, are skipped at this
                // step.
                if (dIndex.length >= 2) {
                    CutterPoint point = null;
                    // PU is checked before PD, so an item containing both tags is treated as PU.
                    if (dIndex[0].contains("PU")) {
                        point = new CutterPoint(CutterPoint.PU);
                    }else
                    if (dIndex[0].contains("PD")) {
                        point = new CutterPoint(CutterPoint.PD);
                    }
                    if (point != null)
                    {
                        loadPoint(point,dIndex);
                        pointList.add(point);
                    }
                }
            }
        }

        //先对点进行初始化
        List<Integer> xList = new ArrayList<>();
        List<Integer> yList = new ArrayList<>();
        // All points are pooled so getCenter sees the bounds of the whole drawing, not of one
        // item.
        for (CutterPoint point : pointList)
        {
            xList.addAll(point.xList);
            yList.addAll(point.yList);
        }
        //先找出其中心点,方便旋转
        Point c = getCenter(xList, yList);
        //对所有点进行旋转
        for (CutterPoint point : pointList)//遍历所有坐标以及状态
        {
            // Each x is paired with the y at the same index; this needs both lists of a point to
            // be the same length, or yList.get throws.
            for (int i = 0; i < point.xList.size(); i++) {
                Point nPoint = pointRotate(c, new Point(point.xList.get(i), point.yList.get(i)), rang);
                point.xList.set(i,nPoint.x);
                point.yList.set(i,nPoint.y);
            }
        }
        //然后再处理偏移和镜像（正反镜）
        modifyCoordinates(width, height, bh, bv,pointList);

        StringBuffer sb = new StringBuffer();
        // The output starts with these commands no matter which commands the input had.
        sb.append("IN;PA;");
        for (int i = 0; i < pointList.size(); i++) {//遍历所有坐标以及状态
            CutterPoint point = pointList.get(i);

            // Each item's tag is repeated on every pair, so one input item with several pairs
            // becomes several commands.
            String tempIde = point.type == CutterPoint.PD ? "PD" : "PU";
            for (int j = 0; j < point.xList.size(); j++) {
                // Only PU moves are split; PD pairs are always written as they are.
                if (tempIde.equals("PU")) {
                    // Within an item, the step is measured from the previous pair of the same
                    // item, not from the end of the previous item.
                    if (j > 0) {
                        int nX = point.xList.get(j - 1),
                                nY = point.yList.get(j - 1),
                                doX = point.xList.get(j),
                                doY = point.yList.get(j);
                        // A step larger than 2000 on either axis is emitted in three parts at one
                        // third and two thirds, then the target. Example: from (0,0) to
                        // (3000,300), cX = -1000 and cY = -100 give (1000,100), (2000,200),
                        // (3000,300).
                        int XMax = 2000;
                        if (nX - doX > XMax || nX - doX < -XMax
                                || nY - doY > XMax || nY - doY < -XMax) {

                            // Integer division truncates toward zero, so the middle points can be
                            // off by one unit, but the final point is always exact.
                            int cX = (nX - doX) / 3,
                                    cY = (nY - doY) / 3;
                            sb.append(tempIde + String.valueOf(nX - cX) + "," + String.valueOf(nY - cY) + ";");
                            sb.append(tempIde + String.valueOf(nX - (cX * 2)) + "," + String.valueOf(nY - (cY * 2)) + ";");
                            sb.append(tempIde + String.valueOf(doX) + "," + String.valueOf(doY) + ";");
                        } else {
                            sb.append(tempIde + String.valueOf(point.xList.get(j)) + "," + String.valueOf(point.yList.get(j)) + ";");
                        }
                    }else
                        {
                            int doX = point.xList.get(j),
                                    doY = point.yList.get(j);
                            int XMax = 2000;
                            // The first pair of a PU item is measured from the origin, and only
                            // positive values above 2000 trigger a split. Example: (4500,900)
                            // becomes (1500,300), (3000,600), (4500,900).
                            if (doX > XMax || doY > XMax) {

                                int cX = doX / 3,
                                        cY = doY / 3;
                                sb.append(tempIde + String.valueOf(cX) + "," + String.valueOf(cY) + ";");
                                sb.append(tempIde + String.valueOf(cX * 2) + "," + String.valueOf(cY * 2) + ";");
                                sb.append(tempIde + String.valueOf(doX) + "," + String.valueOf(doY) + ";");
                            }else {
                                sb.append(tempIde + String.valueOf(point.xList.get(j)) + "," + String.valueOf(point.yList.get(j)) + ";");
                            }
                    }
                } else {
                    sb.append(tempIde + String.valueOf(point.xList.get(j)) + "," + String.valueOf(point.yList.get(j)) + ";");
                }
            }
        }
        // The last command already ends in ";", so this leaves an empty command before PG.
        sb.append(";PG;");
        return sb.toString();
    }

    /**
     * Shifts all points so the drawing sits in a sheet of 40*width by 40*height units, minus a
     * 300-unit margin. When bh or bv is set, it mirrors x or y within its range first. The x
     * offset comes from height, and the y offset from width.
     */
    private void modifyCoordinates(int width, int height, boolean bh,boolean bv,List<CutterPoint> pointList) {
        // Bounds are taken over every point of every item together, so all items shift by the same
        // offset.
        List<Integer> xDataList = new ArrayList<>();
        List<Integer> yDataList = new ArrayList<>();
        for (CutterPoint point : pointList)
        {
            xDataList.addAll(point.xList);
            yDataList.addAll(point.yList);
        }

        // These are copies; the bounds loop below overwrites their entries, and the point lists
        // are not affected.
        Integer[] xVar = xDataList.toArray(new Integer[xDataList.size()]);//从集合到数组
        Integer[] yVar = yDataList.toArray(new Integer[yDataList.size()]);//从集合到数组
        //测量边界
        int varMinX = xVar[0];
        int varMaxX = xVar[0];
        int varMinY = yVar[0];
        int varMaxY = yVar[0];
        // Each pass keeps the smaller of a neighbouring pair for the minimum and writes the larger
        // forward, so xVar[i] becomes the running maximum; the results are the true minimum and
        // maximum. At least one point is needed, or xVar[0] throws.
        for (int i = 1, varLen = xVar.length; i < varLen; i++) {
            int directionX1 = xVar[i - 1];
            int directionX2 = xVar[i];

            if (directionX1 > directionX2) {
                xVar[i] = directionX1;
                directionX1 = directionX2;
            }
            int directionY1 = yVar[i - 1];
            int directionY2 = yVar[i];

            if (directionY1 > directionY2) {
                yVar[i] = directionY1;
                directionY1 = directionY2;
            }
            varMinX = Math.min(varMinX, directionX1);
            varMaxX = StrictMath.max(varMaxX, directionX2);
            varMinY = Math.min(varMinY, directionY1);
            varMaxY = StrictMath.max(varMaxY, directionY2);
        }
        // Width of the drawing along x and along y; the y span is compared with the sheet width
        // and the x span with the sheet height.
        final int delVarYWidth = StrictMath.abs(varMaxY - varMinY),
                delVarXWidth = StrictMath.abs(varMaxX - varMinX);
        //切纸后的尺寸
        final int modWidth = 40 * width,
                modHeight = 40 * height;
        // Example: width 100 and height 50 give a sheet of 4000 by 2000; with x in 0..1000 and y
        // in 0..600, varWidth is 3400 and varHeight is 1000, so the left offset is 1700-0-300 =
        // 1400 and the top offset is 500-0-300 = 200.
        final int varWidth = modWidth - delVarYWidth,
                varHeight = modHeight - delVarXWidth;
        //居中偏移，另减300
        final int offsetPointLeft = (varWidth / 2) - varMinY - 300,
                offsetPointTop = (varHeight / 2) - varMinX - 300;

        // Points are changed in place, so the caller's pointList holds the shifted values
        // afterwards.
        for (CutterPoint point : pointList)
        {
            for (int j = 0; j < point.xList.size(); j++) {
                int nX = point.xList.get(j);
                // Mirroring maps x to varMaxX + varMinX - x, so the range stays where it was.
                point.xList.set(j, (bh ? varMaxX + varMinX - nX : nX) + offsetPointTop);
            }
            for (int j = 0; j < point.yList.size(); j++) {
                int nY = point.yList.get(j);
                point.yList.set(j, (bv ? varMaxY + varMinY - nY : nY) + offsetPointLeft);
            }
        }
    }
    /**
     * Rewrites the cut text in place, keeping each command and tag where it was and shifting only
     * the numbers. It is not called anywhere in this class; both overloads of addCutWL share the
     * sheet and offset arithmetic of modifyCoordinates.
     */
    private String addCutWL(String cmd,int width, int height,boolean bh,boolean bv) {
        String[] data = cmd.split(";");
        List<Integer> xDataList = new ArrayList<>();
        List<Integer> yDataList = new ArrayList<>();
        StringBuffer tempCMD = new StringBuffer();
        for (int i = 0; i < data.length; i++) {//遍历所有坐标以及状态
            String info = data[i];
            // Only items containing PD feed the bounds, but items of both tags are shifted below;
            // at least one PD coordinate is needed, or xVar[0] throws.
            if (info.contains("PD")) {
                String[] dIndex = info.split(",");
                for (int j = 0; j < dIndex.length; j++) {
                    if (j == 0) {
                        xDataList.add(Integer.valueOf(dIndex[j].replace("PD", "")));
                    } else if (j == 1) {
                        yDataList.add(Integer.valueOf(dIndex[j].replace("PD", "")));
                    } else {
                        if (j % 2 == 0) {
                            xDataList.add(Integer.valueOf(dIndex[j].replace("PD", "")));
                        } else if (j % 2 != 0) {
                            yDataList.add(Integer.valueOf(dIndex[j].replace("PD", "")));
                        }
                    }
                }
            } else {
                isContainsLetter(info);
            }
        }
        Integer[] xVar = xDataList.toArray(new Integer[xDataList.size()]);//从集合到数组
        Integer[] yVar = yDataList.toArray(new Integer[yDataList.size()]);//从集合到数组
        //测量边界
        int varMinX = xVar[0];
        int varMaxX = xVar[0];
        int varMinY = yVar[0];
        int varMaxY = yVar[0];
        // Same min and max scan as in modifyCoordinates; the arrays are copies, so overwriting
        // them is harmless.
        for (int i = 1, varLen = xVar.length; i < varLen; i++) {
            int directionX1 = xVar[i - 1];
            int directionX2 = xVar[i];

            if (directionX1 > directionX2) {
                xVar[i] = directionX1;
                directionX1 = directionX2;
            }
            int directionY1 = yVar[i - 1];
            int directionY2 = yVar[i];

            if (directionY1 > directionY2) {
                yVar[i] = directionY1;
                directionY1 = directionY2;
            }
            varMinX = Math.min(varMinX, directionX1);
            varMaxX = StrictMath.max(varMaxX, directionX2);
            varMinY = Math.min(varMinY, directionY1);
            varMaxY = StrictMath.max(varMaxY, directionY2);
        }
        final int delVarYWidth = StrictMath.abs(varMaxY - varMinY),
                delVarXWidth = StrictMath.abs(varMaxX - varMinX);
        //切纸后的尺寸
        final int modWidth = 40 * width,
                modHeight = 40 * height;
        final int varWidth = modWidth - delVarYWidth,
                varHeight = modHeight - delVarXWidth;
        //居中偏移，另减300
        final int offsetPointLeft = (varWidth / 2) - varMinY - 300,
                offsetPointTop = (varHeight / 2) - varMinX - 300;
        // Every field is rewritten with the same alternation as loadPoint: fields 0, 2, 4 are x
        // and fields 1, 3, 5 are y.
        for (int i = 0; i < data.length; i++) {
            String info = data[i];
            if (!info.isEmpty()) {
                String[] dIndex = info.split(",");
                // Single-field items such as IN or PA are copied unchanged.
                if (dIndex.length >= 2) {

                    for (int j = 0; j < dIndex.length; j++) {
                        if (j == 0) {
                            if (dIndex[j].contains("PD")) {
                                int nX = Integer.valueOf(dIndex[j].replace("PD", ""));
                                // Mirroring here maps x to varMaxX - x, which also moves the range
                                // to start at zero. Example: with x in 100..500, x=100 becomes 400
                                // and x=500 becomes 0, before the offset is added.
                                dIndex[j] = String.format("PD%d", (bh ? varMaxX - nX : nX) + offsetPointTop);
                            } else if (dIndex[j].contains("PU")) {
                                int nX = Integer.valueOf(dIndex[j].replace("PU", ""));
                                dIndex[j] = String.format("PU%d", (bh ? varMaxX - nX : nX) + offsetPointTop);
                            } else {
                                    // An untagged field is shifted only if it is all digits;
                                    // anything else is left as it is.
                                    if (isNumeric(dIndex[j])) {
                                        int nX = Integer.valueOf(dIndex[j]);
                                        dIndex[j] = String.format("%d", (bh ? varMaxX - nX : nX) + offsetPointTop);
                                    }
                                }

                        } else if (j == 1) {

                            if (dIndex[j].contains("PD")) {
                                int nY = Integer.valueOf(dIndex[j].replace("PD", ""));
                                dIndex[j] = String.format("PD%d", (bv ? varMaxY - nY : nY) + offsetPointLeft);
                            } else if (dIndex[j].contains("PU")) {
                                int nY = Integer.valueOf(dIndex[j].replace("PU", ""));

                                dIndex[j] = String.format("PU%d", (bv ? varMaxY - nY : nY) + offsetPointLeft);
                            } else {
                                if (isNumeric(dIndex[j])) {
                                    int nY = Integer.valueOf(dIndex[j]);
                                    dIndex[j] = String.format("%d", (bv ? varMaxY - nY : nY) + offsetPointLeft);
                                }
                            }
                        } else {
                            if (j % 2 == 0) {
                                if (dIndex[j].contains("PD")) {

                                    int nX = Integer.valueOf(dIndex[j].replace("PD", ""));
                                    dIndex[j] = String.format("PD%d", (bh ? varMaxX - nX : nX) + offsetPointTop);
                                } else if (dIndex[j].contains("PU")) {
                                    int nX = Integer.valueOf(dIndex[j].replace("PU", ""));
                                    dIndex[j] = String.format("PU%d", (bh ? varMaxX - nX : nX) + offsetPointTop);
                                } else {
                                    if (isNumeric(dIndex[j])) {
                                        int nX = Integer.valueOf(dIndex[j]);
                                        dIndex[j] = String.format("%d", (bh ? varMaxX - nX : nX) + offsetPointTop);
                                    }
                                }
                            } else {
                                if (dIndex[j].contains("PD")) {
                                    int nY = Integer.valueOf(dIndex[j].replace("PD", ""));
                                    dIndex[j] = String.format("PD%d", (bv ? varMaxY - nY : nY) + offsetPointLeft);
                                } else if (dIndex[j].contains("PU")) {
                                    int nY = Integer.valueOf(dIndex[j].replace("PU", ""));

                                    dIndex[j] = String.format("PU%d", (bv ? varMaxY - nY : nY) + offsetPointLeft);
                                } else {
                                    if (isNumeric(dIndex[j])) {
                                        int nY = Integer.valueOf(dIndex[j]);
                                        dIndex[j] = String.format("%d", (bv ? varMaxY - nY : nY) + offsetPointLeft);
                                    }
                                }
                            }
                        }
                    }
                }

                // The fields are rejoined with commas in their original order, so the item count
                // and positions stay the same.
                if (dIndex.length >= 2) {
                    StringBuffer tempIndex = new StringBuffer();
                    for (int j = 0; j < dIndex.length; j++) {
                        if (j == dIndex.length - 1) {
                            tempIndex.append(String.format("%s", dIndex[j]));
                            continue;
                        }
                        tempIndex.append(String.format("%s,", dIndex[j]));
                    }
                    data[i] = tempIndex.toString();
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        // Both branches append the item followed by ";", so every item, including empty ones kept
        // from the middle of the text, ends with a semicolon.
        for (String s : data)
        {
            if (s.equals(data[data.length - 1]))
            {
                sb.append(String.format("%s;", s));
                continue;
            }
            sb.append(String.format("%s;",s));
        }
        return sb.toString();
    }

    /**
     * Rotates p about c by rangle degrees using the usual 2D rotation matrix with the sine signs
     * swapped, so positive angles turn clockwise when y points up. Example: c=(0,0), p=(100,0), 90
     * degrees gives (0,-100), since 100·cos 90° is a tiny fraction that truncates to 0.
     */
    private Point pointRotate(Point c, Point p, double rangle) {
        Point cc = new Point();
        // Converts degrees to radians, since Math.cos and Math.sin take radians.
        rangle = rangle * Math.PI / 180.0;
        double x = (p.x - c.x) * Math.cos(rangle) + (p.y - c.y) * Math.sin(rangle) + c.x;
        double y = -(p.x - c.x) * Math.sin(rangle) + (p.y - c.y) * Math.cos(rangle) + c.y;
        // Casting truncates toward zero, so a value of -0.9 becomes 0 and small rounding errors
        // can shift a point by one unit.
        cc.x = (int) x;
        cc.y = (int) y;

        return cc;
    }

    /**
     * Returns half the x span and half the y span, (max-min)/2 on each axis, which addCutWL uses
     * as the rotation pivot. Example: x in 100..500 and y in 0..300 give (200,150).
     */
    private Point getCenter(List<Integer> xDataList, List<Integer> yDataList)
    {
        // Copies of the pooled lists, so the scan below may overwrite them; empty lists make
        // xVar[0] throw.
        Integer[] xVar = xDataList.toArray(new Integer[xDataList.size()]);//从集合到数组
        Integer[] yVar = yDataList.toArray(new Integer[yDataList.size()]);//从集合到数组
        //测量边界
        int varMinX = xVar[0];
        int varMaxX = xVar[0];
        int varMinY = yVar[0];
        int varMaxY = yVar[0];
        for (int i = 1, varLen = xVar.length; i < varLen; i++) {
            int directionX1 = xVar[i - 1];
            int directionX2 = xVar[i];

            if (directionX1 > directionX2) {
                xVar[i] = directionX1;
                directionX1 = directionX2;
            }
            int directionY1 = yVar[i - 1];
            int directionY2 = yVar[i];

            if (directionY1 > directionY2) {
                yVar[i] = directionY1;
                directionY1 = directionY2;
            }
            varMinX = Math.min(varMinX, directionX1);
            varMaxX = StrictMath.max(varMaxX, directionX2);
            varMinY = Math.min(varMinY, directionY1);
            varMaxY = StrictMath.max(varMaxY, directionY2);
        }
        final int delVarYWidth = StrictMath.abs(varMaxY - varMinY),
                delVarXWidth = StrictMath.abs(varMaxX - varMinX);
        // Integer division truncates, so an odd span such as 301 gives 150.
        return new Point(delVarXWidth / 2,delVarYWidth / 2);
    }
}
