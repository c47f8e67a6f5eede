// Stand-in for com.daimajia.swipe:library (not served by the registry here): the swipe mode an
// adapter's item manager keeps (Single: at most one row open at a time).
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {Single, Multiple}
}
