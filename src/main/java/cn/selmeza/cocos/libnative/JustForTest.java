/*
 * Declares an empty public class with no fields or methods.
 */
package cn.selmeza.cocos.libnative;

public class JustForTest {
}
