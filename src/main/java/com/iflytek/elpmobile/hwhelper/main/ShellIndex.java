/*
 * Hosts three main tabs in a ViewPager: set homework, check homework and settings. A footer of
 * three buttons is kept in step with the current page. A footer click only sets the pager's page;
 * the pager's page-selected callback then restyles the footer, so clicks and swipes both go
 * through onBtnSelected. Fragment messages (onMessage) and framework messages (handleMessage)
 * switch pages and pass data to a fragment's refresh. They rely on positions 0 and 1, fixed by the
 * order the fragments are added. Without a logged-in user, the shell opens the welcome screen and
 * exits instead.
 */
package com.iflytek.elpmobile.hwhelper.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.impl.FragmentBaseShell;
import com.iflytek.elpmobile.hwcommonui.analytics.AnalyticsHelper;
import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.checkhw.HwTabFragment;
import com.iflytek.elpmobile.hwhelper.model.ConstDef;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.sethw.SetHomeworkFragment;
import com.iflytek.elpmobile.hwhelper.seting.SettingFragment;
import com.iflytek.elpmobile.hwhelper.welcome.ShellWelcome;
import com.iflytek.elpmobile.utils.AppInfoUtils;
import com.iflytek.elpmobile.utils.IniUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment容器
 */
public class ShellIndex extends FragmentBaseShell implements ViewPager.OnPageChangeListener, View.OnClickListener, HwBaseFragment.MessageListener {
    /**
     * Ids for onMessage: success moves to the check-homework tab, and CHANGE_TO_SETHOMEWORK moves
     * to the set-homework tab.
     */
    public static final int SUBMIT_HOMEWORK_SUCCESS = 458753; //提交作业成功
    public static final int CHANGE_TO_SETHOMEWORK = 524289; //切换到布置作业
    private ViewPager mViewPager;
    private TabPageIndicatorAdapter mAdapter;
    /**
     * Page whose footer button is styled as selected; 0 matches the first page.
     */
    private int mCurrPageIndex = 0;
    /**
     * Indexed by page, hov for the selected button and nor for the others, so each array needs one
     * entry per fragment.
     */
    private int[] mHovDrawable = {R.drawable.ic_footer1_hov, R.drawable.ic_footer2_hov, R.drawable.ic_footer3_hov};
    private int[] mNorDrawable = {R.drawable.ic_footer1_nor, R.drawable.ic_footer2_nor, R.drawable.ic_footer3_nor};
    private LinearLayout mCurrBtn;
    private LinearLayout mBtnSetHw;
    private LinearLayout mBntCheckHw;
    private LinearLayout mBtnSeting;
    /**
     * List order is page order; onMessage and handleMessage use indexes 0 and 1 directly.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    public void onCreateShell(Bundle savedInstanceState) {
        setContentView(R.layout.actor_index);


        // System.exit runs right after the welcome screen is started, so the tab setup in the else
        // branch is skipped.
        if (GlobalVariables.getCurrentUser() == null) {
            Intent intent = new Intent();
            intent.setClass(this, ShellWelcome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            System.exit(0);
        } else {
            IniUtils.putString("versionCode", AppInfoUtils.getAppVersionName());
            mViewPager = (ViewPager) findViewById(R.id.hw_pager);

            // Fragments are added before the adapter is attached to the pager, so the pager sees
            // all three when it first asks for the count.
            mAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
            mFragments.add(new SetHomeworkFragment());
            mFragments.add(HwTabFragment.newInstance());
            mFragments.add(SettingFragment.newInstance());
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOnPageChangeListener(this);
            mBtnSetHw = (LinearLayout) findViewById(R.id.btn_sethw);
            // The first button starts as current, matching mCurrPageIndex 0.
            mCurrBtn = mBtnSetHw;
            mBntCheckHw = (LinearLayout) findViewById(R.id.btn_checkhw);
            mBtnSeting = (LinearLayout) findViewById(R.id.btn_seting);
            mBtnSetHw.setOnClickListener(this);
            mBntCheckHw.setOnClickListener(this);
            mBtnSeting.setOnClickListener(this);

            //友盟更新
            UmengUpdateAgent.update(this);
        }

    }

    @Override
    public void onLoadShell() {
    }

    @Override
    public void onCloseShell() {
    }

    @Override
    public void onReleaseShell() {
        // 在需要的地方加入如下代码,才能统计应用的时间

        AnalyticsHelper.getInstance().onEnd(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Context context, int messageCode, Object extra) {
        HwBaseFragment hwBaseFragment;
        switch (messageCode) {
            case ConstDef.FINISH_SHELL:
                finish();
                break;
            // The chosen subject items go to the set-homework fragment without changing the page.
            case SetHomeworkFragment.SELECT_SUBJECT_RESULT_CODE:
                hwBaseFragment = (HwBaseFragment) mFragments.get(0);
                hwBaseFragment.refresh(extra);
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // setCurrentItem also fires this callback when the page changes, so footer clicks end up
        // here as well.
        onBtnSelected(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sethw:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.btn_checkhw:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.btn_seting:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Does nothing if the page is already current. Otherwise it greys the old button while
     * mCurrBtn still points to it, then moves mCurrBtn and highlights the new one; setBtnState
     * styles whatever mCurrBtn holds, so this order matters. Going from page 0 to 2 greys
     * btn_sethw with ic_footer1_nor, then highlights btn_seting with ic_footer3_hov.
     */
    private void onBtnSelected(int pageIndex) {
        if (mCurrPageIndex != pageIndex) {
            setBtnState(false, mCurrPageIndex);
            switch (pageIndex) {
                case 0:
                    mCurrBtn = mBtnSetHw;
                    break;
                case 1:
                    mCurrBtn = mBntCheckHw;
                    break;
                case 2:
                    mCurrBtn = mBtnSeting;
                    break;
            }
            setBtnState(true, pageIndex);
            mCurrPageIndex = pageIndex;
        }
    }

    /**
     * Expects the button's first child to be a LinearLayout whose background is the icon, and its
     * second child a TextView; other child types are skipped. pageIndex must be 0 to 2 to index
     * the drawable arrays.
     */
    private void setBtnState(Boolean selected, int pageIndex) {
        int drawable = mNorDrawable[pageIndex];
        // 字体颜色
        String color = "#4a576c";
        if (selected) {
            drawable = mHovDrawable[pageIndex];
            color = "#009dff";
        }
        View img = mCurrBtn.getChildAt(0);
        if (img instanceof LinearLayout) {
            img.setBackgroundResource(drawable);
        }
        View text = mCurrBtn.getChildAt(1);
        if (text instanceof TextView) {
            ((TextView) text).setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Switches the page before refreshing; refresh receives the whole varargs array as one object.
     */
    @Override
    public void onMessage(int msgId, Object... params) {
        HwBaseFragment hwBaseFragment;
        switch (msgId) {
            case CHANGE_TO_SETHOMEWORK:
                mViewPager.setCurrentItem(0);
                hwBaseFragment = (HwBaseFragment) mFragments.get(0);
                if (hwBaseFragment != null) {
                    hwBaseFragment.refresh(params);
                }
                break;
            case SUBMIT_HOMEWORK_SUCCESS:
                mViewPager.setCurrentItem(1);
                hwBaseFragment = (HwBaseFragment) mFragments.get(1);

                if (hwBaseFragment != null) {
                    hwBaseFragment.refresh(params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serves fragments straight from mFragments, so the pages are the same instances the message
     * handlers refresh. destroyItem does nothing, so a page swiped off-screen is not detached by
     * the adapter.
     */
    private class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
