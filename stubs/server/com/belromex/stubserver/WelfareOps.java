package com.belromex.stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The welfare tab: the week's sign-ins and the tasks (510), signing in (511), completing a task
 * (512) and receiving a red envelope (513). Rewards are 书券, the user's balance.
 */
final class WelfareOps {
    /** 书券 for the 1st..7th day of an unbroken run of daily sign-ins; the 8th starts the table again. */
    static final int[] SIGN_REWARD = {10, 10, 15, 15, 20, 20, 50};
    static final String[] WEEKDAY = {"一", "二", "三", "四", "五", "六", "日"};
    static final int SHARE_REWARD = 20;
    static final int READ_REWARD = 10;

    static void register(StubServer s) {
        s.op(510, call -> clockList(s, call.user()));
        s.op(511, call -> {
            User u = call.requireUser();
            LocalDate today = LocalDate.now();
            Map<String, Store.SignIn> days = s.store.signIns(u.id);
            if (days.containsKey(today.toString())) throw new Fail(1, "今天已经签到过了");
            // A missed day breaks the run: only yesterday's sign-in carries it on.
            Store.SignIn yesterday = days.get(today.minusDays(1).toString());
            int run = yesterday == null ? 1 : yesterday.run + 1;
            Store.SignIn signIn = new Store.SignIn(run, SIGN_REWARD[(run - 1) % 7]);
            days.put(today.toString(), signIn);
            u.balance += signIn.reward;
            s.store.points(u.id).add(new Store.PointRecord(signIn.reward, "签到", "连续签到第" + run + "天"));
            return signIn;
        });
        s.op(512, call -> {
            User u = call.requireUser();
            if (!"share".equals(call.need("key"))) throw new Fail(1, "没有这个任务");
            // Every share reports the task; only the first of the day is credited.
            if (s.store.tasksDone(u.id).add(LocalDate.now() + " share")) {
                u.balance += SHARE_REWARD;
                s.store.points(u.id).add(new Store.PointRecord(SHARE_REWARD, "分享", "分享APP给好友"));
            }
            return clockList(s, u);
        });
        s.op(513, call -> {
            User u = call.requireUser();
            String key = call.need("key");
            if (!"red_token".equals(key) && !"red_member".equals(key)) throw new Fail(1, "没有这个红包");
            if (!s.store.tasksDone(u.id).add(LocalDate.now() + " " + key)) throw new Fail(1, "今天已经领取过了");
            boolean token = "red_token".equals(key);
            List<Store.RedEnvelope> envelopes = s.store.redEnvelopes(u.id);
            Store.RedEnvelope envelope = new Store.RedEnvelope(u.id + "-" + (envelopes.size() + 1),
                    token ? "TOKEN" : "MEMBER", token ? 3 : 1, token ? 50 : 30);
            envelopes.add(envelope);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", envelope.id);
            info.put("user_id", u.id);
            info.put("name", u.name);
            info.put("good_type", envelope.goodType);
            info.put("number", String.valueOf(envelope.number));
            info.put("opt", String.valueOf(envelope.opt));
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", token ? "送你" + envelope.opt + "点书券红包" : "送你" + envelope.opt + "天VIP会员");
            share.put("content", "好友送你的阅读红包，先到先得");
            share.put("img_link", s.imageUrl("red_envelope"));
            share.put("share_link", s.baseUrl() + "red/" + envelope.id);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("binded", 0);
            bean.put("info", info);
            bean.put("share", share);
            return bean;
        });
    }

    /** ClockListBean: Monday..Sunday of this week, and the tasks with today's state. */
    private static Map<String, Object> clockList(StubServer s, User u) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        Map<String, Store.SignIn> days = u == null ? new LinkedHashMap<>() : s.store.signIns(u.id);
        List<Map<String, Object>> clockList = new ArrayList<>();
        Store.SignIn before = days.get(monday.minusDays(1).toString());
        int run = before == null ? 0 : before.run;
        int todayReward = 0;
        // Each day shows what signing in on it gave, would have given (missed) or will give.
        for (int d = 0; d < 7; d++) {
            LocalDate date = monday.plusDays(d);
            Store.SignIn signIn = days.get(date.toString());
            int num;
            if (signIn != null) {
                run = signIn.run;
                num = signIn.reward;
            } else if (date.isBefore(today)) {
                num = SIGN_REWARD[run % 7];
                run = 0;
            } else {
                run++;
                num = SIGN_REWARD[(run - 1) % 7];
            }
            if (date.equals(today)) todayReward = num;
            Map<String, Object> clock = new LinkedHashMap<>();
            clock.put("day", d + 1);
            clock.put("day_str", WEEKDAY[d]);
            clock.put("num", String.valueOf(num));
            clock.put("status", signIn != null);
            clock.put("time", date.toString());
            clockList.add(clock);
        }
        boolean signedToday = days.containsKey(today.toString());
        boolean readToday = false;
        Set<String> done = new HashSet<>();
        if (u != null) {
            long midnight = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (Store.ReadRecord r : s.store.reading(u.id).values()) {
                if (r.readAt >= midnight) readToday = true;
            }
            // Reading a book today completes the reading task; it is credited once, when first seen.
            if (readToday && s.store.tasksDone(u.id).add(today + " ticket")) {
                u.balance += READ_REWARD;
                s.store.points(u.id).add(new Store.PointRecord(READ_REWARD, "阅读", "阅读任意一本书"));
            }
            for (String task : s.store.tasksDone(u.id)) {
                if (task.startsWith(today + " ")) done.add(task.substring(task.indexOf(' ') + 1));
            }
        }
        List<Map<String, Object>> conf = new ArrayList<>();
        conf.add(task(s, "day_login", "每日签到", "签到", todayReward, signedToday));
        conf.add(task(s, "share", "分享APP给好友", "分享", SHARE_REWARD, done.contains("share")));
        conf.add(task(s, "ticket", "阅读任意一本书", "阅读", READ_REWARD, done.contains("ticket")));
        conf.add(task(s, "red_token", "领取书券红包发给好友", "领取", 0, done.contains("red_token")));
        conf.add(task(s, "red_member", "领取VIP月卡红包发给好友", "领取", 0, done.contains("red_member")));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("clock_list", clockList);
        reply.put("clock_conf", conf);
        return reply;
    }

    private static Map<String, Object> task(StubServer s, String key, String des, String remark, int value, boolean done) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("key", key);
        task.put("des", des);
        task.put("remark", remark);
        task.put("value", String.valueOf(value));
        task.put("day_type", "day");
        task.put("max_num", "1");
        task.put("done", done);
        task.put("icon", s.imageUrl("task_" + key));
        return task;
    }
}
