package home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import xyh.net.R;
import xyh.net.index.enjoy.EnjoyFragment_;
import xyh.net.index.exclusive.ExclusiveFragment_;
import xyh.net.index.index.custom.CustomFragment_;
import xyh.net.index.index.downwind.DownwindFragment_;
import xyh.net.index.index.home.ShuntingPlateActivity_;
import xyh.net.index.index.transit.TransitFragment_;

/**
 * 首页：订单池各类订单分页显示，另可进入调车大厅
 */
public class HomeFragment extends Fragment {

    private final String[] titles = {"定制单", "中转单", "顺风单", "享快单", "专属单"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ViewPager viewPager = view.findViewById(R.id.index_content_view_pager);
        SlidingTabLayout tabLayout = view.findViewById(R.id.tl_tab_layout);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CustomFragment_.builder().build());
        fragments.add(TransitFragment_.builder().build());
        fragments.add(DownwindFragment_.builder().build());
        fragments.add(EnjoyFragment_.builder().build());
        fragments.add(ExclusiveFragment_.builder().build());
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(0);

        //调车大厅
        view.findViewById(R.id.tv_shunting_plate).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ShuntingPlateActivity_.class)));
        return view;
    }
}
