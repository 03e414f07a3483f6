/*
 * Displays the page named by the commonUrl extra inside flWebContainer. The title comes from the
 * commonTitle extra or, if that is empty, from the title the page reports. initView sets the fixed
 * title first, then hands over to the superclass setup.
 */
package com.beldavio.web.ui;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.common.views.impl.DefaultTitleView;
import com.beldavio.common.views.impl.ITitleView;
import com.beldavio.mycommon.router.RouterActivityPath;

import unnamed.R;

/**
 * 网页（协议等）：显示 commonUrl 指向的页面；标题取 commonTitle，没有时取网页自己的标题。
 */
@Route(path = RouterActivityPath.Web.PAGER_WEB)
public class EasyWebActivity extends BaseAgentWebActivity {
    /** 网页地址 */
    public static final String COMMON_URL = "commonUrl";
    /** 标题（可选） */
    public static final String COMMON_TITLE = "commonTitle";

    private ITitleView titleView;

    public EasyWebActivity() {
        super(R.layout.mycommon_activity_web);
    }

    @Override
    public ITitleView getTitleView() {
        // Built on the first call and reused, so every caller, setPageTitle included, gets the
        // same view.
        if (titleView == null) {
            titleView = new DefaultTitleView(this);
        }
        return titleView;
    }

    @Override
    public void initView() {
        // A missing extra passes null, which setPageTitle ignores, leaving the title for the page
        // to fill.
        setPageTitle(getIntent().getStringExtra(COMMON_TITLE));
        super.initView();
    }

    @Override
    public ViewGroup createAgentWebParent() {
        return findViewById(R.id.flWebContainer);
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(COMMON_URL);
    }

    @Override
    public void onPageTitleReceived(WebView view, String title) {
        // Any non-empty commonTitle wins. Otherwise each page title that arrives replaces the
        // previous one.
        if (TextUtils.isEmpty(getIntent().getStringExtra(COMMON_TITLE))) {
            setPageTitle(title);
        }
    }

    private void setPageTitle(String title) {
        TextView titleText = getTitleView().getTitleTextView();
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
    }
}
