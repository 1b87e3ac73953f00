/*
 * Game entry activity that hands itself to the shared CommonApp on creation, both as the activity
 * and as the JNI adapter. It then forwards back presses, activity results and permission results
 * there. Events for the game are turned into cc.game.emit script strings. Each script is posted to
 * the engine's GL thread and evaluated by the Cocos JS bridge, so callers on any thread never
 * evaluate it themselves. The activity finishes only when CommonApp reports the exit as confirmed.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ComponentActivity;

import cn.selmeza.common.CommonApp;
import cn.selmeza.common.CommonExitInterface;
import cn.selmeza.common.CommonJniAdapter;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/***
 * 游戏入口Activity：把自己和 JNI 适配交给 CommonApp，事件经 JS 桥发给游戏
 */
public class AppActivity extends ComponentActivity implements CommonJniAdapter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApp.getApp().onMainActivityCreated(this, this);
    }

    @Override
    public void sendEventToJs(final String event, final String data) {
        // String.valueOf turns a null data into the text null instead of throwing; escaping keeps
        // a quote or line break in data from ending the quoted argument early.
        evalOnGLThread("cc.game.emit('" + event + "','" + escapeJs(String.valueOf(data)) + "');");
    }

    /** 转义数据，使其在脚本的单引号字符串里原样到达游戏 */
    private static String escapeJs(String data) {
        // Backslashes are doubled first, so the backslashes added next for quotes and line breaks
        // are not doubled again; for example, vip's becomes vip\'s.
        return data.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void sendEventToJs(final String event) {
        evalOnGLThread("cc.game.emit('" + event + "');");
    }

    private void evalOnGLThread(final String script) {
        // Posting through runOnGLThread makes the script run on the engine's GL thread, whichever
        // thread sent the event.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }

    @Override
    public void onBackPressed() {
        CommonApp.getApp().onBackPressed(new CommonExitInterface() {
            @Override
            public void onExitConfirm() {
                // Only a confirmed exit finishes the activity; a cancel leaves the game running.
                finish();
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonApp.getApp().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonApp.getApp().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
