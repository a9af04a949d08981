/*
 * Shows a message list, fetched through indexService.getMyMessage, inside a pull-to-refresh layout
 * with paged load-more. Each refresh or load-more gesture stores its refresh layout and calls
 * getDataList, which fetches one page on a background thread, reformats each row's createTime, and
 * hands the rows to UI-thread methods that replace or extend the list adapter and end the refresh
 * or load-more animation. A failure shows either a placeholder row (clearing the login session
 * when the message signals a login failure) or a warning dialog, and undoes any page bump. The
 * page counter is static, so every instance of the class shares it.
 */
package xyh.net.index.message;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.message.adapter.IndexMyMessageListAdapter;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.utils.dialog.DialogUtils;
import xyh.net.utils.time.TimeUtils;
import xyh.net.utils.webview.StatusBarUtils;

@EFragment(R.layout.fragment_message)
public class MessageFragment extends Fragment implements IndexMyMessageListAdapter.OnSetMyView{

    private static final int MY_ORDER_DETAIL_ACTIVITY = 1;

    /*用户登陆判断*/
    @Bean
    LoginHelper loginUtils;
    /*首页网络连接工具*/
    @Bean
    IndexService indexService;

    @ViewById(R.id.my_toolbar)
    View mytoolBarView;
    @ViewById(R.id.my_toolbar_textView_title)
    TextView title;
    @ViewById
    ListView index_my_message_list_view;
    @ViewById
    SmartRefreshLayout index_my_message_list_refreshLayout;
    /*有关加载的常量数据*/
    private static int currentPage = 1;
    /**
     * Each request asks the service for this many rows.
     */
    private static int pageSize  = 20;
    /**
     * These strings tell getDataList and setAdapterView why a load started; setAdapterView
     * compares against the literal "onRefresh", so ON_REFRESH must keep that exact value.
     */
    private static String ON_LOADMORE = "onLoadmore";
    private static String ON_REFRESH = "onRefresh";
    /*当前的refreshLayout参数*/
    private RefreshLayout thisRefreshLayout;
    private List<Map<String, Object>> listMap;
    /*判断是否已经初始化*/
    private Boolean isLoad = Boolean.valueOf(true);
    /*设置自己的listAdapter*/
    private IndexMyMessageListAdapter indexMyMessageListAdapter;

    public MessageFragment(){}

    @AfterViews
    public void setTitle(){
        title.setText("消息");
    }

