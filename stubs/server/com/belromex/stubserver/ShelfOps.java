package com.belromex.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bookshelf tab: the shelf (210 list, 212 remove, 217 pin) and the reading history (216 list,
 * 218 delete). A shelf entry and a history entry are both known by their book id.
 */
final class ShelfOps {

    static void register(StubServer s) {
        s.op(210, call -> shelf(s, call.user()));
        s.op(212, call -> {
            User u = call.requireUser();
            int bookId = call.integer("id", 0);
            if (!s.store.shelf(u.id).removeIf(e -> e.bookId == bookId)) throw new Fail(1, "书架中没有这本书");
            return Collections.singletonMap("id", bookId);
        });
        s.op(217, call -> {
            User u = call.requireUser();
            int bookId = call.integer("id", 0);
            for (Store.ShelfEntry e : s.store.shelf(u.id)) {
                if (e.bookId == bookId) {
                    e.top = "1".equals(call.need("type"));
                    return Collections.singletonMap("id", bookId);
                }
            }
            throw new Fail(1, "书架中没有这本书");
        });
        s.op(216, call -> history(s, call));
        s.op(218, call -> {
            User u = call.requireUser();
            int bookId = call.integer("id", 0);
            if (s.store.reading(u.id).remove(bookId) == null) throw new Fail(1, "没有这条阅读记录");
            return Collections.singletonMap("id", bookId);
        });
    }

    /** Pinned books first, then the most recently read (or added, if never read). No one logged in: an empty shelf. */
    private static Map<String, Object> shelf(StubServer s, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Integer> onShelf = new ArrayList<>();
        if (u != null) {
            Map<Integer, Store.ReadRecord> reading = s.store.reading(u.id);
            List<Store.ShelfEntry> sorted = new ArrayList<>(s.store.shelf(u.id));
            // Ties (added in the same millisecond) put the later-added book first.
            Collections.reverse(sorted);
            sorted.sort(Comparator.comparing((Store.ShelfEntry e) -> !e.top)
                    .thenComparing(e -> -lastActivity(e, reading.get(e.bookId))));
            for (Store.ShelfEntry e : sorted) {
                Catalog.Book b = s.catalog.book(e.bookId);
                if (b == null) continue;
                Map<String, Object> item = item(s, b, reading.get(e.bookId));
                item.put("display_order", e.top);
                item.put("is_add", true);
                list.add(item);
                onShelf.add(e.bookId);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("count", list.size());
        reply.put("list", list);
        reply.put("today_recommend", todayRecommend(s, onShelf));
        return reply;
    }

    private static long lastActivity(Store.ShelfEntry e, Store.ReadRecord r) {
        return r == null ? e.addedAt : Math.max(e.addedAt, r.readAt);
    }

    /** The books read, newest first, {@code limit} from {@code offset}; count is the total. */
    private static Map<String, Object> history(StubServer s, Call call) {
        User u = call.user();
        List<Store.ReadRecord> records = new ArrayList<>();
        List<Store.ShelfEntry> shelf = new ArrayList<>();
        if (u != null) {
            records.addAll(s.store.reading(u.id).values());
            shelf.addAll(s.store.shelf(u.id));
        }
        // Ties put the later record first.
        Collections.reverse(records);
        records.sort(Comparator.comparing((Store.ReadRecord r) -> -r.readAt));
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 20);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = offset; i < records.size() && list.size() < limit; i++) {
            Store.ReadRecord r = records.get(i);
            Catalog.Book b = s.catalog.book(r.bookId);
            if (b == null) continue;
            Map<String, Object> item = item(s, b, r);
            item.put("read_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.readAt)));
            item.put("is_add", shelf.stream().anyMatch(e -> e.bookId == r.bookId));
            list.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("count", records.size());
        reply.put("list", list);
        return reply;
    }

    /** A BookShelfBean: the book, its latest chapter and how far the reader is behind it. */
    private static Map<String, Object> item(StubServer s, Catalog.Book b, Store.ReadRecord r) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(b.id));
        item.put("book_id", b.id);
        item.put("book_name", b.name);
        item.put("icon", s.imageUrl(b.cover));
        Catalog.Author author = s.catalog.author(b.authorId);
        item.put("author", author == null ? "" : author.name);
        item.put("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(b.updatedAt * 1000)));
        item.put("section_count", b.chapters.size());
        if (!b.chapters.isEmpty()) {
            item.put("last_section_title", b.chapters.get(b.chapters.size() - 1).title);
            item.put("last_section", b.chapters.get(0).id);
        }
        if (r == null) {
            item.put("read_status", "0");
            return item;
        }
        int read = 0;
        for (int i = 0; i < b.chapters.size(); i++) {
            if (b.chapters.get(i).id == r.chapterId) read = i + 1;
        }
        int unread = b.chapters.size() - read;
        item.put("last_section", r.chapterId);
        item.put("read_status", unread > 0 ? "1" : "2");
        item.put("unread", String.valueOf(unread));
        return item;
    }

    /** The hottest book not on the shelf. */
    private static Map<String, Object> todayRecommend(StubServer s, List<Integer> onShelf) {
        Catalog.Book best = null;
        for (Catalog.Book b : s.catalog.books) {
            if (!onShelf.contains(b.id) && (best == null || b.hot > best.hot)) best = b;
        }
        if (best == null) return null;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("book_id", best.id);
        bean.put("name", best.name);
        bean.put("icon", s.imageUrl(best.cover));
        bean.put("remark", best.intro);
        return bean;
    }
}
