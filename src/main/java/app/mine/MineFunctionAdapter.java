/*
 * Shows function entries as two row types, each drawn as a nested four-column MineGridAdapter
 * grid: type 1 uses btnList and type 2 uses moreList. A tap on a cell goes through onBtnItemClick
 * or onMoreItemClick to handleItemClick. That method reads the cell's map and either sends the
 * user to login, calls the MineActionHandler, starts H5PayActivity_, or jumps to an activity named
 * in the map. setActionHandler must be called before any tap that reaches the handler.
 */
package app.mine;

import xyh.net.R;

public class MineFunctionAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<xyh.net.index.bean.MineFunctionList, com.chad.library.adapter.base.BaseViewHolder> {
  /**
   * Stays null until set. Taps on equityMember or callPhone cells, and jumpType 3 cells, call it
   * directly.
   */
  public app.mine.MineFunctionAdapter.MineActionHandler actionHandler;

  public MineFunctionAdapter(java.util.List<xyh.net.index.bean.MineFunctionList> data) {
    super(data);
    // The type numbers must match getItemType of each MineFunctionList, because convert switches
    // on the same values, 1 and 2.
    addItemType(1, R.layout.item_mine_tools);
    addItemType(2, R.layout.item_mine_more);
  }

  /**
   * Values are read as "" + value, so numbers and strings parse alike, but a missing key becomes
   * "null". For example, {android: "callPhone", jumpType: "2", isLogin: "0"} gives jumpTitleType 0
   * and jumpType 2, then reaches dialPhone.
   */
  private void handleItemClick(android.view.View view, java.util.Map<java.lang.String, Object> item) {
    if (!app.util.LoginHelper.isLoggedIn()) {
      xyh.net.utils.JumpUtil.overlay(mContext, xyh.net.main.login.LoginActivity_.class);
      return;
    }
    // Checked before any numeric key is parsed, so an equityMember cell needs no jumpType, isLogin
    // or closeType.
    if ("equityMember".equals(("" + item.get("android")))) {
      actionHandler.onEquityClick(view);
      return;
    }
    int jumpTitleType = 0;
    if (item.get("jumpTitleType") != null) {
      jumpTitleType = Integer.parseInt(("" + item.get("jumpTitleType")));
    }
    int jumpType = 1;
    if (item.get("jumpType") != null) {
      jumpType = Integer.parseInt(("" + item.get("jumpType")));
    }
    // isLogin must be present and numeric here. A missing key yields "null", and parseInt throws
    // NumberFormatException.
    if (Integer.parseInt(("" + item.get("isLogin"))) == 1) {
      if (!app.util.LoginHelper.isLoggedIn()) {
        xyh.net.utils.JumpUtil.overlay(mContext, xyh.net.main.login.LoginActivity_.class);
        return;
      }
    }
    if (jumpType == 1) {
      android.content.Intent intent = new android.content.Intent(mContext, xyh.net.main.advertising.H5PayActivity_.class);
      // Unchecked cast: sub must be a String-to-Object map when present. If it is present, its
      // goBack must be numeric.
      java.util.Map<java.lang.String, Object> sub = (java.util.Map<java.lang.String, Object>) item.get("sub");
      int goBack = 1;
      java.lang.String subUrl = "";
      java.lang.String linkUrl = ("" + item.get("jumpH5Url"));
      if (sub != null) {
        goBack = Integer.parseInt(("" + sub.get("goBack")));
        subUrl = ("" + sub.get("subUrl"));
      }
      intent.putExtra("title", ("" + item.get("jumpTitle")));
      intent.putExtra("linkUrl", linkUrl);
      intent.putExtra("jumpTitleType", jumpTitleType);
      intent.putExtra("subUrl", subUrl);
      intent.putExtra("goBack", goBack);
      intent.putExtra("imgCode", ("" + item.get("imgCode")));
      // closeType must be numeric for jumpType 1 cells, and likewise for jumpType 3 cells.
      intent.putExtra("closeType", Integer.parseInt(("" + item.get("closeType"))));
      mContext.startActivity(intent);
    } else if (jumpType == 2) {
      if ("callPhone".equals(("" + item.get("android")))) {
        actionHandler.dialPhone(view);
      } else {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(xyh.net.utils.Constants.TITLE, ("" + item.get("jumpTitle")));
        // The android value is passed to overlayClass as the target, with jumpTitle under
        // Constants.TITLE. Any jumpType other than 1, 2 or 3 falls through and does nothing.
        xyh.net.utils.JumpUtil.overlayClass(mContext, ("" + item.get("android")), bundle);
      }
    } else if (jumpType == 3) {
      actionHandler.openPayDialog(("" + item.get("jumpTitle")),
          ("" + item.get("imgCode")),
          Integer.parseInt(("" + item.get("closeType"))),
          jumpTitleType
      );
    }
  }

  private void onBtnItemClick(
      xyh.net.index.bean.MineFunctionList functionList, com.chad.library.adapter.base.BaseQuickAdapter adapter,
      android.view.View v, int position) {
    // position indexes the same btnList that convert handed to the grid, so the tapped cell and
    // its map line up.
    java.util.Map<java.lang.String, Object> map = functionList.getBtnList().get(position);
    handleItemClick(v, map);
  }

  private void onMoreItemClick(
      xyh.net.index.bean.MineFunctionList functionList, com.chad.library.adapter.base.BaseQuickAdapter adapter,
      android.view.View v, int position) {
    java.util.Map<java.lang.String, Object> map = functionList.getMoreList().get(position);
    handleItemClick(v, map);
  }

  @Override
  protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, xyh.net.index.bean.MineFunctionList item) {
    switch (item.getItemType()) {
      // Item types other than 1 and 2 leave the row's nested grid untouched.
      default:
        break;
      case 1:
        androidx.recyclerview.widget.RecyclerView recyclerView = helper.getView(R.id.rv_tools_list);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(mContext, 4));
        app.mine.MineGridAdapter gridAdapter = new app.mine.MineGridAdapter(R.layout.item_mine_function, item.getBtnList());
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setNewData(item.getBtnList());
        gridAdapter.notifyDataSetChanged();
        gridAdapter.setOnItemClickListener((adapter, v, position) -> onBtnItemClick(item, adapter, v, position));
        break;
      case 2:
        recyclerView = helper.getView(R.id.rv_more_list);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(mContext, 4));
        gridAdapter = new app.mine.MineGridAdapter(R.layout.item_mine_function, item.getMoreList());
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setNewData(item.getMoreList());
        gridAdapter.notifyDataSetChanged();
        gridAdapter.setOnItemClickListener((adapter, v, position) -> onMoreItemClick(item, adapter, v, position));
        break;
    }
  }

  public void setActionHandler(
      app.mine.MineFunctionAdapter.MineActionHandler actionHandler) {
    this.actionHandler = actionHandler;
  }

  public interface MineActionHandler {
    void openPayDialog(java.lang.String title, java.lang.String imgCode, int closeType,
        int showTitle);

    void dialPhone(android.view.View v);

    void onEquityClick(android.view.View v);
  }
}
