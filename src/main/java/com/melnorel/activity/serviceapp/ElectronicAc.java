/*
 * Shows a paged list of electronic vouchers with the account summary above it, and handles the
 * back key and the options menu. onCreate reads the value, date-range and discount filters from
 * the intent, shows each as a toast, fills the header from ApplicationConfig and wires the sliding
 * drawer and the click listeners. onResume clears the cached lists, asks for page 1 through
 * loadPage and binds the list and its buttons. The scroll callbacks track the last visible row and
 * start a MessageSendThread when the list stops at its end. Static fields of
 * ElectronicStartActivity (backExited, the selected* indexes, needRefresh) are read here and reset
 * on back or account switch, and the static current lets other screens finish this one.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ElectronicAc extends BaseActivity implements AbsListView.OnScrollListener
{
  ListView electronicList;
  ListView listView;
  MultiDirectionSlidingDrawer drawer;
  TextView limitText;
  ApplicationConfig config;
  private Thread loadThread;
  private TextView elelimitText;
  private TextView accountNameText;
  private TextView userStateText;
  BonusListAdapter adapter;
  TextView limitBalanceText;
  ImageView handleImage;
  TextView listTitleText;
  RelativeLayout headerLayout;
  LinearLayout progressBarLayout;
  private LinearLayout ztLayout;
  RelativeLayout basejsbTitleLayout;
  LinearLayout bottomLayout;
  private Button typeButton;
  private Button sortButton;
  private RelativeLayout voucherLayout;
  private TextView voucherText;

  /**
   * Lets other classes in the package set the private lastVisibleIndex back to 0.
   */
  static void resetLastVisibleIndex(ElectronicAc ac)
  {
    ac.lastVisibleIndex = 0;
  }

  /** Index of the last visible list item, used to detect scrolling to the end. */
  private int lastVisibleIndex;

  /**
   * Parallel to sortFlags: both arrays have six entries, so index i of one matches index i of the
   * other.
   */
  String[] sortNames = { "电子券券面从高到低", "电子券券面从低到高", "有效期从长到短", "有效期从短到长", "折扣从高到低", "折扣从低到高" };
  private String[] sortFlags = { "DUU", "UUU", "UDU", "UUU", "UUD", "UUU" };
  private String faceValue;
  private String dateRange;
  private String discountRate;
  String[] busyHomes = null;
  String[] busyOrderNos = null;
  private boolean[] selected = null;
  public static ElectronicAc current;
  List items = new ArrayList();
  private ElectronicViews helper = new ElectronicViews(this);
  List cachedItems = new ArrayList();
  List filteredItems = new ArrayList();
  Integer pageCount = Integer.valueOf(0);
  Integer sortType = Integer.valueOf(0);
  Integer statusCode = Integer.valueOf(0);
  boolean needReload;
  int currentPage = 0;
  int pageTotal;
  /**
   * Starts equal to entry 1 of sortFlags ("UUU").
   */
  String currentFlags = "UUU";
  String keyword = "";
  Bundle extras;
  private ElectronicHandler listCallback;
  int requestCount = 0;
  String lastAmount = "";
  String lastMark = "";
  Handler uiHandler = new ElectronicAdvanceHandler(this);

  /** Requests one page of vouchers, filtered by merchant and the chosen value, date range and discount. */
  final void loadPage(int page, String merchantId, boolean refresh)
  {
    // A new ElectronicHandler is made for every request and kept in listCallback, so the field
    // always points to the callback of the latest page request.
    this.listCallback = new ElectronicHandler(this, (byte)0);
    String url = new StringBuilder(String.valueOf(this.config.getServerUrl())).append("/CCLIMCA4/2202520.dor").toString();
    Hashtable params = setHeadTable(new Hashtable());
    params.put("BODY/MBLNO", this.config.getMobileNo());
    params.put("HEAD/TXNCD", "2202520");
    params.put("HEAD/SESSIONID", this.config.getSessionId());
    params.put("BODY/PAGNO", String.valueOf(page));
    // Pages hold 10 vouchers each.
    params.put("BODY/PAGNUM", String.valueOf(10));
    if (merchantId != null)
      params.put("BODY/MERCID", merchantId);
    else
      params.put("BODY/MERCID", "");
    // After a return from the filter screen, the three filters come from the selections stored in
    // ElectronicStartActivity. They replace the intent values read in onCreate.
    if (ElectronicStartActivity.backExited)
    {
      this.faceValue = ElectronicStartActivity.formatOption(0, Integer.toString(ElectronicStartActivity.selectedValue));
      this.dateRange = ElectronicStartActivity.formatOption(1, Integer.toString(ElectronicStartActivity.selectedUsefulDate));
      this.discountRate = ElectronicStartActivity.formatOption(2, Integer.toString(ElectronicStartActivity.selectedDiscount));
    }
    // faceValue must hold a "|" with text after it. For example, "100| " splits into "100" for
    // BEGAMT and " " for ENDAMT. A value with no "|" throws ArrayIndexOutOfBoundsException on the
    // second split.
    params.put("BODY/BEGAMT", this.faceValue.split("\\|")[0]);
    params.put("BODY/ENDAMT", this.faceValue.split("\\|")[1]);
    params.put("BODY/DTRANGE", this.dateRange);
    params.put("BODY/BONRAT", this.discountRate);
    LoadTask task;
    // refresh chooses between the two LoadTask constructors. The other path passes true as the
    // extra argument.
    if (refresh)
      task = new LoadTask(this, this.listCallback, url);
    else
      task = new LoadTask(this, this.listCallback, url, true);
    task.setMessage("访问网络中,请稍候...");
    task.execute(new Hashtable[] { params });
  }

  /** Queries the details of the voucher given by the "bonid" entry. */
  void onGetBonusListClick(HashMap map)
  {
    // The reply goes to a new BonusDetailHandler for each query.
    BonusDetailHandler detailCallback = new BonusDetailHandler(this, (byte)0);
    String url = new StringBuilder(String.valueOf(this.config.getServerUrl())).append("/CCLIMCA4/2202530.dor").toString();
    System.out.println("url connect url is##############" + url);
    Hashtable params = setHeadTable(new Hashtable());
    // The map must hold a String under "bonid", or the cast throws. The mobile number goes in HEAD
    // here, while loadPage sends it in BODY.
    params.put("BODY/BONID", (String)map.get("bonid"));
    params.put("HEAD/MBLNO", this.config.getMobileNo());
    params.put("HEAD/TXNCD", "2202530");
    params.put("HEAD/SESSIONID", this.config.getSessionId());
    LoadTask task = new LoadTask(this, detailCallback, url);
    task.setMessage("正在查询,请稍候...");
    task.execute(new Hashtable[] { params });
  }

  public void getBalance()
  {
    BalanceQueryHandler balanceCallback = new BalanceQueryHandler(this, (byte)0);
    String url = new StringBuilder(String.valueOf(this.config.getServerUrl())).append("/CCLIMCA4/2202330.dor").toString();
    Hashtable params = new Hashtable();
    params.put("BODY/MBLNO", this.config.getMobileNo());
    params.put("HEAD/TXNCD", "2202330");
    params.put("HEAD/SESSIONID", this.config.getSessionId());
    // Here setHeadTable runs on the table after it is filled, and its return value is the table
    // that is sent.
    Hashtable headParams = setHeadTable(params);
    LoadTask task = new LoadTask(this, balanceCallback, url, true);
    task.setMessage("正在查询,请稍候...");
    task.execute(new Hashtable[] { headParams });
  }

  public void onContentChanged()
  {
    super.onContentChanged();
    // Android calls this from setContentView, so drawer is set before onCreate looks up the handle
    // image inside it.
    this.drawer = ((MultiDirectionSlidingDrawer)findViewById(R.id.drawer));
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.electronic_main);
    ApplicationConfig.pendingList.add(this);
    this.config = ((ApplicationConfig)getApplication());
    ((TextView)findViewById(R.id.titlename)).setText("电子券专区");
    this.faceValue = getIntent().getStringExtra("spi_value");
    this.dateRange = getIntent().getStringExtra("spi_useful_date");
    this.discountRate = getIntent().getStringExtra("spi_discount");
    // Only a value longer than three characters is announced. "100| " gets its own wording, and
    // other values are shown as they are.
    if ((this.faceValue != null) && (this.faceValue.length() > 3))
    {
      if (this.faceValue.equals("100| "))
        Toast.makeText(this, "面值：100元及以上", Toast.LENGTH_LONG).show();
      else
        Toast.makeText(this, "面值：" + this.faceValue + "元", Toast.LENGTH_LONG).show();
    }
    if ((this.dateRange != null) && (this.dateRange.length() > 0))
    {
      // "30U" gets its own wording. For any other value the last character is dropped and the rest
      // is shown as a number of days.
      if (this.dateRange.equals("30U"))
        Toast.makeText(this, "有效期：30天以上", Toast.LENGTH_LONG).show();
      else
        Toast.makeText(this, "有效期：" + this.dateRange.substring(0, this.dateRange.length() - 1) + "天", Toast.LENGTH_LONG).show();
    }
    if ((this.discountRate != null) && (this.discountRate.length() > 0))
      Toast.makeText(this, "折扣：" + this.discountRate + "折", Toast.LENGTH_LONG).show();
    // finish() does not end this method, so the views below are still set up before the activity
    // closes.
    if (ElectronicStartActivity.backExited)
      finish();
    if (!this.config.isInitialized())
      this.config.markInitialized();
    this.limitText = ((TextView)findViewById(R.id.accountelelimit));
    this.limitText.setText(this.config.getRedPacket());
    this.accountNameText = ((TextView)findViewById(R.id.accountnamecompent));
    this.accountNameText.setText(this.config.getAccountDisplayName());
    this.userStateText = ((TextView)findViewById(R.id.userstate));
    this.limitBalanceText = ((TextView)findViewById(R.id.limitbanlance));
    // The real-name flag picks the status text: "01", "02" (which also hides the status image) or
    // any other value. onPostResume repeats this check.
    if (this.config.getRealNameFlag().equals("01"))
      this.userStateText.setText("状态：实名用户");
    else if (this.config.getRealNameFlag().equals("02"))
    {
      this.userStateText.setText("状态：实名未认证");
      ((ImageView)findViewById(R.id.uaerstateImage)).setVisibility(View.GONE);
    }
    else
      this.userStateText.setText("状态： 非实名用户");
    this.elelimitText = ((TextView)findViewById(R.id.elelimit));
    this.handleImage = ((ImageView)this.drawer.findViewById(R.id.handle));
    this.headerLayout = ((RelativeLayout)findViewById(R.id.title_layout));
    this.ztLayout = ((LinearLayout)findViewById(R.id.zt));
    // The params are MATCH_PARENT width and WRAP_CONTENT height, with a 12-pixel top margin.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
    layoutParams.setMargins(0, 12, 0, 0);
    this.ztLayout.setLayoutParams(layoutParams);
    this.bottomLayout = ((LinearLayout)findViewById(R.id.basejsbbottomlayout));
    this.bottomLayout.setVisibility(View.GONE);
    this.basejsbTitleLayout = ((RelativeLayout)findViewById(R.id.basejsbtitlelayout));
    this.drawer.getContent().setOnTouchListener(new ScrollTouchListener(this));
    this.drawer.unlock();
    this.drawer.setOnDrawerOpenListener(new DrawerOpenedListener(this));
    this.drawer.setOnDrawerCloseListener(new DrawerClosedListener(this));
    RelativeLayout userStateLayout = (RelativeLayout)findViewById(R.id.accountuserstatelayout);
    RelativeLayout limitBalanceLayout = (RelativeLayout)findViewById(R.id.limitbalancelayout);
    RelativeLayout elelimitLayout = (RelativeLayout)findViewById(R.id.elelimitlayout);
    this.voucherText = ((TextView)findViewById(R.id.voucherTextView));
    this.voucherLayout = ((RelativeLayout)findViewById(R.id.voucherlayout));
    this.voucherLayout.setOnClickListener(new VoucherClickListener(this));
    // getVoucherBalance must parse as a number. The voucher row shows only for a positive amount.
    if (Float.parseFloat(this.config.getVoucherBalance()) > 0.0F)
    {
      this.voucherText.setText("代金券余额：" + this.config.getVoucherBalance() + " 元");
      this.voucherLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      this.voucherLayout.setVisibility(View.GONE);
    }
    userStateLayout.setOnClickListener(new RealNameClickListener(this, userStateLayout));
    limitBalanceLayout.setOnClickListener(new NetBankRechargeClickListener(this));
    elelimitLayout.setOnClickListener(new MyElectronicOpenListener(this));
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = true;
    // Only the first back-key event (key code 4, no repeat) is handled. Any other key returns
    // false, so the default handling still runs.
    if ((keyCode == 4) && (event.getRepeatCount() == 0))
    {
      // An open drawer takes the first back press, and the screen stays.
      if (this.drawer.isOpened())
      {
        this.drawer.close();
      }
      else
      {
        // When started with the "elec" extra, back opens MainActivity before this screen closes.
        if (getIntent().getStringExtra("elec") != null)
        {
          Intent intent = new Intent();
          intent.setClass(this, MainActivity.class);
          startActivity(intent);
        }
        if (ElectronicDetailAc.instance != null)
          ElectronicDetailAc.instance.finish();
        finish();
        // The ElectronicStartActivity filter selections are cleared so that the next visit starts
        // with no filters and refreshes.
        ElectronicStartActivity.selectedValue = 0;
        ElectronicStartActivity.selectedDiscount = 0;
        ElectronicStartActivity.selectedUsefulDate = 0;
        ElectronicStartActivity.needRefresh = true;
        ElectronicStartActivity.backExited = false;
      }
    }
    else
    {
      handled = false;
    }
    return handled;
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    System.out.println("点击菜单状态");
    // The ids 0 and 1 are the ones that onPrepareOptionsMenu adds. Every item returns true.
    switch (item.getItemId())
    {
    case 0:
      // Switching account logs off, closes this screen and resets the shared filter state the same
      // way the back key does.
      loginOff(this);
      finish();
      ElectronicStartActivity.selectedValue = 0;
      ElectronicStartActivity.selectedDiscount = 0;
      ElectronicStartActivity.selectedUsefulDate = 0;
      ElectronicStartActivity.needRefresh = true;
      ElectronicStartActivity.backExited = false;
      break;
    case 1:
      menuExit(this);
      break;
    default:
      break;
    }
    return true;
  }

  protected void onPostResume()
  {
    super.onPostResume();
    // The drawer opens on every resume while the config reports SMS verification.
    if (this.config.isSmsVerified())
      this.drawer.open();
    if (this.needReload)
    {
      // When needReload is set, paging restarts from 0, page 1 is requested for the current
      // keyword, and the flag is cleared so the next resume does not load again.
      this.currentPage = 0;
      loadPage(1, this.keyword, true);
      this.needReload = false;
    }
    // The config is read again so that the header shows the values current after another screen
    // has run.
    this.config = ((ApplicationConfig)getApplication());
    if (this.config.getRealNameFlag().equals("01"))
    {
      this.userStateText.setText("状态：实名用户");
    }
    else if (this.config.getRealNameFlag().equals("02"))
    {
      this.userStateText.setText("状态：实名未认证");
      ((ImageView)findViewById(R.id.uaerstateImage)).setVisibility(View.GONE);
    }
    else
    {
      this.userStateText.setText("状态： 非实名用户");
    }
    if (this.config.getRedPacket() != null)
      this.elelimitText.setText("电子券余额：" + this.config.getRedPacket() + " 元");
    if (this.config.getDrawTotalBalance() != null)
      this.limitBalanceText.setText("可用余额：" + this.config.getDrawTotalBalance() + " 元");
    this.limitText.setText(this.config.getRedPacket());
  }

  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // Clearing first keeps the two items from piling up, since this runs each time the menu is
    // shown.
    menu.clear();
    System.out.println("切换使用状态");
    menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
    menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);
    return true;
  }

  protected void onResume()
  {
    super.onResume();
    // requestCount and helper are reset on every resume, including the backExited path.
    this.requestCount = 0;
    this.helper = new ElectronicViews(this);
    if (!ElectronicStartActivity.backExited)
    {
      // The cached and filtered lists are emptied before page 1 loads, so the list holds no rows
      // from earlier.
      this.cachedItems.clear();
      this.filteredItems.clear();
      loadPage(1, this.keyword, true);
      current = this;
      Bundle extras = getIntent().getExtras();
      // The intent must carry the "busyhome" array, or the length check throws. The loop marks
      // only entry 0 as selected. An empty array leaves selected null and the loop does not run.
      this.busyHomes = extras.getStringArray("busyhome");
      if (this.busyHomes.length > 0)
        this.selected = new boolean[this.busyHomes.length];
      for (int i = 0; i < this.busyHomes.length; i++)
      {
        if (i == 0)
          this.selected[i] = true;
        else
          this.selected[i] = false;
      }
      this.busyOrderNos = extras.getStringArray("busyordno");
      this.sortButton = ((Button)findViewById(R.id.sort));
      // The sort button gets the plain label only when ElectronicStartActivity does not ask for a
      // refresh.
      if (!ElectronicStartActivity.needRefresh)
        this.sortButton.setText("分类排序");
      this.sortButton.setOnClickListener(new StartElectronicClickListener(this));
      this.typeButton = ((Button)findViewById(R.id.type));
      this.typeButton.setOnClickListener(new MerchantChooserClickListener(this, (byte)0));
      ((Button)findViewById(R.id.myelectronic)).setOnClickListener(new MyElectronicOpenClickListener(this));
      this.progressBarLayout = ((LinearLayout)findViewById(R.id.pro_bar_layout));
      this.listTitleText = ((TextView)findViewById(R.id.list_title));
      this.electronicList = ((ListView)findViewById(R.id.electronic_list));
      this.electronicList.setOnScrollListener(this);
      this.electronicList.setFocusable(true);
      this.electronicList.setOnItemClickListener(new BonusItemClickListener(this));
    }
    else
    {
      // The flag is used once here. Clearing it lets the next resume load the list again.
      ElectronicStartActivity.backExited = false;
    }
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The position is tracked only while the drawer is closed. For example, first row 5 with 6
    // rows visible gives index 10.
    if (!this.drawer.isOpened())
      this.lastVisibleIndex = (firstVisibleItem + visibleItemCount - 1);
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Loads the next page once the list has stopped at its end.
    if ((!this.drawer.isOpened()) && ((this.lastVisibleIndex == this.adapter.getCount()) || (1 + this.lastVisibleIndex == this.adapter.getCount())) && (scrollState == 0) && (this.currentPage != this.pageCount.intValue()) && (this.pageCount.intValue() != 1) && (this.progressBarLayout.getVisibility() != 0))
    {
      // Showing the progress bar (getVisibility()==0 is VISIBLE) blocks new triggers until it is
      // hidden again. It fires only when the list is idle (state 0), the last index is the
      // adapter's last row or one past it (9 or 10 for 10 rows), the current page is not the page
      // count, and there is more than one page. A new thread starts only when no earlier load
      // thread is still alive.
      this.progressBarLayout.setVisibility(View.VISIBLE);
      if ((this.loadThread == null) || (!this.loadThread.isAlive()))
      {
        this.loadThread = new MessageSendThread(this);
        this.loadThread.start();
      }
    }
  }
}
