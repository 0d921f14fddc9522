/*
 * Shows one counselor's profile page, built from a ConsultantData record taken either from the
 * shared Datas.datas list or from a 428 profile reply. That record fills the header, distance,
 * introduction and qualification rows, then loads service rows (283), reviews (315) and follow
 * state (290). Each HTTP request goes through getHttpJsonF with a numeric code, and getResult
 * dispatches the reply on that same code, so a request and its handler are paired only by number.
 * Tapping a service row stages it in Datas.itemlis and opens the matching booking screen with the
 * profile copied into extras. The follow buttons and the call-apply chain (361, 360, 344, 382)
 * share the fields id, status, call_id, applyTo and username, which earlier replies set and later
 * requests read.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.ui.VoiceCallActivity;
import com.easemob.exceptions.EaseMobException;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.BaiDuMapActivity;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.ChatIndividualAction;
import com.zendefen.heartspa.action.ChatPopOutAction;
import com.zendefen.heartspa.action.ConcernedExpertAction;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.GetExpertPersonalInfoAction;
import com.zendefen.heartspa.action.IsConcernedExpertAction;
import com.zendefen.heartspa.action.NoConcernedExpertAction;
import com.zendefen.heartspa.action.PhoneApplyAction;
import com.zendefen.heartspa.action.StartCallAction;
import com.zendefen.heartspa.action.StartIMCallingAction;
import com.zendefen.heartspa.adapter.EvaluationAdapter;
import com.zendefen.heartspa.addimg.ImageHeadActivity;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.ApplyDialog;
import com.zendefen.heartspa.dialog.CallPhoneDiaLog;
import com.zendefen.heartspa.dialog.PayDiaLog;
import com.zendefen.heartspa.experts.action.ExpertsCaseItemAction;
import com.zendefen.heartspa.experts.action.ReservationLineAction;
import com.zendefen.heartspa.experts.adapter.ExpertsCaseAdapter;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.ExpertsCaseItemResponse;
import com.zendefen.heartspa.experts.response.ReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.GetLocation;
import com.zendefen.heartspa.my.action.SetAcceptAction;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.my.activity.MyCallApllyActivity;
import com.zendefen.heartspa.my.fragment.ConsultantFragment;
import com.zendefen.heartspa.my.response.SetAcceptResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.response.ChatIndividualResponse;
import com.zendefen.heartspa.response.ChatPopOutResponse;
import com.zendefen.heartspa.response.ConcernedExpertResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.GetExpertPersonalInfoResponse;
import com.zendefen.heartspa.response.IsConcernedExpertResponse;
import com.zendefen.heartspa.response.NoConcernedExpertResponse;
import com.zendefen.heartspa.response.PhoneApplyResponse;
import com.zendefen.heartspa.response.StartCallResponse;
import com.zendefen.heartspa.response.StartIMCallingResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 倾诉师主页
 */
