/*
 * Registers handlers for request codes on a StubServer and builds each reply as nested maps and
 * lists keyed by the app's field names, reading books from the server's catalogue and users'
 * shelves, reading records and votes from its store. Book listings share one item builder, and
 * paged lists take an offset/limit slice in which a limit of zero or less returns everything from
 * the offset onward. Captchas live in a static map shared across calls: code 402 stores one per
 * device and returns its four digits drawn into a PNG built in memory. Code 403 must then send
 * that id and code from the same device to clear the device's lock flag and remove the entry.
 */
package com.belromex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The common screens (issue 7): book detail (201) and its chapters (202), search (206) and its hot
 * words (208), monthly-ticket votes (213), share info (406), posters (409) and the captcha that
 * unlocks a device (402, 403). Replies use the field names of the app's beans (BookBean,
 * ChapterListBean/ChapterBean, BookListBean, ShareBean, SharePosterBean, IPCodeBean).
 */
public final class CommonOps {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Captchas handed out by 402 and not yet solved, by id. */
    private static final Map<String, Captcha> CAPTCHAS = new ConcurrentHashMap<>();

    private static final class Captcha {
        final String deviceUuid;
        final String code;

        Captcha(String deviceUuid, String code) {
            this.deviceUuid = deviceUuid;
            this.code = code;
        }
    }

    private CommonOps() {
    }

    static void register(StubServer s) {
        s.op(201, call -> bookDetail(s, call));
        s.op(202, call -> chapters(s, call));
        s.op(206, call -> search(s, call));
        s.op(208, call -> hotWords(s));
        s.op(213, call -> vote(s, call));
        s.op(406, call -> shareInfo(s, call));
        s.op(409, call -> poster(s, call));
        s.op(402, CommonOps::captcha);
        s.op(403, CommonOps::unlock);
    }

    /** The code of a captcha handed out and not yet solved (what a person reads off the image). */
    public static String captchaCode(String id) {
        Captcha c = CAPTCHAS.get(id);
        return c == null ? null : c.code;
    }

    private static Catalog.Book book(StubServer s, int id) throws Fail {
        Catalog.Book b = s.catalog.book(id);
        if (b == null) throw new Fail(1, "书籍不存在");
        return b;
    }

    /** A BookBean as the lists show it. */
    static Map<String, Object> bookItem(StubServer s, Catalog.Book b) {
        Map<String, Object> m = new LinkedHashMap<>();
        Catalog.Author author = s.catalog.author(b.authorId);
        Catalog.Category category = s.catalog.category(b.categoryId);
        m.put("id", b.id);
        m.put("name", b.name);
        m.put("author", author == null ? "" : author.name);
        m.put("icon", s.imageUrl(b.cover));
        m.put("image", s.imageUrl(b.cover));
        m.put("introduction", b.intro);
        m.put("category_id", String.valueOf(b.categoryId));
        m.put("category_name", category == null ? "" : category.name);
        m.put("category_short_name", category == null ? "" : category.shortName);
        m.put("is_finished", b.finished);
        m.put("length", words(s.catalog.words(b)));
        m.put("hot", String.valueOf(b.hot));
        m.put("score", String.valueOf(b.score));
        m.put("tags", String.join(",", b.tags));
        m.put("section_count", b.chapters.size());
        return m;
    }

    private static String words(int n) {
        return n >= 10000 ? String.format("%.1f万字", n / 10000.0) : n + "字";
    }

    private static Store.ReadRecord record(StubServer s, User u, int bookId) {
        return u == null ? null : s.store.reading(u.id).get(bookId);
    }

    private static Object bookDetail(StubServer s, Call call) throws Fail {
        Catalog.Book b = book(s, call.integer("id", 0));
        User u = call.user();
        Map<String, Object> m = bookItem(s, b);
        boolean onShelf = u != null && s.store.shelf(u.id).stream().anyMatch(e -> e.bookId == b.id);
        m.put("is_add", onShelf);
        Store.ReadRecord rec = record(s, u, b.id);
        Catalog.Chapter last = rec == null ? null : s.catalog.chapter(rec.chapterId);
        m.put("red_last_section", last == null ? 0 : last.id);
        m.put("last_title", String.valueOf(last == null ? 0 : last.index));
        m.put("ticket", String.valueOf(tickets(s, b.id)));
        Catalog.Chapter first = b.chapters.isEmpty() ? null : b.chapters.get(0);
        m.put("view_title", first == null ? "" : first.title);
        m.put("view_content", first == null ? "" : first.content);
        List<Map<String, Object>> points = new ArrayList<>();
        for (String tag : b.tags) {
            Map<String, Object> p = new HashMap<>();
            p.put("id", points.size() + 1);
            p.put("book_id", b.id);
            p.put("display_order", points.size());
            p.put("point", tag);
            points.add(p);
        }
        m.put("point_list", points);
        return m;
    }

