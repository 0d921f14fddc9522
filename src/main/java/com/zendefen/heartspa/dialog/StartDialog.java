/*
 * Shows a two-button confirm dialog: the negative button only dismisses it. The positive button
 * acts according to the hosting context's type. It starts the test on EvaluationStartActivity,
 * finishes EvaluationDataActivity, and otherwise calls fangfa(Where) on WebMessageActivity's
 * static instance, then dismisses.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebMessageActivity;
import com.zendefen.heartspa.evaluation.EvaluationDataActivity;
import com.zendefen.heartspa.evaluation.EvaluationStartActivity;

public class StartDialog extends DiaLogFather implements View.OnClickListener {
    private TextView no, yes;
    private int Where;
    private Context context;

    public StartDialog(Context context, int Where) {
        super(context, R.layout.start_dialog);
        this.Where = Where;
        this.context = context;
        initView();
    }

    public void initView() {

        no = (TextView) findViewById(R.id.start_dialog_txno);
        yes = (TextView) findViewById(R.id.start_dialog_txok);
        no.setOnClickListener(this);
        yes.setOnClickListener(this);
        // When Where is 1 the confirm button gets exit wording. Other values keep the layout's
        // text.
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

                // WebMessageActivity.activity is used only when neither evaluation screen hosts
                // the dialog, so it must be set in that case.
                if (context instanceof EvaluationStartActivity) {
                    ((EvaluationStartActivity) context).enterTest();
                } else if (context instanceof EvaluationDataActivity) {
                    ((EvaluationDataActivity) context).finish();
                } else
                WebMessageActivity.activity.fangfa(Where);
                // The unbraced else covers only the fangfa call, so dismiss runs after all three
                // branches.
                dismiss();

                break;

            default:
                break;
        }

    }
}
