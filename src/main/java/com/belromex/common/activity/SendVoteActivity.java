/*
 * Screen for sending tickets on a request. The user picks one, two or all of their tickets, and
 * confirm passes that count with requestId to the presenter. The three choice views form a
 * single-selection group through their selected state. The result returns through showVoteResult,
 * which on success posts an update event and closes the screen. On attach, the window is sized to
 * full width and content height.
 */
package com.belromex.common.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.base.BaseApplication;
import com.belromex.common.R;
import com.belromex.common.presenter.SendVotePresenter;
import com.belromex.common.presenter.contract.SendVoteContract;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;

import java.util.Objects;

@Route(path = "/common/sendVote", extras = 1)
public class SendVoteActivity extends BaseActivity<SendVotePresenter> implements SendVoteContract.View {

    @Autowired(name = "requestId")
    public int requestId;

    @BindView(R.id.num_tv)
    public TextView num_tv;
    @BindView(R.id.one_view)
    public View one_view;
    @BindView(R.id.two_view)
    public View two_view;
    @BindView(R.id.all_view)
    public View all_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_vote;
    }

    @Override
    public void initOther() {
        super.initOther();

        toolbarUtil.hide();
        // Preselects the one-ticket option, so confirming without a choice sends "1".
        one_view.setSelected(true);
        if (BaseApplication.userDao.getUserInfo() != null)
            num_tv.setText(BaseApplication.userDao.getUserInfo().getTicket());
    }

    @OnClick({R.id.detail_tv, R.id.confirm_bt, R.id.trans_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.detail_tv:
                navigateTo("/account/myVote");
                break;

            case R.id.confirm_bt:
                // "0" is sent only when neither the one nor the two option is selected and no user
                // info is loaded. With all_view selected, the whole stored ticket value is used;
                // for example, a ticket of "5" sends "5".
                String ticketNum = "0";
                if (one_view.isSelected())
                    ticketNum = "1";
                else if (two_view.isSelected())
                    ticketNum = "2";
                else if (BaseApplication.userDao.getUserInfo() != null)
                    ticketNum = BaseApplication.userDao.getUserInfo().getTicket();

                // requireNonNull throws before the presenter is called if getTicket returned null.
                presenter.sendVote(requestId, Objects.requireNonNull(ticketNum));
                break;

            case R.id.trans_layout:
                finish();
                break;
        }
    }

    @Override
    public void showVoteResult(boolean success) {
        if (success) {
            showToast("投递月票成功");
            // Lets RxBus subscribers of this event key reload user data after tickets were spent.
            RxBus.getInstance().post(new CommonEvent("app_user_login_update_data"));
            finish();
        } else {
            showToast("投递月票失败");
        }
    }

    @Override
    public void setPortrait() {
    }

    @OnClick({R.id.one_view, R.id.two_view, R.id.all_view})
    public void selOnClick(View view) {
        one_view.setSelected(false);
        two_view.setSelected(false);
        all_view.setSelected(false);
        view.setSelected(true);
    }

    // Full-width, content-height window
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindowManager().updateViewLayout(view, lp);
    }
}
