// Stand-in for the vendor's HTTP backend (a server that can't be had): in memory, on 127.0.0.1. Serves the API
// (mos.base_url), icons and PLT cut files (mos.icon_url, mos.file_url) and the image library (mos.cms_url).
// Sign-in is a plain stand-in: verification codes are printed to the log, never sent. Billing answers unpaid: no cut
// code exists, new accounts have 0 cuts and are not VIP; only test code may change the public state.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Each endpoint reads and writes the public fields below, and the constructor seeds them. The api
 * handler runs every endpoint under this object's lock, and createAccount takes the same lock.
 * Gson serializes the shared lists and records straight into replies, so changing a field changes
 * what the client sees.
 */
public class Backend {
    /** The fake cutter's device id (12 bytes as hex); seeded as device "1" of dealer SH0001. */
    public static final String DEVICE_ID = "A1B2C3D4E5F6071829304A5B";
    /**
     * Language suffixes. lang() writes the same text under prefix + each suffix, so every name in
     * a reply is repeated under 17 keys, such as name_chn and name_eng.
     */
    static final String[] LANGS = {"chn", "eng", "fra", "esp", "por", "porbx", "deu", "mal", "ko", "jap", "idn", "alb", "th", "tr", "vi", "wlk", "py"};
    /**
     * Area code and country name pairs. member/areacodelist numbers them from 1 in array order.
     */
    static final String[][] COUNTRIES = {{"1", "United States"}, {"33", "France"}, {"44", "United Kingdom"}, {"49", "Germany"}, {"61", "Australia"}, {"81", "Japan"}, {"86", "China"}, {"91", "India"}};
    /**
     * Gson leaves out transient fields by default, which is how Account and Distributor keep some
     * fields out of replies.
     */
    static final Gson GSON = new Gson();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * member/accountinfo returns this object as it is, so each public non-transient field becomes
     * a JSON key. Most are strings, even the numeric ones.
     */
    public static class Account {
        public String id, name, account, email, mobile, address = "", token, status = "A", status_name = "active", power = "A", power_name = "",
                vip = "0", vip_value = "N", fukuan = "", btmac = "", isdevice = "N", isdevice_value = "", defaultdevice = "", defaultdevice_name = "",
                newaccount = "N", newaccount_value = "", distributor_id, distributor_id_name, distributor_shopname, distributor_haspayment,
                device_deviceno = "", daoya = "300", daoya1 = "300", daoya2 = "300", daoya3 = "300", daoya4 = "300", daoya5 = "300",
                daoyaname1 = "1", daoyaname2 = "2", daoyaname3 = "3", daoyaname4 = "4", daoyaname5 = "5", checking_name = "1",
                xianwei = "", xianwei_value = "", x_axis = "", y_axis = "", sudu = "200", paperwidth = "180", paperheight = "100";
        /**
         * The cut balance that member/consumecount spends and member/usecutcode adds to. checking
         * is a slot from 1 to 5, set by member/setmorendaoya.
         */
        public int cutcount, checking = 1;
        /**
         * Transient, so the area code and the salted password hash never appear in the accountinfo
         * reply.
         */
        public transient String quhao, password;
        /** Favourites: model id to row id. */
        public final transient Map<String, String> common = new LinkedHashMap<>();
    }

    /**
     * member/shoplist returns this object. haspayment is transient, so that reply leaves it out,
     * but createAccount copies it onto the account.
     */
    public static class Distributor {
        public long id;
        public String shopname, shopnumber, status = "A", status_name = "active", totalnumber = "0";
        public transient String haspayment;
    }

    /**
     * A null distributor_id means the device is unassigned, and device/checkmachine may then
     * assign it.
     */
    public static class Device {
        public String id, deviceno, distributor_id, vip_value = "N";
    }

    /**
     * Keyed in cutCodes by the code text. usedBy stays null until member/usecutcode redeems the
     * code. None are seeded.
     */
    public static class CutCode {
        public int cutcount;
        public String usedBy;
        public long usedAt;
    }

    /**
     * One per successful member/consumecount. time is epoch milliseconds, and member/cutlist
     * groups it by local day.
     */
    public static class Cut {
        public String account_id, device_id, model_id;
        public long time;
    }

    /**
     * One per redeemed cut code. member/allocationrecordlist lists these newest first.
     */
    public static class Allocation {
        public String account_id, remarks;
        public int count;
        public long time;
    }

    /**
     * Fields go out verbatim in member/buyrecordlist.
     */
    public static class Purchase {
        public String account_id, buycount, buyprice, pay_time;
    }

    /**
     * A recharge offer. member/rechargelist shows only the offers of the account's own dealer.
     */
    public static class Package {
        public String id, distributor_id, count, price;
    }

    /** A category, cut class, brand or series; icon is the file name inside its folder. */
    public static class Node {
        /**
         * brandId is set only for series nodes; it links a series to its brand.
         */
        public String id, name, icon, brandId;
        /**
         * 1-based position in its own list at creation.
         */
        public int seq;
    }

    /**
     * seriesId, categoryId, brandId and classId are Node ids. img and file are names under the
     * files key prefix "model/".
     */
    public static class Model {
        public String id, name, seriesId, categoryId, brandId, classId, img, file;
        /**
         * Cuts of this model by all accounts together; member/consumecount raises it and
         * "r_main.cutcount desc" sorts by it.
         */
        public int seq, cutcount;
    }

