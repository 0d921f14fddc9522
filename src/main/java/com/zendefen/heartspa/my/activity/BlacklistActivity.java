/*
 * Shows the user's blacklist as a paged list and lets a row be removed. Each page request sends
 * the current Refresh and Refresh1 values. A successful reply appends its rows and moves both
 * values forward by 10, while pull-to-refresh resets them to 1 and 10 and replaces the list. A
 * successful removal drops row x locally and, if IncomingFragment is open, asks it to reload
 * through getMessageS.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.BlackListData;
import com.zendefen.heartspa.my.action.GetBlackListAction;
import com.zendefen.heartspa.my.action.SetBlackListAction;
import com.zendefen.heartspa.my.adapter.BlacklistAdapter;
import com.zendefen.heartspa.my.fragment.IncomingFragment;
import com.zendefen.heartspa.my.response.GetBlackListResponse;
import com.zendefen.heartspa.my.response.SetBlackListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：BlacklistActivity
 * 功能描述： 黑名单
 */
public class BlacklistActivity extends BaseActivity
{
    /**
     * Static handle to the open screen, cleared in onDestroy.
     */
    public static BlacklistActivity activity;
    private BlacklistAdapter adapter;
    private List<BlackListData> datas = new ArrayList<BlackListData>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        activity = this;
        setTitles("黑名单");
        setRefresh();
        adapter = new BlacklistAdapter(this, datas);
        listview.setAdapter(adapter);
        getMessage();
    }

    public void getMessage()
    {
        // Example: the first load asks with 1 and 10, and the next with 11 and 20.
        GetBlackListAction action = new GetBlackListAction(Refresh, Refresh1);
        GetBlackListResponse response = new GetBlackListResponse();
        getHttpJsonF(action, response, 443);
    }

    public void setuserSetBlackList(String object_id, String red_id, String com, String type)
    {
        // The reply arrives with tag 442.
        SetBlackListAction action = new SetBlackListAction(object_id, red_id, "com.xlspa.service.mc.ListenerService$userSetOffBlackList", type);
        SetBlackListResponse resonse = new SetBlackListResponse();
        getHttpJsonF(action, resonse, 442);
    }

    /**
     * Index in datas of the row being removed. It must be set before setuserSetBlackList so the
     * success reply removes the right row.
     */
    public int x;

    @Override
    public void getResult(int tag, HttpResponse r)
    {
        super.getResult(tag, r);
        switch (tag)
        {
            case 442:
                SetBlackListResponse setResponse = (SetBlackListResponse) r;
                if (setResponse.code == 0)
                {
                    datas.remove(x);
                    adapter.notifyDataSetChanged();
                    if (IncomingFragment.fragment != null)
                    {
                        IncomingFragment.fragment.getMessageS();
                    }
                }
                break;
            case 443:
                GetBlackListResponse response = (GetBlackListResponse) r;
                if (response.code == 0)
                {
                    // Page 1 replaces the list; later pages append to it.
                    if (Refresh == 1)
                    {
                        datas.clear();
                    }

                    // Passes the reply's is_end flag to the refresh layout.
                    refreshLayout.setIs_end(response.is_end);
                    if (response.code == 0)
                    {
                        datas.addAll(response.datas);
                        Refresh += 10;
                        Refresh1 += 10;
                    }
                }
                else
                {
                    // An error reply on the first page empties the list.
                    if (Refresh == 1)
                    {
                        datas.clear();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRefresh()
    {
        // Resets the range to the first page before reloading.
        Refresh = 1;
        Refresh1 = 10;
        getMessage();
    }

    @Override
    public void onLoadMore()
    {
        // Continues from the range left by the last successful page. A failed page leaves the
        // range unchanged, so the same page is requested again.
        getMessage();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        activity = null;
    }
}
