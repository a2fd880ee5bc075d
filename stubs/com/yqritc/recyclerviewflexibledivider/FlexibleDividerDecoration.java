// Stand-in for recyclerview-flexibledivider's FlexibleDividerDecoration (served only from a
// repository that is not reachable here): a divider below each row, with size and colour fixed or
// asked per position.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final Builder<?> builder;
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        this.builder = builder;
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    protected int sizeAt(int position, RecyclerView parent) {
        return builder.sizeProvider != null ? builder.sizeProvider.dividerSize(position, parent) : builder.size;
    }

    protected abstract int leftMargin(int position, RecyclerView parent);

    protected abstract int rightMargin(int position, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Every row gets the offset here, the last one included. The library leaves out the last
        // row's divider unless showLastDivider() is called on the builder.
        outRect.set(0, 0, 0, position < 0 ? 0 : sizeAt(position, parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            paint.setColor(builder.colorProvider != null ? builder.colorProvider.dividerColor(position, parent) : builder.color);
            int top = child.getBottom();
            c.drawRect(child.getLeft() + leftMargin(position, parent), top,
                    child.getRight() - rightMargin(position, parent), top + sizeAt(position, parent), paint);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final android.content.Context context;
        int size = 2;
        /**
         * The default is a fixed light grey here. With no colour set, the library draws the
         * theme's list divider drawable instead.
         */
        int color = 0xFFDDDDDD;
        SizeProvider sizeProvider;
        ColorProvider colorProvider;

        public Builder(android.content.Context context) {
            this.context = context;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }

        public T colorProvider(ColorProvider provider) {
            this.colorProvider = provider;
            return (T) this;
        }
    }
}
