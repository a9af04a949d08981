/*
 * Binds the views of the activity_route_detail layout to typed fields, including the AMap MapView
 * and a RecyclerView. inflate creates the view tree and then calls bind. bind looks up the seven
 * required children in a fixed order inside a labelled block and builds the binding only when
 * every lookup succeeds. The first id that is missing ends the block and produces a
 * NullPointerException that carries that id's resource name.
 */
package xyh.net.databinding;

import xyh.net.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding 生成辅助器
 */
public final class MapLayoutBinding {
  private final CoordinatorLayout rootView;

  public final CardView cardView;

  public final ImageView imageView;

  public final MapView mapView;

  public final RelativeLayout contentLayout;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final View placeholderView;

  private MapLayoutBinding(CoordinatorLayout rootView, CardView cardView,
      ImageView imageView, MapView mapView,
      RelativeLayout contentLayout, RecyclerView recyclerView,
      TextView titleText, View placeholderView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.mapView = mapView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.placeholderView = placeholderView;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static MapLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. It is added to parent afterwards only when
    // attachToParent is true, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapLayoutBinding bind(View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves id equal to the failing view's id.
    // For example, if map_view is absent, cardView and iv_back are found first and then the error
    // reports map_view.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rv_road_add_list_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address_des;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException even
      // though all seven children were found.
      return new MapLayoutBinding((CoordinatorLayout) rootView, cardView, imageView, mapView,
          contentLayout, recyclerView, titleText, placeholderView);
    }
    // getResourceName turns the failing numeric id back into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
