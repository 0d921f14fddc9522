/*
 * Shows a topic picker that starts from the user's followed topics, given as one
 * semicolon-separated string. The ten fixed topic labels and the parsed selection go to
 * TopicDiaLogAdapter for the grid. Confirm requires at least one selected topic, joins the
 * adapter's list with semicolons, and sends the result to IndividualActivity with code 12 before
 * dismissing.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.adapter.TopicDiaLogAdapter;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicDiaLog extends DiaLogFather implements View.OnClickListener {
    private Context context;
    private GridView gridView;
    /**
     * The fixed set of ten topic labels shown in the grid.
     */
    private String[] names = {"亲子教育", "恋爱婚姻", "社会适应", "孕产心理", "情绪调控",
            "成长学习", "职场压力", "婆媳关系", "成瘾问题", "其它"};
    private List<String> list;
    private String name;
    private TopicDiaLogAdapter adapter;
    private TextView yes;
    private LinearLayout layout;

    public TopicDiaLog(Context context, String name) {
        super(context, R.layout.topic_dialog);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        list = new ArrayList<String>();
        this.name = name;
        // split drops trailing empty strings and the loop drops inner ones, so "a;;b;" yields [a,
        // b]. An empty name yields an empty list.
        String[] Names = name.split(";");
        for (int x = 0; x < Names.length; x++) {
            if (!Names[x].equals("")) {
                list.add(Names[x]);
            }
        }
        adapter = new TopicDiaLogAdapter(names, context, list);
        gridView = (GridView) findViewById(R.id.TopicDiaLog_gridView1);
        layout = (LinearLayout) findViewById(R.id.TopicDiaLog_lin);
        yes = (TextView) findViewById(R.id.TopicDiaLog_Yes);
        gridView.setAdapter(adapter);
        yes.setOnClickListener(this);
        SetLayoutHight();

    }

    public void SetLayoutHight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout
                .getLayoutParams();
        // The width is the screen width minus the dip2px conversion of 100.
        params.width = Datas.width - ConvertUtils.dip2px(context, 100);
        layout.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.TopicDiaLog_Yes:
                String topicString = "";
                // Reads the selection from the adapter's list field. With none selected, the
                // dialog stays open and shows a toast.
                if (adapter.list.size() < 1) {
                    ToastUtil.showShortToast(context, "请至少关注一个话题");
                    return;
                }
                // Joins the entries with ";" and no trailing separator, so [a, b, c] becomes
                // "a;b;c".
                for (int x = 0; x < adapter.list.size(); x++) {
                    if (x == 0) {
                        topicString += adapter.list.get(x);
                    } else
                        topicString += ";" + adapter.list.get(x);

                }
                // When no IndividualActivity instance is set the result is not delivered, but the
                // dialog still dismisses.
                if (IndividualActivity.activity != null) {
                    IndividualActivity.activity.setModify(topicString, 12);
                }
                dismiss();

                break;

            default:
                break;
        }

    }

}
