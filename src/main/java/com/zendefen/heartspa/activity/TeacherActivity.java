/*
 * Shows a paged, searchable list of TeacherResponse.TeacherData entries fetched with request 285.
 * Refresh and Refresh1 hold the page bounds: pull-to-refresh and each search edit reset them to
 * the first page, and load-more moves them forward by ten. The 285 reply replaces or extends the
 * list, sets whether more pages can load, and queues head-image loads on the shared loader. The
 * handler redraws the list as images arrive. Tapping a row hands that entry to ProblemActivity
 * through Datas.lists, and the choose button opens CreateProblemActivity or sign-in depending on
 * Datas.IsSignIn.
 */
package com.zendefen.heartspa.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.TeacherAction;
import com.zendefen.heartspa.adapter.TeacherActivityAdapter;
import com.zendefen.heartspa.experts.activity.ProblemActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.TeacherResponse;
import com.zendefen.heartspa.view.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TeacherActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener,
        AbsListView.OnScrollListener, TextWatcher {
    public static TeacherActivity activity;
    private XListView listView;     //显示老师的listView
    private List<TeacherResponse.TeacherData> list;     //listView的集合
    private TeacherActivityAdapter adapter;           //listView的适配器
    private EditText editText;                //搜索提问(搜索老师)

    private JellyCache.LoadImage loadImage;

    private String Content = "";            //搜索的老师

    //控制刷新
    public int Refresh = 1;
    public int Refresh1 = 10;

    /**
     * Passed to loadImage.doTask. It ignores the message contents and only redraws the list, so
     * any message from the loader refreshes the rows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            adapter.notifyDataSetChanged();
        }
    };
    private TextView choose;
    private TextView ss, titles;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity);
        activity = this;
        initView();
    }

    public void initView() {
        listView = (XListView) findViewById(R.id.TeacherActivity_listview);
        editText = (EditText) findViewById(R.id.TeacherActivity_editText);
        choose = (TextView) findViewById(R.id.TeacherActivity_choose);
        ss = (TextView) findViewById(R.id.TeacherActivity_ss);
        back = (ImageView) findViewById(R.id.TeacherActivity_back);
        titles = (TextView) findViewById(R.id.TeacherActivity_tiels);
        listView.setPullLoadEnable(false);// 是否开启加载更多
        listView.setPullRefreshEnable(true);// 是否开启下拉刷新

        listView.setOnScrollListener(this);
        listView.setXListViewListener(this); // 设置下拉刷新和上拉加载的回调

        list = new ArrayList<>();
        // Reuses the loader held in MainActivity.loadImage rather than creating one.
        loadImage = MainActivity.loadImage;
        adapter = new TeacherActivityAdapter(this, list, loadImage);
        listView.setAdapter(adapter);
        choose.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        editText.addTextChangedListener(this);
        back.setOnClickListener(this);
        titles.setText("所有提问");
        // Loads the first page straight away, with an empty search text.
        getMessage();
    }


    public void getMessage() {
        //老师列表
        TeacherAction ta = new TeacherAction(Content, Refresh, Refresh1, "");
        TeacherResponse tr = new TeacherResponse();
        Request r = new Request(ta, tr, 285);
        netManager.excute(r, this, this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.TeacherActivity_back:
                finish();
                break;
            case R.id.TeacherActivity_choose:
                // Datas.IsSignIn is set by SignInActivity after a successful sign-in.
                if (Datas.IsSignIn) { // 已登录则去提问，否则先登录
                    Intent intent = new Intent(this, CreateProblemActivity.class);
                    intent.putExtra("ID", "TeacherActivity");
                    startActivity(intent);
                } else {
                    setIntent(SignInActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getResult(Request r) {
        super.getResult(r);
        switch (r.getType()) {
            case 285:  //老师列表
                TeacherResponse tr = (TeacherResponse) r.getResponse();

                // A first-page reply replaces the list, and later pages are appended after the
                // entries already shown.
                if (Refresh == 1) {
                    list.clear();
                }
                // Load-more stays off while the server reports the last page and is turned on
                // otherwise.
                if (tr.is_end) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
                this.list.addAll(tr.datas);
                adapter.notifyDataSetChanged();

                onLoad(); //刷新加载数据
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The row position is one higher than the list index, the same offset onScrollStateChanged
        // applies, so position 1 is list entry 0.
        TeacherResponse.TeacherData td = list.get(arg2 - 1);
        Intent Problem = new Intent(this, ProblemActivity.class);
        // The tapped entry is passed through the shared Datas.lists, which holds only this one
        // item, rather than through the intent.
        Datas.lists.clear();
        Datas.lists.add(td);
        startActivity(Problem);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        Refresh = 1;
        Refresh1 = 10;
        getMessage();
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // For example, from 11–20 the next request asks for 21–30, and getResult appends the
        // reply.
        Refresh += 10;
        Refresh1 += 10;
        getMessage();
    }

    private void onLoad() {
        // Only a first-page load queues head images for every row; rows from later pages get
        // theirs when scrolling stops.
        if (Refresh == 1) {
            for (int x = 0; x < list.size(); x++) {
                TeacherResponse.TeacherData td = list.get(x);
                loadImage.addTask(td.getHeadUrl(),
                        new ImageView(this), false);
            }
            loadImage.doTask(handler);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        switch (arg1) {
            case SCROLL_STATE_IDLE:
                int sat = listView.getFirstVisiblePosition();
                int end = listView.getLastVisiblePosition();
                // The last visible position can go past the data, so it is clamped to the adapter
                // count. With 10 items and a last visible position of 11, end becomes 10, and the
                // loop reads up to list index 9.
                if (end > adapter.getCount()) {
                    end = adapter.getCount();
                }
                // The loop starts at position 1 because position 0 has no entry in the list; each
                // position x reads list index x - 1.
                for (int x = Math.max(sat, 1); x <= end; x++) {
                    TeacherResponse.TeacherData td = list.get(x - 1);
                    loadImage.addTask(td.getHeadUrl(), new ImageView(this),
                            false);
                }
                loadImage.doTask(handler);
                break;

            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {

        // Every edit, including clearing the field, restarts at the first page with the new text.
        // The view held in ss is hidden while there is text and shown when the field is empty.
        Content = arg0.toString();
        if (Content.length() > 0) {
            ss.setVisibility(View.GONE);
        } else {
            ss.setVisibility(View.VISIBLE);
        }
        Refresh = 1;
        Refresh1 = 10;
        getMessage();

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1,
                                  int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so other code sees null once this screen is gone.
        activity = null;
    }

    @Override
    public void onBackPressed() {
        // The first back press with search text only clears it, which through afterTextChanged
        // reloads the unfiltered first page. With an empty field, the press is passed to
        // KillAll.exitBy2Click.
        if (!editText.getText().toString().equals("")) {
            editText.setText("");
        } else {
            KillAll.exitBy2Click(this);
        }
    }
}
