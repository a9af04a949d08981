package header;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts header rows above its rows. Each header is a layout plus a tag;
 * subclasses fill it in onBindHeader. Rows after the headers are passed to the inner adapter.
 */
public abstract class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE_BASE = 1000000;

    private RecyclerView.Adapter innerAdapter;
    private List<Integer> headerLayouts = new ArrayList<>();
    private List<Object> headerTags = new ArrayList<>();

    public HeaderAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public void addHeaderView(int layoutId, Object tag) {
        headerLayouts.add(layoutId);
        headerTags.add(tag);
    }

    public int getHeaderCount() {
        return headerLayouts.size();
    }

    protected abstract void onBindHeader(HeaderViewHolder holder, int pos, int layoutPos, Object tag);

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_TYPE_BASE + position;
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + getHeaderCount()) {
            int layoutId = headerLayouts.get(viewType - HEADER_TYPE_BASE);
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            onBindHeader((HeaderViewHolder) holder, position, holder.getLayoutPosition(), headerTags.get(position));
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + innerAdapter.getItemCount();
    }
}
