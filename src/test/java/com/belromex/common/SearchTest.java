/*
 * Tests of the search screen against the stub server: the hot book list with load-more paging, hot
 * word tags that start a search, keyword search with the keyword highlighted in the result, and
 * the empty view when nothing matches. search types a keyword and taps the search button, and
 * names reads the result list back for comparison.
 */
package com.belromex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.belromex.base.bean.BookBean;
import com.belromex.common.R;
import com.belromex.common.activity.SearchActivity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SearchTest extends CommonTestBase {

    /**
     * Names come out in the adapter's order, so a string comparison also checks the order.
     */
    private static List<String> names(SearchActivity activity) {
        List<String> names = new ArrayList<>();
        for (BookBean book : activity.searchAdapter.getData()) names.add(book.getName());
        return names;
    }

    private static void search(SearchActivity activity, String keyword) {
        activity.search_et.setText(keyword);
        tap(activity.findViewById(R.id.search_tv));
    }

    @Test
    public void hotBooksPageAndHotWordsShowAsTagsThatSearch() {
        SearchActivity activity = open(SearchActivity.class, null);
        // The first page holds 20 hot books and the tag group holds 10 words; both must be in
        // place before more is loaded.
        waitFor(() -> activity.tagGroup.getChildCount() == 10 && activity.hotAdapter.getData().size() == 20);
        // loadMoreToLoading asks for the next page as a scroll to the end would, and paging is
        // expected to stop at End once the whole catalog is listed.
        activity.hotAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> activity.hotAdapter.getData().size() == server.catalog.books.size());
        assertEquals(LoadMoreStatus.End, activity.hotAdapter.getLoadMoreModule().getLoadMoreStatus());
        TextView tag = (TextView) activity.tagGroup.getChildAt(0);
        String word = tag.getText().toString();

        tag.performClick();
        waitFor(() -> activity.search_recycler.getVisibility() == View.VISIBLE && !activity.searchAdapter.getData().isEmpty());
        assertEquals(word, activity.search_et.getText().toString());
        assertEquals(View.GONE, activity.hot_recycler.getVisibility());
        // Every result must carry the tapped word among its tags.
        for (BookBean book : activity.searchAdapter.getData()) assertTrue(book.getTags(), book.getTags().contains(word));
    }

    @Test
    public void searchHighlightsTheKeywordPagesAndShowsTheEmptyView() {
        SearchActivity activity = open(SearchActivity.class, null);
        // The screen's own first requests (hot books, hot words) end before the search starts.
        waitFor(() -> activity.hotAdapter.getData().size() == 20 && activity.tagGroup.getChildCount() == 10);
        search(activity, "烟火");
        waitFor(() -> !activity.searchAdapter.getData().isEmpty());
        assertEquals("[人间烟火]", names(activity).toString());
        assertEquals(LoadMoreStatus.End, activity.searchAdapter.getLoadMoreModule().getLoadMoreStatus());
        // Measuring and laying out the list gives it a size; without one it creates no view
        // holders, and the lookup below would return null.
        activity.search_recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.search_recycler.layout(0, 0, 480, 800);
        // The row of the one book found sits at adapter position 1.
        TextView name = activity.search_recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.book_name_tv);
        ForegroundColorSpan[] spans = ((Spanned) name.getText()).getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // One colour span marks the keyword, and in "人间烟火" it starts at index 2.
        assertEquals(2, ((Spanned) name.getText()).getSpanStart(spans[0]));

        search(activity, "没有这本书");
        waitFor(() -> activity.searchAdapter.getData().isEmpty());
        assertTrue(activity.searchAdapter.hasEmptyView());
    }
}
