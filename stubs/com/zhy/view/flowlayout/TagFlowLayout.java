// Stand-in for hongyangAndroid FlowLayout (com.zhy:flowlayout-lib, not served by Maven Central): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tag views. Each tag sits in a checkable holder whose state the tag
 * view shares, so a tap toggles the tag's checked look; the checked positions are kept here.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** Replaces all tags with the adapter's views and clears the selection. */
    public void setAdapter(TagAdapter adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            holder.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagView clicked = (TagView) v;
                    clicked.toggle();
                    if (clicked.isChecked()) {
                        selected.add(position);
                    } else {
                        selected.remove(position);
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(clicked.getChildAt(0), position, TagFlowLayout.this);
                    }
                }
            });
            addView(holder);
        }
    }

    /** Positions of the checked tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }
}
