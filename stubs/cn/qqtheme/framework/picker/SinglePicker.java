// Stub (stubs/): stands in for SinglePicker of the AndroidPicker picker library, which no registry serves; what it does here is in the class comment.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the AndroidPicker library (no registry serves it): picks one item of a
 * list, shown by its toString(), and reports its index and the item.
 */
public class SinglePicker<T> extends BasePicker {

    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    public void show() {
        List<String> options = new ArrayList<>();
        for (T item : items) {
            options.add(String.valueOf(item));
        }
        showOptions(titleOr(null), options, selectedIndex, new OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index) {
                selectedIndex = index;
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPicked(index, items.get(index));
                }
            }
        });
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
