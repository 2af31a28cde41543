/*
 * Drives the reading activity under Robolectric against the test server. Each test opens book 101
 * at a chapter through an intent, then waits until the activity's chapterDetail reports that
 * chapter's title id. Before each test a key is fetched and the reader's text size preference is
 * set to 60, so that a chapter fills several pages. The tests turn pages by tapping the PageView
 * at its right edge or left edge, and tap its centre to show the menus. They then check the page
 * indices, the saved read record, how the settings sheet changes the layout and theme, and how a
 * VIP chapter is charged against a user's balance.
 */
package com.belromex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.KeyBean;
import com.belromex.base.bean.ReadRecordBean;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.base.net.util.encryption.RSAKey;
import com.belromex.common.R;
import com.belromex.common.activity.ReadActivity;
import com.belromex.common.widget.read.ReadTheme;
import com.belromex.common.widget.read.ReaderSettingManager;
import com.belromex.reader.widget.page.PageView;
import com.belromex.stubserver.Catalog;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The reading screen (/common/read) against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest extends AppTestBase {
    /**
     * Book id used in every intent and every catalogue lookup.
     */
    private static final int BOOK = 101;

    @Before
    public void fetchKeyAndBigText() {
        // The preference below is written with commit, which is synchronous, so the size is stored
        // before any test opens the activity.
        fetchKey();
        // text large enough for the catalogue's short chapters to take several pages
        RuntimeEnvironment.getApplication().getSharedPreferences(ReaderSettingManager.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt("text_size", 60).commit();
    }

    /**
     * Creates a server user with the given balance and points this device's server entry at it. It
     * also saves the RSA key pair flagged true. The device entry must already exist: unlike
     * WelfareTest's computeIfAbsent, get returns null for a missing entry and the field write then
     * throws NullPointerException.
     */
    private static User login(int balance) {
        User user = server.store.newUser();
        user.balance = balance;
        server.store.devices.get(DeviceUuidFactory.getDeviceUuid().toString()).userId = user.id;
        BaseApplication.userDao.saveKey(new KeyBean(RSAKey.getInstance().getPrivateKey(), RSAKey.getInstance().getPublicKey(), true));
        return user;
    }

    /** Opens the book at a chapter, by its title id, or (bySection, as the shelf does) by its section id. */
    private ReadActivity open(int titleId, boolean bySection, int percentage) {
        // requestId carries the section id (chapter(titleId).id) when bySection is set, and the
        // title id otherwise. pageType carries the flag itself and pagePercentage the saved
        // position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("requestId", bySection ? chapter(titleId).id : titleId).putExtra("pageType", bySection)
                .putExtra("bookId", BOOK).putExtra("pagePercentage", percentage);
        ReadActivity activity = open(ReadActivity.class, intent);
        // Even when the chapter is opened by section id, the wait checks the title id, so the
        // method returns only once the requested chapter has loaded.
        waitFor(() -> activity.chapterDetail != null && activity.chapterDetail.getTitle_id() == titleId);
        return activity;
    }

    /**
     * Title ids are 1-based: title 1 is index 0 of the book's chapters list.
     */
    private static Catalog.Chapter chapter(int titleId) {
        return server.catalog.book(BOOK).chapters.get(titleId - 1);
    }

    /**
     * Sends a DOWN event and then an UP event 50 ms later at x, both at the view's vertical
     * middle. The tests use x near the right edge to go forward, x near the left edge to go back,
     * and the centre for the menus.
     */
    private static void tap(PageView view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void opensTheChapterAndPagesIntoItsNeighbours() {
        // a saved 1% rounds to page -1, which opens the first page
        ReadActivity activity = open(1, false, 1);
        PageView page = activity.pv_read;
        assertEquals(chapter(1).content, activity.presenter.getAdapter().getChapterContent(page.getCurChapter()));
        assertEquals(chapter(1).title, activity.presenter.getAdapter().getChapterTitle(page.getCurChapter()));
        assertEquals(0, page.getCurPage());
        int count = page.getCurPageCount();
        assertTrue(count > 1);
        // From page 0, count - 1 taps reach the last page index, count - 1. For example, with 4
        // pages, 3 taps land on page 3.
        for (int i = 1; i < count; i++) tap(page, page.getWidth() - 5);
        assertEquals(count - 1, page.getCurPage());
        // past the last page: the next chapter is loaded and opens at its first page
        tap(page, page.getWidth() - 5);
        // The next chapter arrives asynchronously, so the test waits for chapterDetail to switch
        // before reading the adapter.
        waitFor(() -> activity.chapterDetail.getTitle_id() == 2);
        assertEquals(chapter(2).content, activity.presenter.getAdapter().getChapterContent(page.getCurChapter()));
        assertEquals(0, page.getCurPage());
        // back from its first page: the previous chapter opens at its last page
        tap(page, 5);
        waitFor(() -> activity.chapterDetail.getTitle_id() == 1);
        // The text size is unchanged, so chapter 1 still has count pages and its last page index
        // is count - 1.
        assertEquals(count - 1, page.getCurPage());
        // a centre tap shows the menus
        tap(page, page.getWidth() / 2f);
        assertTrue(activity.read_toolbar.isShown());
    }

    @Test
    public void theRecordSavedFollowsThePage() {
        // Opens chapter 2 by section id, as the shelf does, with a logged-in user holding no
        // balance.
        login(0);
        ReadActivity activity = open(2, true, 0);
        PageView page = activity.pv_read;
        tap(page, page.getWidth() - 5);
        ReadRecordBean record = BaseApplication.userDao.getReadRecord();
        assertEquals(BOOK, record.getBook_id());
        assertEquals(chapter(2).id, record.getSectionId());
        // One tap moves from page 0 to page 1, so the stored percentage is round(2 * 100 /
        // pageCount). For example, 3 pages give round(66.67) = 67.
        assertEquals(Math.round(200f / page.getCurPageCount()), record.getPercentage());
    }

    @Test
    public void theSettingsSheetResizesTheTextInPlaceAndKeepsTheTheme() {
        ReadActivity activity = open(1, false, 0);
        PageView page = activity.pv_read;
        // Two forward taps reach page 2, whose start offset is past the chapter's beginning, so
        // the check on the start position is meaningful.
        tap(page, page.getWidth() - 5);
        tap(page, page.getWidth() - 5);
        int count = page.getCurPageCount();
        int start = page.getCurPageStart();
        activity.findViewById(R.id.read_tv_setting).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.text_size_minus_tv).performClick();
        // Smaller text fits more per page, so the chapter has fewer pages. The current page's
        // start may move back but never forward, which keeps the text being read on screen.
        assertTrue(page.getCurPageCount() < count);
        assertTrue(page.getCurPageStart() <= start);
        // The delta of 0 demands an exact match between the view's size and the persisted setting.
        assertEquals(page.getTextSize(), ReaderSettingManager.getInstance().getTextSize(), 0);

        sheet.findViewById(R.id.theme_black_tv).performClick();
        assertEquals(ReadTheme.BLACK.getMenuColor(), ((ColorDrawable) activity.read_bottom.getBackground()).getColor());
        assertEquals("日间", ((TextView) activity.findViewById(R.id.read_tv_night_mode)).getText().toString());
        // Re-initialising the manager reads the settings back from storage, which proves the black
        // theme was persisted and not just applied to the views.
        ReaderSettingManager.init(activity);
        assertEquals(ReadTheme.BLACK, ReadTheme.getReadTheme(ReaderSettingManager.getInstance().getPageBackground(),
                ReaderSettingManager.getInstance().getTextColor()));
    }

    @Test
    public void aVipChapterIsChargedOrShowsThePaidHint() {
        // A balance of the price plus 1 leaves exactly 1 after buying chapter 3, which is checked
        // next.
        User user = login(chapter(3).price + 1);
        open(3, false, 0);
        assertEquals("bought with the balance", 1, user.balance);
        // Passes when no dialog was created or when the latest one is not showing, so the purchase
        // went ahead without a hint.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // With a balance of 1, chapter 4 cannot be bought, so the hint must name its price and the
        // remaining balance of 1.
        ReadActivity activity = open(4, false, 0);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        String message = ((TextView) hint.findViewById(R.id.hint_message_tv)).getText().toString();
        assertTrue(message, message.contains(chapter(4).price + "书币") && message.contains("余额1书币"));
        // Cancelling the hint finishes the activity, since there is no chapter to show.
        hint.findViewById(R.id.hint_cancel_bt).performClick();
        waitFor(activity::isFinishing);
    }
}
