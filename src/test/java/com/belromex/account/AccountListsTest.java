/*
 * Drives the account list screens under Robolectric against the server's store. Each test logs in
 * a fresh user and seeds or changes that store. It then opens the real activity and polls with
 * waitFor until the asynchronous load has reached the adapters and laid-out rows before asserting.
 * Sign-in and purchase go through request, which sends a numbered request directly. The sex and
 * tag tests share tagsFor, which follows the app from the sex choice into the tag screen, and
 * check, which ticks tags by their text.
 */
package com.belromex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belromex.account.activity.BookPointActivity;
import com.belromex.account.activity.InterestTagActivity;
import com.belromex.account.activity.MyVoteActivity;
import com.belromex.account.activity.RechargeRecordActivity;
import com.belromex.account.activity.SelSexActivity;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.net.callback.SimpleCallBack;
import com.belromex.base.net.core.Params;
import com.belromex.base.net.exception.ApiException;
import com.belromex.base.subscribe.BaseSubscribe;
import com.belromex.stubserver.Catalog;
import com.belromex.stubserver.Store;
import com.belromex.stubserver.User;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** My votes, recharge records, sex and interest tags, through the real screens. */
public class AccountListsTest extends AccountTestBase {

    @Test
    public void votesSentFromABookShowInMyVotesAndAFailedRefreshStopsTheSpinner() {
        User u = loggedIn();
        Catalog.Book book = server.catalog.books.get(0);
        server.store.votes(u.id).add(new Store.Vote(book.id, 3));   // as sending votes (213) keeps them

        MyVoteActivity a = open(MyVoteActivity.class, null);
        // Position 1 is waited for, not 0, because row 0 is the header, and text() would fail on a
        // row that is not laid out yet.
        waitFor(() -> a.myVoteAdapter.getData().size() == 1 && a.recycler_view.findViewHolderForAdapterPosition(1) != null);
        // loggedIn gives every new user a ticket count of 7, which is the total shown here.
        assertEquals("7", a.voteTotalTv.getText().toString());
        assertEquals(2, a.voteRemarkAdapter.getData().size());
        assertEquals(book.name, text(a.recycler_view, 1, R.id.vote_book_tv));   // row 0 is the header
        assertEquals("3张", text(a.recycler_view, 1, R.id.vote_amount_tv));

        device().userId = null;   // the next request fails (code 3)
        a.swipe_refresh.setRefreshing(true);
        a.onRetryClick();         // what the pull does
        // There is no assertion after this. The test passes once the failed refresh has cleared
        // the spinner.
        waitFor(() -> !a.swipe_refresh.isRefreshing());
    }

    @Test
    public void aSignInAndAChapterPurchaseShowInTheAccountAndTheLedger() {
        User u = loggedIn();
        // Takes the first VIP chapter with a positive price across all books. get() throws if the
        // catalog has none.
        Catalog.Chapter paid = server.catalog.books.stream().flatMap(b -> b.chapters.stream())
                .filter(c -> c.vip && c.price > 0).findFirst().get();
        // The balance is exactly the price, so the purchase below can succeed but leaves nothing
        // over.
        u.balance = paid.price;
        request(511, new Params());   // the welfare tab's sign-in, the first of a run: 10 书券
        // Refetches and stores the account so that the local user record reflects the sign-in
        // before is_clock() is read.
        saveAccount();
        assertTrue("the account says today is signed", BaseApplication.userDao.getUserInfo().is_clock());
        request(215, new Params().append("section_id", paid.id));   // the reader's chapter, bought

        BookPointActivity a = open(BookPointActivity.class, null);
        waitFor(() -> a.recycler_view.findViewHolderForAdapterPosition(1) != null);
        // The ledger lists newest first: the purchase at row 0 as a negative amount, then the
        // sign-in at row 1.
        assertEquals("-" + paid.price, text(a.recycler_view, 0, R.id.point_amount_tv));
        assertEquals("连续签到第1天", text(a.recycler_view, 1, R.id.point_source_tv));
        assertEquals("+10", text(a.recycler_view, 1, R.id.point_amount_tv));
        assertEquals("永久有效", text(a.recycler_view, 1, R.id.point_expire_tv));
    }