    /**
     * Keyed by account id. Iteration order is unspecified, so when two accounts would match a
     * login or lookup, which one wins is not fixed.
     */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final List<Distributor> distributors = new ArrayList<>();
    public final List<Device> devices = new ArrayList<>();
    /** Verification codes by "type:identifier" (identifier = lower-case e-mail or area code + mobile). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /**
     * "type:identifier" keys whose code was entered correctly. member/adduser and member/forgetpwd
     * remove the key, so one verification allows one registration or one reset.
     */
    public final Set<String> verified = ConcurrentHashMap.newKeySet();
    /**
     * Keyed by the code text the user types.
     */
    public final Map<String, CutCode> cutCodes = new ConcurrentHashMap<>();
    public final List<Cut> cuts = new ArrayList<>();
    public final List<Allocation> allocations = new ArrayList<>();
    public final List<Purchase> purchases = new ArrayList<>();
    public final List<Package> packages = new ArrayList<>();
    public final List<Node> categories = new ArrayList<>(), classes = new ArrayList<>(), brands = new ArrayList<>(), series = new ArrayList<>();
    public final List<Model> models = new ArrayList<>();
    /**
     * Group name to image paths under the files URL. Insertion order is kept, so /cms lists Warm
     * before Cool.
     */
    public final Map<String, List<String>> imageGroups = new LinkedHashMap<>();
    /** Static files under the icon URL, by path ("model/m101.plt"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Source of verification codes and account tokens.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * One counter for new account ids, device ids and favourite row ids. It starts at 1001, clear
     * of the seeded ids "1" to "3" and the model ids 101 to 108.
     */
    private int nextId = 1001;
    private HttpServer server;
    private ExecutorService executor;

    /**
     * Order matters: series must exist before the model loop, which looks up their brand, and
     * classes must exist before that loop iterates them. Four phones times two classes give eight
     * models, ids 101 to 108.
     */
    public Backend() {
        // Shop A is listed without payment and Shop B with it; createAccount copies this flag onto
        // accounts.
        distributor(1, "Shop A", "SH0001", "N");
        distributor(2, "Shop B", "SH0002", "Y");
        device("1", DEVICE_ID, "1");
        device("2", "0A0B0C0D0E0F101112131415", "2");
        // Device 3 has no dealer, so the first dealer to run device/checkmachine on it claims it.
        device("3", "1F2E3D4C5B6A798897A6B5C4", null);
        pack("1", "1", "100", "10.00");
        pack("2", "1", "500", "45.00");
        pack("3", "2", "100", "12.00");
        node(categories, "category", "1", "Phone", null);
        node(categories, "category", "2", "Watch", null);
        node(classes, "cutclassify", "1", "Screen film", null);
        node(classes, "cutclassify", "2", "Back film", null);
        node(brands, "brand", "1", "Nova", null);
        node(brands, "brand", "2", "Orbit", null);
        node(series, "model", "1", "Nova X", "1");
        node(series, "model", "2", "Nova Watch", "1");
        node(series, "model", "3", "Orbit 5", "2");
        // Each row holds the name, series id, category id, width in mm and height in mm.
        String[][] phones = {{"Nova X1", "1", "1", "70", "150"}, {"Nova X2", "1", "1", "74", "160"}, {"Orbit 5 Mini", "3", "1", "68", "146"}, {"Nova Watch 2", "2", "2", "40", "46"}};
        for (String[] p : phones) {
            for (Node k : classes) {
                Model m = new Model();
                // Ids and seq follow list size. Nova X1 with Screen film becomes 101, seq 1; Nova
                // X1 with Back film becomes 102, seq 2; Nova X2 starts at 103.
                m.id = String.valueOf(101 + models.size());
                m.seq = models.size() + 1;
                m.name = p[0];
                m.seriesId = p[1];
                m.categoryId = p[2];
                // The brand comes from the series, so seriesId "3" gives brand "2".
                m.brandId = find(series, p[1]).brandId;
                m.classId = k.id;
                m.img = "m" + m.id + ".png";
                m.file = "m" + m.id + ".plt";
                files.put("model/" + m.img, png(p[0]));
                // Millimetres times 40 give plotter units, so 70 by 150 mm becomes 2800 by 6000.
                // Class "2" (Back film) gets a camera hole; the other class gets a speaker slot.
                files.put("model/" + m.file, plt(Integer.parseInt(p[3]) * 40, Integer.parseInt(p[4]) * 40, k.id.equals("2")).getBytes(StandardCharsets.US_ASCII));
                models.add(m);
            }
        }
        // The first entry of each row is the group name; the rest are colours stored as
        // "print/<colour>.png".
        String[][] art = {{"Warm", "red", "orange", "yellow"}, {"Cool", "blue", "green", "purple"}};
        for (String[] g : art) {
            List<String> l = new ArrayList<>();
            // Starts at 1 to skip the group name.
            for (int i = 1; i < g.length; i++) {
                l.add("print/" + g[i] + ".png");
                files.put("print/" + g[i] + ".png", png(g[i]));
            }
            imageGroups.put(g[0], l);
        }
    }

    /** Binds 127.0.0.1:port (0 = ephemeral) and serves on daemon threads. */
    public Backend start(int port) throws IOException {
        // A backlog of 0 lets the JDK use the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Contexts match by path prefix. api() strips the 5 characters "/api/" and file() strips
        // the 7 characters "/files/".
        server.createContext("/api/", this::api);
        server.createContext("/files/", this::file);
        server.createContext("/cms/", this::cms);
        executor = startDaemon(server);
        return this;
    }

