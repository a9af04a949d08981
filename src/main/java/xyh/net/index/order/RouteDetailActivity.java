/*
 * Shows an order's driving route on an AMap map, with a bottom sheet that lists the start point,
 * the stop points and the end point. onCreate inflates the binding, passes onCreate to the
 * MapView, and then initStopList reads the OrderDetail from the intent and fills the list.
 * planRoute then places the markers and starts an asynchronous drive-route search, and
 * onDriveRouteSearched draws the first returned path. initBottomSheet keeps the sheet hidden at
 * first, then after a short delay collapses it to about half the screen and fades it in. The
 * lifecycle methods forward to the MapView, and onDestroy drops pending handler work and clears
 * the binding.
 */
package xyh.net.index.order;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.DialogUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import gh.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

import app.util.KeyboardUtils;

import app.anim2.DensityUtil;

import xyh.net.databinding.MapLayoutBinding;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.StopPoint;

import ui.adapter.StopPointAdapter;

public class RouteDetailActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * Read from the "orderDetail" extra in initStopList; initStopList and planRoute both
     * dereference it, so the activity needs that extra.
     */
    private OrderDetail orderDetail;

    private RouteSearch routeSearch;

    /**
     * Holds the last successful drive-route search result; it is set only when at least one path
     * came back.
     */
    private DriveRouteResult driveRouteResult;

    private List<StopPoint> stopPoints = new ArrayList<>();
    /**
     * Gets every marker position in the order added: start, then stops, then end.
     */
    private List<LatLng> markerPoints = new ArrayList<>();
    private StopPointAdapter stopAdapter;

    private UiSettings uiSettings;

    /**
     * Screen height minus topOffset; it is set only when computeMapPadding finds the status bar
     * dimension.
     */
    private int mapVisibleHeight;

    AMap aMap = null;

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The binding is set in onCreate, which always runs before onResume.
        MapView mapView = binding.mapView;
        if(mapView!=null){
            mapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        MapView mapView = binding.mapView;
        if(mapView!=null){
            mapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MapView mapView = binding.mapView;
        if(mapView!=null){
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView mapView = binding.mapView;
        if(mapView!=null){
            //销毁地图
            mapView.onDestroy();
        }
        // A null token removes every pending callback and message, including the delayed sheet
        // setup. It must run before binding is cleared.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }

    /**
     * Pixel height of the display, filled in initBottomSheet and used to cap the sheet height.
     */
    private int screenHeight = 0;

    private int peekHeight = 0;

    /**
     * Stays 0 until computeMapPadding runs after layout, so until then the sheet may grow to the
     * full screen height.
     */
    private int topOffset = 0;

    /**
     * Created during field initialisation on the main thread, so its runnables run on the main
     * looper.
     */
    private Handler handler = new Handler();

    private BottomSheetBehavior<View> sheetBehavior;

    private void initBottomSheet(){
        // Half the screen height goes through DensityUtil.toDp, and then applyDimension with
        // COMPLEX_UNIT_DIP multiplies the result by the display density to give pixels.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        //计算底部弹窗的高度
        peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.toDp(this, screenHeight / 2), getResources().getDisplayMetrics());
        //计算地图的填充距离
        RouteDetailActivity activity = this;
        // Posting waits until cardView has been laid out, so its height and margins read in
        // computeMapPadding are real values, not 0.
        binding.cardView.post(() -> activity.computeMapPadding());

        sheetBehavior = BottomSheetBehavior.from(binding.contentLayout);
        // The sheet must be hideable to start in STATE_HIDDEN; the delayed runnable below turns
        // hiding off again.
        sheetBehavior.setHideable(true);
        //一开始隐藏
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                //高度超出可见区域时重设高度
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Example: a screenHeight of 2000 and a topOffset of 260 cap a taller sheet at
                // 1740 px, so it never slides under the top card.
                if (bottomSheet.getHeight() > screenHeight - topOffset) {
                    // Limited to the area left below the top offset.
                    layoutParams.height = screenHeight - topOffset;
                    bottomSheet.setLayoutParams(layoutParams);
                }
                // Hides the soft keyboard whenever the sheet is collapsed or hidden.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    KeyboardUtils.hideKeyboard(RouteDetailActivity.this);
                }
            }
        });

        // After 200 ms the sheet stops being hideable, collapses and gets its peek height, so the
        // user can no longer swipe it away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sheetBehavior.setHideable(false);
                //折叠到指定高度
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                sheetBehavior.setPeekHeight(peekHeight);
                // The fade needs binding; onDestroy removes this runnable before clearing it.
                ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0.0f, 1.0f).setDuration(500).start();
            }
        }, 200);
    }

    //布局文件
    private MapLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding =  MapLayoutBinding.inflate(getLayoutInflater());
        View rootView = binding.getRootView();
        // The order below matters. The map view must get onCreate first, initStopList loads
        // orderDetail for planRoute to read, and initBottomSheet and bindListeners need the
        // binding.
        setContentView(rootView);

        //地图必须加载
        binding.mapView.onCreate(savedInstanceState);

        //填写及展示停靠点
        initStopList();

        //主动去规划路线
        planRoute();

        //初始化底部pannel
        initBottomSheet();

        //初始化返回按钮监听
        bindListeners();
    }

    //初始化所有的停靠点
    @SuppressLint("SetTextI18n")
    private void initStopList(){
        applyTransparentStatusBar();
        //收入订单详情参数
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // With no extras, orderDetail stays null and the getStopPointList call below throws.
            orderDetail = (OrderDetail) bundle.getSerializable("orderDetail");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stop rows come from the order's stop list; the start and end rows are added as a header
        // and a footer, so the list reads start, stops, end.
        stopAdapter = new StopPointAdapter(R.layout.stop_item,orderDetail.getStopPointList());
        View startViw = LayoutInflater.from(this).inflate(R.layout.status_stop_item,null);
        View endViw = LayoutInflater.from(this).inflate(R.layout.status_stop_item,null);

        TextView startSt = startViw.findViewById(R.id.location_street);
        TextView startAdr = startViw.findViewById(R.id.location_address);
        // String concatenation turns a null field into the text "null" instead of throwing.
        startSt.setText(""+orderDetail.getStartStreet());
        // Province, city, area and street are joined with no separator.
        startAdr.setText(""+orderDetail.getStartProvince()+orderDetail.getStartCity()+orderDetail.getStartArea()+orderDetail.getStartStreet());

        ImageView stopImg = endViw.findViewById(R.id.stop_icon);
        TextView endSt = endViw.findViewById(R.id.location_street);
        TextView endAdr = endViw.findViewById(R.id.location_address);
        // The end row reuses the stop row layout and only swaps the icon.
        stopImg.setImageResource(R.mipmap.stop_status_end);
        endSt.setText(""+orderDetail.getEndStreet());
        endAdr.setText(""+orderDetail.getEndProvince()+orderDetail.getEndCity()+orderDetail.getEndArea()+orderDetail.getEndStreet());

        stopAdapter.addHeaderView(startViw);
        stopAdapter.addFooterView(endViw);
        binding.recyclerView.setAdapter(stopAdapter);
        // Sets the same stop list again and refreshes after the header and footer are in place.
        stopAdapter.setNewData(orderDetail.getStopPointList());
        stopAdapter.notifyDataSetChanged();
    }

    //计算可见区域的padding
    private void computeMapPadding() {
        //计算可见区域的大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cardView.getLayoutParams();
        // Looks up the platform's status_bar_height dimension by name. If it isn't found the id is
        // 0, and topOffset and mapVisibleHeight are left unchanged.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
            //上面的高度
            topOffset = statusBarHeight + binding.cardView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin / 2;
            mapVisibleHeight = screenHeight - topOffset;
        }
    }

    //绑定点击监听
    private void bindListeners(){
        binding.imageView.setOnClickListener(this::onBackClicked);
    }

    //初始化规划路线
    private void planRoute(){
        // getMap is valid here because mapView.onCreate has already run in onCreate.
        aMap = binding.mapView.getMap();
        // If the RouteSearch constructor throws, routeSearch stays null. The markers are still
        // drawn, but the route query below is skipped.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
            showToast("规划路径失败","WARNING");
        }

        uiSettings = aMap.getUiSettings();
        //隐藏定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        //隐藏缩放按钮
        uiSettings.setZoomControlsEnabled(false); // 不显示缩放按钮
        //隐藏水印信息
        uiSettings.setLogoBottomMargin(-50);

        //获取起点和终点坐标位置
        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(orderDetail.getStartLatitude())
                ,Double.parseDouble(orderDetail.getStartLongitude()));
        // Coordinates are stored as strings, and Double.parseDouble throws on a null or malformed
        // value. Latitude comes first for both LatLonPoint and LatLng.
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(orderDetail.getEndLatitude())
                ,Double.parseDouble(orderDetail.getEndLongitude()));

        List<LatLonPoint> passedPointList = new ArrayList<>();
        List<StopPoint> stopPoints = orderDetail.getStopPointList();
        // Stop points become route waypoints in list order; a null or empty list gives a direct
        // start-to-end query.
        if(stopPoints!=null&&stopPoints.size()>0){
            for (StopPoint stopPoint: stopPoints){
                passedPointList.add(new LatLonPoint(Double.parseDouble(stopPoint.getLatitude()),Double.parseDouble(stopPoint.getLongitude())));
            }
        }

        //加入起点图标和终点图标
        addMarker(new LatLng(Double.parseDouble(orderDetail.getStartLatitude())
                ,Double.parseDouble(orderDetail.getStartLongitude())),true);

        //加入停止点
        addStopMarkers(stopPoints);

        // The end marker is added after the stops, so markerPoints ends with the destination.
        addMarker(new LatLng(Double.parseDouble(orderDetail.getEndLatitude())
                ,Double.parseDouble(orderDetail.getEndLongitude())),false);

        if (routeSearch != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // The mode value 5 is passed as is; the avoid areas are null and the avoid road is
            // empty.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 5, passedPointList, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The answer arrives later in onDriveRouteSearched, because this activity was
            // registered as the listener.
            routeSearch.calculateDriveRouteAsyn(query); // 异步路径规划驾车模式查询
        }
    }

    /**
     * 地图上添加marker
     * @param latLng
     */
    private void addMarker(LatLng latLng,Boolean isFirst) {
        markerPoints.add(latLng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon( BitmapDescriptorFactory.fromResource(R.mipmap.start_point) );
        if(!isFirst){
            markerOptions.icon( BitmapDescriptorFactory.fromResource(R.mipmap.end_point) );
        }
        markerOptions.setFlat(false);
        Marker marker = aMap.addMarker(markerOptions);
        //自定义的object
        marker.setObject("customStopPointMarker");
    }

    //加入停靠点的markers
    private void addStopMarkers(List<StopPoint> stopPoints){
        // A null list adds no markers; an empty list skips the loop.
        if(stopPoints == null){
            return;
        }
        for(int i=0;i<stopPoints.size();i++){
            MarkerOptions markerOptions = new MarkerOptions();
            // Concatenating with "" turns a null coordinate into "null", which parseDouble rejects
            // with NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(""+stopPoints.get(i).getLatitude()),Double.parseDouble(""+stopPoints.get(i).getLongitude()));
            markerPoints.add(latLng);
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            markerOptions.icon( BitmapDescriptorFactory.fromResource(R.mipmap.stop_sign_icon) );
            markerOptions.setFlat(false);
            Marker marker = aMap.addMarker(markerOptions);
            //自定义的object
            marker.setObject("customStopPointMarker");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Three separate warnings cover a failed error code, a null result or path list, and an
        // empty path list.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    // Only the first path is drawn; any alternative paths are ignored.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }

                    RouteOverlay drivingRouteOverlay = new RouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);

                    drivingRouteOverlay.setNodeIconVisible(true);//节点显示样式
                    drivingRouteOverlay.setTurnArrowVisible(true);//转向箭头
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    drivingRouteOverlay.showRouteInfo();

                } else {
                    // The outer check already ruled out null paths, so this covers an empty list.
                    if (result.getPaths().isEmpty()) {
                        showToast("无可用路线，规划路径失败","WARNING");
                    }
                }
            } else {
                showToast("无匹配资源路线，规划路径失败","WARNING");
            }
        } else {
            showToast("规划路径失败","WARNING");
        }
    }

    void showToast(String msg,String type){
        DialogUtils.showStatusDialog(this,msg,type);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    private void onBackClicked(View view) {
        finish();
    }


}
