/*
 * Backs a MineFragment screen by supplying its collaborators, its views and its threading.
 * onCreate builds the preference stores, API clients and login-state component while viewBinder is
 * the active notifier, so this fragment is registered as its listener. onCreateView stores the
 * root view, and onViewCreated then fires onViewChanged, which fills the base-class view fields
 * from that root, attaches click handlers that call base navigation methods, and finally calls
 * recyclerInit. View-update overrides post the base call to the main thread, while loading and
 * page-opening overrides run the base call on BackgroundExecutor. onDestroyView nulls the root and
 * every field bound in onViewChanged.
 */
package app.mine;

import xyh.net.R;
import android.os.Bundle;

import app.api.ApiClient;

import api2.DriverApiImpl;
import api2.HttpApiClient;

import app.driver.api2.DriverApiClient;

import app.prefs.SharePrefs;

import app.util.ComponentFactory;

import xyh.net.application.bean.AppConfigPref_;
import xyh.net.index.bean.SysAccountPre_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass of MineFragment that builds its own collaborators, binds views by id through its internalFindViewById
 * method, and routes several base-class calls through UiThreadExecutor or BackgroundExecutor instead of running them
 * directly.
 */
public final class MineFragment2 extends app.mine.MineFragment implements HasViews, OnViewChangedListener {
  /**
   * Set in onCreateView and cleared in onDestroyView. internalFindViewById reads it, so lookups
   * return null outside that window.
   */
  private android.view.View rootView;

  /**
   * Holds the listener registered during onCreate. It is notified only once, from onViewCreated,
   * after rootView exists.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  private final java.util.Map<java.lang.Class<?>, Object> componentCache = new java.util.HashMap<Class<?>, Object>();

  /**
   * Runs before super.onCreate, so these fields are already set when the base onCreate runs. Each
   * collaborator is built from getActivity(), so the fragment must be attached at this point.
   */
  private void initComponents(Bundle savedInstanceState) {
    sysAccountPref = new SysAccountPre_(getActivity());
    mineService = new SharePrefs(getActivity());
    appConfigPref = new AppConfigPref_(getActivity());
    // Called while viewBinder is the current OnViewChangedNotifier context, because onCreate installs it before
    // calling this method.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loginState = ComponentFactory.create(getActivity(), this);
    menuService = new HttpApiClient(getActivity());
    shareService = new DriverApiClient(getActivity());
    payService = new ApiClient(getActivity());
    webService = new DriverApiImpl(getActivity());
  }

