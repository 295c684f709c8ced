package unnamed;

/**
 * Touch state for the picture view: idle, dragging or pinch zooming.
 */
public enum TouchMode {
	NONE, // 初始状态
	DRAG, // 拖动
	ZOOM// 缩放
}
