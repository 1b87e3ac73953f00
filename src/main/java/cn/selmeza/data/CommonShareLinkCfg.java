package cn.selmeza.data;

/***
 * 分享链接的配置，由游戏传入的 json 解析而来
 */
public class CommonShareLinkCfg {
    /**
     * text becomes the plain-text message; title becomes the chooser title.
     */
    public String text;
    public String title;
}
