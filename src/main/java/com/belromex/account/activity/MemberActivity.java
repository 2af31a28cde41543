/*
 * Membership purchase screen. renderMemberInfo draws the avatar and membership state from userDao,
 * lists the plans from the stored account's buy configuration, and preselects plans flagged good.
 * Tapping a plan moves the selection and rebuilds selectedPay. The buy tap calls createOrder; then
 * onOrderCreated fetches WeChat pay parameters, launchWechatPay starts payment, and showOrderId
 * reloads member info. showAccountInfo saves a new account and renders again. memberTypes and
 * selectedPay are state shared by the plan list, the buy tap and the order callbacks.
 */
package com.belromex.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.adapter.MemberAdapter;
import com.belromex.account.adapter.MemberTypeAdapter;
import com.belromex.account.presenter.MemberPresenter;
import com.belromex.account.presenter.contract.MemberContract;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.AccountBean;
import com.belromex.base.bean.MemberTypeBean;
import com.belromex.base.bean.PayBean;
import com.belromex.base.bean.WechatPayBean;
import com.belromex.base.widget.CircleImageView;
import com.belromex.framework.glide.ImageLoadUtil;
import com.belromex.framework.util.ScreenUtil;
import com.belromex.framework.util.SpaceItemDecoration;
import com.belromex.framework.util.TimeUtil;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/account/member", extras = 1)
public class MemberActivity extends BaseActivity<MemberPresenter> implements MemberContract.View {

    @BindView(2099)
    public View card_view;

    @BindView(2353)
    public RecyclerView recycler_view;

    @BindView(2254)
    public RecyclerView member_type_rec;

    @BindView(2519)
    public TextView unit_tv;

    @BindView(2071)
    public CircleImageView avatar_iv;

    @BindView(2180)
    public TextView expired_date_tv;

    @BindView(2181)
    public TextView expired_desc_tv;

    @BindView(2123)
    public TextView confim_tv;

    @BindView(2250)
    public TextView member_amount_tv;

    public MemberAdapter memberAdapter;

    public MemberTypeAdapter memberTypeAdapter;

    public List<MemberTypeBean> memberTypes;

    public PayBean selectedPay;

    @Override
    public void initListeners() {
        super.initListeners();
        // memberTypeAdapter must already exist at this point; initOther is where it is created.
        memberTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberTypeBean memberTypeBean = (MemberTypeBean) adapter.getData().get(position);
            // Every plan is cleared first, so exactly one plan is selected after the tap.
            for (MemberTypeBean type : memberTypes) {
                type.setSelected(false);
            }
            memberTypeBean.setSelected(true);
            // The plan amount fills both amount arguments, and onOrderCreated later pays that same
            // amount.
            selectedPay = new PayBean(memberTypeBean.getAmount(), memberTypeBean.getAmount(), "member", memberTypeBean.getId());
            // Redrawing all items removes the highlight from the previously selected plan.
            adapter.notifyDataSetChanged();
            member_amount_tv.setText(memberTypeBean.getAmount());
            // The unit text is "/" plus the plan's mtitle, so an mtitle of "X" shows "/X".
            unit_tv.setText(MessageFormat.format("/{0}", memberTypeBean.getMtitle()));
        });
    }

    @Override
    public void initOther() {
        super.initOther();
        // Lets the layout extend under the system bars and keeps the insets stable.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        toolbarUtil.setBackgroundColor(ContextCompat.getColor(context, R.color.black)).setLeftIconRes(R.mipmap.icon_back_white, null).setTitle("抢先阅读 VIP").setTitleColor(ContextCompat.getColor(context, R.color.white)).setupToolbar();
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(context, 8.0f), false, true));
        member_type_rec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters start empty, and renderMemberInfo fills them.
        memberAdapter = new MemberAdapter(null);
        recycler_view.setAdapter(memberAdapter);
        memberTypeAdapter = new MemberTypeAdapter(null);
        member_type_rec.setAdapter(memberTypeAdapter);
        // This first render uses whatever account is already stored in userDao.
        renderMemberInfo();
    }

    @OnClick(2122)
    public void OnClick() {
        // Orders the selected plan; with none selected yet the tap does nothing.
        if (selectedPay != null) {
            presenter.createOrder(selectedPay);
        }
    }

    @Override
    public void showAccountInfo(@Nullable AccountBean accountBean) {
        // The account is stored first because renderMemberInfo reads plans and user info from
        // userDao, not from this argument.
        userDao.saveAccount(accountBean);
        renderMemberInfo();
    }

    @Override
    public void onOrderCreated(@NotNull String requestNo) {
        // The created order's WeChat pay parameters are fetched for the same amount.
        presenter.fetchWechatPay(selectedPay.getPay_amount(), requestNo);
    }

    @Override
    public void launchWechatPay(@Nullable WechatPayBean wechatPayBean, @NotNull String webOrderId) {
        if (null != wechatPayBean) {
            // Payment needs both the pay parameters and the web order id; null parameters only
            // show a toast.
            presenter.payByWechat(wechatPayBean, webOrderId);
        } else {
            showToast("参数有误");
        }
    }

    @Override
    public void showOrderId(@NotNull String orderId) {
        // Once an order id is reported, member info is requested again.
        presenter.loadMemberInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    private void renderMemberInfo() {
        ImageLoadUtil.loadImageWithContext(context, userDao.getUserInfo().getAvatar(), avatar_iv);
        if (userDao.getUserInfo().getMember()) {
            // Three zeros are appended as text before formatting, so a value of 1234 becomes
            // "1234000".
            expired_date_tv.setText(TimeUtil.formatDate(userDao.getUserInfo().getMember_expire() + "000"));
            expired_desc_tv.setText("到期时间");
            confim_tv.setText("续费会员");
        } else {
            expired_date_tv.setText("未开通会员");
            expired_desc_tv.setText("开通会员，全部免费看");
            confim_tv.setText("开通会员");
        }
        // The list reference is kept so the click handler clears selection on the same beans the
        // adapter shows.
        memberTypes = userDao.getAccount().getBuy_conf().getMember().getTypes();
        memberAdapter.setList(userDao.getAccount().getBuy_conf().getMember().getList());
        for (MemberTypeBean bean : memberTypes) {
            // Every plan flagged good is marked selected. If several are flagged, the last one
            // decides selectedPay and the amount shown. If none is flagged, selectedPay keeps its
            // earlier value, which is null on the first render.
            if (bean.is_good()) {
                bean.setSelected(true);
                selectedPay = new PayBean(bean.getAmount(), bean.getAmount(), "member", bean.getId());
                member_amount_tv.setText(bean.getAmount());
                unit_tv.setText(MessageFormat.format("/{0}", bean.getMtitle()));
            }
        }
        memberTypeAdapter.setList(memberTypes);
    }
}
