package cn.selmeza.cocos.libnative;

public final class R {
    private R() {
    }
}
