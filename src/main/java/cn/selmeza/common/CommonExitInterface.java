package cn.selmeza.common;

/***
 * 用 后退键盘时，弹出询问是否离开游戏
 */
public interface CommonExitInterface {
    // 继续离开游戏
    void onExitConfirm();
    // 不离开游戏
    void onExitCancel();
}
