/*
 * Stand-in for the OpenIM SDK conversation list page (returned by YWIMKit.getConversationFragment):
 * one row per conversation with avatar, contact, last message and unread count, most recent
 * first. The app's advices bound to the CONVERSATION_FRAGMENT pointcuts set the title, the avatar
 * and what a tap does.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Redraws from a copy of the conversation list taken in onItemUpdated, which runs on onResume and
 * on each change while the page is resumed, so a tap indexes the same copy the rows were drawn
 * from. Each row view is built anew and convertView is ignored. A row gets an avatar only when the
 * advice gives a nonzero resource, and an unread badge only when the count is above zero.
 * onItemClick's result is ignored, so a tap the advice leaves unhandled opens nothing, and
 * getPullToRefreshEnabled is never read.
 */
public class ConversationListFragment extends Fragment implements Pointcut, IYWConversationListener {

    private IYWConversationService conversationService;
    private IMConversationListUI listUI;
    private IMConversationListOperation listOperation;
    private final List<YWConversation> conversations = new ArrayList<YWConversation>();
    private BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationService = YWIMKit.of(this).getConversationService();
        listUI = AdviceBinder.createAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, this, IMConversationListUI.class);
        listOperation = AdviceBinder.createAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, this,
                IMConversationListOperation.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!listUI.needHideTitleView(this)) {
            TextView title = new TextView(context);
            title.setText("消息");
            title.setTextSize(18);
            title.setPadding(24, 24, 24, 24);
            root.addView(title);
        }
        ListView listView = new ListView(context);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listOperation.onItemClick(ConversationListFragment.this, conversations.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversationService.addConversationListener(this);
        onItemUpdated();
    }

    @Override
    public void onPause() {
        super.onPause();
        conversationService.removeConversationListener(this);
    }

    @Override
    public void onItemUpdated() {
        conversations.clear();
        conversations.addAll(conversationService.getConversationList());
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public YWConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setPadding(24, 20, 24, 20);
            YWConversation conversation = getItem(position);
            int head = listOperation.getConversationDefaultHead(ConversationListFragment.this, conversation);
            if (head != 0) {
                ImageView headView = new ImageView(context);
                headView.setImageResource(head);
                row.addView(headView, new LinearLayout.LayoutParams(96, 96));
            }
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(24, 0, 24, 0);
            TextView name = new TextView(context);
            name.setText(conversation.getConversationBody().getContact().getShowName());
            texts.addView(name);
            List<YWMessage> messages = conversation.getMessages();
            TextView last = new TextView(context);
            last.setSingleLine(true);
            last.setText(messages.isEmpty() ? "" : messages.get(messages.size() - 1).getContent());
            texts.addView(last);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (conversation.getUnreadCount() > 0) {
                TextView unread = new TextView(context);
                unread.setText(String.valueOf(conversation.getUnreadCount()));
                unread.setTextColor(0xFFFFFFFF);
                unread.setBackgroundColor(0xFFE53935);
                unread.setPadding(12, 2, 12, 2);
                row.addView(unread);
            }
            return row;
        }
    }

}
