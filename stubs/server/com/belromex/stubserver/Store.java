package com.belromex.stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The server's state, shared by every job's operations; kept in memory for the server's life. */
public final class Store {
    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** Every key handed out by code 400, by its id (KeyBean.k); a key lives until it expires. */
    public final Map<String, Key> keys = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Per user id: the shelf, in the order added. */
    public final Map<String, List<ShelfEntry>> shelves = new ConcurrentHashMap<>();
    /** Per user id: the reading records, one per book. */
    public final Map<String, Map<Integer, ReadRecord>> reading = new ConcurrentHashMap<>();
    /** Per user id: the votes sent. */
    public final Map<String, List<Vote>> votes = new ConcurrentHashMap<>();
    /** Per user id: the recharge orders. */
    public final Map<String, List<Order>> orders = new ConcurrentHashMap<>();
    /** Per user id: the 书券 ledger (credits and spendings of the balance), in the order made. */
    public final Map<String, List<PointRecord>> points = new ConcurrentHashMap<>();
    /** Per "type:mobile": the last SMS code sent by code 401 and not used yet. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Per user id: the days signed in on the welfare tab, by date (yyyy-MM-dd). */
    public final Map<String, Map<String, SignIn>> signIns = new ConcurrentHashMap<>();
    /** Per user id: the welfare tasks done, each as "yyyy-MM-dd key". */
    public final Map<String, Set<String>> tasksDone = new ConcurrentHashMap<>();
    /** Per user id: the red envelopes received to send to friends. */
    public final Map<String, List<RedEnvelope>> redEnvelopes = new ConcurrentHashMap<>();
    private int nextUserId = 10001;

    public synchronized User newUser() {
        User u = new User(String.valueOf(nextUserId++));
        users.put(u.id, u);
        return u;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public List<ShelfEntry> shelf(String userId) {
        return shelves.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public Map<Integer, ReadRecord> reading(String userId) {
        return reading.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public List<Vote> votes(String userId) {
        return votes.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public List<Order> orders(String userId) {
        return orders.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public List<PointRecord> points(String userId) {
        return points.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public Map<String, SignIn> signIns(String userId) {
        return signIns.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public Set<String> tasksDone(String userId) {
        return tasksDone.computeIfAbsent(userId, k -> new HashSet<>());
    }

    public List<RedEnvelope> redEnvelopes(String userId) {
        return redEnvelopes.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** A key of the protocol: its id, its secret and the device it was handed to. */
    public static final class Key {
        public final String id;
        public final String secret;
        public final String deviceUuid;
        /** Epoch milliseconds; the key expires {@link StubServer#keyLifetimeMillis} later. */
        public long issuedAt = System.currentTimeMillis();

        public Key(String id, String secret, String deviceUuid) {
            this.id = id;
            this.secret = secret;
            this.deviceUuid = deviceUuid;
        }
    }

    public static final class ShelfEntry {
        public final int bookId;
        public boolean top;
        public final long addedAt = System.currentTimeMillis();

        public ShelfEntry(int bookId) {
            this.bookId = bookId;
        }
    }

    public static final class ReadRecord {
        public final int bookId;
        public int chapterId;
        public int percentage;
        /** Seconds read in all. */
        public long seconds;
        public long readAt = System.currentTimeMillis();

        public ReadRecord(int bookId) {
            this.bookId = bookId;
        }
    }

    public static final class Vote {
        public final int bookId;
        public final int num;
        public final long at = System.currentTimeMillis() / 1000;

        public Vote(int bookId, int num) {
            this.bookId = bookId;
            this.num = num;
        }
    }

    public static final class Order {
        public final String no;
        public final int amount;
        /** "recharge" or "member". */
        public final String type;
        /** The id of the recharge option or member plan ordered. */
        public String typeId;
        public boolean paid;
        public final long at = System.currentTimeMillis() / 1000;

        public Order(String no, int amount, String type) {
            this.no = no;
            this.amount = amount;
            this.type = type;
        }
    }

    /** One line of the 书券 ledger: amount (negative when spent), where it came from, when. */
    public static final class PointRecord {
        public final int amount;
        /** What made it, e.g. "充值" or "签到". */
        public final String source;
        public final String remark;
        public final long at = System.currentTimeMillis() / 1000;
        /** Epoch seconds after which the credit lapses; 0 = never. */
        public long expireAt;

        public PointRecord(int amount, String source, String remark) {
            this.amount = amount;
            this.source = source;
            this.remark = remark;
        }
    }

    /** A day's sign-in: its place in the run of days signed without a miss, and the 书券 credited. */
    public static final class SignIn {
        public final int run;
        public final int reward;

        public SignIn(int run, int reward) {
            this.run = run;
            this.reward = reward;
        }
    }

    /** A red envelope of 书券 ("TOKEN") or VIP days ("MEMBER"): number of shares of opt each. */
    public static final class RedEnvelope {
        public final String id;
        public final String goodType;
        public final int number;
        public final int opt;
        public final long at = System.currentTimeMillis() / 1000;

        public RedEnvelope(String id, String goodType, int number, int opt) {
            this.id = id;
            this.goodType = goodType;
            this.number = number;
            this.opt = opt;
        }
    }
}
