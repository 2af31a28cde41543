package com.belromex.stubserver;

/** The main screen's reports: reading progress (214) and reading time (220) of the logged-in user. */
final class StartOps {

    private StartOps() {
    }

    static void register(StubServer s) {
        s.op(214, call -> {
            Store.ReadRecord record = record(call);
            record.chapterId = call.integer("section_id", record.chapterId);
            record.percentage = call.integer("percentage", record.percentage);
            record.readAt = System.currentTimeMillis();
            return null;
        });
        // "long" is the time read, in milliseconds.
        s.op(220, call -> {
            Store.ReadRecord record = record(call);
            record.seconds += Long.parseLong(call.str("long", "0")) / 1000;
            return null;
        });
    }

    private static Store.ReadRecord record(Call call) throws Fail {
        User user = call.requireUser();
        int bookId = call.integer("book_id", 0);
        if (call.server.catalog.book(bookId) == null) throw new Fail(1, "书籍不存在");
        return call.server.store.reading(user.id).computeIfAbsent(bookId, Store.ReadRecord::new);
    }
}
