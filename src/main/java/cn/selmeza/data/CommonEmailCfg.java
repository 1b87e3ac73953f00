/*
 * Holds one email's settings as public fields with no logic; copyTos is an array of copy
 * addresses.
 */
package cn.selmeza.data;

/***
 * 发送邮件的配置，由游戏传入的 json 解析而来
 */
public class CommonEmailCfg {
    public String address;
    public String[] copyTos;
    public String subject;
    public String text;
    public String noMailTips;
    public String chooseTitle;
}
