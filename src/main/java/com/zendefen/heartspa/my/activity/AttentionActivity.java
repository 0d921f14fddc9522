/*
 * Shows three fragment pages in a ViewPager, with a RadioGroup of tabs and three indicator views
 * above them. Choosing a tab moves the pager, and swiping the pager checks the matching tab.
 * Either way, the same page ends up shown, with its indicator red and the other two white. The
 * fragment array is built once in initView and handed out by position through the inner adapter.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.zendefen.heartspa.FragmentBaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.fragment.ConsultantFragment;
import com.zendefen.heartspa.my.fragment.ProblemFragment;
import com.zendefen.heartspa.my.fragment.UserFragment;

/**
 * 类名称：AttentionActivity
 * 功能描述： 关注
 */
public class AttentionActivity extends FragmentBaseActivity implements OnCheckedChangeListener, OnPageChangeListener
{

    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Fixed order: positions 0, 1 and 2 match the first, second and third tab and indicator.
     */
    private Fragment[] fragments;
    /**
     * Indicator bars under the tabs; the selected one is red and the others are white.
     */
    private View view1, view2, view3;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attention_activity);
        setTitles(getString(R.string.MyActivity8));
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView()
    {
        radioGroup = (RadioGroup) findViewById(R.id.AttentionActivity_RadioGroup);
        viewPager = (ViewPager) findViewById(R.id.AttentionActivity_ViewPager);
        view1 = findViewById(R.id.AttentionActivity_view1);
        view2 = findViewById(R.id.AttentionActivity_view2);
        view3 = findViewById(R.id.AttentionActivity_view3);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The array must exist before the adapter is set, because getItem and getCount read it.
        fragments = new Fragment[] { new ConsultantFragment(), new UserFragment(), new ProblemFragment() };
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 covers both neighbours of any of the three pages, so every page stays alive
        // once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void back(View v)
    {
        super.back(v);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Each case moves the pager and recolors all three indicators, so no earlier red bar is
        // left behind.
        switch (checkedId)
        {
            case R.id.AttentionActivity_RadioButton1:
                viewPager.setCurrentItem(0);
                view1.setBackgroundColor(getResources().getColor(R.color.red));
                view2.setBackgroundColor(getResources().getColor(R.color.White));
                view3.setBackgroundColor(getResources().getColor(R.color.White));
                break;

            case R.id.AttentionActivity_RadioButton2:
                viewPager.setCurrentItem(1);
                view1.setBackgroundColor(getResources().getColor(R.color.White));
                view2.setBackgroundColor(getResources().getColor(R.color.red));
                view3.setBackgroundColor(getResources().getColor(R.color.White));
                break;

            case R.id.AttentionActivity_RadioButton3:
                viewPager.setCurrentItem(2);
                view1.setBackgroundColor(getResources().getColor(R.color.White));
                view2.setBackgroundColor(getResources().getColor(R.color.White));
                view3.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }

    }

    /**
     * The scroll callbacks are required by OnPageChangeListener but need no handling here.
     */
    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    /**
     * Assumes the RadioGroup's child at position index is that page's button. Checking it can fire
     * onCheckedChanged, which sets the same page again and applies the same colors, so the two
     * listeners agree.
     */
    @Override
    public void onPageSelected(int index)
    {
        ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
        switch (index)
        {
            case 0:
                view1.setBackgroundColor(getResources().getColor(R.color.red));
                view2.setBackgroundColor(getResources().getColor(R.color.White));
                view3.setBackgroundColor(getResources().getColor(R.color.White));
                break;

            case 1:
                view1.setBackgroundColor(getResources().getColor(R.color.White));
                view2.setBackgroundColor(getResources().getColor(R.color.red));
                view3.setBackgroundColor(getResources().getColor(R.color.White));
                break;

            case 2:
                view1.setBackgroundColor(getResources().getColor(R.color.White));
                view2.setBackgroundColor(getResources().getColor(R.color.White));
                view3.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }

    }

    /**
     * V4 VP适配器
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Pages come straight from the shared fragments array. FragmentPagerAdapter calls getItem
         * only for a page it has not created yet.
         */
        public ViewPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments[position];
        }

        @Override
        public int getCount()
        {
            // Three pages, matching the three tabs.
            return fragments.length;
        }
    }
}
