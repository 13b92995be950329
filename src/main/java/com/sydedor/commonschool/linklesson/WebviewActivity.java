/*
 * Shows a web page in a WebView, titled from the intent, with a share menu. The URL, title, news
 * id and banner id come from intent extras. The page loads with JavaScript and plugins enabled,
 * WebChromeClient set and WebviewPageClient as the page client; progressBar is package-visible.
 * Sharing builds ShareParams from whichever id is present and hands them to ShareHelper with
 * WebviewShareListener.
 */
package com.sydedor.commonschool.linklesson;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.model.ShareParams;
import com.sydedor.commonschool.util.ShareHelper;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WebviewActivity
  extends BaseActivity
{
  private Toolbar toolbar;
  private WebView webView;
  private String articleUrl;
  private String articleTitle;
  private String bannerId;
  ProgressBar progressBar;
  /**
   * The empty default is replaced by getStringExtra in onCreate, so it is null when the intent has
   * no NEWS_ID.
   */
  private String newsId = "";
  IWXAPI wxApi;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    this.articleUrl = getIntent().getStringExtra("ACTIVITY_URL");
    this.articleTitle = getIntent().getStringExtra("ACTIVITY_TITLE");
    this.newsId = getIntent().getStringExtra("NEWS_ID");
    this.bannerId = getIntent().getStringExtra("BANNER_ID");
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    this.webView = ((WebView)findViewById(R.id.webview));
    this.progressBar = ((ProgressBar)findViewById(R.id.load_progress));
    this.toolbar.setTitle(this.articleTitle);
    setSupportActionBar(this.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    this.toolbar.setNavigationIcon(R.drawable.back_icon);
    this.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    this.toolbar.setNavigationOnClickListener(new WebviewCloseListener(this));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    this.webView.setWebChromeClient(new WebChromeClient());
    this.webView.loadUrl(this.articleUrl);
    this.webView.setWebViewClient(new WebviewPageClient(this));
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.wx_share, menu);
    // The share menu is added, and the result comes from the base class.
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (R.id.action_share == item.getItemId())
    {
      ShareParams params = new ShareParams();
      // Null and empty ids are both treated as missing.
      if ((this.newsId != null) && (!"".equals(this.newsId)))
      {
        params.setType("4");
        params.setNewsId(this.newsId);
      }
      // When both ids are present, the banner check runs last, so the type ends up "5" while the
      // news id also stays set.
      if ((this.bannerId != null) && (!"".equals(this.bannerId)))
      {
        params.setType("5");
        params.setBannerId(this.bannerId);
      }
      // With neither id present, ShareHelper gets parameters with no type set.
      new ShareHelper(this, params, new WebviewShareListener(this));
    }
    // super is called for every item, including share.
    return super.onOptionsItemSelected(item);
  }
}
