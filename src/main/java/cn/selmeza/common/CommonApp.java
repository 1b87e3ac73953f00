/*
 * Acts as the Application. In the main process only, onCreate opens local storage, reads the
 * stored privacy consent, counts launches and registers for activity and whole-process lifecycle
 * events. The main activity must then call onMainActivityCreated, which stores the JNI adapter and
 * creates the ad, billing and analytics managers; getAds, exitGame, the dialogs, email and sharing
 * all depend on those fields, which are null until that call. Process onStart and onStop, together
 * with the activity last started, tell a hot start from a cold one and trigger
 * onMainActivityHotStart.
 */
package cn.selmeza.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import cn.selmeza.ads.AdsMgr;
import cn.selmeza.analytics.AnalyticsMgr;
import cn.selmeza.billing.BillingMgr;
import cn.selmeza.data.CommonEmailCfg;
import cn.selmeza.data.CommonShareLinkCfg;
import cn.selmeza.flavors.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommonApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    protected static final String TAG = "hf2017";

    /**-------------- 静态变量区 ----------------*/
    private static CommonApp mAppInstance;

    /** --------------- 各模块 ------------------*/
    protected CommonJniAdapter mJniAdapter = null;  // JNI 调用
    protected Activity mMainActivity = null;        // 游戏入口Activity
    protected Lifecycle mMainActivityLifecycle = null; // 游戏入口Activity的获取生命周期的对象
    protected AdsMgr mAds = null;                   // 广告
    protected BillingMgr mBilling = null;           // 支付
    protected AnalyticsMgr mAnalytics = null;       // 统计

    protected long mLaunchTimeCnt = 0;              // 总共启动次数 由初始化获取值

    /** ----------------权限申请区---------------**/
    private List<String> mNeedRequestPMSList = new ArrayList<String>();  // 定义一个需要请求的权限集合数组
    private PermissionInterface mPermissionInterface = null;
    /**
     * Overlay view from the latest showPermissionTip call; null until that method first runs.
     */
    private View permissionTip = null;

    /** --------------- 状态记录区 -------------------*/
    protected boolean privacyAgreedBeforeAppOnCreate = false; // 记录初始化前是否同意隐私了
    /**
     * Set in onStop to the wall-clock milliseconds when the process went to the background; 0
     * before that.
     */
    private long leaveAppTime = 0;                  // 离开游戏的时间
    /**
     * Cleared by the first process onStop and never set back, so every later onStart is treated as
     * a hot start.
     */
    protected boolean isColdStart = true;           // 是否是冷启动

    /**
     * 方便获取到commonapp的单例
     * @return 当前应用中的commonapp
     */
    public static CommonApp getApp(){
        return mAppInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the main-process check, so getApp returns this instance in every process
        // even though the rest of the setup is skipped there.
        mAppInstance = this;

        // 非主进程时不做后续初始化
        if(!isMainProcess()){
            Log.d(TAG,"CommonApp 当前非主进程，返回！");
            return;
        }

        // 注册 app 前后台切换监听
        registerActivityLifecycleCallbacks(this);
        // Process-level observer: onStart and onStop here fire when the whole app enters or leaves
        // the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Storage must be initialised before the privacy flag and the launch count are read from
        // it.
        HFLocalStorage.init(getApplicationContext()); // 本地存储的初始化
        String privacyAgreedBeforeAppOnCreate = HFLocalStorage.getItem(Constants.HAS_AGREE_PRIVACY_KEY);
        // Only the stored text "1" counts as agreed; a missing key or any other value leaves the
        // flag false.
        if(privacyAgreedBeforeAppOnCreate != null && privacyAgreedBeforeAppOnCreate.equals("1")){
            this.privacyAgreedBeforeAppOnCreate = true;
        }
        initLaunchTimeCnt(); // 初始化启动次数
    }

    /***
     * 初始化启动次数累计
     */
    private void initLaunchTimeCnt(){
        // Adds this launch to the stored count: a stored "4" gives 5, and a missing key gives 1.
        // Unparsable text is caught, so the count starts from 0 and becomes 1. The new total is
        // then written back.
        try {
            String launch_times_cnt = HFLocalStorage.getItem(Constants.LAUNCH_TIMES_CNT);
            if(launch_times_cnt != null){
                mLaunchTimeCnt = Long.parseLong(launch_times_cnt);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        mLaunchTimeCnt++;
        HFLocalStorage.setItem(Constants.LAUNCH_TIMES_CNT,String.valueOf(mLaunchTimeCnt));
        Log.d(TAG,"APP启动次数: --- " + mLaunchTimeCnt);
    }

    @Override
    public void onTerminate() {
        Log.d(TAG,"CommonApp onTerminate 应用终止");
        super.onTerminate();
        HFLocalStorage.destroy();
    }

    /***
     * 是否是主进程
     * @return 当前进程是否为主进程
     */
    protected boolean isMainProcess() {
        // Looks for the running process whose pid is ours and whose name equals the package name.
        // A process named after the package plus a suffix does not match, so it yields false.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> activityThreads = activityManager.getRunningAppProcesses();
        String mainProcessName = this.getPackageName(); // 默认是进程名和包名一致
        int myPid = android.os.Process.myPid();
        Log.i(TAG,"my.pid -> " + myPid + ",mainProcessName -> " + mainProcessName);
        for (ActivityManager.RunningAppProcessInfo info : activityThreads) {
            Log.i(TAG,"info.pid -> " + info.pid + ",info.processName -> " + info.processName);
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /** ----------- 游戏入口Activity 回调管理 --------------*/
    /**
     * 游戏主Activity创建后调用
     * @param activity 游戏主Activity，必须是LifecycleOwner
     * @param jniAdpter JNI调用适配器
     */
    public void onMainActivityCreated(Activity activity,CommonJniAdapter jniAdpter){
        // Stores the adapter and builds each manager with the main activity, so this must run
        // before getAds, getBilling, getAnalytics or getJniAdapter return anything but null. An
        // activity that is not a LifecycleOwner ends with an Error.
        mMainActivity = activity;
        this.mJniAdapter = jniAdpter;
        mAds = new AdsMgr(activity);
        mBilling = new BillingMgr(activity);
        mAnalytics = new AnalyticsMgr(activity);
        if(activity instanceof LifecycleOwner){
            mMainActivityLifecycle = ((LifecycleOwner)activity).getLifecycle();
        } else {
            throw new Error("CommonApp onMainActivityCreated 传入的activity必须是LifecycleOwner的实例");
        }
    }

    /***
     * 进入主游戏
     */
    public void onEnterMainGame(){
    }

    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }

    public void onMainActivityHotStart(){
        Log.d(TAG,"主Activity热启动 -> 主要用于展示开屏广告");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Tracks the most recently started activity so onStart can tell whether the app returned
        // to the main activity.
        currentActivity = activity;
    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) { }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    @Override
    public void onActivityStopped(@NonNull Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) { }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) { }

    /**------------ APP前后台切换 -------------*/

    /**
     * Called when the lifecycle owner containing this observer
     * enters {@link Lifecycle.State#STARTED} when the app enter foreground
     *
     * @param owner The owner of this Lifecycle
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Log.d(TAG,"CommonApp -> 进入APP");
        // A hot start needs all of these: the main activity registered, some activity started, at
        // least one earlier onStop, and the current activity of the same class as the main one.
        // Returning from the background onto any other activity class skips it.
        if( mMainActivity != null && currentActivity != null
                && !isColdStart && currentActivity.getClass() == mMainActivity.getClass()
            ){// 主Activity已创建，且从后台切回前台时位于主Activity
                onMainActivityHotStart();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Recorded for isBackFromAdClick, which compares this time with the last ad click.
        leaveAppTime = System.currentTimeMillis();
        Log.d(TAG,"CommonApp -> 离开APP -- " + leaveAppTime);
        isColdStart = false; // 不是冷启动
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    /** -------------- 权限申请管理 ----------------*/

    /**
     * 检查并请求权限
     * @param mainActivity 游戏MainActivity
     * @param onSuccess 权限全部通过后，如果没有权限需要申请，可以从这个地方获取到已通过的回调
     */
    public void checkAndRequestPermissions(Activity mainActivity, PermissionInterface onSuccess) {
        Log.d(TAG,"权限检测");
        mPermissionInterface = onSuccess;

        // 判断请求权限列表，非首次启动或非审核状态时才申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && (mLaunchTimeCnt > 1 || !getAds().mIsChecking))
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && (mLaunchTimeCnt > 1 || !getAds().mIsChecking))
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Log.d(TAG,"isFirstLaunch --- " + getAds().mIsFirstLaunch);
        // With permissions queued, the cold-time check decides between skipping the prompt and
        // requesting them with code 100, which onRequestPermissionsResult matches.
        if (mNeedRequestPMSList.size() != 0) {//有权限没有通过，需要申请
            if(isInPermissionColdTime()){
                // 处于冷却时间内，不弹出权限
                Log.d(TAG,"权限都有了");
                if (mPermissionInterface != null) {
                    mPermissionInterface.onAlreadyGetAllPermissionsOrInColdTime();
                }
            } else{
                Log.d(TAG,"开始请求权限");
                String []needRequetPermissionsArr = new String[mNeedRequestPMSList.size()];
                mNeedRequestPMSList.toArray(needRequetPermissionsArr);
                ActivityCompat.requestPermissions(mainActivity  //主Activity
                        ,needRequetPermissionsArr      //需要请求的权限数组
                        , 100);//本次请求权限的requestCode
                // The request is asynchronous, so the timestamp is saved and the callback is told
                // to wait; the outcome arrives later through onRequestPermissionsResult.
                saveRequestPermissionTimestamp(); // 记录请求权限的时间戳
                if (mPermissionInterface != null){
                    mPermissionInterface.onWaitPermissionsResult();
                }
            }
        } else {//权限都通过了，可以进行后续操作
            Log.d(TAG,"权限都有了");
            if (mPermissionInterface != null) {
                mPermissionInterface.onAlreadyGetAllPermissionsOrInColdTime();
            }
        }
    }

    /***
     * 获取权限回调
     * @param requestCode 请求码
     * @param permissions 请求的权限
     * @param grantResults 授权结果
     */
    @CallSuper
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG,"权限获取结果: code " + requestCode);
        // Only code 100, the one used by checkAndRequestPermissions, is forwarded to the stored
        // callback; other codes are ignored.
        switch (requestCode) {//对每个request进行分类
            case 100://permission组
                if (mPermissionInterface != null) {
                    mPermissionInterface.onRequestPermissionsResult(requestCode,permissions,grantResults);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否处于权限申请冷时间段内
     * 当前始终返回true
     * @return 是否处于冷时间内
     */
    public boolean isInPermissionColdTime(){
        return  true;
    }


    /**
     * Last activity passed to onActivityStarted; null until an activity starts.
     */
    private Activity currentActivity;

    /***
     * 保存请求权限时间戳
     */
    public void saveRequestPermissionTimestamp(){
        // Stores the current wall-clock milliseconds as decimal text under TIME_STAMP_KEY.
        HFLocalStorage.setItem(Constants.TIME_STAMP_KEY
                ,String.valueOf(System.currentTimeMillis()));
    }



    /** -------------- 游戏控制 ----------------*/
    public void login(){

    }
    public void jumpMoreGame(){

    }

    public void exitGame(){
        // Delegates to the main activity's own back handling rather than closing anything here.
        mMainActivity.onBackPressed();
    }

    public void openPrivacy() {
        Log.d(TAG,"CommonApp OpenPrivacy");
        PrivacyMgr.init(mMainActivity);
    }

    public void closePrivacy(){
        PrivacyMgr.close();
    }

    public void onBackPressed(CommonExitInterface exitInterface){
        showExitDialog();
    }

    /**
     * Builds a modal dialog: the positive button ends the process and the negative one only closes
     * the dialog. setCancelable(false) stops the back key or an outside tap from dismissing it.
     */
    protected void showExitDialog() {
        // 询问离开游戏
        AlertDialog exitDialog = new AlertDialog.Builder(mMainActivity)
                .setTitle("提示")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Terminates the whole process at once, without finishing the activities
                        // first.
                        System.exit(0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .setInverseBackgroundForced(true)//强制使前景和后景颜色反转
                .show();

        // The window is sized only after show(). Its width is set to the full display width, e.g.
        // 1080 px on a 1080×2340 screen.
        Window window = exitDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //得到屏幕宽度
        Display d = window.getWindowManager().getDefaultDisplay();
        //得到Window元素的属性
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = point.x;
        window.setAttributes(p);
    }

    /**
     * Hides the overlay rather than removing it, so the view stays in the content tree.
     */
    protected void hidePermissionTip(){
        if(permissionTip != null){
            permissionTip.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new tip on each call and adds it at full size over the main activity's content;
     * only the latest view is kept for hidePermissionTip.
     */
    protected void showPermissionTip(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        permissionTip = mLayoutInflater.inflate(R.layout.permission_tip, null);

        this.mMainActivity.addContentView(permissionTip, layoutParams);

    }
    /** -------------- 广告管理 ----------------*/
    public AdsMgr getAds(){
        return mAds;
    }

    /** -------------- 支付管理 ----------------*/
    public BillingMgr getBilling(){
        return mBilling;
    }

    /** -------------- 统计管理 ----------------*/
    public AnalyticsMgr getAnalytics(){
        return mAnalytics;
    }

    /***
     * 振动
     * @param time 毫秒为单位
     */
    public void vibrate(long time){
        // 获取 Vibrator，传入震动服务
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    public long getLaunchTimeCnt(){
        return mLaunchTimeCnt;
    }

    public long getLeaveAppTime(){
        return leaveAppTime;
    }

    /***
     * 是否是从广告返回
     * @return true 是从广告返回  false == 非广告返回
     */
    public boolean isBackFromAdClick(){
        // True when the app was left within 5,000 ms of the last ad click. A click at 10,000 and a
        // leave at 13,000 give 3,000, so the result is true; a leave at 16,000 gives 6,000, so it
        // is false. mAds must already exist.
        boolean isBackFromAdClick = this.getLeaveAppTime() - this.mAds.getAdClickTime() <= 5 * 1000;
        return isBackFromAdClick;
    }

    public boolean isMainActivityCreated(){
        return this.mMainActivity != null;
    }

    public CommonJniAdapter getJniAdapter(){
        return mJniAdapter;
    }

    public Activity getMainActivity(){
        return mMainActivity;
    }

    /**
     * cfg is JSON mapped onto CommonEmailCfg. The address is always put in as a one-element
     * recipient list, while cc, subject and text are added only when non-null.
     */
    public void sendEmail(String cfg){
        String ADDRESS ;
        String[] CC ;
        String SUBJECT ;
        String TEXT ;

        String noMailTips;
        String chooseTitle;

        CommonEmailCfg emailCfg = new Gson().fromJson(cfg, CommonEmailCfg.class);
        Log.d(TAG,"邮件信息 sendMail:" + emailCfg );

        noMailTips = emailCfg.noMailTips;
        chooseTitle = emailCfg.chooseTitle;
        ADDRESS = emailCfg.address;
        CC = emailCfg.copyTos;
        SUBJECT = emailCfg.subject;
        TEXT = emailCfg.text;

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(new Uri.Builder().scheme("mailto").build());

        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { ADDRESS });

        if(CC != null) intent.putExtra(Intent.EXTRA_CC, CC);

        if(SUBJECT != null) intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
        if(TEXT != null) intent.putExtra(Intent.EXTRA_TEXT, TEXT);


        // No handler, or the fallback component named here, counts as having no mail app. In that
        // case a toast with noMailTips is shown and the address is copied to the clipboard
        // instead.
        ComponentName emailApp = intent.resolveActivity(getPackageManager());
        ComponentName unsupportedAction = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
        if (emailApp != null && !emailApp.equals(unsupportedAction)){
            try{
                Intent chooser = Intent.createChooser(intent, chooseTitle);
                // Starts a chooser titled chooseTitle; if no activity can take it, the exception
                // is swallowed and nothing is shown.
                this.mMainActivity.startActivity(chooser);
            } catch (ActivityNotFoundException ex){}
        } else {
            Toast.makeText(mMainActivity, noMailTips, Toast.LENGTH_LONG).show();
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("label", ADDRESS));
        }
    }

    /**
     * s is JSON mapped onto CommonShareLinkCfg. Its text becomes the shared body and its title
     * becomes the chooser title, while the subject is fixed to "Share".
     */
    public void shareLink(String s){
        CommonShareLinkCfg shareLinkCfg = new Gson().fromJson(s, CommonShareLinkCfg.class);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Share");/*設定EXTRA的資料，用來表態信件的標題*/
        sendIntent.putExtra(Intent.EXTRA_TEXT,shareLinkCfg.text);/*設定EXTRA的資料，用來表態信件的內容*/

        // The new-task flag goes on the inner send intent, and the chooser wrapping it is then
        // started from the main activity.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooserIntent = Intent.createChooser(sendIntent, shareLinkCfg.title);
        this.mMainActivity.startActivity(chooserIntent);
    }
}
