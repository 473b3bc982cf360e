/*
 * Stand-in for the OpenIM SDK chat page (returned by YWIMKit.getChattingFragment): the messages
 * with one contact, own ones on the right, and an input bar to send text. Showing the page marks
 * the conversation read. The app's advice bound to CHATTING_FRAGMENT_OPERATION_POINTCUT decides
 * whether the input bar shows and what a tapped link does.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Copies the contact's messages into the list in onItemUpdated, which runs on onResume and on each
 * change while the page is resumed; that call also clears the unread count, so a message arriving
 * while the page shows is marked read at once. Rows show only the text, aligned by comparing the
 * author with the kit's user id, ignoring case. Only the first web address in a tapped message
 * reaches onUrlClick, and its result is ignored. A send is dropped when the trimmed text is empty
 * or the kit's login service is not logged in.
 */
public class ChattingFragment extends Fragment implements Pointcut, IYWConversationListener {

    private YWIMKit kit;
    private IYWConversationService conversationService;
    private IMChattingPageOperateion operation;
    private String contactId;
    private final List<YWMessage> messages = new ArrayList<YWMessage>();
    private ArrayAdapter<YWMessage> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kit = YWIMKit.of(this);
        conversationService = kit.getConversationService();
        contactId = getArguments().getString(YWIMKit.EXTRA_USER_ID);
        operation = AdviceBinder.createAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, this,
                IMChattingPageOperateion.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<YWMessage>(context, 0, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                YWMessage message = getItem(position);
                TextView text = new TextView(context);
                text.setPadding(24, 12, 24, 12);
                text.setText(message.getContent());
                boolean own = message.getAuthorUserId().equalsIgnoreCase(kit.getUserContext().getUserId());
                text.setGravity(own ? Gravity.END : Gravity.START);
                return text;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YWMessage message = messages.get(position);
                Matcher matcher = Patterns.WEB_URL.matcher(message.getContent());
                if (matcher.find()) {
                    operation.onUrlClick(ChattingFragment.this, message, matcher.group(), conversation());
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (operation.showDefaultBarItems(conversation())) {
            LinearLayout bar = new LinearLayout(context);
            final EditText input = new EditText(context);
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(context);
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    if (!kit.getLoginService().loggedIn) {
                        Toast.makeText(context, "未登录，消息发送失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    conversationService.sendMessage(contactId, content);
                    input.setText("");
                }
            });
            bar.addView(send);
            root.addView(bar);
        }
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

    /**
     * Redraws the messages and marks them read while the page shows.
     */
    @Override
    public void onItemUpdated() {
        YWConversation conversation = conversation();
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getMessages());
            conversationService.markReaded(conversation);
        }
        adapter.notifyDataSetChanged();
    }

    private YWConversation conversation() {
        return conversationService.getConversationByUserId(contactId);
    }

}
