/*
 * Subclass that does the wiring DetailStatisticsFragment relies on: it creates MyService_ in
 * onCreate, inflates fragment_detail_statistics, binds the views once onViewCreated fires, and
 * then calls initView. It also moves work across threads: getStatisticsData runs on
 * BackgroundExecutor, while setMoneyPrice, setAdapterView, lodingStart and msg are posted to the
 * UI thread. Calls come as onCreate, onCreateView, then onViewCreated triggering onViewChanged;
 * onDestroyView drops the view references.
 */
package xyh.net.index.mine.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.R;
import xyh.net.index.mine.service.MyService_;

public final class DetailStatisticsFragment_
    extends DetailStatisticsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in while init_ runs, so registerOnViewChangedListener attaches
        // this fragment to onViewChangedNotifier_; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups made then bind null.
        return this.contentView_ == null?null:(T) this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment.onCreateView returns null unless a layout was supplied, so this inflation
        // normally provides the content.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_detail_statistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onViewCreated binds these views again and reruns initView.
        contentView_ = null;
        rlBottom = null;
        rvList = null;
        tvDetailedTime = null;
        tvMonthTotalPrice = null;
        tvMonthDes = null;
        tvDetailTime = null;
        mPieChart = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is available here because onCreate runs after the fragment is attached.
        mineService = new MyService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so view binding and initView run only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DetailStatisticsFragment_.FragmentBuilder_ builder() {
        return new DetailStatisticsFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never put; the cast is unchecked.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through contentView_, so an id missing from the layout binds null.
        rlBottom = hasViews.internalFindViewById(R.id.rl_bottom);
        rvList = hasViews.internalFindViewById(R.id.rv_list);
        tvDetailedTime = hasViews.internalFindViewById(R.id.tv_detailed_time);
        tvMonthTotalPrice = hasViews.internalFindViewById(R.id.tv_month_total_price);
        tvMonthDes = hasViews.internalFindViewById(R.id.tv_month_des);
        mPieChart = hasViews.internalFindViewById(R.id.pie_chart);
        {
            View view = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DetailStatisticsFragment_.this.back();
                    }

                }
                );
            }
        }
        if (tvDetailedTime!= null) {
            tvDetailedTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DetailStatisticsFragment_.this.setDetailTime();
                }

            }
            );
        }
        {
            // tvDetailTime gets no lookup of its own and shares the month label, so onOptionSelect
            // writes the picked month there.
            tvDetailTime = tvDetailedTime;
        }
        // Called last so every field above is set before initView uses them.
        initView();
    }

    @Override
    public void setAdapterView(final Map<String, Object> map, final List<Map<String, Object>> moneyList) {
        // Runs the base method on the main thread, because it is called from the background fetch.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DetailStatisticsFragment_.super.setAdapterView(map, moneyList);
            }
        }
        , 0L);
    }

    @Override
    public void setMoneyPrice(final Map<String, Object> map, final List<Map<String, Object>> moneyList) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DetailStatisticsFragment_.super.setMoneyPrice(map, moneyList);
            }
        }
        , 0L);
    }

    @Override
    void lodingStart(final String msg, final Boolean b) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DetailStatisticsFragment_.super.lodingStart(msg, b);
            }
        }
        , 0L);
    }

    @Override
    void msg(final String msg, final String level) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DetailStatisticsFragment_.super.msg(msg, level);
            }
        }
        , 0L);
    }

    @Override
    public void getStatisticsData() {
        // Moves the blocking service call off the main thread. The base method catches Exception
        // itself, so only other Throwables reach the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DetailStatisticsFragment_.super.getStatisticsData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DetailStatisticsFragment_.FragmentBuilder_, DetailStatisticsFragment>
    {


        @Override
        public DetailStatisticsFragment build() {
            // Builds the subclass with the builder's args, the same as newInstance.
            DetailStatisticsFragment_ fragment_ = new DetailStatisticsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
