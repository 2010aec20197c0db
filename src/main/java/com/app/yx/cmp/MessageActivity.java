/*
 * Lists stored messages, opens a tapped one in DetailActivity, and offers a popup menu that marks
 * every message read or deletes them all. initScreenMetrics creates MessageRepo and starts the
 * load, and its callback fills the messages field, the adapter and the unread counter. Taps and
 * menu actions update hasChanged and unreadCount along with the repository. finishWithResult hands
 * both values back to the caller when the back icon or system back closes the screen. The
 * repository is closed in onDestroy.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.adapter.MenuAdapter;
import com.app.yx.cmp.adapter.MessageAdapter;
import com.app.yx.core.analytics.AnalyticsEvents;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.db.MessageRepo;
import com.app.core.dialog.PopupBuilder;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    ImageView mBack;
    ImageView mMenu;
    EasyRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * Popup content inflated once in onInitView and reused by every showMenu call.
     */
    private View menuView;

    private List<MessageBean> messages;

    private MessageAdapter messageAdapter;

    private MessageRepo messageRepository;

    private View emptyView;

    private PopupBuilder menuPopup;

    /**
     * Becomes true once any message is opened unread, marked read or deleted here. It is returned
     * as the "checked" extra.
     */
    private boolean hasChanged = false;

    /**
     * Unread count known to this screen. It is counted on load, lowered by one when an unread
     * message is opened for the first time, and set to zero by both menu actions.
     */
    private int unreadCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        messageAdapter = new MessageAdapter(R.layout.layout_msg_item, messages);
        messageAdapter.setOnItemChildClickListener(this);
        // Pull-to-refresh is turned off, so the list is filled only by loadMessages.
        mRefreshLayout.setRefreshEnabled(false);
        messageAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        messageRepository = new MessageRepo();
        hasChanged = false;
        // The load callback writes to messageAdapter, which onViewReady creates, so results must
        // arrive after that hook has run.
        loadMessages();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // With sizeUnit 80, the back icon is 48 x 48 with 10 px margins and padding, and the
        // menu icon is 40 x 40 with a 26 px right margin.
        int margin = sizeUnit / 8;
        int size = sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);

        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(sizeUnit / 2, sizeUnit / 2);
        menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuParams.setMargins(0, 0, sizeUnit / 3, 0);
        mMenu.setLayoutParams(menuParams);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        emptyView = createEmptyView(mRefreshLayout);
        showEmpty(0, 11, "没有消息记录");

        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView menuRecyclerView = menuView.findViewById(R.id.menu_recycler_view);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<String> menuItems = new ArrayList<>();
        // Item order matters: menuClickListener maps position 0 to markAllRead and position 1 to
        // deleteAll.
        menuItems.add("全标已读");
        menuItems.add("删除所有");
        MenuAdapter menuAdapter = new MenuAdapter(R.layout.layout_menu_item, menuItems);
        menuAdapter.disableLoadMoreIfNotFullPage(menuRecyclerView);
        menuAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        menuAdapter.isFirstOnly(true);
        menuAdapter.setEnableLoadMore(false);
        menuAdapter.setOnItemChildClickListener(menuClickListener);
        menuRecyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void onBackPressed() {
        // Skips the default behaviour so the result is always set. finishWithResult finishes the
        // activity itself.
        finishWithResult();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (messages != null && messages.size() > 0) {
            MessageBean message = messages.get(position);
            if (message != null) {
                openDetail(message);
                // Only an unread message (state 0) changes the repository and the counters, so
                // opening the same message twice lowers unreadCount only once. Example: with 3
                // unread, opening one of them leaves 2.
                if (message.getState() == 0) {
                    if (messageRepository != null) {
                        messageRepository.markMessageRead(message.getSid());
                    }
                    message.setState(1);
                    messages.set(position, message);
                    // The adapter is given the same list again so it redraws the row with the new
                    // state.
                    messageAdapter.setNewData(messages);
                    hasChanged = true;
                    unreadCount=unreadCount-1;
                }
                // Runs for every opened message, whether it was unread or not.
                ErrorCodes.reportCouponError(1, message.getSid());
            }
            // Runs once per tap whenever the list is non-empty, even if the bean at that position
            // is null.
            AnalyticsEvents.trackBannerClick(getApplicationContext(), 20);
        }
    }

    public void onClick(View view){
        int viewId = view.getId();
        if(viewId == R.id.message_back){
            finishWithResult();
        } else if(viewId == R.id.message_menu){
            showMenu();
        }
    }

    /**
     * The bean goes to DetailActivity as a JSON string in the "data" extra. Any exception is
     * printed and swallowed, so the caller's read-marking still runs.
     */
    private void openDetail(MessageBean item) {
        try {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(item));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the store and shows the empty view. Nothing happens if the repository was never
     * created.
     */
    private void deleteAll(){
        if(messageRepository != null){
            messageRepository.clearAll();
            messageAdapter.setNewData(null);
            hasChanged = true;
            unreadCount = 0;
        }
    }

    /**
     * Dismisses the popup after either action, and also after a tap on any other position.
     */
    private BaseQuickAdapter.OnItemChildClickListener menuClickListener = (adapter, view, position) -> {
        if(position == 0){
            markAllRead();
        } else if(position == 1){
            deleteAll();
        }
        if(menuPopup != null){
            menuPopup.dismiss();
        }
    };

    private void loadMessages() {
        messageRepository.getLatestMessages(new ListenerAdapter<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> datas) {
                // messages is replaced even by a null or empty result. unreadCount is counted
                // anew on each load, which also runs again after every change to the messages.
                messages = datas;
                if (messages != null && messages.size() > 0) {
                    messageAdapter.setNewData(messages);
                    // The count is reset only when the result is non-empty. An empty result leaves
                    // the previous count as it was.
                    unreadCount = 0;
                    for(MessageBean bean:messages){
                        if(bean.getState() == 0){
                            unreadCount++;
                        }
                    }
                }
            }
        });
    }

    /**
     * Result code 456 carries "requestCode" 3000, "checked" from hasChanged and "unread" from
     * unreadCount. Both the back icon and system back end up here.
     */
    private void finishWithResult(){
        Intent intent = new Intent();
        intent.putExtra("requestCode", 3000);
        intent.putExtra("checked",hasChanged);
        intent.putExtra("unread",unreadCount);
        setResult(456,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(messageRepository != null){
            messageRepository.close();
        }
    }

    /**
     * Marks every stored message read and sets the counter to zero. It does nothing if no
     * repository exists.
     */
    private void markAllRead() {
        if(messageRepository != null){
            messageRepository.markAllRead();
            hasChanged = true;
            unreadCount = 0;
        }
    }

    private void showMenu(){
        // Each call builds a new popup around the shared menuView. menuPopup keeps only the latest
        // one, which is the one menuClickListener dismisses.
        menuPopup = new PopupBuilder(this, menuView);
        menuPopup.setWidth(screenWidth / 2);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setDimAmount(0.3f);
        menuPopup.setGravity(Gravity.BOTTOM);
        menuPopup.setAnchor(mMenu);
        // Moves the popup left by half the screen less half the content width. With screenWidth
        // 1080 and sizeUnit 80, the offset is -500 px.
        menuPopup.setXOffset(-screenWidth/2+sizeUnit/2);
        // With sizeUnit 80, the popup sits 40 px below its anchor.
        menuPopup.setYOffset(sizeUnit/2);
        menuPopup.show();
    }
}
