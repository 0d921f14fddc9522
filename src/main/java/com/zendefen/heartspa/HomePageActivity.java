/*
 * Builds the home screen: a looping image banner with dot indicators, a vertical ticker of short
 * text items, a teacher list, a recommendation list, five article slots and several shortcut
 * buttons. initview finds the views and creates the adapters, then getAllMessage sends the network
 * requests, each with a numeric tag. getResult receives every reply, switches on that tag and
 * fills the shared lists, adapters and pagers. Both pagers report to onPageSelected, which moves
 * the dots only for the banner. The static instart lets the connectivity callback MyAcailable
 * reload data, and the lifecycle methods pause, resume and stop the two carousel runners.
 */
package com.zendefen.heartspa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.MyBroadcastReceiver;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.action.AddChoseAction;
import com.zendefen.heartspa.action.Call400Action;
import com.zendefen.heartspa.action.GetHomeArticleListAction;
import com.zendefen.heartspa.action.GetHomeDongTaiListAction;
import com.zendefen.heartspa.action.GetIndexActilListAction;
import com.zendefen.heartspa.action.HomePageImgAction;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.TopChooseOverAction;
import com.zendefen.heartspa.action.ZeroFragmentAction;
import com.zendefen.heartspa.adapter.HomePagerAdapter;
import com.zendefen.heartspa.adapter.ZeroFragmentAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.data.HomeArticle;
import com.zendefen.heartspa.data.HomeDongTai;
import com.zendefen.heartspa.data.IndexActilListChiledDetails;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.data.TopChooseOverData;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.AppShortCutUtil;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.DepthPageTransformer;
import com.zendefen.heartspa.model.FixedSpeedScroller;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.model.TimeHandler;
import com.zendefen.heartspa.model.TimeRunnable;
import com.zendefen.heartspa.my.action.GetApplyFragmentAction;
import com.zendefen.heartspa.my.activity.MyMessageActivity;
import com.zendefen.heartspa.my.response.GetApplyFragmentResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.GetHomeArticleListResponse;
import com.zendefen.heartspa.response.GetHomeDongTaiListResponse;
import com.zendefen.heartspa.response.GetIndexActilListResponse;
import com.zendefen.heartspa.response.HomePageImgResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.StartIMCallingResponse;
import com.zendefen.heartspa.response.TeacherResponse;
import com.zendefen.heartspa.response.TopChooseOverResponse;
import com.zendefen.heartspa.response.ZeroFragmentResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.MyListView;
import com.zendefen.heartspa.view.RoundImageView;
import com.zendefen.heartspa.view.VerticalViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 心理首页
 */