    /**
     * stop(0) does not wait for open exchanges, and shutdownNow interrupts handler threads. Call
     * this only after start.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * After start(0) this gives the port the system picked, which the URL helpers below embed.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public String iconUrl() {
        return "http://127.0.0.1:" + port() + "/files/";
    }

    public String fileUrl() {
        // Cut files live under "model/", so "m101.plt" here resolves to the files key
        // "model/m101.plt".
        return iconUrl() + "model/";
    }

    public String cmsUrl() {
        return "http://127.0.0.1:" + port() + "/cms/";
    }

    /** Creates a normal account: 0 cuts, not VIP, of the dealer with that shop number. */
    public synchronized Account createAccount(String email, String quhao, String mobile, String name, String password, String shopnumber) {
        Distributor d = shop(shopnumber);
        if (d == null) throw new IllegalArgumentException("unknown dealer " + shopnumber);
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.email = email;
        a.quhao = quhao;
        a.mobile = mobile;
        a.name = a.account = name;
        a.password = hash(a.id, password);
        // A random 64-bit value in hex, leading zeros dropped, so it can be shorter than 16
        // digits.
        a.token = new BigInteger(64, random).toString(16);
        a.distributor_id = String.valueOf(d.id);
        a.distributor_id_name = a.distributor_shopname = d.shopname;
        a.distributor_haspayment = d.haspayment;
        accounts.put(a.id, a);
        return a;
    }

