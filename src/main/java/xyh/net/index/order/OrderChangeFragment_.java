/*
 * Wraps OrderChangeFragment with view binding, component setup and thread hand-off from the
 * AndroidAnnotations runtime. onCreate sets loginUtils and indexService before the superclass
 * runs. onViewCreated triggers onViewChanged, which finds eight view fields by id, attaches click
 * handlers to the right toolbar text, the search icon and the back icon, and then calls setTitle,
 * init and initView. loadingStart and msg re-post the superclass calls to the main thread.
 * onDestroyView clears the root and all eight view fields.
 */
package xyh.net.index.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.index.index.service.IndexService_;
import app.util.ComponentFactory;

public final class OrderChangeFragment_
    extends OrderChangeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; onCreate makes it the current one so the listener
     * registered in init_ attaches here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, so
     * internalFindViewById returns null in those windows.
     */
    private android.view.View contentView_;
    /**
     * Beans keyed by class for the BeanHolder methods; putBean for a class already present
     * replaces the old entry, and getBean returns null for an absent class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The current notifier is static state: swapping ours in makes the registration in init_
        // target this fragment, and restoring the previous one keeps later registrations elsewhere
        // from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so loginUtils and indexService are already set if the
        // superclass uses them there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals",
        "rawtypes"
    })
    public<T extends View> T internalFindViewById(int id) {
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the superclass wins; the fragment_order_change layout is inflated only
        // when it returns null, with attachToRoot false so the fragment machinery adds it to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(xyh.net.R.layout.fragment_order_change, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and bound views after superclass teardown so the old hierarchy is not
        // held; onViewChanged rebinds them on the next onViewCreated.
        contentView_ = null;
        title = null;
        iv_back = null;
        mViewPager = null;
        ll_toolbar = null;
        view_alpha = null;
        tl_tab_layout = null;
        my_toolbar_layout_right = null;
        et_order_number = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginUtils = ComponentFactory.create(getActivity(), this);
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so contentView_ is already set when onViewChanged does its id
        // lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderChangeFragment_.FragmentBuilder_ builder() {
        return new OrderChangeFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T extends Object> void putBean(Class<T> clazz, T object) {
        beans_.put(clazz, object);
    }

    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(xyh.net.R.id.tv_toolbar_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(xyh.net.R.id.iv_back));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(xyh.net.R.id.index_content_view_pager));
        ll_toolbar = ((LinearLayout) hasViews.internalFindViewById(xyh.net.R.id.ll_toolbar));
        view_alpha = ((View) hasViews.internalFindViewById(xyh.net.R.id.view_alpha));
        tl_tab_layout = ((SlidingTabLayout) hasViews.internalFindViewById(xyh.net.R.id.tl_tab_layout));
        my_toolbar_layout_right = ((TextView) hasViews.internalFindViewById(xyh.net.R.id.my_toolbar_layout_right));
        et_order_number = ((EditText) hasViews.internalFindViewById(xyh.net.R.id.et_order_number));
        View view_order_search = hasViews.internalFindViewById(xyh.net.R.id.iv_order_search);
        // A listener is attached only when its id exists in the inflated layout; a missing view is
        // skipped instead of throwing.
        if (my_toolbar_layout_right!= null) {
            my_toolbar_layout_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    OrderChangeFragment_.this.orderScreen();
                }

            }
            );
        }
        if (view_order_search!= null) {
            view_order_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    OrderChangeFragment_.this.searchOrder();
                }

            }
            );
        }
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    OrderChangeFragment_.this.getToBack();
                }

            }
            );
        }
        // These run last, after every lookup above, so they see bound views; moving them earlier
        // would hand them nulls.
        this.setTitle();
        this.init();
        this.initView();
    }

    void loadingStart(final String msg, final Boolean isCancel) {
        // Posts the superclass call to the main thread with no delay, so a background task can
        // call it and it can still touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderChangeFragment_.super.loadingStart(msg, isCancel);
            }

        }
        , 0L);
    }

    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderChangeFragment_.super.msg(msg, type);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrderChangeFragment_.FragmentBuilder_, OrderChangeFragment>
    {


        @Override
        public OrderChangeFragment build() {
            // Builds the subclass so the binding and threading above apply, and attaches the
            // builder's arguments before returning it.
            OrderChangeFragment_ fragment_ = new OrderChangeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
