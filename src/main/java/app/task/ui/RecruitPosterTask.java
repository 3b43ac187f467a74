/*
 * Presenter that fetches recruit poster info by passing itself to RecruitPosterApi; a null result,
 * or one whose page list ListUtils reports empty, counts as empty data.
 */
package app.task.ui;

import app.net.api.RecruitPosterApi;

import app.util.ListUtils;
import app.presenter.BasePresenter;
import app.presenter.DataView;

import com.xb.topnews.net.bean.RecruitPosterInfo;

/**
 * 获取扩圈海报
 */

public class RecruitPosterTask extends BasePresenter<DataView<RecruitPosterInfo>, RecruitPosterInfo> {

    @Override
    public void load() {
        RecruitPosterApi.getRecruitPoster(this);
    }

    @Override
    public boolean isEmpty(RecruitPosterInfo data) {
        return data == null || ListUtils.isEmpty(data.getPageList());
    }
}
