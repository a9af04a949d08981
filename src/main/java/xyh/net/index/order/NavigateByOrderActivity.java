/*
 * Full-screen turn-by-turn navigation for one order, driven by AMapNavi listener callbacks. It
 * reads an OrderDetail from the "orderDetail" intent extra and hosts an AMapNaviView. onCreate
 * wires the view and the navigation object, and onStart turns the order's start, stop and end
 * coordinates into three point lists. onInitNaviSuccess requests a driving route over those lists,
 * and onCalculateRouteSuccess(int[]) then starts navigation. A RouteStore is registered as a
 * second navigation listener and is paused and released with the activity. Most callbacks are
 * empty; only init, route and cancel events act.
 */
package xyh.net.index.order;

import app.dialog.DialogUtils;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviListener;

import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AimLessModeStat;

import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.StopPoint;

import dh.RouteStore;

public class NavigateByOrderActivity extends Activity implements
        AMapNaviListener, AMapNaviViewListener {
    AMapNaviView naviView;
    private AMapNavi naviHelper;
    protected RouteStore routeStore;
    /**
     * Start, stop and end lists passed to calculateDriveRoute. They start empty and are filled in
     * onStart, so a route requested before onStart sees empty lists.
     */
    List<NaviLatLng> startPoints = new ArrayList<>();
    //途经点
    List<NaviLatLng> stopPoints = new ArrayList<>();
    //终点
    List<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Must be present in the intent: onStart reads it and its stop point list directly.
     */
    OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");
        naviView = new AMapNaviView(this);
        setContentView(naviView);
        // Runs after setContentView(naviView) because initNavigation uses naviView right away.
        initNavigation();
    }

    /**
     * Must run after naviView is set; naviHelper and routeStore stay null if getInstance throws,
     * and onPause and onDestroy then skip them.
     */
    public void initNavigation() {
        // The view listener is set before the view's own onCreate. naviView.onCreate(null) runs
        // even if the navigation setup below failed.
        naviView.setAMapNaviViewListener(this);
        //获取导航参数调整操作类
        naviView.getViewOptions();
        try {
            //初始化AMapNavi
            naviHelper = AMapNavi.getInstance(getApplicationContext());
            naviHelper.addAMapNaviListener(this);
            routeStore = RouteStore.getInstance(getApplicationContext());
            routeStore.init();
            naviHelper.addAMapNaviListener(routeStore);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        naviView.onCreate(null);
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviRouteInfo) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo currentStep, AMapNaviCameraInfo nextStep, int stepRemainDistance) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult naviError) {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat naviStatus) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen; onDestroy then stops navigation and tears it
        // down.
        finish();
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void showModeCross(AMapModelCross bayonetBroadcastInfo) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation cameraInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo naviSegment) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData naviRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult naviError) {

    }

    /**
     * Only this int[] variant starts navigation; the AMapCalcRouteResult variant above does
     * nothing.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        naviHelper.startNavi(1);

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo naviTrafficInfo) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onInitNaviFailure() {
        // Both failure callbacks only show a status dialog; nothing retries initialization or
        // routing.
        showMessage("启动失败", "WARNING");
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        showMessage("规划路线失败", "WARNING");
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] naviSteps) {

    }

    @Override
    public void showCross(AMapNaviCross naviLaneInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] naviStopPoints) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] naviSegments) {

    }

    /**
     * Uses whatever the point lists hold when this callback runs. strategyConvert gets its first
     * flag set and the rest cleared. If it throws, interval stays 0 and 0 is passed as the
     * strategy.
     */
    @Override
    public void onInitNaviSuccess() {
        int interval = 0;
        try {
            interval = naviHelper.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        naviHelper.calculateDriveRoute(startPoints, endPoints, stopPoints, interval);
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] naviViewDatas, byte[] nameTotalWidthSums, byte[] pathSums) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo naviViewData) {

    }

    @Override
    protected void onDestroy() {
        // stopNavi is skipped when setup left naviHelper null. AMapNavi.destroy is called either
        // way.
        super.onDestroy();
        naviView.onDestroy();
        if (naviHelper != null) {
            naviHelper.stopNavi();
        }
        AMapNavi.destroy();
        if (routeStore != null) {
            routeStore.release();
        }
    }

    @Override
    protected void onResume() {
        // The view lifecycle and the analytics session follow the activity's resume and pause.
        super.onResume();
        MobclickAgent.onResume(this);
        naviView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        naviView.onPause();
        // routeStore is paused only if initNavigation got far enough to create it.
        if (routeStore != null) {
            routeStore.pause();
        }

    }

    void showMessage(String msg, String type) {
        // Shared by both failure callbacks; the type string goes straight to DialogUtils.
        DialogUtils.showStatusDialog(this, msg, type);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adds one start point and one end point, then one stop per entry of getStopPointList in
        // list order. calculateDriveRoute receives the stops in that same order.
        startPoints.add(new NaviLatLng(new Double(orderDetail.getStartLatitude()), new Double(orderDetail.getStartLongitude())));
        endPoints.add(new NaviLatLng(new Double(orderDetail.getEndLatitude()), new Double(orderDetail.getEndLongitude())));
        for (StopPoint stopPoint : orderDetail.getStopPointList()) {
            stopPoints.add(new NaviLatLng(new Double(stopPoint.getLatitude()), new Double(stopPoint.getLongitude())));

        }
    }
}
