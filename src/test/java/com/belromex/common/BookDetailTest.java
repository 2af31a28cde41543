/*
 * Tests the book detail screen against the test server: what it shows for a book, the chapter
 * order toggle, and adding to the shelf, which asks to log in when logged out and adds only once
 * when logged in. The opening, tapping, login and intent helpers come from CommonTestBase.
 */
package com.belromex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.common.activity.BookDetailActivity;
import com.belromex.common.bean.ChapterBean;
import com.belromex.stubserver.User;
import com.mob.secverify.ui.component.LoginPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookDetailTest extends CommonTestBase {

    private static BookDetailActivity openBook(int bookId) {
        BookDetailActivity activity = open(BookDetailActivity.class, intent(BookDetailActivity.class).putExtra("requestId", bookId));
        // Waits for both the book and a non-empty chapter list before any check reads them.
        waitFor(() -> activity.book != null && !activity.chapterAdapter.getData().isEmpty());
        return activity;
    }

    @Test
    public void detailShowsTheBookAndItsChaptersAndTheSortToggleReverses() {
        BookDetailActivity activity = openBook(101);
        assertEquals("青岚剑录", activity.book_name_tv.getText().toString());
        // Book 101 has 4 chapters and none read.
        assertEquals("共4章  已读至0章", activity.chapter_tv.getText().toString());
        assertEquals("开始阅读", activity.try_read_bt.getText().toString());
        ChapterBean first = activity.chapterAdapter.getData().get(0);
        assertEquals("第一章 断剑", first.getTitle());
        assertTrue("a free chapter is readable", first.is_buy());
        assertEquals("12", activity.chapterAdapter.getData().get(3).getReal_token());

        // Toggling order puts chapter 4 first and the first chapter last, at index 3, and the
        // toggle then offers the forward order.
        tap(activity.order_cb);
        waitFor(() -> activity.chapterAdapter.getData().get(0).getTitle_id() == 4);
        assertEquals("正序", activity.order_cb.getText().toString());
        assertEquals("第一章 断剑", activity.chapterAdapter.getData().get(3).getTitle());
    }

    @Test
    public void addToShelfAsksToLogInWhenLoggedOutAndAddsOnceWhenLoggedIn() {
        // The property is set only for the logged-out tap and cleared in finally so later steps
        // and tests do not see it.
        System.setProperty("secverify.simNumber", "13800000000");
        try {
            BookDetailActivity activity = openBook(102);
            tap(activity.is_add_tv);
            assertEquals(LoginPageActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            System.clearProperty("secverify.simNumber");
        }

        // After logging in, the first tap adds the book; the second only shows a toast, and the
        // server holds a single entry for book 102.
        User user = logIn(0);
        BookDetailActivity activity = openBook(102);
        tap(activity.is_add_tv);
        waitFor(() -> "已在书架".contentEquals(activity.is_add_tv.getText()));
        assertTrue(ShadowToast.showedToast("加入书架成功"));
        tap(activity.is_add_tv);
        assertEquals("已在书架中，不需要重复添加", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.shelf(user.id).size());
        assertEquals(102, server.store.shelf(user.id).get(0).bookId);
    }
}
