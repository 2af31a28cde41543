/*
 * Runs the recharge screen, where the user picks one of the recharge options from the app config
 * and payBean holds the choice that submit sends to the presenter. The flow then moves through the
 * presenter's callbacks. onOrderCreated asks for WeChat pay parameters, and launchWechatPay hands
 * them on to payByWechat. showOrderId reloads the account and, when that feature is switched on,
 * fetches a red envelope that showRedEnvelope offers as a share dialog. initListeners uses
 * optionsAdapter and rechargeBeans, which initOther sets, so it needs initOther to have run first.
 */
package com.belromex.account.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.presenter.RechargePresenter;
import com.belromex.account.presenter.contract.RechargeContract;
import com.belromex.base.adapter.RechargeOptionsAdapter;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.AccountBean;
import com.belromex.base.bean.PayBean;
import com.belromex.base.bean.RechargeBean;
import com.belromex.base.bean.RedEnvelopeBean;
import com.belromex.base.bean.WechatPayBean;
import com.belromex.base.widget.dialog.BookDialog;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.widget.pop.SharePop;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 账号充值
 */
@Route(extras = 1, path = "/account/recharge")
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.View {
    @BindView(R2.id.parent_layout)
    public View parent_layout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R2.id.recharge_tip_tv)
    public TextView recharge_tip_tv;
    @BindView(R2.id.user_point_tv)
    public TextView user_point_tv;
    @BindView(R2.id.submit_bt)
    public Button submit_bt;

    public RechargeOptionsAdapter optionsAdapter;

    public List<RechargeBean> rechargeBeans;

    /**
     * 支付数据实体
     */
    public PayBean payBean;

    public SharePop sharePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @OnClick({R2.id.recharge_gear, R2.id.submit_bt})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.recharge_gear) {
            navigateTo("/account/member");
        } else if (id == R.id.submit_bt && payBean != null) {
            // Submit does nothing until an option is chosen, either a good option at start or a
            // tap.
            presenter.createOrder(payBean);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        optionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            RechargeBean bean = (RechargeBean) adapter.getData().get(position);
            // Every configured option loses its selection before the tapped one gains it, so a tap
            // leaves the earlier choice unmarked.
            for (RechargeBean rechargeBean : rechargeBeans) {
                rechargeBean.setSelected(false);
            }
            bean.setSelected(true);

            // The option's amount fills both amount fields of the PayBean; onOrderCreated later
            // reads the pay amount from it.
            payBean = new PayBean(bean.getAmount(), bean.getAmount(), "recharge", bean.getId());

            // The whole list redraws because both the old and the new selection changed.
            adapter.notifyDataSetChanged();

            submit_bt.setText(MessageFormat.format("确认充值{0}元", payBean.getAmount()));
        });
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setTitle("充值").setupToolbar();
        sharePop = new SharePop(context);

        recycler_view.setLayoutManager(new GridLayoutManager(context, 2));
        optionsAdapter = new RechargeOptionsAdapter(null);
        recycler_view.setAdapter(optionsAdapter);

        rechargeBeans = userDao.getAppConfig().getRecharge();
        // Each option flagged good starts selected; if several are flagged, all stay marked and
        // payBean comes from the last one in the list.
        for (RechargeBean rechargeBean : rechargeBeans) {
            if (rechargeBean.is_good()) {
                rechargeBean.setSelected(true);
                payBean = new PayBean(rechargeBean.getAmount(), rechargeBean.getAmount(), "recharge", rechargeBean.getId());
            }
        }

        optionsAdapter.setList(rechargeBeans);

        showRechargeTip();
        // Shows the token from the cached user info until showAccountInfo replaces it with fresh
        // account data.
        user_point_tv.setText(userDao.getUserInfo().getToken());
        // Reads the payBean chosen in the loop above; with no option marked good, none is chosen
        // until a tap.
        if (payBean != null) {
            submit_bt.setText(MessageFormat.format("确认充值{0}元", payBean.getAmount()));
        }
    }

    /**
     * 充值说明
     */
    private void showRechargeTip() {
        recharge_tip_tv.setText(getResources().getString(R.string.recharge_tip2));
    }

    @Override
    public void showAccountInfo(@Nullable AccountBean accountBean) {
        userDao.saveAccount(accountBean);
        // The account is saved before the null check, so a null account is passed to saveAccount
        // and then throws NullPointerException here.
        user_point_tv.setText(Objects.requireNonNull(accountBean).getInfo().getToken());
    }

    @Override
    public void onOrderCreated(@NotNull String requestNo) {
        // The created order's WeChat pay parameters are fetched for the current pay amount.
        presenter.fetchWechatPay(payBean.getPay_amount(), requestNo);
    }

    @Override
    public void showRedEnvelope(@Nullable RedEnvelopeBean redEnvelopeBean) {
        // The dialog's click builds the share content only when tapped, from the envelope's share
        // fields; requireNonNull throws at that point if the envelope has no share data.
        Dialog dialog = BookDialog.showRedEnvelopeDialog(context, redEnvelopeBean.getInfo(), view -> {
            sharePop.setShareBean(new WeChatBean(Objects.requireNonNull(redEnvelopeBean.getShare()).getTitle(), redEnvelopeBean.getShare().getContent(),
                    redEnvelopeBean.getShare().getImg_link(), redEnvelopeBean.getShare().getShare_link()));
            // The share pop-up is anchored on the root layout.
            sharePop.show(parent_layout);
        });
        dialog.show();
    }

    @Override
    public void launchWechatPay(@Nullable WechatPayBean wechatPayBean, @NotNull String orderType) {
        if (wechatPayBean != null) {
            presenter.payByWechat(wechatPayBean, orderType);
        } else {
            // Null pay parameters end the flow with a toast, and no payment is started.
            showToast("参数有误");
        }
    }

    @Override
    public void showOrderId(@NotNull String orderId) {
        // The account reloads for every order id. The order's red envelope is fetched only when the
        // buy_success_red switch is on.
        presenter.loadAccountInfo();

        if (userDao.getSwitchConfig().getBuy_success_red()) {
            presenter.fetchRedEnvelope(orderId);
        }
    }
}
