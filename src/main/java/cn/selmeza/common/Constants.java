/*
 * Storage keys for the last permission request time, launch count and privacy consent, plus a
 * permission cooldown of 86,400,000 ms (24 hours).
 */
package cn.selmeza.common;

public class Constants {
    /* 最近一次申请过权限的时间戳(毫秒) */
    public static final String TIME_STAMP_KEY = "last_request_permission_timestamp";

    /* 累计启动次数 */
    public static final String LAUNCH_TIMES_CNT = "launch_times_cnt";

    /* 是否已同意过隐私条款 */
    public static final String HAS_AGREE_PRIVACY_KEY = "has_agree_privacy";

    /* 申请权限冷却时间, 默认 24h */
    public static long PERMISSION_COLD_TIME = 24 * 60 * 60 * 1000;
}
