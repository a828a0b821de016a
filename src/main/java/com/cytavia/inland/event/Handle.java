package com.cytavia.inland.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述：注解定义
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface Handle {
    /**
     * 标注方法，监听所有事件，继承Event的类型
     */
    Class<? extends Event> value();
}
