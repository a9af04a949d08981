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

import q0.NaviHelper;
import q0.NaviDataListener;
import q0.NaviListener;

import t0.NaviRouteInfo;
import t0.NaviTrafficInfo;
import t0.NaviStep;
import t0.NaviCameraInfo;
import t0.NaviLaneInfo;
import t0.NaviEventInfo;
import t0.NaviRouteResult;
import t0.NaviSegment;
import t0.NaviStopPoint;
import t0.NaviError;
import t0.NaviViewData;
import t0.NaviStatus;

import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.StopPoint;

import dh.RouteStore;

/**
 * Navigation screen: onStart builds the start, stop and end point lists from orderDetail. A
 * successful init calculates the route, and a successful calculation starts navigation.
 */
public class NavigateByOrderActivity extends Activity implements
        NaviListener, NaviDataListener {
    AMapNaviView naviView;
    private NaviHelper naviHelper;
    protected RouteStore routeStore;
    List<NaviLatLng> startPoints = new ArrayList<>();
    //途经点
    List<NaviLatLng> stopPoints = new ArrayList<>();
    //终点
    List<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Must be set before onStart, which reads it without a null check.
     */
    OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after naviView is set; naviHelper and routeStore stay null if getInstance throws,
     * and the lifecycle methods then fail.
     */
    public void initNavigation() {
        naviView.setAMapNaviViewListener(this);
        //获取导航参数调整操作类
        naviView.getViewOptions();
        try {
            //初始化NaviHelper
            naviHelper = NaviHelper.getInstance(getApplicationContext());
            naviHelper.addListener(this);
            routeStore = RouteStore.getInstance(getApplicationContext());
            routeStore.init();
            // The route store listens to the same navigation events as this activity.
            naviHelper.addListener(routeStore);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        naviView.d(null);
    }

    @Override
    public void onNaviMessage(String s) {

    }

    @Override
    public void onRouteInfoUpdate(NaviRouteInfo naviRouteInfo) {

    }

    @Override
    public void onStepChange(NaviStep currentStep, NaviStep nextStep, int stepRemainDistance) {

    }

    @Override
    public void onSettingClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onCalculateError(NaviError naviError) {

    }

    @Override
    public boolean onBackClick() {
        return false;
    }

    @Override
    public void onMapLockChanged(boolean b) {

    }

    @Override
    public void onRecalculateForYaw() {

    }

    @Override
    public void onEmulatorNaviEnd() {

    }

    @Override
    public void onRecalculateForTrafficJam() {

    }

    @Override
    public void onLaneInfoHidden() {

    }

    @Override
    public void onModeCrossHidden() {

    }

    @Override
    public void onStatusUpdate(NaviStatus naviStatus) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onParallelRoad(int i) {

    }

    @Override
    public void onWayPointArrived(int i) {

    }

    @Override
    public void onTurnClick() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * Cancelling navigation closes the screen.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public void onTrafficStatusChanged(int i) {

    }

    @Override
    public void onShowModeChanged(int i) {

    }

    @Override
    public void onCrossHidden() {

    }

    @Override
    public void onArrivedDestination() {

    }

    @Override
    public void onViewLoaded() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onEventInfo(NaviEventInfo bayonetBroadcastInfo) {

    }

    @Override
    public void onCameraInfoUpdate(NaviCameraInfo cameraInfo) {

    }

    @Override
    public void onSegmentUpdate(NaviSegment naviSegment) {

    }

    @Override
    public void onRouteResult(NaviRouteResult naviRouteResult) {

    }

    @Override
    public void onCalculateResult(NaviError naviError) {

    }

    @Override
    public void onRouteCalculateSuccess(int[] ints) {
        // Navigation starts only once a route exists; the argument selects the navigation mode.
        naviHelper.startNavi(1);

    }

    @Override
    public void onSpeechText(int i, String s) {

    }

    @Override
    public void onGpsStateChanged(boolean b) {

    }

    @Override
    public void onTrafficInfoUpdate(NaviTrafficInfo naviTrafficInfo) {

    }

    @Override
    public void onMapModeChanged(int i) {

    }

    @Override
    public void onNaviInitFailure() {
        showMessage("启动失败", "WARNING");
    }

    @Override
    public void onRouteCalculateFailure(int i) {
        showMessage("规划路线失败", "WARNING");
    }

    @Override
    public void onStepsUpdate(NaviStep[] naviSteps) {

    }

    @Override
    public void onLaneInfoShow(NaviLaneInfo naviLaneInfo) {

    }

    @Override
    public void onStopPointsUpdate(NaviStopPoint[] naviStopPoints) {

    }

    @Override
    public void onSegmentsUpdate(NaviSegment[] naviSegments) {

    }

    /**
     * If reading the strategy fails, the route is calculated with strategy 0.
     */
    @Override
    public void onNaviInitSuccess() {
        int interval = 0;
        try {
            interval = naviHelper.getRouteStrategy(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The point lists must be filled by then; onStart does this.
        naviHelper.calculateRoute(startPoints, endPoints, stopPoints, interval);
    }

    @Override
    public void showViewDataList(NaviViewData[] naviViewDatas, byte[] nameTotalWidthSums, byte[] pathSums) {

    }

    @Override
    public void showViewData(NaviViewData naviViewData) {

    }

    /**
     * Shutdown order: the view, then navigation, then the shared helper, then the store.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.e();
        naviHelper.stopNavi();
        NaviHelper.destroy();
        routeStore.release();
        routeStore.release();
    }

    /**
     * Analytics sessions are paired: onResume here, onPause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        naviView.g();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        naviView.f();
        routeStore.pause();

    }

    void showMessage(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }

    /**
     * Adds points on every onStart without clearing them first, so after a stop and restart each
     * list holds duplicates. A null stop list throws here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startPoints.add(new NaviLatLng(new Double(orderDetail.getStartLatitude()), new Double(orderDetail.getStartLongitude())));
        endPoints.add(new NaviLatLng(new Double(orderDetail.getEndLatitude()), new Double(orderDetail.getEndLongitude())));
        for (StopPoint stopPoint : orderDetail.getStopPointList()) {
            stopPoints.add(new NaviLatLng(new Double(stopPoint.getLatitude()), new Double(stopPoint.getLongitude())));

        }
    }
}
