// Stand-in for the grouped RecyclerView adapter library: a flat RecyclerView adapter over groups,
// each laid out as an optional header row, its child rows, and an optional footer row. Subclasses
// give the counts, the layouts and the binding of each kind of row.
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import holder.GroupedViewHolder;

public abstract class GroupedAdapter extends RecyclerView.Adapter<GroupedViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected final Context context;

    public GroupedAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(GroupedViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(GroupedViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(GroupedViewHolder holder, int groupPosition, int childPosition);

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** Finds the row at a flat position: {group, type, child index}. */
    private int[] locate(int position) {
        int groups = getGroupCount();
        for (int group = 0; group < groups; group++) {
            int size = groupSize(group);
            if (position < size) {
                if (hasHeader(group)) {
                    if (position == 0) return new int[]{group, TYPE_HEADER, -1};
                    position--;
                }
                if (position < getChildrenCount(group)) return new int[]{group, TYPE_CHILD, position};
                return new int[]{group, TYPE_FOOTER, -1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groups = getGroupCount();
        for (int group = 0; group < groups; group++) {
            count += groupSize(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public GroupedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new GroupedViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupedViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, row[0]);
        } else if (row[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, row[0]);
        } else {
            onBindChildViewHolder(holder, row[0], row[2]);
        }
    }
}
