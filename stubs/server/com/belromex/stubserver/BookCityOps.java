package com.belromex.stubserver;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The book city's operations: the featured page (230), the boys' and girls' channels (231), book
 * lists by sort key (203), the library's filtered lists (204), category levels (205) and an
 * author's books (207). Every answer is computed from the catalogue and the Store.
 *
 * <p>Category ids as the app sends them: 0 = all books; 1 and 2 = the boys' and girls' channels
 * (BookLibraryActivity's 男生(1) 女生(2)), under which the catalogue's top-level categories of that
 * sex hang; any other id = that category with its sub-categories.
 */
final class BookCityOps {
    /** The channel ids the app sends for boys and girls, which are also Catalog's sex values. */
    static final int BOYS = 1, GIRLS = 2;
    private static final int DAY_BATCH = 8, FINISH_BATCH = 3, BATCHES = 7;

    static void register(StubServer s) {
        s.op(230, call -> featured(s, call));
        s.op(231, call -> channel(s, call));
        s.op(203, call -> sorted(s, call));
        s.op(204, call -> library(s, call));
        s.op(205, call -> categories(s, call));
        s.op(207, call -> authorBooks(s, call));
    }

    // ----- 230: FeaturedBean -----

    private static Object featured(StubServer s, Call call) {
        List<Catalog.Book> byScore = sort(s, s.catalog.books, "award");
        List<Catalog.Book> finished = byScore.stream().filter(b -> b.finished).collect(Collectors.toList());
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("banner_list", banners(s, sort(s, s.catalog.books, "hot"), true));
        bean.put("book_recommend", s.imageUrl("recommend_featured"));
        // Seven batches, one a day of the week; "change batch" steps through them on the device.
        bean.put("day", LocalDate.now().getDayOfWeek().getValue() - 1);
        bean.put("day_recommend_list", batches(s, byScore, DAY_BATCH));
        bean.put("finish_list", batches(s, finished, FINISH_BATCH));
        bean.put("free_list", items(s, freeBooks(s)));
        bean.put("free_expire_time", freeSecondsLeft());
        List<Map<String, Object>> cats = new ArrayList<>();
        for (Catalog.Category c : topCategories(s, 0)) {
            if (cats.size() == 6) break;
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("id", c.id);
            cat.put("key", String.valueOf(c.id));
            cat.put("name", c.name);
            cat.put("list", items(s, first(sort(s, filter(s, c.id), "hot"), DAY_BATCH)));
            cats.add(cat);
        }
        bean.put("cat_list", cats);
        bean.put("last_read", lastRead(s, call));
        bean.put("middle_recommend", recommend(s, byScore));
        return bean;
    }

    /** BATCHES lists of size books each, batch i starting i * size books further round the list. */
    private static List<List<Map<String, Object>>> batches(StubServer s, List<Catalog.Book> books, int size) {
        List<List<Map<String, Object>>> batches = new ArrayList<>();
        for (int i = 0; i < BATCHES; i++) {
            List<Catalog.Book> batch = new ArrayList<>();
            for (int j = 0; j < Math.min(size, books.size()); j++) {
                batch.add(books.get((i * size + j) % books.size()));
            }
            batches.add(items(s, batch));
        }
        return batches;
    }

    /**
     * This week's free-for-a-limited-time books: up to eight of the books that sell chapters,
     * taken round the list from a start that moves on every ISO week.
     */
    static List<Catalog.Book> freeBooks(StubServer s) {
        List<Catalog.Book> paid = s.catalog.books.stream().filter(BookCityOps::sellsChapters).collect(Collectors.toList());
        List<Catalog.Book> free = new ArrayList<>();
        if (paid.isEmpty()) return free;
        int start = LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) % paid.size();
        for (int i = 0; i < Math.min(DAY_BATCH, paid.size()); i++) free.add(paid.get((start + i) % paid.size()));
        return free;
    }

    /** Seconds until the free week ends (next Monday 00:00, local time). */
    private static long freeSecondsLeft() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = now.toLocalDate().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay();
        return java.time.Duration.between(now, end).getSeconds();
    }

    // ----- 231: BookCityBean -----

    private static Object channel(StubServer s, Call call) throws Fail {
        int sex = call.integer("category_id", 0);
        if (sex != BOYS && sex != GIRLS) throw new Fail(1, "没有这个频道");
        List<Catalog.Book> books = filter(s, sex);
        List<Catalog.Book> hot = sort(s, books, "hot");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("banner_list", banners(s, hot, false));
        bean.put("book_recommend", s.imageUrl(sex == BOYS ? "recommend_boys" : "recommend_girls"));
        bean.put("last_read", lastRead(s, call));
        bean.put("middle_recommend", recommend(s, sort(s, books, "award")));
        List<Catalog.Category> tops = topCategories(s, sex);
        bean.put("one_list", tops.size() > 0 ? area(s, tops.get(0)) : null);
        bean.put("two_list", tops.size() > 1 ? area(s, tops.get(1)) : null);
        bean.put("top_recommend", items(s, first(hot, 6)));
        return bean;
    }

    /** SpecialAreaBooksBean: a category's four hottest books. */
    private static Map<String, Object> area(StubServer s, Catalog.Category c) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("name", c.name);
        area.put("list", items(s, first(sort(s, filter(s, c.id), "hot"), 4)));
        return area;
    }

    // ----- 203, 204, 207: BookListBean / AuthorBookListBean -----

    /** Books of a category (0 = all) in the order of sort_key. */
    private static Object sorted(StubServer s, Call call) {
        String key = call.str("sort_key", "hot");
        List<Catalog.Book> books = filter(s, call.integer("category_id", 0));
        if (key.equals("fine")) books = books.stream().filter(b -> b.score >= 85).collect(Collectors.toList());
        return page(s, sort(s, books, key), call);
    }

    /**
     * The library: books of a category, hottest first, optionally only finished (finish=Y) or
     * only ongoing (finish=N) ones; types (the "more" list) narrows to free, finished or new books.
     */
    private static Object library(StubServer s, Call call) {
        List<Catalog.Book> books = filter(s, call.integer("category_id", 0));
        String finish = call.str("finish", "");
        if (finish.equals("Y")) books = books.stream().filter(b -> b.finished).collect(Collectors.toList());
        if (finish.equals("N")) books = books.stream().filter(b -> !b.finished).collect(Collectors.toList());
        String types = call.str("types", "");
        String order = "hot";
        if (types.equals("free")) {
            List<Catalog.Book> free = freeBooks(s);
            books = books.stream().filter(free::contains).collect(Collectors.toList());
        } else if (types.equals("finish")) {
            books = books.stream().filter(b -> b.finished).collect(Collectors.toList());
        } else if (types.equals("new")) {
            order = "new";
        }
        return page(s, sort(s, books, order), call);
    }

    /** An author's books (key = the author's name), hottest first, with the author's avatar. */
    private static Object authorBooks(StubServer s, Call call) throws Fail {
        String name = call.need("key");
        Catalog.Author author = null;
        for (Catalog.Author a : s.catalog.authors) if (a.name.equals(name)) author = a;
        if (author == null) throw new Fail(1, "没有这位作者");
        int id = author.id;
        Map<String, Object> bean = page(s, sort(s, s.catalog.books.stream().filter(b -> b.authorId == id)
                .collect(Collectors.toList()), "hot"), call);
        bean.put("avatar", s.imageUrl(author.avatar));
        return bean;
    }

    /** {count, list}: count is all the matching books, list the offset/limit page of them. */
    private static Map<String, Object> page(StubServer s, List<Catalog.Book> books, Call call) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 20);
        int end = limit <= 0 ? books.size() : Math.min(books.size(), offset + limit);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("count", books.size());
        bean.put("list", items(s, offset >= end ? new ArrayList<>() : books.subList(offset, end)));
        return bean;
    }

    // ----- 205: BookCatListBean -----

    /**
     * The categories one level under category_id (1/2: the top-level categories of that sex; 0, as
     * the interest tags ask: the top-level categories of both).
     */
    private static Object categories(StubServer s, Call call) {
        int parent = call.integer("category_id", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        int order = 0;
        for (Catalog.Category c : s.catalog.categories) {
            if (parent == 0 ? c.parentId != 0 : parentOf(c) != parent) continue;
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("id", String.valueOf(c.id));
            cat.put("name", c.name);
            cat.put("parent_id", String.valueOf(c.parentId));
            cat.put("short_name", c.shortName);
            cat.put("display_order", String.valueOf(++order));
            list.add(cat);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        return bean;
    }

    // ----- categories, sorting and beans -----

    /** A top-level category hangs under its sex's channel (1 boys, 2 girls). */
    private static int parentOf(Catalog.Category c) {
        return c.parentId != 0 ? c.parentId : c.sex;
    }

    /** Whether a book belongs to a category id as the app sends it (see the class comment). */
    private static boolean inCategory(StubServer s, Catalog.Book b, int categoryId) {
        if (categoryId == 0) return true;
        Catalog.Category c = s.catalog.category(b.categoryId);
        if (c == null) return b.sex == categoryId;
        for (int i = 0; c != null && i < 10; i++) {
            if (c.id == categoryId || parentOf(c) == categoryId) return true;
            c = s.catalog.category(c.parentId);
        }
        return false;
    }

    private static List<Catalog.Book> filter(StubServer s, int categoryId) {
        Predicate<Catalog.Book> in = b -> inCategory(s, b, categoryId);
        return s.catalog.books.stream().filter(in).collect(Collectors.toList());
    }

    /** Top-level categories under a channel (0 = both), those with the hottest books first. */
    private static List<Catalog.Category> topCategories(StubServer s, int sex) {
        return s.catalog.categories.stream()
                .filter(c -> c.parentId == 0 && (sex == 0 || c.sex == sex))
                .sorted(Comparator.comparingInt((Catalog.Category c) -> -filter(s, c.id).stream().mapToInt(b -> b.hot).sum())
                        .thenComparingInt(c -> c.id))
                .collect(Collectors.toList());
    }

    /**
     * Orders books by a ranking key: ticket = this month's votes, read = readers with a reading
     * record, buy = books that sell chapters first (the Store keeps no sales), award and fine =
     * score, new = last update, anything else = heat; ties go to the hotter book, then the lower id.
     */
    static List<Catalog.Book> sort(StubServer s, List<Catalog.Book> books, String key) {
        Comparator<Catalog.Book> order;
        switch (key) {
            case "ticket":
                order = Comparator.comparingInt(b -> -monthTickets(s, b.id));
                break;
            case "read":
                order = Comparator.comparingInt(b -> -readers(s, b.id));
                break;
            case "buy":
                order = Comparator.comparingInt(b -> sellsChapters(b) ? 0 : 1);
                break;
            case "award":
            case "fine":
                order = Comparator.comparingInt(b -> -b.score);
                break;
            case "new":
                order = Comparator.comparingLong(b -> -b.updatedAt);
                break;
            default:
                order = (a, b) -> 0;
        }
        List<Catalog.Book> sorted = new ArrayList<>(books);
        sorted.sort(order.thenComparingInt(b -> -b.hot).thenComparingInt(b -> b.id));
        return sorted;
    }

    private static boolean sellsChapters(Catalog.Book b) {
        return b.chapters.stream().anyMatch(c -> c.vip && c.price > 0);
    }

    /** The votes all users have sent a book since the first of this month. */
    static int monthTickets(StubServer s, int bookId) {
        long since = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int sum = 0;
        for (List<Store.Vote> votes : s.store.votes.values()) {
            for (Store.Vote v : votes) if (v.bookId == bookId && v.at >= since) sum += v.num;
        }
        return sum;
    }

    private static int readers(StubServer s, int bookId) {
        int n = 0;
        for (Map<Integer, Store.ReadRecord> records : s.store.reading.values()) if (records.containsKey(bookId)) n++;
        return n;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    private static List<Map<String, Object>> items(StubServer s, List<Catalog.Book> books) {
        return books.stream().map(b -> item(s, b)).collect(Collectors.toList());
    }

    /** A BookBean with the fields the lists show. */
    private static Map<String, Object> item(StubServer s, Catalog.Book b) {
        Catalog.Author author = s.catalog.author(b.authorId);
        Catalog.Category category = s.catalog.category(b.categoryId);
        int words = s.catalog.words(b);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("name", b.name);
        m.put("author", author == null ? "" : author.name);
        m.put("icon", s.imageUrl(b.cover));
        m.put("introduction", b.intro);
        m.put("category_id", String.valueOf(b.categoryId));
        m.put("category_name", category == null ? "" : category.name);
        m.put("category_short_name", category == null ? "" : category.shortName);
        m.put("is_finished", b.finished);
        m.put("length", words >= 10000 ? String.format("%.1f万字", words / 10000.0) : words + "字");
        m.put("hot", String.valueOf(b.hot));
        m.put("score", String.valueOf(b.score));
        m.put("ticket", String.valueOf(monthTickets(s, b.id)));
        m.put("tags", String.join(",", b.tags));
        m.put("section_count", b.chapters.size());
        m.put("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(b.updatedAt * 1000)));
        return m;
    }

    /**
     * BannerBean list: the three hottest books, each opening its detail page through an ARouter
     * link (url_type NORMAL); the featured page adds one to this week's free books.
     */
    private static List<Map<String, Object>> banners(StubServer s, List<Catalog.Book> hot, boolean withFree) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Book b : first(hot, 3)) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("image", s.imageUrl("banner_" + b.id));
            banner.put("title", b.name);
            banner.put("remark", b.intro);
            banner.put("url", "ireader://app/common/bookDetail?requestId=" + b.id);
            banner.put("url_type", "NORMAL");
            list.add(banner);
        }
        if (withFree) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("image", s.imageUrl("banner_free"));
            banner.put("title", "限时免费");
            banner.put("remark", "本周免费读");
            banner.put("url", "ireader://app/bookCity/bookMore?pageName=%E9%99%90%E6%97%B6%E5%85%8D%E8%B4%B9&pageType=free&requestId=0");
            banner.put("url_type", "NORMAL");
            list.add(banner);
        }
        return list;
    }

    /** TodayRecommBean: the first book of the list, with its introduction as the remark. */
    private static Map<String, Object> recommend(StubServer s, List<Catalog.Book> books) {
        if (books.isEmpty()) return null;
        Catalog.Book b = books.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("book_id", b.id);
        m.put("icon", s.imageUrl(b.cover));
        m.put("name", b.name);
        m.put("remark", b.intro);
        return m;
    }

    /**
     * LastReadBean: the logged-in user's latest reading record; an empty bean when there is none
     * (the app reads last_read's name without a null check).
     */
    private static Map<String, Object> lastRead(StubServer s, Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        User u = call.user();
        if (u == null) return m;
        Store.ReadRecord latest = null;
        for (Store.ReadRecord r : s.store.reading(u.id).values()) {
            if (latest == null || r.readAt > latest.readAt) latest = r;
        }
        Catalog.Book b = latest == null ? null : s.catalog.book(latest.bookId);
        if (b == null) return m;
        Catalog.Chapter c = s.catalog.chapter(latest.chapterId);
        m.put("book_id", b.id);
        m.put("name", b.name);
        m.put("section_id", latest.chapterId);
        m.put("title", c == null ? "" : c.title);
        m.put("title_id", c == null ? 0 : c.index);
        m.put("percentage", String.valueOf(latest.percentage));
        m.put("readtime", String.valueOf(latest.seconds));
        m.put("user_id", u.id);
        return m;
    }
}
