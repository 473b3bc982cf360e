/*
 * Renders each photo url into a recycled row with an image and a delete mark. The holder is built
 * once per inflated row and reused after that. The delete click only posts an event and leaves the
 * list unchanged here.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价图片。Shows the uploaded photo urls of a comment. The delete mark posts a DELETE_COMMENT_IMG
 * message with the row position in arg1; the screen owning the list removes it and refreshes.
 */
public class CommentPhotoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; the owner changes it and calls notifyDataSetChanged.
     */
    private ArrayList<String> photos;

    public CommentPhotoAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView still assume a non-null list.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public String getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_photo, parent, false);
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.comment_photo_image);
            holder.delete = convertView.findViewById(R.id.comment_photo_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageUtils.loadUrl(holder.image, photos.get(position));
        // The listener is replaced on every bind because a recycled row may now show another
        // position; the final position captured here is the one the message carries.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = MessageConst.DELETE_COMMENT_IMG;
                // arg1 is the index at bind time; e.g. tapping the mark on the third photo posts
                // 2. The owner must refresh after removing it, or the later rows keep their old
                // indices.
                message.arg1 = position;
                EventBus.getDefault().post(message);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        SimpleDraweeView image;
        View delete;
    }
}
