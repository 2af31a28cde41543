/*
 * Pays through the recharge, member and reader screens without WeChat. Each test presses a pay
 * button and, through unpaidOrder, waits for the failure toast and checks that the server holds
 * exactly one unpaid order. The test then marks that order paid with PayOps.markPaid and calls the
 * screen's result method itself. Finally it polls until the screen shows the new balance, expiry
 * or chapter.
 */
package com.belromex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.account.activity.MemberActivity;
import com.belromex.account.activity.RechargeActivity;
import com.belromex.base.base.BaseApplication;
import com.belromex.base.bean.AccountBean;
import com.belromex.base.bean.MemberTypeBean;
import com.belromex.base.bean.RechargeBean;
import com.belromex.common.activity.ReadActivity;
import com.belromex.common.activity.RechargeDialogActivity;
import com.belromex.framework.util.TimeUtil;
import com.belromex.stubserver.Catalog;
import com.belromex.stubserver.PayOps;
import com.belromex.stubserver.Store;
import com.belromex.stubserver.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying through the real screens; WeChat is not installed, so only the test completes a payment. */
public class PayTest extends AccountTestBase {
    /**
     * The exact toast text the pay screens show when WeChat cannot be started. unpaidOrder waits
     * for it.
     */
    private static final String NO_WECHAT = "支付失败>1 未安装微信或者微信版本过低";

    private static void tap(RecyclerView list, int position) {
        // Rows are laid out asynchronously, and clicking before the holder exists would throw.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The order the screen made, once the payment has ended unpaid for want of WeChat. */
    private static Store.Order unpaidOrder(User u) {
        waitFor(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order, because loggedIn made a new user for this test, so the only order is
        // the one just placed.
        assertEquals(1, server.store.orders(u.id).size());
        Store.Order order = server.store.orders(u.id).get(0);
        assertFalse(order.paid);
        return order;
    }

    @Test
    public void aRechargeWithoutWechatEndsUnpaidAndAPaidOneCreditsTheBalance() {
        User u = loggedIn();
        RechargeActivity a = open(RechargeActivity.class, null);
        // Before any tap, the option marked good is selected: 30.
        assertEquals("确认充值30元", a.submit_bt.getText().toString());   // the good option
        assertEquals("0", a.user_point_tv.getText().toString());
        // Position 2 is the 50 option, as the next assertion shows.
        tap(a.recycler_view, 2);
        assertEquals("确认充值50元", a.submit_bt.getText().toString());

        a.submit_bt.performClick();
        Store.Order order = unpaidOrder(u);
        assertEquals(50, order.amount);
        // Nothing is credited while the order is unpaid.
        assertEquals(0, u.balance);

        PayOps.markPaid(server, order.no);   // WeChat's "paid", which only a test gives
        a.showOrderId(order.no);             // where JPay's success answer leads
        waitFor(() -> a.user_point_tv.getText().toString().equals("5800"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.belromex.base.R.id.send_bt) != null);   // the red envelope (502)
    }

    @Test
    public void withNoOptionMarkedGoodThePayScreensWaitForAChoice() {
        User u = loggedIn();
        AccountBean account = BaseApplication.userDao.getAccount();
        // Clears the good flag on every recharge option and member plan, and saves the account so
        // the screens open with no default choice.
        for (RechargeBean r : account.getBuy_conf().getRecharge()) r.set_good(false);
        for (MemberTypeBean t : account.getBuy_conf().getMember().getTypes()) t.set_good(false);
        BaseApplication.userDao.saveAccount(account);

        RechargeActivity a = open(RechargeActivity.class, null);
        // Submitting with nothing chosen sends nothing. Tapping position 1 then selects the 30
        // option.
        a.submit_bt.performClick();
        tap(a.recycler_view, 1);
        assertEquals("确认充值30元", a.submit_bt.getText().toString());

        MemberActivity m = open(MemberActivity.class, null);
        m.findViewById(R.id.confim_layout).performClick();
        // Confirming with no plan chosen creates no order, so the store stays empty for this user.
        assertEquals("no plan chosen, no order", 0, server.store.orders(u.id).size());
    }

    @Test
    public void theMemberPageShowsPlansAndExpiryAndOrdersThePlanChosen() {
        User u = loggedIn();
        // Expiry is in seconds, one day ahead.
        long expire = System.currentTimeMillis() / 1000 + 86400;
        u.vipExpire = expire;
        // Refetches the account so that the member screen reads the new expiry.
        saveAccount();
        MemberActivity a = open(MemberActivity.class, null);
        // A user who already has an expiry sees this label on the confirm button.
        assertEquals("续费会员", a.confim_tv.getText().toString());
        // formatDate takes milliseconds as a string, so three zeros are appended to the seconds
        // value.
        assertEquals(TimeUtil.formatDate(expire + "000"), a.expired_date_tv.getText().toString());
        assertEquals(3, a.memberTypeAdapter.getData().size());
        // The good plan is preselected at 40. Tapping position 0 switches to the 15-per-month
        // plan.
        assertEquals("40", a.member_amount_tv.getText().toString());   // the good plan
        tap(a.member_type_rec, 0);
        assertEquals("15", a.member_amount_tv.getText().toString());
        assertEquals("/月", a.unit_tv.getText().toString());

        a.findViewById(R.id.confim_layout).performClick();
        Store.Order order = unpaidOrder(u);
        assertEquals("member", order.type);
        // The first plan orders as member type "1", and the user's expiry is untouched while the
        // order is unpaid.
        assertEquals("1", order.typeId);
        assertEquals(expire, u.vipExpire);

        PayOps.markPaid(server, order.no);
        a.showOrderId(order.no);
        // Paying adds 30 days to the old expiry: expire + 30 × 86400 = expire + 2,592,000 seconds.
        String extended = TimeUtil.formatDate((expire + 30 * 86400) + "000");
        waitFor(() -> a.expired_date_tv.getText().toString().equals(extended));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the reader's pages are laid out
    public void theReadersPaidChapterOpensAfterARechargeFromItsHint() {
        User u = loggedIn();
        // Chapter index 3 of book 101. With a balance of 0, opening it shows the hint dialog
        // waited for below.
        Catalog.Chapter chapter = server.catalog.book(101).chapters.get(3);
        Intent read = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("requestId", 4).putExtra("bookId", 101).putExtra("pageType", false);
        ReadActivity reader = open(ReadActivity.class, read);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.belromex.common.R.id.hint_recharge_bt).performClick();

        // The hint's recharge button starts this screen from another thread, so the intent comes
        // from started().
        RechargeDialogActivity a = open(RechargeDialogActivity.class, started());
        assertEquals("确认充值30元", a.submit_bt.getText().toString());
        a.submit_bt.performClick();
        Store.Order order = unpaidOrder(u);
        assertEquals(30, order.amount);

        PayOps.markPaid(server, order.no);
        a.showPayResult(order.no);   // where JPay's success answer leads: app_buy_succ, the reader reloads
        // Polls until the reader's current chapter holds the server's text, which means the reload
        // after payment bought and fetched the chapter.
        waitFor(() -> chapter.content.equals(reader.presenter.getAdapter().getChapterContent(reader.pv_read.getCurChapter())));
        // The balance is the recharge's credit less the chapter price, so the chapter was paid out
        // of the recharge.
        assertEquals(3300 - chapter.price, u.balance);
    }
}
