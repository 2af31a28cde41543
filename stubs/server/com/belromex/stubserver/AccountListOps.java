package com.belromex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's lists and preferences: the 书券 ledger (111), the votes sent (112), the recharge
 * records (113) and the interest tags chosen after registering (160). The lists are pages
 * (offset, limit) of what the Store holds for the logged-in user, newest first.
 */
final class AccountListOps {
    /** The rules shown above the vote list (VoteListBean.remark). */
    private static final String[][] VOTE_REMARKS = {
            {"月票是什么", "月票是读者支持作品的票，每张月票为作品增加一票，月底按票数排名。"},
            {"如何获得月票", "充值、开通会员和每日签到都可获得月票，当月月票次月清零。"},
    };

    private AccountListOps() {
    }

    static void register(StubServer s) {
        // 书券明细: BookPointListBean {count, list: BookPointBean}
        s.op(111, call -> {
            User u = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            // Ids are 1-based positions in the store's order, given before page reverses the rows,
            // so a record keeps its id on whatever page it shows.
            List<Store.PointRecord> records = s.store.points(u.id);
            for (int i = 0; i < records.size(); i++) {
                Store.PointRecord r = records.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(i + 1));
                row.put("user_id", u.id);
                row.put("amount", String.valueOf(r.amount));
                // Only a negative amount counts as spent; an amount of zero is listed as in.
                row.put("type", r.amount < 0 ? "out" : "in");
                row.put("source", r.source);
                row.put("remark", r.remark);
                row.put("dateline", String.valueOf(r.at));
                // expireAt is in Unix seconds, like now(). A value of 0 or less means the points
                // never expire, and such a row has no expire_time or expire_days.
                if (r.expireAt > 0) {
                    row.put("expire_time", String.valueOf(r.expireAt));
                    // Whole days left, rounded down and never negative: 129600 s (1.5 days) left
                    // gives 1, and an expired record gives 0.
                    row.put("expire_days", String.valueOf(Math.max(0, (r.expireAt - now()) / 86400)));
                    row.put("expire_desc", r.expireAt > now() ? "有效期至" : "已过期");
                } else {
                    row.put("expire_desc", "永久有效");
                }
                rows.add(row);
            }
            return page(call, rows, null);
        });

        // 投票历史: VoteListBean {count, list: VoteBean, remark: VoteRemarkBean}
        s.op(112, call -> {
            User u = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Store.Vote> votes = s.store.votes(u.id);
            for (int i = 0; i < votes.size(); i++) {
                Store.Vote v = votes.get(i);
                // A vote for a book that is not in the catalog is still listed, with an empty
                // name.
                Catalog.Book book = s.catalog.book(v.bookId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(i + 1));
                row.put("user_id", u.id);
                row.put("book_id", String.valueOf(v.bookId));
                row.put("name", book == null ? "" : book.name);
                row.put("amount", String.valueOf(v.num));
                row.put("type", "ticket");
                row.put("remark", "投出" + v.num + "张月票");
                row.put("dateline", String.valueOf(v.at));
                rows.add(row);
            }
            // The same rules go with every page, an empty one included.
            List<Map<String, Object>> remarks = new ArrayList<>();
            for (String[] r : VOTE_REMARKS) {
                Map<String, Object> remark = new LinkedHashMap<>();
                remark.put("title", r[0]);
                remark.put("content", r[1]);
                remarks.add(remark);
            }
            return page(call, rows, remarks);
        });

        // 充值记录: RechargeRecordListBean {count, list: RechargeRecordBean}
        s.op(113, call -> {
            User u = call.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Order o : s.store.orders(u.id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                // The order number serves as both the row id and request_no.
                row.put("id", o.no);
                row.put("request_no", o.no);
                row.put("user_id", u.id);
                row.put("amount", String.valueOf(o.amount));
                row.put("type", o.type);
                row.put("source", "微信支付");
                row.put("status", o.paid ? "1" : "0");
                row.put("remark", PayOps.describe(o));
                row.put("dateline", String.valueOf(o.at));
                rows.add(row);
            }
            return page(call, rows, null);
        });

        // 保存兴趣标签: ids (category ids, comma separated, may be empty), sex "M" or "W"
        s.op(160, call -> {
            User u = call.requireUser();
            String sex = call.need("sex");
            // The check is case-sensitive, so "m" or "w" fails.
            if (!sex.equals("M") && !sex.equals("W")) throw new Fail(1, "参数有误 sex");
            List<Integer> ids = new ArrayList<>();
            // Blank entries are skipped, so a missing or empty ids clears the user's tags, and
            // "3,,5" is read as 3 and 5.
            for (String id : call.str("ids", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                Catalog.Category category;
                // Text that is not a number fails like an unknown id, and the message shows the
                // entry untrimmed.
                try {
                    category = s.catalog.category(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    category = null;
                }
                if (category == null) throw new Fail(1, "没有这个分类 " + id);
                // Repeats are dropped, and each id keeps its first position.
                if (!ids.contains(category.id)) ids.add(category.id);
            }
            // Every id is checked before anything changes, so a failing request leaves sex and
            // tags as they were. The lock keeps the two updates together for readers that also
            // lock on the user.
            synchronized (u) {
                u.sex = sex;
                u.interestCategoryIds.clear();
                u.interestCategoryIds.addAll(ids);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("sex", sex);
            // The reply echoes the tags as stored: checked, de-duplicated and in request order.
            reply.put("ids", ids);
            return reply;
        });
    }

    /** One page of rows, newest first: {count, list[, remark]}. */
    private static Map<String, Object> page(Call call, List<Map<String, Object>> rows, Object remark) {
        // This is a copy, so reversing it does not reorder the list the caller built.
        List<Map<String, Object>> newestFirst = new ArrayList<>(rows);
        Collections.reverse(newestFirst);
        // A negative offset counts as 0 and a limit below 1 counts as 1. The default page is 20
        // rows.
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = Math.max(1, call.integer("limit", 20));
        Map<String, Object> reply = new LinkedHashMap<>();
        // count is the total, not the page size. With 45 rows, offset 40 and limit 20 give count
        // 45 and five rows, the oldest five.
        reply.put("count", newestFirst.size());
        // With 45 rows, an offset of 50 gives an empty list.
        reply.put("list", newestFirst.subList(Math.min(offset, newestFirst.size()),
                Math.min(offset + limit, newestFirst.size())));
        if (remark != null) reply.put("remark", remark);
        return reply;
    }

    /**
     * Unix seconds, the unit the expiry times are compared in.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
