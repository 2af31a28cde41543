package com.belromex.stubserver;

import java.util.ArrayList;
import java.util.List;

/** A reader's account, with the balances that several jobs change. */
public final class User {
    public final String id;
    public String phone;
    public String password;
    public String name;
    public String avatar = "";
    public String wechatOpenId;
    /** "M", "W" or "" until chosen. */
    public String sex = "";
    public final List<Integer> interestCategoryIds = new ArrayList<>();
    /** Coins (书币) and vote tickets. */
    public int balance;
    public int ticket;
    /** Book points. */
    public int points;
    /** VIP expiry, epoch seconds; 0 = never a member. */
    public long vipExpire;
    public boolean newUserGiftTaken;
    public final long createdAt = System.currentTimeMillis() / 1000;

    public User(String id) {
        this.id = id;
    }
}
