/*
 * Lists the picked passengers, showing each name and ID card number with a delete button. The
 * delete button removes that passenger from the adapter's data list, redraws all rows and reports
 * the remaining count through OnPersonRemoveListener. The host uses that count to recompute its
 * totals.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.airticket.person.JPPersonListBean;

import java.util.List;

public class JPOrderAddPersonAdapter extends RecyclerViewAdapter<JPPersonListBean, JPOrderAddPersonAdapter.MyViewHolder> {

    private OnPersonRemoveListener onPersonRemoveListener;

    public JPOrderAddPersonAdapter(List<JPPersonListBean> data, OnPersonRemoveListener onPersonRemoveListener) {
        // No item click listener is passed, so rows react only to their delete button.
        super(data, null);
        this.onPersonRemoveListener = onPersonRemoveListener;
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_airticket_order_add_person, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, final JPPersonListBean item) {
        holder.nameView.setText(item.getName());
        holder.idcardView.setText(String.format("身份证：%s", item.getCard()));
        // The handler captures the bean rather than its position, so removal goes through the
        // list's remove(Object) and still finds the row after earlier deletions. The count is
        // reported after removal, so 3 passengers become 2.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.remove(item);
                notifyDataSetChanged();
                if (onPersonRemoveListener != null) {
                    onPersonRemoveListener.onPersonRemoved(data.size());
                }
            }
        });
    }

    /**
     * Receives the passenger count left after a delete.
     */
    public interface OnPersonRemoveListener {
        void onPersonRemoved(int number);
    }

    static class MyViewHolder extends RecyclerViewHolder {
        private TextView nameView;
        private TextView idcardView;
        private View deleteView;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            deleteView = itemView.findViewById(R.id.item_airticket_order_add_person_delete);
            nameView = (TextView) itemView.findViewById(R.id.item_airticket_order_add_person_name);
            idcardView = (TextView) itemView.findViewById(R.id.item_airticket_order_add_person_idcard);
        }
    }
}
