// Stand-in for FlowLayoutManager (com.xiaofeng.flowlayoutmanager, not served here): how each row of
// items is aligned.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT, RIGHT, CENTER
}