  /**
   * The base implementation runs later inside a Runnable passed to UiThreadExecutor.runTask with a delay of 0, not
   * on the calling stack.
   */
  @Override
  void showMessage(final java.lang.String message, final java.lang.String type) {
    // The same UiThreadExecutor.runTask pattern wraps every UI update below, so callers must not expect the view
    // to have changed when the call returns.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        // The qualified super call reaches the base implementation from inside the anonymous
        // Runnable. A plain showMessage call would re-enter this override and keep reposting
        // itself.
        MineFragment2.super.showMessage(message, type);
      }
    }, 0);
  }

  /**
   * The Runnable captures the map reference. Changes made to that map after this call but before
   * the posted task runs are seen by the base method.
   */
  @Override
  void updateFunctionList(final java.util.Map<java.lang.String, Object> map) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MineFragment2.super.updateFunctionList(map);
      }
    }, 0);
  }

  @Override
  public void updateScore(final java.util.Map<java.lang.String, Object> map) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MineFragment2.super.updateScore(map);
      }
    }, 0);
  }

  @Override
  @android.annotation.SuppressLint(value = "SetTextI18n")
  public void updateStatistics(final java.util.Map<java.lang.String, Object> map,
      final int scoreCount, final int violationCount) {
    // The two counts are captured as ints when the call is made, so later changes by the caller do
    // not affect the posted update.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MineFragment2.super.updateStatistics(map, scoreCount, violationCount);
      }
    }, 0);
  }

  /**
   * Reached from viewBinder.notifyViewChanged(this) in onViewCreated. Any id missing from the
   * inflated layout yields null, and the field stays null. For that reason every listener below is
   * attached only after a null check.
   */
  @Override
  public void onViewChanged(final HasViews view) {
    companyLayout = view.internalFindViewById(R.id.my_money);
    scoreLayout = view.internalFindViewById(R.id.my_card);
    balanceLayout = view.internalFindViewById(R.id.my_score);
    incomeLayout = view.internalFindViewById(R.id.my_violations);
    shuntLayout = view.internalFindViewById(R.id.my_self);
    couponLayout = view.internalFindViewById(R.id.my_cars);
    nameText = view.internalFindViewById(R.id.my_deposit);
    accountLayout = view.internalFindViewById(R.id.my_account_manager);
    headImage = view.internalFindViewById(R.id.my_set);
    phoneText = view.internalFindViewById(R.id.accountName);
    scoreText = view.internalFindViewById(R.id.my_star_text);
    starRating = view.internalFindViewById(R.id.my_star_rating);
    companyDivider = view.internalFindViewById(R.id.my_score_red_dot);
    violationDivider = view.internalFindViewById(R.id.my_violations_red_dot);
    companyStatusIcon = view.internalFindViewById(R.id.iv_company_status);
    totalIncomeText = view.internalFindViewById(R.id.tv_earnings);
    lastMonthIncomeText = view.internalFindViewById(R.id.tv_last_earnings);
    nowMonthIncomeText = view.internalFindViewById(R.id.tv_this_earnings);
    nowMonthOutText = view.internalFindViewById(R.id.tv_this_withdraw);
    logoImage = view.internalFindViewById(R.id.txImage);
    functionRecycler = view.internalFindViewById(R.id.rv_mine_list);
    // These views only receive click handlers and are never stored in fields, so onDestroyView has
    // nothing to clear for them.
    final android.view.View moneyView = view.internalFindViewById(R.id.ll_money);
    final android.view.View recommendPrizeView = view.internalFindViewById(R.id.ll_recommend);
    final android.view.View couponView = view.internalFindViewById(R.id.ll_coupon);
    final android.view.View driverNoteView = view.internalFindViewById(R.id.charter_car);
    final android.view.View shuntView = view.internalFindViewById(R.id.my_shunt_manager);
    final android.view.View companyInfoView = view.internalFindViewById(R.id.my_company);
    final android.view.View customerView = view.internalFindViewById(R.id.my_customer);
    final android.view.View suggestionView = view.internalFindViewById(R.id.feed_back);
    final android.view.View servicePhoneView = view.internalFindViewById(R.id.my_service);
    if (logoImage != null) {
      logoImage.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onCompanyAuthClickNoLogin();
        }
      });
    }
    if (companyLayout != null) {
      companyLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openMoney();
        }
      });
    }
    if (moneyView != null) {
      moneyView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openMoney();
        }
      });
    }
    if (recommendPrizeView != null) {
      recommendPrizeView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openRecommendPrize();
        }
      });
    }
    if (couponView != null) {
      couponView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openCoupon();
        }
      });
    }
    if (driverNoteView != null) {
      driverNoteView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openDriverNote();
        }
      });
    }
    if (shuntView != null) {
      shuntView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openShuntManager();
        }
      });
    }
    if (scoreLayout != null) {
      scoreLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openMyCard();
        }
      });
    }
    if (balanceLayout != null) {
      balanceLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openScoreList();
        }
      });
    }
    if (incomeLayout != null) {
      incomeLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openViolations();
        }
      });
    }
    if (companyInfoView != null) {
      companyInfoView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openCompanyBaseInfo();
        }
      });
    }
    if (shuntLayout != null) {
      shuntLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          // Here view is the clicked View, which shadows the HasViews parameter of onViewChanged.
          // That clicked view is what gets forwarded.
          onCompanyAuthClick(view);
        }
      });
    }
    if (couponLayout != null) {
      couponLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openVehicleManage();
        }
      });
    }
    if (nameText != null) {
      nameText.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openDeposit();
        }
      });
    }
    if (accountLayout != null) {
      accountLayout.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openAccountManager();
        }
      });
    }
    if (headImage != null) {
      headImage.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openSetting();
        }
      });
    }
    if (customerView != null) {
      customerView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openCustomer();
        }
      });
    }
    if (suggestionView != null) {
      suggestionView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openSuggestions();
        }
      });
    }
    if (servicePhoneView != null) {
      servicePhoneView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          showServicePhoneDialog();
        }
      });
    }
    // Called last, so functionRecycler and the other fields are already bound when the base setup
    // runs.
    recyclerInit();
  }

  /**
   * Returns null before onCreateView and after onDestroyView. T is inferred at the call site, so a
   * view of the wrong type fails with ClassCastException where the result is assigned, not here.
   */
  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  /**
   * The base call runs as a BackgroundExecutor task. A Throwable it throws goes to the default
   * uncaught-exception handler on the running thread instead of being lost inside the task.
   */
  @Override
  public void loadUserData() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          // Runs off the main thread. It can still reach showMessage, updateFunctionList,
          // updateScore and updateStatistics, because their overrides post back to the main
          // thread.
          MineFragment2.super.loadUserData();
        } catch (Throwable e) {
          // The catch takes any Throwable, Errors included. The task therefore ends normally after
          // the handler has been told.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void openWebPage(final java.lang.String title, final java.lang.String type) {
    // The caller returns before the base openWebPage even starts. Nothing here waits for the page
    // to open.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          MineFragment2.super.openWebPage(title, type);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void openH5Pay(final java.lang.String linkName, final java.lang.String title,
      final int closeType, final int jumpTitleType) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          MineFragment2.super.openH5Pay(linkName, title, closeType, jumpTitleType);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void openMemberRights() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          MineFragment2.super.openMemberRights();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void loadMineData() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          MineFragment2.super.loadMineData();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Installs viewBinder as the current OnViewChangedNotifier context around component setup and super.onCreate,
   * then restores the previous context, even when that context is null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewBinder);
    initComponents(savedInstanceState);
    // The base onCreate runs only after the collaborators exist and the listener is registered
    // with viewBinder.
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps listeners registered by later components out of this
    // fragment's viewBinder.
    OnViewChangedNotifier.replaceNotifier(previousContext);
  }

  @Override
  public android.view.View onCreateView(
      android.view.LayoutInflater inflater, android.view.ViewGroup container,
      android.os.Bundle savedInstanceState) {
    // A non-null view from the base class is kept as is. Only a null result falls back to
    // inflating fragment_mine_change with attachToRoot false, leaving the fragment machinery to
    // attach it.
    if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
      rootView = inflater.inflate(R.layout.fragment_mine_change, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // The base teardown runs first, while the view fields are still set.
    super.onDestroyView();
    // Dropping these references releases the old view hierarchy while the fragment instance itself
    // may live on. The next onCreateView and onViewCreated rebind everything.
    rootView = null;
    companyLayout = null;
    scoreLayout = null;
    balanceLayout = null;
    incomeLayout = null;
    shuntLayout = null;
    couponLayout = null;
    nameText = null;
    accountLayout = null;
    headImage = null;
    phoneText = null;
    scoreText = null;
    starRating = null;
    companyDivider = null;
    violationDivider = null;
    companyStatusIcon = null;
    totalIncomeText = null;
    lastMonthIncomeText = null;
    nowMonthIncomeText = null;
    nowMonthOutText = null;
    logoImage = null;
    functionRecycler = null;
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    // onViewChanged runs only after this point, because it looks views up through rootView.
    super.onViewCreated(view, savedInstanceState);
    // Binding happens only after the view exists. It leads to onViewChanged(this), which looks up views
    // through rootView.
    viewBinder.notifyViewChanged(this);
  }
}