public class ExpertsCaseActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * listview shows the service rows from the 283 reply; Evaluation shows the review rows from
     * the 315 reply.
     */
    private ListView listview, Evaluation;
    private ImageView handerimg, opi;
    private ExpertsCaseAdapter adapter;
    private EvaluationAdapter adapter2;
    private TextView name, contwo, introdtx, add, nomon, nopabu, gz,
            statext, guanz, open_text, addr, good, con, Authentication, address;
    /**
     * Shows the follow count and is kept equal to datas.get(0).attentionCount after every
     * successful follow or unfollow reply.
     */
    public TextView conone;
    /**
     * Only element 0 is ever read. It is filled from Datas.datas in initview or from the 428
     * reply, and getIntentString does nothing while it is empty.
     */
    public List<ConsultantData> datas;
    /**
     * Service rows from the 283 reply. Replies are appended and the list is never cleared, and the
     * adapter holds this same list object.
     */
    private List<ExpertsCaseItemData> itemlist;
    /**
     * Review rows from the 315 reply, appended into the list object the Evaluation adapter holds.
     */
    private List<DoorServiceData> list;
    private LinearLayout poney_lin, open_img, pon, Authentic_lin, layout2,
            lin_wen, listlin, layout, introduction_lin;
    /**
     * id is the expert id copied from datas.get(0) in getIntentString and stays null until then;
     * every request here sends it. Iswhere is the "where" extra with "" appended, so a missing
     * extra becomes the text "null" rather than null. username is the chat account from the 344
     * reply, later passed to the voice call screen.
     */
    private String id, Iswhere, username;
    /**
     * Makes the pre-draw listener measure the introduction's line count only on its first call.
     */
    private boolean hasMesure = false;
    /**
     * Whether the introduction is expanded to its full measured height (true) or capped at three
     * lines (false).
     */
    private boolean isOpen = false;
    private boolean unfollowed = false;
    /**
     * maxLines holds the introduction's full line count, measured before the cap is applied.
     * status is 0 or 1 after a 361 reply and decides in the 344 handler whether to send a chat
     * command or start a call.
     */
    private int maxLines, status = 0;
    private Bitmap bitmap;
    /**
     * applyTo comes from the 361 reply and is sent by initouthttp; it stays "" until that reply
     * arrives. athString is built in getIntentString and forwarded to every booking screen.
     */
    private String applyTo = "", athString;
    /**
     * Copied from the is_open flag of the 283 reply and passed only to the private-counselor
     * screen.
     */
    private boolean isOpenSevers = false;
    private ApplyDialog dialog;
    /**
     * 邀请id
     */
    private int call_id;
    /**
     * Public static handle to the live instance; onCreate sets it and onDestroy sets it back to
     * null.
     */
    public static ExpertsCaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts_case);
        // The static handle is assigned before initview, so it is already set when the first
        // requests are sent.
        activity = this;
        setstatusBarHeight();
        initview();
    }

    /**
     * Binds the views, wires both lists to adapters over lists that later replies fill, registers
     * the click handlers, then picks a loading path from the "where" extra.
     */
    public void initview() {
        listview = (ListView) findViewById(R.id.experts_case_listview);
        Evaluation = (ListView) findViewById(R.id.experts_case_listview_Evaluation);
        handerimg = (ImageView) findViewById(R.id.experts_case_heanderimg);
        name = (TextView) findViewById(R.id.experts_case_name);
        conone = (TextView) findViewById(R.id.experts_case_contentone);
        contwo = (TextView) findViewById(R.id.experts_case_contenttwo);
        introdtx = (TextView) findViewById(R.id.experts_case_introduction);
        nomon = (TextView) findViewById(R.id.experts_case_nomon);
        gz = (TextView) findViewById(R.id.ExpertsCaseActivity_gz);
        nopabu = (TextView) findViewById(R.id.experts_case_nopabu);
        open_img = (LinearLayout) findViewById(R.id.experts_case_open_img);
        add = (TextView) findViewById(R.id.ExpertsCaseActivity_add);
        guanz = (TextView) findViewById(R.id.ExpertsCaseActivity_adds);
        layout = (LinearLayout) findViewById(R.id.ExpertsCaseActivity_map);
        con = (TextView) findViewById(R.id.experts_case_gaoji);
        good = (TextView) findViewById(R.id.experts_case_good);
        listlin = (LinearLayout) findViewById(R.id.experts_case_listlin);
        Authentic_lin = (LinearLayout) findViewById(R.id.experts_case_Authentic_lin);
        introduction_lin = (LinearLayout) findViewById(R.id.experts_case_introduction_lin);
        addr = (TextView) findViewById(R.id.addr_text);
        open_text = (TextView) findViewById(R.id.open_text);
        opi = (ImageView) findViewById(R.id.open_img);
        Authentication = (TextView) findViewById(R.id.experts_case_Authentication);
        address = (TextView) findViewById(R.id.ExpertsCaseActivity_address);
        poney_lin = (LinearLayout) findViewById(R.id.expter_case_phonelins);
        pon = (LinearLayout) findViewById(R.id.ExpterCaseActivity_phoneapply);
        statext = (TextView) findViewById(R.id.ExpterCaseActivity_status);
        layout2 = (LinearLayout) findViewById(R.id.ExpertsCaseActivity_address_lin);

        // The adapters keep these exact list objects, so replies append to them and call
        // notifyDataSetChanged; replacing a list would detach it from its adapter.
        datas = new ArrayList<ConsultantData>();
        itemlist = new ArrayList<ExpertsCaseItemData>();
        adapter = new ExpertsCaseAdapter(this, itemlist);
        listview.setAdapter(adapter);

        list = new ArrayList<DoorServiceData>();
        adapter2 = new EvaluationAdapter(this, list);
        Evaluation.setAdapter(adapter2);

        listview.setOnItemClickListener(this);
        gz.setOnClickListener(this);
        nomon.setOnClickListener(this);
        open_img.setOnClickListener(this);
        add.setOnClickListener(this);
        pon.setOnClickListener(this);
        guanz.setOnClickListener(this);
        layout.setOnClickListener(this);
        handerimg.setOnClickListener(this);

        Iswhere = getIntent().getStringExtra("where") + "";
        // Arrival from ZeroFragment uses the shared Datas.datas record directly, hides the follow
        // button and shows the phone strip. It fills the page and then asks 361 for the call
        // state.
        if (Iswhere.equals("ZeroFragment")) {
            gz.setVisibility(View.GONE);
            datas.addAll(Datas.datas);
            poney_lin.setVisibility(View.VISIBLE);
            setTitles("倾诉师详情页");
            // A missing is_online extra defaults to 0, so the phone-apply button is hidden unless
            // the caller passed a non-zero value.
            if (getIntent().getIntExtra("is_online", 0) == 0) {
                pon.setVisibility(View.GONE);
            }
            getIntentString();
            initHttps();
        } else if (Iswhere.equals("Details")) {
            gz.setVisibility(View.VISIBLE);
            listlin.setVisibility(View.VISIBLE);
            getExpertPersonalInfo(getIntent().getStringExtra("username"));
        } else if (Iswhere.equals("IssueApplicationActivity")) {
            poney_lin.setVisibility(View.VISIBLE);
            gz.setVisibility(View.GONE);
            getExpertPersonalInfo(getIntent().getStringExtra("username"));
        } else {
            gz.setVisibility(View.VISIBLE);
            datas.addAll(Datas.datas);
            if (datas.size() > 0) {
                setTitles(datas.get(0).real_name + "心理咨询所");
            } else {
                setTitles("心理咨询所");
            }
            listlin.setVisibility(View.VISIBLE);
            getIntentString();
        }
    }

    /**
     * Re-checks follow state whenever the page resumes, so a follow changed on another screen
     * shows here. The check is skipped until getIntentString has set id.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On paths that fill the page during onCreate, the first resume sends a second 290 request
        // right after the one getIntentString sent. The handler only sets views from the reply, so
        // both replies lead to the same display.
        if (id != null) {
            getIsConcernedExpert();
        }

    }

    /**
     * Adds one to buy_count of each service row whose service_id equals position as text, then
     * refreshes the list. For example, position 2 with a row of service_id "2" and buy_count "5"
     * turns that count into "6". A non-numeric buy_count throws NumberFormatException.
     */
    public void setOriginalPrice(int position) {
        for (int i = 0; i < itemlist.size(); i++) {
            if (itemlist.get(i).service_id.equals(position + "")) {
                int x = Integer.parseInt(itemlist.get(i).buy_count) + 1;
                itemlist.get(i).buy_count = x + "";
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Sends request 353; its handler resets the status label on success and always shows the
     * server message.
     */
    public void setIgnore() {
        SetAcceptAction action = new SetAcceptAction("1",
                "com.xlspa.service.mc.ListenerService$refuseTalking");
        SetAcceptResponse response = new SetAcceptResponse();
        getHttpJsonF(action, response, 353);
    }

    /**
     * Sends request 368 with applyTo from the last 361 reply, which is "" if no 361 reply has
     * arrived yet.
     */
    public void initouthttp() {
        ChatPopOutAction action = new ChatPopOutAction("1", applyTo);
        ChatPopOutResponse response = new ChatPopOutResponse();
        getHttpJsonF(action, response, 368);
    }

    /**
     * Sends request 361 for the current id; its reply sets status, applyTo and call_id, which the
     * 344 and 368 paths use later.
     */
    public void initHttps() {
        ChatIndividualAction action = new ChatIndividualAction("1", id);
        ChatIndividualResponse response = new ChatIndividualResponse();
        getHttpJsonF(action, response, 361);
    }

    // 申请通话
    public void setPhoneApply(String applyTalkingMessage) {
        // On success the 360 handler asks 344 for the expert's chat account and opens the user's
        // call-apply list.
        PhoneApplyAction action = new PhoneApplyAction(id, applyTalkingMessage);
        PhoneApplyResponse response = new PhoneApplyResponse();
        getHttpJsonF(action, response, 360);
    }

    /**
     * Sends request 315 for the review rows. getIntentString passes the expert id here as
     * service_id.
     */
    public void initHttp(String service_id) {
        ReservationLineAction action = new ReservationLineAction(1, 2,
                service_id, -1);
        ReservationLineResponse response = new ReservationLineResponse();
        getHttpJsonF(action, response, 315);
    }

    /**
     * Sends request 290; its handler only redraws the follow controls.
     */
    public void getIsConcernedExpert() {
        IsConcernedExpertAction action = new IsConcernedExpertAction(id);
        IsConcernedExpertResponse response = new IsConcernedExpertResponse();
        getHttpJsonF(action, response, 290);
    }

    /**
     * Sends request 428 with the given account name; the handler appends the returned record to
     * datas and builds the page from it.
     */
    public void getExpertPersonalInfo(String ids) {
        GetExpertPersonalInfoAction action = new GetExpertPersonalInfoAction(
                ids);
        GetExpertPersonalInfoResponse response = new GetExpertPersonalInfoResponse();
        getHttpJsonF(action, response, 428);
    }

    /**
     * 接受实体类参数
     */
    public void getIntentString() {
        // Nothing can be shown without a record. Returning here also leaves id null, so onResume
        // never sends its follow check.
        if (datas.size() == 0)
            return;
        // Three cases: a real null in lat or lng hides the distance; the text "null" in either one
        // shows a city name instead; otherwise the straight-line distance to the device's stored
        // position is shown.
        if (datas.get(0).lat == null || datas.get(0).lng == null) {
            addr.setVisibility(View.GONE);
        } else {
            if (datas.get(0).lat.equals("null")
                    || datas.get(0).lng.equals("null")) {
                // For city "A;B" the replace gives "A-B" and the split gives ["A","B"], so "B" is
                // shown. A city without a separator is shown whole.
                String city = datas.get(0).city.replace(";", "-");
                String[] citys = city.split("-");

                if (citys.length > 1) {
                    addr.setText(citys[1]);
                } else {
                    addr.setText(city);
                }
            } else {
                // The distance is cut to whole meters. Non-numeric lat or lng text makes
                // Double.valueOf throw NumberFormatException.
                int m = (int) GetLocation.DistanceOfTwoPoints(Double.valueOf(datas.get(0).lat),
                        Double.valueOf(datas.get(0).lng), Datas.titude,
                        Datas.Longitude);

                // Worked cases: 80 shows "<100m", 750 shows "750m", 2500 shows "2km" because of
                // integer division, and 600000 shows ">500km". A value of exactly 1000 falls to
                // the last branch and shows "1000m".
                if (m < 100) {
                    addr.setText("<100m");
                } else if (m > 500000) {
                    addr.setText(">500km");
                } else if (m > 1000) {
                    addr.setText((m / 1000 + "km"));
                } else {
                    addr.setText(m + "" + "m");
                }
            }
        }
        // id is set only here. onResume and every request that sends the expert id depend on this
        // line having run.
        id = datas.get(0).id;
        name.setText(datas.get(0).real_name);
        conone.setText(datas.get(0).attentionCount);
        contwo.setText(datas.get(0).speciality);
        // An empty city or the literal text "null" shows the placeholder. A null city would throw
        // at this equals call.
        if (datas.get(0).city.equals("") || datas.get(0).city.equals("null")) {
            address.setText("暂无");
        } else {
            address.setText(datas.get(0).city);
        }

        // 自我介绍
        if (StringUtils.isEmpty(datas.get(0).introduction)) {
            introdtx.setText("暂无");
        } else {
            introdtx.setText(datas.get(0).introduction);
        }

        // 好评率
        good.setText(datas.get(0).praise_rate + "↑");

        // 资质
        con.setText(StringUtils.isEmpty(datas.get(0).certificate_name) ? ""
                : datas.get(0).certificate_name);

        // String concatenation turns a null field into the text "null", so school or work is ""
        // only when all of its parts are empty strings.
        String school = datas.get(0).school + "" + datas.get(0).major + ""
                + datas.get(0).degree;
        String work = datas.get(0).work + "" + datas.get(0).profession_auth;
        // Work comes before school, joined by "、". For example, work "X" and school "Y" give
        // "X、Y". When both are empty the placeholder text is used.
        if (!work.equals("")) {
            if (!school.equals("")) {
                athString = work + "、" + school;
            } else {
                athString = work;
            }
        } else {
            if (!school.equals("")) {
                athString = school;
            } else {
                athString = "暂无";
            }
        }
        // Every branch above leaves athString non-empty, so this block always runs and the
        // certification row is always shown.
        if (!athString.equals("")) {
            Authentic_lin.setVisibility(View.VISIBLE);
            Authentication.setText(athString);
        }

        // 首次绘制前量出介绍的行数，超过三行时显示展开按钮
        ViewTreeObserver viewTreeObserver = introdtx.getViewTreeObserver();
        // The listener stays registered after the first call, but hasMesure turns every later call
        // into a no-op. It returns true so that each frame still draws.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (!hasMesure) {
                    maxLines = introdtx.getLineCount();
                    if (maxLines > 3) {
                        open_img.setVisibility(View.VISIBLE);
                    }
                    // The cap is applied after the line count is read, so maxLines keeps the full
                    // height that the expand toggle restores later.
                    introdtx.setMaxLines(3);
                    hasMesure = true;// 设置完成后一定要设置标记
                }
                return true;
            }

        });

        // Loads the header picture from Datas.ImageUrl joined with the record's image path into
        // handerimg.
        ImageLoader.getInsance().loadImage(
                Datas.ImageUrl + datas.get(0).headerImg, handerimg, true, true);

        // The three requests go out back to back, and each reply is handled on its own code in
        // whatever order it arrives.
        initItemHttp();
        initHttp(id);
        getIsConcernedExpert();
    }

    // 执行网络
    public void initItemHttp() {
        // Sends request 283 for the expert's service rows; the reply is appended to itemlist and
        // also sets isOpenSevers.
        ExpertsCaseItemAction action3 = new ExpertsCaseItemAction(0, 10, id);
        ExpertsCaseItemResponse response3 = new ExpertsCaseItemResponse();
        getHttpJsonF(action3, response3, 283);
    }

    /**
     * 开启图文问答
     */
    public void setBookText(String x) {
        // Only service id "1" does anything. It stages the service entry whose id matches x, and
        // overwrites the Datas.itemlis entry that onItemClick just set. rest_time also comes from
        // that entry.
        if (x.equals("1")) {
            // Falls back to the first row when no row has service_id "1". An empty itemlist throws
            // IndexOutOfBoundsException here.
            ExpertsCaseItemData data = itemlist.get(0);
            for (ExpertsCaseItemData item : itemlist) {
                if (x.equals(item.service_id)) {
                    data = item;
                    break;
                }
            }

            Datas.itemlis.clear();
            Datas.itemlis.add(data);
            Intent intent = new Intent(ExpertsCaseActivity.this,
                    GraphicConsultationActivity.class);
            intent.putExtra("tags", datas.get(0).certificate_name + "");
            intent.putExtra("realName", datas.get(0).real_name);
            intent.putExtra("speciality", datas.get(0).speciality);
            intent.putExtra("praise_rate", datas.get(0).praise_rate);
            intent.putExtra("accpetQuestonCount", datas.get(0).attentionCount);
            intent.putExtra("tag", datas.get(0).tags);
            intent.putExtra("headerImg", datas.get(0).getHead());
            intent.putExtra("id", datas.get(0).id + "");
            intent.putExtra("rest_time", data.rest_time);
            intent.putExtra("athString", athString);
            startActivity(intent);
        }
    }

    /**
     * Stages the tapped row in Datas.itemlis for the next screen, logs an analytics event and
     * opens the screen that matches service_id "1" to "4". Any other id only stages the row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long rowId) {
        ExpertsCaseItemData data = itemlist.get(position);
        Datas.itemlis.clear();
        Datas.itemlis.add(data);
        // Service "1" goes through setBookText, which passes more extras, including the row's
        // rest_time.
        if (data.service_id.equals("1")) {
            MobclickAgent.onEvent(ExpertsCaseActivity.this, "Online_consultation");
            setBookText(data.service_id);
        } else if (data.service_id.equals("2")) {
            MobclickAgent.onEvent(ExpertsCaseActivity.this, "Telephone_consultation");
            Intent intent = new Intent(ExpertsCaseActivity.this,
                    TelephoneConsultationActivity.class);
            intent.putExtra("tags", datas.get(0).certificate_name + "");
            intent.putExtra("realName", datas.get(0).real_name);
            intent.putExtra("speciality", datas.get(0).speciality);
            intent.putExtra("praise_rate", datas.get(0).praise_rate);

            intent.putExtra("headerImg", datas.get(0).getHead());
            intent.putExtra("accpetQuestonCount", datas.get(0).attentionCount);
            intent.putExtra("tag", datas.get(0).certificate_name);
            intent.putExtra("id", datas.get(0).id + "");
            intent.putExtra("athString", athString);
            startActivity(intent);
        } else if (data.service_id.equals("3")) {
            MobclickAgent.onEvent(ExpertsCaseActivity.this, "face_inquiry");
            Intent intent = new Intent(ExpertsCaseActivity.this,
                    LineBookingActivity.class);
            intent.putExtra("tags", datas.get(0).certificate_name + "");
            intent.putExtra("realName", datas.get(0).real_name);
            intent.putExtra("speciality", datas.get(0).speciality);
            intent.putExtra("praise_rate", datas.get(0).praise_rate);

            intent.putExtra("headerImg", datas.get(0).getHead());
            intent.putExtra("accpetQuestonCount", datas.get(0).attentionCount);
            intent.putExtra("tag", datas.get(0).certificate_name);
            intent.putExtra("id", datas.get(0).id + "");
            intent.putExtra("athString", athString);
            startActivity(intent);
        } else if (data.service_id.equals("4")) {
            MobclickAgent.onEvent(ExpertsCaseActivity.this, "Psychological_consultant");
            Intent intent = new Intent(ExpertsCaseActivity.this,
                    PrvivateDoctorActivity.class);
            intent.putExtra("tags", datas.get(0).certificate_name + "");
            intent.putExtra("realName", datas.get(0).real_name);
            intent.putExtra("speciality", datas.get(0).speciality);
            intent.putExtra("praise_rate", datas.get(0).praise_rate);
            intent.putExtra("id", datas.get(0).id + "");
            intent.putExtra("accpetQuestonCount", datas.get(0).attentionCount);
            intent.putExtra("tag", datas.get(0).certificate_name);
            intent.putExtra("headerImg", datas.get(0).getHead());
            intent.putExtra("isOpenSevers", isOpenSevers);
            intent.putExtra("athString", athString);
            startActivity(intent);
        }
    }

    /**
     * Stages row x in Datas.itemlis without opening any screen. An out-of-range x throws
     * IndexOutOfBoundsException.
     */
    public void getMessge(int x) {
        ExpertsCaseItemData data = itemlist.get(x);

        Datas.itemlis.clear();
        Datas.itemlis.add(data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.experts_case_heanderimg:
                // Before any record arrives there is no image path, so the tap is ignored.
                if (datas.isEmpty()) {
                    break;
                }
                Intent headintent = new Intent(
                        ExpertsCaseActivity.this,
                        ImageHeadActivity.class);
                headintent.putExtra("path", Datas.ImageUrl
                        + datas.get(0).headerImg);
                startActivity(headintent);
                break;

            case R.id.ExpertsCaseActivity_gz:
                // A signed-out user is sent to sign in with a marker naming this screen, and no
                // follow request is sent.
                if (!Datas.IsSignIn) {
                    Intent intent3 = new Intent(this,
                            SignInActivity.class);
                    intent3.putExtra("ids", "ExpertsCaseActivity");
                    startActivity(intent3);
                    break;
                }

                // 关注
                if (gz.getText().toString().equals("关注")) {
                    // The button's current label decides between follow (287) and unfollow (289).
                    // The 287, 289 and 290 handlers set that label, so the choice follows the last
                    // reply.
                    ConcernedExpertAction action = new ConcernedExpertAction(id);
                    ConcernedExpertResponse response = new ConcernedExpertResponse();
                    getHttpJsonF(action, response, 287);
                }
                // 已关注
                else {
                    NoConcernedExpertAction action = new NoConcernedExpertAction(
                            id);
                    NoConcernedExpertResponse response = new NoConcernedExpertResponse();
                    getHttpJsonF(action, response, 289);
                }
                break;
            case R.id.experts_case_nomon:
                // Asking a question needs sign-in and at least one service row. With no rows the
                // tap does nothing.
                if (!Datas.IsSignIn) {
                    Intent intent3 = new Intent(ExpertsCaseActivity.this, SignInActivity.class);
                    intent3.putExtra("ids", "ExpertsCaseActivity");
                    startActivity(intent3);
                    break;
                }
                if (itemlist.size() > 0) {
                    // Only the first row's original_price is compared. For example, balance 20
                    // against price 30 opens the top-up dialog, while 30 against 30 opens the
                    // question form. A non-numeric price throws NumberFormatException.
                    if (Datas.account_balance < Integer.parseInt(itemlist.get(0).original_price)) {
                        PayDiaLog pay_dialog = new PayDiaLog(ExpertsCaseActivity.this);
                        pay_dialog.show();
                    } else {
                        Intent intent2 = new Intent(ExpertsCaseActivity.this, CreateProblemActivity.class);
                        intent2.putExtra("IDS", "yes");
                        intent2.putExtra("expertId", id);
                        intent2.putExtra("expertMentalServiceId", itemlist.get(0).id);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.ExpertsCaseActivity_map:
                // Opens the map with the expert id and the address text currently shown.
                // datas.get(0) throws when no record has been loaded.
                Intent intent = new Intent(ExpertsCaseActivity.this, BaiDuMapActivity.class);
                intent.putExtra("expertId", datas.get(0).id);
                intent.putExtra("expertId", id);
                intent.putExtra("address", address.getText().toString());
                startActivity(intent);
                break;
            case R.id.experts_case_open_img:
                // Toggles between the full height measured in getIntentString and the three-line
                // cap, and swaps the arrow icon and label to match.
                if (!isOpen) {
                    introdtx.setMaxLines(maxLines);
                    opi.setImageResource(R.drawable.top);
                    open_text.setText("关闭");
                    isOpen = true;
                } else {
                    introdtx.setMaxLines(3);
                    opi.setImageResource(R.drawable.bottom);
                    open_text.setText("展开");
                    isOpen = false;
                }
                break;
            case R.id.ExpterCaseActivity_phoneapply:
                // Opens the call dialog for the record's listener_id. Unlike the other sign-in
                // redirects, this one passes no marker extra.
                if (Datas.IsSignIn) {
                    CallPhoneDiaLog diaLog = new CallPhoneDiaLog(ExpertsCaseActivity.this, "ExpertsCaseActivity", datas.get(0).listener_id + "");
                    diaLog.show();
                } else {
                    Intent intents = new Intent(ExpertsCaseActivity.this, SignInActivity.class);
                    startActivity(intents);
                }

                break;
            case R.id.ExpertsCaseActivity_add:
                // Always sends a follow request and does not check the current follow state.
                if (!Datas.IsSignIn) {
                    Intent intent3 = new Intent(this, SignInActivity.class);
                    intent3.putExtra("ids", "ExpertsCaseActivity");
                    startActivity(intent3);
                    break;
                }
                ConcernedExpertAction action = new ConcernedExpertAction(id);
                ConcernedExpertResponse response = new ConcernedExpertResponse();
                getHttpJsonF(action, response, 287);
                break;
            case R.id.ExpertsCaseActivity_adds:
                // Always sends an unfollow request and does not check sign-in.
                NoConcernedExpertAction action2 = new NoConcernedExpertAction(
                        id);
                NoConcernedExpertResponse response2 = new NoConcernedExpertResponse();
                getHttpJsonF(action2, response2, 289);
                break;
        }
    }

    /**
     * 获取对方的环信id
     */
    private void getExpertIm() {
        GetExpertIMAction action = new GetExpertIMAction(id,
                "com.xlspa.service.mc.UserService$getExpertImAccount");
        GetExpertIMResponse response = new GetExpertIMResponse();
        getHttpJsonF(action, response, 344);
    }

    @Override
    public void getResult(int type, HttpResponse result) {
        // The base class sees each reply first; the switch then acts on the request code. Codes
        // not listed here are ignored.
        super.getResult(type, result);
        switch (type) {
            case 283:
                ExpertsCaseItemResponse re = (ExpertsCaseItemResponse) result;
                // On failure nothing changes, so the service list stays empty.
                if (re.code == 0) {
                    isOpenSevers = re.is_open;
                    itemlist.addAll(re.list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 287:// 关注倾诉师

                ConcernedExpertResponse response = (ConcernedExpertResponse) result;
                if (response.code == 0) {
                    // The count is kept as text and parsed back to add one, so "12" becomes "13".
                    // Non-numeric text throws NumberFormatException.
                    datas.get(0).attentionCount = Integer
                            .parseInt(datas.get(0).attentionCount) + 1 + "";
                    conone.setText(datas.get(0).attentionCount);
                    // After a follow, unfollowed is false. After an unfollow it is true. onDestroy reads
                    // this last value to decide whether the list it came from must reload. The 290
                    // check never changes it.
                    unfollowed = false;

                    gz.setBackgroundResource(R.drawable.gray_bg);
                    gz.setText(getString(R.string.experts_case_tx5));
                    add.setVisibility(View.GONE);
                    guanz.setVisibility(View.VISIBLE);
                }
                break;
            case 289:// 取消关注倾诉师
                NoConcernedExpertResponse response2 = (NoConcernedExpertResponse) result;
                if (response2.code == 0) {
                    // Mirrors the follow case with minus one, so "13" becomes "12".
                    datas.get(0).attentionCount = Integer
                            .parseInt(datas.get(0).attentionCount) - 1 + "";

                    conone.setText(datas.get(0).attentionCount);
                    unfollowed = true;
                    gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
                    gz.setText(getString(R.string.experts_case_tx4));
                    add.setVisibility(View.VISIBLE);
                    guanz.setVisibility(View.GONE);
                }
                break;

            case 290:// 查看对应id倾诉师是否被关注

                IsConcernedExpertResponse response4 = (IsConcernedExpertResponse) result;

                if (response4.code == 0) {

                    // Those two origins hid the follow button in initview, and this keeps it
                    // hidden for them.
                    if (!Iswhere.equals("ZeroFragment") && !Iswhere.equals("IssueApplicationActivity"))
                        gz.setVisibility(View.VISIBLE);

                    // Zero means not followed: the red "follow" style is shown with the add
                    // button. Any other value shows the grey "followed" style with the unfollow
                    // button.
                    if (response4.is_attention == 0) {
                        gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
                        gz.setText(getString(R.string.experts_case_tx4));
                        add.setVisibility(View.VISIBLE);
                        guanz.setVisibility(View.GONE);
                    } else {

                        gz.setBackgroundResource(R.drawable.gray_bg);
                        gz.setText(getString(R.string.experts_case_tx5));
                        add.setVisibility(View.GONE);
                        guanz.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 315:

                ReservationLineResponse response3 = (ReservationLineResponse) result;
                if (response3.code == 0) {
                    // Reviews are appended. The "more reviews" link is shown only when more than
                    // one entry exists and opens the full review screen for this expert.
                    list.addAll(response3.list);
                    adapter2.notifyDataSetChanged();
                    if (list.size() > 1) {
                        nopabu.setVisibility(View.VISIBLE);
                        nopabu.setText("查看更多评论");
                        nopabu.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(
                                        ExpertsCaseActivity.this,
                                        EvaluationActivity.class);
                                intent.putExtra("id", id + "");
                                intent.putExtra("where", "ExpertsCaseActivity");
                                startActivity(intent);
                            }
                        });
                    }

                } else {

                    // On failure the link view is shown with whatever text the layout gives it,
                    // and it has no click handler.
                    nopabu.setVisibility(View.VISIBLE);
                }

                break;

            case 344:

                GetExpertIMResponse response5 = (GetExpertIMResponse) result;
                if (response5.code == 0) {
                    // Kept in a field because the 382 handler, which runs on a later reply, reads
                    // it.
                    username = response5.username;

                    // With status 0 the expert is only notified, through an Easemob command
                    // message with action "apply". Any other status starts the call through
                    // request 382, using call_id from the 361 reply. A failed send is reported by toast.
                    if (status == 0) {
                        // 环信消息-cmd类型
                        EMMessage cmdMsg = EMMessage
                                .createSendMessage(EMMessage.Type.CMD);
                        // 单聊
                        cmdMsg.setChatType(EMMessage.ChatType.Chat);
                        String action = "apply";// 该action代表请求通话
                        CmdMessageBody cmdBody = new CmdMessageBody(action);
                        String toUsername = username;// 发送给某个人
                        cmdMsg.setReceipt(toUsername);
                        cmdMsg.addBody(cmdBody);
                        try {
                            EMChatManager.getInstance().sendMessage(cmdMsg);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(ExpertsCaseActivity.this, "申请发送失败，请重试");
                        }
                    } else {
                        StartCallAction action = new StartCallAction(1, call_id);
                        StartCallResponse callresponse = new StartCallResponse();
                        getHttpJsonF(action, callresponse, 382);
                    }

                } else {
                    ToastUtil.showShortToast(ExpertsCaseActivity.this,
                            response5.msg);
                }

                break;
            case 353:// 设置通话申请处理信息

                SetAcceptResponse responses = (SetAcceptResponse) result;
                if (responses.code == 0) {
                    statext.setText("申请通话");
                }
                // The server message is shown whether or not the reset succeeded.
                ToastUtil.showShortToast(ExpertsCaseActivity.this, responses.msg);
                break;
            case 360:// 发起申请通话信息

                PhoneApplyResponse responsep = (PhoneApplyResponse) result;
                // Any apply dialog is closed before the reply is checked, so it also closes on
                // failure.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (responsep.code == 0) {
                    // Asks for the expert's chat account (344), which then notifies the expert or
                    // starts the call, and opens the user's call-apply list.
                    getExpertIm();
                    setIntent(MyCallApllyActivity.class);
                }
                ToastUtil.showShortToast(ExpertsCaseActivity.this,
                        responsep.msg);
                break;
            case 361:// 获取个人详情

                ChatIndividualResponse rec = (ChatIndividualResponse) result;
                if (rec.code == 0) {
                    status = rec.status;
                    applyTo = rec.applyTo + "";
                    call_id = rec.id;
                    // Any non-zero status is normalized to 1, so the 344 handler sees only 0 or 1.
                    // For example, a status of 3 is stored as 1 and the label reads "call now".
                    if (status == 0) {
                        statext.setText("申请通话");
                    } else {
                        status = 1;
                        statext.setText("立即通话");
                    }

                }
                break;
            case 368:// 取消申请电话信息

                ChatPopOutResponse reOutResponse = (ChatPopOutResponse) result;
                // On success the label goes back to "apply for a call"; the server message is
                // shown either way.
                if (reOutResponse.code == 0) {
                    statext.setText("申请通话");
                }
                ToastUtil.showShortToast(ExpertsCaseActivity.this,
                        reOutResponse.msg);
                break;
            case 382:
                StartCallResponse ress = (StartCallResponse) result;
                if (ress.code == 0) {
                    // Opens an outgoing voice call to the account from the 344 reply, passing the
                    // call id from this reply and the counselor's picture and name.
                    Intent intent = new Intent(ExpertsCaseActivity.this, VoiceCallActivity.class);
                    intent.putExtra("username", username);
                    intent.putExtra("isComingCall", false);
                    intent.putExtra("applyTalkingId", ress.id);
                    intent.putExtra("header_img", Datas.ImageUrl + datas.get(0).headerImg);
                    intent.putExtra("nickname", datas.get(0).real_name);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(ExpertsCaseActivity.this,
                            ress.msg);
                }
                break;
            case 428:
                GetExpertPersonalInfoResponse response6 = (GetExpertPersonalInfoResponse) result;
                if (response6.code == 0) {
                    // Arrival from IssueApplicationActivity keeps a fixed title, and every other
                    // origin uses the counselor's name.
                    if (Iswhere.equals("IssueApplicationActivity")) {
                        setTitles("倾诉师详情页");
                    } else {
                        setTitles(response6.data.real_name + "心理咨询所");
                    }
                    datas.addAll(response6.datas);
                    // getIntentString must run before initHttps because it sets the id that
                    // initHttps sends. It also sends the 283, 315 and 290 requests.
                    getIntentString();
                    initHttps();
                }
                break;
            case 495:// 电话咨询
                StartIMCallingResponse response7 = (StartIMCallingResponse) result;
                if (response7.code == 0) {
                    // On success a long toast asks the user to wait for an incoming call; on
                    // failure the server message is shown.
                    ToastUtil.showLongToast(this, "正在连接，请注意接听400-000-0000的电话");
                } else {
                    ToastUtil.showShortToast(this, response7.msg);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放bitmap
        BitmapRecycle.BitmapHashMapRecycle(adapter.map);
        activity = null;
        if (Iswhere != null) {
            if (unfollowed && Iswhere.equals("ConsultantFragment")) {
                ConsultantFragment.fragment.Refresh = 1;
                ConsultantFragment.fragment.Refresh1 = 10;
                ConsultantFragment.fragment.getMessage();
            }
        }
    }

    public void callPhone() {
        // Sends request 495 for the record's listener_id and shows the base class progress text
        // while the request is pending.
        StartIMCallingAction action = new StartIMCallingAction(datas.get(0).listener_id + "");
        StartIMCallingResponse response = new StartIMCallingResponse();
        getHttpJsonF(action, response, 495);
        barDiaLog.setShow("正在发送请求...");
    }
}
