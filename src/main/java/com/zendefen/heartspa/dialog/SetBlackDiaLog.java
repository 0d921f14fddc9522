/*
 * Shows a four-option dialog that forwards the chosen option to a blacklist handler. The caller
 * must call getapply_from before any click; it stores the origin, the mode and the id, and picks
 * one of two action names from the mode. Each option click passes the stored values plus the
 * option number "1" to "4" to setuserSetBlackList. The target is IncomingFragment's static
 * instance when the mode is 1 and BlacklistActivity's static instance otherwise, and the dialog
 * then dismisses.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.BlacklistActivity;
import com.zendefen.heartspa.my.fragment.IncomingFragment;
import com.zendefen.heartspa.net.ConvertUtils;

public class SetBlackDiaLog extends DiaLogFather implements View.OnClickListener {
    private Context context;
    /**
     * Stays 0 until getapply_from runs, which routes clicks to BlacklistActivity.
     */
    private int x;
    /**
     * Null until getapply_from is called, so a click before that forwards nulls.
     */
    private String actionName, apply_from, id;
    private TextView one, two, three, four;

    public SetBlackDiaLog(Context context) {
        super(context, R.layout.setblack_dialog);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        one = (TextView) findViewById(R.id.setblack_dialog_one);
        two = (TextView) findViewById(R.id.setblack_dialog_two);
        three = (TextView) findViewById(R.id.setblack_dialog_three);
        four = (TextView) findViewById(R.id.setblack_dialog_four);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        SetLayoutWhith();

    }

    /**
     * Must run before the dialog can be clicked, because every option reads these fields.
     */
    public void getapply_from(String apply_from, int x, String id) {
        this.apply_from = apply_from;
        this.x = x;
        this.id = id;
        // Mode 1 picks the set-blacklist action name, and every other mode picks the set-off
        // action name.
        if (x == 1) {
            actionName = "com.xlspa.service.mc.ListenerService$userSetBlackList";
        } else {
            actionName = "com.xlspa.service.mc.ListenerService$userSetOffBlackList";
        }
    }

    public void SetLayoutWhith() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) one
                .getLayoutParams();
        // The width is the screen width minus the px2dip conversion of 200 for this context.
        params.width = Datas.width - ConvertUtils.px2dip(context, 200);
        one.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The four cases differ only in the option string "1" to "4" they pass.
            case R.id.setblack_dialog_one:
                if (x == 1) {
                    IncomingFragment.fragment.setuserSetBlackList(apply_from, "1", actionName, id);
                } else {

                    BlacklistActivity.activity.setuserSetBlackList(apply_from, "1",
                            actionName, id);
                }

                break;
            case R.id.setblack_dialog_two:
                if (x == 1) {
                    IncomingFragment.fragment.setuserSetBlackList(apply_from, "2", actionName, id);
                } else {

                    BlacklistActivity.activity.setuserSetBlackList(apply_from, "2",
                            actionName, id);
                }
                break;
            case R.id.setblack_dialog_three:
                if (x == 1) {
                    IncomingFragment.fragment.setuserSetBlackList(apply_from, "3", actionName, id);
                } else {

                    BlacklistActivity.activity.setuserSetBlackList(apply_from, "3",
                            actionName, id);
                }
                break;
            case R.id.setblack_dialog_four:
                if (x == 1) {
                    IncomingFragment.fragment.setuserSetBlackList(apply_from, "4", actionName, id);
                } else {

                    BlacklistActivity.activity.setuserSetBlackList(apply_from, "4",
                            actionName, id);
                }
                break;
            default:
                break;

        }
        // Runs for every click, including ids not matched by any case.
        this.dismiss();
    }

}
