/*
 * Shows a list of prize records for one phone number and sends a tapped record either to a support
 * screen or to its link. initScreenMetrics reads the phone from the launching intent. onInitView
 * sizes the header, card and list and builds the empty view. onViewReady attaches the adapter to
 * that empty view and then asks CashPrizeRepo for the records. The repository callback puts the
 * fetched list into both the prizes field and the adapter, and onItemChildClick reads from that
 * same field.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yx.cmp.adapter.PrizeRecordAdapter;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.rotary.CopPrize;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.db.CashPrizeRepo;
import com.app.yx.core.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 大转盘抽奖记录
 */
public class LuckyRotaryRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned by LuckyRotaryRecordActivity_ViewBinding, as are the three views below. They are
     * package-private so the binding class in this package can set them.
     */
    ImageView mBack;

    LinearLayout mainLayout;
    RelativeLayout listLayout;

    RecyclerView mRecyclerView;

    /**
     * Null until the repository returns a non-empty list. The adapter is created with this null
     * value, so the list starts out empty.
     */
    private List<CopPrize> prizes;

    /**
     * Read from the "phone" intent extra. It stays null when the extra is missing and is passed to
     * the repository unchanged.
     */
    private String phone;

    private PrizeRecordAdapter prizeAdapter;

    private CashPrizeRepo prizeRecordRepository;

    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary_record;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // emptyView is built in onInitView, so this hook depends on that one having run first.
        prizeAdapter = new PrizeRecordAdapter(R.layout.prize_record_list_item, prizes);
        prizeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        prizeAdapter.isFirstOnly(true);
        prizeAdapter.setOnItemChildClickListener(this);
        // Load-more paging is off because the whole record list comes from a single repository
        // call.
        prizeAdapter.setEnableLoadMore(false);
        prizeAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(prizeAdapter);
        // Called last, once prizeAdapter exists, because the repository callback writes to the
        // adapter.
        loadPrizeRecords();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        prizeRecordRepository = new CashPrizeRepo();
        if (getIntent() != null) {
            phone  = getIntent().getStringExtra("phone");
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Sizes derive from sizeUnit. With sizeUnit 80, the back icon is 48 x 48 with 10
        // px margin and 10 px padding on every side.
        int margin = sizeUnit / 8;
        int size = sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);

        // With screenWidth 1080 and screenHeight 1920, the card is 864 px wide and sits 274 px
        // from the top, and the list area inside it is 960 px high.
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.8), RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainParams.setMargins(0, screenHeight / 7, 0, 0);
        mainLayout.setLayoutParams(mainParams);

        int listHeight = screenHeight / 2;
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
        listLayout.setLayoutParams(listParams);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        emptyView = createEmptyView(mRecyclerView);
        showEmpty(0, 11, "没有中奖记录");
    }

    /**
     * Click target for the back icon, wired up by the view binding. It ignores any other id.
     */
    public void onClicked(View view){
        if(view.getId() == R.id.rotary_record_back){
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index into prizes. It is the same list handed to the adapter, so a tapped
        // row maps to the right prize.
        if (prizes != null && prizes.size() > 0) {
            CopPrize prize = prizes.get(position);
            if (prize != null) {
                // A prize named 现金红包 opens the support screen instead of a link. Any other prize
                // opens its curl, and an empty curl makes the tap do nothing.
                if (prize.getSname().equals("现金红包")) {
                    Intent intent = new Intent(getApplicationContext(), LuckyRotaryKefuActivity.class);
                    startActivity(intent);
                } else {
                    String url = prize.getCurl();
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtils.openUrl(getApplicationContext(), url);
                    }
                }
            }
        }
    }

    /**
     * Fetches the records for phone and shows them. The adapter is refreshed only when the result
     * is non-empty.
     */
    private void loadPrizeRecords() {
        prizeRecordRepository.getPrizesByPhone(phone, new ListenerAdapter<CopPrize>() {
            @Override
            public void onListSuccess(List<CopPrize> prizes) {
                super.onListSuccess(prizes);
                // A null or empty result leaves both the field and the adapter untouched, so the
                // empty view stays on screen.
                if (prizes != null && prizes.size() > 0) {
                    LuckyRotaryRecordActivity.this.prizes = prizes;
                    prizeAdapter.setNewData(LuckyRotaryRecordActivity.this.prizes);
                }
            }
        });
    }
}
