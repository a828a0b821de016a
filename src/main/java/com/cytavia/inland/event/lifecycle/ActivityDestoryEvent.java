package com.cytavia.inland.event.lifecycle;

import com.cytavia.inland.event.Event;

/**
 * 描述：Activity的onDestory事件
 */
public class ActivityDestoryEvent implements Event {
    //此事件为空，仅用于注册监听
}
