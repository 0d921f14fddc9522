/*
 * Shows one group invitation passed in the launching Intent under "data" and lets the user accept
 * or decline it. onCreate fills in the header image, nickname, invitation count and message, and
 * when deal_flag is "1" or "2" it relabels the decline button with the settled state and hides the
 * accept button. The two buttons send an accept or a decline request keyed by the invitation id,
 * tagged 480 and 481, and getResult uses that tag to tell the replies apart. On success it closes
 * this screen and asks QunTzActivity.instart to refresh.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.QunTzAction;
import com.zendefen.heartspa.action.QunTzNoAction;
import com.zendefen.heartspa.circle.data.UserGetMyInvitationData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.QunTzNoResponse;
import com.zendefen.heartspa.response.QunTzResponse;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 二级群通知
 */
public class QunTzTwoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_no, tv_yes;
    private ImageView headImg;
    private TextView nameTv, numTv, messTv;
    /**
     * Invitation read from the Intent in onCreate; every later method dereferences it, so the
     * Intent must carry it.
     */
    private UserGetMyInvitationData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_tz_two);
        setTitles("群通知");
        data = (UserGetMyInvitationData) getIntent().getSerializableExtra("data");

        tv_no = (TextView) findViewById(R.id.jujue_text);
        tv_no.setOnClickListener(this);
        tv_yes = (TextView) findViewById(R.id.tongyi_text);
        tv_yes.setOnClickListener(this);

        headImg = (ImageView) findViewById(R.id.head_img);
        nameTv = (TextView) findViewById(R.id.name_tv);
        numTv = (TextView) findViewById(R.id.num_tv);
        messTv = (TextView) findViewById(R.id.mess_tv);

        // The image URL is Datas.ImageUrl with the invitation's header path appended.
        ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.user_header_img, headImg, true, true);
        nameTv.setText(data.nickname);
        numTv.setText("共邀请" + data.invitation_count + "人");
        messTv.setText(data.message);

        // Only "1" and "2" are handled; any other deal_flag leaves both buttons as laid out, so
        // the user can still choose.
        if (data.deal_flag.equals("1")) {
            tv_no.setText("已同意");
            tv_yes.setVisibility(View.GONE);
        } else if (data.deal_flag.equals("2")) {
            tv_no.setText("已拒绝");
            tv_yes.setVisibility(View.GONE);
        }

    }

    private void initHttp() {
        //我的申请_同意接口
        QunTzAction action = new QunTzAction(data.id);
        QunTzResponse response = new QunTzResponse();
        // Tag 480 routes the reply to the accept case in getResult.
        getHttpJsonT(action, response, 480);
    }

    private void initHttpNo() {
        //我的申请_不同意
        QunTzNoAction action = new QunTzNoAction(data.id);
        QunTzNoResponse response = new QunTzNoResponse();
        getHttpJsonT(action, response, 481);
    }

    @Override
    public void getResult(int type, HttpResponse r) {
        // Base reply handling runs first for every tag.
        super.getResult(type, r);
        switch (type) {
            case 480:
                QunTzResponse re1 = (QunTzResponse) r;
                if (re1.code == 0) {
                    finish();
                    // QunTzActivity.instart is read statically so that list reloads with this
                    // invitation's new state.
                    QunTzActivity.instart.onRefresh();
                    ToastUtil.showShortToast(this, "加入圈子成功");
                } else {
                    ToastUtil.showShortToast(this, re1.msg);
                }
                break;
            case 481:
                QunTzNoResponse re2 = (QunTzNoResponse) r;
                if (re2.code == 0) {
                    finish();
                    QunTzActivity.instart.onRefresh();
                }
                // This toast sits outside the code check, so the server message shows on success
                // and on failure alike. The accept branch instead shows its own text on success.
                ToastUtil.showShortToast(this, re2.msg);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jujue_text:
                initHttpNo();
                break;
            case R.id.tongyi_text:
                initHttp();
                break;
        }
    }
}
