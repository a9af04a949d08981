/*
 * Shows the user's bank cards in a paged, pull-to-refresh list and links to the add, edit and
 * real-name screens. initView wires the adapter, the footer and the refresh listeners, then starts
 * the first load. loadCards fetches one page through remoteApi and passes the outcome to
 * updateCards, finishRefreshing and finishLoad. The static page counter is set to 1 on refresh and
 * incremented before each load-more, so every request reads the value its listener just set.
 * Returning from the add, edit or verification screens, and updateBankEvent, all end in
 * refreshLayout.autoRefresh(). loadUserInfo runs on every onStart and fills realName, which decides whether
 * the empty-list button opens MyCardAddActivity_ directly or first asks for real-name
 * verification.
 */
package xyh.net.index.mine.card;

import xyh.net.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import xyh.net.index.mine.card.adapter.MyCardAdapter;
import app.dialog.DialogUtils;
import xyh.net.index.order.event.UpdateBankEvent;
import api2.HttpApiClient;
import app.driver.api2.RemoteApi;
import app.anim2.DensityUtil;
import xyh.net.utils.Constants;
import app.util.LoginHelper;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.certification.BankCardActivity_;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyCardActivity extends BaseActivity {
    TextView titleText;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    /**
     * Stays empty until loadUserInfo finds a non-null sysAccount.realName; while empty, the
     * empty-view button shows the verification dialog instead of the add screen.
     */
    private String realName = "";
    /**
     * A 1-based page index sent to fetchFeedbackPage. It is static, so it is shared by every
     * instance of this activity and survives the activity being recreated.
     */
    private static int page = 1;
    private static int pageSize = 20;
    /**
     * updateCards compares its argument with refreshTag using equals: refreshTag replaces the
     * whole list, and any other value takes the load-more branch.
     */
    private static String refreshTag = "onRefresh";
    private static String loadMoreTag = "onLoadMore";
    private MyCardAdapter adapter;
    private View footerView;

    FrameLayout numFrame;

    LinearLayout numLayout;

    TextView numText;

    TextView footerButton;

    LoginHelper loginHelper;

    RemoteApi remoteApi;

    HttpApiClient httpApiClient;

    /**
     * onActivityResult reloads the list after RESULT_OK for any of these three request codes and
     * ignores every other code.
     */
    private final int REQUEST_AUTH = 7;

    private final int REQUEST_ADD = 1;

    private final int REQUEST_EDIT = 2;

    /**
     * The same list object is handed to the adapter and read by openEditCard, so row positions
     * index straight into it.
     */
    private List<Map<String, Object>> cardList = new ArrayList<>();

    public void initView() {

        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so the two calls bracket the activity's
        // lifetime.
        EventBus.getDefault().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCardAdapter(R.layout.item_my_card, cardList);
        recyclerView.setAdapter(adapter);
        // Footer with the button that opens the add-card screen
        footerView = View.inflate(this, R.layout.foot_view_add_bank, null);
        // The same view id is looked up in the empty view and is bound to openAddCard in
        // MyCardActivity_, so each of these buttons opens the add screen.
        footerButton = footerView.findViewById(R.id.btn_add_card);

        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardActivity.this, MyCardAddActivity_.class);
                startActivityForResult(intent, REQUEST_ADD);
            }
        });

        // A row click forwards only its position; openEditCard uses it to look up the card in
        // cardList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openEditCard(adapter, view, position);
        });

        refreshLayout.setEnableAutoLoadmore(true);

        // A refresh always restarts at page 1, even after several load-mores have raised the
        // counter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                page = 1;
                loadCards(refreshTag);
            }
        });

        // The counter is incremented before the request. For example, after pages 1 and 2 have
        // loaded, the next load-more asks for page 3.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshController) {
                page++;
                loadCards(loadMoreTag);
            }
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // The first load uses refreshTag, so it fills cardList, sets the count text and attaches
        // the footer as a normal refresh does.
        loadCards(refreshTag);
    }

    public void showTitle() {
        titleText.setText("我的卡包");
    }

    /**
     * Builds the edit intent from one card map. id is turned into a string by concatenation, so a
     * missing id becomes "null". bankType must print as a plain integer: 3 or "3" gives 3, while
     * "3.0" makes Integer.valueOf throw NumberFormatException.
     */
    private void openEditCard(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> item = cardList.get(position);
        String accountName = (String) item.get("accountName");
        String shortNumer = (String) item.get("shortNumer");
        Integer type = Integer.valueOf("" + item.get("bankType"));
        String id = "" + item.get("id");
        Intent intent = new Intent(MyCardActivity.this, MyCardEditActivity_.class);
        intent.putExtra("accountName", accountName);
        intent.putExtra("id", id);
        intent.putExtra("shortNumer", shortNumer);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * loadCards passes true only when the server reports success; true calls h() and false calls
     * o(false).
     */
    public void finishRefreshing(Boolean result) {
        if (result) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, for example a cancelled add screen, leaves the list as it is.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ADD || requestCode == REQUEST_EDIT || requestCode == REQUEST_AUTH)) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so realName is read again each time the activity becomes visible,
        // such as after returning from BankCardActivity_.
        loadUserInfo();
    }

    public void openAddCard() {
        startActivityForResult(new Intent(this, MyCardAddActivity_.class), REQUEST_ADD);
    }

    public void goBack() {
        finish();
    }

    /**
     * Only a response whose success flag is true returns early. A missing or false flag, an
     * expired session, a server message or any exception all fall through to
     * finishRefreshing(false) and finishLoad(false, null). Exceptions are dropped without a
     * message, and msg is built by concatenation, so a missing msg reads "null".
     */
    public void loadCards(String which) {
        List<Map<String, Object>> bCards = new ArrayList<>();
        String msg;
        try {
            Map<String, Object> map1 = remoteApi.fetchFeedbackPage(page, pageSize);
            msg = "" + map1.get("msg");
            Boolean success = (Boolean) map1.get("success");
            if (success != null && success) {
                bCards = (List<Map<String, Object>>) map1.get("list");
                updateCards(bCards, which);
                finishRefreshing(true);
                finishLoad(true, map1);
                return;
            } else {
                // When the message contains the session-expired marker, the session is cleared and
                // no dialog is shown. Any other failure shows the server text as a warning.
                if (msg.contains(Constants.LOGIN_FALLSE)) {
                    loginHelper.clearSession();
                } else {
                    showMessage(msg, "WARNING");
                }
            }
        } catch (Exception e) {
        }

        if (loadMoreTag.equals(which)) {
            page--;
        }
        finishRefreshing(false);
        finishLoad(false, null);
    }

    /**
     * Overwrites realName only when the call succeeds and sysAccount has a non-null realName;
     * otherwise the previous value stays. A missing msg makes toString throw, and that exception
     * is caught and printed.
     */
    public void loadUserInfo() {
        try {
            Map<String, Object> map = httpApiClient.getDriverInfo();
            String msg = map.get("msg").toString();
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                Map<String, Object> sysAccount = (Map<String, Object>) map.get("sysAccount");
                if (sysAccount != null) {
                    if (sysAccount.get("realName") != null) {
                        realName = "" + sysAccount.get("realName");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles every ReservedTypeC event on the main thread mode and reloads the list with the same
     * t() call that onActivityResult uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankEvent(UpdateBankEvent reservedType) {
        refreshLayout.autoRefresh();
    }

    void showMessage(String msg, String type) {
        DialogUtils.showStatusDialog(MyCardActivity.this, msg, type);
    }

    /**
     * On refresh with, say, three cards, it shows numLayout, passes the footer to adapter.setFooterView, sets
     * the text to "共3张" and replaces cardList before handing it to adapter.setNewData. A null or empty
     * result clears cardList, hides the count, passes the footer to adapter.removeFooterView and then calls
     * showEmptyView.
     */
    void updateCards(List<Map<String, Object>> bCards, String which) {
        if (which.equals(refreshTag)) {
            if (bCards == null || bCards.isEmpty()) {
                cardList.clear();
                numLayout.setVisibility(View.GONE);
                adapter.removeFooterView(footerView);
                showEmptyView(bCards);
            } else {
                numLayout.setVisibility(View.VISIBLE);
                adapter.setFooterView(footerView);
                numText.setText("共" + bCards.size() + "张");
                cardList.clear();
                cardList.addAll(bCards);
                adapter.setNewData(cardList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A load-more page goes only to adapter.f; neither numText nor the footer is changed
            // here.
            adapter.addData(bCards);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When result is true, map must be the response holding a "page" map, which loadCards always
     * supplies. For example, hasNextPage false is passed as a(true). Whatever the outcome, c()
     * runs last.
     */
    public void finishLoad(Boolean result, Map<String, Object> map) {
        if (result) {
            Map<String, Object> mapPage = (Map<String, Object>) map.get("page");
            Boolean hasNextPage = (Boolean) mapPage.get("hasNextPage");
            refreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            refreshLayout.finishLoadmore(false);
        }
        refreshLayout.finishLoadmore();
    }

    private void showEmptyView(List<Map<String, Object>> bCards) {
        // Only a non-null list that is empty gets the empty view; a null list is cleared and
        // hidden above but adds no empty view.
        if (bCards != null && bCards.size() <= 0) {
            final View emptyView = View.inflate(this, R.layout.empty_my_card_view, null);
            Button ivAdd = emptyView.findViewById(R.id.btn_add_card);
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A known real name leads straight to adding a card; an empty one opens the
                    // dialog that sends the user to verification.
                    if (!TextUtils.isEmpty(realName)) {
                        Intent intent = new Intent(MyCardActivity.this, MyCardAddActivity_.class);
                        startActivityForResult(intent, REQUEST_ADD);
                    } else {
                        new CircleDialog.Builder(MyCardActivity.this)
                                .setText("为保障您的账户安全，绑卡前请先\n进行实名认证")
                                .setWidth(0.8F)
                                .setRadius(DensityUtil.dpToPx(MyCardActivity.this, 2.0f))
                                .configText(new ConfigText() {
                                    @Override
                                    public void onConfig(TextParams params) {
                                        params.height = DensityUtil.dpToPx(MyCardActivity.this, 46);
                                        params.padding = new int[]{0, 72, 0, 72};
                                        params.textColor = getResources().getColor(R.color.dialog_negative_text);
                                        params.textSize = DensityUtil.dpToPx(MyCardActivity.this, 16);
                                    }
                                })
                                .setNegative("取消", null)
                                .configNegative(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams params) {
                                        params.height = DensityUtil.dpToPx(MyCardActivity.this, 43);
                                        params.textColor = getResources().getColor(R.color.dialog_text);
                                        params.textSize = DensityUtil.dpToPx(MyCardActivity.this, 16);
                                    }
                                })
                                .setPositive("去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View redirectToAuth) {
                                        openBankCard(redirectToAuth);
                                    }

                                    // Launches BankCardActivity_ with flag "0" under REQUEST_AUTH,
                                    // so a RESULT_OK return reloads the list through
                                    // onActivityResult.
                                    private void openBankCard(View redirectToAuth) {
                                        Intent intent = new Intent(MyCardActivity.this, BankCardActivity_.class);
                                        intent.putExtra("flag", "0");
                                        startActivityForResult(intent, REQUEST_AUTH);
                                    }
                                })
                                .configPositive(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams params) {
                                        params.height = DensityUtil.dpToPx(MyCardActivity.this, 43);
                                        params.textColor = getResources().getColor(R.color.dialog_positive_text);
                                        params.textSize = DensityUtil.dpToPx(MyCardActivity.this, 16);
                                    }
                                })
                                .show();
                    }
                }
            });
            // Hands the inflated view to adapter.setEmptyView and then redraws, so the button appears in
            // place of the empty list.
            adapter.setEmptyView(emptyView);
            adapter.notifyDataSetChanged();
        }
    }
}
