package xyh.net.setting.legal_notices;

import ae.c_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.DriverApiImpl;

public final class LegalProvisionsActivity_
    extends LegalProvisionsActivity
    implements ae.a_2, ae.b_2
{

    private final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        c_2.b(this);
        driverApi = new DriverApiImpl(this);

    }

    @Override
    public void T(final ae.a_2 sourceView) {
        titleView = ((TextView) sourceView.e(2131363568));
        View view_other2index = sourceView.e(2131362493);
        View view_index2other = sourceView.e(2131362585);
        View view_index2index = sourceView.e(2131362617);
        if (view_other2index!= null) {
            view_other2index.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalProvisionsActivity_.this.onClick(view);
                }

            });
        }
        if (view_index2other!= null) {
            view_index2other.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalProvisionsActivity_.this.onClick(view);
                }

            });
        }
        if (view_index2index!= null) {
            view_index2index.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalProvisionsActivity_.this.onClick(view);
                }

            });
        }

    }

    @Override
    public <T extends View> T e(int id) {
        return ((T) findViewById(id));
    }

    @Override
    void fetchData(final String url, final String type) {
        zd.a_2.e(new zd.a_2.b_2("" , 0 ,"") {
            @Override
            public void g() {
                try {
                    LegalProvisionsActivity_.super.fetchData(url, type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void refreshView() {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                LegalProvisionsActivity_.super.refreshView();
            }
        } , 0);
    }

    @Override
    void showMessage(final String mess, final String type) {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                LegalProvisionsActivity_.super.showMessage(mess, type);
            }
        } , 0);
    }

    @Override
    public void handleResult(final String mess, final Map<String, Object> response) {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                LegalProvisionsActivity_.super.handleResult(mess, response);
            }
        } , 0);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.c(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.a(this);
    }

}
