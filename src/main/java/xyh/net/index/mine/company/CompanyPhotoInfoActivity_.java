/*
 * Sets up CompanyPhotoInfoActivity at run time: it creates the helpers and API clients, reads the
 * CompanyApply extra, finds the views and hooks up their clicks. onCreate installs a private
 * OnViewChangedNotifier, runs init_ and the parent onCreate, restores the previous notifier and
 * then sets the layout. The setContentView overrides then trigger onViewChanged. Upload and
 * submission run on BackgroundExecutor, and the methods that touch views or dialogs are reposted
 * through UiThreadExecutor so those background calls can reach the UI.
 */
package xyh.net.index.mine.company;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import app.driver.api.HttpUploadApi;
import api2.HttpApiClient;
import image.ImageFileHelper_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.company.bean.CompanyApply;
import com.bm.library.PhotoView;

public final class CompanyPhotoInfoActivity_ extends CompanyPhotoInfoActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Carries this activity's own listener; the setContentView overrides notify it to bind the
     * view fields.
     */
    private final OnViewChangedNotifier viewBinderHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on viewBinderHelper rather than on
        // whichever notifier was current.
        OnViewChangedNotifier oldContextViewBinderHelper = OnViewChangedNotifier.replaceNotifier(viewBinderHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldContextViewBinderHelper);
        // setContentView runs after the parent onCreate. The overrides below then call
        // notifyViewChanged, which fills the view fields.
        setContentView(R.layout.activity_company_photo_info);
    }

    /**
     * Runs before the parent onCreate, so companyApply, imageHelper and both API clients exist
     * before onStart first reloads the slots.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imageHelper = ImageFileHelper_.getInstance_(this, null);
        readIntentExtras();
        this.uploadService = new HttpUploadApi(this);
        this.companyApi = new HttpApiClient(this);
    }


    /**
     * Leaves companyApply unchanged when there are no extras or no companyApply key.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("companyApply")) {
                this.companyApply = ((CompanyApply) extras_.getSerializable("companyApply"));
            }
        }
    }

    /**
     * Posted with zero delay so that calls from the upload worker thread touch the view on the
     * thread that UiThreadExecutor posts to.
     */
    @Override
    public void clearSelectedImage() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyPhotoInfoActivity_.super.clearSelectedImage();
            }
        }, 0L);
    }

    @Override
    public void loadCompanyPhotos() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyPhotoInfoActivity_.super.loadCompanyPhotos();
            }
        }, 0L);
    }

    @Override
    public void uploadPhoto(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CompanyPhotoInfoActivity_.super.uploadPhoto(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Each setContentView variant notifies the listener so onViewChanged rebinds the fields for
     * the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinderHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinderHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinderHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.rootLayout = finder.internalFindViewById(R.id.root_layout);
        this.titleText = finder.internalFindViewById(R.id.top_title_text_text);
        this.backButton = finder.internalFindViewById(R.id.title_bar_back_btn);
        this.overlayView = finder.internalFindViewById(R.id.photo_overlay);
        this.overlayPanel = finder.internalFindViewById(R.id.overlay_panel);
        this.imageFrame = finder.internalFindViewById(R.id.selected_image_frame);
        this.defaultImage = finder.internalFindViewById(R.id.selected_image);
        this.photoView = finder.internalFindViewById(R.id.preview_photo);
        this.confirmButton = finder.internalFindViewById(R.id.confirm_btn);

        List<ImageView> photoViews = new ArrayList();
        ImageView license_img = finder.internalFindViewById(R.id.license_img);
        ImageView fr_idcard_zm_img = finder.internalFindViewById(R.id.fr_idcard_zm_img);
        ImageView fr_idcard_fm_img = finder.internalFindViewById(R.id.fr_idcard_fm_img);
        ImageView fzr_idcard_zm_img = finder.internalFindViewById(R.id.fzr_idcard_zm_img);
        ImageView fzr_idcard_fm_img = finder.internalFindViewById(R.id.fzr_idcard_fm_img);
        ImageView fzr_hand_idcard_img = finder.internalFindViewById(R.id.fzr_hand_idcard_img);

        if(license_img != null) {
            photoViews.add(license_img);
            license_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked((ImageView) view);
                }
            });
        }
        if(fr_idcard_zm_img != null) {
            photoViews.add(fr_idcard_zm_img);
            fr_idcard_zm_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked((ImageView) view);
                }
            });
        }
        if(fr_idcard_fm_img != null) {
            photoViews.add(fr_idcard_fm_img);
            fr_idcard_fm_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked((ImageView) view);
                }
            });
        }
        if(fzr_idcard_zm_img != null) {
            photoViews.add(fzr_idcard_zm_img);
            fzr_idcard_zm_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked((ImageView) view);
                }
            });
        }
        if(fzr_idcard_fm_img != null) {
            photoViews.add(fzr_idcard_fm_img);
            fzr_idcard_fm_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked((ImageView) view);
                }
            });
        }
        if(fzr_hand_idcard_img != null) {
            photoViews.add(fzr_hand_idcard_img);
            fzr_hand_idcard_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked((ImageView) view);
                }
            });
        }

        if(backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
        }
        if(confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialog();
                }
            });
        }
        // Tapping the frame opens the fixed preview, and tapping the enlarged photo closes it.
        if(imageFrame != null) {
            imageFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhotoPreview();
                }
            });
        }
        if(photoView != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePhotoPreview();
                }
            });
        }

        // Assigned only after all lookups, so photoViews is replaced as a whole.
        this.photoViews = photoViews;

        // titleText is used without a null check, so the layout must contain top_title_text_text.
        setCertifiedTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void submitApply() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CompanyPhotoInfoActivity_.super.submitApply();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showProgress(final String msg, final Boolean cancelable) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyPhotoInfoActivity_.super.showProgress(msg, cancelable);
            }
        }, 0L);
    }

    @Override
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyPhotoInfoActivity_.super.showToast(msg, type);
            }
        }, 0L);
    }

    @Override
    public void resetPhotoView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyPhotoInfoActivity_.super.resetPhotoView();
            }
        }, 0L);
    }

}
