/*
 * Subclass that wires EvaluateUserActivity to its views and threads. onCreate reads the intent
 * extras and creates the HttpApiClient before the base onCreate, then setContentView triggers
 * onViewChanged. onViewChanged finds the views, attaches the back and submit click handlers and
 * calls initViews. loadLabels and submitEvaluation run the parent's code on BackgroundExecutor.
 * enableSubmit, bindTags, showLoading, hideLoading and showMessage post the parent's code to the
 * UI thread through UiThreadExecutor, so the parent's network code can call them directly from the
 * worker thread.
 */
package xyh.net.index.mine.score;

import xyh.net.R;
import api2.HttpApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.index.mine.star.StarRatingView;

public final class EvaluateUserActivity_ extends EvaluateUserActivity implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> instanceBeans = new HashMap();

  private void init(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current, which onCreate has just swapped to this
    // instance's notifier, so init must run between the two replaceNotifier calls.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
    this.api = new HttpApiClient(this);
  }

  private void readIntentExtras()
  {
    // getExtras is null when the intent has no extras. Each field is set only when its key is
    // present, so a missing key leaves it as it was, null at first.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("userHeadPhoto"))
        this.userHeadPhoto = localBundle.getString("userHeadPhoto");
      if (localBundle.containsKey("orderId"))
        this.orderId = localBundle.getString("orderId");
      if (localBundle.containsKey("nickname"))
        this.nickname1 = localBundle.getString("nickname");
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each id is looked up in activity_evaluate_user; the back and submit handlers are attached
    // only when their views are found.
    this.title = hasViews.internalFindViewById(R.id.tv_toolbar_title);
    this.avatar = hasViews.internalFindViewById(R.id.index_driver_pic);
    this.nickname = hasViews.internalFindViewById(R.id.driver_name);
    this.levelText = hasViews.internalFindViewById(R.id.my_score_according);
    this.starRating = hasViews.internalFindViewById(R.id.my_score_star_rating);
    this.tagLayout = hasViews.internalFindViewById(R.id.flowTagLayout);
    this.contentInput = hasViews.internalFindViewById(R.id.score_content);
    this.submitButton = hasViews.internalFindViewById(R.id.submit_score);
    View localView = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EvaluateUserActivity_.this.onCancelClick();
        }
      });
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EvaluateUserActivity_.this.onSubmitClick();
        }
      });
    // Called after every view field is assigned, because initViews writes to title, nickname and
    // avatar.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }

  @Override
  public void enableSubmit()
  {
    // Posts the parent's method to the UI thread, so the button can be re-enabled from the
    // background submit.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        EvaluateUserActivity_.super.enableSubmit();
      }
    }
    , 0L);
  }

  @Override
  public void loadLabels(final int score)
  {
    // Runs the network load off the UI thread. The parent catches Exception itself, so only other
    // Throwables reach the default uncaught-exception handler below.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          EvaluateUserActivity_.super.loadLabels(score);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this instance's notifier while init and the base onCreate run, then restores the
    // previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored; the override below still notifies this instance's own
    // notifier.
    setContentView(R.layout.activity_evaluate_user);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each setContentView variant re-runs onViewChanged, so the fields and handlers follow the new
    // view tree.
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Only the fields are refreshed; the name and avatar shown by initViews keep their earlier
    // values until it runs again.
    readIntentExtras();
  }

  @Override
  public void submitEvaluation()
  {
    // Runs the save request off the UI thread; the loading, message and enable calls it makes post
    // back through the overrides in this class.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          EvaluateUserActivity_.super.submitEvaluation();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  public void bindTags()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        EvaluateUserActivity_.super.bindTags();
      }
    }
    , 0L);
  }

  @Override
  void hideLoading()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        EvaluateUserActivity_.super.hideLoading();
      }
    }
    , 0L);
  }

  @Override
  void showLoading(final String message)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        EvaluateUserActivity_.super.showLoading(message);
      }
    }
    , 0L);
  }

  @Override
  void showMessage(final String message, final String type)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        EvaluateUserActivity_.super.showMessage(message, type);
      }
    }
    , 0L);
  }
}
