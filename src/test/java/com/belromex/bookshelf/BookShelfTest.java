/*
 * Tests the bookshelf tab of the main screen with a logged-in user against the test server. Before
 * each test a new server user is tied to this device's id, so the key the main screen fetches logs
 * that user in; then the shelf tab is opened and its two pages, the shelf and the reading history,
 * are taken from the pager adapter. Tests change the server's store directly, then reload, scroll
 * or tap rows through inRow and click, and check the adapters, row texts and store.
 */
package com.belromex.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.base.adapter.MyPagerAdapter;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.BookShelfBean;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.bookshelf.fragment.BookShelfFragment;
import com.belromex.bookshelf.fragment.MyBookShelfFragment;
import com.belromex.bookshelf.fragment.ReadHistoryFragment;
import com.belromex.ireader.activity.MainActivity;
import com.belromex.stubserver.Catalog;
import com.belromex.stubserver.Device;
import com.belromex.stubserver.Store;
import com.belromex.stubserver.User;
import com.belromex.testing.AppTestBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The bookshelf tab of the main screen against the stand-in server, with a user logged in. */
public class BookShelfTest extends AppTestBase {
    /**
     * Set up again by openShelfTab before each test.
     */
    private User user;
    private MyBookShelfFragment shelf;
    private ReadHistoryFragment history;
    private BookShelfFragment tab;

    @Before
    public void openShelfTab() {
        user = server.store.newUser();
        // The server ties this device to the user: the key the main screen fetches says so.
        server.store.devices.computeIfAbsent(DeviceUuidFactory.getDeviceUuid().toString(), Device::new).userId = user.id;
        BaseApplication.userDao.setPrivacyAgreement("1");
        MainActivity main = open(MainActivity.class, null);
        // The login comes from the key fetched at startup, so it is waited for before the tab is
        // touched.
        waitFor(() -> BaseApplication.userDao.isLogin());
        main.findViewById(com.belromex.ireader.R.id.tab_book_shelf).performClick();
        // Idling runs the queued work so the tab's fragment "tab1" exists.
        shadowOf(Looper.getMainLooper()).idle();
        tab = (BookShelfFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        MyPagerAdapter pages = (MyPagerAdapter) tab.book_shelf_vp.getAdapter();
        shelf = (MyBookShelfFragment) pages.getItem(0);
        history = (ReadHistoryFragment) pages.getItem(1);
        // The shelf's own first load (an empty shelf, with today's recommendation) ends before a
        // test changes the shelf: a late reply would empty the list the test loads again.
        waitFor(() -> shelf.todayRecommend != null);
    }

    private static List<String> names(BaseQuickAdapter<BookShelfBean, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (BookShelfBean bean : adapter.getData()) names.add(bean.getBook_name());
        return names;
    }

    /** The view of the row at position, once the recycler has scrolled to it and laid it out. */
    private static View inRow(RecyclerView recycler, int position, int viewId) {
        // Scrolls and lays out at a fixed 1080 by 1920 so a row far down the list gets a view
        // holder before it is looked up.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click queued on the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBookIsPinnedFirstAndDeleted() {
        // Book 101 then 102 is added; the shelf lists the last added first, so 102 leads.
        server.store.shelf(user.id).add(new Store.ShelfEntry(101));
        server.store.shelf(user.id).add(new Store.ShelfEntry(102));
        shelf.onRetryClick();
        waitFor(() -> shelf.gridAdapter.getData().size() == 2);
        assertEquals("the last added first", Arrays.asList("山海问道", "青岚剑录"), names(shelf.gridAdapter));

        // Row 1 holds book 101; pinning it from the dialog puts it first.
        click(inRow(shelf.shelf_recycler, 1, R.id.more_iv));
        click(ShadowDialog.getLatestDialog().findViewById(com.belromex.base.R.id.top_switch));
        waitFor(() -> shelf.gridAdapter.getData().get(0).getBook_id() == 101);
        assertEquals(Arrays.asList("青岚剑录", "山海问道"), names(shelf.gridAdapter));

        click(inRow(shelf.shelf_recycler, 1, R.id.more_iv));
        // Delete opens a confirm dialog; del_bt in that latest dialog confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(com.belromex.base.R.id.del_view));
        click(ShadowDialog.getLatestDialog().findViewById(com.belromex.base.R.id.del_bt));
        waitFor(() -> shelf.gridAdapter.getData().size() == 1);
        assertEquals(Arrays.asList("青岚剑录"), names(shelf.gridAdapter));
    }

    @Test
    public void historyPagesWhatWasReadAddsToTheShelfAndDeletes() {
        long now = System.currentTimeMillis();
        List<Catalog.Book> books = server.catalog.books;
        // 25 records, each read a second earlier than the one before, so book 0 is the latest; a
        // page holds 20, leaving 5 for a second page.
        for (int i = 0; i < 25; i++) {
            Store.ReadRecord record = new Store.ReadRecord(books.get(i).id);
            record.chapterId = books.get(i).chapters.get(0).id;
            record.readAt = now - i * 1000L;
            server.store.reading(user.id).put(record.bookId, record);
        }
        tab.book_shelf_vp.setCurrentItem(1);
        waitFor(() -> history.adapter.getData().size() == 20);
        assertEquals("the last read first", books.get(0).name, history.adapter.getData().get(0).getBook_name());
        // Showing the end of the list (the load-more row) loads the next page, which is the last.
        inRow(history.history_recycler, 20, R.id.book_name_tv);
        // The second page brings all 25, so loading ends.
        waitFor(() -> history.adapter.getData().size() == 25);
        assertEquals(books.get(24).name, history.adapter.getData().get(24).getBook_name());
        assertEquals(LoadMoreStatus.End, history.adapter.getLoadMoreModule().getLoadMoreStatus());

        Catalog.Book second = books.get(1);
        // Row 1 holds the second book, the first on the shelf after the tap; its row then reads as
        // already on the shelf.
        click(inRow(history.history_recycler, 1, R.id.join_shelf_tv));
        waitFor(() -> shelf.gridAdapter.getData().size() == 1 && history.adapter.getData().get(1).is_add());
        assertEquals("已在书架", ((TextView) inRow(history.history_recycler, 1, R.id.join_shelf_tv)).getText().toString());
        assertEquals(second.name, shelf.gridAdapter.getData().get(0).getBook_name());
        // Its record sits at the first chapter, so all but one chapter are unread; a book of 4
        // chapters shows 3.
        assertEquals("its first chapter read", (second.chapters.size() - 1) + "章未读",
                ((TextView) inRow(shelf.shelf_recycler, 0, R.id.book_tip_tv)).getText().toString());

        // Row 0 is laid out before its long press; deleting the latest record moves the second
        // book to the top and leaves 24 records on the server.
        inRow(history.history_recycler, 0, R.id.book_name_tv);
        history.history_recycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> history.adapter.getData().get(0).getBook_id() == second.id);
        assertEquals(24, server.store.reading(user.id).size());
    }
}
