package quabelia.architecture.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入view: 基类在setContentView/initFindViewById时按id查找并赋值给字段, 为true的开关把基类设为对应的监听器。
 * 注入靠反射完成, 所以必须保留到运行时。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FindViewById {

	/** view的id */
	int id();

	/** 设置OnClickListener */
	boolean click() default false;

	/** 设置OnLongClickListener */
	boolean longClick() default false;

	/** 设置OnItemClickListener (AbsListView) */
	boolean itemClick() default false;

	/** 设置OnItemLongClickListener (AbsListView) */
	boolean itemLongClick() default false;

	/** 设置OnItemSelectedListener (AbsListView) */
	boolean select() default false;
}
