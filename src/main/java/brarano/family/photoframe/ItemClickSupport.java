/*
 * Adds item-level clicks to a RecyclerView. The constructor registers an attach listener that
 * gives every child attached afterwards the one shared clickListener. That listener finds the
 * view's holder and passes its adapter position to the OnItemClickListener. Because hooking
 * happens on attach, the listener can be set after addTo, and until it is set, taps do nothing.
 */
package brarano.family.photoframe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports taps on the item views of a RecyclerView, with the tapped item's adapter position.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView parent, int position, View view);
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Only children attached after this registration get the click listener. Children attach
        // during layout, which follows the setup done in onCreate.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * attach callback first uses it.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an adapter
                // update is pending, and the value is passed on as it is.
                int position = recyclerView.getChildViewHolder(view).getAdapterPosition();
                onItemClickListener.onItemClicked(recyclerView, position, view);
            }
        }
    };

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    /**
     * Returns this so that the call can be chained onto addTo.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