    /** The monthly tickets all users have voted for a book. */
    private static int tickets(StubServer s, int bookId) {
        int sum = 0;
        for (List<Store.Vote> votes : s.store.votes.values()) {
            for (Store.Vote v : votes) if (v.bookId == bookId) sum += v.num;
        }
        return sum;
    }

    private static boolean member(User u) {
        return u != null && u.vipExpire > System.currentTimeMillis() / 1000;
    }

    /** Sort 0 ascending / 1 descending by chapter number; limit 0 means the whole list. */
    private static Object chapters(StubServer s, Call call) throws Fail {
        Catalog.Book b = book(s, call.integer("id", 0));
        User u = call.user();
        Store.ReadRecord rec = record(s, u, b.id);
        List<Catalog.Chapter> ordered = new ArrayList<>(b.chapters);
        Comparator<Catalog.Chapter> byIndex = Comparator.comparingInt(c -> c.index);
        ordered.sort(call.integer("sort", 0) == 1 ? byIndex.reversed() : byIndex);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Chapter c : page(ordered, call, 0)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("title", c.title);
            m.put("title_id", c.index);
            m.put("book_id", String.valueOf(b.id));
            m.put("book_name", b.name);
            m.put("is_buy", !c.vip || c.price == 0 || member(u));
            m.put("real_token", String.valueOf(c.vip ? c.price : 0));
            m.put("token", String.valueOf(c.price));
            m.put("length", String.valueOf(c.content.length()));
            m.put("percentage", rec != null && rec.chapterId == c.id ? rec.percentage : 0);
            list.add(m);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("count", b.chapters.size());
        reply.put("list", list);
        return reply;
    }

