package app.mine;

/**
 * Grid cell adapter: one map per cell, keyed by itemName and itemIcon.
 */
public class MineGridAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<java.util.Map<java.lang.String, Object>, com.chad.library.adapter.base.BaseViewHolder> {
  public MineGridAdapter(int layoutResId,
      java.util.List<java.util.Map<java.lang.String, Object>> dataList) {
    super(layoutResId, dataList);
  }

  @Override
  protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, java.util.Map<java.lang.String, Object> item) {
    // Concatenating with "" turns a missing key into the text "null" instead of throwing.
    helper.setText(2131363564, ("" + item.get("itemName")));
    xyh.net.utils.GlideUtils.GlideUtils.displayNetImage(mContext, ("" + item.get("itemIcon")), helper.getView(2131362482), 2131100716);
  }
}
