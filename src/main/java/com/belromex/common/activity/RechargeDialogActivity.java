/*
 * Shows recharge options from the app config in a two-column grid and tracks the chosen one as a
 * PayBean in selectedPay. Submitting starts a chain of presenter calls and view callbacks:
 * createOrder, then onOrderCreated calls fetchWechatPay, launchWechatPay calls payByWechat, and
 * showPayResult posts a purchase event and, if the switch config allows, calls fetchRedEnvelope,
 * whose result opens a dialog that leads to a share popup. selectedPay is shared by the tap
 * handler, the submit handler and onOrderCreated. On attach, the window is resized to full width
 * and content height.
 */
package com.belromex.common.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.R;
import com.belromex.base.adapter.RechargeOptionsAdapter;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.PayBean;
import com.belromex.base.bean.RechargeBean;
import com.belromex.base.bean.RedEnvelopeBean;
import com.belromex.base.bean.WechatPayBean;
import com.belromex.base.widget.dialog.BookDialog;
import com.belromex.common.R2;
import com.belromex.common.presenter.RechargeDialogPresenter;
import com.belromex.common.presenter.contract.RechargeDialogContract;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.widget.pop.SharePop;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/common/rechargeDialog", extras = 1)
public class RechargeDialogActivity extends BaseActivity<RechargeDialogPresenter> implements RechargeDialogContract.View {

    @BindView(R2.id.parent_layout)
    public View parent_layout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R2.id.submit_bt)
    public Button submit_bt;
    @BindView(R2.id.recharge_tip_tv)
    public TextView recharge_tip_tv;
    public RechargeOptionsAdapter optionsAdapter;
    /**
     * Taken from the app config in initOther; each tap clears every option's selected flag through
     * this list.
     */
    public List<RechargeBean> rechargeBeans;
    /**
     * Null until an option is selected: preselected when the config marks one as good, else set by
     * the first tap on a row.
     */
    public PayBean selectedPay;
    /**
     * Created in initOther and shown from the red-envelope dialog callback.
     */
    public SharePop sharePop;

    @Override
    public void setPortrait() {
        // Intentionally empty.
    }

    @Override
    public int getLayoutId() {
        // Uses the common module's R by full name, because the imported R is the base module's.
        return com.belromex.common.R.layout.activity_recharge_dialog;
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
        sharePop = new SharePop(context);
        recycler_view.setLayoutManager(new GridLayoutManager(context,2));
        optionsAdapter = new RechargeOptionsAdapter(null);
        recycler_view.setAdapter(optionsAdapter);
        rechargeBeans = userDao.getAppConfig().getRecharge();
        // If several options are marked good, each one gets its flag set and selectedPay ends up
        // built from the last one; with A(good), B, C(good), both A and C show as selected and
        // selectedPay comes from C.
        for (RechargeBean b:rechargeBeans){
            if(b.is_good()){
                b.setSelected(true);
                // The option's amount is passed as both amount arguments, with the order type
                // "recharge" and the option id.
                selectedPay = new PayBean(b.getAmount(),b.getAmount(), "recharge",b.getId());
            }
        }

        optionsAdapter.setList(rechargeBeans);

        recharge_tip_tv.setText(context.getString(R.string.recharge_tip_short));
        // With no preselected option the button keeps its layout text until the first tap.
        if (selectedPay != null)
            submit_bt.setText(MessageFormat.format("确认充值{0}元",selectedPay.getAmount()));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Clearing every flag before setting the tapped row's flag leaves exactly one option
        // selected; notifyDataSetChanged then redraws every row, since flags may have changed on
        // any of them.
        optionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            RechargeBean temp = (RechargeBean) adapter.getData().get(position);
            for (RechargeBean b:rechargeBeans){
                b.setSelected(false);
            }
            temp.setSelected(true);
            selectedPay = new PayBean(temp.getAmount(),temp.getAmount(),"recharge",temp.getId());

            adapter.notifyDataSetChanged();
            submit_bt.setText(MessageFormat.format("确认充值{0}元",selectedPay.getAmount()));
        });
    }

    @OnClick({R2.id.trans_layout, R2.id.submit_bt, R2.id.recharge_gear})
    public void OnClick(View view) {
        int id = view.getId();
        // The annotation lists R2 ids, as annotations need constants, while this runtime
        // comparison uses the module's R ids, so it branches with if/else rather than a switch.
        if (id == com.belromex.common.R.id.recharge_gear) {
            navigateTo("/account/member");
        } else if (id == com.belromex.common.R.id.submit_bt) {
            // Submit does nothing until an option has been selected.
            if (selectedPay != null)
                presenter.createOrder(selectedPay);
        } else if (id == com.belromex.common.R.id.trans_layout) {
            finish();
        }
    }

    @Override
    public void onOrderCreated(@NotNull String requestNo) {
        // Reads selectedPay when the reply arrives, so the amount sent is that of the option
        // selected at that moment.
        presenter.fetchWechatPay(selectedPay.getPay_amount(),requestNo);
    }

    @Override
    public void showRedEnvelope(@Nullable RedEnvelopeBean data) {
        // The dialog's callback ignores the amount it receives; it builds the share content from
        // the envelope's share data and shows the popup anchored on parent_layout.
        BookDialog.showRedEnvelopeDialog(context, data.getInfo(), amount -> {
            sharePop.setShareBean(new WeChatBean(Objects.requireNonNull(data.getShare()).getTitle(), data.getShare().getContent(), data.getShare().getImg_link(), data.getShare().getShare_link()));
            sharePop.show(parent_layout);
        }).show();
    }

    @Override
    public void launchWechatPay(@Nullable WechatPayBean data, @NotNull String requestNo) {
        // A null pay payload only shows a toast; the request number is dropped.
        if(data != null)
            presenter.payByWechat(data,requestNo);
        else
            showToast("参数有误");
    }

    @Override
    public void showPayResult(@NotNull String orderId) {
        // The purchase event is posted on every successful pay. The red envelope request runs
        // only when the switch config enables it.
        RxBus.getInstance().post(new CommonEvent("app_buy_succ"));
        if(userDao.getSwitchConfig().getBuy_success_red()){
            presenter.fetchRedEnvelope(orderId);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Changes the decor view's window parameters and then pushes them with updateViewLayout,
        // which only works once the view has been added to the window manager, hence this
        // callback.
        super.onAttachedToWindow();
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindowManager().updateViewLayout(decorView, lp);
    }
}
