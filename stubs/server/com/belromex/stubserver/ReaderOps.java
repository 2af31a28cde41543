package com.belromex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The reader's operations: 215, one chapter (ChapterDetailBean) by section_id, or by title_id
 * (its 1-based place in the book) and book_id.
 *
 * A free chapter (not vip, or priced 0) is always readable. A vip chapter is readable by a VIP member, by a user who
 * bought it before, and by a logged-in user whose balance covers its price (the price is taken
 * from the balance then, once). Otherwise the reply has is_buy false, out true, the price
 * (real_token), the balance (user_token) and only the chapter's first paragraph as content.
 */
final class ReaderOps {
    /** Per store, per user id: the ids of the chapters bought. */
    private static final Map<Store, Map<String, Set<Integer>>> PURCHASES = Collections.synchronizedMap(new WeakHashMap<>());

    private ReaderOps() {
    }

    static void register(StubServer s) {
        s.op(215, call -> chapterDetail(call));
    }

    /** True when the user may read the chapter in full now, without paying for it. */
    static boolean owns(StubServer s, User user, Catalog.Chapter chapter) {
        if (!chapter.vip || chapter.price == 0) return true;
        if (user == null) return false;
        if (user.vipExpire > System.currentTimeMillis() / 1000) return true;
        return bought(s.store, user).contains(chapter.id);
    }

    private static Set<Integer> bought(Store store, User user) {
        return PURCHASES.computeIfAbsent(store, k -> new java.util.concurrent.ConcurrentHashMap<>())
                .computeIfAbsent(user.id, k -> Collections.synchronizedSet(new HashSet<>()));
    }

    /** The book's chapters in reading order. */
    static List<Catalog.Chapter> chapters(Catalog.Book book) {
        List<Catalog.Chapter> list = new ArrayList<>(book.chapters);
        list.sort(Comparator.comparingInt(c -> c.index));
        return list;
    }

    private static Object chapterDetail(Call call) throws Fail {
        Catalog catalog = call.server.catalog;
        Catalog.Chapter chapter;
        Catalog.Book book;
        List<Catalog.Chapter> list;
        int place;
        int sectionId = call.integer("section_id", 0);
        if (sectionId > 0) {
            chapter = catalog.chapter(sectionId);
            if (chapter == null) throw new Fail(1, "章节不存在");
            book = catalog.book(chapter.bookId);
            list = chapters(book);
            place = list.indexOf(chapter) + 1;
        } else {
            book = catalog.book(call.integer("book_id", 0));
            if (book == null) throw new Fail(1, "书籍不存在");
            list = chapters(book);
            place = call.integer("title_id", 0);
            if (place < 1 || place > list.size()) throw new Fail(1, "章节不存在");
            chapter = list.get(place - 1);
        }

        User user = call.user();
        boolean readable = owns(call.server, user, chapter);
        if (!readable && user != null && user.balance >= chapter.price) {
            synchronized (user) {
                if (user.balance >= chapter.price) {
                    user.balance -= chapter.price;
                    call.server.store.points(user.id).add(new Store.PointRecord(-chapter.price, "购买章节", book.name + " " + chapter.title));
                    bought(call.server.store, user).add(chapter.id);
                    readable = true;
                }
            }
        }
        String content = chapter.content == null ? "" : chapter.content;
        if (!readable) {
            // the first paragraph only, as a preview under the hint
            int end = content.indexOf('\n', 1);
            content = end > 0 ? content.substring(0, end) : content;
        }

        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", chapter.id);
        reply.put("name", book.name);
        reply.put("title", chapter.title);
        reply.put("content", content);
        reply.put("book_id", book.id);
        reply.put("title_id", place);
        reply.put("is_buy", readable);
        reply.put("out", chapter.vip);
        reply.put("length", String.valueOf(chapter.content == null ? 0 : chapter.content.length()));
        reply.put("real_token", String.valueOf(chapter.vip ? chapter.price : 0));
        reply.put("token", String.valueOf(chapter.price));
        reply.put("user_token", String.valueOf(user == null ? 0 : user.balance));
        reply.put("last_title_id", place > 1 ? place - 1 : 0);
        reply.put("next_title_id", place < list.size() ? place + 1 : 0);
        reply.put("section_status", chapter.vip ? "vip" : "free");
        return reply;
    }
}
