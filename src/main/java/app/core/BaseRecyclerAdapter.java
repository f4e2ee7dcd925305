package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with header views (banners) above the items. Headers are meta items: view type
 * 0, full span in a grid, shown by the adapter itself; items are type 1 and are created and bound
 * by the subclass. Positions count the headers, and a tap on an item reports its position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends BaseListAdapter<T, RecyclerView.ViewHolder> {

    private final List<View> headerViews = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void addBanner(View view) {
        addHeaderView(view);
    }

    public boolean isMetaItem(int position) {
        return position < headerViews.size();
    }

    public boolean isHeaderPosition(int position) {
        return isMetaItem(position);
    }

    public boolean isHeaderOrFooter(int position) {
        return isMetaItem(position);
    }

    public boolean isFullSpan(int position) {
        return isMetaItem(position);
    }

    @Override
    public T getItem(int position) {
        return items.get(position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isMetaItem(position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            FrameLayout frame = new FrameLayout(mContext);
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isMetaItem(position)) {
            View header = headerViews.get(position);
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (header.getParent() != frame) {
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                frame.removeAllViews();
                frame.addView(header);
            }
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        onBindItemViewHolder((VH) holder, position);
    }
}
