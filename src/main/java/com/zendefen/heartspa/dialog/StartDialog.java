package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebMessageActivity;

/**
 * Confirmation dialog. "No" only closes it. "Yes" passes the Where given at construction to
 * WebMessageActivity.activity.fangfa and then closes. Where == 1 relabels the confirm button.
 */
public class StartDialog extends DiaLogFather implements View.OnClickListener {
    private TextView no, yes;
    private int Where;

    public StartDialog(Context context, int Where) {
        super(context, R.layout.start_dialog);
        this.Where = Where;
        initView();
    }

    public void initView() {

        no = (TextView) findViewById(R.id.start_dialog_txno);
        yes = (TextView) findViewById(R.id.start_dialog_txok);
        no.setOnClickListener(this);
        yes.setOnClickListener(this);
        if (Where == 1) {

            yes.setText("继续退出");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_dialog_txno:
                dismiss();

                break;
            case R.id.start_dialog_txok:

                // Needs WebMessageActivity.activity to be set when confirming.
                WebMessageActivity.activity.fangfa(Where);
                dismiss();

                break;

            default:
                break;
        }

    }
}
