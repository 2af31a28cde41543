/*
 * Drives the book city tab of MainActivity and the screens reached from it through their views,
 * checking what the test server's catalog and store produce. city opens the main screen and waits
 * for its first tab, and page polls the tab's child fragments for one of a given type that a
 * predicate says has shown its data. click and clickRow perform a tap and then let waitFor run;
 * clickRow first lays the list out so the row has a view holder. started takes the next activity
 * intent that the application recorded, and next opens that activity with it so its extras arrive.
 */
package com.belromex.bookcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.activity.AuthorBookActivity;
import com.belromex.bookcity.activity.BookLibraryActivity;
import com.belromex.bookcity.activity.BookTagActivity;
import com.belromex.bookcity.activity.BooksListActivity;
import com.belromex.bookcity.adapter.FeaturedPagerAdapter;
import com.belromex.bookcity.fragment.BookCityChildFragment;
import com.belromex.bookcity.fragment.BookCityFragment;
import com.belromex.bookcity.fragment.FeaturedFragment;
import com.belromex.ireader.activity.MainActivity;
import com.belromex.stubserver.Store;
import com.belromex.testing.AppTestBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The book city tab and its screens, driven through their views against the stand-in server. */
public class BookCityTest extends AppTestBase {
    /** The book city: the main screen's first tab. */
    private static BookCityFragment city() {
        MainActivity main = open(MainActivity.class, null);
        // The tab fragment is added after the activity opens, so its tag is polled for.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab0") != null);
        return (BookCityFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    /** The page of the book city that the predicate says has shown the server's answer. */
    private static <T extends Fragment> T page(BookCityFragment city, Class<T> type, Predicate<T> shown) {
        // Each pass checks every child fragment; several may match in one pass and the first one
        // is returned.
        List<T> page = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : city.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && shown.test(type.cast(f))) page.add(type.cast(f));
            }
            return !page.isEmpty();
        });
        return page.get(0);
    }

    /** The featured page once it shows the server's answer. */
    private static FeaturedFragment featured() {
        // content_view turning visible marks that the server's reply has been shown.
        return page(city(), FeaturedFragment.class, f -> f.content_view.getVisibility() == View.VISIBLE);
    }

    private static List<String> names(List<?> books) {
        List<String> names = new ArrayList<>();
        // Each item is cast to BookBean, so only lists of BookBean can be passed.
        for (Object b : books) names.add(((BookBean) b).getName());
        return names;
    }

    private static List<String> firstPagePicks(FeaturedFragment page) {
        // views.get(0) is the first pager page, a RecyclerView whose adapter holds the picks shown
        // there.
        View first = ((FeaturedPagerAdapter) page.day_recommend_vp.getAdapter()).views.get(0);
        return names(((BaseQuickAdapter<?, ?>) ((RecyclerView) first).getAdapter()).getData());
    }

    /** Clicks a view, then lets ButterKnife's click debouncing reset. */
    private static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Width 1080 exactly and height unspecified lets every row be measured; without the layout
        // pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    /** The activity that the last tap started (ARouter starts it from a worker thread). */
    private static Intent started() {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    private static <T extends Activity> T next(Class<T> type) {
        return open(type, started());
    }

    @Test
    public void featuredShowsTheServersSectionsAndChangeBatchChangesThePicks() {
        FeaturedFragment page = featured();
        assertEquals("the best-scored book", "青岚剑录", page.recommend_name_tv.getText().toString());
        assertEquals("no one is logged in", View.GONE, page.last_read_view.getVisibility());
        assertEquals(View.VISIBLE, page.free_layout.getVisibility());
        assertEquals(3, page.finishAdapter.getData().size());
        for (BookBean b : page.finishAdapter.getData()) assertTrue(b.is_finished());
        // Four picks on the first pager page.
        assertEquals("the first of two pages of picks", 4, firstPagePicks(page).size());

        List<String> picks = firstPagePicks(page);
        List<String> finished = names(page.finishAdapter.getData());
        // Both change-batch buttons are tapped before either list is compared with its earlier
        // names.
        click(page.getView().findViewById(R.id.day_recommend_replace_tv));
        click(page.getView().findViewById(R.id.finish_replace_tv));
        assertNotEquals(picks, firstPagePicks(page));
        assertNotEquals(finished, names(page.finishAdapter.getData()));

        List<String> shown = names(page.popularAdapter1.getData());
        // Row 1 is the second category; tapping it must replace the books popularAdapter1 shows.
        clickRow(page.cat_rec1, 1);
        assertNotEquals("a category tap switches its books", shown, names(page.popularAdapter1.getData()));
    }

    @Test
    public void aReloadsFreeCountdownReplacesTheOldOneAndEndsWithTheScreen() {
        FeaturedFragment page = featured();
        // The current timer is kept so the wait below can see the reload install a new one.
        CountDownTimer first = page.countDownTimer;
        page.onRetryClick();   // what the pull does
        waitFor(() -> page.countDownTimer != first);
        TextView countdown = page.time_down_tv;
        // Drives the first opened screen through pause, stop and destroy.
        screens.remove(0).pause().stop().destroy();
        // The text is cleared and two seconds of looper time run; a timer still going would write
        // into it, so an empty text shows neither the old nor the new timer ticks on.
        countdown.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("no countdown ticks on", "", countdown.getText().toString());
    }

    @Test
    public void boysChannelShowsItsCategoriesAndPagesItsBooks() {
        BookCityFragment city = city();
        city.book_city_vp.setCurrentItem(1);
        // Waits for the channel with requestId 1 once its first 20 books are in.
        BookCityChildFragment boys = page(city, BookCityChildFragment.class, f -> f.requestId == 1 && f.choiceAdapter.getData().size() == 20);
        assertEquals(View.VISIBLE, boys.headerParentLayout.getVisibility());
        assertEquals("玄幻", boys.oneText.getText().toString());
        assertEquals("都市", boys.twoText.getText().toString());
        // One more page brings 22 books, all there are, so loading ends.
        boys.choiceAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> boys.choiceAdapter.getData().size() == 22);
        assertEquals(LoadMoreStatus.End, boys.choiceAdapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void fineBooksAndAnAuthorsBooks() {
        click(featured().getView().findViewById(R.id.book_fine_view));
        BookTagActivity fine = next(BookTagActivity.class);
        waitFor(() -> !fine.adapter.getData().isEmpty());
        // Every fine book has a score of at least 85, read as an integer.
        for (BookBean b : fine.adapter.getData()) assertTrue(Integer.parseInt(b.getScore()) >= 85);

        // Opened directly with the author's name in pageName.
        AuthorBookActivity author = open(AuthorBookActivity.class, new Intent().putExtra("pageName", "北港旧梦"));
        waitFor(() -> author.bookAdapter.getData().size() == 10);
        for (BookBean b : author.bookAdapter.getData()) assertEquals("北港旧梦", b.getAuthor());
        assertEquals("北港旧梦", author.nameView.getText().toString());
    }

    @Test
    public void bookTapOpensBookDetailWithItsId() {
        FeaturedFragment page = featured();
        // The id of the first finished book is kept to compare with the requestId extra of the
        // detail screen its tap starts.
        int id = page.finishAdapter.getData().get(0).getId();
        clickRow(page.finish_recycler, 0);
        Intent intent = started();
        assertEquals("com.belromex.common.activity.BookDetailActivity", intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("requestId", 0));
    }

    @Test
    public void libraryFiltersByCategoryAndFinishedAndPagesWithLoadMore() {
        click(featured().getView().findViewById(R.id.book_list_view));
        BookLibraryActivity library = next(BookLibraryActivity.class);
        // Waits for both the first 20 books and the 3 category tags.
        waitFor(() -> library.bookAdapter.getData().size() == 20 && library.tagAdapter.getData().size() == 3);
        library.bookAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> library.bookAdapter.getData().size() == 22);
        assertEquals("all the boys' books are shown", LoadMoreStatus.End, library.bookAdapter.getLoadMoreModule().getLoadMoreStatus());

        // Finished only gives 11 books; the third tag then loads 2 second-level tags and 3 books
        // that are finished and in that category.
        click(library.finished_rb);
        waitFor(() -> library.bookAdapter.getData().size() == 11);
        clickRow(library.tag_recycler, 2);
        waitFor(() -> library.secondTagAdapter.getData().size() == 2 && library.bookAdapter.getData().size() == 3);
        for (BookBean b : library.bookAdapter.getData()) {
            assertTrue(b.is_finished());
            assertEquals("都市生活", b.getCategory_name());
        }
        assertEquals(LoadMoreStatus.End, library.bookAdapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void rankingsFollowTheirSortKey() {
        // One extra vote row for book 112 with 7 tickets makes it lead the ticket ranking; the
        // finally removes the whole vote list so later tests see the store unchanged.
        List<Store.Vote> votes = server.store.votes("bookcity-ranking");
        votes.add(new Store.Vote(112, 7));
        try {
            click(featured().getView().findViewById(R.id.book_library_view));
            BooksListActivity ranking = next(BooksListActivity.class);
            waitFor(() -> ranking.bookListAdapter.getData().size() == 20);
            assertEquals("the most voted book leads the ticket ranking", 112, ranking.bookListAdapter.getData().get(0).getId());
            assertEquals("7", ranking.bookListAdapter.getData().get(0).getTicket());

            // Row 5 switches the sort to latest update; the wait ends once book 112 no longer
            // leads.
            clickRow(ranking.type_recycler, 5);
            waitFor(() -> ranking.bookListAdapter.getData().get(0).getId() != 112);
            assertEquals("the latest update leads the new books", "人间烟火", ranking.bookListAdapter.getData().get(0).getName());
        } finally {
            server.store.votes.remove("bookcity-ranking");
        }
    }
}
