/*
 * Shows a filter dialog with two groups of options: three fixed options (t2, t3, t4) and a grid of
 * type options loaded by request 318. In mode 0 it slides from the top and adds a synthetic "all"
 * entry with id 0. Confirm sends request 318's sibling, request 316, and hands the result to
 * ConsultantFragment's static instance; cancel restores the last confirmed choice saved in the
 * dim_ fields. In mode 1 the cancel button is hidden, and confirm writes the chosen type's id and
 * name into CreateProblemActivity's static instance. last1 and last2 track the highlighted view in
 * each group so that the next selection can unhighlight it.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.TopChooseDiaLogAction;
import com.zendefen.heartspa.action.TopChooseOverAction;
import com.zendefen.heartspa.data.TopChooseOverData;
import com.zendefen.heartspa.fragment.ConsultantFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.response.TopChooseDiaLogResponse;
import com.zendefen.heartspa.response.TopChooseOverResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TopChooseDiaLog extends DiaLogFather implements View.OnClickListener, RequestListener {
    private Resources res;
    private Context context;
    /**
     * These are the request filters, and an empty string sends no constraint. The fixed-option
     * clicks set certification and recommend, and confirm sets mentalType.
     */
    private String recommend = "", certification = "", mentalType = "";
    /**
     * ID is the mode. choose_id is the currently highlighted type id, where 0 means all. dim_id is
     * the type id at the last confirm or cancel.
     */
    private int ID, choose_id = 0, dim_id = 0;
    /**
     * Snapshots taken at confirm in mode 0, which cancel copies back into recommend and
     * certification.
     */
    private String dim_recommend = "", dim_certification = "";
    /**
     * last1 is the highlighted fixed option and last2 is the highlighted grid entry. dim_tx1 is
     * the fixed option that was active at the last confirm.
     */
    private TextView tx_no, tx_ok, last1, last2, t2, t3, t4, dim_tx1;
    private LinearLayout lin, linone, linear;
    /**
     * Type entries in display order. The entry at index 0 is highlighted when the grid is built.
     */
    private List<TopChooseOverData> list;

    public TopChooseDiaLog(Context context, int ID) {
        super(context, R.layout.top_choose_dialog);
        this.context = context;
        this.ID = ID;
        res = context.getResources();
        list = new ArrayList<TopChooseOverData>();
        // The constructor already starts the type request, so the grid fills in once the reply
        // reaches getResult.
        initview();
    }

    public void initview() {
        lin = (LinearLayout) findViewById(R.id.top_choose_dialog_lin);
        linone = (LinearLayout) findViewById(R.id.top_choose_dialog_linone);
        t2 = (TextView) findViewById(R.id.top_choose_dialog_tx2);
        t3 = (TextView) findViewById(R.id.top_choose_dialog_tx3);
        t4 = (TextView) findViewById(R.id.top_choose_dialog_tx4);
        tx_ok = (TextView) findViewById(R.id.top_choose_dialog_txok);
        tx_no = (TextView) findViewById(R.id.top_choose_dialog_txno);
        t2.setOnClickListener(this);
        t3.setOnClickListener(this);
        t4.setOnClickListener(this);
        tx_ok.setOnClickListener(this);
        tx_no.setOnClickListener(this);
        // Mode 1 hides cancel and starts choose_id at 1, and it highlights no fixed option.
        if (ID == 1) {
            tx_no.setVisibility(View.GONE);
            choose_id = 1;
        } else {

            // Mode 0 starts on the "all" option t2 and records it as the confirmed fixed choice.
            t2.setBackgroundResource(R.drawable.teacher_filter_select);
            t2.setTextColor(res.getColor(R.color.Pink));
            last1 = t2;
            dim_tx1 = t2;
        }
        SetLayoutWhith();
        setshow();
        initOverHttp();
    }

    /**
     * Builds the grid three entries per row, opening a new horizontal row whenever x % 3 is 0. For
     * example, 7 entries give rows of 3, 3 and 1. Each entry's view id and tag are the entry id,
     * so clicks on them reach onClick's default branch.
     */
    public void initNewView() {
        for (int x = 0; x < list.size(); x++) {
            TopChooseOverData typeData = list.get(x);
            // Margin value from px2dip(10), used for the row margins and the entry side margins.
            int y = ConvertUtils.px2dip(context, 10);
            if (x % 3 == 0) {
                linear = new LinearLayout(context);
                linear.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                Params.setMargins(y, y, y, y);
                linone.addView(linear, Params);

            }
            TextView textview = new TextView(context);
            textview.setId(typeData.id);
            // The Integer tag lets findViewWithTag with a boxed int locate this view later.
            textview.setTag(typeData.id);
            if (x == 0) {

                textview.setBackgroundResource(R.drawable.teacher_filter_select);
                textview.setTextColor(res.getColor(R.color.Pink));
                last2 = textview;
            } else {
                textview.setTextColor(res.getColor(R.color.AGrayWritten));
                textview.setBackgroundResource(R.drawable.teacher_filter_unselect);
            }
            textview.setTextSize(12);
            textview.setText(typeData.type_name);
            LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            linParams.leftMargin = y;
            linParams.rightMargin = y;
            textview.setLayoutParams(linParams);
            textview.setGravity(Gravity.CENTER);
            textview.setOnClickListener(this);
            linear.addView(textview);

        }

    }

    public void initHttp() {
        // Page 0 with size 10, using the current filters. The request code 316 is how getResult
        // tells this reply apart.
        TopChooseDiaLogAction action = new TopChooseDiaLogAction(0, 10, recommend, certification, mentalType);
        TopChooseDiaLogResponse response = new TopChooseDiaLogResponse();
        RequestManager.json(action.getUrl(), action.objectJson, this, response, false, 316,
                316);
    }

    public void initOverHttp() {
        // Fetches up to 20 type entries starting at 0, with code 318.
        TopChooseOverAction action = new TopChooseOverAction(0, 20);
        TopChooseOverResponse response = new TopChooseOverResponse();
        RequestManager.json(action.getUrl(), action.objectJson, this, response, false, 318,
                318);
    }

    /**
     * Moves the grid highlight to the entry tagged 0 and makes it the confirmed type. Nothing
     * changes when no such view exists, as in mode 1, which has no id 0 entry.
     */
    public void setTextOk() {
        remoLast(2);
        TextView t = (TextView) linone.findViewWithTag(0);
        if (t != null) {
            t.setBackgroundResource(R.drawable.teacher_filter_select);
            t.setTextColor(res.getColor(R.color.Pink));
            last2 = t;
            choose_id = 0;
            dim_id = choose_id;
        }

    }

    /**
     * Mode 0 sits Datas.height above center with the top animation. Any other mode sits the same
     * distance below center.
     */
    public void setshow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        if (ID == 0) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = -Datas.height;
            this.onWindowAttributesChanged(wl);
        } else {
            window.setWindowAnimations(R.style.main_menu_animstyles);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = Datas.height;
            this.onWindowAttributesChanged(wl);
        }

    }

    public void SetLayoutWhith() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linone.getLayoutParams();
        // The width is the screen width minus the px2dip conversion of 20.
        params.width = Datas.width - ConvertUtils.px2dip(context, 20);
        linone.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Grid entries use their server ids as view ids, so they fall through to the default case.
        int vId = v.getId();
        TextView t;
        switch (vId) {
            case R.id.top_choose_dialog_tx2:
                remoLast(1);
                t2.setBackgroundResource(R.drawable.teacher_filter_select);
                t2.setTextColor(res.getColor(R.color.Pink));
                last1 = t2;
                // t2 clears both filters, t3 sets certification "1" with recommend "0", and t4
                // sets the reverse.
                certification = "";
                recommend = "";
                break;
            case R.id.top_choose_dialog_tx3:
                remoLast(1);
                t3.setBackgroundResource(R.drawable.teacher_filter_select);
                t3.setTextColor(res.getColor(R.color.Pink));
                last1 = t3;
                certification = "1";
                recommend = "0";
                break;
            case R.id.top_choose_dialog_tx4:
                remoLast(1);
                t4.setBackgroundResource(R.drawable.teacher_filter_select);
                t4.setTextColor(res.getColor(R.color.Pink));
                last1 = t4;
                recommend = "1";
                certification = "0";
                break;
            // Cancel undoes selections made since the last confirm. Mode 0 restores the fixed
            // option and its filter strings, and both modes restore the grid highlight and
            // choose_id to dim_id.
            case R.id.top_choose_dialog_txno:
                if (ID == 0) {
                    remoLast(1);
                    dim_tx1.setBackgroundResource(R.drawable.teacher_filter_select);
                    dim_tx1.setTextColor(res.getColor(R.color.Pink));
                    last1 = dim_tx1;
                    certification = dim_certification;
                    recommend = dim_recommend;
                }

                // dim_id is boxed to Integer here, which matches the Integer tags set in
                // initNewView.
                t = (TextView) linone.findViewWithTag(dim_id);
                if (t != null) {
                    remoLast(2);
                    t.setBackgroundResource(R.drawable.teacher_filter_select);
                    t.setTextColor(res.getColor(R.color.Pink));
                    last2 = t;
                    choose_id = dim_id;
                }
                dismiss();
                break;
            case R.id.top_choose_dialog_txok:
                // Type 0 ("all") sends an empty mentalType. Any other id is sent as its decimal
                // text, so 5 becomes "5".
                if (choose_id == 0) {

                    mentalType = "";
                } else
                    mentalType = "" + choose_id;
                // The snapshot is taken before the request so that a later cancel returns to this
                // state. The dialog closes only when the 316 reply succeeds.
                if (ID == 0) {
                    dim_tx1 = last1;
                    dim_id = choose_id;
                    dim_certification = certification;
                    dim_recommend = recommend;
                    initHttp();

                } else {
                    // The chosen entry's name is written only if its id is in the list. Otherwise
                    // only the id string is set.
                    CreateProblemActivity.instart.IdS = mentalType;
                    for (int x = 0; x < list.size(); x++) {
                        if (list.get(x).id == choose_id) {
                            CreateProblemActivity.instart.SetTextString(list.get(x).type_name);
                            break;
                        }

                    }
                    dim_id = choose_id;
                    dismiss();
                }
                break;
            default:
                // Handles the dynamic grid entries by finding the view by the clicked id, since
                // the tag equals the id.
                t = (TextView) linone.findViewWithTag(vId);
                if (t != null) {
                    remoLast(2);
                    t.setBackgroundResource(R.drawable.teacher_filter_select);
                    t.setTextColor(res.getColor(R.color.Pink));
                    last2 = t;
                    choose_id = vId;
                }
                break;
        }

    }

    /**
     * An argument of 1 unhighlights the fixed option, and any other value unhighlights the grid
     * entry.
     */
    public void remoLast(int x) {
        if (x == 1) {
            if (last1 != null) {

                last1.setBackgroundResource(R.drawable.teacher_filter_unselect);
                last1.setTextColor(res.getColor(R.color.AGrayWritten));
            }
        } else {

            if (last2 != null) {
                last2.setBackgroundResource(R.drawable.teacher_filter_unselect);
                last2.setTextColor(res.getColor(R.color.AGrayWritten));
            }
        }
    }

    /**
     * A successful 316 reply sends the list, the end flag and the filters to ConsultantFragment
     * and closes the dialog. A failed one shows the server message and keeps the dialog open. A
     * failed 318 reply leaves the grid empty.
     */
    @Override
    public void getResult(int type, HttpResponse httpResponse) {
        switch (type) {
            case 316:
                TopChooseDiaLogResponse response = (TopChooseDiaLogResponse) httpResponse;
                if (response.code == 0) {
                    ConsultantFragment.instart.setDialogList(response.list, response.is_end, recommend, certification,
                            mentalType);
                    dismiss();
                } else {
                    ToastUtil.showShortToast(context, response.msg);
                }
                break;
            case 318:
                TopChooseOverResponse re = (TopChooseOverResponse) httpResponse;
                if (re.code == 0) {
                    if (ID == 0) {
                        // In mode 0 a synthetic entry with id 0 is added before the server
                        // entries, so it sits at index 0 and starts highlighted.
                        TopChooseOverData data = new TopChooseOverData();
                        data.create_time = "";
                        data.id = 0;
                        data.type_name = "全部";
                        data.des = "";
                        list.add(data);
                    }
                    list.addAll(re.list);
                    initNewView();
                }
                break;
        }

    }

    @Override
    public void requestError(VolleyError error) {

    }
}
