/*
 * Settings screen from which a logged-in user opens the password or WeChat change screen, logs
 * out, or sends a logoff request to the server. The user is read once from UserRepo, and
 * isLoggedIn is checked before any action that needs pid and utoken. Views bound by
 * SettingActivity_ViewBinding are sized in onInitView from the base class's sizeUnit and
 * screenWidth. Every way out ends in finish with result code 900: back carries reqcode 3003 and
 * the state flag, logout adds logout=true, and the login path sends login=true. The repo opened
 * here is closed in onDestroy.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.ResultBean;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.core.dialog.LogoffDialog;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.dialog.DialogListener;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {
    /**
     * Takes its value from the most recent child result with code 999 and is passed back as the
     * state extra on back; logout does not change it.
     */
    private boolean stateChanged=false;//账户信息改变了
    private UserBean user ;
    /**
     * Created alongside the user lookup and closed in onDestroy; logoutAndExit deletes the stored
     * user through it.
     */
    private UserRepo userManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        userManager=new UserRepo();
        user=userManager.getUser();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        //返回键
        int margin=sizeUnit/8;
        int size=sizeUnit*3/5;
        RelativeLayout.LayoutParams backParams=new RelativeLayout.LayoutParams(size,size);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin,margin,margin,margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin,margin,margin,margin);
        //修改密码
        int iconSize=(int) (sizeUnit*0.4);
        // arrowParams is shared by both arrows, which works because each of them sits in its own
        // RelativeLayout.
        RelativeLayout.LayoutParams arrowParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The right margin of sizeUnit/2 mirrors the left margin given to the row labels. With
        // sizeUnit 100, each arrow is 40 by 40 and sits 50 px from the right edge.
        arrowParams.setMargins(0,0,sizeUnit/2,0);
        pswText.setText("修改密码");
        RelativeLayout.LayoutParams pswTextParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,sizeUnit);
        pswTextParams.setMargins(sizeUnit/2,0,0,0);
        pswText.setLayoutParams(pswTextParams);
        // The drawable needs explicit bounds because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        Drawable pswIcon=getResources().getDrawable(R.mipmap.ic_set_psw);
        pswIcon.setBounds(0,0,iconSize,iconSize);
        pswText.setCompoundDrawables(pswIcon,null,null,null);
        pswText.setCompoundDrawablePadding(20);
        pswArrow.setLayoutParams(arrowParams);

        wechatTexta.setText("修改微信号");
        // This label uses LinearLayout params while the password label uses RelativeLayout params;
        // the params type must match each label's actual parent in the layout.
        LinearLayout.LayoutParams wechatTextParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,sizeUnit);
        wechatTextParams.setMargins(sizeUnit/2,0,20,0);
        wechatTexta.setLayoutParams(wechatTextParams);
        Drawable wechatIcon=getResources().getDrawable(R.mipmap.ic_set_wechat);
        wechatIcon.setBounds(0,0,iconSize,iconSize);
        wechatTexta.setCompoundDrawables(wechatIcon,null,null,null);
        wechatTexta.setCompoundDrawablePadding(20);
        // wechatTextb is filled only when a WeChat id is stored; otherwise it keeps the text from
        // the layout.
        if(user!=null &&!TextUtils.isEmpty(user.getWechat()))
            wechatTextb.setText(getString(R.string.setting_wechat_my,user.getWechat()));
        wechatArrow.setLayoutParams(arrowParams);

        // The login button doubles as logout. Its label follows isLoggedIn here, and onClick uses
        // the same check to choose between logoutAndExit and goToLogin.
        if(isLoggedIn())loginBtn.setText(getString(R.string.setting_btn_loginb));
        else loginBtn.setText(getString(R.string.setting_btn_logina));
        // Both buttons share btnParams: 80% of screenWidth wide, sizeUnit high, with sizeUnit/4
        // below. On a 1080 px screen that is 864 px wide.
        LinearLayout.LayoutParams btnParams=new LinearLayout.LayoutParams((int) (screenWidth*0.8),sizeUnit);
        btnParams.setMargins(0,0,0,sizeUnit/4);
        btnParams.gravity= Gravity.CENTER_HORIZONTAL;
        loginBtn.setLayoutParams(btnParams);
        GradientDrawable loginBg=new GradientDrawable();
        loginBg.setCornerRadius(20);
        loginBg.setColor(getResources().getColor(R.color.red));
        // An alpha of 200 out of 255 leaves the red fill slightly translucent.
        loginBg.setAlpha(200);
        loginBtn.setBackground(loginBg);

        logoffBtn.setLayoutParams(btnParams);
        GradientDrawable logoffBg=new GradientDrawable();
        logoffBg.setCornerRadius(20);
        logoffBg.setColor(getResources().getColor(R.color.white));
        logoffBg.setStroke(2,getResources().getColor(R.color.lightgray));
        logoffBtn.setBackground(logoffBg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both change screens reply with result code 999. The request code (3004 or 3005) is not
        // checked; the type extra tells which change was made.
        if(resultCode==999){
            stateChanged=data.getBooleanExtra("state",false);
            if(stateChanged){
                int type=data.getIntExtra("type",-1);//修改的是1:微信号,0:密码
                if(type==1){
                    // Only a WeChat change updates the screen, showing the new id; a password
                    // change just shows the toast.
                    String wechat=data.getStringExtra("wechat");
                    wechatTextb.setText(getString(R.string.setting_wechat_my,wechat));
                }
                CommonUtils.showToast("修改成功");
            }
        }
    }

    /**
     * Logged in means a stored user whose pid and utoken are both non-empty. Every action that
     * sends these to the server or to SettingChangeActivity checks this first.
     */
    private boolean isLoggedIn() {
        if(user==null)return false;
        if(TextUtils.isEmpty(user.getPid()))return false;
        if(TextUtils.isEmpty(user.getUtoken()))return false;
        return true;
    }

    @Override
    public void onBackPressed() {
        // Instead of calling super, back always returns result 900 with reqcode 3003 and the state
        // flag, so the caller learns whether an account field changed.
        Intent intent=new Intent();
        intent.putExtra("reqcode",3003);
        intent.putExtra("state",stateChanged);
        setResult(900,intent);
        finish();
    }

    /**
     * Click target for every bound clickable view, dispatched by view id.
     */
    public void onClick(View view) {
        int id=view.getId();
        // The toolbar back button reports the change to the caller as the back key does.
        if(id==R.id.setting_back){
            onBackPressed();
        }else if(id==R.id.setting_psw_layout){
            if(isLoggedIn()){
                Intent intent=new Intent(SettingActivity.this,SettingChangeActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("pid",user.getPid());
                intent.putExtra("utoken",user.getUtoken());
                startActivityForResult(intent,3004);
            }else{
                CommonUtils.showToast("登录已失效,请重新登录");
            }
        }else if(id==R.id.setting_wechat_layout){
            if(isLoggedIn()){
                Intent intent=new Intent(SettingActivity.this,SettingChangeActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("pid",user.getPid());
                intent.putExtra("utoken",user.getUtoken());
                startActivityForResult(intent,3005);
            }else{
                CommonUtils.showToast("登录已失效,请重新登录");
            }
        }else if(id==R.id.setting_login_btn){
            if(isLoggedIn()){
                logoutAndExit();
            }else{
                goToLogin();
            }
        }else if(id==R.id.setting_logoff_btn){
            showLogoffDialog();
        }
    }

    private void showLogoffDialog() {
        if(!isLoggedIn()){
            CommonUtils.showToast("登录已失效,请重新登录");
            return;
        }
        // Closing only dismisses the dialog; the confirm click dismisses it and then sends the
        // logoff request; cancel does nothing.
        LogoffDialog dialog=new LogoffDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logoff();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * The local logout runs whatever the server answers. A response with code 1 also shows a
     * success toast, while any other code, an unparsable body or a network error goes straight to
     * logoutAndExit.
     */
    private void logoff(){
        ServerApi.logout(user.getPhone(), user.getPid(), user.getUtoken(), new ResultCallback(){
            @Override
            public void onRawResponse(String body) {
                super.onRawResponse(body);
                try {
                    ResultBean result= JSON.parseObject(body,ResultBean.class);
                    if(result!=null&&result.getCode()==1){
                        CommonUtils.showToast("注销成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                logoutAndExit();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                logoutAndExit();
            }
        });

    }
    /**
     * Deletes the stored user, resets the button label and sets result 900 with logout=true.
     * finish runs even when a step throws, but then the steps after it, including setResult, are
     * skipped.
     */
    private void logoutAndExit() {
        try {
            if(userManager!=null)userManager.deleteUser(user.getPid());
            user=null;
            loginBtn.setText(getString(R.string.setting_btn_logina));
            Intent intent=new Intent();
            intent.putExtra("reqcode",3003);
            intent.putExtra("logout",true);
            setResult(900,intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private void goToLogin() {
        Intent intent=new Intent();
        // Unlike the other exits, this result carries no reqcode, only state=false and login=true,
        // and this screen does not open a login screen itself.
        intent.putExtra("state",false);
        intent.putExtra("login",true);
        setResult(900,intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repo opened alongside the user lookup.
        if(userManager!=null)userManager.close();
    }

    /**
     * Package-private so SettingActivity_ViewBinding can assign them; they are null after unbind.
     */
    ImageView mBack;
    RelativeLayout pswLayout;
    TextView pswText;
    ImageView pswArrow;
    RelativeLayout wechatLayout;
    TextView wechatTexta;
    TextView wechatTextb;
    ImageView wechatArrow;
    TextView loginBtn;
    TextView logoffBtn;
}
