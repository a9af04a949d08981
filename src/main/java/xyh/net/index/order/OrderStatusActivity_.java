/*
 * Extends OrderStatusActivity to wire up its order status option screen. onCreate makes this
 * activity's own notifier current while the superclass is created, then sets the layout, and every
 * setContentView overload fires onViewChanged. onViewChanged finds the confirm and cancel buttons,
 * the root layout, seven checkboxes and seven option rows. It routes their clicks to the
 * superclass's selectBox, selectStatusOptionN, confirmButton and cancelButton methods, and stores
 * the checkboxes it found in statusBoxes. Any view missing from the layout comes back null and is
 * skipped.
 */
package xyh.net.index.order;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

public final class OrderStatusActivity_ extends OrderStatusActivity
    implements HasViews, OnViewChangedListener {

    /**
     * This notifier holds this activity as its listener. Each setContentView overload calls
     * notifyViewChanged on it, so onViewChanged binds the views again after every layout change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * Registers this activity so the injector can call onViewChanged after each setContentView.
     */
    private void injectFields(Bundle savedInstanceState) {
        // Bind views once the content view has been set
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Lets the listener look up views through this activity. The return type is inferred at the
     * call site, so assigning the result to a field of the wrong view type throws
     * ClassCastException at that assignment. An id that is not in the current layout yields null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs after each setContentView. Calling it again replaces every bound field, attaches the
     * listeners again and swaps in a fresh statusBoxes list.
     */
    public void onViewChanged(HasViews view) {
        this.confirmButton = view.internalFindViewById(R.id.confirm_order_status_btn);
        this.cancelButton = view.internalFindViewById(R.id.cancel_select_btn);
        this.rootLayout = view.internalFindViewById(R.id.order_option_layout);
        this.statusOption1 = view.internalFindViewById(R.id.cb_status_option1);
        this.statusOption3 = view.internalFindViewById(R.id.cb_status_option3);
        this.statusOption4 = view.internalFindViewById(R.id.cb_status_option4);
        this.statusOption2 = view.internalFindViewById(R.id.cb_status_option2);
        statusOption5 = view.internalFindViewById(R.id.cb_status_option5);
        statusOption6 = view.internalFindViewById(R.id.cb_status_option6);
        statusOption7 = view.internalFindViewById(R.id.cb_status_option7);
        // statusBoxes is filled in the order 1, 3, 4, 2, 5, 6, 7, and only with the boxes that
        // were found, so a list index does not match the option number. With all seven present,
        // index 1 holds statusOption3 and index 3 holds statusOption2. If statusOption3 were
        // missing, index 1 would hold statusOption4.
        ArrayList<CheckBox> boxes = new ArrayList<>();
        View option1Layout = view.internalFindViewById(R.id.v_status_option1);
        View option3Layout = view.internalFindViewById(R.id.v_status_option3);
        View option4Layout = view.internalFindViewById(R.id.v_status_option4);
        View option2Layout = view.internalFindViewById(R.id.v_status_option2);
        View option5Layout = view.internalFindViewById(R.id.v_status_option5);
        View option6Layout = view.internalFindViewById(R.id.v_status_option6);
        View option7Layout = view.internalFindViewById(R.id.v_status_option7);
        // Clicking a checkbox passes that box to selectBox. Clicking the row around it calls the
        // matching selectStatusOption method instead, which is wired further down.
        if(this.statusOption1 != null)
        {
            boxes.add(this.statusOption1);
            this.statusOption1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectBox((CheckBox)v);
                }
            });
        }
        if(this.statusOption3 != null)
        {
            boxes.add(this.statusOption3);
            this.statusOption3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectBox((CheckBox)v);
                }
            });
        }
        if(this.statusOption4 != null)
        {
            boxes.add(this.statusOption4);
            this.statusOption4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectBox((CheckBox)v);
                }
            });
        }
        if(this.statusOption2 != null)
        {
            boxes.add(this.statusOption2);
            this.statusOption2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectBox((CheckBox)v);
                }
            });
        }
        if(statusOption5 != null)
        {
            boxes.add(statusOption5);
            statusOption5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectBox((CheckBox)v);
                }
            });
        }
        if(statusOption6 != null)
        {
            boxes.add(statusOption6);
            statusOption6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectBox((CheckBox)v);
                }
            });
        }
        if(statusOption7 != null)
        {
            boxes.add(statusOption7);
            statusOption7.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectBox((CheckBox)v);
                }
            });
        }
        // The local copy shadows the field. Inside the handler, confirmButton() resolves to the
        // superclass method of that name, not to this view.
        View confirmButton = this.confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.confirmButton();
                }
            });
        }
        // A tap on the root layout calls cancelButton(), the same handler the cancel button uses.
        View rootLayout = this.rootLayout;
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.cancelButton();
                }
            });
        }
        View cancelButton = this.cancelButton;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.cancelButton();
                }
            });
        }
        // Row views only get click handlers. Unlike the checkboxes they are not stored, so they
        // are looked up again on each onViewChanged.
        if (option1Layout != null) {
            option1Layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.selectStatusOption1();
                }
            });
        }
        if (option3Layout != null) {
            option3Layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.selectStatusOption3();
                }
            });
        }
        if (option4Layout != null) {
            option4Layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.selectStatusOption4();
                }
            });
        }
        if (option2Layout != null) {
            option2Layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.selectStatusOption2();
                }
            });
        }
        if (option5Layout != null) {
            option5Layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.selectStatusOption5();
                }
            });
        }
        if (option6Layout != null) {
            option6Layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.selectStatusOption6();
                }
            });
        }
        if (option7Layout != null) {
            option7Layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderStatusActivity_.this.selectStatusOption7();
                }
            });
        }
        // Assigned only after every listener is attached, so the list is complete when it is
        // published. Each call replaces the list rather than adding to the old one.
        statusBoxes = boxes;
    }

    /**
     * injectFields must run while this.injector is current so that the registration lands in it.
     * The previous notifier is restored right after super.onCreate, which keeps later
     * registrations elsewhere out of this one. View fields are still unbound while super.onCreate
     * runs, unless it calls setContentView itself.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.order_option_layout);
    }

    /**
     * Each overload calls the base implementation first so the new views exist, then notifies,
     * which runs onViewChanged on this activity.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }
}
