package com.belromex.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account's operations (issue 10): SMS codes, register, password and phone, login, the
 * account, binding a phone and the new-user gift. A device is logged in by setting
 * {@link Device#userId}; passwords are kept as salted SHA-256 hashes.
 *
 * <p>No SMS gateway runs here: code 401 keeps the code it "sends" in {@link Store#smsCodes} and
 * prints it to the server's log, where the person signing up reads it.
 */
public final class AccountOps {
    /** The code of the new-user gift, as new_user_conf.code hands it to the claim (151). */
    static final String NEW_USER_GIFT = "new_user_gift";
    /** 书券 the new-user gift gives. */
    static final int NEW_USER_GIFT_POINTS = 500;

    private static final SecureRandom random = new SecureRandom();

    private AccountOps() {
    }

    static void register(StubServer s) {
        // 发送验证码: type web_register | web_reset | web_chmobile | web_bind
        s.op(401, call -> {
            String mobile = mobile(call, "mobile");
            String type = call.need("type");
            User owner = s.store.userByPhone(mobile);
            switch (type) {
                case "web_register":
                    if (owner != null) throw new Fail(1, "该手机号已注册");
                    break;
                case "web_reset":
                    if (owner == null) throw new Fail(1, "该手机号未注册");
                    break;
                case "web_chmobile":
                case "web_bind":
                    if (owner != null && owner != call.requireUser()) throw new Fail(1, "该手机号已被其他账号使用");
                    break;
                default:
                    throw new Fail(1, "验证码类型有误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.store.smsCodes.put(type + ":" + mobile, code);
            System.out.println("[stub-server] SMS " + type + " to " + mobile + ": " + code);
            return ok();
        });

        // 密码登录 (the login code this project picks)
        s.op(100, call -> {
            String mobile = mobile(call, "mobile");
            String pass = call.need("pass");
            User u = s.store.userByPhone(mobile);
            if (u == null) throw new Fail(1, "该手机号未注册");
            if (u.password == null || !u.password.equals(hash(u, pass))) throw new Fail(1, "手机号或密码错误");
            call.device.userId = u.id;
            return ok();
        });

        // 注册: the code 401 sent for web_register; the device is logged in as the new user
        s.op(101, call -> {
            String mobile = mobile(call, "mobile");
            String pass = call.need("pass");
            if (s.store.userByPhone(mobile) != null) throw new Fail(1, "该手机号已注册");
            useCode(s, "web_register", mobile, call.need("code"));
            User u = s.store.newUser();
            u.phone = mobile;
            u.name = "书友" + mobile.substring(mobile.length() - 4);
            u.password = hash(u, pass);
            call.device.userId = u.id;
            return ok();
        });

        // 重置密码: the code 401 sent for web_reset
        s.op(102, call -> {
            String mobile = mobile(call, "mobile");
            String pass = call.need("pass");
            User u = s.store.userByPhone(mobile);
            if (u == null) throw new Fail(1, "该手机号未注册");
            useCode(s, "web_reset", mobile, call.need("code"));
            u.password = hash(u, pass);
            return ok();
        });

        // 修改密码
        s.op(105, call -> {
            User u = call.requireUser();
            String pass = call.need("new_pass");
            if (u.password != null && !u.password.equals(hash(u, call.need("old_pass")))) throw new Fail(1, "原密码错误");
            if (!pass.equals(call.need("pass_confirm"))) throw new Fail(1, "两次密码输入不一致");
            u.password = hash(u, pass);
            return ok();
        });

        // 修改手机号: a code to the current phone and one to the new phone, both web_chmobile
        s.op(106, call -> {
            User u = call.requireUser();
            String mobile = mobile(call, "new_mobile");
            User owner = s.store.userByPhone(mobile);
            if (owner != null && owner != u) throw new Fail(1, "该手机号已被其他账号使用");
            if (u.phone == null) throw new Fail(1, "请先绑定手机号");
            // Both codes are checked before either is used up: a wrong one leaves both to retry.
            checkCode(s, "web_chmobile", u.phone, call.need("old_code"));
            useCode(s, "web_chmobile", mobile, call.need("new_code"));
            s.store.smsCodes.remove("web_chmobile:" + u.phone);
            u.phone = mobile;
            return ok();
        });

        // 微信授权登录: data is the WeChat db export; need_bind while the account has no phone
        s.op(107, call -> {
            ShareOps.WechatAccount w = ShareOps.wechatAccount(call.need("data"));
            if (w == null) throw new Fail(1, "微信授权失败");
            User u = null;
            for (User x : s.store.users.values()) if (w.openId.equals(x.wechatOpenId)) u = x;
            if (u == null) {
                u = s.store.newUser();
                u.wechatOpenId = w.openId;
                u.name = w.nickname.isEmpty() ? "微信用户" : w.nickname;
                u.avatar = w.icon;
            }
            call.device.userId = u.id;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("need_bind", u.phone == null);
            return m;
        });

        // 一键登录 / 绑定手机: the carrier's token names the phone. A logged-in account with no
        // phone (other=1) gets it bound; otherwise the phone's user, created when new, logs in.
        s.op(108, call -> {
            String phone = ShareOps.oneKeyPhone(call.str("token"), call.str("opToken"), call.str("operator"));
            if (phone == null) throw new Fail(1, "本机号码校验失败");
            User u = s.store.userByPhone(phone);
            User current = call.user();
            if (u == null && current != null && current.phone == null && "1".equals(call.str("other"))) {
                current.phone = phone;
                u = current;
            }
            if (u == null) {
                u = s.store.newUser();
                u.phone = phone;
                u.name = "书友" + phone.substring(Math.max(0, phone.length() - 4));
            }
            call.device.userId = u.id;
            return ok();
        });

        // 用户信息 (AccountBean)
        s.op(110, call -> account(s, call.requireUser()));

        // 绑定手机号, after a WeChat login whose account has none: the code 401 sent for web_bind
        s.op(150, call -> {
            User u = call.requireUser();
            String mobile = mobile(call, "mobile");
            User owner = s.store.userByPhone(mobile);
            if (owner != null && owner != u) throw new Fail(1, "该手机号已被其他账号使用");
            useCode(s, "web_bind", mobile, call.need("code"));
            u.phone = mobile;
            return ok();
        });

        // 领取新用户奖励 (new_user_conf.code)
        s.op(151, call -> {
            User u = call.requireUser();
            if (!NEW_USER_GIFT.equals(call.str("code"))) throw new Fail(1, "奖励不存在");
            if (u.newUserGiftTaken) throw new Fail(1, "新用户奖励已领取");
            u.newUserGiftTaken = true;
            u.balance += NEW_USER_GIFT_POINTS;
            s.store.points(u.id).add(new Store.PointRecord(NEW_USER_GIFT_POINTS, "新人福利", "新用户专享礼包"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", NEW_USER_GIFT_POINTS);
            return m;
        });
    }

    /** A reply with nothing to say: the app's HandleFuc refuses a null data. */
    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ok", true);
        return m;
    }

    /** A mainland mobile number (11 digits, starting with 1) from this field. */
    static String mobile(Call call, String field) throws Fail {
        String mobile = call.need(field).trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail(1, "手机号格式有误");
        return mobile;
    }

    /** Refuses a code other than the one sent to this phone for this type (or none sent). */
    private static void checkCode(StubServer s, String type, String mobile, String code) throws Fail {
        if (!code.equals(s.store.smsCodes.get(type + ":" + mobile))) throw new Fail(1, "验证码错误");
    }

    /** Uses up the code sent to this phone for this type; a wrong or missing code refuses. */
    private static void useCode(StubServer s, String type, String mobile, String code) throws Fail {
        checkCode(s, type, mobile, code);
        s.store.smsCodes.remove(type + ":" + mobile);
    }

    public static String hash(User u, String pass) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((u.id + ":" + pass).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The AccountBean of a user: info, buy_conf, service, new_user_conf, user_param. */
    static Map<String, Object> account(StubServer s, User u) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", u.id);
        info.put("name", u.name);
        info.put("avatar", u.avatar == null || u.avatar.isEmpty() ? s.imageUrl("avatar_" + u.id) : u.avatar);
        info.put("gender", u.sex);
        info.put("mobile", u.phone);
        info.put("token", String.valueOf(u.balance));
        info.put("ticket", String.valueOf(u.ticket));
        info.put("member", u.vipExpire > now);
        info.put("member_expire", u.vipExpire > 0 ? String.valueOf(u.vipExpire) : null);
        info.put("is_new", !u.newUserGiftTaken);
        info.put("is_clock", s.store.signIns(u.id).containsKey(LocalDate.now().toString()));

        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("title", "新人福利");
        gift.put("mtitle", "新用户专享礼包");
        gift.put("num", String.valueOf(NEW_USER_GIFT_POINTS));
        gift.put("goods", "书券");
        gift.put("remark", "领取后" + NEW_USER_GIFT_POINTS + "书券立即到账");
        gift.put("code", NEW_USER_GIFT);
        gift.put("action", "receive");
        gift.put("image", s.imageUrl("new_user_gift"));

        Map<String, Object> service = new LinkedHashMap<>();
        service.put("name", "在线客服");
        service.put("wx_name", "ireader_service");
        service.put("icon", s.imageUrl("service_icon"));
        service.put("image", s.imageUrl("service_qr"));

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", info);
        m.put("buy_conf", buyConf());
        m.put("service", service);
        m.put("new_user_conf", gift);
        m.put("user_param", "uid=" + u.id);
        m.put("buy_success_red", true);
        return m;
    }

    /** Recharge options and member plans (BuyConfBean), what the pay screens offer. */
    static Map<String, Object> buyConf() {
        List<Map<String, Object>> recharge = new ArrayList<>();
        int[][] options = {{1, 6, 600, 0}, {2, 30, 3000, 300}, {3, 50, 5000, 800}, {4, 100, 10000, 2000}};
        for (int[] o : options) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", String.valueOf(o[0]));
            r.put("amount", String.valueOf(o[1]));
            r.put("num", o[2]);
            r.put("award_num", o[3]);
            r.put("award", o[3] > 0 ? "多送" + o[3] + "书券" : "");
            r.put("mtitle", o[1] + "元");
            r.put("is_good", o[0] == 2);
            recharge.add(r);
        }
        List<Map<String, Object>> types = new ArrayList<>();
        Object[][] plans = {{"1", "15", "月", 30}, {"2", "40", "季", 90}, {"3", "128", "年", 365}};
        for (Object[] p : plans) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", p[0]);
            t.put("amount", p[1]);
            t.put("mtitle", p[2]);
            t.put("num", p[3]);
            t.put("is_good", "2".equals(p[0]));
            types.add(t);
        }
        List<Map<String, Object>> perks = new ArrayList<>();
        String[][] perkTexts = {{"免费读", "会员书库免费读"}, {"抢先读", "新章节抢先看"}, {"专属标识", "尊贵会员身份"}};
        for (String[] p : perkTexts) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("title", p[0]);
            b.put("mtitle", p[1]);
            b.put("icon", "");
            perks.add(b);
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("title", "抢先阅读 VIP");
        member.put("types", types);
        member.put("list", perks);
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("member", member);
        conf.put("recharge", recharge);
        return conf;
    }
}
