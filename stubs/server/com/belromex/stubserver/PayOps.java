package com.belromex.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Paying: an order for a recharge option or a member plan (130), the WeChat pay parameters of an
 * unpaid order (131) and the red envelope a paid order gives (502); what can be bought is the
 * account's buy_conf (AccountOps.buyConf). WeChat Pay itself does not run here: an order stays
 * unpaid until a test's own call to {@link #markPaid}, which credits the 书券 or the membership.
 */
public final class PayOps {
    /** The merchant's WeChat app, and the key its pay parameters are signed with. */
    static final String WECHAT_APP_ID = "wx5b1d3c0e7a9f2468";
    static final String WECHAT_PARTNER_ID = "1900000109";
    private static final String WECHAT_PAY_KEY = "stubserverpaykey0000000000000000";

    private static final AtomicLong NEXT_ORDER = new AtomicLong(1);

    private PayOps() {
    }

    static void register(StubServer s) {
        // 创建订单: amount, pay_amount, types (recharge|member), type_id → request_no
        s.op(130, call -> {
            User u = call.requireUser();
            String types = call.need("types");
            Map<String, Object> item = find(types, call.need("type_id"));
            if (item == null) throw new Fail(1, "没有这个充值项");
            int amount = Integer.parseInt((String) item.get("amount"));
            if (call.integer("amount", -1) != amount || call.integer("pay_amount", -1) != amount) {
                throw new Fail(1, "金额有误");
            }
            String no = String.format("%d%06d", System.currentTimeMillis(), NEXT_ORDER.getAndIncrement());
            Store.Order order = new Store.Order(no, amount, types);
            order.typeId = (String) item.get("id");
            synchronized (s.store) {
                s.store.orders(u.id).add(order);
            }
            return no;
        });

        // 微信支付参数: amount, request_no → WechatPayBean, signed for the unpaid order
        s.op(131, call -> {
            User u = call.requireUser();
            Store.Order order = order(s, u, call.need("request_no"));
            if (order.paid) throw new Fail(1, "订单已支付");
            if (call.integer("amount", -1) != order.amount) throw new Fail(1, "金额有误");
            Map<String, String> signed = new TreeMap<>();
            signed.put("appid", WECHAT_APP_ID);
            signed.put("partnerid", WECHAT_PARTNER_ID);
            // Here the prepay id is made locally from the order number and user id; real WeChat
            // Pay returns it from its unified order request, which this stub never makes.
            signed.put("prepayid", "wx" + md5(order.no + u.id).substring(0, 30));
            signed.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            signed.put("package", "Sign=WXPay");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("appId", signed.get("appid"));
            reply.put("partnerId", signed.get("partnerid"));
            reply.put("prepayId", signed.get("prepayid"));
            reply.put("nonceStr", signed.get("noncestr"));
            reply.put("timeStamp", signed.get("timestamp"));
            reply.put("sign", sign(signed));
            return reply;
        });

        // 红包信息: request_no of a paid order → RedEnvelopeBean {binded, info, share}
        s.op(502, call -> {
            User u = call.requireUser();
            Store.Order order = order(s, u, call.need("request_no"));
            if (!order.paid) throw new Fail(1, "订单未支付");
            boolean member = "member".equals(order.type);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("request_no", order.no);
            info.put("user_id", u.id);
            info.put("name", u.name);
            info.put("good_type", member ? "MEMBER" : "TOKEN");
            // A recharge gives 3 red envelopes of 1% of its 书券 each; a membership 1 seven-day card.
            info.put("number", member ? "1" : "3");
            info.put("opt", member ? "7" : String.valueOf(credit(order) / 100));
            info.put("status", "0");
            info.put("dateline", String.valueOf(order.at));
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", member ? "送你一张VIP会员卡" : "送你书券红包");
            share.put("content", "我充值成功了，红包分享给你，快来领取吧！");
            share.put("img_link", s.imageUrl("red_envelope"));
            share.put("share_link", s.baseUrl() + "share/red?no=" + order.no);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("binded", 0);
            reply.put("info", info);
            reply.put("share", share);
            return reply;
        });
    }

    /**
     * WeChat's "paid" notice for an order, which only a test's own call gives: marks the order
     * paid and credits its 书券 (with the ledger line) or extends the membership. A second call for
     * the same order credits nothing.
     */
    public static void markPaid(StubServer s, String requestNo) {
        synchronized (s.store) {
            for (Map.Entry<String, List<Store.Order>> e : s.store.orders.entrySet()) {
                for (Store.Order order : e.getValue()) {
                    if (!order.no.equals(requestNo)) continue;
                    if (order.paid) return;
                    order.paid = true;
                    User u = s.store.users.get(e.getKey());
                    if ("member".equals(order.type)) {
                        long now = System.currentTimeMillis() / 1000;
                        u.vipExpire = Math.max(now, u.vipExpire) + (Integer) find("member", order.typeId).get("num") * 86400L;
                    } else {
                        u.balance += credit(order);
                        s.store.points(u.id).add(new Store.PointRecord(credit(order), "充值", describe(order)));
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no order " + requestNo);
    }

    /** What an order buys, in words: "充值3300书券" or "开通VIP会员（季）". */
    static String describe(Store.Order order) {
        Map<String, Object> item = find(order.type, order.typeId);
        if ("member".equals(order.type)) return "开通VIP会员（" + (item == null ? "" : item.get("mtitle")) + "）";
        return "充值" + credit(order) + "书券";
    }

    /** The 书券 a recharge order credits: the option's 书券 and its bonus. */
    private static int credit(Store.Order order) {
        Map<String, Object> item = find(order.type, order.typeId);
        if (item == null || !"recharge".equals(order.type)) return 0;
        return (Integer) item.get("num") + (Integer) item.get("award_num");
    }

    /** The recharge option or member plan of that id in buy_conf, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(String types, String typeId) {
        Map<String, Object> conf = AccountOps.buyConf();
        List<Map<String, Object>> items = "recharge".equals(types) ? (List<Map<String, Object>>) conf.get("recharge")
                : "member".equals(types) ? (List<Map<String, Object>>) ((Map<String, Object>) conf.get("member")).get("types")
                : new ArrayList<>();
        for (Map<String, Object> item : items) if (item.get("id").equals(typeId)) return item;
        return null;
    }

    private static Store.Order order(StubServer s, User u, String requestNo) throws Fail {
        for (Store.Order order : s.store.orders(u.id)) if (order.no.equals(requestNo)) return order;
        throw new Fail(1, "订单不存在");
    }

    /** WeChat's pay signature: MD5 of the sorted key=value pairs and the key, upper case. */
    private static String sign(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(text.append("key=").append(WECHAT_PAY_KEY).toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
