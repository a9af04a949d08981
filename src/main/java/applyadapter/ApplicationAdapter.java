package applyadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * Companies applying for a shunt request: name, phone and apply time. The call icon and, while the
 * application is open (status "1"), the agree button report child clicks.
 */
public class ApplicationAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public ApplicationAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_company_name, item.get("companyName") + "");
        helper.setText(R.id.tv_company_phone, item.get("mobilePhone") + "");
        helper.setText(R.id.tv_apply_time, item.get("createTimeStr") + "");
        helper.setVisible(R.id.tv_agree, ("" + item.get("status")).equals("1"));
        helper.addOnClickListener(R.id.iv_call_phone);
        helper.addOnClickListener(R.id.tv_agree);
    }
}
