/*
 * Builds the "mine" screen fragment on top of MineFragment using AndroidAnnotations helpers.
 * onCreate swaps in this fragment's own view-change notifier while init_ creates the services and
 * registers the fragment as a listener. onCreateView produces the root view, and onViewCreated
 * then fires the notifier, which calls onViewChanged to bind the view fields, attach click
 * handlers and run initView. The overridden update methods are re-posted to the main thread, and
 * the loading methods run on BackgroundExecutor. onDestroyView drops every view reference, and the
 * next onViewChanged binds them again.
 */
package xyh.net.index.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.R;
import xyh.net.index.bean.SysAccountPre_;
import xyh.net.index.index.service.IndexService_;
import xyh.net.index.index.share.Share_;
import xyh.net.index.mine.service.MineService_;
import xyh.net.index.mine.service.MyService_;
import xyh.net.index.mine.star.StarRatingView;
import xyh.net.main.service.MainService_;
import app.util.ComponentFactory;

public final class MineFragment_
    extends MineFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and calls them once the fragment's view
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by internalFindViewById; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Backs the BeanHolder methods: at most one bean is kept per class key, and a later putBean
     * replaces it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one, so the registration inside init_
        // attaches to it; the previous notifier is put back afterwards so registrations elsewhere
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the preferences and services already exist when
        // MineFragment's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Before a view exists, or after it is destroyed, lookups return null instead of throwing.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent class may supply its own root view; fragment_mine_change is inflated only
        // when it returns null, with attachToRoot false so that the container does not get the
        // view twice.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mine_change, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The references are cleared after super, so the old view tree can be released while the
        // fragment instance itself lives on, for example on the back stack.
        super.onDestroyView();
        contentView_ = null;
        my_money = null;
        my_card = null;
        my_score = null;
        my_violations = null;
        my_self = null;
        my_cars = null;
        my_deposit = null;
        my_account_manager = null;
        my_set = null;
        accountName = null;
        my_star_text = null;
        my_star_rating = null;
        my_score_red_dot = null;
        my_violations_red_dot = null;
        iv_company_status = null;
        tv_earnings = null;
        tv_last_earnings = null;
        tv_this_earnings = null;
        tv_this_withdraw = null;
        txImage = null;
        rvMineList = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Each helper is built from the host activity, so getActivity must be non-null here, which
        // holds while onCreate runs on an attached fragment.
        sysAccountPre = new SysAccountPre_(getActivity());
        share = new Share_(getActivity());
        // Registers with whichever notifier is current; during onCreate that is
        // onViewChangedNotifier_.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The login helper receives both the activity and this fragment.
        loginUtils = ComponentFactory.create(getActivity(), this);
        mineService = new MineService_(getActivity());
        indexService = new IndexService_(getActivity());
        mainService = new MainService_(getActivity());
        myService = new MyService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so onViewChanged looks up views through contentView_,
        // which onCreateView has already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder that collects arguments and creates a MineFragment_ from them.
     */
    public static MineFragment_.FragmentBuilder_ builder() {
        return new MineFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked, and the result is null when no bean was stored for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id, which is why each click handler
        // below is attached only inside a null check.
        my_money = hasViews .internalFindViewById(R.id.my_money);
        my_card = hasViews .internalFindViewById(R.id.my_card);
        my_score = hasViews .internalFindViewById(R.id.my_score);
        my_violations = hasViews .internalFindViewById(R.id.my_violations);
        my_self = hasViews .internalFindViewById(R.id.my_self);
        my_cars = hasViews .internalFindViewById(R.id.my_cars);
        my_deposit = hasViews .internalFindViewById(R.id.my_deposit);
        my_account_manager = hasViews .internalFindViewById(R.id.my_account_manager);
        my_set = hasViews .internalFindViewById(R.id.my_set);
        accountName = hasViews .internalFindViewById(R.id.accountName);
        my_star_text = hasViews .internalFindViewById(R.id.my_star_text);
        my_star_rating = hasViews .internalFindViewById(R.id.my_star_rating);
        my_score_red_dot = hasViews .internalFindViewById(R.id.my_score_red_dot);
        my_violations_red_dot = hasViews .internalFindViewById(R.id.my_violations_red_dot);
        iv_company_status = hasViews .internalFindViewById(R.id.iv_company_status);
        tv_earnings = hasViews .internalFindViewById(R.id.tv_earnings);
        tv_last_earnings = hasViews .internalFindViewById(R.id.tv_last_earnings);
        tv_this_earnings = hasViews .internalFindViewById(R.id.tv_this_earnings);
        tv_this_withdraw = hasViews .internalFindViewById(R.id.tv_this_withdraw);
        txImage = hasViews .internalFindViewById(R.id.txImage);
        rvMineList = hasViews .internalFindViewById(R.id.rv_mine_list);
        // view_ to view_8 stay local because they only need click handlers; no field keeps them.
        View view_ = hasViews .internalFindViewById(R.id.ll_money);
        View view_1 = hasViews .internalFindViewById(R.id.ll_recommend);
        View view_2 = hasViews .internalFindViewById(R.id.ll_coupon);
        View view_3 = hasViews .internalFindViewById(R.id.charter_car);
        View view_4 = hasViews .internalFindViewById(R.id.my_shunt_manager);
        View view_5 = hasViews .internalFindViewById(R.id.my_company);
        View view_6 = hasViews .internalFindViewById(R.id.my_customer);
        View view_7 = hasViews .internalFindViewById(R.id.feed_back);
        View view_8 = hasViews .internalFindViewById(R.id.my_service);
        // Tapping the avatar image goes to the login page.
        if (txImage != null) {
            txImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToLoginPage();
                }

            }
            );
        }
        // Both my_money and the ll_money row open the same money page.
        if (my_money!= null) {
            my_money.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToMyMoney();
                }

            }
            );
        }
        if (view_ != null) {
            view_ .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToMyMoney();
                }

            }
            );
        }
        if (view_1 != null) {
            view_1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToRecommend();
                }

            }
            );
        }
        // The coupon, charter car and shunt manager rows each call their own MineFragment method.
        if (view_2 != null) {
            view_2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    getToCoupon();
                }

            }
            );
        }
        if (view_3 != null) {
            view_3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    getCharterCar();
                }

            }
            );
        }
        if (view_4 != null) {
            view_4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    getShuntManager();
                }

            }
            );
        }
        if (my_card != null) {
            my_card.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToMyCard();
                }

            }
            );
        }
        if (my_score!= null) {
            my_score.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToMyScore();
                }

            }
            );
        }
        if (my_violations!= null) {
            my_violations.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToMyViolations();
                }

            }
            );
        }
        if (view_5 != null) {
            view_5 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToMyCompany();
                }

            }
            );
        }
        // my_self hands the clicked view to the fragment's own onClick instead of a dedicated
        // method.
        if (my_self != null) {
            my_self.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }

            }
            );
        }
        if (my_cars != null) {
            my_cars.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToCarsManagePage();
                }

            }
            );
        }
        if (my_deposit!= null) {
            my_deposit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToMyDepositPage();
                }

            }
            );
        }
        if (my_account_manager != null) {
            my_account_manager.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToAccountManager();
                }

            }
            );
        }
        if (my_set != null) {
            my_set.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToSettingPage();
                }

            }
            );
        }
        if (view_6 != null) {
            view_6 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToCustomerPage();
                }

            }
            );
        }
        if (view_7 != null) {
            view_7 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goToFeedBack();
                }

            }
            );
        }
        // The my_service row places a phone call rather than opening a page.
        if (view_8 != null) {
            view_8 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    callPhone();
                }

            }
            );
        }
        // initView runs last, after every field is bound and every handler is set, so it can rely
        // on them.
        initView();
    }

    @Override
    void setAdapterView(final Map<String,Object> btnMap) {
        // The update runs on the main thread rather than on the caller's thread, so the background
        // loaders below can call it. The empty id and zero delay mean no tagging and no wait, and
        // the parameters are final because the anonymous Runnable captures them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineFragment_.super.setAdapterView(btnMap);
            }
        }, 0L);
    }

    @Override
    public void setViewMyScoreMess(final Map<String,Object> map, final int scoreNumber, final int violationNumber) {
        // Same main-thread handoff as setAdapterView, passing the map and both counts through
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineFragment_.super.setViewMyScoreMess(map, scoreNumber, violationNumber);
            }
        }, 0L);
    }

    @Override
    public void setView(final Map<String,Object> map) {
        // Same main-thread handoff, used for the general view update from a map.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineFragment_.super.setView(map);
            }
        }, 0L);
    }

    @Override
    void msg(final String msg, final String level) {
        // Messages are shown from the main thread whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineFragment_.super.msg(msg, level);
            }
        }, 0L);
    }

    @Override
    public void getImgCodeH5Url(final String imgCode, final String adTitle, final int closeType, final int jumpTitleType) {
        // The parent's method runs on a BackgroundExecutor task instead of the calling thread, and
        // the call returns at once. Any throwable is handed to the thread's default uncaught
        // handler rather than ending inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineFragment_.super.getImgCodeH5Url(imgCode, adTitle, closeType, jumpTitleType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getMyInfo() {
        // Loads the user's info off the main thread, in the same try/forward pattern as
        // getImgCodeH5Url.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineFragment_.super.getMyInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getMemberInfo() {
        // Member info is fetched in the background in the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineFragment_.super.getMemberInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getApplyStatus() {
        // The apply status request also runs as a background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineFragment_.super.getApplyStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getArticleManager(final String title, final String articleCode) {
        // The title and article code are captured by the task and passed to the parent's method on
        // the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineFragment_.super.getArticleManager(title, articleCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder whose build() gives back MineFragment_ typed as MineFragment, so callers get the
     * subclass with all of its wiring.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MineFragment_.FragmentBuilder_, MineFragment>
    {


        @Override
        public MineFragment build() {
            MineFragment_ fragment_ = new MineFragment_();
            // The collected args bundle is attached before the fragment is returned, while it is
            // still unattached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
