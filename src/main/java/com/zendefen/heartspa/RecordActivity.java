/*
 * Lists sign-in records page by page, with pull-to-refresh and load-more. Refresh and Refresh1
 * hold the bounds of the next page sent in each request. onRefresh resets them to 1 and 10, and
 * every successful reply appends its rows and moves both forward by 10, so pages go 1–10, then
 * 11–20, and so on.
 */
package com.zendefen.heartspa;

import android.os.Bundle;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.RecordAction;
import com.zendefen.heartspa.adapter.RecordAdapter;
import com.zendefen.heartspa.response.RecordResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *  签到记录
 */
public class RecordActivity extends BaseActivity {

    private RecordAdapter adapter;
    /**
     * Backing list shared with the adapter; replies change it in place and then notify the
     * adapter.
     */
    private List<RecordResponse.RecordData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        setTitles("签到记录");
        initView();
    }

    private void initView() {

        setRefresh();
        list = new ArrayList<RecordResponse.RecordData>();
        adapter = new RecordAdapter(this, list);
        listview.setAdapter(adapter);
        initHttp();
    }

    public void initHttp() {
        //签到列表
        RecordAction action = new RecordAction(Refresh, Refresh1);
        RecordResponse response = new RecordResponse();
        getHttpJsonF(action, response, 440);
    }

    @Override
    public void getResult(int type, HttpResponse r) {
        super.getResult(type, r);
        switch (type) {
            case 440:
                RecordResponse re = (RecordResponse) r;

                if (re.code == 0) {
                    // Refresh equal to 1 marks a first-page load, so old rows are cleared only
                    // then, while load-more appends.
                    if (Refresh == 1)
                        list.clear();
                    // The server's is_end tells the layout whether more pages remain.
                    refreshLayout.setIs_end(re.is_end);
                    list.addAll(re.list);
                    Refresh = Refresh + 10;
                    Refresh1 = Refresh1 + 10;
                }
                // The notify call sits outside the code check, so a failed reply also redraws the
                // unchanged list.
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onRefresh() {
        this.Refresh = 1;
        this.Refresh1 = 10;
        initHttp();
    }

    /**
     * Load-more reuses the current bounds, which the last successful reply already advanced.
     */
    @Override
    public void onLoadMore() {
        initHttp();
    }
}
