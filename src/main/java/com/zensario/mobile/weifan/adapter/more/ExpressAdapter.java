/*
 * Feeds a list view with one row per tracking entry and draws each row as a step on a vertical
 * timeline, showing the entry's accept time and station text. getView reuses the holder stored as
 * the row tag and picks one of four styles by position: a lone entry, the first entry, the last
 * entry, or one in between. The style decides the dot, the connector lines and the text colour.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.response.more.ExpressResponse;

import java.util.ArrayList;

public class ExpressAdapter extends BaseAdapter {

    private ArrayList<ExpressResponse.DataBean> dataBeans;
    private Context context;

    public ExpressAdapter(Context context, ArrayList<ExpressResponse.DataBean> dataBeans){
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated and its five views looked up once, then stored as the tag; a
        // recycled row reads them back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.express_item,null);
            viewHolder = new ViewHolder();
            viewHolder.time = convertView.findViewById(R.id.express_time);
            viewHolder.detail = convertView.findViewById(R.id.express_detail);
            viewHolder.line = convertView.findViewById(R.id.ex_line);
            viewHolder.lineTop = convertView.findViewById(R.id.ex_line_top);
            viewHolder.point = convertView.findViewById(R.id.ex_point);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExpressResponse.DataBean data = dataBeans.get(position);
        viewHolder.time.setText(data.getAcceptTime());
        viewHolder.detail.setText(data.getAcceptStation());
        // Each branch sets the visibility of all three markers, the dot drawable and both text
        // colours, because a recycled row still carries the style of the position it showed
        // before. The single-entry check comes first because with one entry position 0 is also the
        // last; that row gets no connector lines at all.
        if (getCount()-1 == 0){
            viewHolder.lineTop.setVisibility(View.GONE);
            viewHolder.point.setVisibility(View.VISIBLE);
            viewHolder.point.setBackgroundResource(R.drawable.ex_point);
            viewHolder.detail.setTextColor(Color.parseColor("#111111"));
            viewHolder.time.setTextColor(Color.parseColor("#111111"));
            viewHolder.line.setVisibility(View.GONE);
        }else if (position == 0){
            viewHolder.lineTop.setVisibility(View.GONE);
            viewHolder.point.setVisibility(View.VISIBLE);
            viewHolder.detail.setTextColor(Color.parseColor("#111111"));
            viewHolder.time.setTextColor(Color.parseColor("#111111"));
            viewHolder.point.setBackgroundResource(R.drawable.ex_point);
            viewHolder.line.setVisibility(View.VISIBLE);
        }else if (position == getCount()-1){
            viewHolder.detail.setTextColor(Color.parseColor("#b3b3b3"));
            viewHolder.time.setTextColor(Color.parseColor("#b3b3b3"));
            viewHolder.point.setVisibility(View.VISIBLE);
            viewHolder.point.setBackgroundResource(R.drawable.ex_point_gray);
            viewHolder.line.setVisibility(View.INVISIBLE);
            viewHolder.lineTop.setVisibility(View.VISIBLE);
        }else if (getCount()-1 > 0 && position > 0 && position!=getCount()-1){
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.point.setVisibility(View.VISIBLE);
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.detail.setTextColor(Color.parseColor("#b3b3b3"));
            viewHolder.time.setTextColor(Color.parseColor("#b3b3b3"));
            viewHolder.point.setBackgroundResource(R.drawable.ex_point_gray);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView time , detail;
        ImageView line,point,lineTop;
    }
}
