package com.belromex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base layer's codes: 400 key, 407 update check, 410 navigation icons, 122 configuration
 * values by key, 408 a protocol page's URL by {@code source}, 405 a protocol's text by
 * {@code code}, 211 add a book to the shelf.
 */
final class BaseOps {
    /** Protocols by code: {title, HTML}; served as pages (408) and as text (405). */
    private static final Map<String, String[]> PROTOCOLS = new LinkedHashMap<>();

    static {
        PROTOCOLS.put("general", new String[] {"用户协议",
                "<h3>用户协议</h3><p>欢迎使用本阅读应用。注册或使用本应用，即表示你同意遵守本协议。</p>"
                        + "<p>书币用于购买付费章节，购买后可在本账号下反复阅读；已购章节不支持退还。</p>"
                        + "<p>请勿传播书中内容用于商业用途，作品版权归作者所有。</p>"});
        PROTOCOLS.put("private", new String[] {"隐私政策",
                "<h3>隐私政策</h3><p>为保存书架和阅读进度，我们会记录你的设备标识与阅读记录。</p>"
                        + "<p>手机号仅用于登录与找回账号，不会提供给第三方。</p>"
                        + "<p>你可以随时在设置中退出登录，退出后本设备不再关联你的账号。</p>"});
    }

    private BaseOps() {
    }

    /** The protocol of this code as {title, HTML}, or null. */
    static String[] protocol(String code) {
        return PROTOCOLS.get(code);
    }

    static void register(StubServer s) {
        // KeyBean: k names the key, encrypt is its secret, uid tells whether someone is logged in.
        s.op(400, call -> {
            Store.Key key = s.issueKey(call.device);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("k", key.id);
            bean.put("encrypt", key.secret);
            bean.put("uid", call.user() != null);
            return bean;
        });
        // UpdateBean: the app updates when v is above its version code; too old a version must.
        s.op(407, call -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("ver", s.latestVersionName);
            bean.put("v", s.latestVersionCode);
            bean.put("info", call.device.versionCode < s.latestVersionCode
                    ? "新版本 " + s.latestVersionName + "：书架支持置顶，阅读页翻页更流畅。" : "已是最新版本");
            bean.put("url", s.baseUrl() + "download/ireader-" + s.latestVersionName + ".apk");
            bean.put("force_upgrade", call.device.versionCode < s.oldestSupportedVersionCode);
            return bean;
        });
        // NavIconsBean: the bottom tabs and the book city's four entries.
        s.op(410, call -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("bottom_nav", icons(s, "nav_city:书城", "nav_shelf:书架", "nav_welfare:福利", "nav_account:我的"));
            bean.put("middle_nav", icons(s, "entry_category:分类", "entry_rank:排行", "entry_fine:精品", "entry_finished:完本"));
            return bean;
        });
        // Configuration values for the comma-separated names in keys; unknown names are left out.
        s.op(122, call -> {
            Map<String, String> config = new LinkedHashMap<>();
            config.put("splash_image", s.imageUrl("splash"));
            config.put("splash_seconds", "3");
            config.put("service_wechat", "ireader_service");
            config.put("vote_ticket_price", "100");
            Map<String, String> values = new LinkedHashMap<>();
            for (String name : call.need("keys").split(",")) {
                if (config.containsKey(name.trim())) values.put(name.trim(), config.get(name.trim()));
            }
            return values;
        });
        s.op(408, call -> {
            String source = call.need("source");
            if (protocol(source) == null) throw new Fail(1, "没有这个页面：" + source);
            return s.baseUrl() + "page/" + source;
        });
        // ProtocolBean
        s.op(405, call -> {
            String code = call.need("code");
            String[] protocol = protocol(code);
            if (protocol == null) throw new Fail(1, "没有这个协议：" + code);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("code", code);
            bean.put("code_name", protocol[0]);
            bean.put("content", protocol[1]);
            return bean;
        });
        // Add to shelf (login needed); a book already there stays once.
        s.op(211, call -> {
            User user = call.requireUser();
            int bookId = call.integer("book_id", 0);
            if (s.catalog.book(bookId) == null) throw new Fail(1, "书籍不存在");
            List<Store.ShelfEntry> shelf = s.store.shelf(user.id);
            boolean found = false;
            for (Store.ShelfEntry e : shelf) found |= e.bookId == bookId;
            if (!found) shelf.add(new Store.ShelfEntry(bookId));
            return true;
        });
    }

    /** NavIconBean list from "image:title" pairs; the selected icon is the image name plus "_on". */
    private static List<Map<String, String>> icons(StubServer s, String... entries) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String entry : entries) {
            String[] parts = entry.split(":");
            Map<String, String> icon = new LinkedHashMap<>();
            icon.put("title", parts[1]);
            icon.put("icon", s.imageUrl(parts[0]));
            icon.put("icon_on", s.imageUrl(parts[0] + "_on"));
            list.add(icon);
        }
        return list;
    }
}
