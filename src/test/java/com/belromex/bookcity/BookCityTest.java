package com.belromex.bookcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belromex.base.bean.BookBean;
import com.belromex.bookcity.activity.BookLibraryActivity;
import com.belromex.bookcity.activity.BooksListActivity;
import com.belromex.bookcity.adapter.FeaturedPagerAdapter;
import com.belromex.bookcity.fragment.FeaturedFragment;
import com.belromex.ireader.activity.MainActivity;
import com.belromex.stubserver.Store;
import com.belromex.testing.AppTestBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The book city tab and its screens, driven through their views against the stand-in server. */
public class BookCityTest extends AppTestBase {

    /** The main screen's first tab, once its featured page has shown the server's answer. */
    private static FeaturedFragment featured() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeaturedFragment[] page = new FeaturedFragment[1];
        waitFor(() -> {
            Fragment city = main.getSupportFragmentManager().findFragmentByTag("tab0");
            for (Fragment f : city.getChildFragmentManager().getFragments()) {
                if (f instanceof FeaturedFragment) page[0] = (FeaturedFragment) f;
            }
            return page[0] != null && page[0].content_view.getVisibility() == View.VISIBLE;
        });
        return page[0];
    }

    private static List<String> names(List<?> books) {
        List<String> names = new ArrayList<>();
        for (Object b : books) names.add(((BookBean) b).getName());
        return names;
    }

    private static List<String> firstPagePicks(FeaturedFragment page) {
        View first = ((FeaturedPagerAdapter) page.day_recommend_vp.getAdapter()).views.get(0);
        return names(((BaseQuickAdapter<?, ?>) ((RecyclerView) first).getAdapter()).getData());
    }

    /** Clicks a view, then lets ButterKnife's click debouncing reset. */
    private static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    private static <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void featuredShowsTheServersSectionsAndChangeBatchChangesThePicks() {
        FeaturedFragment page = featured();
        assertEquals("the best-scored book", "青岚剑录", page.recommend_name_tv.getText().toString());
        assertEquals("no one is logged in", View.GONE, page.last_read_view.getVisibility());
        assertEquals(View.VISIBLE, page.free_layout.getVisibility());
        assertEquals(3, page.finishAdapter.getData().size());
        for (BookBean b : page.finishAdapter.getData()) assertTrue(b.is_finished());
        assertEquals("the first of two pages of picks", 4, firstPagePicks(page).size());

        List<String> picks = firstPagePicks(page);
        List<String> finished = names(page.finishAdapter.getData());
        click(page.getView().findViewById(R.id.day_recommend_replace_tv));
        click(page.getView().findViewById(R.id.finish_replace_tv));
        assertNotEquals(picks, firstPagePicks(page));
        assertNotEquals(finished, names(page.finishAdapter.getData()));

        List<String> shown = names(page.popularAdapter1.getData());
        clickRow(page.cat_rec1, 1);
        assertNotEquals("a category tap switches its books", shown, names(page.popularAdapter1.getData()));
    }

    @Test
    public void bookTapOpensBookDetailWithItsId() {
        FeaturedFragment page = featured();
        int id = page.finishAdapter.getData().get(0).getId();
        clickRow(page.finish_recycler, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.belromex.common.activity.BookDetailActivity", intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("requestId", 0));
    }

    @Test
    public void libraryFiltersByCategoryAndFinishedAndPagesWithLoadMore() {
        click(featured().getView().findViewById(R.id.book_list_view));
        BookLibraryActivity library = next(BookLibraryActivity.class);
        waitFor(() -> library.bookAdapter.getData().size() == 20 && library.tagAdapter.getData().size() == 3);
        library.bookAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> library.bookAdapter.getData().size() == 22);
        assertEquals("all the boys' books are shown", LoadMoreStatus.End, library.bookAdapter.getLoadMoreModule().getLoadMoreStatus());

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
        List<Store.Vote> votes = server.store.votes("bookcity-ranking");
        votes.add(new Store.Vote(112, 7));
        try {
            click(featured().getView().findViewById(R.id.book_library_view));
            BooksListActivity ranking = next(BooksListActivity.class);
            waitFor(() -> ranking.bookListAdapter.getData().size() == 20);
            assertEquals("the most voted book leads the ticket ranking", 112, ranking.bookListAdapter.getData().get(0).getId());
            assertEquals("7", ranking.bookListAdapter.getData().get(0).getTicket());

            clickRow(ranking.type_recycler, 5);
            waitFor(() -> ranking.bookListAdapter.getData().get(0).getId() != 112);
            assertEquals("the latest update leads the new books", "人间烟火", ranking.bookListAdapter.getData().get(0).getName());
        } finally {
            server.store.votes.remove("bookcity-ranking");
        }
    }
}
