/*
 * Presenter that loads invite code info by passing itself to InviteApi; a null result, or one
 * whose image list ListUtils reports empty, counts as empty.
 */
package app.task.ui;

import app.net.api.InviteApi;

import app.util.ListUtils;
import app.presenter.BasePresenter;
import app.presenter.DataView;

import com.xb.topnews.net.bean.InviteCodeInfo;

/**
 * 获取邀请码
 */

public class InviteCodeTask extends BasePresenter<DataView<InviteCodeInfo>, InviteCodeInfo> {

    @Override
    public void load() {
        InviteApi.getInviteCode(this);
    }

    @Override
    public boolean isEmpty(InviteCodeInfo data) {
        return data == null || ListUtils.isEmpty(data.getImageList());
    }
}
