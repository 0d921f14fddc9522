/*
 * Shows a paged list from PhoneFragmentAction filtered by the states string, opens
 * PhoneDetailsActivity on tap, and can send a phone-call request. states travels through the
 * fragment arguments, and onAttach reads it back and publishes the instance in the static fragment
 * field. initView shows a loading dialog and sends request 332. getResult appends pages and sets
 * the end flag, while mark 375 reports the call request's outcome in a toast. setCallPhone uses
 * the public id field.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.PhoneFragmentAction;
import com.zendefen.heartspa.experts.action.UserCallPhoneAction;
import com.zendefen.heartspa.experts.response.UserCallPhoneResponse;
import com.zendefen.heartspa.my.activity.PhoneDetailsActivity;
import com.zendefen.heartspa.my.adapter.PhoneFragmentAdapter;
import com.zendefen.heartspa.response.PhoneFragmentResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public List<PhoneFragmentResponse.OutpatientFragmentData> datas;
    public PhoneFragmentAdapter adapter;
    public static PhoneFragment fragment;
    private View view;
    private String states;
    private RadioButton tv_titme;
    private Activity activity;
    /**
     * This starts empty and must be set before setCallPhone, which sends it unchanged in
     * UserCallPhoneAction.
     */
    public String id = "";

    /**
     * The framework makes the fragment again with this one when it restores it; states then
     * comes back from the arguments.
     */
    public PhoneFragment() {
    }

    /**
     * Keeps states in the arguments Bundle under the key states as well, because onAttach
     * overwrites the field from there.
     */
    public PhoneFragment(RadioButton textView, String string) {
        super();
        tv_titme = textView;
        states = string;
        Bundle arguments = new Bundle();
        arguments.putString("states", string);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // getArguments() is null for an instance made with the no-argument constructor that was
        // never given arguments, so the string constructor or setArguments must come first.
        states = getArguments().getString("states");
        // Published on attach and cleared in onDestroy, so the static field is null outside that
        // span.
        fragment = this;
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.phone_fragment, null);
        initView();
        return view;
    }

    public void initView() {
        setRefresh(view);
        datas = new ArrayList<PhoneFragmentResponse.OutpatientFragmentData>();
        adapter = new PhoneFragmentAdapter(activity, datas);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // The loading dialog is shown before the first request, with text from a string resource.
        barDiaLog.setShow(getString(R.string.jiaz));
        getMessage();
    }

    public void getMessage() {
        PhoneFragmentAction action = new PhoneFragmentAction(Refresh, Refresh1, states);
        PhoneFragmentResponse response = new PhoneFragmentResponse();
        getHttpJsonF(action, response, 332);
    }

    @Override
    public void getResult(int mark, HttpResponse httpResponse) {
        super.getResult(mark, httpResponse);
        switch (mark) {
            case 332:
                PhoneFragmentResponse response = (PhoneFragmentResponse) httpResponse;
                if (response.code == 0) {
                    if (Refresh == 1) {
                        datas.clear();
                    }
                    // is_end is applied only on success; the error branch below leaves the end
                    // flag as it was.
                    refreshLayout.setIs_end(response.is_end);
                    datas.addAll(response.datas);
                    adapter.notifyDataSetChanged();
                    // Example: after a refresh the window is 1 and 10, and one success moves it to
                    // 11 and 20 for the next load-more.
                    Refresh += 10;
                    Refresh1 += 10;
                } else {
                    // A non-zero code empties the list on the first page only, and leaves the
                    // page counters unchanged.
                    if (Refresh == 1) {
                        datas.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            case 386:
                PhoneFragmentResponse phoneFragmentData = (PhoneFragmentResponse) httpResponse;

                break;

            case 375:
                UserCallPhoneResponse userCallPhoneResponse = (UserCallPhoneResponse) httpResponse;
                // Here code is compared as a string, so "0" means success: success shows a long
                // toast, and otherwise the server's msg is shown briefly.
                if (userCallPhoneResponse.code.equals("0")) {
                    ToastUtil.showLongToast(activity, "正在连接，请注意接听4000-000-000的电话");
                } else {
                    ToastUtil.showShortToast(activity, userCallPhoneResponse.msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        Refresh = 1;
        Refresh1 = 10;
        getMessage();
    }

    @Override
    public void onLoadMore() {
        getMessage();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        PhoneFragmentResponse.OutpatientFragmentData data = datas.get(arg2);
        Intent intent = new Intent(getActivity(), PhoneDetailsActivity.class);
        intent.putExtra("url", data.getHeadUrl() + "");
        intent.putExtra("name", data.expert_real_name + "");
        intent.putExtra("state", data.state + "");
        intent.putExtra("expertise", data.speciality + "");
        intent.putExtra("phone", data.phone + "");
        intent.putExtra("id", data.id + "");
        intent.putExtra("time", data.times + "");
        intent.putExtra("day", data.day + "");
        // gettime comes from getAppointmentTimes() without conversion, and postion carries the
        // list index as an int.
        intent.putExtra("gettime", data.getAppointmentTimes());
        intent.putExtra("description", data.user_message + "");
        intent.putExtra("evaluation_id", data.evaluation_id + "");
        intent.putExtra("postion", arg2);
        startActivity(intent);
    }

    public void setCallPhone() {
        // The reply arrives in getResult under mark 375.
        UserCallPhoneAction action = new UserCallPhoneAction(id);
        UserCallPhoneResponse response = new UserCallPhoneResponse();
        getHttpJsonF(action, response, 375);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment = null;
    }
}
