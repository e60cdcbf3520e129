/*
 * Shows a web page inside the app: the title and address come from the "title" and "url" intent
 * extras (MainActivity passes its agreement pages this way), and a loading dialog stays up until
 * the first page finishes.
 */
package com.velmetia.kytimelock.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmetia.kytimelock.R;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_webview);
        initView();

        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        // The title comes straight from the intent, and the back icon just closes this screen.
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        // The dialog opened here is only closed in onPageFinished below.
        LoadingDialog.show(WebViewActivity.this, LoadingDialog.DialogType.CENTER, true, "");

        mWebView.getSettings().setJavaScriptEnabled(true);

        // Returning true after loadUrl keeps followed links inside this WebView instead of handing
        // them to an outside browser.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });
        //准备加载的加载地址
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }

}
