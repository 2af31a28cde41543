/*
 * Interest-tag screen: the presenter supplies book categories, which are shown as checkable tags
 * by name. When the user taps start-read, the checked names are mapped back to category ids and
 * saved with the pageType given at launch. Skip only closes the screen, and a successful save
 * shows a toast and closes it. bookCats is filled by showBookCategories and then read by the
 * start-read mapping, so categories must have arrived before that tap.
 */
package com.belromex.account.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.light.android.taggroup.TagGroup;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.presenter.InterestTagPresenter;
import com.belromex.account.presenter.contract.InterestTagContract;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.bean.BookCatBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

// 兴趣标签
@Route(path = "/account/interestTag", extras = 1)
public class InterestTagActivity extends BaseActivity<InterestTagPresenter> implements InterestTagContract.View {

    @BindView(R2.id.tag_group)
    public TagGroup tag_group;

    @Autowired(name ="pageType" )
    public String pageType;

    public List<BookCatBean> bookCats;

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Retry asks the presenter for categories again, passing the same "0" argument.
        presenter.loadBookCategories("0");
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
        // Checkable mode lets the user toggle several tags, which getCheckedTags later reads back.
        tag_group.setMode(TagGroup.Mode.CHECKABLE);
    }

    @Override
    public void showBookCategories(@Nullable List<BookCatBean> bookCats) {
        this.bookCats = bookCats;
        // A null list is still stored in bookCats, but the tags already shown stay unchanged.
        if (null != bookCats) {
            List<String> tags = new ArrayList<>();
            for (BookCatBean catBean : bookCats) {
                tags.add(catBean.getName());
            }
            tag_group.setTags(tags);
        }
    }

    @OnClick({R2.id.skip_tv, R2.id.start_read_bt})
    public void OnClick(View view) {
        if (view.getId() == R.id.skip_tv) {
            finish();
        } else if (view.getId() == R.id.start_read_bt) {
            List<String> tags = tag_group.getCheckedTags();
            // Each checked name is compared with every category. If two categories share a name,
            // both ids are added. Ids follow the order of the checked tags.
            List<String> bq_ids = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                for (BookCatBean catBean : bookCats) {
                    if (Objects.equals(catBean.getName(), tags.get(i))) {
                        bq_ids.add(catBean.getId());
                    }
                }
            }
            // The pageType received at launch goes with the ids; the presenter reports success
            // through onSaveSuccess.
            presenter.saveInterestTags(bq_ids,pageType);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_tag;
    }

    @Override
    public void onSaveSuccess() {
        showToast("设置成功");
        finish();
    }
}