    /**
     * Status 200 means an application-level failure reported in the JSON body. Any other status
     * sends only the message.
     */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Only POST is accepted. The body is read outside the lock, then one call() runs under it, so
     * endpoint updates never interleave.
     */
    private void api(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new Fail(405, "POST only");
            Map<String, String> f = form(ex);
            synchronized (this) {
                // substring(5) drops "/api/", turning "/api/member/login" into "member/login".
                reply = call(ex.getRequestURI().getPath().substring(5), f);
            }
        } catch (Fail e) {
            status = e.status;
            // A status of 200 gives {"code":1,"result":msg,"token":msg}; otherwise the body is the
            // bare message as a JSON string, such as "no such endpoint" with 404.
            reply = status == 200 ? result(1, e.getMessage(), e.getMessage()) : e.getMessage();
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Maps an API path to a reply object for Gson, or throws Fail. Lists of maps keep key order
     * because map() builds a LinkedHashMap.
     */
    private Object call(String path, Map<String, String> f) {
        switch (path) {
            case "member/areacodelist": {
                List<Map<String, Object>> l = new ArrayList<>();
                // id is a string and seq an int, both from the position: index 0 gives id "1", seq
                // 1, United States.
                for (int i = 0; i < COUNTRIES.length; i++) l.add(map("id", String.valueOf(i + 1), "seq", i + 1, "areacode", COUNTRIES[i][0], "difang", COUNTRIES[i][1], "status", "A"));
                return l;
            }
            case "member/login": {
                // With an "@" the account name is matched as an e-mail, ignoring case. Otherwise
                // && binds first: mobile plus equal area code, or else the name. On success result
                // holds the account id and token holds the token.
                String n = f.get("account"), q = f.get("quhao");
                if (blank(n)) throw new Fail(200, "account missing");
                for (Account a : accounts.values()) {
                    boolean match = n.contains("@") ? n.equalsIgnoreCase(a.email) : n.equals(a.mobile) && Objects.equals(q, a.quhao) || n.equals(a.name);
                    if (match && a.password.equals(hash(a.id, f.get("password")))) return result(0, a.id, a.token);
                }
                throw new Fail(200, "wrong account or password");
            }
            // Unknown or missing ids give HTTP 404 here rather than an application error.
            case "member/accountinfo":
                return account(f.get("id"), 404);
            case "member/checkcanreg":
                // find() looks only at the first field present among email, mobile and name.
                if (blank(f.get("email")) && blank(f.get("mobile")) && blank(f.get("name"))) throw new Fail(200, "account missing");
                if (find(f) != null) throw new Fail(200, "account already registered");
                return ok();
            case "aliyun/emailverifycode":
            case "aliyun/phoneverifycode": {
                // The identifier is the trimmed, lower-cased e-mail, or the mobile as sent.
                String type = f.get("type"), id = ident(f);
                if (blank(id) || !"register".equals(type) && !"reset".equals(type)) throw new Fail(200, "bad request");
                boolean exists = false;
                // |= does not short-circuit, so every account is checked.
                for (Account a : accounts.values()) exists |= id.equalsIgnoreCase(a.email) || id.equals(a.quhao + a.mobile);
                // Registering needs a new identifier and resetting needs an existing one. For
                // example, "register" for a known e-mail fails with "account already registered".
                if (exists != type.equals("reset")) throw new Fail(200, exists ? "account already registered" : "account not registered");
                // Six digits, zero-padded: 42 becomes "000042". A newer code for the same key
                // replaces the old one.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(type + ":" + id, code);
                System.out.println("[backend] " + type + " verification code for " + id + ": " + code);
                return ok();
            }
            case "aliyun/emailverifycodes":
            case "aliyun/verifycode": {
                // The key is built as in the send step, so type and identifier must match the
                // request that sent the code.
                String key = f.get("type") + ":" + ident(f), code = codes.get(key);
                if (code == null || !code.equals(f.get("verifycode"))) throw new Fail(200, "wrong verification code");
                // Removing the code stops it being used twice; the verified key then allows one
                // adduser or forgetpwd.
                codes.remove(key);
                verified.add(key);
                return ok();
            }
            case "member/adduser": {
                // The presence of an email field, even an empty one, chooses e-mail sign-up.
                // Otherwise the verified key is area code plus mobile.
                boolean mail = f.containsKey("email");
                String id = mail ? ident(f) : f.get("quhao") + f.get("mobile"), pw = f.get("password");
                // find() here checks the e-mail or mobile, whichever field is present.
                if (blank(mail ? f.get("email") : f.get("mobile")) || find(f) != null) throw new Fail(200, "account already registered");
                if (shop(f.get("jxs")) == null) throw new Fail(200, "unknown dealer");
                if (pw == null || pw.length() < 6) throw new Fail(200, "password too short");
                // The earlier checks run before the key is removed, so a bad dealer or short
                // password leaves the verification usable for a retry.
                if (!verified.remove("register:" + id)) throw new Fail(200, "account not verified");
                Account a = createAccount(mail ? f.get("email") : "", mail ? "" : f.get("quhao"), mail ? "" : f.get("mobile"), f.get("name"), pw, f.get("jxs"));
                // The form may set status and power; both default to "A".
                a.status = f.getOrDefault("status", "A");
                a.power = f.getOrDefault("power", "A");
                return ok();
            }
            case "member/forgetpwd": {
                // Needs an email or mobile field; a name alone never resets a password.
                Account a = f.containsKey("email") || f.containsKey("mobile") ? find(f) : null;
                String pw = f.get("password");
                if (a == null) throw new Fail(200, "account not registered");
                if (pw == null || pw.length() < 6) throw new Fail(200, "password too short");
                // The reset key is spent only after the account and password checks pass.
                if (!verified.remove("reset:" + (f.containsKey("email") ? ident(f) : f.get("quhao") + f.get("mobile")))) throw new Fail(200, "account not verified");
                a.password = hash(a.id, pw);
                return ok();
            }
            case "member/shoplist": {
                // Shop numbers match trimmed and ignoring case. A dealer whose status is not "A"
                // is reported as unknown.
                Distributor d = shop(f.get("shopnumber"));
                if (d == null || !"A".equals(d.status)) throw new Fail(404, "unknown dealer");
                return d;
            }
            case "device/info": {
                // Device numbers match trimmed and ignoring case.
                Device d = device(f.get("deviceno"));
                if (d == null) throw new Fail(404, "unknown device");
                // With account_id the account must exist (404 if not) and share the device's
                // dealer. An unassigned device's null dealer fails this for any account made by
                // createAccount, giving 403.
                if (f.containsKey("account_id") && !Objects.equals(account(f.get("account_id"), 404).distributor_id, d.distributor_id)) throw new Fail(403, "device not assigned to this dealer");
                // For an unassigned device dealer() returns null, so every dealer field comes back
                // empty.
                Distributor s = dealer(d.distributor_id);
                return map("id", d.id, "deviceno", d.deviceno, "distributor_id", s == null ? "" : d.distributor_id, "distributor_shopnumber", s == null ? "" : s.shopnumber,
                        "distributor_id_name", s == null ? "" : s.shopname, "vip_value", d.vip_value);
            }
            case "device/adddevice": {
                String no = f.get("machineid");
                // A blank or already known number both give the same message.
                if (blank(no) || device(no) != null) throw new Fail(200, "device already exists");
                Device d = new Device();
                // Added without a dealer; device/checkmachine can assign one later.
                d.id = String.valueOf(nextId++);
                d.deviceno = no;
                devices.add(d);
                return ok();
            }
            case "device/checkmachine": {
                // code is the device number. If the device is unassigned and the given dealer id
                // exists, the device is claimed. For example, device 3 with distributor_id "2" is
                // assigned and passes; a later call with "1" fails.
                Device d = device(f.get("code"));
                String dist = f.get("distributor_id");
                if (d == null) throw new Fail(200, "unknown device");
                if (d.distributor_id == null && dealer(dist) != null) d.distributor_id = dist;
                if (!Objects.equals(d.distributor_id, dist)) throw new Fail(200, "device belongs to another dealer");
                return ok();
            }
            case "member/setbtmac":
                // A missing mac field clears the stored address.
                account(f.get("account_id"), 200).btmac = f.getOrDefault("mac", "");
                return ok();
            case "member/consumecount": {
                // The device is found by its id, not its number. A VIP account or a VIP device
                // skips the charge. Otherwise the balance must be at least 1: 1 drops to 0 and the
                // next call fails "no cuts left".
                Account a = account(f.get("account_id"), 200);
                Device d = null;
                for (Device x : devices) if (x.id.equals(f.get("device_id"))) d = x;
                Model m = model(f.get("model_id"));
                if (d == null || m == null) throw new Fail(200, "unknown device or model");
                if (!"Y".equals(a.vip_value) && !"Y".equals(d.vip_value)) {
                    if (a.cutcount <= 0) throw new Fail(200, "no cuts left");
                    a.cutcount--;
                }
                // The cut is recorded and the model counted even when no balance was spent.
                Cut c = new Cut();
                c.account_id = a.id;
                c.device_id = d.id;
                c.model_id = m.id;
                c.time = System.currentTimeMillis();
                cuts.add(c);
                m.cutcount++;
                return ok();
            }
            case "member/addcommon": {
                Account a = account(f.get("account_id"), 200);
                Model m = model(f.get("model_id"));
                if (m == null) throw new Fail(200, "unknown model");
                // The row id is drawn once. Adding the same model again keeps its first row id and
                // position.
                if (!a.common.containsKey(m.id)) a.common.put(m.id, String.valueOf(nextId++));
                return ok();
            }
            case "member/commonlist": {
                Account a = account(f.get("account_id"), 404);
                List<Map<String, Object>> l = new ArrayList<>();
                // Favourites come out in the order they were first added.
                for (Map.Entry<String, String> e : a.common.entrySet()) {
                    Model m = model(e.getKey());
                    Node b = find(brands, m.brandId);
                    Map<String, Object> j = map("id", e.getValue(), "account_id", a.id, "account_id_name", a.name, "account_name", a.name, "model_id", m.id,
                            "model_id_name", m.name, "model_modelname", m.name, "classifyname", find(classes, m.classId).name, "logo", b.icon,
                            "model_cutcount", String.valueOf(m.cutcount), "model_img", m.img, "status", "A", "status_name", "active");
                    lang(j, "model_", m.name);
                    l.add(j);
                }
                return l;
            }
            case "phone/modellist": {
                // The keyword is a case-insensitive substring match. cutclassify_id and brand_id
                // filter only when present. The default order is the models list order, which is
                // seq.
                String kw = f.get("searchkeyword"), order = f.getOrDefault("orderby", "r_main.seq").trim(), limit = f.get("limit");
                List<Model> l = new ArrayList<>();
                for (Model m : models)
                    if ((kw == null || m.name.toLowerCase().contains(kw.trim().toLowerCase())) && eq(f, "cutclassify_id", m.classId) && eq(f, "brand_id", m.brandId)) l.add(m);
                // List.sort is stable, so models with equal counts stay in seq order.
                if (order.equalsIgnoreCase("r_main.cutcount desc")) l.sort(Comparator.comparingInt(m -> -m.cutcount));
                else if (!order.equalsIgnoreCase("r_main.seq")) throw new Fail(400, "unsupported orderby");
                if (limit != null) {
                    // The limit is "take" or "skip,take", spaces ignored. "5" gives the first
                    // five; "2,3" on eight models skips two and gives the 3rd to 5th.
                    Matcher mt = Pattern.compile("(\\d+)(?:,(\\d+))?").matcher(limit.replace(" ", ""));
                    if (!mt.matches()) throw new Fail(400, "bad limit");
                    int skip = mt.group(2) == null ? 0 : Integer.parseInt(mt.group(1)), take = Integer.parseInt(mt.group(mt.group(2) == null ? 1 : 2));
                    // Both ends are clamped to the list size, so a skip past the end gives an
                    // empty list.
                    l = l.subList(Math.min(skip, l.size()), Math.min(skip + take, l.size()));
                }
                List<Map<String, Object>> r = new ArrayList<>();
                for (Model m : l) {
                    Node b = find(brands, m.brandId), k = find(classes, m.classId);
                    Map<String, Object> j = map("id", m.id, "seq", String.valueOf(m.seq), "modelname", m.name, "brand_id", m.brandId, "brand_id_name", b.name,
                            "brand_name", b.name, "brand_brandlogo", b.icon, "cutclassify_id", m.classId, "cutclassify_id_name", k.name, "cy_classifyname", k.name,
                            "cy_explain", k.name, "img", m.img, "cutimg", m.img, "file", m.file, "cutcount", String.valueOf(m.cutcount), "status", "A", "status_name", "active");
                    lang(j, "", m.name);
                    // The cy_ keys carry the cut class name in every language.
                    lang(j, "cy_", k.name);
                    r.add(j);
                }
                return r;
            }
            case "phone/classifylist": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Node k : classes) l.add(lang(map("id", k.id, "seq", String.valueOf(k.seq), "classifyname", k.name, "classifyicon", k.icon, "status", "A", "status_name", "active", "explain", k.name), "", k.name));
                return l;
            }
            case "phone/brandlist":
            case "data/brand": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Node b : brands) {
                    String cls = null;
                    // A brand is listed only if some model of it passes the filters.
                    // cutclassify_id comes from the first such model; with no filters Nova gets
                    // "1" from model 101.
                    for (Model m : models) if (m.brandId.equals(b.id) && eq(f, "cutclassify_id", m.classId) && eq(f, "category_id", m.categoryId) && cls == null) cls = m.classId;
                    if (cls != null) l.add(lang(map("id", b.id, "cutclassify_id", cls, "seq", String.valueOf(b.seq), "name", b.name, "brandlogo", b.icon, "status", "A", "status_name", "active"), "", b.name));
                }
                return l;
            }
            case "data/categories": {
                List<Map<String, Object>> l = new ArrayList<>();
                // seq is an int here, but a string in most other lists.
                for (Node c : categories) l.add(lang(map("id", c.id, "seq", c.seq, "icon", c.icon), "", c.name));
                return l;
            }
            case "data/series": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Node s : series) {
                    boolean has = false;
                    // A series is listed if any of its models passes the category filter and the
                    // series passes the brand filter.
                    for (Model m : models) has |= m.seriesId.equals(s.id) && eq(f, "category_id", m.categoryId);
                    if (has && eq(f, "brand_id", s.brandId)) l.add(lang(map("id", s.id, "brand_id", s.brandId, "img", s.icon), "", s.name));
                }
                return l;
            }
            case "data/model": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Model m : models)
                    if (eq(f, "category_id", m.categoryId) && eq(f, "series_id", m.seriesId)) {
                        Map<String, Object> j = map("id", m.id, "seq", m.seq, "series_id", m.seriesId, "category_id", m.categoryId, "brand_id", m.brandId, "img", m.img,
                                "cutcount", String.valueOf(m.cutcount), "file", m.file, "cutimg", m.img, "cutclassify_id", m.classId);
                        lang(j, "", m.name);
                        l.add(lang(j, "cy_", find(classes, m.classId).name));
                    }
                return l;
            }
            case "member/cutlist": {
                Account a = account(f.get("account_id"), 404);
                // Reverse key order. For type A the keys are "yyyy-MM-dd", so the newest day comes
                // first.
                Map<String, Integer> count = new TreeMap<>(Collections.reverseOrder());
                List<Map<String, Object>> l = new ArrayList<>();
                if ("A".equals(f.get("type"))) {
                    // Days are taken in the system time zone.
                    for (Cut c : cuts) if (c.account_id.equals(a.id)) count.merge(day(c.time).format(DAY), 1, Integer::sum);
                    for (Map.Entry<String, Integer> e : count.entrySet()) l.add(map("cuttime", e.getKey(), "count", String.valueOf(e.getValue())));
                    return l;
                }
                if (!"B".equals(f.get("type"))) throw new Fail(400, "unknown type");
                LocalDate from, to;
                try {
                    // A missing or malformed date throws, and the throw is turned into HTTP 400.
                    // Both ends of the range are inclusive.
                    from = LocalDate.parse(f.get("startime"), DAY);
                    to = LocalDate.parse(f.get("endtime"), DAY);
                } catch (RuntimeException e) {
                    throw new Fail(400, "bad date");
                }
                // For type B the map counts cuts per model id in the range.
                for (Cut c : cuts) {
                    LocalDate d = day(c.time);
                    if (c.account_id.equals(a.id) && !d.isBefore(from) && !d.isAfter(to)) count.merge(c.model_id, 1, Integer::sum);
                }
                for (Map.Entry<String, Integer> e : count.entrySet()) {
                    Model m = model(e.getKey());
                    l.add(map("model_id", m.id, "modelname", m.name, "classifyname", find(classes, m.classId).name, "count", String.valueOf(e.getValue()), "dete", ""));
                }
                // Sorted by count, highest first. The sort is stable, so ties keep the map's
                // reverse string order of model ids, "108" before "101".
                l.sort(Comparator.comparingInt(j -> -Integer.parseInt((String) j.get("count"))));
                return l;
            }
            case "member/checkcutcode":
            case "member/usecutcode": {
                Account a = account(f.get("account_id"), 200);
                // A missing code looks up "", which matches no code unless one was stored under
                // it. checkcutcode only reports the value; usecutcode redeems it.
                CutCode c = cutCodes.get(f.getOrDefault("code", ""));
                if (c == null || c.usedBy != null) throw new Fail(200, "invalid or used code");
                if (path.equals("member/checkcutcode")) return result(0, "ok", map("cutcount", String.valueOf(c.cutcount)));
                // Marking the code used before crediting stops a second redemption.
                c.usedBy = a.id;
                c.usedAt = System.currentTimeMillis();
                a.cutcount += c.cutcount;
                Allocation al = new Allocation();
                al.account_id = a.id;
                al.count = c.cutcount;
                al.time = c.usedAt;
                al.remarks = "code " + f.get("code");
                allocations.add(al);
                return ok();
            }
            case "member/allocationrecordlist": {
                Account a = account(f.get("account_id"), 404);
                List<Map<String, Object>> l = new ArrayList<>();
                // Walks backwards so the newest allocations come first. id is the 1-based index in
                // the whole allocations list, not per account.
                for (int i = allocations.size() - 1; i >= 0; i--) {
                    Allocation al = allocations.get(i);
                    if (!al.account_id.equals(a.id)) continue;
                    // Times are formatted in the system time zone.
                    LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(al.time), ZoneId.systemDefault());
                    String full = t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                    l.add(map("id", String.valueOf(i + 1), "account_id", a.id, "fenpeitime", full, "fenpeitime_dateformat", t.format(DAY),
                            "fenpeitime_formatting", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "fenpeitime_timespan", String.valueOf(al.time),
                            "created_date", full, "updated_date", full, "status", "A", "account_account", a.account, "account_id_name", a.name,
                            "count", String.valueOf(al.count), "remarks", al.remarks, "status_name", "active"));
                }
                return l;
            }
            case "member/buyrecordlist": {
                Account a = account(f.get("account_id"), 404);
                List<Map<String, Object>> l = new ArrayList<>();
                for (Purchase p : purchases) if (p.account_id.equals(a.id)) l.add(map("buycount", p.buycount, "buyprice", p.buyprice, "pay_time", p.pay_time));
                return l;
            }
            case "member/rechargelist": {
                Account a = account(f.get("account_id"), 404);
                List<Map<String, Object>> l = new ArrayList<>();
                // Only packages of the account's dealer: an account of SH0001 (id 1) sees packages
                // 1 and 2.
                for (Package p : packages)
                    if (p.distributor_id.equals(a.distributor_id)) l.add(map("id", p.id, "count", p.count, "price", p.price, "status", "A", "status_name", "active",
                            "distributor_id", p.distributor_id, "distributor_shopname", a.distributor_shopname, "updated_date", ""));
                return l;
            }
            case "member/checkpws": {
                Account a = account(f.get("account_id"), 200);
                // Compares salted hashes, as member/login does.
                if (!a.password.equals(hash(a.id, f.get("password")))) throw new Fail(200, "wrong password");
                return ok();
            }
            case "member/setpaper": {
                Account a = account(f.get("account_id"), 200);
                // Each value must be 0 to 1000; it is stored re-formatted, so "0180" becomes
                // "180".
                int w = number(f.get("paperwidth"), 1000), h = number(f.get("paperheight"), 1000);
                a.paperwidth = String.valueOf(w);
                a.paperheight = String.valueOf(h);
                return ok();
            }
            case "member/setmorendaoya": {
                Account a = account(f.get("id"), 200);
                String v = f.get("daoya"), type = f.get("type");
                // The first matching field wins: sudu, then checking, then type K (slot name) or Y
                // (slot pressure). checking also sets daoya, limited to 0 to 999.
                if (f.containsKey("sudu")) a.sudu = String.valueOf(number(f.get("sudu"), 9999));
                else if (f.containsKey("checking")) {
                    a.checking = slot(f.get("checking"));
                    a.checking_name = f.getOrDefault("checking_name", "");
                    a.daoya = String.valueOf(number(v, 999));
                } else if ("K".equals(type) && !blank(v)) set(a, "daoyaname" + slot(f.get("fenlei")), v);
                else if ("Y".equals(type)) set(a, "daoya" + slot(f.get("fenlei")), String.valueOf(number(v, 999)));
                else throw new Fail(200, "bad request");
                return ok();
            }
            case "member/updates": {
                Account a = account(f.get("id"), 200);
                // An e-mail clashes with another account ignoring case. A mobile clashes only with
                // another account that has the same area code as this one.
                for (Account o : accounts.values())
                    if (o != a && (!blank(f.get("email")) && f.get("email").equalsIgnoreCase(o.email) || !blank(f.get("mobile")) && f.get("mobile").equals(o.mobile) && Objects.equals(a.quhao, o.quhao)))
                        throw new Fail(200, "e-mail or mobile already used");
                // Absent fields keep their value; fields sent empty become empty.
                a.name = f.getOrDefault("name", a.name);
                a.mobile = f.getOrDefault("mobile", a.mobile);
                a.email = f.getOrDefault("email", a.email);
                a.address = f.getOrDefault("address", a.address);
                return ok();
            }
            default:
                throw new Fail(404, "no such endpoint");
        }
    }

    private void file(HttpExchange ex) throws IOException {
        // The path after "/files/" is decoded before lookup, so "%20" finds a key with a space.
        // The content type comes from the extension.
        String p = ex.getRequestURI().getRawPath().substring(7);
        byte[] b = files.get(URLDecoder.decode(p, StandardCharsets.UTF_8));
        // A non-GET request gets 404 even for a known file.
        if (b == null || !"GET".equals(ex.getRequestMethod())) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, p.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8", b);
    }

    private void cms(HttpExchange ex) throws IOException {
        // Only this exact path answers, whatever the method.
        if (!ex.getRequestURI().getPath().equals("/cms/img/api")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<Map<String, Object>> l = new ArrayList<>();
        // Each group gives its name and paths relative to the files URL.
        for (Map.Entry<String, List<String>> e : imageGroups.entrySet()) l.add(map("name", e.getKey(), "images", e.getValue()));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(l).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The caller picks the status: 200 for an application-level error in action endpoints, 404 for
     * plain lookups.
     */
    private Account account(String id, int status) {
        Account a = id == null ? null : accounts.get(id);
        if (a == null) throw new Fail(status, "unknown account");
        return a;
    }

    /** The account named by the form's e-mail, area code + mobile, or name. */
    private Account find(Map<String, String> f) {
        // Only one field is compared, chosen in the order email, mobile, name. A mobile also needs
        // an equal area code, and an absent quhao matches only accounts whose quhao is null.
        String mail = f.get("email"), mobile = f.get("mobile"), name = f.get("name");
        if (blank(mail != null ? mail : mobile != null ? mobile : name)) return null;
        for (Account a : accounts.values()) {
            if (mail != null ? mail.equalsIgnoreCase(a.email) : mobile != null ? mobile.equals(a.mobile) && Objects.equals(f.get("quhao"), a.quhao) : name != null && name.equals(a.name))
                return a;
        }
        return null;
    }

    private static String ident(Map<String, String> f) {
        // E-mail wins over mobile. The mobile is returned untrimmed and may be null.
        return f.containsKey("email") ? f.get("email").trim().toLowerCase() : f.get("mobile");
    }

    private Distributor shop(String number) {
        // A null number becomes "", which no seeded shop number matches.
        for (Distributor d : distributors) if (d.shopnumber.equalsIgnoreCase(number == null ? "" : number.trim())) return d;
        return null;
    }

    private Distributor dealer(String id) {
        // Ids are compared as decimal strings, so "1" finds dealer 1 and null finds none.
        for (Distributor d : distributors) if (String.valueOf(d.id).equals(id)) return d;
        return null;
    }

    private Device device(String no) {
        // Same matching as shop(): trimmed, ignoring case, null as "".
        for (Device d : devices) if (d.deviceno.equalsIgnoreCase(no == null ? "" : no.trim())) return d;
        return null;
    }

    private Model model(String id) {
        for (Model m : models) if (m.id.equals(id)) return m;
        return null;
    }

    /**
     * Returns null when no node has the id.
     */
    private static Node find(List<Node> l, String id) {
        for (Node n : l) if (n.id.equals(id)) return n;
        return null;
    }

    /**
     * An absent key means no filter. A present value, even an empty one, must match exactly.
     */
    private static boolean eq(Map<String, String> f, String key, String value) {
        return !f.containsKey(key) || f.get(key).equals(value);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Accepts 0 to max inclusive after trimming; anything else, null included, becomes Fail 200.
     * For example, "1001" with max 1000 fails.
     */
    private static int number(String s, int max) {
        try {
            int n = Integer.parseInt(s.trim());
            if (n >= 0 && n <= max) return n;
        } catch (RuntimeException ignored) {
        }
        throw new Fail(200, "invalid number: " + s);
    }

    /**
     * Slots run from 1 to 5; 0 passes number() and is refused here.
     */
    private static int slot(String s) {
        int n = number(s, 5);
        if (n == 0) throw new Fail(200, "invalid slot: " + s);
        return n;
    }

    /**
     * Sets a public field by name. The names are built from "daoya" or "daoyaname" plus 1 to 5,
     * and all of them exist on Account.
     */
    private static void set(Account a, String field, String value) {
        try {
            Account.class.getField(field).set(a, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocalDate day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * SHA-256 of "salt:password" as positive hex without leading zeros. Salting with the account
     * id makes the same password hash differently per account.
     */
    private static String hash(String salt, String password) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * code 0 means success and 1 failure, as api() uses it.
     */
    static Map<String, Object> result(int code, String result, Object token) {
        return map("code", code, "result", result, "token", token);
    }

    static Map<String, Object> ok() {
        return result(0, "ok", "");
    }

    /**
     * Takes key, value pairs; LinkedHashMap keeps the JSON keys in argument order.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> lang(Map<String, Object> m, String prefix, String text) {
        for (String l : LANGS) m.put(prefix + l, text);
        return m;
    }

    private void distributor(long id, String name, String number, String haspayment) {
        Distributor d = new Distributor();
        d.id = id;
        d.shopname = name;
        d.shopnumber = number;
        d.haspayment = haspayment;
        distributors.add(d);
    }

    private void device(String id, String no, String distributor) {
        Device d = new Device();
        d.id = id;
        d.deviceno = no;
        d.distributor_id = distributor;
        devices.add(d);
    }

    private void pack(String id, String distributor, String count, String price) {
        Package p = new Package();
        p.id = id;
        p.distributor_id = distributor;
        p.count = count;
        p.price = price;
        packages.add(p);
    }

    /**
     * The icon name comes from the display name: "Screen film" becomes "screen-film.png", stored
     * as "cutclassify/screen-film.png".
     */
    private void node(List<Node> l, String folder, String id, String name, String brandId) {
        Node n = new Node();
        n.id = id;
        n.seq = l.size() + 1;
        n.name = name;
        n.icon = name.toLowerCase().replace(' ', '-') + ".png";
        n.brandId = brandId;
        files.put(folder + "/" + n.icon, png(name));
        l.add(n);
    }

    /** A closed outline w x h plotter units (40 per mm) with chamfered corners and a speaker slot or camera hole. */
    static String plt(int w, int h, boolean back) {
        // Corner cut of 160 units, 4 mm. The pen goes up to (160,0), then draws the eight-sided
        // outline and returns to (160,0), closing it.
        int c = 160;
        // The back hole is 800 by 800 units, 320 from the left, its far edge 320 below h. The
        // front slot is 800 by 60, centred, starting 280 below h.
        return "IN;PU" + c + ",0;PD" + (w - c) + ",0," + w + "," + c + "," + w + "," + (h - c) + "," + (w - c) + "," + h + "," + c + "," + h + ",0," + (h - c) + ",0," + c + "," + c + ",0;"
                + (back ? rect(320, h - 1120, 800, 800) : rect(w / 2 - 400, h - 280, 800, 60));
    }

    private static String rect(int x, int y, int w, int h) {
        // Draws a closed rectangle that starts and ends at (x, y).
        return "PU" + x + "," + y + ";PD" + (x + w) + "," + y + "," + (x + w) + "," + (y + h) + "," + x + "," + (y + h) + "," + x + "," + y + ";";
    }

    /** A 32x32 solid-colour PNG, its colour taken from the name. */
    static byte[] png(String name) {
        // The mask and OR keep each channel between 0x40 and 0x7F, so every colour is a mid tone.
        int n = 32, rgb = name.hashCode() & 0x7F7F7F | 0x404040;
        // Each of the 32 rows is filter byte 0 followed by 3 bytes per pixel: 32 times 97 gives
        // 3104 bytes.
        byte[] raw = new byte[n * (1 + 3 * n)];
        for (int i = 0; i < n * n; i++) {
            // Row times 97, plus 1, plus 3 times column. Pixel 33 is row 1, column 1, so its
            // offset is 101.
            int o = i / n * (1 + 3 * n) + 1 + 3 * (i % n);
            raw[o] = (byte) (rgb >> 16);
            raw[o + 1] = (byte) (rgb >> 8);
            raw[o + 2] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        // DeflaterOutputStream writes zlib-wrapped data, which is the form IDAT needs.
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // Width, height, bit depth 8 and colour type 2 (RGB). The last three bytes stay 0, meaning
        // default compression and filter with no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Writes the length, type, data, then a CRC over type and data.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        // Pieces split on "&". Empty pieces are skipped, a key without "=" gets "", "+" decodes to
        // a space, and a repeated key keeps its last value.
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) f.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is known up front, and closing the body stream ends the exchange.
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Starts the server from a daemon thread, so its dispatcher is a daemon too; handlers run on daemon threads. */
    static ExecutorService startDaemon(HttpServer s) throws IOException {
        // Handler threads are daemons, so open exchanges never keep the JVM alive.
        ExecutorService e = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(e);
        // A thread inherits daemon status from its creator, so the dispatcher started here is a
        // daemon. join() returns once start() has run.
        Thread t = new Thread(s::start);
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            throw new IOException(ie);
        }
        return e;
    }
}