    /** The offset/limit slice of a list; a missing limit is defaultLimit, and 0 means all. */
    private static <T> List<T> page(List<T> all, Call call, int defaultLimit) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", defaultLimit);
        int end = limit <= 0 ? all.size() : Math.min(all.size(), offset + limit);
        return offset >= end ? new ArrayList<>() : all.subList(offset, end);
    }

    private static Map<String, Object> bookList(StubServer s, List<Catalog.Book> books, int count) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("count", count);
        reply.put("list", books.stream().map(b -> bookItem(s, b)).collect(Collectors.toList()));
        return reply;
    }

    private static List<Catalog.Book> byHot(List<Catalog.Book> books) {
        List<Catalog.Book> sorted = new ArrayList<>(books);
        sorted.sort(Comparator.comparingInt((Catalog.Book b) -> -b.hot).thenComparingInt(b -> b.id));
        return sorted;
    }

    /** Books whose name, author, category or a tag holds the keyword, hottest first, paged. */
    private static Object search(StubServer s, Call call) {
        String key = call.str("search", "").trim();
        List<Catalog.Book> found = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Catalog.Book b : s.catalog.books) {
                Catalog.Author a = s.catalog.author(b.authorId);
                Catalog.Category c = s.catalog.category(b.categoryId);
                if (b.name.contains(key) || (a != null && a.name.contains(key))
                        || (c != null && c.name.contains(key))
                        || b.tags.stream().anyMatch(t -> t.contains(key))) {
                    found.add(b);
                }
            }
        }
        List<Catalog.Book> sorted = byHot(found);
        return bookList(s, page(sorted, call, 20), sorted.size());
    }

    /** The tags of the catalogue, the most read first (their books' heat summed). */
    private static Object hotWords(StubServer s) {
        Map<String, Integer> heat = new HashMap<>();
        for (Catalog.Book b : s.catalog.books) {
            for (String t : b.tags) heat.merge(t, b.hot, Integer::sum);
        }
        return heat.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    /** Moves num of the user's monthly tickets to the book; false when the user has fewer. */
    private static Object vote(StubServer s, Call call) throws Fail {
        User u = call.requireUser();
        Catalog.Book b = book(s, call.integer("book_id", 0));
        int num = call.integer("num", 0);
        if (num < 1 || num > u.ticket) return false;
        u.ticket -= num;
        s.store.votes(u.id).add(new Store.Vote(b.id, num));
        return true;
    }

    private static String excerpt(String text, int max) {
        String t = text == null ? "" : text.replace("\n", "");
        return t.length() <= max ? t : t.substring(0, max) + "…";
    }

    /** ShareBean for a book (source=book), a chapter (source=chapter) or the app (no source). */
    private static Object shareInfo(StubServer s, Call call) throws Fail {
        User u = call.user();
        String inviter = u == null ? "" : "&uid=" + u.id;
        String source = call.str("source", "");
        Map<String, Object> m = new LinkedHashMap<>();
        if ("book".equals(source)) {
            Catalog.Book b = book(s, call.integer("key", 0));
            m.put("title", "《" + b.name + "》");
            m.put("remark", excerpt(b.intro, 60));
            m.put("image", s.imageUrl(b.cover));
            m.put("url", s.baseUrl() + "share?book=" + b.id + inviter);
        } else if ("chapter".equals(source)) {
            Catalog.Chapter c = s.catalog.chapter(call.integer("key", 0));
            if (c == null) throw new Fail(1, "章节不存在");
            Catalog.Book b = book(s, c.bookId);
            m.put("title", "《" + b.name + "》" + c.title);
            m.put("remark", excerpt(c.content, 60));
            m.put("image", s.imageUrl(b.cover));
            m.put("url", s.baseUrl() + "share?chapter=" + c.id + inviter);
        } else {
            m.put("title", "一起来读好书");
            m.put("remark", "海量好书，邀你一起读");
            m.put("image", s.imageUrl("app"));
            m.put("url", s.baseUrl() + "share?app=1" + inviter);
        }
        return m;
    }

    /** SharePosterBean for a book (source=book, key) or for the app. */
    private static Object poster(StubServer s, Call call) throws Fail {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Catalog.Book> others;
        if ("book".equals(call.str("source", ""))) {
            Catalog.Book b = book(s, call.integer("key", 0));
            Catalog.Chapter first = b.chapters.isEmpty() ? null : b.chapters.get(0);
            m.put("title", b.name);
            m.put("intro", b.intro);
            m.put("image", s.imageUrl(b.cover));
            m.put("first_title", first == null ? "" : first.title);
            m.put("first_content", first == null ? "" : excerpt(first.content, 150));
            m.put("remark", "扫码阅读《" + b.name + "》");
            others = byHot(s.catalog.books.stream()
                    .filter(o -> o.categoryId == b.categoryId && o.id != b.id).collect(Collectors.toList()));
        } else {
            m.put("remark", "海量好书，扫码和我一起读");
            others = byHot(s.catalog.books);
        }
        m.put("qrcode", s.imageUrl("qrcode"));
        m.put("qrcode_msg", "长按识别二维码");
        List<String> backgrounds = new ArrayList<>();
        backgrounds.add(s.imageUrl("poster1"));
        backgrounds.add(s.imageUrl("poster2"));
        m.put("background", backgrounds.get(0));
        m.put("background_list", backgrounds);
        List<Catalog.Book> three = others.subList(0, Math.min(3, others.size()));
        m.put("recommend_list", bookList(s, three, three.size()));
        return m;
    }

    /** A new captcha for this device: an id and a PNG of four digits as a data URI. */
    private static Object captcha(Call call) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String id = UUID.randomUUID().toString();
        CAPTCHAS.put(id, new Captcha(call.device.uuid, code));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(digitsPng(code)));
        return m;
    }

    /** Checks the captcha; the right code unlocks the device and uses the captcha up. */
    private static Object unlock(Call call) throws Fail {
        Captcha c = CAPTCHAS.get(call.need("id"));
        if (c == null || !c.deviceUuid.equals(call.device.uuid)) throw new Fail(1, "验证码已失效，请点击图片刷新");
        if (!c.code.equals(call.need("code").trim())) throw new Fail(1, "验证码错误");
        CAPTCHAS.remove(call.str("id"));
        call.device.locked = false;
        return new LinkedHashMap<>();
    }

    /** Digits 0-9 in a 3x5 pixel font, rows top to bottom. */
    private static final String[] FONT = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private static byte[] digitsPng(String digits) {
        int scale = 6, gap = 8, width = gap + digits.length() * (3 * scale + gap), height = 5 * scale + 2 * gap;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            int row = y * (1 + width * 3);
            for (int x = 0; x < width; x++) {
                int cell = (x - gap) / (3 * scale + gap), cx = (x - gap) % (3 * scale + gap) / scale, cy = (y - gap) / scale;
                boolean ink = x >= gap && cx < 3 && y >= gap && cy < 5
                        && FONT[digits.charAt(cell) - '0'].charAt(cy * 3 + cx) == '1';
                int p = row + 1 + x * 3;
                raw[p] = (byte) (ink ? 0x33 : 0xEE);
                raw[p + 1] = (byte) (ink ? 0x33 : 0xEE);
                raw[p + 2] = (byte) (ink ? 0x99 : 0xEE);
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(width);
            d.writeInt(height);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", ihdr.toByteArray());
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
