/*
 * Fills each grid cell from a map, showing itemName as the title and loading itemIcon with
 * GlideUtils into iv_pic.
 */
package app.mine;

import xyh.net.R;

public class MineGridAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<java.util.Map<java.lang.String, Object>, com.chad.library.adapter.base.BaseViewHolder> {
  public MineGridAdapter(int layoutResId,
      java.util.List<java.util.Map<java.lang.String, Object>> dataList) {
    super(layoutResId, dataList);
  }

  @Override
  protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, java.util.Map<java.lang.String, Object> item) {
    // A missing itemName shows the text "null", because "" + null produces that string.
    helper.setText(R.id.tv_title, ("" + item.get("itemName")));
    xyh.net.utils.GlideUtils.GlideUtils.displayNetImage(mContext, ("" + item.get("itemIcon")), helper.getView(R.id.iv_pic), R.color.picker_title_bg);
  }
}
