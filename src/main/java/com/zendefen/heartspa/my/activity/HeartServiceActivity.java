/*
 * A two-tab screen that keeps a radio group and a ViewPager in step. Checking a radio button moves
 * the pager and recolours the two indicator views. Swiping the pager checks the matching radio
 * button and recolours the same views. The pager adapter serves pages from the fragments array by
 * index. onClick opens CreateProblemActivity when the add view is tapped.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendefen.heartspa.FragmentBaseActivity;
import com.zendefen.heartspa.R;

public class HeartServiceActivity extends FragmentBaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,View.OnClickListener {
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * The adapter takes its count and pages directly from this array, so it must be non-null and
     * its order must match the order of the radio buttons in the group.
     */
    private Fragment[] fragments;
    /**
     * Tab indicators: red marks the selected tab and white the other.
     */
    private View view1, view2;
    private TextView Add;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_service_activity);
        setTitles("我的咨询");
        initView();
    }

    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.HeartServiceActivity_RadioGroup);
        viewPager = (ViewPager) findViewById(R.id.HeartServiceActivity_ViewPager);
        Add= (TextView) findViewById(R.id.HeartServiceActivity_add);
        view1=findViewById(R.id.HeartServiceActivity_view1);
        view2=findViewById(R.id.HeartServiceActivity_view2);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioButton1 maps to page 0 and RadioButton2 to page 1.
        switch (checkedId) {
            case R.id.HeartServiceActivity_RadioButton1:
                viewPager.setCurrentItem(0);
                view1.setBackgroundColor(getResources().getColor(R.color.red));
                view2.setBackgroundColor(getResources().getColor(R.color.White));
                break;
            case R.id.HeartServiceActivity_RadioButton2:
                viewPager.setCurrentItem(1);
                view1.setBackgroundColor(getResources().getColor(R.color.White));
                view2.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            default:
                break;
        }
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes straight into fragments, so it relies on getCount reporting
            // that same array's length.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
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
        ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
        // Colours are also set here, so a swipe updates the indicators even if the radio button
        // was already checked.
        switch (position) {
            case 0:
                view1.setBackgroundColor(getResources().getColor(R.color.red));
                view2.setBackgroundColor(getResources().getColor(R.color.White));
                break;
            case 1:
                view1.setBackgroundColor(getResources().getColor(R.color.White));
                view2.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }
    }
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.HeartServiceActivity_add:
                Intent intent=new Intent(this, CreateProblemActivity.class);
                // The extra tells CreateProblemActivity which screen opened it.
                intent.putExtra("ID","HeartServiceActivity");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