public class HomePageActivity extends ShouBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Banner adapter, built with Where 1 so it pages through listimg; case 340 sets it on
     * viewpager again after each reload.
     */
    private MyImgViewPager adapter;

    /**
     * Vertical ticker; case 504 gives it a fresh MyTextViewPager each time its list arrives.
     */
    private VerticalViewPager2 verticalViewPager;


    private TranslateAnimation translateAnimation;

    /**
     * previousSelectPositionOne is the index of the lit banner dot; onPageSelected and
     * addPiantView keep it below listimg.size().
     */
    private ImageView lastimg, lastimg2;
    private int previousSelectPositionOne = 0, previousSelectPositionTwo = 0;

    private LinearLayout piant_lin;
    private TextView sao;
    public TextView message;
    private LinearLayout rightleta;
    public ViewPager viewpager;

    private LayoutInflater inflater;
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy; MyAcailable
     * reloads through it only while it is non-null.
     */
    public static HomePageActivity instart;

    private TextView textView1, textView2, textView3, textView4, textView5;
    private RoundImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    private TextView title;

    /**
     * list is handed to listadapter by reference, so case 285 clears and refills it in place
     * rather than replacing it.
     */
    public HomePagerAdapter listadapter;
    public List<TeacherData> list;
    private MyListView listView;

    /**
     * Second instance of the banner adapter, built with Where 2 so its pages come from zhuList
     * instead of listimg.
     */
    private MyImgViewPager heng_adapter;


    /**
     * Filled by case 318; MyAcailable treats an empty list as a sign that the first load never
     * succeeded.
     */
    public List<TopChooseOverData> overlist = new ArrayList<TopChooseOverData>();


    private int[] imgint = {R.drawable.qinzi_img, R.drawable.cywt_img, R.drawable.zcsj_img, R.drawable.yc_img,
            R.drawable.qxqg_img, R.drawable.zcyl_img, R.drawable.xlza_img, R.drawable.pxgx_img, R.drawable.fyjt_img,
            R.drawable.qt_img};
    private boolean isOne = true;

    private SwipeRefreshLayout refresh;

    /**
     * Runners for the banner (runnable) and the ticker (runnable1); each is created at most once
     * and driven by onPause, onResume and onDestroy.
     */
    private TimeRunnable runnable, runnable1;

    /**
     * Created and registered once in registerDateTransReceiver and unregistered in onDestroy.
     */
    private MyBroadcastReceiver receiver;

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private ImageView piant;
    /**
     * Banner entries as string maps; instantiateItem reads the keys pic_url, can_click,
     * click_to_cp, title, content, create_time, detail_title and id.
     */
    private List<Map<String, String>> listimg;

    private List<ConsultantData> zhuList;
    /**
     * Shared with tjAdapter by reference, so case 316 refills it in place.
     */
    private List<ConsultantData> tuiList = new ArrayList<ConsultantData>();
    private ZeroFragmentAdapter tjAdapter;//推荐
    private ListView listViewTwo;

    /**
     * Set once the matching runner thread has been started, so repeated reloads never start a
     * second thread for the same pager.
     */
    private boolean isOneOpen = false;
    private boolean isTwoOpen = false;

    /**
     * Set to true whenever the tv_home_ytc shortcut switches the main tab.
     */
    public boolean tuchao = true;

    /**
     * Replaced by case 494; onItemClick reads its first entry for a tv_content click, so that path
     * needs a non-empty list.
     */
    public List<IndexActilListChiledDetails> details2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initview looks up its views, and instart is assigned
        // before initview so that callbacks fired during loading can already reach this activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        inflater = LayoutInflater.from(this);
        instart = this;
        initview();

    }


    @SuppressLint("NewApi")
    public void initview() {
        // The refresh listener is this activity; onRefresh reloads everything, and getResult stops
        // the spinner when any reply arrives.
        refresh = (SwipeRefreshLayout) findViewById(R.id.shuaxin);
        refresh.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        refresh.setOnRefreshListener(this);
        refresh.setSize(SwipeRefreshLayout.LARGE);//刷新的箭头的大小
        viewpager = (ViewPager) findViewById(R.id.activity_home_viewpager);
        verticalViewPager = (VerticalViewPager2) findViewById(R.id.activity_home_viewpager_v);

        rightleta = (LinearLayout) findViewById(R.id.home_pager_rightqq_rela);
        message = (TextView) findViewById(R.id.home_pager_qq_message);
        piant_lin = (LinearLayout) findViewById(R.id.home_pager_pintlin);
        listView = (MyListView) findViewById(R.id.pager_listview);
        listViewTwo = (ListView) findViewById(R.id.pager_listview_two);

        sao = (TextView) findViewById(R.id.home_pager_sao_text);
        sao.setOnClickListener(this);

        title = (TextView) findViewById(R.id.AllAvtivity_TITLES);
        setTitles("心事");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)// Android3.0之后才有此特效
        {
            viewpager.setPageTransformer(true, new DepthPageTransformer());
        }


        findViewById(R.id.tv_home_mfw).setOnClickListener(this);
        findViewById(R.id.tv_home_ytc).setOnClickListener(this);
        findViewById(R.id.tv_home_zcs).setOnClickListener(this);
        findViewById(R.id.tv_home_zrl).setOnClickListener(this);
        findViewById(R.id.tv_home_more).setOnClickListener(this);
        findViewById(R.id.tv_home_more_doc).setOnClickListener(this);

        imageView1 = (RoundImageView) findViewById(R.id.iv_home_acticle_1);
        imageView2 = (RoundImageView) findViewById(R.id.iv_home_acticle_2);
        imageView3 = (RoundImageView) findViewById(R.id.iv_home_acticle_3);
        imageView4 = (RoundImageView) findViewById(R.id.iv_home_acticle_4);
        imageView5 = (RoundImageView) findViewById(R.id.iv_home_acticle_5);
        textView1 = (TextView) findViewById(R.id.tv_home_acticle_1);
        textView2 = (TextView) findViewById(R.id.tv_home_acticle_2);
        textView3 = (TextView) findViewById(R.id.tv_home_acticle_3);
        textView4 = (TextView) findViewById(R.id.tv_home_acticle_4);
        textView5 = (TextView) findViewById(R.id.tv_home_acticle_5);

        rightleta.setOnClickListener(this);
        // The two adapters differ only in Where: 1 reads listimg and 2 reads zhuList.
        adapter = new MyImgViewPager(this, 1);
        heng_adapter = new MyImgViewPager(this, 2);

        // One listener serves both pagers, which is why onPageSelected has to check which pager
        // the position belongs to.
        viewpager.addOnPageChangeListener(this);
        verticalViewPager.addOnPageChangeListener(this);

        // The recommendation list is drawn over its siblings so that overlapping views do not hide
        // it.
        tjAdapter = new ZeroFragmentAdapter(this, tuiList, 0);
        listViewTwo.setAdapter(tjAdapter);
        listViewTwo.bringToFront();

        // The banner keeps an 80:31 width-to-height ratio; for example, Datas.width 1080 gives
        // 1080 / 80 * 31 = 418.5, which the int cast truncates to 418 px.
        viewpager.getLayoutParams().height = (int) (Datas.width / 80f * 31);
        // 获取图片宽高
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ssdt);
        // The ticker takes its height from the decoded drawable's pixel height, so one ticker page
        // matches that image in size.
        verticalViewPager.getLayoutParams().height = bitmap.getHeight();


        listimg = new ArrayList<Map<String, String>>();

        // The list and its adapter exist before getAllMessage runs, because case 285 writes into
        // them.
        list = new ArrayList<TeacherData>();
        listadapter = new HomePagerAdapter(this, list);
        listView.setAdapter(listadapter);
        listView.setOnItemClickListener(this);

        getAllMessage();
        // The 500 duration is set first because the two following calls apply FixedSpeedScroller
        // to the banner and to the ticker.
        FixedSpeedScroller.setmDuration(500);
        FixedSpeedScroller.setViewPagerSpeedTwo(viewpager);
        FixedSpeedScroller.setViewPagerSpeedTwo(verticalViewPager);

    }


    /**
     * Runs both at startup and on every pull-to-refresh. The profile is requested only when a
     * username is stored; otherwise the sign-in flag is cleared. Each remaining call sends one
     * tagged request, and getResult handles its reply under the same tag.
     * registerDateTransReceiver is called here too, but it registers the receiver only once.
     */
    public void getAllMessage() {
        if (!Datas.username.equals("")) {
            getMessage();
        } else {
            Datas.IsSignIn = false;
        }
        initHttpImg();
        getMyMessage();
        initOverHttp();
        registerDateTransReceiver();
        initTeacherHttp();
        initHttp();
        getIndexActilList();
        getHomeDongTaiList();
        getHomeArtitleList();

    }

    public void getIndexActilList() {
        // Sent with tag 494; the reply replaces details2.
        GetIndexActilListAction action = new GetIndexActilListAction(1, 2);
        GetIndexActilListResponse response = new GetIndexActilListResponse();
        getHttpJsonT(action, response, 494);
    }

    public void getMyMessage() {
        // Sent through getHttpJsonF with tag 350; the reply sets Datas.mssg_num and the launcher
        // badge count.
        GetApplyFragmentAction action = new GetApplyFragmentAction(1, 10, "0");
        GetApplyFragmentResponse response = new GetApplyFragmentResponse();
        getHttpJsonF(action, response, 350);
    }

    // 推荐大牛
    public void initTeacherHttp() {
        // Sent with tag 285; the reply refills list and listadapter.
        AddChoseAction action = new AddChoseAction("", 1, 5, "", "", "");
        TeacherResponse response = new TeacherResponse();
        getHttpJsonT(action, response, 285);
    }

    //初始化推荐
    public void initHttp() {
        // Sent with tag 316; the reply refills tuiList and tjAdapter.
        ZeroFragmentAction action = new ZeroFragmentAction(Refresh, Refresh1, "", "", "", "", "");
        ZeroFragmentResponse response = new ZeroFragmentResponse();
        getHttpJsonT(action, response, 316);
    }

    /**
     * 获取首页文章
     */
    public void getHomeArtitleList() {
        // Sent with tag 508; the reply fills up to five article slots.
        GetHomeArticleListAction action = new GetHomeArticleListAction(1, 5);
        GetHomeArticleListResponse response = new GetHomeArticleListResponse();
        getHttpJsonT(action, response, 508);
    }


    // 添加图片点
    public void addPiantView() {
        // Adds one disabled 15×15 dot with a 10 px left margin for each banner image. The caller
        // in case 340 removes the old dots first, so the dot count always equals listimg.size().
        for (int x = 0; x < listimg.size(); x++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_background);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    15, 15);
            lp.leftMargin = 10;
            view.setLayoutParams(lp);
            view.setEnabled(false);
            piant_lin.addView(view);
        }
        if (piant_lin.getChildCount() > 0) {
            // This re-lights the dot remembered from the last page selection, so the highlight
            // survives a reload; a reload with fewer images starts again at the first dot.
            if (previousSelectPositionOne >= listimg.size()) {
                previousSelectPositionOne = 0;
            }
            piant_lin.getChildAt(previousSelectPositionOne).setEnabled(true);
        }
    }

    public void addPiantView2() {
        for (int x = 0; x < zhuList.size(); x++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_background);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    15, 15);
            lp.leftMargin = 10;
            view.setLayoutParams(lp);
            view.setEnabled(false);
        }
    }

    // 获取轮播图片
    public void initHttpImg() {
        // Sent with tag 340; the reply replaces listimg and rebuilds the dots and the banner.
        HomePageImgAction action = new HomePageImgAction();
        HomePageImgResponse response = new HomePageImgResponse();
        getHttpJsonT(action, response, 340);
    }

    public void getHomeDongTaiList() {
        // Sent with tag 504; the reply builds the ticker's adapter.
        GetHomeDongTaiListAction action = new GetHomeDongTaiListAction();
        GetHomeDongTaiListResponse response = new GetHomeDongTaiListResponse();
        getHttpJsonT(action, response, 504);
    }

    public void initOverHttp() {
        // Sent with tag 318; the reply refills overlist.
        TopChooseOverAction action = new TopChooseOverAction(0, 20);
        TopChooseOverResponse response = new TopChooseOverResponse();
        getHttpJsonT(action, response, 318);
    }

    public void getMessage() {
        // Repeats the username check so that callers such as MyAcailable can invoke it directly;
        // the request goes out with tag 276.
        if (!Datas.username.equals("")) {
            IndividualAction action = new IndividualAction(Datas.username);
            IndividualResponse response = new IndividualResponse();
            getHttpJsonT(action, response, 276);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The vertical ticker shares this listener; only the banner's own page, which is already
        // current here, moves the dots, and an empty banner has none.
        if (position != viewpager.getCurrentItem() || listimg.size() == 0) {
            return;
        }
        // The banner reports ever-growing positions, so the dot index wraps: with 3 images,
        // position 7 lights dot 7 % 3 = 1 after the previous dot is switched off.
        piant_lin.getChildAt(previousSelectPositionOne).setEnabled(false);
        piant_lin.getChildAt((position) % listimg.size()).setEnabled(true);
        previousSelectPositionOne = (position) % listimg.size();

    }

    @Override
    public void getResult(int type, HttpResponse r) {
        // The base class handles the reply first; the spinner is then stopped for every reply
        // type, including failed ones.
        super.getResult(type, r);
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        switch (type) {
            case 318:
                TopChooseOverResponse re = (TopChooseOverResponse) r;
                // Only a zero code replaces the categories, which are also pushed to
                // NewZiXunActivity when it is open.
                if (re.code == 0) {
                    overlist.clear();
                    overlist.addAll(re.list);
                    if (NewZiXunActivity.activity != null) {
                        NewZiXunActivity.activity.setLei(overlist);
                    }
                }
                break;
            case 340:
                HomePageImgResponse response2 = (HomePageImgResponse) r;
                // The field is replaced outright; both adapters read listimg directly, so they see
                // the new list.
                listimg = response2.list;
                piant_lin.removeAllViews();
                addPiantView();
                Account.setHanderImgPath("");
                // The adapter is set again first, so the pager has taken the new image count
                // before a changed page limit lays out pages.
                viewpager.setAdapter(adapter);
                // The page limit is set to the image count, so all images can stay created around
                // the current page.
                viewpager.setOffscreenPageLimit(listimg.size());
                //开启轮询播放
                if (!isOneOpen && listimg.size() > 0) {
                    // The runner is started only on the first non-empty load; later reloads reuse
                    // it, and 4000 is the value handed to TimeRunnable.
                    isOneOpen = true;
                    runnable = new TimeRunnable(new TimeHandler(viewpager), 4000);
                    new Thread(runnable).start();
                }
                break;
            case 350:
                GetApplyFragmentResponse appr = (GetApplyFragmentResponse) r;
                // An empty or "null" total leaves the count and the badge unchanged and returns
                // before the code is checked.
                if (appr.total_record.equals("null") || appr.total_record.equals("")) {
                    return;
                }
                Datas.mssg_num = Integer.parseInt(appr.total_record);
                if (appr.code == 0) {
                    getMssgIsVisible();
                    // The badge text is the sum of the two counters; for example, Datas.num 2 and
                    // mssg_num 3 give "5".
                    AppShortCutUtil.addNumShortCut(HeartSpaApplication.getInstance(), ApageActivity.class, true, (Datas.num + Datas.mssg_num) + "");
                }
                break;
            case 285:
                TeacherResponse response = (TeacherResponse) r;
                if (response.code == 0) {
                    // The list is refilled in place so that listadapter, which holds the same
                    // reference, shows the new teachers after the notify call.
                    list.clear();
                    list.addAll(response.datas);
                    listadapter.notifyDataSetChanged();
                }
                break;
            case 316:
                ZeroFragmentResponse resp = (ZeroFragmentResponse) r;
                if (resp.code == 0) {
                    tuiList.clear();
                    tuiList.addAll(resp.list);
                    tjAdapter.notifyDataSetChanged();

                }
                break;
            case 494:
                GetIndexActilListResponse response3 = (GetIndexActilListResponse) r;
                if (response3.code == 0) {
                    details2.clear();
                    // details2 now points at the response's list, and the cleared list is dropped.
                    details2 = response3.details2;
                }
                break;
            case 495:
                // Reply to callPhone; success shows a fixed notice, and failure shows the server's
                // message.
                StartIMCallingResponse response7 = (StartIMCallingResponse) r;
                if (response7.code == 0) {
                    ToastUtil.showShortToast(this, "正在连接，请注意接听4000-000-000的电话");
                } else {
                    ToastUtil.showShortToast(this, response7.msg);
                }
                break;
            case 504:
                GetHomeDongTaiListResponse response8 = (GetHomeDongTaiListResponse) r;
                List<HomeDongTai> list = response8.list;
                // This response's code is compared as the string "0", not as an int like the other
                // replies.
                if ("0".equals(response8.code)) {
                    // A new MyTextViewPager is built over this reply's list, so the ticker never
                    // keeps items from an older reply.
                    verticalViewPager.setOffscreenPageLimit(list.size());
                    verticalViewPager.setAdapter(new MyTextViewPager(this, list));
                    //开启轮询播放
                    if (!isTwoOpen && list.size() > 0) {
                        isTwoOpen = true;
                        runnable1 = new TimeRunnable(new TimeHandler(verticalViewPager), 4000);
                        new Thread(runnable1).start();
                    }
                }
                break;

            case 508:
                GetHomeArticleListResponse articleListResponse = (GetHomeArticleListResponse) r;
                if (articleListResponse.code == 0) {
                    // Fills up to five fixed slots in order: with three articles, slots 1 to 3 are
                    // set and slots 4 and 5 keep their earlier content and listeners. Any
                    // exception while filling the slots is caught and printed, so the slots filled
                    // before it stay as they are.
                    try {
                        List<HomeArticle> listA = new ArrayList<HomeArticle>();
                        listA.addAll(articleListResponse.list);
                        int size = listA.size();
                        if (size > 0) {
                            // Each slot's listener captures its own article and opens
                            // OverDTDetailActivity with that article's id and view count.
                            final HomeArticle homeArticle = listA.get(0);
                            Log.e("result", homeArticle.getHead());

                            ImageLoader.getInsance().loadImage(homeArticle.getHead(), imageView1, true, false);
                            textView1.setText(homeArticle.title);
                            findViewById(R.id.flayout1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HomePageActivity.this, OverDTDetailActivity.class);
                                    intent.putExtra("id", homeArticle.id);
                                    intent.putExtra("view_count", homeArticle.view_count);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (size > 1) {
                            final HomeArticle homeArticle = listA.get(1);
                            ImageLoader.getInsance().loadImage(homeArticle.getHead(), imageView2, true, false);
                            textView2.setText(homeArticle.title);
                            findViewById(R.id.flayout2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HomePageActivity.this, OverDTDetailActivity.class);
                                    intent.putExtra("id", homeArticle.id);
                                    intent.putExtra("view_count", homeArticle.view_count);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (size > 2) {
                            final HomeArticle homeArticle = listA.get(2);
                            ImageLoader.getInsance().loadImage(homeArticle.getHead(), imageView3, true, false);
                            textView3.setText(homeArticle.title);
                            findViewById(R.id.flayout3).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HomePageActivity.this, OverDTDetailActivity.class);
                                    intent.putExtra("id", homeArticle.id);
                                    intent.putExtra("view_count", homeArticle.view_count);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (size > 3) {
                            final HomeArticle homeArticle = listA.get(3);
                            ImageLoader.getInsance().loadImage(homeArticle.getHead(), imageView4, true, false);
                            textView4.setText(homeArticle.title);
                            findViewById(R.id.flayout4).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HomePageActivity.this, OverDTDetailActivity.class);
                                    intent.putExtra("id", homeArticle.id);
                                    intent.putExtra("view_count", homeArticle.view_count);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (size > 4) {
                            final HomeArticle homeArticle = listA.get(4);
                            ImageLoader.getInsance().loadImage(homeArticle.getHead(), imageView5, true, false);
                            textView5.setText(homeArticle.title);
                            findViewById(R.id.flayout5).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HomePageActivity.this, OverDTDetailActivity.class);
                                    intent.putExtra("id", homeArticle.id);
                                    intent.putExtra("view_count", homeArticle.view_count);
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * This Handler is created when the activity is constructed, so it uses that thread's looper.
     * It refreshes MyActivity's list only when the combined message and apply counts are positive
     * and that activity exists.
     */
    private Handler mssgHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (Datas.mssg_num + Datas.apply_num > 0 && MyActivity.activity != null) {
                MyActivity.activity.adapter.notifyDataSetChanged();

            }
        }
    };

    /**
     * Posts an empty message, so the refresh in mssgHandler runs later through the handler's
     * queue.
     */
    public void getMssgIsVisible() {
        mssgHandler.sendMessage(new android.os.Message());

    }

    @Override
    public void onClick(View arg0) {
        Intent intent;
        switch (arg0.getId()) {
            case R.id.tv_home_mfw://免费问
                // Free questions need a signed-in user; otherwise the sign-in screen opens. The
                // analytics event is sent in both cases.
                if (Datas.IsSignIn) {
                    intent = new Intent(this, NewProblemActivity.class);
                    startActivity(intent);
                } else {
                    setIntent(SignInActivity.class);
                }
                MobclickAgent.onEvent(this, "FreeQuestions");
                break;
            // Both buttons open the same list screen, which is told the request came from this
            // activity.
            case R.id.tv_home_zrl://找人聊
            case R.id.tv_home_more_doc://更多
                intent = new Intent(this, ZeroPointActivity.class);
                intent.putExtra("formActivity", "HomePageActivity");
                startActivity(intent);
                MobclickAgent.onEvent(this, "LookingForSomeone");
                break;
            case R.id.tv_home_zcs://自测室
                intent = new Intent(this, WebMyEvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_ytc:
                if (MainActivity.activity != null) {
                    // Switches the main screen to tab 3. The old button is unchecked before lastbt
                    // is replaced by bt2 and checked, which keeps exactly one tab button checked.
                    tuchao = true;
                    MainActivity.activity.lastbt.setChecked(false);
                    MainActivity.activity.tabHost.setCurrentTab(3);
                    MainActivity.activity.x = 3;
                    MainActivity.activity.lastbt = MainActivity.activity.bt2;
                    MainActivity.activity.lastbt.setChecked(true);
                    MobclickAgent.onEvent(this, "Evaluation");
                }
                break;
            case R.id.tv_home_more:
                intent = new Intent(this, AllContentActivity.class);
                startActivity(intent);
                break;
            case R.id.home_pager_sao_text:
                setIntent(CaptureActivity.class);
                break;
            case R.id.home_pager_rightqq_rela:
                // The message centre needs a signed-in user; otherwise the sign-in screen opens.
                if (Datas.IsSignIn) {
                    intent = new Intent(this, MyMessageActivity.class);
                    startActivity(intent);
                } else {
                    setIntent(SignInActivity.class);
                }
                MobclickAgent.onEvent(this, "Conversation");
                break;
            default:
                break;
        }

    }

    /**
     * Clears any running animation on the view, then slides it horizontally from x1 to x2 over 50
     * ms; isFill keeps it at x2 once the slide ends.
     */
    public void setTranslateAnimationView(View mView, int x1, int x2, boolean isFill) {
        mView.clearAnimation();
        this.translateAnimation = new TranslateAnimation(x1, x2, 0, 0);
        this.translateAnimation.setDuration(50);
        this.translateAnimation.setFillAfter(isFill);
        mView.startAnimation(this.translateAnimation);
    }

    /**
     * Pager adapter that loops endlessly: getCount reports Integer.MAX_VALUE for a non-empty list,
     * and each position maps to position % size. Where picks the data source: 1 means listimg, and
     * any other value means zhuList.
     */
    public class MyImgViewPager extends PagerAdapter {
        private int mChildCount = 0;
        private Context context;

        public MyImgViewPager(Context context, int Where) {
            this.context = context;
            this.Where = Where;
        }

        private int Where;

        @Override
        public int getCount() {

            int coun = 0;
            if (Where == 1) {
                if (listimg.size() > 0) {
                    coun = Integer.MAX_VALUE;
                } else {
                    // An empty source reports no pages, so the modulo in instantiateItem is never
                    // reached with a size of zero.
                    return 0;
                }
            } else {
                if (zhuList.size() > 0) {
                    coun = Integer.MAX_VALUE;
                } else {
                    return 0;
                }
            }
            return coun;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // The count is saved before the base notify so that getItemPosition can return
            // POSITION_NONE for the pages checked next, which makes the pager rebuild them.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        //替换集合中的view，先移除，然后在adapter中刷新
        @Override
        public int getItemPosition(Object object) {
            // Each call uses up one unit of the saved count. While any remains, the page is
            // reported as gone and is recreated with current data.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView adaImg = new ImageView(context);
            adaImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            adaImg.setScaleType(ImageView.ScaleType.FIT_XY);
            if (Where == 1) {
                // With 4 images, position 9 shows image 9 % 4 = 1.
                final int index = (position) % listimg.size();
                if (listimg != null) {
                    ImageLoader.getInsance().loadImage(listimg.get(index).get("pic_url"), adaImg, true, false);
                }
                // Only entries whose can_click is "1" get a listener. A click_to_cp of "1"
                // switches the main screen to tab 2 with bt1 checked; any other value opens
                // ClinicActivity with the entry's fields.
                if (listimg.get(index).get("can_click").equals("1")) {
                    adaImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listimg.get(index).get("click_to_cp").equals("1")) {
                                if (MainActivity.activity != null) {
                                    MainActivity.activity.lastbt.setChecked(false);
                                    MainActivity.activity.tabHost.setCurrentTab(2);
                                    MainActivity.activity.x = 2;
                                    MainActivity.activity.lastbt = MainActivity.activity.bt1;
                                    MainActivity.activity.lastbt.setChecked(true);
                                    MobclickAgent.onEvent(HomePageActivity.this, "Evaluation");
                                }
                            } else {
                                Intent intent = new Intent(HomePageActivity.this, ClinicActivity.class);
                                intent.putExtra("titles", listimg.get(index).get("title"));
                                intent.putExtra("content", listimg.get(index).get("content"));
                                intent.putExtra("create_time", listimg.get(index).get("create_time"));
                                intent.putExtra("detail_title", listimg.get(index).get("detail_title"));
                                intent.putExtra("id", listimg.get(index).get("id"));
                                intent.putExtra("url", listimg.get(index).get("pic_url"));
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                // A click makes this consultant the only entry in Datas.datas before
                // ExpertsCaseActivity starts, so the next screen reads it from there.
                final ConsultantData zhudata = zhuList.get((position) % (zhuList.size()));
                ImageLoader.getInsance().loadImage(Datas.ImageUrl + zhudata.pic_url, adaImg, true, false);
                adaImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ExpertsCaseActivity.class);
                        Datas.datas.clear();
                        Datas.datas.add(zhudata);
                        startActivity(intent);

                    }
                });
            }
            // The page is added to the container before it is returned, because isViewFromObject
            // identifies a page by comparing the view with this returned object.
            container.addView(adaImg);
            return adaImg;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the double-press exit helper instead of closing only this screen.
        KillAll.exitBy2Click(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle stops MyAcailable from reloading into a destroyed activity.
        // Both runners are told to stop, and the receiver is unregistered only if it was
        // registered.
        instart = null;
        if (runnable != null) {
            runnable.setIsOpen(false);
        }
        if (runnable1 != null) {
            runnable1.setIsOpen(false);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        switch (arg0.getId()) {
            case R.id.pager_listview:
                // 跳转正在对话
                TeacherData data = list.get(arg2);
                Intent intent = new Intent(this, ChatsActivity.class);
                intent.putExtra("expert_username", data.expert_username);
                intent.putExtra("exId", data.expert_username);
                intent.putExtra("questionId", data.id);// 问题id
                intent.putExtra("ItUrl", data.getExpertHeadUrl());
                intent.putExtra("user_url", Datas.ImageUrl + Datas.MImgUrl);
                intent.putExtra("postion", arg2);
                intent.putExtra("description", data.description);
                intent.putExtra("time", data.create_time);
                intent.putExtra("where", "HomePageActivity");
                startActivity(intent);
                break;
            case R.id.tv_content:
                // Always opens the first entry of details2, whatever row was clicked.
                IndexActilListChiledDetails overDTData = details2.get(0);
                Intent intent1 = new Intent(this, OverDTDetailActivity.class);
                intent1.putExtra("id", overDTData.id);
                intent1.putExtra("view_count", overDTData.view_count);
                startActivity(intent1);
                break;
        }
    }

    private void registerDateTransReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE_ACTION);
        // The filter listens for connectivity changes at priority 1000. The null check keeps the
        // repeated calls from getAllMessage down to a single registration.
        filter.setPriority(1000);
        // One receiver serves every refresh; onDestroy unregisters it.
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Connectivity callback used by MyBroadcastReceiver. It reloads banner, categories, profile
     * and teachers only while the activity exists and overlist is still empty, and also asks
     * MainActivity to reload its release data when that activity exists.
     */
    public static class MyAcailable implements MyBroadcastReceiver.isAvailableFace {

        @Override
        public void isNotify() {
            if (HomePageActivity.instart != null && HomePageActivity.instart.overlist != null && HomePageActivity.instart.overlist.size() == 0) {
                HomePageActivity.instart.initHttpImg();
                HomePageActivity.instart.initOverHttp();
                HomePageActivity.instart.getMessage();
                HomePageActivity.instart.initTeacherHttp();
                if (MainActivity.activity != null) {
                    MainActivity.activity.getRelease();
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (runnable != null) {
            // Pauses both runners while this screen is hidden; onResume switches them back on.
            runnable.setisonPause(false);
        }
        if (runnable1 != null) {
            runnable1.setisonPause(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (runnable != null) {
            runnable.setisonPause(true);
        }
        if (runnable1 != null) {
            runnable1.setisonPause(true);
        }
        // A signed-in user triggers MainActivity's getNoBookHttp on every resume.
        if (Datas.IsSignIn) {
            MainActivity.activity.getNoBookHttp();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // The back key is consumed here and handed to the same double-press exit as
            // onBackPressed; every other key gets the default handling.
            case KeyEvent.KEYCODE_BACK:
                KillAll.exitBy2Click(this);
                ret = true;
                break;

            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    public void callPhone(String ids) {
        // Sent through getHttpJsonF with tag 495, and the progress dialog shows while it runs;
        // case 495 in getResult shows the outcome as a toast.
        Call400Action action = new Call400Action(ids);
        StartIMCallingResponse response = new StartIMCallingResponse();
        getHttpJsonF(action, response, 495);
        barDiaLog.setShow("正在发送请求...");
    }

    @Override
    public void onRefresh() {
        // Reloads every section; getResult clears the spinner as replies arrive.
        super.onRefresh();
        getAllMessage();
    }


    /**
     * Endless text pager over one ticker reply. It uses the same Integer.MAX_VALUE count and
     * modulo mapping as MyImgViewPager, and the same POSITION_NONE countdown after a notify.
     */
    public class MyTextViewPager extends PagerAdapter {
        private int mChildCount = 0;
        private Context context;
        private List<HomeDongTai> list;

        public MyTextViewPager(Context context, List<HomeDongTai> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list.size() > 0) {
                return Integer.MAX_VALUE;
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        //替换集合中的view，先移除，然后在adapter中刷新
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then added to the container by hand below, as
            // isViewFromObject requires.
            View view = inflater.inflate(R.layout.view_home_v_viewpager, null);
            TextView desTv = (TextView) view.findViewById(R.id.tv_content);
            // With 3 items, position 5 shows item 5 % 3 = 2, whose amount is shown after a yuan
            // sign: an amount of 30 reads "￥30".
            int index = (position) % list.size();
            HomeDongTai homeDongTai = list.get(index);
            desTv.setText(homeDongTai.des);

            TextView priceTv = (TextView) view.findViewById(R.id.tv_price);
            priceTv.setText("￥" + homeDongTai.amount);
            container.addView(view);
            return view;
        }
    }

}
