/*
 * Bottom-anchored action sheet for one tucao post, offering a new post, share, report, delete and
 * cancel. The constructor keeps the post id, picture list and text for the share action and shows
 * the delete entry only when isMine is true. Report and delete call into the static
 * TucaoDetailActivity.activity, so that field has to hold a live instance while this sheet is
 * open. All entries except the new-post one close the sheet.
 */
package com.zendefen.heartspa.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.TucaoDetailActivity;
import com.zendefen.heartspa.experts.activity.MakeComplaintsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;

public class TucaoDetailDialog extends DiaLogFather implements
        View.OnClickListener {
    private String tcId;
    private String content;
    private String pics;

    private TextView tv_remove;
    private Activity context;
    public TucaoDetailDialog(Activity context, String tcId, String pics,
                             String content, boolean isMine) {
        super(context, R.layout.tucao_detail_dialog);
        this.context = context;
        this.tcId = tcId;
        this.content = content;
        this.pics = pics;
        findViewById(R.id.tx1).setOnClickListener(this);
        findViewById(R.id.tx2).setOnClickListener(this);
        findViewById(R.id.tx3).setOnClickListener(this);
        findViewById(R.id.tx4).setOnClickListener(this);
        tv_remove = (TextView) findViewById(R.id.tx5);
        tv_remove.setOnClickListener(this);
        if (isMine) {
            tv_remove.setVisibility(View.VISIBLE);
        } else {
            tv_remove.setVisibility(View.GONE);
        }
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the stored screen width less 40 pixels, and the window is pinned to the
        // bottom with the AnimBottom animation.
        lp.width = Datas.width - 40;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx1://我要吐槽
                // The sheet stays open while the new-post screen starts.
                Intent intent1 = new Intent(context, MakeComplaintsActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.tx2://分享吐槽
                this.dismiss();
                String tc_pics="";
                // If pics is empty or the literal text null, no picture is shared. For a list such
                // as a.jpg;b.jpg only the first entry, a.jpg, is used.
                if(!pics.equals("") && !pics.equals("null")){
                    if (pics.contains(";")) {
                        tc_pics = pics.split(";")[0];
                    } else {
                        tc_pics = pics;
                    }
                }
                // The text, chosen picture and id are handed to Constants before the ShareClass
                // share is started.
                Constants.ShareDraw(content, tc_pics, tcId);
                ShareClass share = new ShareClass(
                        context);
                share.share();
                this.dismiss();
                break;
            case R.id.tx3://举报
                TucaoDetailActivity.activity.Report();
                this.dismiss();
                break;
            case R.id.tx5://删除吐槽
                TucaoDetailActivity.activity.removeTc();
                this.dismiss();
                break;
            case R.id.tx4://取消
                this.dismiss();
                break;

        }
    }
}
