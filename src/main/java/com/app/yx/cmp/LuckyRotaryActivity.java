/*
 * Runs a daily prize wheel. On start it looks for a stored user with a pid and utoken; if there is
 * none it shows a login dialog, whose result returns through onActivityResult. It then sends a
 * mode-0 request that fills the eight wheel slots and the remaining-draw count. A tap on the spin
 * button starts the wheel turning at once and sends a mode-1 draw request. The response chooses
 * the slot to stop on, saves the prize and a draw record through the local repos, and has
 * startSpin set the stop target no sooner than five seconds after the tap. The fields
 * selectedIndex, remainingTimes, prizeData and the two slot arrays are shared between these
 * callbacks.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.bean.rotary.CopPrize;
import com.app.yx.core.bean.rotary.PrizeBean;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.CashPrizeRepo;
import com.app.yx.core.db.PrizeRepo;
import com.app.yx.core.db.UserRepo;
import com.app.core.dialog.CouponDialog;
import com.app.core.dialog.LoginDialog;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.dialog.DialogListener;
import com.app.yx.core.view.rotary.LuckyRotaryView;

import java.util.List;

import okhttp3.Call;

public class LuckyRotaryActivity extends BaseActivity {

    ImageView mBack;
    TextView mRecord;
    RelativeLayout mLayout;
    LuckyRotaryView mRotaryView;
    ImageView mBtn;
    RelativeLayout btmLayout;
    TextView msgView;

    /**
     * Logged-in user; null until checkLogin finds one in UserRepo or the login screen returns one,
     * and every spin and draw path checks it first.
     */
    UserBean user;
    private UserRepo userHelper;
    private PrizeRepo  rotaryHelper;  //抽奖机会
    private  CashPrizeRepo couponHelper; //现金红包和优惠券

    /**
     * The mode-0 response; saveDrawRecord reads ctype, ltype and zmoney from here rather than from
     * the draw response, and showCoupon reads the coupon list from here.
     */
    private PrizeBean prizeData;
    private int remainingTimes = 0;  //剩余次数
    /**
     * Set to 7 for a cash win or to the slot whose name matches the drawn coupon; when no name
     * matches it keeps the value from the previous draw.
     */
    private  int selectedIndex = 0;   /*选择后的item position*/
    /**
     * Both arrays always have 8 entries, one per wheel slot. They are only filled when the server
     * sends enough bag and coupon data; until then the wheel gets no contents and null names.
     */
    private String[] iconUrls = new  String[8];
    private String[] prizeNames = new String[8];

    /**
     * Static, so it is shared by every instance; startSpin posts its delayed target setting here.
     */
    static Handler handler = new Handler();
    /**
     * Set just before the wheel starts. onClicked refuses another spin within 5000 ms of it, and
     * startSpin delays the target until 5000 ms after it.
     */
    private long lastSpinTime;   /*上次抽奖的时间*/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        userHelper = new UserRepo();
        rotaryHelper = new PrizeRepo();
        couponHelper = new CashPrizeRepo();
        checkLogin();
    }


    @Override
    protected void onInitView() {
        super.onInitView();
        // Sizes scale from sizeUnit. For example, if sizeUnit is 80, then padding is 10
        // and the back button is 48 by 48.
        final int padding = this.sizeUnit / 8;
        final int backWidth = this.sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backWidth, backWidth);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParams);   //返回设置
        mBack.setPadding(padding, padding, padding, padding);

        mRecord.setText(" 抽奖记录");
        // Record tab: with sizeUnit 80 it is 120 by 40 with a top margin of 26. The radii array
        // rounds only the top-left and bottom-left corners, so the curved edge faces inward from
        // the right side of the screen.
        int size = this.sizeUnit / 3;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{size,size,0,0,0,0,size,size});
        drawable.setColor(Color.parseColor("#50000000"));
        mRecord.setBackground(drawable);

        int recordWidth = this.sizeUnit * 3 / 2;
        RelativeLayout.LayoutParams recordParams = new RelativeLayout.LayoutParams(recordWidth, sizeUnit / 2);
        recordParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        recordParams.setMargins(0, size, 0, 0);
        mRecord.setLayoutParams(recordParams);  //记录布局,位置大小

        // The wheel container is a square four fifths of the screen width, for example 864 on a
        // 1080-pixel-wide screen.
        final int width = this.screenWidth * 4 / 5;
        final int margin = this.sizeUnit / 3;
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(width, width);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLayout.setLayoutParams(wheelParams);

        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 7);
        btmLayout.setLayoutParams(bottomParams);   //底部说明

        // Shows a count of 0 until the prize request fills remainingTimes.
        showRemaining();  //显示剩余次数

        // The spin button is a third of the wheel width less two margins: with width 864 and
        // margin 26 it is (864 - 52) / 3 = 270 square, centred on the wheel.
        final int btSize = (width - margin * 2) / 3;
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(btSize, btSize);
        btnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBtn.setLayoutParams(btnParams);  //抽奖按钮
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // 3006 is the request code showLoginDialog starts the login screen with; the result
        // carries a boolean "state" and the user as JSON under "bean".
        if (requestCode == 3006) {
            try {
                boolean loginState = data.getBooleanExtra("state", false);
                if (loginState) {
                    String loginData = data.getStringExtra("bean");  //登陆成功
                    if (!TextUtils.isEmpty(loginData)) {
                        user = JSON.parseObject(loginData, UserBean.class);
                        // Only a parsed user leads to loadPrizeData. A false state, an empty bean
                        // or a null parse falls through to the failure toast.
                        if (user != null) {
                            loadPrizeData();
                            return;
                        }
                    }
                }
                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // A parse exception is only printed; no toast is shown in that case.
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives clicks from the three views wired in LuckyRotaryActivity_ViewBinding and branches
     * on the view id.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id ==  R.id.rotary_back) {
            finish();
        } else if (id == R.id.rotary_record) {
            Intent intent = new Intent(this, LuckyRotaryRecordActivity.class);
            // The record screen gets an empty phone when nobody is logged in.
            intent.putExtra("phone", user == null ? "" : user.getPhone());
            startActivity(intent);
        } else if (id == R.id.rotary_btn) {
            // Checks run in this order: login, remaining draws, the 5000 ms gap since the last
            // spin, and then whether the wheel is still turning. A click while the wheel turns is
            // dropped with no toast.
            if(user == null){
                checkLogin();
                return;
            }

            Toast toast;
            if (remainingTimes <= 0) {
                toast = Toast.makeText(getApplicationContext(), "今日机会已用完", Toast.LENGTH_SHORT);
            } else if (System.currentTimeMillis() - lastSpinTime < 5000) {  /*5秒*/
                toast = Toast.makeText(this, "请稍等,正在抽奖", Toast.LENGTH_SHORT);
            } else {
                if (!mRotaryView.isRotating()) {  //没有运动中
                    lastSpinTime = System.currentTimeMillis();
                    // The wheel begins turning before the draw result is known; drawPrize's
                    // response later supplies the slot to stop on.
                    mRotaryView.startRotation(); //开始运动,并进行抽奖
                    drawPrize();
                }
                return;
            }
            toast.show();
        }
    }

    /**
     * Tells the turning wheel where to stop, no earlier than 5000 ms after the tap. If the draw
     * response arrives 1200 ms after the tap, delay is 3800; if it arrives after 6000 ms, delay is
     * 0.
     */
    private void startSpin(boolean bigPrize, int couponPosition){

        /*计算是否要设置延迟*/
        long elapsed = System.currentTimeMillis() - lastSpinTime;  //上次转的到现在的时间
        long delay = (elapsed < 5000) ? (5000 - elapsed) : 0;       /*5秒*/

        handler.postDelayed(() ->{
            // The post may fire after the activity has been finished, so the update is skipped
            // then.
            if(isFinishing()){
                return;
            }

            try{
                mRotaryView.setTargetPosition(selectedIndex);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The listener gets the activity, whether slot 7 was chosen and the coupon position
            // picked in drawPrize; it is set after the target.
            mRotaryView.setListener(new LuckyRotaryResultListener(this, bigPrize, couponPosition));
        },delay);
    }

    //检查用户信息是否存在

    private void checkLogin() {
        // Shows the login dialog when no user is stored or its pid or utoken is empty; otherwise
        // it goes straight to loadPrizeData.
        user = userHelper.getUser();
        if (user == null) {   //没有登录用户
            showLoginDialog();
        } else {
            String pid = user.getPid();
            String utoken = user.getUtoken();
            if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(utoken)) {
                showLoginDialog();
            } else {
                loadPrizeData();
            }
        }
    }

    /*获取抽奖的信息*/
    private void loadPrizeData() {
        // Needs a non-null user, which both callers have checked; mode 0 asks for the wheel data
        // and the draw count.
        String pid = user.getPid();
        String utoken = user.getUtoken();
        ServerApi.getActBagOrTurn(0, pid, utoken, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onDataReceived(String data) {
                if (!TextUtils.isEmpty(data)) {   //不为空
                    prizeData = JSON.parseObject(data, PrizeBean.class);
                    if (prizeData != null) {
                        remainingTimes = prizeData.getTimes();
                        showRemaining(); //显示剩余次数
                    }else{
                        onError(null,new Exception(""),-1);
                        return;
                    }

                    List<String> bagData = prizeData.getBagData();
                    List<CopPrize> couponData = prizeData.getCouponData();
                    // This needs at least 3 bag amounts and 5 coupons; with fewer the wheel
                    // slots stay unfilled. The
                    // "hb" entries mark red-packet slots for the view.
                    if (bagData != null && bagData.size() >= 3
                            && couponData != null && couponData.size() >= 5) {
                        // Coupons 0 to 4 go to slots 0, 2, 3, 4 and 6, and bag amounts 1, 2 and 0
                        // go to slots 1, 5 and 7. With bagData ["5", "2", "1"], slot 1 shows 2,
                        // slot 5 shows 1 and slot 7 shows 5, so a cash win, which drawPrize maps
                        // to slot 7, lands on the first amount.
                        iconUrls[0] = couponData.get(0).getSicon();
                        prizeNames[0] = couponData.get(0).getSname();  //赋值

                        iconUrls[1] = "hb";
                        prizeNames[1] = bagData.get(1) + "元现金红包";

                        iconUrls[2] = couponData.get(1).getSicon();
                        prizeNames[2] = couponData.get(1).getSname();

                        iconUrls[3] = couponData.get(2).getSicon();
                        prizeNames[3] = couponData.get(2).getSname();

                        iconUrls[4] = couponData.get(3).getSicon();
                        prizeNames[4] = couponData.get(3).getSname();

                        iconUrls[5] = "hb";
                        prizeNames[5] = bagData.get(2) + "元现金红包";

                        iconUrls[6] = couponData.get(4).getSicon();
                        prizeNames[6] = couponData.get(4).getSname();

                        iconUrls[7] = "hb";
                        prizeNames[7] = bagData.get(0) + "元现金红包";
                    }
                    // Called even when the slots stay unfilled; updatePrizeViews then skips the
                    // contents but still passes the names.
                    updatePrizeViews();  //显示转盘

                    // With ltype 1, markPrizeTaken and markPrizeUsed run for this phone in the two
                    // repos.
                    if(prizeData.getLtype() == 1 && user != null){  /*提取奖励*/
                        rotaryHelper.markPrizeTaken(user.getPhone());
                        couponHelper.markPrizeUsed(user.getPhone());
                    }

                    if (prizeData.getCtype() == 1 && user != null) {  //现金
                        // A new cash record is built only in the error callback of hasCashPrize.
                        // It takes its amount from zmoney and its state from ltype, with a fresh
                        // UUID as sid.
                        couponHelper.hasCashPrize(user.getPhone(), new ListenerAdapter<CopPrize>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);       /*表示没有这个数据*/
                                CopPrize cp = new CopPrize();
                                cp.setSid(CommonUtils.generateUuid()); //id
                                cp.setPhone(user.getPhone());
                                cp.setSname("现金红包");
                                cp.setZk(prizeData.getZmoney());   //金额
                                cp.setState(prizeData.getLtype());
                                couponHelper.saveItem(cp);   //保存优惠券
                            }
                        });
                    }
                } else {
                    onError(null, new Exception(""), -1);
                }
            }
        });
    }

    //更新转盘
    private void updatePrizeViews() {
        // Contents are passed only once slot 0 has an icon, which happens only after a full fill
        // in loadPrizeData. The names array is never reassigned and is 8 long, so it is passed
        // every time, possibly still holding nulls.
        if (iconUrls != null && iconUrls.length > 0 && iconUrls[0] != null) {
            if (mRotaryView != null) {
                mRotaryView.setItemContents(iconUrls);
            }
        }

        if (prizeNames != null && prizeNames.length > 0) {
            if (mRotaryView != null) {
                mRotaryView.setItemNames(prizeNames);
            }
        }
    }

    //显示优惠券

    final void showCoupon(final int position) {
        if (prizeData == null) {
            return;
        }

        List<CopPrize> couponData = prizeData.getCouponData();
        if (couponData == null || couponData.size() <= 0) {  //优惠券为空
            return;
        }

        final CopPrize coupon = couponData.get(position);      //item
        if (coupon != null) {  //数据不为空
            final CouponDialog dialog = new CouponDialog(LuckyRotaryActivity.this, coupon);
            dialog.setListener(new DialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onClick(View view) {
                    // A tap opens the coupon's curl link only when it is non-empty, then
                    // dismisses; closing only dismisses.
                    if (!TextUtils.isEmpty(coupon.getCurl())) {
                        CommonUtils.openUrl(getApplicationContext(), coupon.getCurl()); //点击以后，打开链接
                    }
                    dialog.dismiss();
                }

                @Override
                public void onClose() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //抽奖
    private void drawPrize() {
        // A missing user triggers checkLogin again, while an empty pid or utoken only shows a
        // toast.
        if(user == null){
            CommonUtils.showToast("登录失效,请重新登录");
            checkLogin();
            return;
        }

        String pid = user.getPid();
        String utoken = user.getUtoken();
        if(TextUtils.isEmpty(pid) || TextUtils.isEmpty(utoken)){
            CommonUtils.showToast("登录失效,请重新登录");
            return;
        }

        ServerApi.getActBagOrTurn(1,pid,utoken,new ResultCallback(){
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                CommonUtils.showToast("抽奖失败");
            }

            @Override
            public void onDataReceived(String data) {
                super.onDataReceived(data);
                try{
                    int couponPosition = 0;
                    // The response is read as a raw JSONObject with times, ctype, ltype and
                    // zmoney. ctype 1 with zmoney above 0 is a cash win at slot 7; anything else
                    // is handled as a coupon.
                    JSONObject json = JSON.parseObject(data);
                    if(json != null && json.size() > 0){
                        remainingTimes = json.getIntValue("times");//剩余次数
                        showRemaining();  //显示剩余次数
                        int couponTag = json.getIntValue("ctype");//0表示优惠券,1表示现金红包
                        final int lotteryType = json.getIntValue("ltype");
                        final float zmoney = json.getFloatValue("zmoney");//金额
                        if(couponTag == 1 && zmoney > 0){   //表示是现金红包
                            selectedIndex = 7;
                            CopPrize couponData = new CopPrize();
                            couponData.setSid(CommonUtils.generateUuid());
                            couponData.setPhone(user.getPhone());
                            couponData.setSname("现金红包");
                            couponData.setZk(zmoney);
                            savePrize(lotteryType,couponData);
                        }else{
                            // The coupon is picked at random on this side; the response does not
                            // name it.
                            couponPosition = CommonUtils.randomInt(0,4);  /*0-4*/

                            String couponName = "";
                            CopPrize couponData = null;
                            if(prizeData != null){
                                List<CopPrize> couponList = prizeData.getCouponData();
                                if(couponList != null && couponList.size() > 0){
                                    // With fewer than 5 coupons the pick is made among those
                                    // there are.
                                    if(couponPosition >= couponList.size()) couponPosition = CommonUtils.randomInt(0, couponList.size() - 1);
                                    couponData = couponList.get(couponPosition);
                                    couponName = couponList.get(couponPosition).getSname();
                                }
                            }

                            String showName = "抽中优惠券:" + couponName;
                            if(!TextUtils.isEmpty(couponName)){  //不为空
                                // selectedIndex becomes the first slot whose name equals the
                                // coupon name, so duplicate names resolve to the lowest slot.
                                for(int index = 0;index < prizeNames.length;index++){  //对应
                                    if(couponName.equals(prizeNames[index])){
                                        selectedIndex = index;
                                        break;
                                    }
                                }

                                if(couponData != null){
                                    // The object taken from prizeData's list is itself given the
                                    // new sid and phone before it is saved.
                                    couponData.setSid(CommonUtils.generateUuid());  /*随机生成一个sid*/
                                    couponData.setPhone(user.getPhone()); //手机号
                                    savePrize(lotteryType,couponData);  //保存优惠券到中签表里
                                }
                            }
                        }
                        // Both branches record the draw and schedule the stop. An empty response
                        // still stops at the current selectedIndex with coupon position 0.
                        saveDrawRecord();  //保存中奖记录
                        startSpin(selectedIndex == 7,couponPosition);  //开始抽奖
                    }else{
                        saveDrawRecord();
                        startSpin(selectedIndex == 7,0);  /*开始抽奖*/
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // Any exception in the parse or save steps is routed to onResultError, which
                    // shows the failure toast.
                    onResultError(-1,e.getMessage());
                }
            }
        });
    }

    //保存优惠券或现金
    private  void savePrize(final int lotteryType,final CopPrize data){
        // Callers set sid and phone first. This stamps state with the draw's ltype and dtime with
        // the current time as yyyy-MM-dd HH:mm:ss before saving.
        data.setState(lotteryType);
        data.setDtime(CommonUtils.formatNow("yyyy-MM-dd HH:mm:ss"));   //时间
        couponHelper.saveItem(data);   //保存优惠券或现金红包
    }

    /*保存抽奖记录 在本地数据里*/
    private void saveDrawRecord() {
        // Stores remainingTimes from the latest response, but ctype, ltype and zmoney from
        // prizeData, which holds the mode-0 response.
        if (user != null) {
            String phone = user.getPhone();   //手机号
            rotaryHelper.savePrize(phone, remainingTimes,
                    prizeData.getCtype(), prizeData.getLtype(),
                    prizeData.getZmoney());   //保存数据
        }
    }

    //显示剩余抽奖次数

    private void showRemaining(){
        if(msgView != null){
            // Characters 6 to 8 are coloured. With 3 draws left that covers the digit and the
            // character after it; with 10 left it covers the two digits only.
            SpannableString spanMsg = new SpannableString("您今日剩余 " + remainingTimes + "次 抽奖机会");
            //更改字体的颜色
            spanMsg.setSpan(new ForegroundColorSpan(Color.YELLOW),
                    6,8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msgView.setText(spanMsg);
        }
    }

    private void showLoginDialog() {
        // Only the dialog's button opens the login screen, with request code 3006. Closing the
        // dialog leaves user null, so the next spin tap shows the dialog again through checkLogin.
        final LoginDialog dialog = new LoginDialog(LuckyRotaryActivity.this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivityForResult(intent, 3006);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        // Closes the three repos created in initScreenMetrics; each is null-checked in case it was
        // never created.
        super.onDestroy();
        if (userHelper != null) {
            userHelper.close();
        }

        if (rotaryHelper != null) {
            rotaryHelper.close();
        }

        if (couponHelper != null) {
            couponHelper.close();
        }
    }
}
