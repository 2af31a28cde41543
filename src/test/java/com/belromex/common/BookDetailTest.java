package com.belromex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.common.activity.BookDetailActivity;
import com.belromex.common.bean.ChapterBean;
import com.belromex.stubserver.Device;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;
import com.mob.secverify.ui.component.LoginPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BookDetailTest extends AppTestBase {

    /** A new user, logged in on this device on both sides (the server's device, the app's key). */
    static User logIn(int tickets) {
        User user = server.store.newUser();
        user.ticket = tickets;
        server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new).userId = user.id;
        BaseApplication.userDao.saveKey(new KeyBean("", "", true));
        return user;
    }

    /**
     * A tap on a view bound by ButterKnife, then the frame after it: the bound listeners take one
     * tap per frame (a later tap is dropped until the main looper runs).
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BookDetailActivity open(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("requestId", bookId);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.book != null && !activity.chapterAdapter.getData().isEmpty());
        return activity;
    }

    @Test
    public void detailShowsTheBookAndItsChaptersAndTheSortToggleReverses() {
        BookDetailActivity activity = open(101);
        assertEquals("青岚剑录", activity.book_name_tv.getText().toString());
        assertEquals("共4章  已读至0章", activity.chapter_tv.getText().toString());
        assertEquals("开始阅读", activity.try_read_bt.getText().toString());
        ChapterBean first = activity.chapterAdapter.getData().get(0);
        assertEquals("第一章 断剑", first.getTitle());
        assertTrue("a free chapter is readable", first.is_buy());
        assertEquals("12", activity.chapterAdapter.getData().get(3).getReal_token());

        tap(activity.order_cb);
        waitFor(() -> activity.chapterAdapter.getData().get(0).getTitle_id() == 4);
        assertEquals("正序", activity.order_cb.getText().toString());
        assertEquals("第一章 断剑", activity.chapterAdapter.getData().get(3).getTitle());
    }

    @Test
    public void addToShelfAsksToLogInWhenLoggedOutAndAddsOnceWhenLoggedIn() {
        System.setProperty("secverify.simNumber", "13800000000");
        try {
            BookDetailActivity activity = open(102);
            tap(activity.is_add_tv);
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginPageActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            System.clearProperty("secverify.simNumber");
        }

        User user = logIn(0);
        BookDetailActivity activity = open(102);
        tap(activity.is_add_tv);
        waitFor(() -> "已在书架".contentEquals(activity.is_add_tv.getText()));
        assertTrue(ShadowToast.showedToast("加入书架成功"));
        tap(activity.is_add_tv);
        assertEquals("已在书架中，不需要重复添加", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.shelf(user.id).size());
        assertEquals(102, server.store.shelf(user.id).get(0).bookId);
    }
}
