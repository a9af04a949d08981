package app.mine;

/**
 * Grid cell adapter: one map per cell, keyed by itemName and itemIcon.
 */
public class MineGridAdapter extends h2.b_2<java.util.Map<java.lang.String, Object>, h2.c_2> {
  public MineGridAdapter(int layoutResId,
      java.util.List<java.util.Map<java.lang.String, Object>> dataList) {
    super(layoutResId, dataList);
  }

  @Override
  protected void q(h2.c_2 helper, java.util.Map<java.lang.String, Object> item) {
    // Concatenating with "" turns a missing key into the text "null" instead of throwing.
    helper.i(2131363564, ("" + item.get("itemName")));
    image.ImageLoader.load(u, ("" + item.get("itemIcon")), helper.e(2131362482), 2131100716);
  }
}
