package walletlist;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import h2.b_2;
import h2.c_2;

import java.util.List;
import java.util.Map;

public class CheckableRecordAdapter extends b_2<Map<String, Object>, c_2> {

    public CheckableRecordAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void q(c_2 helper, Map<String, Object> item) {

        helper.i(2131363564, item.get("remark") + "")
                .i(R.id.tvTermType3, item.get("entryTimes") + "")
                .i(R.id.tvAmountType3, item.get("money") + "");

        String unusual = item.get("isUnusual") + "";
        CheckBox cbChecked = helper.e(R.id.cbAmountType3);
        // isCheck must be a non-null Boolean; a missing value throws while unboxing.
        cbChecked.setChecked((Boolean) item.get("isCheck"));

        // Unusual rows hide the checkbox and show the reason in red; all other rows show the
        // service fee in grey.
        if (unusual.equals("1")) {
            // 不可选

            cbChecked.setVisibility(View.INVISIBLE);
            helper.i(R.id.tvFeeType3, item.get("unusualStr") + "")
                    .j(R.id.tvFeeType3, Color.parseColor("#F7534F"));

        } else {
            // 可选

            cbChecked.setVisibility(View.VISIBLE);
            helper.i(R.id.tvFeeType3, "服务费" + item.get("feePrice") + "元")
                    .j(R.id.tvFeeType3, Color.parseColor("#999999"));
        }
    }
}
