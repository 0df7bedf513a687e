package cn.j.cloud.bridge.utils;

/**
 * 返回信息
 */
public interface Message {
	/**
	 * 消息
	 */
	public static final String MESSAGE = "msg";
	/**
	 * 成功
	 */
	public static final String SUCCESS = "success";
	/**
	 * 失败
	 */
	public static final String ERROR = "error";
}