    /** Sends a request as the app's presenters do and waits for its reply. */
    private static void request(int code, Params params) {
        // A one-element array, because the anonymous callback must set a flag that the waiting
        // lambda can read, and captured locals cannot be reassigned.
        boolean[] done = new boolean[1];
        BaseSubscribe.INSTANCE.sendOne(code, params, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object reply) {
                done[0] = true;
            }

            @Override
            public void onError(ApiException e) {
                // An error reply becomes an AssertionError carrying the reply's message, instead
                // of leaving waitFor polling.
                throw new AssertionError(e.getMessage());
            }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void rechargeRecordsPageTwentyAtATimeAndAnEmptyListShowsTheStatusView() {
        User u = loggedIn();
        // With no orders the list is hidden, which is what the wait below detects.
        RechargeRecordActivity empty = open(RechargeRecordActivity.class, null);
        waitFor(() -> empty.swipe_refresh.getVisibility() == View.GONE);

        // Seeds 25 orders, R0 to R24, each for 30. Only R0 to R4 are paid.
        for (int i = 0; i < 25; i++) {
            Store.Order order = new Store.Order("R" + i, 30, "recharge");
            order.typeId = "2";
            order.paid = i < 5;
            server.store.orders(u.id).add(order);
        }
        // A second screen is opened because the first one loaded before any orders existed.
        RechargeRecordActivity a = open(RechargeRecordActivity.class, null);
        // Only the first page of 20 arrives before load-more is triggered.
        waitFor(() -> a.recordAdapter.getData().size() == 20);
        assertEquals("R24", a.recordAdapter.getData().get(0).getRequest_no());   // newest first
        // R24 comes first and has i = 24, which is not below 5, so its status is the unpaid text.
        assertEquals("未支付", text(a.recycler_view, 0, R.id.record_status_tv));
        assertTrue(a.recordAdapter.getLoadMoreModule().isEnableLoadMore());

        // Starts the second page, which brings the remaining 5 orders, 25 in all.
        a.recordAdapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> a.recordAdapter.getData().size() == 25);
        assertEquals("R0", a.recordAdapter.getData().get(24).getRequest_no());
        // R0 was one of the five paid orders, and its status arrives as "1".
        assertEquals("1", a.recordAdapter.getData().get(24).getStatus());
        assertFalse(a.recordAdapter.getLoadMoreModule().isLoading());
    }

    /** The interest tag screen that the sex choice opens, with its tags loaded. */
    static InterestTagActivity tagsFor(int sexView) {
        SelSexActivity sel = open(SelSexActivity.class, null);
        // Choosing a sex finishes the sex screen and starts the tag screen from another thread, so
        // the intent is taken from started() rather than built here.
        sel.findViewById(sexView).performClick();
        InterestTagActivity a = open(InterestTagActivity.class, started());
        assertTrue(sel.isFinishing());
        // The tags arrive asynchronously as child views of tag_group.
        waitFor(() -> a.tag_group.getChildCount() > 0);
        return a;
    }

    static void check(InterestTagActivity a, String tag) {
        // Clicks every tag view whose text matches. An unknown tag clicks nothing, and a duplicate
        // label is clicked once per view.
        for (int i = 0; i < a.tag_group.getChildCount(); i++) {
            TextView v = (TextView) a.tag_group.getChildAt(i);
            if (v.getText().toString().equals(tag)) v.performClick();
        }
    }

    @Test
    public void theChosenTagsReachTheUsersRecordOnTheServer() {
        User u = loggedIn();
        InterestTagActivity a = tagsFor(R.id.female_view);
        // The female choice gives the tag screen page type "W".
        assertEquals("W", a.pageType);
        check(a, "古代言情");
        check(a, "现代言情");
        a.findViewById(R.id.start_read_bt).performClick();
        waitFor(a::isFinishing);
        assertEquals("W", u.sex);
        // The two ticked tags reach the server as these category ids, in the order they were
        // clicked.
        assertEquals(Arrays.asList(30, 40), u.interestCategoryIds);
    }

    @Test
    public void skipSavesNothing() {
        User u = loggedIn();
        InterestTagActivity a = tagsFor(R.id.male_view);
        check(a, "玄幻");
        a.findViewById(R.id.skip_tv).performClick();
        assertTrue(a.isFinishing());
        // Gives queued work a turn, so that anything the skip might have sent would have arrived
        // before the checks.
        waitFor(() -> true);
        // An empty sex and no category ids show that skipping wrote nothing to the user.
        assertEquals("", u.sex);
        assertEquals(Collections.emptyList(), u.interestCategoryIds);
    }
}