    @AfterViews
    public void initView(){
        // From API 23 on, the status bar gets dark icons on a white background;
        // translucentStatusBar below runs on every API level.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            Window window = this.getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //更改状态栏颜色
            StatusBarUtils.setStatusBarColor(this.getActivity(),ContextCompat.getColor(getContext(),R.color.white));
        }
        StatusBarUtils.translucentStatusBar(this.getActivity());
    }

    @Override
    public void onStart() {
        // Listeners are attached in onStart, so they are set again each time the fragment starts,
        // and each start triggers a fresh load from page 1 through autoRefresh.
        super.onStart();
        //设置动态刷新
        index_my_message_list_refreshLayout.setEnableAutoLoadmore(true);
        index_my_message_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // This must be stored before getDataList runs, because setRefresh and setLoadMore
                // end the animation through thisRefreshLayout.
                thisRefreshLayout = refreshlayout;
                //刷新状态下，当前页为第一页
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });


        // The page number is bumped before the request. A failed load rolls it back in getDataList,
        // so the next load-more asks for the same page again.
        index_my_message_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                currentPage = currentPage + 1;
                getDataList(ON_LOADMORE);
            }
        });

        // Lets load-more fire even when the first page is too short to fill the screen.
        index_my_message_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Starts a refresh, which reaches the onRefresh listener above and so loads the first
        // page.
        index_my_message_list_refreshLayout.autoRefresh();
        //完成加载
        this.isLoad = false;
    }



    /**
     * Runs one page request off the main thread and routes every outcome to UI-thread methods;
     * exceptions are caught here, so each path ends both the refresh and the load-more state.
     */
    @Background
    public void getDataList(String loadType){
        List<Map<String,Object>> list = new ArrayList<>();
        try {
            // The response map is read for "success", "msg", "result" (the row maps) and, in
            // setLoadMore, "page" with "hasNextPage".
            Map<String,Object> resultMap = indexService.getMyMessage(currentPage,pageSize);
            String msg = resultMap.get("msg")+"";
            // A missing "success" value fails on unboxing and ends up in the catch branch below.
            if((Boolean) resultMap.get("success")) {
                list = (List<Map<String,Object>>) resultMap.get("result");
                for(Map<String,Object> map: list){
                    String createTime = map.get("createTime")+"";
                    // The value is parsed as a long and formatted as yyyy-MM-dd HH:mm in place; a
                    // missing createTime becomes the text "null", whose parse throws and sends the
                    // whole page to the catch branch.
                    map.put("createTime", TimeUtils.longToString(new Long(createTime),"yyyy-MM-dd HH:mm"));
                }
                // The adapter update is queued before the animation is finished, so the new rows
                // are shown when the spinner closes.
                setAdapterView(list,loadType);
                setRefresh(true);
                setLoadMore(true,resultMap);
            }else{
                // A message containing Constants.LOGIN_FALLSE shows the placeholder with that
                // message and clears the stored session; any other failure message appears as a
                // warning dialog.
                if(msg.indexOf(Constants.LOGIN_FALLSE) != -1){
                    careteNoLoginDataView(msg);
                    loginUtils.clearSession();
                }else{
                    this.msg(msg,"WARNING");
                }
                // Example: a load-more moved the page from 2 to 3 and failed, so it returns to 2
                // and the next load-more asks for page 3 again.
                if(ON_LOADMORE.equals(loadType)){ currentPage = currentPage - 1; }
                setRefresh(false);
                setLoadMore(false,null);
            }
        } catch (Exception e) {
            // Any exception, from the network call or from parsing a row, shows this fixed text in
            // the placeholder.
            careteNoLoginDataView("您的网络跟着车跑了～");
            if(ON_LOADMORE.equals(loadType)){ currentPage = currentPage - 1; }
            setRefresh(false);
            setLoadMore(false,null);
        }
    }

    @UiThread
    void setAdapterView(List<Map<String, Object>> listData,String loadType){
        // The view fields are cleared when the fragment's view is destroyed, so a result arriving
        // afterwards is dropped here.
        if(this.index_my_message_list_view == null){
            return;
        }
        // A refresh replaces the adapter with a new one. A load-more appends to the existing one,
        // or builds a new one when no adapter has been set yet.
        if(loadType.equals("onRefresh") || this.indexMyMessageListAdapter == null){
            // An empty or absent first page shows the empty-list placeholder instead of an
            // adapter.
            if(listData == null || listData.isEmpty()){
                careteNoDataView(listData);
                return;
            }
            this.indexMyMessageListAdapter =  new IndexMyMessageListAdapter(this.getActivity(),listData,R.layout.list_model_index_my_message,
                    new String[]{"title","createTime","content"},
                    new int[]{R.id.index_my_message_title,R.id.index_my_message_time,R.id.index_my_message_content});
            // Padding and divider are reset because the placeholder views change both.
            this.index_my_message_list_view.setPadding(0,0,0,0);
            this.index_my_message_list_view.setDividerHeight(1);
            this.index_my_message_list_view.setAdapter(this.indexMyMessageListAdapter);
            this.indexMyMessageListAdapter.OnSetMyView(this);
        }else{
            // loadMore receives the new page's rows and the list is then told to redraw.
            this.indexMyMessageListAdapter.loadMore(listData);
            this.indexMyMessageListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMyView(View convertView, final List<? extends Map<String, ?>> mData, final int position) {

    }

    /**
     * Called only from setAdapterView, already on the UI thread; when the list is empty, one
     * placeholder row is added to that same list and shown without dividers.
     */
    private void careteNoDataView(List<Map<String, Object>> listData){
        if(listData != null  && listData.size()<= 0){
            Map<String,Object> map = new HashMap<>();
            map.put("content","暂无最新消息，您可以下拉刷新获取最新的消息哦～");
            listData.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this.getActivity(), listData,
                R.layout.list_item_no_data, new String[]{"content"},
                new int[]{R.id.textName});
        this.index_my_message_list_view.setPadding(0,0,0,0);
        this.index_my_message_list_view.setDividerHeight(0);
        this.index_my_message_list_view.setAdapter(simpleAdapter);
    }


    @UiThread
    public void careteNoLoginDataView(String msg){
        if(this.index_my_message_list_view == null){
            return;
        }
        List<Map<String , Object>> list = new ArrayList<Map<String , Object>>();
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("content",msg);
        map.put("image",R.drawable.empty_data_image);
        list.add(map);

        SimpleAdapter simpleAdapter = new SimpleAdapter(this.getActivity(), list,
                R.layout.list_item_no_login, new String[]{"content","image"},
                new int[]{R.id.text_name,R.id.image_view});
        // Converts 100 dp to pixels for the top padding; on a screen with density 3.0 this gives
        // 300 px.
        float px = 100;
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
        this.index_my_message_list_view.setPadding(0,(int)px,0,0);
        this.index_my_message_list_view.setDividerHeight(0);
        this.index_my_message_list_view.setAdapter(simpleAdapter);
    }

    @UiThread
    public void setRefresh(Boolean loadStatus){
        // A true status ends the refresh animation as a success, a false one as a failure.
        if(loadStatus){
            this.thisRefreshLayout.finishRefresh();
        }else{
            this.thisRefreshLayout.finishRefresh(false);//传入false表示刷新失败
        }
    }



    @UiThread
    public void setLoadMore(Boolean loadStatus,Map<String, Object> result){
        if(loadStatus){
            // Only reached after a successful load, when result holds the "page" map.
            Map<String,Object> pageMap = (Map<String,Object>)result.get("page");
            Boolean hasNextPage = (Boolean) pageMap.get("hasNextPage") ;
            // When hasNextPage is false this marks load-more as finished, so further pull-ups do
            // not request more pages.
            this.thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        }else{
            this.thisRefreshLayout.finishLoadmore(false);
        }
        this.thisRefreshLayout.finishLoadmore();
    }

    @UiThread
    void lodingStart(String msg, Boolean isCancel){
        // Shows a loading dialog with the loding_anim drawable; isCancel is passed through to
        // DialogUtils.
        DialogUtils.lodingStart(this.getActivity(),msg, R.drawable.loding_anim,isCancel);
    }

    void lodingStop(){
        DialogUtils.lodingStop( 500, 300);
    }

    @UiThread
    void msg(String msg, String type){
        DialogUtils.msg(this.getActivity(), msg, type);
    }

}
